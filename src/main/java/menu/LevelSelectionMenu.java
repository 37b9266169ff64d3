/*
 * Shows a carousel of five level images: the selected one full size in the middle and its
 * neighbours squeezed into side slots, with a lock overlay on locked levels. Left and right wrap
 * the selection around the ends. Action1 or A starts an unlocked level by storing its index on the
 * game and switching to weapon selection, and Escape goes back to the title. Only level index 1
 * starts unlocked.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import game.Constant;
import game.MetalSimat;

public class LevelSelectionMenu extends Menu {
	
	private Texture background;
	private Texture levelBordure;
	private Texture levelBordure2;
	private Texture arrow;
	private Texture arrowSelec;
	private Texture arrow2;
	private Texture arrowSelec2;
	private Texture[] levels;
	private Texture levelLocked;
	
	private int indexLevel = 0;
	/**
	 * Last valid index into levels, used for wrapping in both render and update.
	 */
	private int maxLevel = 4;
	
	private boolean lockedLevels[];
	
	private Sound selecSound;
	private Sound gameSound;
	
	public LevelSelectionMenu(MetalSimat game) {
		super(game);
		background = new Texture("menus/choix_niveau.png");
		levelBordure = new Texture("menus/level_bordure.png");
		levelBordure2 = new Texture("menus/level_bordure2.png");
		arrow = new Texture("menus/arrow.png");
		arrowSelec = new Texture("menus/arrow_selec.png");
		arrow2 = new Texture("menus/arrow2.png");
		arrowSelec2 = new Texture("menus/arrow_selec2.png");
		levels = new Texture[5];
		levels[0] = new Texture("menus/level_01.png");
		levels[1] = new Texture("menus/level_02.png");
		levels[2] = new Texture("menus/level_03.png");
		levels[3] = new Texture("menus/level_04.png");
		levels[4] = new Texture("menus/level_05.png");
		
		lockedLevels = new boolean[levels.length];
		for (int i = 0; i < lockedLevels.length; i++) {
			lockedLevels[i] = true;
		}
		
		lockedLevels[1] = false;
		
		levelLocked = new Texture("menus/level_locked.png");
		
		this.selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
		this.gameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/game.wav"));
	}

	@Override
	public void render(MetalSimat game) {
		game.getHudBatch().begin();
		game.getHudBatch().draw(background,-160.0f,-90.0f);
		game.getHudBatch().draw(levels[indexLevel],-49.0f,-70.0f);
		
		//Draw lock
		if (lockedLevels[indexLevel]) {
			game.getHudBatch().draw(levelLocked, -49.0f,-70.0f);
		}
		
		//Draw level before
		int indexBefore = indexLevel - 1;
		if (indexBefore < 0) {
			indexBefore = maxLevel;
		}
		// The side previews are stretched into a 24 by 108 area, and the lock overlay uses the
		// same size so it covers them exactly.
		game.getHudBatch().draw(levels[indexBefore],-81.0f,-70.0f, 24.0f, 108.0f);
		if (lockedLevels[indexBefore]) {
			game.getHudBatch().draw(levelLocked, -81.0f,-70.0f, 24.0f,108.0f);
		}
		
		game.getHudBatch().draw(levelBordure,-82.0f,-70.0f);
		//Draw the first arrow 
		if (game.getInput().isKeyLeftPressed()) {
			game.getHudBatch().draw(arrowSelec,-128.0f,-14.0f);
		} else {
			game.getHudBatch().draw(arrow,-128.0f,-14.0f);
		}
		//Draw the 3rd level
		int indexAfter = indexLevel + 1;
		if (indexAfter > maxLevel) {
			indexAfter = 0;
		}
		game.getHudBatch().draw(levels[indexAfter],57.0f,-70.0f, 24.0f, 108.0f);
		if (lockedLevels[indexAfter]) {
			game.getHudBatch().draw(levelLocked, 57.0f,-70.0f, 24.0f,108.0f);
		}
		game.getHudBatch().draw(levelBordure2,54.0f,-70.0f);
		//Draw the second arrow
		if (game.getInput().isKeyRightPressed()) {
			game.getHudBatch().draw(arrowSelec2,96.0f,-14.0f);
		} else {
			game.getHudBatch().draw(arrow2,96.0f,-14.0f);
		}
		game.getHudBatch().end();
	}

	@Override
	public void update(MetalSimat game) {
		if (game.getInput().isKeyAction1JustPressed() || game.getInput().isKeyAJustPressed()) {
			// A locked level only plays the selection sound and stays on this menu.
			if (!lockedLevels[indexLevel]) {
				game.setIndexMapLevel(indexLevel);
				game.switchModeTo(Constant.GAME_WEAPONSELECTION);
				gameSound.play();
			} else {
				selecSound.play();
			}
		}
		if (game.getInput().isKeyLeftJustPressedSinceTimer()) {
			indexLevel--;
			if (indexLevel < 0) {
				indexLevel = maxLevel;
			}
			selecSound.play();
		}
		if (game.getInput().isKeyRightJustPressedSinceTimer()) {
			indexLevel++;
			if (indexLevel > maxLevel) {
				indexLevel = 0;
			}
			selecSound.play();
		}
		if (game.getInput().isKeyEscapeJustPressed()) {
			game.switchModeTo(Constant.GAME_TITLE);
			gameSound.play();
		}
		
	}

	public void next() {
	}


}
