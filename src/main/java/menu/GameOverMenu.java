/*
 * Runs the end-of-game sequence as a four-state screen: a quiz question, its result, a score
 * breakdown, then name entry for a high score. update reads input and moves between states, while
 * render draws whichever screen the current state calls for, using the same shared fields. The
 * answer sets scoreQuestion, which is added to the run's points to give finalScore. That total is
 * ranked against the GameScore table to decide whether the player may enter a name or goes back to
 * level selection.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import game.Constant;
import game.MetalSimat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameOverMenu extends Menu {
	
	private Texture bgScore;
	private Texture bgQuestionScreen;
	private Texture bgScoreEnterName;
	private Texture scoreEnterNameArrow;
	private Texture questionOptionEmpty;
	private Texture questionOptionFull;
	private Texture goodAnswer;	
	private Texture wrongAnswer;
	private Texture focusOnButton;
	private Texture focusOnQuestion;
	
	private Sound selecSound;
	private Sound gameSound;
	private Sound questionGoodAnswerSound;
	private Sound questionWrongAnswerSound;
	
	private Animation<TextureRegion> arrowAnimation;
	private BitmapFont font;
	
	/**
	 * Screens in the order they are reached: QUESTION, then QUESTION_RESULT, then SCORE, then
	 * ENTER_NAME only when the total ranks in the table.
	 */
	private enum FINAL_STATE {
		QUESTION, QUESTION_RESULT, SCORE, ENTER_NAME
	};
	/**
	 * Seconds accumulated by render, used to pick the looping arrow frame.
	 */
	private float stateTime = 0f;
	private FINAL_STATE state = FINAL_STATE.QUESTION;
	
	private int score;
	private int success;
	private int malus;
	
	private int scoreQuestion;
	private int endGameBonus;
	private int finalScore;
	
	private int finalScorePosition;
	/**
	 * Username slot being edited, from 0 to USERNAME_LENGTH - 1; indexChar holds the letter being
	 * chosen for it.
	 */
	private int cursorIndex;
	private char indexChar = 'A';
	private char[] username;
	
	private List<GameOverQuestion> questions;
	/**
	 * Selected answer, from 0 to 2, compared with the question's good-answer index.
	 */
	private int questionOptionIndex = 0; 
	
	private GameScore gameScore;
	
	/**
	 * Whether focus is on the button rather than on the answer row or the name letters; both the
	 * question screen and the name screen use it.
	 */
	private boolean isFocusOnButton = false; 
	public static final int USERNAME_LENGTH = 5;
	private long timerBonus;
	
	public GameOverMenu(MetalSimat game, int score, int success, int malus, boolean endGame, long timerBonus) {
		super(game);
		this.score = score;
		// Each success is worth 100 points, so 3 successes store 300.
		this.success = success * 100;
		this.malus = malus;
		if (endGame) {
			// Finishing the game adds 1000 plus the timer bonus, e.g. a timer bonus of 250 gives
			// 1250.
			this.endGameBonus = 1000 + (int) timerBonus;
		} else {
			this.endGameBonus = 0;
		}
		
		bgQuestionScreen = new Texture("menus/gameOver_ecran1.png");
		bgScore = new Texture("menus/gameOver_ecran2.png");
		bgScoreEnterName = new Texture("menus/gameOver_ecran3.png");
		
		questionOptionEmpty = new Texture("menus/gameOver_option_empty.png");
		questionOptionFull = new Texture("menus/gameOver_option_full.png");
		
		goodAnswer = new Texture("menus/goodAnswer.png");
		wrongAnswer = new Texture("menus/wrongAnswer.png");
		
		focusOnButton = new Texture("menus/focusOnButton.png");
		focusOnQuestion = new Texture("menus/focusOnQuestion.png");
		scoreEnterNameArrow = new Texture("menus/gameOver_inputArrow.png");
		
		this.selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
		this.gameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/game.wav"));
		this.questionGoodAnswerSound = Gdx.audio.newSound(Gdx.files.internal("sounds/question_success.wav"));
		this.questionWrongAnswerSound = Gdx.audio.newSound(Gdx.files.internal("sounds/question_fail.wav"));
		
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("menus/pixelOperator8.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 8;
		parameter.spaceX = 0;
		// The generator is only needed to build the font, so it is released right after.
		font = generator.generateFont(parameter);
		generator.dispose();
		
		state = FINAL_STATE.QUESTION;
		
		Texture texture = new Texture("menus/dialboxArrow2.png");
		// Cuts the sheet into 12x12 tiles and takes the first four of the top row as the arrow
		// frames.
		TextureRegion[][] rows = TextureRegion.split(texture, 12, 12);
		TextureRegion[] frames = new TextureRegion[4];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = rows[0][i];
		}
		// At 0.15 s per frame the four frames loop every 0.6 s.
		arrowAnimation = new Animation(0.15f, frames);
		arrowAnimation.setPlayMode(Animation.PlayMode.LOOP);
		
		// The list is shuffled and only its first entry is ever shown, so one of the three
		// questions is picked at random for each game.
		initQuestions();
		
		gameScore = new GameScore();
		gameScore.load();
		// finalScore is still 0 here; the rank is computed again once the answer is validated.
		finalScorePosition = gameScore.getPosition(finalScore);	
		
		username = new char[USERNAME_LENGTH];
		for (int i = 0; i < username.length; i++) {
			username[i] = ' ';	
		}
		// The underscore marks the first slot; the other slots start blank.
		username[0] = '_';
	}

	@Override
	public void render(MetalSimat game) {
		game.getHudBatch().begin();
		// The result screen reuses the question layout and overlays the verdict on it.
		if (state == FINAL_STATE.QUESTION || state == FINAL_STATE.QUESTION_RESULT) {
			game.getHudBatch().draw(bgQuestionScreen,-160.0f,-90.0f);
			font.setColor(0.1f, 0.25f, 0.1f, 1);
			font.draw(game.getHudBatch(), questions.get(0).getQuestion(), -112f, 32f, 210f, 10, true);
			// The chosen answer gets the filled box and a brighter green, then the color goes back
			// to dark green for the next text.
			if (questionOptionIndex == 0) {
				font.setColor(0.1f, 0.75f, 0.1f, 1);
				game.getHudBatch().draw(questionOptionFull,-114.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer1(), -102f, -10f);
				font.setColor(0.1f, 0.25f, 0.1f, 1);
			} else {
				game.getHudBatch().draw(questionOptionEmpty,-114.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer1(), -102f, -10f);
			}
			if (questionOptionIndex == 1) {
				font.setColor(0.1f, 0.75f, 0.1f, 1);
				game.getHudBatch().draw(questionOptionFull,-34.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer2(), -22f, -10f);
				font.setColor(0.1f, 0.25f, 0.1f, 1);
			} else {
				game.getHudBatch().draw(questionOptionEmpty,-34.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer2(), -22f, -10f);
			}
			if (questionOptionIndex == 2) {
				font.setColor(0.1f, 0.75f, 0.1f, 1);
				game.getHudBatch().draw(questionOptionFull,56.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer3(), 68f, -10f);
				font.setColor(0.1f, 0.25f, 0.1f, 1);
			} else {
				game.getHudBatch().draw(questionOptionEmpty,56.0f,-19.0f);
				font.draw(game.getHudBatch(), questions.get(0).getAnswer3(), 68f, -10f);
			}
			// The focus frame shows where the next Action1 press will act.
			if (isFocusOnButton) {
				game.getHudBatch().draw(focusOnButton, -66.0f,-81.0f);	
			} else {
				game.getHudBatch().draw(focusOnQuestion, -130.0f,-33.0f);
			}
			if (state == FINAL_STATE.QUESTION_RESULT) {
				// A positive scoreQuestion means the good answer was picked, since it is only ever
				// set to 250 or 0.
				if (scoreQuestion > 0) {
					game.getHudBatch().draw(goodAnswer,-50.0f,0.0f);
					game.getHudBatch().draw(arrowAnimation.getKeyFrame(stateTime,true),34.0f,0.0f);
				} else {
					game.getHudBatch().draw(wrongAnswer,-50.0f,0.0f);
					game.getHudBatch().draw(arrowAnimation.getKeyFrame(stateTime,true),34.0f,0.0f);
				}
			}
		} else if (state == FINAL_STATE.SCORE) {
			game.getHudBatch().draw(this.bgScore,-160.0f,-90.0f);
			
			// Each value is drawn twice, first in a pale color, then in dark gray one pixel
			// higher, so the pale copy shows as an edge below the text.
			font.setColor(0.65f, 0.75f, 0.65f, 1);
			font.draw(game.getHudBatch(), formatScoreOnString(scoreQuestion), 69.0f, 54f);
			font.draw(game.getHudBatch(), formatScoreOnString(score), 69.0f, 40f);
			font.draw(game.getHudBatch(), formatScoreOnString(success), 69.0f, 26f);
			font.draw(game.getHudBatch(), "-", 60.0f, -89 + 100f);
			font.draw(game.getHudBatch(), formatScoreOnString(malus), 69.0f, -89 + 100f);
			font.draw(game.getHudBatch(), formatScoreOnString(endGameBonus), 69.0f,-3f);
			
			// The total is drawn at x 71 and 72 in each pass, which widens its strokes by a pixel.
			font.draw(game.getHudBatch(), formatScoreOnString(finalScore), 71f, -89 + 56f);
			font.draw(game.getHudBatch(), formatScoreOnString(finalScore), 72f, -89 + 56f);
			
			font.setColor(0.25f, 0.25f, 0.25f, 1);
			font.draw(game.getHudBatch(), formatScoreOnString(scoreQuestion), 69.0f, 55f);
			font.draw(game.getHudBatch(), formatScoreOnString(score), 69.0f, 41f);
			font.draw(game.getHudBatch(), formatScoreOnString(success), 69.0f, 27f);
			font.draw(game.getHudBatch(), "-", 60.0f, -89 + 101f);
			font.draw(game.getHudBatch(), formatScoreOnString(malus), 69.0f, -89 + 101f);
			font.draw(game.getHudBatch(), formatScoreOnString(endGameBonus), 69.0f, -2f);
						
			font.setColor(0.25f, 0.45f, 0.25f, 1);
			font.draw(game.getHudBatch(), formatScoreOnString(finalScore), 71f, -89 + 57f);
			font.draw(game.getHudBatch(), formatScoreOnString(finalScore), 72f, -89 + 57f);
		
			
		} else if (state == FINAL_STATE.ENTER_NAME) {
			game.getHudBatch().draw(bgScoreEnterName,-160.0f,-90.0f);	
			// Letters sit 8 pixels apart from x 59 (219 - 160), and the arrow starts one pixel to
			// their left; with cursorIndex 2 the arrow is at 74 and the letter at 75.
			game.getHudBatch().draw(scoreEnterNameArrow, 218 + cursorIndex * 8 - 160,-21.0f);
			
			font.setColor(0.25f, 0.25f, 0.25f, 1);
			// The stored position is zero-based, so index 0 is shown as rank 1.
			font.draw(game.getHudBatch(), String.valueOf(finalScorePosition + 1), 59f,-89 + 100f);
			for (int i = 0; i < username.length; i++) {
				font.draw(game.getHudBatch(), String.valueOf(username[i]), (219 + i * 8) - 160,-9f);
			}
			
			// Same text again in green, one pixel higher, over the gray copy.
			font.setColor(0.25f, 0.75f, 0.25f, 1);
			font.draw(game.getHudBatch(), String.valueOf(finalScorePosition + 1), 59f,-88 + 100f);
			for (int i = 0; i < username.length; i++) {
				font.draw(game.getHudBatch(), String.valueOf(username[i]), (219 + i * 8) - 160,-8f);
			}
			if (isFocusOnButton) {
				game.getHudBatch().draw(this.focusOnButton,-66.0f,-81.0f);	
			} else {
				game.getHudBatch().draw(this.focusOnQuestion,-130f,-33.0f);
			}
		}		
		game.getHudBatch().end();
		// Uses the frame's delta time, so the arrow animation speed does not depend on the frame
		// rate.
		stateTime += Gdx.graphics.getDeltaTime();
	}
	
	@Override
	public void update(MetalSimat game) {
		if (state == FINAL_STATE.QUESTION) {
			// The first Action1 only moves focus to the button; a second Action1 on the button
			// validates the selected answer.
			if (game.getInput().isKeyAction1JustPressed()) {
				if (!isFocusOnButton) {
					isFocusOnButton = true;
					selecSound.play();
				}else {
					if (questionOptionIndex == questions.get(0).getGoodAnswer()) {
						scoreQuestion = 250;
						questionGoodAnswerSound.play();
					} else {
						scoreQuestion = 0;
						questionWrongAnswerSound.play();
					}
					// For example, a good answer (250) with score 1200, success 300, no end bonus
					// and malus 100 gives 1650.
					finalScore = (scoreQuestion + score + success + endGameBonus - malus);
					// The rank is needed before the SCORE state, which uses it to choose between
					// name entry and level selection.
					finalScorePosition = gameScore.getPosition(finalScore);
					
					if (finalScore < 0) {
						finalScore = 0;
					}
					state = FINAL_STATE.QUESTION_RESULT;
				}
			}
			// Left and right stop at the first and last answer rather than wrapping.
			if (game.getInput().isKeyLeftJustPressedSinceTimer()) {
				questionOptionIndex--;
				if (questionOptionIndex < 0) {
					questionOptionIndex = 0;
				}
				selecSound.play();
			}
			if (game.getInput().isKeyRightJustPressedSinceTimer()) {
				questionOptionIndex++;
				if (questionOptionIndex > 2) {
					questionOptionIndex = 2;
				}
				selecSound.play();
			}
			if (game.getInput().isKeyDownPressed() && !isFocusOnButton) {
				isFocusOnButton = true;
			}
			if (game.getInput().isKeyUpPressed() && isFocusOnButton) {
				isFocusOnButton = false;
			}
		} else if (state == FINAL_STATE.QUESTION_RESULT) {
			if (game.getInput().isKeyAction1JustPressed()) {
				this.state = FINAL_STATE.SCORE;
			}
		} else if (state == FINAL_STATE.SCORE) {
			if (game.getInput().isKeyAction1JustPressed()) {
				// A total that is not above any table entry skips name entry and returns to level
				// selection.
				if (GameScore.NOT_IN_TOP == finalScorePosition) {
					game.switchModeTo(Constant.GAME_LVLSELECTION);
					selecSound.play();
				}
				else {
					this.state = FINAL_STATE.ENTER_NAME;
					// Focus starts on the letters so the name can be edited first.
					isFocusOnButton = false;
				}
			}
		} 
		else if (state == FINAL_STATE.ENTER_NAME) {
			if (game.getInput().isKeyAction1JustPressed()) {
				if (isFocusOnButton) {
					// The name is stored as all five slots, blanks included.
					this.gameScore.insertScore(finalScore, getCurrentUsername());
					game.switchModeTo(Constant.GAME_SCORES);
					selecSound.play();
				} else {
					isFocusOnButton = true;
					selecSound.play();
				}
			}
			if (isFocusOnButton && game.getInput().isKeyUpJustPressed()) {
				isFocusOnButton = false;
				selecSound.play();
			}
			// Down cycles A..Z, then '_', then back to A. ' ' steps to '_'. Up runs the reverse:
			// A, '_', ' ', Z. The Up that leaves the button changes no letter.
			else if (!isFocusOnButton) {
				if (game.getInput().isKeyDownJustPressedSinceTimer()) {
					if (indexChar == 'Z') {
						indexChar = '_';
					} else if (indexChar == ' ') {
						indexChar = '_';
					} else if (indexChar == '_') {
						indexChar = 'A';
					} else {
						indexChar++;
					}
					username[cursorIndex] = indexChar;
				} else if (game.getInput().isKeyUpJustPressedSinceTimer()) {
					username[cursorIndex] = indexChar;
					if (indexChar == 'A') {
						indexChar = '_';
					} else if (indexChar == '_') {
						indexChar = ' ';
					} else if (indexChar == ' ') {
						indexChar = 'Z';
					} else {
						indexChar--;
					}
					username[cursorIndex] = indexChar;
				} else if (game.getInput().isKeyRightJustPressed()) {
					// Moving the cursor first commits the chosen letter, then loads the letter
					// already in the new slot so cycling continues from it; at either end the
					// cursor stays put.
					username[cursorIndex] = indexChar;
					if (cursorIndex < username.length - 1) {
						cursorIndex++;
						indexChar = username[cursorIndex];
					}
				} else if (game.getInput().isKeyLeftJustPressed()) {
					username[cursorIndex] = indexChar;
					if (cursorIndex > 0) {
						cursorIndex--;
						indexChar = username[cursorIndex];
					}
				}
			}
		}
	}
	
	/**
	 * Pads the absolute value with leading zeros to five digits, e.g. 250 gives "00250" and -40
	 * gives "00040", while longer numbers are kept whole. The sign is dropped and the malus line
	 * draws its own "-" before it.
	 */
	private static String formatScoreOnString(int value) {
		StringBuilder sb = new StringBuilder(String.valueOf(Math.abs(value)));
		
		while(sb.length() < 5) {
			sb = sb.insert(0, "0");
		}
		return sb.toString();	
	}
	
	private void initQuestions() {
		questions = new ArrayList<GameOverQuestion>();
		// Each entry takes the question, three answers and the zero-based index of the good one.
		questions.add(new GameOverQuestion(
				"Quel est le nom du char embl\u00c3\u00a9matique de l'arm\u00c3\u00a9e de Terre fran\u00c3\u00a7aise ?", //Question
				"LEOPARD", //Answer1
				"LECLERC", //Answer2
				"T-72", //Answer3
				1)); //Index of good answer
		questions.add(new GameOverQuestion(
				"Quelle application est appel\u00c3\u00a9e 'le colissimo de l'arm\u00c3\u00a9e' ?", //Question
				"SILRIA", //Answer1
				"SIM@T", //Answer2
				"SAGEE", //Answer3
				0)); //Index of good answer
		questions.add(new GameOverQuestion(
				"Quelle partie de Sim@t pr\u00c3\u00a9voit les futurs op\u00c3\u00a9rations sur le mat\u00c3\u00a9riel ?", //Question
				"PLANIF", //Answer1
				"PRIMVER", //Answer2
				"PREPLAN", //Answer3
				2)); //Index of good answer
		Collections.shuffle(questions);
	}
	
	/**
	 * Joins all five slots, including blanks and underscores, into one string.
	 */
	private String getCurrentUsername() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < username.length; i++) {
			sb.append(username[i]);
		}
		return sb.toString();
	}
	
	/**
	 * Releases the screens' textures, the font and the sounds. The selection sound stays, as it
	 * plays once the next menu is set.
	 */
	@Override
	public void end() {
		bgScore.dispose();
		bgQuestionScreen.dispose();
		bgScoreEnterName.dispose();
		scoreEnterNameArrow.dispose();
		questionOptionEmpty.dispose();
		questionOptionFull.dispose();
		goodAnswer.dispose();
		wrongAnswer.dispose();
		focusOnButton.dispose();
		focusOnQuestion.dispose();
		// The arrow sheet texture has no field, so it is reached through the first animation frame
		// and released here.
		arrowAnimation.getKeyFrame(0).getTexture().dispose();
		gameSound.dispose();
		questionGoodAnswerSound.dispose();
		questionWrongAnswerSound.dispose();
		font.dispose();
	}

}
