package game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.math.Vector3;

import gameMap.Point;

import java.util.Iterator;

import menu.GameMenu;

/**
 * Manages input of the keyboard and the XBox controller
 *
 */
public class InputMS extends ApplicationAdapter implements InputProcessor {
	/**
	 * Contains the controller connected to the device 
	 */
	private Controller controller360;
	
	/**
	 * The button RT is pressed
	 */
	private boolean padButtonRTPressed = false;
	/**
	 * The button A is pressed
	 */
	private boolean padButtonAPressed = false;
	/**
	 * The button B is pressed
	 */
	private boolean padButtonBPressed = false;
	/**
	 * The button LB is pressed
	 */
	private boolean padButtonLBPressed = false;
	/**
	 * The action 3 button is pressed
	 */
	private boolean padButtonLeftTriggerPressed = false;
	/**
	 * The start button is pressed
	 */
	private boolean padButtonStartPressed = false;
	/**
	 * The left is pressed
	 */
	private boolean padButtonLeftPressed = false;
	/**
	 * The right is pressed
	 */
	private boolean padButtonRightPressed = false;
	/**
	 * The up is pressed
	 */
	private boolean padButtonUpPressed = false;
	/**
	 * The down is pressed
	 */
	private boolean padButtonDownPressed = false;
	
	/**
	 * Defines the timer between two calls of the directions
	 */
	private int timerDown = 0;
	private int timerUp = 0;
	private int timerLeft = 0;
	private int timerRight = 0;
	private int timerStart = 0;
	private int timerSelect = 0;
	
	/**
	 * Defines the location of the mouse during the menu time
	 */
	private Point mousePoint;
	/**
	 * Defines the right stick's location of the pad in percentage of movement
	 */
	private Point rightStick;
	/**
	 * boolean that allows us to know if the left click is pressed
	 */
	private boolean leftClick = false;
	/**
	 * boolean that allows us to know if the right click is pressed
	 */
	private boolean rightClick = false;
	
	/**
	 * Sensibility of the left stick of the pad
	 */
	private static final float PAD_SENSIBILITY = 0.3f;
	/**
	 * Id of the pad
	 */
	private static final int PAD_ID = 0;
	/**
	 * The timer for all directions
	 */
	private static final int MAX_TIMER = 10;
	
	/**
	 * Defines the gameMenu to launch the mouse in the menu
	 */
	private GameMenu gameMenu;

	/**
	 * Constructor that is activated thanks to the gameMenu
	 * @param gameMenu
	 */
	public InputMS(GameMenu gameMenu) {
		// Only the first controller whose name contains "xbox" (case-insensitive) is kept. If none
		// matches, controller360 stays null and every pad check below falls back to keyboard only.
		Iterator<Controller> controllerIterator = Controllers.getControllers().iterator();
		if (Controllers.getControllers().size > 0) {
			while (controllerIterator.hasNext()) {
				Controller controller = controllerIterator.next();
				if (controller.getName().toLowerCase().contains("xbox")) {
					controller360 = controller;
					break;
				}
			}
		}
		// Registers this object for mouse and button events. The constructor therefore replaces
		// any input processor that was set before it.
		Gdx.input.setInputProcessor(this);
		mousePoint = new Point(0,0);
		rightStick = new Point(0,0);
		this.gameMenu = gameMenu;
	}

	/**
	 * Return the in percentage the right frontal stick's pad
	 * @return
	 */
	public Point getRightJoystickAxis() {
		if (controller360 != null) {
			float xAxis = controller360.getAxis(3);
			float yAxis = controller360.getAxis(2);
		
			// Dead zone: the stick is read only when |x| + |y| exceeds 0.25. Below that, the last
			// stored value is returned unchanged rather than reset to zero.
			if ((xAxis<0?-xAxis:xAxis)+(yAxis<0?-yAxis:yAxis)>0.25f) {
				// Maps the axis range -1..1 to about -64..64. For example, 0.5 gives 32. The Y
				// value is negated so that up is positive.
				rightStick.setX((int)(xAxis*64f));
				rightStick.setY((int)(-yAxis*64f));
			}
		}
		return rightStick;
	}
	
