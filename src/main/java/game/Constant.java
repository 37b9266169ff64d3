/*
 * Holds the game's shared constants: state codes, screen and cell sizes, mode names, level numbers
 * and enemy identifiers.
 */
package game;

/**
 * Contains the constants of the game
 *
 */
public class Constant {

	//Game states
	public static final int GAME_SPLASHSCREEN = 0;
	/**
	 * MetalSimat.switchModeTo builds a menu for codes 1 to 6; its switch has no case for
	 * GAME_SPLASHSCREEN.
	 */
	public static final int GAME_TITLE = 1;
	public static final int GAME_LVLSELECTION = 2;
	public static final int GAME_LVL = 3;
	public static final int GAME_WEAPONSELECTION = 4;
	public static final int GAME_GAMEOVER = 5;
	public static final int GAME_SCORES = 6;

	//Game information
	public static final int GAME_WIDTH = 320;
	/**
	 * These sizes set MetalSimat's camera. InputMS moves the unprojected mouse position back by
	 * half the screen plus one cell, so x 200 gives 200-160-16 = 24.
	 */
	public static final int GAME_HEIGHT = 180;
	public static final int GAME_CELL_SIZE = 16;

	//Game duration of the splashscreen
	public static final int SPLASH_DURATION = 80;	
	
	//Game modes
	public static final String DEVELOPER_MODE="developer";
	public static final String DEBUG_MODE="debug";

	//Levels 
	public static final int LEVEL_ECHAUFFEMENT = 1;
	/**
	 * Level numbers run 1 to 5, and MetalSimat's indexMapLevel starts at 1.
	 */
	public static final int LEVEL_OPEX_SAHARA = 2;
	public static final int LEVEL_OPEX_SAHARA_2 = 3;
	public static final int LEVEL_PROTOTYPE = 4;
	public static final int LEVEL_JUNGLE_TEST = 5;
	
	//Enemies
	public static final String ENEMY_SOLDIER_SHIELD = "soldierShield";
	public static final String ENEMY_SOLDIER_GRENADE = "soldierGrenade";
	public static final String ENEMY_SOLDIER_GUN = "soldierGun";
	public static final String ENEMY_SOLDIER_01 = "soldier01";
	public static final String ENEMY_ONEIL = "oneil";
	
	//Player
	public static final int TANK_MAX_ENERGY = 88;
	
	//Path to save scores
	public static final String LINK_TO_SCORES_FILE = "projetEM/scores.txt";
	
	//Debugging information
	public static final boolean DEBUG = false;
}
