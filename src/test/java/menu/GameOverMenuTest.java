/*
 * Checks the screen after a game: the quiz question, the naming of a ranking score, and the score
 * table's loading, ordering and ten-entry limit. Each test starts with no scores file, so
 * GameScore begins from its default table.
 */
package menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import game.HeadlessGame;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The post-game flow and the score table, with the scores file under target/ */
class GameOverMenuTest {
	private HeadlessGame h;

	@BeforeEach
	void noScoresFile() {
		h = new HeadlessGame().create();
		Gdx.files.external("projetEM/scores.txt").delete();
	}

	/** Shows the game over screen for a score of 51 and answers the question, rightly or not */
	private GameOverMenu answer(boolean right) {
		// A score of 51 is below the default table's 300, so only the 250 of a right answer lets
		// it rank.
		GameOverMenu menu = new GameOverMenu(h.game, 51, 0, 0, false, 0);
		h.show(menu);
		int good = HeadlessGame.<List<GameOverQuestion>>field(menu, "questions").get(0).getGoodAnswer();
		// The answers are indexed 0 to 2, so (good + 1) % 3 always gives a wrong one; for example,
		// good 2 gives 0.
		int choice = right ? good : (good + 1) % 3;
		for (int i = 0; i < choice; i++) {
			h.press(Keys.RIGHT);
		}
		h.press(Keys.SPACE);
		h.press(Keys.SPACE);
		return menu;
	}

	@Test
	void theRightAnswerGives250AndAWrongOneNothing() {
		assertEquals(250, (int) HeadlessGame.field(answer(true), "scoreQuestion"));
		assertEquals(0, (int) HeadlessGame.field(answer(false), "scoreQuestion"));
	}

	@Test
	void aRankingScoreIsNamedSavedAndShownInTheTable() {
		answer(true);
		h.press(Keys.SPACE);
		h.press(Keys.SPACE);
		// These keys enter the name that is saved as AB padded to five characters, with 51 + 250 =
		// 301 written on the first line.
		for (int key : new int[] {Keys.Z, Keys.Z, Keys.Z, Keys.RIGHT, Keys.S, Keys.S, Keys.S, Keys.LEFT, Keys.S, Keys.S}) {
			h.press(key);
		}
		h.press(Keys.SPACE);
		h.press(Keys.SPACE);
		assertEquals("301;AB   ", Gdx.files.external("projetEM/scores.txt").readString().split("\n")[0]);
		assertInstanceOf(ScoreMenu.class, h.menu());
		GameScore table = HeadlessGame.field(h.menu(), "gameScore");
		assertEquals("AB   ", table.getName(0));
		assertEquals("00301", table.getFormattedScore(0));
	}

	@Test
	void aScoreThatDoesNotRankReturnsToTheLevelSelection() {
		GameOverMenu menu = answer(false);
		Texture screen = HeadlessGame.spyField(menu, "bgScore");
		BitmapFont font = HeadlessGame.spyField(menu, "font");
		h.press(Keys.SPACE);
		h.press(Keys.SPACE);
		// 51 with no bonus does not rank, so the menu returns to level selection and writes no
		// file.
		assertInstanceOf(LevelSelectionMenu.class, h.menu());
		assertFalse(Gdx.files.external("projetEM/scores.txt").exists());
		// leaving releases the screens and the font
		verify(screen).dispose();
		verify(font).dispose();
	}

	@Test
	void scoreTableRules() {
		GameScore scores = new GameScore();
		scores.load();
		// With no file, the table holds 300 at the top and ----- in tenth place, and a score of
		// 300 does not rank.
		assertEquals("-----", scores.getName(9));
		assertEquals(300, scores.getScores()[0]);
		assertEquals(GameScore.NOT_IN_TOP, scores.getPosition(300));
		scores.insertScore(300, "P0");
		// After twelve inserts and a reload, ten entries remain, P11 down to P2, so P1 (301) and
		// P0 (300) fall out.
		for (int i = 1; i <= 11; i++) {
			scores.insertScore(300 + i, "P" + i);
		}
		scores.load();
		assertEquals(10, scores.getScores().length);
		assertArrayEquals(new String[] {"P11", "P10", "P9", "P8", "P7", "P6", "P5", "P4", "P3", "P2"}, scores.getScoresNames());
		assertEquals(2, scores.getPosition(310));
	}
}
