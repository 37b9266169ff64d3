/*
 * Shows a static instructions screen and waits for a key that starts the level. Render only draws
 * the background, and update switches the mode.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import game.Constant;
import game.MetalSimat;

/**
 * Menu des commandes
 *
 */
public class CommandesMenu extends Menu {

	private Texture background;

	private Sound 	gameSound;

	public CommandesMenu(final MetalSimat game) {
		super(game);
		background = new Texture("menus/menu_info.png");
		gameSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/game.wav"));
	}

	@Override
	public void render(final MetalSimat game) {
		// This method opens and closes the HUD batch itself, so it must not be called while that
		// batch is already drawing.
		game.getHudBatch().begin();
		game.getHudBatch().draw(background, -160, -90);
		game.getHudBatch().end();
	}

	@Override
	public void update(final MetalSimat game) {
		// Either the action key or A starts the level. The sound plays right after the mode
		// switch.
		if (game.getInput().isKeyAction1JustPressed() || game.getInput().isKeyAJustPressed()) {
			game.switchModeTo(Constant.GAME_LVL);
			gameSound.play();
		}
	}
}
