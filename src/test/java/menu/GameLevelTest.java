/*
 * Runs the level through HeadlessGame and spies on private fields to check the HUD and info panel,
 * game over, the tank, impacts, the pause menu and developer mode. The spies replace fields after
 * the level exists, so only draws from the next frame on are seen.
 */
package menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import evleRen.HerosTank;

import game.HeadlessGame;

import gameMap.Point;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The level as a player runs it: HUD, game over, impacts, pause menu, developer mode */
class GameLevelTest {

	@Test
	void theHudShowsScoreAndLifeAndTheInfoPanelFreezesTheWorld() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		SpriteBatch hud = HeadlessGame.spyField(level, "hudBatch");
		BitmapFont font = HeadlessGame.spyField(level.getGameHud(), "font");
		level.incScore(20, 0, 0);
		h.frames(1);
		// The score is drawn as five zero-padded digits, and the three life icons are drawn 12 px
		// apart at y 164.
		verify(font).draw(any(Batch.class), eq("00020"), anyFloat(), anyFloat());
		for (float x : new float[] {4, 16, 28}) {
			verify(hud).draw(any(Texture.class), eq(x), eq(164f));
		}

		// While the info panel is open, the hero stays put through 20 frames of D; once it is
		// closed, the hero walks again.
		h.press(Keys.I);
		assertTrue(level.getGameHud().isInfoActive());
		Texture info = HeadlessGame.field(level.getGameHud(), "infoTexture");
		verify(hud, atLeastOnce()).draw(same(info), eq(0f), eq(0f));
		int x = level.getHeros().getX();
		h.hold(Keys.D, 20);
		assertEquals(x, level.getHeros().getX());
		h.press(Keys.I);
		h.hold(Keys.D, 20);
		assertTrue(level.getHeros().getX() > x);
	}

	@Test
	void aHeroWithoutLifeLeadsToTheGameOverScreen() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		Point heart = new Point(level.getHeros().getX(), level.getHeros().getY());
		// a shot hits from the feet to the head
		assertFalse(level.getHeros().isTouch(level, new Point(heart.getX(), heart.getY() + 30)));
		assertTrue(level.getHeros().isTouch(level, new Point(heart.getX(), heart.getY() - 20)));
		// Each touch takes life, so the loop ends once the life reaches 0.
		while (level.getHeros().getCurrentLife() > 0) {
			level.getHeros().isTouch(level, heart);
		}
		// The switch to the game over screen comes between 150 and 165 frames after death, not at
		// once.
		h.frames(150);
		assertInstanceOf(GameMenu.class, h.menu());
		h.frames(15);
		assertInstanceOf(GameOverMenu.class, h.menu());
	}

	@Test
	void theTankRollsTwoThenOnePixelAndDrawsItsShotFacingItsWay() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		// A tank replaces the hero at its start, and ten frames of D move it 15 px, from 176 to
		// 191.
		HerosTank tank = new HerosTank(176, 94);
		level.setHeros(tank);
		h.hold(Keys.D, 10);
		assertEquals(191, tank.getX());
		h.frames(1);
		h.hold(Keys.SPACE, 1);
		TextureRegion frame = HeadlessGame.field(tank, "currentFrame");
		Animation<TextureRegion> shoot = HeadlessGame.field(tank, "shootAnimation");
		assertTrue(Arrays.asList(shoot.getKeyFrames()).contains(frame));
		// The shot frame is flipped horizontally while the tank faces right.
		assertTrue(frame.isFlipX());
	}

	@Test
	void aGrenadeImpactPlaysToItsEnd() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		level.addAnimation(200, 70, GameMenu.AnimationType.SHOOT_TANK_COLLISION, false);
		// After 70 frames the impact animation has ended and has been removed from the list.
		h.frames(70);
		assertTrue(HeadlessGame.<List<?>>field(level, "animationsList").isEmpty());
	}

	@Test
	void pauseMenuRestartsTheLevelAndQuitsToTheTitle() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		// ESCAPE opens the pause menu and SPACE takes its first entry, which builds a new level
		// and a new map. Sixty frames later the hero is back at 176 with the dialog open.
		h.press(Keys.ESCAPE);
		h.press(Keys.SPACE);
		GameMenu restarted = (GameMenu) h.menu();
		assertNotSame(level, restarted);
		assertNotSame(level.getLevel(), restarted.getLevel());
		h.frames(60);
		assertEquals(176, restarted.getHeros().getX());
		assertTrue(restarted.getDialbox().isActive());

		// From the first entry, two S moves reach the third, which leads to the title screen.
		h.press(Keys.ESCAPE);
		h.press(Keys.S);
		h.press(Keys.S);
		h.press(Keys.SPACE);
		assertInstanceOf(TitleMenu.class, h.menu());
	}

	@Test
	void developerModeStartsInTheLevel() {
		// The developer property makes create go straight to the level. It is cleared afterwards
		// so that other tests start from the splash screens.
		System.setProperty("developer", "true");
		try {
			HeadlessGame h = new HeadlessGame().create();
			GameMenu level = (GameMenu) h.menu();
			h.frames(30);
			assertTrue(level.getDialbox().isActive());
			h.press(Keys.SPACE);
			assertFalse(level.getDialbox().isActive());
		} finally {
			System.clearProperty("developer");
		}
	}
}
