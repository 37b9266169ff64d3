/*
 * Runs one in-game level: the constructor picks a map from the game's stored level index, builds
 * the camera, sprite batches and entity lists, then calls one per-level init that places the hero,
 * entities and opening dialogue. Each update tick advances the world only when the pause menu,
 * info screen, dialogue box and map events all leave it free, and render draws the map layers and
 * actors back to front through three sprite batches and the shared shape renderer. The map, hero,
 * generator, entities and animations receive this object in their calls, and its public methods
 * let them add animations and entities, move the camera and change score, success and malus. New
 * entities and a map switch requested during a tick only take effect at the end of update.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

import game.Constant;
import game.InputMS;
import game.MetalSimat;

import gameMap.BadGuyGenerator;
import gameMap.DialBox;
import gameMap.Entity;
import gameMap.GameHud;
import gameMap.Heros;
import gameMap.MapEvent;
import gameMap.MapLevel;

import evleRen.DestroyableItem;
import evleRen.FriendlyRebel;
import evleRen.GameAnimation;
import evleRen.Helicopter;
import evleRen.HerosHuman;
import evleRen.HerosTank;
import evleRen.MapItem;
import evleRen.SilriaTruck;
import evleRen.Tarma;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameMenu extends Menu {

	private MapLevel level;
	private Heros heros;
	private Tarma tarma;

	private BadGuyGenerator badGuyGenerator;

	private SpriteBatch batch;
	private SpriteBatch hudBatch;
	private SpriteBatch backgroundBatch;
	private OrthographicCamera camera;

	/**
	 * Short-lived effects built by addAnimation; they keep updating during dialogue and map events
	 * but stop while the pause menu or the info screen is open.
	 */
	private List<GameAnimation> animationsList;
	/**
	 * Drawn before the hero, so the hero appears in front of these entities.
	 */
	private List<Entity> gameEntityList;
	/**
	 * Drawn after the hero and the enemy shots, so entities here, such as helicopters, cover both.
	 */
	private List<Entity> gameEntityTopList;
	/**
	 * Pending entities from addGameEntityList; they are merged into gameEntityList only after its
	 * iterator loop has finished, because adding to an ArrayList while iterating it makes the next
	 * iterator call throw ConcurrentModificationException.
	 */
	private List<Entity> tmpGameEntityList;
	/**
	 * While this list is non-empty only the events update, the level, hero, entities and spawner
	 * stay frozen, and isInPause reports true.
	 */
	private List<MapEvent> mapEventList;

	private GameHud gameHud;
	private int score;
	private int success;

	private ShapeRenderer shapeRenderer;
	/**
	 * Shared with the game object; each entry is {x, y, width, height, color}, cleared at the
	 * start of every update and drawn at the end of render, with a null color drawn white.
	 */
	private List<Object[]> debugRectangleList;

	/**
	 * Chooses which preloaded animation addAnimation uses; NONE matches no branch and adds
	 * nothing.
	 */
	public static enum AnimationType {
		SHOOT_COLLISION, SHOOT_TANK_COLLISION, BLOOD_COLLISION, NONE
	};

	private boolean isDebug = false;

	private int malus;

	private Texture shootAnimationTexture;
	private Texture computer;
	private Animation<TextureRegion> shootCollisionAnimation;
	private Animation<TextureRegion> shootTankCollisionAnimation;
	private Animation<TextureRegion> shootBloodCollisionAnimation;
	private Sound gameOverDiedSound;

	private boolean lvl2_hugeExplosion = false;
	private boolean lvl3_silriaTruck = false;
	private boolean lvl3_bossOneil = false;
	private boolean lvl3_bossOneilDie = false;
	private int lvl3_cptBossDie = 0;
	/**
	 * Set by goToNextMap() and consumed at the end of update, so the level swap never happens
	 * inside the entity loops.
	 */
	private boolean goToNextMap = false;

	/**
	 * Counts only unpaused world ticks and stops growing once it reaches 15000.
	 */
	private long time = 0;

	private DialBox dialbox;

	private InputMS input;

	private EscapeGameMenu escapeGameMenu;

	private Music mJungle01;

	/**
	 * Constructor
	 * 
	 */
	public GameMenu(MetalSimat game) {
		super(game);

		this.batch = game.getSpriteBatch();
		this.time = 0;
		this.camera = new OrthographicCamera(Constant.GAME_WIDTH, Constant.GAME_HEIGHT);
		// Moves the camera centre to (160, 90); render subtracts the same 160 from the camera x
		// when turning debug rectangles from map to screen coordinates.
		this.camera.translate(160, 90);
		game.getSpriteBatch().setProjectionMatrix(this.camera.combined);
		this.badGuyGenerator = new BadGuyGenerator();
		this.animationsList = new ArrayList<GameAnimation>();
		this.gameEntityList = new ArrayList<Entity>();
		this.gameEntityTopList = new ArrayList<Entity>();
		this.tmpGameEntityList = new ArrayList<Entity>();
		this.mapEventList = new ArrayList<MapEvent>();

		this.input = game.getInput();

		// Stored indices 0 and 1 are rewritten to 4 and 5 here. The init dispatch below reads the
		// index again, so it picks initLevel4 or initLevel5 for them. A restart from the pause menu
		// finds 5 stored and loads the same map again.
		if(game.getIndexMapLevel() == 0) {
			this.level = new MapLevel(game.getSpriteBatch(), "map04.tmx", Constant.LEVEL_PROTOTYPE, this);
			game.setIndexMapLevel(Constant.LEVEL_PROTOTYPE);
		} else if(game.getIndexMapLevel() == 1 || game.getIndexMapLevel() == Constant.LEVEL_JUNGLE_TEST) {
			this.level = new MapLevel(game.getSpriteBatch(), "maptest_dragon.tmx", Constant.LEVEL_JUNGLE_TEST, this);
			game.setIndexMapLevel(Constant.LEVEL_JUNGLE_TEST);
		}

		// Built before the per-level init so update and render can always query it.
		this.escapeGameMenu = new EscapeGameMenu(game);

		this.dialbox = new DialBox();

		this.hudBatch = new SpriteBatch();
		this.backgroundBatch = new SpriteBatch();
		// The HUD does not follow the camera
		Matrix4 uiMatrix = this.camera.combined.cpy();
		uiMatrix.setToOrtho2D(0, 0, Constant.GAME_WIDTH, Constant.GAME_HEIGHT);
		hudBatch.setProjectionMatrix(uiMatrix);
		backgroundBatch.setProjectionMatrix(uiMatrix);
		this.shapeRenderer = game.getShapeRenderer();
		// The shape renderer also gets the fixed UI matrix, which is why render shifts each debug
		// rectangle by the camera position itself.
		game.getShapeRenderer().setProjectionMatrix(uiMatrix);
		this.debugRectangleList = game.getDebugRectangleList();

		this.isDebug = game.isDebug();

		// Must run before any addAnimation call, since the enum variant reuses these animations.
		this.initRessources();

		this.score = 0;
		this.malus = 0;
		this.success = 0;
		this.gameHud = new GameHud();

		// Only initLevel3 creates its own MapLevel; the other inits work on the level chosen
		// above.
		if(game.getIndexMapLevel() == Constant.LEVEL_ECHAUFFEMENT)
			this.initLevel1();
		else if(game.getIndexMapLevel() == Constant.LEVEL_OPEX_SAHARA)
			this.initLevel2();
		else if(game.getIndexMapLevel() == Constant.LEVEL_OPEX_SAHARA_2)
			this.initLevel3();
		else if(game.getIndexMapLevel() == Constant.LEVEL_PROTOTYPE)
			this.initLevel4();
		else if(game.getIndexMapLevel() == Constant.LEVEL_JUNGLE_TEST)
			this.initLevel5();
	}

	/**
	 * Only the jungle test level gets music; it loops until end() disposes it.
	 */
	public void initMusic(MetalSimat game) {
		if(game.getIndexMapLevel() == Constant.LEVEL_JUNGLE_TEST) {
			mJungle01 = Gdx.audio.newMusic(Gdx.files.internal("music/jungle01.ogg"));
			mJungle01.setLooping(true);
			mJungle01.play();
		}
	}

	/**
	 * Slices three sprite sheets into frame arrays. Shot: 16x16 cells, ten frames of row 0 at 0.04
	 * s, 0.4 s in all. Tank: 64x128 cells, ten frames of row 0 then eleven of row 1, 21 frames at
	 * 0.05 s, 1.05 s. Blood: 48x48 cells, seven frames at 0.05 s, 0.35 s. The texture field is
	 * overwritten each time, so end() reaches each texture through its animation's first key frame
	 * instead.
	 */
	private void initRessources() {
		this.shootAnimationTexture = new Texture("animations/shoot01.png");
		TextureRegion[][] tmp = TextureRegion.split(this.shootAnimationTexture, 16, 16);
		TextureRegion[] shootAnimationFrames = new TextureRegion[10];
		for(int i = 0; i < 10; i++) {
			shootAnimationFrames[i] = tmp[0][i];
		}
		this.shootCollisionAnimation = new Animation(0.04f, shootAnimationFrames);

		this.shootAnimationTexture = new Texture("animations/shootTank.png");
		TextureRegion[][] tmpTank = TextureRegion.split(this.shootAnimationTexture, 64, 128);
		TextureRegion[] shootTankAnimationFrames = new TextureRegion[21];
		for(int i = 0; i < 10; i++) {
			shootTankAnimationFrames[i] = tmpTank[0][i];
		}
		for(int i = 0; i < 11; i++) {
			shootTankAnimationFrames[10 + i] = tmpTank[1][i];
		}
		this.shootTankCollisionAnimation = new Animation(0.05f, shootTankAnimationFrames);

		this.shootAnimationTexture = new Texture("animations/blood.png");
		TextureRegion[][] tmpBlood = TextureRegion.split(this.shootAnimationTexture, 48, 48);
		TextureRegion[] shootBloodAnimationFrames = new TextureRegion[7];
		for(int i = 0; i < 7; i++) {
			shootBloodAnimationFrames[i] = tmpBlood[0][i];
		}
		this.shootBloodCollisionAnimation = new Animation(0.050f,
				shootBloodAnimationFrames);

		this.gameOverDiedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/died.wav"));
	}

	/**
	 * Rendu du GameMenu.
	 * 	
	 */
	@Override
	public void render(MetalSimat game) {

		// Rafraichissement de l'écran
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); 

		// Back-to-front order: fixed background, back map layers, spawns, middle layers, map
		// objects, entities, hero, enemy shots, top entities, animations, events, floating scores,
		// front layers, fog, then HUD, pause menu and dialogue. The map layer calls that take the
		// camera run between batch blocks, with no batch of this class open.
		this.backgroundBatch.begin();
		this.level.renderBackground(this);
		this.backgroundBatch.end();
		this.level.renderBack(this.camera);
		game.getSpriteBatch().begin();
		// The computer texture is loaded only by initLevel2 and drawn only on that level, at map
		// position (2085, 70) through the camera batch.
		if(game.getIndexMapLevel() == Constant.LEVEL_OPEX_SAHARA)
			this.batch.draw(this.computer, 2085, 70);
		// SPAWN
		this.badGuyGenerator.render(this);

		game.getSpriteBatch().end();
		this.backgroundBatch.begin();
		this.level.renderMidle(this.camera);
		this.backgroundBatch.end();
		game.getSpriteBatch().begin();
		this.level.renderMapObject(this);


		for(Entity e : this.gameEntityList) {
			e.render(this);
		}
		this.heros.render(this);
		this.badGuyGenerator.renderShoot(this);
		for(Entity e : this.gameEntityTopList) {
			e.render(this);
		}
		for(GameAnimation anim : this.animationsList) {
			anim.render(this);
		}
		for(MapEvent mp : this.mapEventList) {
			mp.render(this);
		}
		// Floating score texts use the world batch, so they scroll with the map, unlike the rest
		// of the HUD drawn below.
		this.gameHud.renderScores(this);

		game.getSpriteBatch().end();
		this.level.renderFront(this.camera);

		this.backgroundBatch.begin();
		this.level.renderFog(this);
		this.backgroundBatch.end();

		this.hudBatch.begin();
		this.gameHud.render(this);
		// The pause menu and dialogue are drawn after the HUD in the same batch, so they appear
		// over it.
		this.escapeGameMenu.render(this);
		this.dialbox.render(this);
		this.hudBatch.end();

		// With auto shape type, begin() without a type opens line mode, so rect draws outlines.
		this.shapeRenderer.setAutoShapeType(true);
		this.shapeRenderer.begin();
		for(Object[] rectangle : this.debugRectangleList) {
			// Map coordinates to screen coordinates
			float tmpX = ((Float) rectangle[0]) - (this.camera.position.x - 160);
			Color color = rectangle[4] != null ? (Color) rectangle[4] : Color.WHITE;
			this.shapeRenderer.rect(tmpX, (Float) rectangle[1],
					(Float) rectangle[2], (Float) rectangle[3],
					color, color, color, color);
		}
		this.shapeRenderer.end();
	}

	/**
	 * Mise à jour des données du GameMenu.
	 *  
	 */
	@Override
	public void update(MetalSimat game) {

		// Emptied every tick so the rectangles drawn by render are only those added during this
		// update.
		this.debugRectangleList.clear();

		// Priority runs from pause menu, then info screen, then dialogue, then map events, then
		// normal play; only the first open one advances.
		if(this.escapeGameMenu.isActive()) {
			this.escapeGameMenu.update(game);
		} else if(!this.gameHud.isInfoActive()) {
			if(!this.dialbox.isActive()) {
				if(!this.mapEventList.isEmpty()) {
					this.gameHud.update(this);
					// Iterator removal lets each event drop itself during the loop.
					for(Iterator<MapEvent> it = this.mapEventList.iterator(); it.hasNext();) {
						MapEvent e = it.next();
						e.update(this);
						if(e.isDestroy()) {
							it.remove();
						}
					}
				} else {
					if(this.time < 15000)
						this.time++;
					// World order per tick: map, hero, entities, top entities, then the spawner.
					this.level.update(this);
					this.heros.update(this);
					for(Iterator<Entity> it = this.gameEntityList.iterator(); it.hasNext();) {
						Entity e = it.next();
						e.update(this);
						if(e.isDestroy()) {
							it.remove();
						}
					}
					for(Iterator<Entity> it = this.gameEntityTopList.iterator(); it.hasNext();) {
						Entity e = it.next();
						e.update(this);
						if(e.isDestroy()) {
							it.remove();
						}
					}
					this.badGuyGenerator.update(this);
				}
			} else {
				this.dialbox.update(this);
			}
			for(Iterator<GameAnimation> it = this.animationsList.iterator(); it.hasNext();) {
				GameAnimation anim = it.next();
				anim.update(this);
				if(anim.isDestroy())
					it.remove();
			}
		}
		// Runs on every tick, including under the pause menu or info screen, so HUD transitions
		// keep moving.
		this.gameHud.update(this);

		// Toggles are read after the updates, so a press changes what runs only from the next tick
		// on.
		if(game.getInput().isKeyEscapeJustPressedSinceTimer()) {
			this.escapeGameMenu.setActive(!this.escapeGameMenu.isActive());
		}
		if(game.getInput().isKeyInfoJustPressedSinceTimer()) {
			this.gameHud.setInfoActive(!this.gameHud.isInfoActive());
		}

		// Rebuilds the camera matrices after any translate made during this tick.
		this.camera.update();

		// GAME OVER?
		if((this.heros.getCurrentLife() <= 0 || this.gameHud.isAllObjectivePicked()) && this.gameHud.isTransitionFinish()) {
			game.switchModeTo(Constant.GAME_GAMEOVER);
			this.gameOverDiedSound.play();
		}

		// ACTIVATION RES GAME ENTITY
		if(!this.tmpGameEntityList.isEmpty()) {
			this.gameEntityList.addAll(this.tmpGameEntityList);
			this.tmpGameEntityList.clear();
		}

		// The stored index rises by one, but goToSecondPart always loads the level 3 setup,
		// whatever the new index is.
		if(this.goToNextMap) {
			this.goToNextMap = false;
			game.setIndexMapLevel(game.getIndexMapLevel() + 1);
			this.goToSecondPart();
		}
	}

	public SpriteBatch getSpriteBatch() {
		return this.batch;
	}

	public SpriteBatch getHudSpriteBatch() {
		return this.hudBatch;
	}

	public SpriteBatch getBackgroundSpriteBatch() {
		return this.backgroundBatch;
	}

	/**
	 * The move reaches the camera matrices at the camera.update() near the end of update.
	 */
	public void translate(int dx, int dy) {
		this.camera.translate(dx, dy);
	}

	public Heros getHeros() {
		return this.heros;
	}

	public MapLevel getLevel() {
		return this.level;
	}

	public BadGuyGenerator getBadGuyGenerator() {
		return this.badGuyGenerator;
	}

	public DialBox getDialbox() {
		return this.dialbox;
	}

	/**
	 * The tank impact is raised by 64, half its 128-pixel frame height; every variant uses
	 * rotation 0.
	 */
	public void addAnimation(int x, int y, AnimationType type, boolean flip) {
		if(type == AnimationType.SHOOT_COLLISION) {
			this.animationsList.add(new GameAnimation(x, y, this.shootCollisionAnimation, flip, 0));
		} else if(type == AnimationType.SHOOT_TANK_COLLISION) {
			this.animationsList.add(new GameAnimation(x, y + 64, this.shootTankCollisionAnimation,
					flip, 0));
		} else if(type == AnimationType.BLOOD_COLLISION) {
			this.animationsList.add(new GameAnimation(x, y, this.shootBloodCollisionAnimation,
					flip, 0));
		}
	}

	/**
	 * Takes any caller-made animation and a rotation, unlike the enum variant.
	 */
	public void addAnimation(int x, int y, Animation animation, boolean flip, int rotation) {
		this.animationsList.add(new GameAnimation(x, y, animation, flip, rotation));
	}

	/**
	 * Level 1 places five jars; the first sits at the same spot as the success item and is given
	 * that item, and automatic enemy creation is switched on.
	 */
	private void initLevel1() {
		this.heros = new HerosHuman(160, 32);

		Texture sucessTexture = new Texture("success/itemOnMap2.png");
		MapItem succes1 = new MapItem(320, 32, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_SIMAT);
		DestroyableItem jar1 = new DestroyableItem(320, 32, succes1);
		DestroyableItem jar2 = new DestroyableItem(370, 32);
		DestroyableItem jar3 = new DestroyableItem(420, 82);
		DestroyableItem jar4 = new DestroyableItem(520, 32);
		DestroyableItem jar5 = new DestroyableItem(620, 32);
		this.gameEntityList.add(jar1);
		this.gameEntityList.add(jar2);
		this.gameEntityList.add(jar3);
		this.gameEntityList.add(jar4);
		this.gameEntityList.add(jar5);

		this.badGuyGenerator.setAutoCreateBadGuy(true);
	}

	private void initLevel2() {
		String[] lvl2Contents = new String[3];
		DialBox.CHARACTER[] charas = new DialBox.CHARACTER[3];
		lvl2Contents[0] = "J'en ai marre de ce d\u00c3\u00a9sert Capitaine, \u00c3\u00a7a fait des heures qu'on est dans cette carcasse!";
		lvl2Contents[1] = "On aurait du atteindre notre base il y a longtemps d\u00c3\u00a9j\u00c3\u00a0 ...";
		lvl2Contents[2] = "Courage Lieutenant, le GPS indique que l'on ne devrait plus \u00c3\u00aatre tr\u00c3\u00a8s loin!";
		charas[0] = DialBox.CHARACTER.LEBLANC;
		charas[1] = DialBox.CHARACTER.LEBLANC;
		charas[2] = DialBox.CHARACTER.YOU;
		// Activated first, so the level opens with three dialogue lines before the world starts
		// updating.
		this.dialbox.activate(lvl2Contents, charas);

		// Added to both the hero x and the camera shift, so moving the start point keeps the view
		// aligned with the hero.
		int debugDecal = 0;

		this.heros = new HerosTank(160 + debugDecal, 64);
		this.badGuyGenerator.setAutoCreateBadGuy(false);

		FriendlyRebel friendlyRebel = new FriendlyRebel(2125, 65, FriendlyRebel.TYPE.VERT);
		this.gameEntityList.add(friendlyRebel);
		this.computer = new Texture("miscellaneous/computer.png");

		this.camera.translate(80 + debugDecal, 0);

		Helicopter helico = new Helicopter(3600);
		this.gameEntityTopList.add(helico);

		Texture sucessTexture = new Texture("success/itemOnMap2.png");
		this.gameEntityList.add(new MapItem(380, 52, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_SIMAT));
		this.gameEntityList.add(new MapItem(2250, 122, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_MAINT));

		MapItem succesAppro = new MapItem(3440, 52, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_APPRO);
		DestroyableItem jarAppro = new DestroyableItem(3440, 42, succesAppro);
		this.gameEntityList.add(jarAppro);
		FriendlyRebel friendlyRebel2 = new FriendlyRebel(3330, 64, FriendlyRebel.TYPE.ROUGE);
		this.gameEntityList.add(friendlyRebel2);
		MapItem collectibleCanon = new MapItem(3350, 34, new Texture("miscellaneous/canon.png"),
				MapItem.ITEM_TYPE.COLLECTIBLE, DialBox.ITEM_KEY.CANON);
		this.gameEntityList.add(collectibleCanon);

		int[] newLayersBack = new int[1];
		newLayersBack[0] = 0;
		// Restricts the back layers drawn for this map to layer 0.
		this.level.setBackLayersIndex(newLayersBack);
	}

	/**
	 * Clears the entity list, map events and bad guys, but the top-entity list, pending entities
	 * and animations carry over into this level.
	 */
	private void initLevel3() {
		this.gameEntityList.clear();
		this.mapEventList.clear();
		this.badGuyGenerator.clearBadGuyList();

		this.level = new MapLevel(getSpriteBatch(), "map03.tmx", Constant.LEVEL_OPEX_SAHARA_2, this);

		this.heros = new HerosHuman(98, 48);
		Helicopter helico = new Helicopter(96);
		// The hero is assigned before the helicopter receives this, so depositHeros can reach the
		// new hero.
		helico.depositHeros(this);
		this.gameEntityTopList.add(helico);

		SilriaTruck truck = new SilriaTruck(239, 72);
		this.gameEntityList.add(truck);

		Texture sucessTexture = new Texture("success/itemOnMap2.png");
		this.gameEntityList.add(new MapItem(280, 42, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_SILRIA));
		this.gameEntityList.add(new MapItem(480, 42, sucessTexture, MapItem.ITEM_TYPE.SUCESS,
				DialBox.ITEM_KEY.SUCCES_MAPS));

		// Turns on objectives, which feed the all-objectives-picked test in the game-over check.
		getGameHud().setObjectivesActive(true);

		this.badGuyGenerator.setAutoCreateBadGuy(false);

	}

	/**
	 * The camera is updated at once so its matrices match the offset before the first tick.
	 */
	private void initLevel4() {

		this.heros = new HerosHuman(176, 96);
		this.camera.translate(16,16);
		this.camera.update();

		this.badGuyGenerator.setAutoCreateBadGuy(false);
	}

	public void initLevel5() {

		this.heros = new HerosHuman(176, 96);
		this.camera.translate(16,20);
		this.camera.update();

		String[] contents = new String[1];
		contents[0] = "MAP PROTOTYPE V1.0";
		// A single-line dialogue, so this level starts with the world paused until it closes.
		this.dialbox.activate(contents);

		this.badGuyGenerator.setAutoCreateBadGuy(false);
	}

	/**
	 * A fresh camera drops every earlier translation and is reapplied to the world batch; the HUD,
	 * background and shape renderer keep their fixed UI matrix.
	 */
	private void goToSecondPart() {

		this.camera = new OrthographicCamera(Constant.GAME_WIDTH, Constant.GAME_HEIGHT);
		this.camera.translate(160, 90);
		getSpriteBatch().setProjectionMatrix(this.camera.combined);
		initLevel3();
	}

	/**
	 * Only raises the flag; the swap happens at the end of the current update.
	 */
	public void goToNextMap() {
		this.goToNextMap = true;
	}

	public void setHeros(Heros h) {
		this.heros = h;
	}

	public InputMS getInput() {
		return this.input;
	}

	/**
	 * Releases what the level loaded for itself. The game's shared batch and shape renderer stay,
	 * and so does the died sound, which plays once the game over screen is set.
	 */
	@Override
	public void end() {
		// Releases the hero, both owned batches, the three animation textures, music if loaded,
		// dialogue and spawner resources.
		this.heros.end();
		this.hudBatch.dispose();
		this.backgroundBatch.dispose();
		this.shootCollisionAnimation.getKeyFrame(0).getTexture().dispose();
		this.shootTankCollisionAnimation.getKeyFrame(0).getTexture().dispose();
		this.shootBloodCollisionAnimation.getKeyFrame(0).getTexture().dispose();
		if(this.mJungle01 != null)
			this.mJungle01.dispose();
		this.dialbox.dispose();
		this.badGuyGenerator.dispose();
	}

	public void setScore(int newScore) {
		this.score = newScore;
	}

	/**
	 * Also shows the gain at the entity position; for example inc 100 at (50, 40) adds 100 and
	 * shows "+100" there.
	 */
	public void incScore(int inc, int eX, int eY) {
		this.score += inc;
		this.gameHud.addScore(eX, eY, "+" + inc);
	}

	public int getScore() {
		return this.score;
	}

	public int getSuccess() {
		return this.success;
	}

	public void incSucess(int inc) {
		this.success += inc;
	}

	public int getMalus() {
		return this.malus;
	}

	public void incMalus(int inc) {
		this.malus += inc;
	}

	/**
	 * True while the pause menu, dialogue or any map event is active; the info screen does not
	 * count.
	 */
	public boolean isInPause() {
		if(!this.escapeGameMenu.isActive() && !this.dialbox.isActive() && this.mapEventList.isEmpty())
			return false;
		return true;
	}

	public Tarma getTarma() {
		return this.tarma;
	}

	/**
	 * The contains check stops the same Tarma from being added twice; it is added directly, not
	 * through the pending list.
	 */
	public void setTarma(Tarma tarma) {
		this.tarma = tarma;
		if(!this.gameEntityList.contains(tarma)) {
			this.gameEntityList.add(tarma);
		}
	}

	public GameHud getGameHud() {
		return this.gameHud;
	}

	public void setGameHud(GameHud gameHud) {
		this.gameHud = gameHud;
	}

	public boolean isDebug() {
		return isDebug;
	}

	/**
	 * Does nothing outside debug mode; rectangles are cleared at the next update.
	 */
	public void addDebugRectangle(float x, float y, float width, float height, Color color) {
		if(this.isDebug) {
			if(this.debugRectangleList == null) {
				this.debugRectangleList = new ArrayList<Object[]>();
			}
			this.debugRectangleList.add(new Object[]{x, y, width, height, color});
		}
	}

	/**
	 * The entity joins gameEntityList only at the end of the current update call.
	 */
	public void addGameEntityList(Entity e) {
		this.tmpGameEntityList.add(e);
	}

	public long getTime() {
		return this.time;
	}

	public Camera getCamera() {
		return camera;
	}

}
