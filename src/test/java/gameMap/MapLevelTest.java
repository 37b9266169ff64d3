/*
 * Checks MapLevel's collision queries against the test level's known ground, platform and wall,
 * loading the level once through the menus.
 */
package gameMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.HeadlessGame;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The map: ground up to y 64, a platform from x 448 to 512 up to y 96, then a wall up to y 128 */
class MapLevelTest {
	private static MapLevel level;

	@BeforeAll
	static void load() {
		level = new HeadlessGame().toLevel().getLevel();
	}

	@Test
	void isBlockedByTheGroundAndTheWall() {
		List<Point> feet = Arrays.asList(new Point(200, 70), new Point(210, 70));
		// Feet at y 70 moved down 6 reach y 64, the first free row; moved down 7 they reach y 63,
		// inside the ground.
		assertFalse(level.isBlocked(feet, 0, -6));
		assertTrue(level.isBlocked(feet, 0, -7));
		List<Point> side = Arrays.asList(new Point(510, 120));
		assertFalse(level.isBlocked(side, 1, 0));
		assertTrue(level.isBlocked(side, 2, 0));
	}

	@Test
	void groundYFromAboveAndFromInside() {
		assertEquals(64, level.getGroundY(200, 150));
		assertEquals(96, level.getGroundY(460, 150));
		// From inside the ground or the platform, getGroundY climbs to the solid top instead of
		// scanning down.
		assertEquals(64, level.getGroundY(200, 10));
		assertEquals(96, level.getGroundY(460, 70));
	}

	@Test
	void onGroundAtTheEdgeOfThePlatform() {
		// The right foot reaches 445 + 8 = 453, on the platform; from 438 it only reaches 446,
		// short of 448.
		assertTrue(level.onGround(445, 96, 16));
		assertFalse(level.onGround(438, 96, 16));
	}
}
