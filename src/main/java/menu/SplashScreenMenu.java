package menu;

import com.badlogic.gdx.graphics.Texture;

import game.MetalSimat;

/**
 * Shows the first image for 80 updates, the second until 160, then switches to mode 1.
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
		if(cpt < 80) {
			game.getSpriteBatch().draw(sopraSteria, -160, -90);
		} else {
			game.getSpriteBatch().draw(simat, -160, -90);
		}
		game.getSpriteBatch().end();
	}

	@Override
	public void update(MetalSimat game) {
		cpt++;
		if(cpt >= 160)
			game.switchModeTo(1);
	}

	public void next() {
		
	}
}
