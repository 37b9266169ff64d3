package game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.List;

import menu.CommandesMenu;
import menu.GameMenu;
import menu.GameOverMenu;
import menu.LevelSelectionMenu;
import menu.Menu;
import menu.ScoreMenu;
import menu.SplashScreenMenu;
import menu.TitleMenu;

/**
 * Implements the LibGDX adapter and manages the SpriteBatch and the different menus
 *
 */
public class MetalSimat extends ApplicationAdapter {
	private SpriteBatch batch;
	private SpriteBatch hudBatch;
	private Menu currentMenu;
	private int indexMapLevel = 1;

	private InputMS input;
	private ShapeRenderer shapeRenderer; 
	private List<Object[]> debugRectangleList;
	private boolean isDebug = false;
	private GameMenu gameMenu;
	
	@Override
	public void create () {
		batch = new SpriteBatch();
		hudBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		
		debugRectangleList = new ArrayList<Object[]>();
		// A 320x180 camera is shared by all three renderers, so world units equal game pixels.
		OrthographicCamera camera = new OrthographicCamera(Constant.GAME_WIDTH, Constant.GAME_HEIGHT);
		batch.setProjectionMatrix(camera.combined);
		hudBatch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		
		// This instance is passed to InputMS for mouse unprojection. That happens even when the
		// splash screen is shown first.
		gameMenu = new GameMenu(this);
		input = new InputMS(gameMenu);
		
		// Defines the game mode to start
		String isDeveloperProp = System.getProperty(Constant.DEVELOPER_MODE);
		// The developer mode skips the splash screen and starts straight in the game when the JVM
		// property named by DEVELOPER_MODE parses as true. The level is built anew once the input
		// exists, as the controls screen builds it.
		if (isDeveloperProp !=null && !isDeveloperProp.equals("") && Boolean.parseBoolean(isDeveloperProp)) {
			currentMenu = gameMenu;
			switchModeTo(Constant.GAME_LVL);
		} else {
			currentMenu = new SplashScreenMenu(this);
		}
		
		//Defines the debug mode
		isDebug = true;
	}

	@Override
	public void render () {
		// Each frame updates first and then clears and draws. An update may call switchModeTo, in
		// which case the new menu is rendered this frame.
		currentMenu.update(this);
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		currentMenu.render(this);	
	}
	
	@Override
	public void dispose () {
		batch.dispose();
		hudBatch.dispose();
		shapeRenderer.dispose();
	}
	
	/**
	 * Returns the batch
	 * @return
	 */
	public SpriteBatch getSpriteBatch() {
		return this.batch;
	}
	
	/**
	 * Returns the hudbatch
	 * @return
	 */
	public SpriteBatch getHudBatch() {
		return this.hudBatch;
	}
	
	/**
	 * Defines the new mode, give it a parameter and the menu changes
	 * @param mode
	 */
	public void switchModeTo(int mode) {
		// The outgoing menu is ended before the replacement is built. An unknown mode still ends
		// it and keeps the same object as current.
		currentMenu.end();
		switch (mode) {
		case Constant.GAME_TITLE:
			currentMenu = new TitleMenu(this);
			break;
		case Constant.GAME_LVLSELECTION:
			currentMenu = new LevelSelectionMenu(this);
			break;
		case Constant.GAME_LVL:
			currentMenu = new GameMenu(this);
			((GameMenu)currentMenu).initMusic(this);
			break;
		case Constant.GAME_WEAPONSELECTION:
			currentMenu = new CommandesMenu(this);
			break;
		case Constant.GAME_GAMEOVER:
			// Assumes the current menu is a GameMenu. Switching to game over from any other menu
			// throws ClassCastException.
			int score = ((GameMenu)currentMenu).getScore();
			int success = ((GameMenu)currentMenu).getSuccess();
			int malus = ((GameMenu)currentMenu).getMalus();
			boolean endGame = ((GameMenu)currentMenu).getGameHud().isAllObjectivePicked();
			long time = ((GameMenu)currentMenu).getTime();
			// Converts the stored time into a remaining-time value. For example, a stored 12000
			// gives (15000 - 12000) / 100 = 30.
			time = (15000L - time) / 100;
			currentMenu = new GameOverMenu(this, score, success, malus, endGame, time);
			break;
		case Constant.GAME_SCORES:
			currentMenu = new ScoreMenu(this);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the shaperenderer created for debugging
	 * @return
	 */
	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	/**
	 * Defines the shaperenderer created for debugging
	 * @param shapeRenderer
	 */
	public void setShapeRenderer(ShapeRenderer shapeRenderer) {
		this.shapeRenderer = shapeRenderer;
	}

	/**
	 * Returns the list of the rectangle of debug
	 * @return
	 */
	public List<Object[]> getDebugRectangleList() { return debugRectangleList; }

	/**
	 * Defines the list of the rectangle of debug
	 * @param debugRectangleList
	 */
	public void setDebugRectangleList(List<Object[]> debugRectangleList) { this.debugRectangleList = debugRectangleList; }
	
	/**
	 * defines the map level 
	 * @param indexMapLevel
	 */
	public void setIndexMapLevel(int indexMapLevel) { this.indexMapLevel = indexMapLevel; }
	
	/**
	 * Returns the actual map level 
	 * @return
	 */
	public int getIndexMapLevel() { return indexMapLevel; }
	
	/**
	 * Returns the inputMS 
	 * @return
	 */
	public InputMS getInput() { return input; }
	
	/**
	 * Return is the actual game is in debug mode
	 * @return
	 */
	public boolean isDebug() { return isDebug; }
}
