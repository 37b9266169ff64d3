/*
 * Drives the player's tank. Each update regains or spends energy, advances the tank's shots and
 * rebuilds four collision points, then reads input, while render draws the frame for the current
 * status. Input either fires a shot, which holds status SHOOT until the recoil animation ends, or
 * moves the tank: the tank is snapped to the ground and tilted by the ground height 16 px ahead.
 * All animations share stateTime, and each shot resets it so the recoil starts at frame 0.
 * Textures and sounds are loaded by the constructor and released by end.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import game.Constant;

import gameMap.Entity;
import gameMap.Heros;
import gameMap.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import menu.GameMenu;

/**
 * Tank
 */
public class HerosTank extends Heros {

	private Texture texture;
	private Texture textureShoot;
	private Texture textureProjectil;
	private Texture tankDust;

	private TextureRegion tankProjectilTextureRegion;

	/**
	 * Idle, walk and recoil frames come from rows 0, 1 and 5 of the 80x60 tank sheet; the muzzle
	 * flash and dust animations are handed to the game to play at a point.
	 */
	private Animation<TextureRegion> hidleAnimation, walkAnimation, shootAnimation, projectilShootAnimation, dustAnimation;
	private TextureRegion currentFrame;
	//-1 left, 1 right
	private int position = 1; 

	private static final int CELL_WIDTH = 80;
	private static final int CELL_HEIGHT = 60;

	private List<HerosShoot> shootList;
	private Sound shootSound;
	private Sound moveSound;
	/**
	 * Id of the engine loop started in initRessources; its volume is 0.5 when still, 0.8 when
	 * walking and 1.1 when boosting.
	 */
	private Long moveSoundId;
	/**
	 * Ground height difference 16 px ahead of x, used as the draw angle, as an offset to the
	 * shot's start point and, tripled, as the muzzle flash angle.
	 */
	private int rotation = 0;
	private int energy = 0;
	/**
	 * True while right and LB are held with enough energy; it stops walking regen and triggers
	 * dust puffs.
	 */
	private boolean boost = false;
	//time period elapsed
	private float stateTime;
	private int tankSoundCpt = 0;
	/**
	 * Counts right moves so that their parity alternates the step size.
	 */
	private int cptMove = 0;

	/**
	 * Green and blue level of the draw tint: isTouch sets it to 0 and render adds 0.05 per frame,
	 * so the red tint fades in about 20 frames.
	 */
	private float colorAfterHit = 1;

	public HerosTank(int x, int y){
		super(x, y);
		statut = Entity.Statut.HIDLE;
		initRessources();
		position = 1;
		shootList = new ArrayList<HerosShoot>();
		// Block points sit half of entityWidth from the centre, so 30 gives a 30x30 square.
		entityWidth = 30;
		rotation = 0;
		setMaxLife(10);
		setCurrentLife(getMaxLife());
		type = Heros.TYPE.TANK;		
		energy = Constant.TANK_MAX_ENERGY;
	}

	public void initRessources(){
		texture = new Texture("characters/tank.png");
		textureShoot = new Texture("weapons/tank_shoot.png");
		textureProjectil = new Texture("weapons/tank_projectil.png");
		tankDust = new Texture("animations/tankDust.png");

		TextureRegion[][] tmp = TextureRegion.split(texture, CELL_WIDTH, CELL_HEIGHT);
		TextureRegion[][] tmpShoot = TextureRegion.split(textureShoot, 48, 48);
		TextureRegion[][] tmpProjectil = TextureRegion.split(textureProjectil, 32, 16);
		TextureRegion[][] tmpDust = TextureRegion.split(tankDust, 32, 32);

		TextureRegion[] hidleFrames = new TextureRegion[2];
		for (int i = 0; i < 2; i++)
			hidleFrames[i] = tmp[0][i];
		hidleAnimation = new Animation(0.2f, hidleFrames); 

		TextureRegion[] walkFrames = new TextureRegion[6];
		for (int i = 0; i < 6; i++)
			walkFrames[i] = tmp[1][i];
		walkAnimation = new Animation(0.18f, walkFrames);

		TextureRegion[] shootFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++)
			shootFrames[i] = tmp[5][i];
		shootAnimation = new Animation(0.14f, shootFrames);
		// NORMAL mode lets isAnimationFinished report the end, which update uses to leave SHOOT
		// after 4 × 0.14 = 0.56 s.
		shootAnimation.setPlayMode(Animation.PlayMode.NORMAL);

		// The muzzle flash spans two rows of the 48x48 sheet: ten frames from row 0, then six from
		// row 1, each shown for 0.06 s.
		TextureRegion[] shootAnimationFrames = new TextureRegion[16];
		for (int i = 0; i < 10; i++)
			shootAnimationFrames[i] = tmpShoot[0][i];
		for (int i = 0; i < 6; i++)
			shootAnimationFrames[10+i] = tmpShoot[1][i];
		projectilShootAnimation = new Animation(0.06f, shootAnimationFrames);
		projectilShootAnimation.setPlayMode(Animation.PlayMode.NORMAL);
		
