/*
 * Gives the four arms of the pad's directional cross as the POV directions the controller library
 * reports, up being north.
 */
package game;

import com.badlogic.gdx.controllers.PovDirection;

/**
 * Directions of the XBox 360 pad's directional cross
 *
 */
public class XBox360Pad {
	public static final PovDirection BUTTON_DPAD_UP = PovDirection.north;
	public static final PovDirection BUTTON_DPAD_DOWN = PovDirection.south;
	public static final PovDirection BUTTON_DPAD_LEFT = PovDirection.west;
	public static final PovDirection BUTTON_DPAD_RIGHT = PovDirection.east;
}