	/**
	 * Return true if the left button is pressed
	 * @return
	 */
	public boolean isKeyLeftPressed() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.Q) || Gdx.input.isKeyPressed(Keys.LEFT);
		if (!result && controller360 != null) {
			// Axis 1 is used as the horizontal stick axis here. A tilt past PAD_SENSIBILITY (0.3)
			// counts as a press.
			result = controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_LEFT || controller360.getAxis(1) < -PAD_SENSIBILITY;
		}
		return result;
		
	}

	/**
	 * Return true if the left button has just been clicked
	 * @return
	 */
	public boolean isKeyLeftJustPressed() {
		boolean result=false;
		result = Gdx.input.isKeyJustPressed(Keys.Q) || Gdx.input.isKeyJustPressed(Keys.LEFT);
		if (!result && controller360 != null) {
			if (controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_LEFT || controller360.getAxis(1) < -PAD_SENSIBILITY) {
				// The pad has no "just pressed" query, so edge detection relies on this flag. The
				// flag is cleared only while the direction is released, so a held stick fires
				// once.
				if (!padButtonLeftPressed) {
					result = true;
					padButtonLeftPressed = true;
				}
			} else {
				padButtonLeftPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the right button is pressed
	 * @return
	 */
	public boolean isKeyRightPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyPressed(Keys.D) || Gdx.input.isKeyPressed(Keys.RIGHT);
		if (!result && controller360 != null) {
			result =  controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_RIGHT || controller360.getAxis(1) > PAD_SENSIBILITY;
		}
		return result;
	}
	
	/**
	 * Return true when the right button is just been clicked
	 * @return
	 */
	public boolean isKeyRightJustPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyJustPressed(Keys.D) || Gdx.input.isKeyJustPressed(Keys.RIGHT);
		if (!result && controller360 != null) {
			if (controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_RIGHT || controller360.getAxis(1) > PAD_SENSIBILITY) {
				if (!padButtonRightPressed) {
					result = true;
					padButtonRightPressed = true;
				}
			} else {
				padButtonRightPressed = false;
			}
		}
		return result;
	}

	/**
	 * Return true if the down direction is being clicked
	 * @return
	 */
	public boolean isKeyDownPressed() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.S) || Gdx.input.isKeyPressed(Keys.DOWN);
		if (!result && controller360 != null) {
			// Axis 0 is used as the vertical axis, and a positive value means down.
			result =  controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_DOWN || controller360.getAxis(0) > PAD_SENSIBILITY;
		}
		return result;
	}
	
	/**
	 * Return true if the down button has been just pressed
	 * @return
	 */
	public boolean isKeyDownJustPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyJustPressed(Keys.S) || Gdx.input.isKeyJustPressed(Keys.DOWN);
		if (!result && controller360 != null) {
			if (controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_DOWN || controller360.getAxis(0) > PAD_SENSIBILITY) {
				if (!padButtonDownPressed) {
					result = true;
					padButtonDownPressed = true;
				}
			} else {
				padButtonDownPressed = false;
			}
		}
		return result;
	}

	/**
	 * Return true if the up button is being pressed
	 * @return
	 */
	public boolean isKeyUpPressed() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.Z) || Gdx.input.isKeyPressed(Keys.UP);
		if (!result && controller360 != null) {
			result =  controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_UP || controller360.getAxis(0) < -PAD_SENSIBILITY;
		}
		return result;
	}
	
	/**
	 * Return true if the up button has just been pressed
	 * @return
	 */
	public boolean isKeyUpJustPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyJustPressed(Keys.Z) || Gdx.input.isKeyJustPressed(Keys.UP);
		if (!result && controller360 != null) {
			if (controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_UP || controller360.getAxis(0) < -PAD_SENSIBILITY) {
				if (!padButtonUpPressed) {
					result = true;
					padButtonUpPressed = true;
				}
			} else {
				padButtonUpPressed = false;
			}
		}
		return result;
	}

	/**
	 * Return true if the action 1 button is pressed
	 * @return
	 */
	public boolean isKeyAction1Pressed() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.SPACE);
		if (!result && controller360 != null) {
			// Axis 4 is read as the trigger. Any negative value counts as pressed.
			result = controller360.getAxis(4) < 0.0f;
		}
		return result;
	}

	/**
	 * Return true if the A button is being pressed
	 * @return
	 */
	public boolean isKeyAPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyPressed(Keys.A);
		if (!result && controller360 != null) {
			result =  controller360.getButton(0);
		}
		return result;
	}
	
	/**
	 * Return true if the LB button is pressed
	 * @return
	 */
	public boolean isKeyLBPressed() {
		boolean result=false;
		result =  Gdx.input.isKeyPressed(Keys.ALT_RIGHT) || Gdx.input.isKeyPressed(Keys.ALT_LEFT);
		if (!result && controller360 != null) {
			result = controller360.getButton(4);
		}
		return result;
	}
	
	/**
	 * Return true is the Escape button is pressed
	 * @return
	 */
	public boolean isKeyEscapePressed() {
		boolean result=false;
		result =  Gdx.input.isKeyJustPressed(Keys.ESCAPE);
		if (!result && controller360 != null) {
			// Unlike the keyboard check above, this reports true on every call while the pad
			// button 7 is held, not just once.
			result = controller360.getButton(7);
		}
		return result;
	}
	
	/**
	 * Return true if the action 1 button has just been pressed
	 * @return
	 */
	public boolean isKeyAction1JustPressed() {
		boolean result=false;
		result = Gdx.input.isKeyJustPressed(Keys.SPACE);
		if (!result && controller360 != null) {
			if (controller360.getAxis(4) < 0.0f) {
				if (!padButtonRTPressed) {
					result = true;
					padButtonRTPressed = true;
				}
			} else {
				padButtonRTPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the A button just has been pressed
	 * @return
	 */
	public boolean isKeyAJustPressed() {
		boolean result=false;
		// The keyboard side checks SPACE, not A, which differs from isKeyAPressed.
		result = Gdx.input.isKeyJustPressed(Keys.SPACE);
		if (!result && controller360 != null) {
			if(controller360.getButton(0)) {
				if (!padButtonAPressed) {
					result = true;
					padButtonAPressed = true;
				}
			} else {
				padButtonAPressed = false;
			}
		}
		return result;
	}

	/**
	 * Return true if the B button has just been pressed
	 * @return
	 */
	public boolean isKeyBJustPressed() {
		boolean result=false;
		// On the keyboard, ESCAPE serves as B.
		result = Gdx.input.isKeyJustPressed(Keys.ESCAPE);
		if (!result && controller360 != null) {
			if(controller360.getButton(1)) {
				if (!padButtonBPressed) {
					result = true;
					padButtonBPressed = true;
				}
			} else {
				padButtonBPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the LB button has ben just pressed
	 * @return
	 */
	public boolean isKeyLBJustPressed() {
		boolean result=false;
		result = Gdx.input.isKeyJustPressed(Keys.ALT_RIGHT) || Gdx.input.isKeyJustPressed(Keys.ALT_LEFT);
		if (!result && controller360 != null) {
			if(controller360.getButton(4)) {
				if (!padButtonLBPressed) {
					// Inside this branch getButton(4) is already known to be true, so the result
					// is true.
					result = controller360.getButton(4);
					padButtonLBPressed = true;
				}
			} else {
				padButtonLBPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the action 3 button has just been pressed
	 * @return
	 */
	public boolean isKeyAction3JustPressed() {
		boolean result=false;
		result = Gdx.input.isKeyJustPressed(Keys.V);
		if (!result && controller360 != null) {
			if(controller360.getButton(5)) {
				if (!padButtonLeftTriggerPressed) {
					result = controller360.getButton(5);
					padButtonLeftTriggerPressed = true;
				}
			} else {
				padButtonLeftTriggerPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the escape button has just been pressed
	 * @return
	 */
	public boolean isKeyEscapeJustPressed() {
		boolean result=false;
		result = Gdx.input.isKeyJustPressed(Keys.ESCAPE);
		if (!result && controller360 != null) {
			if(controller360.getButton(7)) {
				if (!padButtonStartPressed) {
					result = controller360.getButton(7);
					padButtonStartPressed = true;
				}
			} else {
				padButtonStartPressed = false;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the down timer is just pressed
	 * @return
	 */
	public boolean isKeyDownJustPressedSinceTimer() {
		boolean result=false;
		// Only S is checked here, unlike isKeyDownPressed, which also accepts the DOWN arrow.
		result = Gdx.input.isKeyPressed(Keys.S);
		if (!result && controller360 != null) {
			 result = controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_DOWN || controller360.getAxis(0) > PAD_SENSIBILITY;
		}
		if (!result) {
			timerDown = 0;
		} else {
			// Auto-repeat: while the direction is held, this returns true once and then false for
			// the next MAX_TIMER (10) calls. Holding it therefore fires on calls 1, 12, 23, and so
			// on. Releasing it resets the timer so the next press fires at once.
			if (timerDown > 0) {
				result = false;
				timerDown--;
			} else {
				timerDown = MAX_TIMER;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the up direction has just been pressed
	 * @return
	 */
	public boolean isKeyUpJustPressedSinceTimer() {
		boolean result=false;
		// Only Z is checked here, not the UP arrow.
		result = Gdx.input.isKeyPressed(Keys.Z);
		if (!result && controller360 != null) {
			 result = controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_UP || controller360.getAxis(0) < -PAD_SENSIBILITY;
		}
		if (!result) {
			timerUp = 0;
		} else {
			if (timerUp > 0) {
				result = false;
				timerUp--;
			} else {
				timerUp = MAX_TIMER;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the left direction has just been pressed
	 * @return
	 */
	public boolean isKeyLeftJustPressedSinceTimer() {
		boolean result=false;
		result =Gdx.input.isKeyPressed(Keys.Q) || Gdx.input.isKeyPressed(Keys.LEFT);
		if (!result && controller360 != null) {
			 result = controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_LEFT || controller360.getAxis(1) < -PAD_SENSIBILITY;
		}
		if (!result) {
			timerLeft = 0;
		} else {
			if (timerLeft > 0) {
				result = false;
				timerLeft--;
			} else {
				timerLeft = MAX_TIMER;
			}
		}
		return result;
	}

	/**
	 * Return true if the right direction has just been being pressed
	 * @return
	 */
	public boolean isKeyRightJustPressedSinceTimer() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.D) || Gdx.input.isKeyPressed(Keys.RIGHT);
		if (!result && controller360 != null) {
			 result = controller360.getPov(0)==XBox360Pad.BUTTON_DPAD_RIGHT || controller360.getAxis(1) > PAD_SENSIBILITY;
		}
		if (!result) {
			timerRight = 0;
		} else {
			if (timerRight > 0) {
				result = false;
				timerRight--;
			} else {
				timerRight = MAX_TIMER;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the escape button has just been pressed
	 * @return
	 */
	public boolean isKeyEscapeJustPressedSinceTimer() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.ESCAPE);
		if (!result && controller360 != null) {
			 result = controller360.getButton(7);
		}
		if (!result) {
			timerStart = 0;
		} else {
			if (timerStart > 0) {
				result = false;
				timerStart--;
			} else {
				timerStart = MAX_TIMER;
			}
		}
		return result;
	}
	
	/**
	 * Return true if the select button has just been pressed
	 * @return
	 */
	public boolean isKeyInfoJustPressedSinceTimer() {
		boolean result=false;
		result = Gdx.input.isKeyPressed(Keys.I);
		if (!result && controller360 != null) {
			 // Pad button 6 is treated as select.
			 result = controller360.getButton(6);
		}
		if (!result) {
			timerSelect = 0;
		} else {
			if (timerSelect > 0) {
				result = false;
				timerSelect--;
			} else {
				timerSelect = MAX_TIMER;
			}
		}
		return result;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Returns false for all the following InputProcessor methods since I don't care about them
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the left and right mouse buttons are consumed. Any other button returns false so
		// that it propagates.
		if (button == Buttons.LEFT) {
			leftClick = true;
			return true;
		} else if (button == Buttons.RIGHT) { 
			rightClick = true;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (button == Buttons.LEFT) {
			leftClick = false;
		} else if (button == Buttons.RIGHT) { 
			rightClick = false;
		}
		// The event is reported as handled for every button, even ones that were never tracked on
		// the way down.
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 v = new Vector3(screenX, screenY, 0);
        // Converts window pixels into world coordinates using the camera from the GameMenu passed
        // to the constructor.
        gameMenu.getCamera().unproject(v);
        // Shifts the origin by half the game size plus one cell. For example, world x 176 maps to
        // 176 - 160 - 16 = 0.
        mousePoint.setX((int)v.x - Constant.GAME_WIDTH/2 - Constant.GAME_CELL_SIZE);
        mousePoint.setY((int)v.y - Constant.GAME_HEIGHT/2 - Constant.GAME_CELL_SIZE);
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		Vector3 v = new Vector3(screenX, screenY, 0);
		gameMenu.getCamera().unproject(v);
        mousePoint.setX((int)v.x - Constant.GAME_WIDTH/2 - Constant.GAME_CELL_SIZE);
        mousePoint.setY((int)v.y - Constant.GAME_HEIGHT/2 - Constant.GAME_CELL_SIZE);
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/**
	 * Returns the mouse position
	 * @return
	 */
	public Point getMousePosition() { return mousePoint; }
	
	/**
	 * Returns the left click
	 * @return
	 */
	public boolean isLeftClick() { return leftClick; }
	
	/**
	 * Returns the right click
	 * @return
	 */
	public boolean isRightClick() { return rightClick; }

	/**
	 * Returns true if the controller and not the mouse is used
	 * @return
	 */
	public boolean hasController() {
		// Returns true only when an Xbox-named controller was found at construction. Controllers
		// plugged in later are never picked up.
		if (controller360 !=null) {
			return true;
		}
		return false;
	}
}
