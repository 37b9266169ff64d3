package menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import game.HeadlessGame;

import org.junit.jupiter.api.Test;

/**
 * Walks the splash screens, the title menu and the level selection with the keyboard, checking
 * which menu each key sequence leaves on screen; modes 1 and 2 open the title and the selection
 * directly.
 */
class MenusTest {

	@Test
	void splashScreensGiveWayToTheTitle() {
		HeadlessGame h = new HeadlessGame().create();
		// The splash screens last exactly 160 frames: the 159th still shows them, and the 160th
		// shows the title.
		h.frames(159);
		assertInstanceOf(SplashScreenMenu.class, h.menu());
		h.frames(1);
		assertInstanceOf(TitleMenu.class, h.menu());
	}

	@Test
	void titleMenuStopsAtItsEndsAndOpensEachEntry() {
		HeadlessGame h = new HeadlessGame().create();
		h.game.switchModeTo(1);
		// Z on the first entry stays there, so Z, S, Z ends on the first entry, the level
		// selection.
		h.press(Keys.Z);
		h.press(Keys.S);
		h.press(Keys.Z);
		h.press(Keys.SPACE);
		assertInstanceOf(LevelSelectionMenu.class, h.menu());

		h.game.switchModeTo(1);
		h.press(Keys.S);
		h.press(Keys.SPACE);
		assertInstanceOf(ScoreMenu.class, h.menu());

		h.game.switchModeTo(1);
		for (int i = 0; i < 3; i++) {
			h.press(Keys.S);
		}
		h.press(Keys.SPACE);
		// The fourth entry exits the application, which is checked on the Gdx.app spy.
		verify(Gdx.app).exit();
	}

	@Test
	void levelSelectionWrapsRefusesLockedCardsAndOpensTheControls() {
		HeadlessGame h = new HeadlessGame().create();
		h.game.switchModeTo(2);
		// SPACE on the first card does not leave the selection, and ESCAPE returns to the title.
		h.press(Keys.SPACE);
		assertInstanceOf(LevelSelectionMenu.class, h.menu());
		h.press(Keys.ESCAPE);
		assertInstanceOf(TitleMenu.class, h.menu());

		h.game.switchModeTo(2);
		// LEFT then two RIGHTs end on map index 1, and SPACE opens its controls screen.
		h.press(Keys.LEFT);
		h.press(Keys.RIGHT);
		h.press(Keys.RIGHT);
		h.press(Keys.SPACE);
		assertInstanceOf(CommandesMenu.class, h.menu());
		assertEquals(1, h.game.getIndexMapLevel());
	}

	@Test
	void controlsScreenStartsTheLevelWithTheHeroOnTheGround() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		h.frames(30);
		// toLevel ends on map index 5, with the hero standing at 176, 85.
		assertEquals(5, h.game.getIndexMapLevel());
		assertEquals(176, level.getHeros().getX());
		assertEquals(85, level.getHeros().getY());
		assertTrue(level.getLevel().onGround(176, level.getHeros().getFeetY(), 16));
	}
}
