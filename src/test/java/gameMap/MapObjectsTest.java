/*
 * Plays the test map through HeadlessGame and checks what its objects become: six enemies in the
 * generator, falling and breakable blocks, Tarma's dialog and a sleeping enemy. Each test builds
 * its own game, so state changed by one never reaches another.
 */
package gameMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

import game.HeadlessGame;

import java.util.Arrays;
import java.util.List;

import menu.GameMenu;

import org.junit.jupiter.api.Test;

/** The objects of maps/maptest_dragon.tmx, as the controls screen starts the level */
class MapObjectsTest {

	private static BadGuy enemyAt(GameMenu level, int x) {
		for (BadGuy bad : level.getBadGuyGenerator().badGuys) {
			if (bad.getX() == x) {
				return bad;
			}
		}
		return null;
	}

	@Test
	void theMapsEnemiesAreInTheGeneratorAndAShotKillsOne() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		assertEquals(6, level.getBadGuyGenerator().badGuys.size());
		BadGuy soldier = enemyAt(level, 430);
		assertFalse(soldier.isDead());
		// One frame of SPACE fires. The next 60 frames let the shot reach the soldier at x 430,
		// and the kill is worth 20.
		h.hold(Keys.SPACE, 1);
		h.frames(60);
		assertTrue(soldier.isDead());
		assertEquals(20, level.getScore());
	}

	@Test
	void aFallingSoldierLeavesTheViewAloneItsCorpseGoesAfter5sAndAnEnemyComesEvery4s() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		h.frames(30);
		BadGuyGenerator generator = level.getBadGuyGenerator();
		generator.addEnemy("soldier01", 240, 150);
		BadGuy soldier = enemyAt(level, 240);
		float viewY = level.getCamera().position.y;
		h.frames(20);
		// Added at y 150, the soldier lands at y 88 within 20 frames, and the camera does not
		// follow it.
		assertEquals(88, soldier.getY());
		assertEquals(viewY, level.getCamera().position.y);

		h.hold(Keys.SPACE, 1);
		for (int i = 0; i < 30 && !soldier.isDead(); i++) {
			h.frames(1);
		}
		assertTrue(soldier.isDead());
		// the corpse stays 5 s
		h.frames(295);
		assertTrue(generator.badGuys.contains(soldier));
		h.frames(10);
		assertFalse(generator.badGuys.contains(soldier));

		// the first one comes at once, the next 4 s later
		generator.setAutoCreateBadGuy(true);
		h.frames(1);
		int count = generator.badGuys.size();
		// There is no new enemy 230 frames after the first one and there is one by 250; the 240
		// frames of 4 s lie between.
		h.frames(230);
		assertEquals(count, generator.badGuys.size());
		h.frames(20);
		assertEquals(count + 1, generator.badGuys.size());
	}

	@Test
	void shotsWearAJungleBlockDownAndABoxFalls() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		List<Point> jungle = Arrays.asList(new Point(340, 72));
		// Point (380, 140) starts inside a box. After 20 frames the box has fallen, so that spot
		// is free and (380, 66) is blocked.
		assertTrue(level.getLevel().isBlocked(Arrays.asList(new Point(380, 140)), 0, 0, false, null));
		h.frames(20);
		assertFalse(level.getLevel().isBlocked(Arrays.asList(new Point(380, 140)), 0, 0, false, null));
		assertTrue(level.getLevel().isBlocked(Arrays.asList(new Point(380, 66)), 0, 0, false, null));

		// the pointer 164 right and 23 under the muzzle aims at the block
		h.game.getInput().mouseMoved(480 + 3 * 164, 270 + 3 * 27);
		// Window pixels are three game pixels, so the offset from the window centre (480, 270) is
		// multiplied by 3.
		h.game.getInput().touchDown(0, 0, 0, Buttons.LEFT);
		// After 30 frames of fire the jungle block still stands; it is gone only after 60 frames
		// of fire and 10 more frames.
		h.frames(30);
		assertTrue(level.getLevel().isBlocked(jungle, 0, 0, false, null));
		h.frames(30);
		h.game.getInput().touchUp(0, 0, 0, Buttons.LEFT);
		h.frames(10);
		assertFalse(level.getLevel().isBlocked(jungle, 0, 0, false, null));
		// the wood box at 620 is 24 px wide
		assertTrue(level.getLevel().isBlocked(Arrays.asList(new Point(630, 80)), 0, 0, false, null));
	}

	@Test
	void tarmaTalksWhenTheHeroStands40LeftOfIt() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		h.hold(Keys.D, 60);
		// Sixty frames of D bring the hero from 176 to 260, where Tarma's dialog box is open.
		assertEquals(260, level.getHeros().getX());
		assertTrue(level.getDialbox().isActive());
	}

	@Test
	void aSleepingEnemyWakesOnceTheHeroHasPassed() {
		HeadlessGame h = new HeadlessGame();
		GameMenu level = h.toLevel();
		BadGuy sleeper = enemyAt(level, 80);
		h.hold(Keys.D, 32);
		// In 32 frames of D the hero moves 64 px, 2 a frame, to 240. The sleeper at x 80 wakes
		// only after two more frames.
		assertEquals(240, level.getHeros().getX());
		assertFalse(sleeper.isActive());
		h.hold(Keys.D, 2);
		assertTrue(sleeper.isActive());
	}
}
