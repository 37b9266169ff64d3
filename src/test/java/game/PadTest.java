/*
 * Drives the menus and the hero with a mocked Xbox 360 pad instead of the keyboard. The static
 * cross and buttonA hold what the pad reports. The mock reads them again on each call, so the test
 * changes the input by assigning them between frames.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.utils.Array;

import menu.CommandesMenu;
import menu.GameMenu;
import menu.ScoreMenu;

import org.junit.jupiter.api.Test;

public class PadTest {
	private static PovDirection cross = PovDirection.center;
	private static boolean buttonA;

	/** The controller manager Controllers builds for the test: one pad named like a real one */
	public static class Pad implements ControllerManager {
		private final Array<Controller> controllers = new Array<Controller>();

		/**
		 * Builds the one mocked controller: POV 0 answers cross and button 0 answers buttonA at
		 * call time, not at build time.
		 */
		public Pad() {
			Controller pad = mock(Controller.class);
			when(pad.getName()).thenReturn("Xbox 360 Controller");
			when(pad.getPov(0)).thenAnswer(inv -> cross);
			when(pad.getButton(0)).thenAnswer(inv -> buttonA);
			controllers.add(pad);
		}

		public Array<Controller> getControllers() {
			return controllers;
		}

		public void addListener(ControllerListener listener) {
		}

		public void removeListener(ControllerListener listener) {
		}

		public Array<ControllerListener> getListeners() {
			return new Array<ControllerListener>();
		}

		public void clearListeners() {
		}
	}

	/** Holds the cross in a direction, or button A, for one frame, then lets it go for one */
	private static void pad(HeadlessGame h, PovDirection direction, boolean a) {
		// One frame back at the centre follows each press, so two calls in the same direction are
		// separated by a frame with nothing held.
		cross = direction;
		buttonA = a;
		h.frames(1);
		cross = PovDirection.center;
		buttonA = false;
		h.frames(1);
	}

	@Test
	void padCrossAndButtonALeadThroughTheMenusAndWalkTheHero() {
		// Controllers creates its manager from this class name, so it is set before create builds
		// the game.
		Controllers.preferredManager = Pad.class.getName();
		try {
			HeadlessGame h = new HeadlessGame().create();
			h.game.switchModeTo(1);
			// Down, down, up leaves the second title entry selected, and button A opens it, the
			// score table.
			pad(h, PovDirection.south, false);
			pad(h, PovDirection.south, false);
			pad(h, PovDirection.north, false);
			pad(h, PovDirection.center, true);
			assertInstanceOf(ScoreMenu.class, h.menu());

			h.game.switchModeTo(2);
			// On the level selection, east, east, west, then A opens the controls of map index 1.
			pad(h, PovDirection.east, false);
			pad(h, PovDirection.east, false);
			pad(h, PovDirection.west, false);
			pad(h, PovDirection.center, true);
			assertInstanceOf(CommandesMenu.class, h.menu());
			assertEquals(1, h.game.getIndexMapLevel());

			pad(h, PovDirection.center, true);
			h.frames(30);
			pad(h, PovDirection.center, true);
			GameMenu level = (GameMenu) h.menu();
			int x = level.getHeros().getX();
			// East is held for 30 frames with no release in between, and the hero must walk right.
			cross = PovDirection.east;
			h.frames(30);
			assertTrue(level.getHeros().getX() > x);
		} finally {
			// Resets the shared statics so later tests in the same JVM start with no pad manager
			// and a centred cross.
			Controllers.preferredManager = null;
			cross = PovDirection.center;
		}
	}
}
