/*
 * Counts updates in cpt and picks the splash image from it: the first texture is shown while cpt
 * is below SPLASH_DURATION and the second after that. Update switches to the title once cpt
 * reaches twice that duration.
 */
package menu;

import com.badlogic.gdx.graphics.Texture;

import game.Constant;
import game.MetalSimat;

/**
 * Shows the first image for SPLASH_DURATION updates, the second as long again, then the title.
 */
public class SplashScreenMenu extends Menu {
	
	private Texture sopraSteria, simat;
	private int cpt = 0;

	public SplashScreenMenu(MetalSimat game) {
		super(game);
		sopraSteria = new Texture("menus/splashscreen1.png");
		simat = new Texture("menus/splashscreen2.png");
	}

	@Override
	public void render(MetalSimat game) {
		game.getSpriteBatch().begin();
		if(cpt < Constant.SPLASH_DURATION) {
			game.getSpriteBatch().draw(sopraSteria, -160, -90);
		} else {
			game.getSpriteBatch().draw(simat, -160, -90);
		}
		game.getSpriteBatch().end();
	}

	@Override
	public void update(MetalSimat game) {
		// The counter is incremented before the check, so the switch happens on the update where
		// cpt first equals 2 * SPLASH_DURATION.
		cpt++;
		if(cpt >= 2 * Constant.SPLASH_DURATION)
			game.switchModeTo(Constant.GAME_TITLE);
	}

	public void next() {
		
	}
}