		tankProjectilTextureRegion = tmpProjectil[0][0];

		TextureRegion[] tankDustFrames = new TextureRegion[11];
		for (int i = 0; i < 11; i++)
			tankDustFrames[i] = tmpDust[0][i];
		dustAnimation = new Animation(0.05f, tankDustFrames);
		dustAnimation.setPlayMode(Animation.PlayMode.NORMAL);

		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/tank_shoot.mp3"));
		moveSound = Gdx.audio.newSound(Gdx.files.internal("sounds/tank.mp3"));
		// The engine loop starts at load time and runs until end stops it; its id is kept so the
		// volume can change.
		moveSoundId = moveSound.loop();
		moveSound.setVolume(moveSoundId, 0.5f);
	}

	@Override
	public void render(GameMenu game){
		//debug
		int decalX = 0;
		int decalY = 0;

		if (statut == Entity.Statut.HIDLE){
			currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
		} else if (statut == Entity.Statut.WALK)
			currentFrame = walkAnimation.getKeyFrame(stateTime, true);
		else if (statut == Entity.Statut.SHOOT)
			currentFrame = shootAnimation.getKeyFrame(stateTime, true);

		// Flipping changes the shared regions in place, so the current flip state is checked first
		// and a frame is flipped only when the facing differs; right-facing uses flipped frames.
		if (currentFrame != null) {
			if (position == 1 && !currentFrame.isFlipX())
				currentFrame.flip(true, false);
			else if (position == -1 && currentFrame.isFlipX())
				currentFrame.flip(true, false);

			if (colorAfterHit < 1){
				game.getSpriteBatch().setColor(1, colorAfterHit, colorAfterHit, 1);
				// Centred on x, y; with origin 0,0 the rotation turns the sprite about its
				// lower-left corner.
				game.getSpriteBatch().draw(currentFrame, x - (CELL_WIDTH/2) + decalX, y - (CELL_HEIGHT/2) + decalY, 0, 0, CELL_WIDTH, CELL_HEIGHT, 1, 1, rotation);
				game.getSpriteBatch().setColor(1,1,1,1);
				colorAfterHit += 0.05f;
			}
			else {
				game.getSpriteBatch().draw(currentFrame, x - (CELL_WIDTH/2) + decalX, y - (CELL_HEIGHT/2) + decalY, 0, 0, CELL_WIDTH, CELL_HEIGHT, 1, 1, rotation);

			}
		}
		
		for (HerosShoot shoot : shootList)
			shoot.render(game);

		stateTime += Gdx.graphics.getDeltaTime();		
	}

	@Override
	public void update(GameMenu game){

		// Leaving SHOOT before controls lets the same update accept input again.
		if (statut == Entity.Statut.SHOOT && shootAnimation.isAnimationFinished(stateTime))
			setStatut(Entity.Statut.HIDLE);

		// Energy is capped at TANK_MAX_ENERGY (88): idle regains 2 per update, except 1 at 87 so it
		// never passes the cap; walking without boost regains 1.
		if (statut == Entity.Statut.HIDLE && energy < Constant.TANK_MAX_ENERGY){
			if (energy+1 < Constant.TANK_MAX_ENERGY)
				energy += 2;
			else
				energy ++;
		}
		else if (statut == Entity.Statut.WALK && energy < Constant.TANK_MAX_ENERGY && !boost)
				energy ++;

		if (tankSoundCpt > 0)
			tankSoundCpt --;

		// The iterator allows destroyed shots to be removed during the loop; the remaining shots
		// are updated.
		for (Iterator<HerosShoot> it = shootList.iterator(); it.hasNext();){
			HerosShoot shoot = it.next();
			
			if (shoot.isDestroy())
				it.remove();
			else
				shoot.update(game);
		}

		// A boosted step costs 2 energy, so a puff shows only when energy lands exactly on one of
		// these even values.
		if (boost && (energy == 42 || energy == 30 || energy == 20 || energy == 4))
			game.addAnimation(x - 22, y - 12, dustAnimation, false, 0); 

		//define block point
		blockPoints.clear();
		// Rebuilt before controls so that isBlocked tests the current position.
		blockPoints.add(new Point(x + entityWidth/2, y - entityWidth/2));
		blockPoints.add(new Point(x + entityWidth/2, y + entityWidth/2));
		blockPoints.add(new Point(x - entityWidth/2, y - entityWidth/2));
		blockPoints.add(new Point(x - entityWidth/2, y + entityWidth/2));

		//make controls action
		controls(game);
	}

	/**
	 * Called only outside SHOOT; zeroing stateTime restarts the recoil, which update uses to
	 * return to HIDLE.
	 */
	private void shoot(GameMenu game){
		stateTime = 0;
		setStatut(Entity.Statut.SHOOT);

		shootSound.play();
		// Facing right on a downward slope, both coordinates shift by the negative rotation; e.g.
		// rotation -3 gives (x+37, y+21).
		int xx = (x+ 40);
		int yy = (y+ 24);
		if (position == 1){
			if (rotation < 0){
				yy += rotation;
				xx += rotation;
			}
		}

		boolean flip = true;
		// Facing left moves the muzzle 80 px back to x-40 and lowers it by twice the rotation;
		// e.g. rotation 3 gives yy = y+24-6 = y+18.
		if (position == -1){
			flip = false;
			xx = xx - 80; 
			if (rotation < 0)
				yy -= 2*rotation;
			else if (rotation > 0)
				yy -= 2*rotation;
		}
		game.addAnimation(xx, yy, projectilShootAnimation, flip, 3*rotation);

		HerosShoot shoot = new HerosShoot(xx, yy, position, -7.0f / 1000.0f, 1.0f, 0.0f, tankProjectilTextureRegion, GameMenu.AnimationType.SHOOT_TANK_COLLISION);
		// Shots stay in shootList so update and render drive them until they report destroyed.
		shootList.add(shoot);
	}

	private void controls(GameMenu game) {
		int dx = 0;
		int dy = 0;

		// Input is ignored in SHOOT; fire takes priority over right, and right over left.
		if (!onShoot()){
			if (game.getInput().isKeyAction1JustPressed()){
				//shoot 
				shoot(game);
			}
			else if (game.getInput().isKeyRightPressed() && (statut != Entity.Statut.LOWER && statut != Entity.Statut.TOP)) {
				/*Vitesse 2 - pas 1 on gauche*/
				// Every other update moves 2 px and the next 1 px.
				if (cptMove++ % 2 == 0)
					dx += 2;
				else
					dx += 1;
				// Boost needs at least 2 energy, spends 2 and adds 1 px, so a boosted step is 3 or
				// 2 px.
				if (game.getInput().isKeyLBPressed() && energy > 1){
					energy -= 2;
					dx ++;
					boost = true;
				} else boost = false;
				position = 1;
			}
			else if (game.getInput().isKeyLeftPressed() && (statut != Entity.Statut.LOWER && statut != Entity.Statut.TOP)) {
				dx --;
			}
		}

		if (dx != 0 || dy != 0) {
			// The whole step is refused if any block point offset by dx is blocked.
			if (!game.getLevel().isBlocked(blockPoints, dx, dy)) {
				if (statut == Entity.Statut.HIDLE){
					setStatut(Entity.Statut.WALK);
				}
				x += dx;
				game.translate(dx, dy);
				// Centre sits half a cell above the ground at the new x; e.g. ground 100 here and
				// 104 ahead gives y 130 and rotation 4.
				y = game.getLevel().getGroundY(x, y) + (CELL_HEIGHT/2);
				int ddy = game.getLevel().getGroundY(x+16, y) + (CELL_HEIGHT/2);
				rotation = ddy - y;
				if (!boost)
					moveSound.setVolume(moveSoundId, 0.8f);
				else
					moveSound.setVolume(moveSoundId, 1.1f);
				
			}
		} else 
			if (statut == Entity.Statut.WALK){
				// With no movement, WALK returns to HIDLE and the engine goes back to idle volume.
				moveSound.setVolume(moveSoundId, 0.5f);
				setStatut(Entity.Statut.HIDLE);
			}
	}

	@Override
	public int getFeetY() {
		// MapItem compares this with its own y to decide a pickup.
		return y - 22;
	}

	@Override
	public boolean onShoot() {
		if (statut == Entity.Statut.SHOOT)
			return true;
		return false;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public boolean isTouch(GameMenu game, Point collision){

		// Hit box is 2·entityWidth wide and entityWidth high around the centre, 60x30 for width
		// 30.
		Rectangle rect = new Rectangle(x - entityWidth, y-entityWidth/2, entityWidth*2, entityWidth);
		
		boolean isShoot = rect.contains(collision.getX(), collision.getY());
		if (isShoot){
			// Each hit costs half a life point, floored at 0, restarts the red fade and adds one
			// malus.
			float currentLife = getCurrentLife() - 0.5f;
			colorAfterHit = 0;
			game.incMalus(1);
			if (currentLife >= 0)
				setCurrentLife(currentLife);
			else
				setCurrentLife(0);
		}
		return rect.contains(collision.getX(), collision.getY());
	}

	@Override
	public void end(){
		// Sounds and textures are disposed here, so the tank cannot be drawn or heard afterwards.
		destroy = true;
		shootSound.stop();
		shootSound.dispose();
		moveSound.stop();
		moveSound.dispose();
		texture.dispose();
		textureShoot.dispose();
		textureProjectil.dispose();
		tankDust.dispose();
	}

	public int getEnergy(){
		return energy;
	}
}
