/*
 * Keeps the ten-entry high-score table in two parallel arrays of points and names, read from and
 * written to an external text file with one "score;name" line per entry. load must run before any
 * other call, since it creates the arrays. insertScore ranks a score with getPosition, shifts
 * lower entries down and saves the whole table.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import game.Constant;

public class GameScore {
	
	private int scores[];
	private String scoresNames[];
	
	public static final int SCORE_SIZE = 10;
	public static final int NOT_IN_TOP = 999;
	
	public void load() {
		scores = new int[SCORE_SIZE];
		scoresNames = new String[SCORE_SIZE];
		
		boolean exists = Gdx.files.external(Constant.LINK_TO_SCORES_FILE).exists();
		
		if (exists) {
			FileHandle file = Gdx.files.external(Constant.LINK_TO_SCORES_FILE);
			String scoreTxt = file.readString();
			// Only the first SCORE_SIZE lines are read; each is split on ";" into the points and
			// the name.
			String[] lines = scoreTxt.split("\n");
			for(int i = 0; i < lines.length; i++) {
				if (i < SCORE_SIZE) {
					String vals[] = lines[i].split(";");
					this.scores[i] = Integer.parseInt(vals[0]);
					this.scoresNames[i] = vals[1];
				}
			}
		} else {
			for (int i = 0; i < SCORE_SIZE; i++) {
				// Without a file the table starts as ten entries of 300 points named "-----".
				scores[i] = 300;
				scoresNames[i] = "-----";
			}
		}
	} 
	
	public void save() {
		StringBuilder str = new StringBuilder();
		for (int i = 0; i < SCORE_SIZE; i++) {
			str.append(String.valueOf(scores[i]));
			str.append(";");
			str.append(scoresNames[i]);
			str.append("\n");
		}
		
		boolean exists = Gdx.files.external(Constant.LINK_TO_SCORES_FILE).exists();
		FileHandle file = null;
		if (exists) {
			file = Gdx.files.external(Constant.LINK_TO_SCORES_FILE);
		} else {
			file = new FileHandle(Gdx.files.getExternalStoragePath() + "/" + Constant.LINK_TO_SCORES_FILE);
		}
		
		// Overwrites the file with all ten lines rather than appending.
		file.writeString(str.toString(), false);
	}
	
	public int[] getScores() {
		return this.scores;
	}
	
	public String[] getScoresNames() {
		return this.scoresNames;
	}
	
	public int getPosition(int score) {
		for (int i = 0; i < SCORE_SIZE; i++) {
			// Strictly greater, so a tie ranks below the existing entry: against the default table
			// 300 gets NOT_IN_TOP and 301 gets 0.
			if (score > scores[i]) {
				return i;
			}
		}
		return NOT_IN_TOP;
	}
	
	public void insertScore(int score, String name) {
		
		int pos = getPosition(score);
		if (pos != NOT_IN_TOP) {
			// shift lower scores down one place to make room
			for(int i = SCORE_SIZE - 1; i > pos; i--) {
				scores[i] = scores[i - 1];
				scoresNames[i] = scoresNames[i - 1];
			}
			// With pos 2, old entries 2 to 8 have moved to slots 3 to 9 and the old tenth entry is
			// dropped, so slot 2 is free.
			scores[pos] = score;
			scoresNames[pos] = name;
			save();
		}
	}
	
	public String getFormattedScore(int pos) {
		StringBuilder sb = new StringBuilder();
		sb.append(scores[pos]);
		// Pads with leading zeros to five digits, e.g. 300 gives "00300".
		while(sb.length() < 5) {
			sb = sb.insert(0, "0");
		}
		return sb.toString();	
	}
	
	public String getName(int pos) {
		return scoresNames[pos];
	}
	
}
