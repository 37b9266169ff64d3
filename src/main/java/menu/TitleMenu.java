/*
 * Runs the title screen: a title image with an overlay highlighting the option chosen by state,
 * which the up and down keys move between three entries. The action or A key then opens level
 * selection, opens the score table, or exits the application, depending on state.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.Constant;
import game.MetalSimat;

public class TitleMenu extends Menu {

	private Texture title, newGame, scores, quit;
	private Sound selecSound, gameSound;
	private TextureRegion currentFrame;
	private float stateTime = 0f;
	
	/**
	 * Selected option: 0 new game, 1 scores, 2 quit, always kept between 0 and 2 by update.
	 */
	private int state = 0;
	
	public TitleMenu(MetalSimat game) {
		super(game);
		title = new Texture("menus/title.png");
		newGame = new Texture("menus/title_newGame.png");
		scores = new Texture("menus/title_scores.png");
		quit = new Texture("menus/title_quit.png");
		
		selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
		gameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/game.wav"));
	}

	@Override
	public void render(MetalSimat game) {
		game.getHudBatch().begin();
		
		game.getHudBatch().draw(title, -160, -90);
		// Each overlay is drawn over the title at the same origin, so only the selected option
		// appears highlighted.
		if(state == 0) {
			game.getHudBatch().draw(newGame, -160, -90);
		} else if(state == 1) {
			game.getHudBatch().draw(scores, -160, -90);
		} else if(state == 2) {
			game.getHudBatch().draw(quit, -160, -90);
		}
				
		game.getHudBatch().end();
		
		stateTime = stateTime + Gdx.graphics.getDeltaTime();
	}

	@Override
	public void update(MetalSimat game) {
		// New game leads to the level selection and scores to the score table; quit exits the
		// application.
		if(game.getInput().isKeyAction1JustPressed() || game.getInput().isKeyAJustPressed()) {
			if(state == 0) {
				game.switchModeTo(Constant.GAME_LVLSELECTION);
				gameSound.play();
			} else if(state == 1) {
				game.switchModeTo(Constant.GAME_SCORES);
				gameSound.play();
			} else if(state == 2) {
				Gdx.app.exit();
			}
		}
		// The selection stops at the ends instead of wrapping; if down and up both register in one
		// update from state 0, it goes to 1 and back to 0, with two sounds.
		if(game.getInput().isKeyDownJustPressedSinceTimer() && state < 2) {
			state++;
			selecSound.play();
		}
		if(game.getInput().isKeyUpJustPressedSinceTimer() && state > 0) {
			state--;
			selecSound.play();
		}
	}

}
