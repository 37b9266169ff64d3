/*
 * Shows the best-score table read from GameScore in the constructor and returns to the title
 * screen with a sound when the action key is pressed. Each frame draws the background, then the
 * column headers and every row twice: a dark pass one pixel lower and a lighter pass above it,
 * which gives the text a drop shadow.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import game.Constant;
import game.MetalSimat;

/**
 * Shows the ten best scores, loaded once at construction, and returns to the title on the action
 * key.
 */
public class ScoreMenu extends Menu {

	private Texture background = new Texture("menus/bestScores.png");
	private Sound selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
	private BitmapFont font;
	private GameScore gameScore;
	
	public ScoreMenu(MetalSimat game) {
		super(game);
		
		// The generator is only needed to build the size-8 font, so it is released right after
		// generateFont.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("menus/pixelOperator8.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 8;
		parameter.spaceX = 0;
		font = generator.generateFont(parameter);
		generator.dispose();
		
		// Scores are loaded only here, so this instance keeps showing the table as it was at
		// construction.
		gameScore = new GameScore();
		gameScore.load();
	}

	@Override
	public void render(MetalSimat game) {
		game.getHudBatch().begin();
		
		game.getHudBatch().draw(background, -160, -90);
		
		// Shadow pass: headers at y 55 and rows at 131-11*i-90, so row 0 sits at 41 and row 1 at
		// 30, with 11 pixels between rows.
		font.setColor(0.25f, 0.25f, 0.25f, 1f);
		font.draw(game.getHudBatch(), "POSITION", -120, 55);
		font.draw(game.getHudBatch(), "SCORE", -30, 55);
		font.draw(game.getHudBatch(), "NOM", 60, 55);
		for(int i = 0; i < GameScore.SCORE_SIZE; i++) {
			font.draw(game.getHudBatch(), String.valueOf(i+1), -120, 131-11*i-90);
			font.draw(game.getHudBatch(), gameScore.getFormattedScore(i), -30, 131-11*i-90);
			font.draw(game.getHudBatch(), gameScore.getName(i), 60, 131-11*i-90);
		}
		// Headers are drawn again at y 56, one pixel above their shadow.
		font.setColor(0.1f, 0.1f, 0.1f, 1f);
		font.draw(game.getHudBatch(), "POSITION", -120, 56);
		font.draw(game.getHudBatch(), "SCORE", -30, 56);
		font.draw(game.getHudBatch(), "NOM", 60, 56);
		font.setColor(0.9f, 0.9f, 0.9f, 1f);
		// Light pass, one pixel above each shadow row (row 0 at 42), drawn last so it covers the
		// shadow.
		for(int i = 0; i < GameScore.SCORE_SIZE; i++) {
			font.draw(game.getHudBatch(), String.valueOf(i+1), -120, 132-11*i-90);
			font.draw(game.getHudBatch(), gameScore.getFormattedScore(i), -30, 132-11*i-90);
			font.draw(game.getHudBatch(), gameScore.getName(i), 60, 132-11*i-90);
		}
		
		game.getHudBatch().end();
	}

	@Override
	public void update(MetalSimat game) {
		if(game.getInput().isKeyAction1JustPressed()) {
			selecSound.play();
			game.switchModeTo(Constant.GAME_TITLE);
		}
	}

}
