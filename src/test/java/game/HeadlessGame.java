package game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs MetalSimat headless: a mocked GL whose shaders compile, a fixed frame time of 1/60 s and a
 * mocked keyboard whose keys the test presses.
 */
public class HeadlessGame {
	private static HeadlessApplication application;

	public final MetalSimat game = new MetalSimat();
	private final Set<Integer> held = new HashSet<Integer>();
	private final Set<Integer> justPressed = new HashSet<Integer>();

	public HeadlessGame() {
		// The application is built once per JVM and kept in a static field; each instance then
		// puts its own mocks in Gdx.
		if (application == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative interval keeps the backend from calling render, so frames run only when
			// frames is called.
			config.renderInterval = -1;
			application = new HeadlessApplication(new ApplicationAdapter() {}, config);
		}
		// A spy, so a test can verify the calls made on Gdx.app, such as exit.
		Gdx.app = spy(application);
		GL20 gl = mock(GL20.class);
		// ShaderProgram needs nonzero ids and a status of 1 written at index 0 of the buffer, or
		// it reports a failed compile or link.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Graphics graphics = mock(Graphics.class);
		// Every frame lasts exactly 1/60 s, so 60 frames stand for 1 s.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		// 960x540 is three times the 320x180 game, as in the desktop window.
		when(graphics.getWidth()).thenReturn(960);
		when(graphics.getHeight()).thenReturn(540);
		when(graphics.getGL20()).thenReturn(gl);
		Gdx.graphics = graphics;
		Input input = mock(Input.class);
		// Keys are read from held and justPressed, which frames empties after every frame.
		when(input.isKeyPressed(anyInt())).thenAnswer(inv -> held.contains(inv.getArgument(0)));
		when(input.isKeyJustPressed(anyInt())).thenAnswer(inv -> justPressed.contains(inv.getArgument(0)));
		Gdx.input = input;
	}

	/** Calls create, as the window does when it opens */
	public HeadlessGame create() {
		game.create();
		return this;
	}

	/** The menu on screen */
	public menu.Menu menu() {
		return field(game, "currentMenu");
	}

	/** Puts the menu on screen */
	public void show(menu.Menu menu) {
		setField(game, "currentMenu", menu);
	}

	/** Reads a private field, as far as the test needs to see it */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			// The search goes up the superclasses, so inherited private fields are found too.
			java.lang.reflect.Field f = declared(owner.getClass(), name);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Replaces a private field's value with a spy of it, and returns the spy */
	public static <T> T spyField(Object owner, String name) {
		T spy = spy((T) field(owner, name));
		// The spy takes the field's place, so the owner's later calls go through it and can be
		// verified.
		setField(owner, name, spy);
		return spy;
	}

	private static void setField(Object owner, String name, Object value) {
		try {
			declared(owner.getClass(), name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static java.lang.reflect.Field declared(Class<?> type, String name) throws NoSuchFieldException {
		try {
			java.lang.reflect.Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			if (type.getSuperclass() == null) {
				throw e;
			}
			return declared(type.getSuperclass(), name);
		}
	}

	/** Goes from the start through the menus to the level a player can start, its dialog closed */
	public menu.GameMenu toLevel() {
		// 160 frames end the splash screens. SPACE opens level selection, RIGHT and SPACE pick a
		// card, SPACE leaves the controls screen, and after 30 frames SPACE closes the dialog.
		create();
		frames(160);
		press(Keys.SPACE);
		press(Keys.RIGHT);
		press(Keys.SPACE);
		press(Keys.SPACE);
		frames(30);
		press(Keys.SPACE);
		return (menu.GameMenu) menu();
	}

	/** Renders n frames */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			// A key counts as just pressed only on its first frame, as on a real keyboard.
			justPressed.clear();
		}
	}

	/** Presses the key for one frame, then releases it for one */
	public void press(int key) {
		held.add(key);
		justPressed.add(key);
		frames(1);
		held.remove(key);
		// The release frame lets a menu see the key go up before a following press.
		frames(1);
	}

	/** Holds the key for n frames */
	public void hold(int key, int n) {
		held.add(key);
		// The key counts as just pressed on the first of the n frames only, and as held on all n.
		justPressed.add(key);
		frames(n);
		held.remove(key);
	}
}
