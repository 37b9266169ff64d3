package game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window, three times the game's 320x180
 *
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MetalSimat");
		// The window is three times the game's size in each direction, so every game pixel shows
		// as a 3x3 block.
		config.setWindowedMode(Constant.GAME_WIDTH * 3, Constant.GAME_HEIGHT * 3);
		// The game moves by steps per frame, so it runs at 60 frames a second
		config.setForegroundFPS(60);
		// Lwjgl3Application runs the main loop here and returns only once the window is closed.
		new Lwjgl3Application(new MetalSimat(), config);
	}
}
