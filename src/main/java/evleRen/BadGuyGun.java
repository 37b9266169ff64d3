/*
 * An enemy soldier that walks, throws grenades, draws and fires a gun, slashes at close range and
 * can arrive by parachute, picking its action each frame from its horizontal distance to the hero.
 * update runs a state machine over Entity.Statut, and each status change resets stateTime so that
 * animation-finished checks and render's frame lookup start from the first frame. render maps the
 * same status to an animation and a drawing offset, which rafraichirLaCollision reuses for the
 * hitbox. Attacks add BadGuyShoot objects to shootList, and cooldown counts frames between
 * attacks. Textures and sounds are static and loaded once for all instances, while animations are
 * built per instance.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.BadGuy;
import gameMap.Entity;
import gameMap.Heros;
import gameMap.Point;
import gameMap.Shoot;

import java.util.ArrayList;

import menu.GameMenu;

public class BadGuyGun extends BadGuy {
	/**
	 * Static assets shared by every instance; each is loaded only when initRessources finds it
	 * still null.
	 */
	protected static Texture texture;
	protected static Texture cutTexture;
	protected static Texture shootTexture;
	protected static Texture shootGrenadeTexture;
	protected static Sound cutSound;
	protected static Sound shootSound;

	protected Animation<TextureRegion> hidleAnimation;
	protected Animation<TextureRegion> hidleGunAnimation;
	protected Animation<TextureRegion> walkAnimation;
	protected Animation<TextureRegion> dieAnimation;
	protected Animation<TextureRegion> dieAnimation2;
	protected Animation<TextureRegion> burningAnimation;
	protected Animation<TextureRegion> lowerAnimation;
	protected Animation<TextureRegion> cutAnimation;
	protected Animation<TextureRegion> takeGunAnimation;
	protected Animation<TextureRegion> removeGunAnimation;
	protected Animation<TextureRegion> shootGunAnimation;
	protected Animation<TextureRegion> shootGrenadeAnimation;
	protected Animation<TextureRegion> parachuteFallAnimation;
	protected Animation<TextureRegion> parachuteEndAnimation;
	protected TextureRegion[][] shootTextureRegion;
	protected TextureRegion[][] shootGrenadeTextureRegion;
	protected TextureRegion cutTextureRegion;

	/**
	 * Frames left before canShoot allows another attack; set from the constants below when an
	 * attack ends and lowered by one on each active update.
	 */
	private int cooldown = 0;
	private final static int COOLDOWN_GRENADE = 30;
	private final static int COOLDOWN_CUT = 30;
	private final static int COOLDOWN_SHOOT = 70;

	/**
	 * Landing height for a parachute drop; it stays null unless setFromTop received true, and the
	 * null check in update relies on that.
	 */
	private Integer parachuteFinalY = null;
	/**
	 * Flips on every falling frame, so x drops by one only on every second frame: sideways drift
	 * at half the fall speed.
	 */
	private boolean toDecrease = true;


	/**
	 * Starts walking and facing left; the body box is 20 wide and 48 tall with its left edge at
	 * x-19, and rafraichirLaCollision moves it later.
	 */
	public BadGuyGun(int x, int y, BitmapFont font) {
		super(x, y, font);

		statut = Entity.Statut.WALK;
		// position is a direction sign, -1 or 1, that scales offsets and is reversed by negation.
		this.position = -1;

		initRessources();
		shootList = new ArrayList<Shoot>();
		entityWidth=16;
		body = new Rectangle(x - 24 + 5, y - 24, 20, 48);
		gain = 20;
		canMove = true;
	}

	@Override
	public void initRessources() {
		if (texture == null) {
			texture = new Texture("characters/soldier02.png");
		}

		// The same sheet is cut into four grids (48x48, 48x96, 96x48, 96x96), so a row index below
		// only makes sense for the grid it is read from.
		TextureRegion[][] tmp = TextureRegion.split(texture, 48, 48);
		TextureRegion[][] tmpBigHeight = TextureRegion.split(texture, 48, 96);
		TextureRegion[][] tmpBigWidth = TextureRegion.split(texture, 96, 48);
		TextureRegion[][] tmpBig = TextureRegion.split(texture, 96, 96);

		TextureRegion[] walkFrames = new TextureRegion[12];
		for (int i = 0; i < 12; i++) {
			walkFrames[i] = tmp[1][i];
		}
		// Twelve frames at 0.05 s give one walk cycle every 0.6 s, looped in render.
		walkAnimation = new Animation(0.05f, walkFrames);

		TextureRegion[] shootGrenadeFrames = new TextureRegion[14];
		for (int i = 0; i < 14; i++) {
			shootGrenadeFrames[i] = tmp[2][i];
		}
		shootGrenadeAnimation = new Animation(0.1f, shootGrenadeFrames);
		shootGrenadeAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] dieFrames = new TextureRegion[11];
		for (int i = 0; i < 11; i++) {
			dieFrames[i] = tmp[0][i];
		}
		dieAnimation = new Animation(0.05f, dieFrames);
		dieAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] dieFrames2 = new TextureRegion[7];
		for (int i = 0; i < 7; i++) {
			dieFrames2[i] = tmp[3][i];
		}
		dieAnimation2 = new Animation(0.05f, dieFrames2);
		dieAnimation2.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] hidleFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			hidleFrames[i] = tmp[4][i];
		}
		hidleAnimation = new Animation(0.1f, hidleFrames);

		TextureRegion[] hidleGunFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			// Gun-holding frames come from the 96-wide grid; render shifts them 48 pixels left
			// when facing left.
			hidleGunFrames[i] = tmpBigWidth[12][i];
		}
		hidleGunAnimation = new Animation(0.1f, hidleGunFrames);
		hidleGunAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] burnFrames = new TextureRegion[14];
		for (int i = 0; i < 14; i++) {
			burnFrames[i] = tmpBigHeight[3][i];
		}
		burningAnimation = new Animation(0.1f, burnFrames);
		burningAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] lowerFrames = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			lowerFrames[i] = tmp[5][i];
		}
		lowerAnimation = new Animation(0.06f, lowerFrames);
		shootGrenadeAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] cutFrames = new TextureRegion[10];
		for (int i = 0; i < 10; i++) {
			cutFrames[i] = tmp[8][i];
		}
		cutAnimation = new Animation(0.07f, cutFrames);
		cutAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] takeGunFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			takeGunFrames[i] = tmp[9][i];
		}
		takeGunAnimation = new Animation(0.08f, takeGunFrames);
		takeGunAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] removeGunFrames = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			removeGunFrames[i] = tmp[11][i];
		}
		removeGunAnimation = new Animation(0.08f, removeGunFrames);
		removeGunAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] shootGunFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			shootGunFrames[i] = tmpBigWidth[10][i];
		}
		shootGunAnimation = new Animation(0.06f, shootGunFrames);
		shootGunAnimation.setPlayMode(PlayMode.NORMAL);

		TextureRegion[] parachuteFallFrames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			parachuteFallFrames[i] = tmpBig[7][i];
		}
		parachuteFallAnimation = new Animation(0.12f, parachuteFallFrames);

		TextureRegion[] parachuteEndFrames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			parachuteEndFrames[i] = tmpBig[8][i];
		}
		parachuteEndAnimation = new Animation(0.1f, parachuteEndFrames);
		parachuteEndAnimation.setPlayMode(PlayMode.NORMAL);


		// Sounds load only while diedSound is still null, so later instances reuse the first
		// instance's sounds.
		if (diedSound == null) {
			diedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/died.wav"));
			shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot01.wav"));

			hohoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hoho.wav"));
			fuyonsSound = Gdx.audio.newSound(Gdx.files.internal("sounds/fuyons.wav"));
		}

		if (shootGrenadeTexture == null) {
			shootGrenadeTexture = new Texture("weapons/grenade.png");
		}
		// The split runs for every instance even though the texture is shared; grenadeShoot uses
		// cell [0][0].
		shootGrenadeTextureRegion = TextureRegion.split(shootGrenadeTexture, 20, 20);

		if (cutTexture == null) {
			cutTexture = new Texture("weapons/cutTemplate.png");
		}
		cutTextureRegion = new TextureRegion(cutTexture);

		if (diedSound == null) {
			diedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/died.wav"));
			shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot01.wav"));
		}

		if (cutSound == null) {
			cutSound = Gdx.audio.newSound(Gdx.files.internal("sounds/cut.mp3"));
			shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot01.wav"));
		}

		if (shootTexture == null) {
			shootTexture = new Texture("weapons/heros_shoot.png");
		}
		// 24x24 cells; gunShoot uses cell [2][0].
		shootTextureRegion = TextureRegion.split(shootTexture, 24, 24);
	}

	@Override
	public void render(GameMenu game) {

		// Drawing continues off screen while shots remain in shootList, so super.render still runs
		// for them.
		if (active && (isVisible(game) || !shootList.isEmpty())) {
			// Offsets are reset each frame and set only by the statuses that need them; the hitbox
			// also reads renderDecalX.
			renderDecalX = 0;
			renderDecalY = 0;
			if (statut == Entity.Statut.WALK) {
				currentFrame = walkAnimation.getKeyFrame(stateTime, true);
			}

			else if (statut == Entity.Statut.GRENADE_SHOOT) {
				currentFrame = shootGrenadeAnimation.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.DIE) {
				currentFrame = dieAnimation.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.DIE_TANK) {
				currentFrame = dieAnimation2.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.DIE_BURN) {
				currentFrame = burningAnimation.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.HIDLE) {
				currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
			}

			else if (statut == Entity.Statut.LOWER) {
				currentFrame = lowerAnimation.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.CUT_SHOOT) {
				// The offset follows the facing: 12 pixels right when facing right, 12 pixels left
				// when facing left.
				renderDecalX = 12 * position;
				currentFrame = cutAnimation.getKeyFrame(stateTime, false);
			}

			else if (statut == Entity.Statut.TAKE_GUN) {
				renderDecalX = 6 * position;
				renderDecalY = 6;
				currentFrame = takeGunAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Entity.Statut.REMOVE_GUN) {
				renderDecalX = 6 * position;
				renderDecalY = 6;
				currentFrame = removeGunAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Entity.Statut.SHOOT) {
				if (position == -1) renderDecalX = -48;
				currentFrame = shootGunAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Entity.Statut.HIDLE_GUN) {
				if (position == -1) renderDecalX = -48;
				currentFrame = hidleGunAnimation.getKeyFrame(stateTime, true);
			}
			else if (statut == Entity.Statut.PARACHUTE_FALL) {
				// Parachute frames are 96 wide and shift 48 pixels left whatever the facing.
				renderDecalX = -48;
				currentFrame = parachuteFallAnimation.getKeyFrame(stateTime, true);
			}
			else if (statut == Entity.Statut.PARACHUTE_END) {
				renderDecalX = -48;
				currentFrame = parachuteEndAnimation.getKeyFrame(stateTime, false);
			}
			super.render(game);
		}
	}

	@Override
	public void update(GameMenu game) {
		if (active && (isVisible(game) || !shootList.isEmpty())) {
			// Only horizontal distance is used; the decisions below compare it with 20, 50, 60,
			// 100 and 160.
			float distanceHeros = Math.abs(x - game.getHeros().getX());

			// LANCER PARACHUTE
			if (statut == Entity.Statut.PARACHUTE_FALL) {
				// Unboxing is only reached in PARACHUTE_FALL, which only setFromTop sets, and
				// setFromTop assigns parachuteFinalY at the same time.
				if (y > parachuteFinalY) {
					if (toDecrease) {
						toDecrease = false;
						x -= 1;
					} else {
						toDecrease = true;
					}
					y -= 1;
				} else {
					stateTime = 0;
					statut = Entity.Statut.PARACHUTE_END;
				}
			}

			// ARRET PARACHUTE
			else if (statut == Entity.Statut.PARACHUTE_END && parachuteEndAnimation.isAnimationFinished(stateTime)) {
				// Landing hands control back to the normal idle and walk logic.
				stateTime = 0;
				statut = Entity.Statut.HIDLE;
				canMove = true;
			}

			// DECISION SHOOT
			else if (canShoot(game) &&
					(game.getHeros().getType() == Heros.TYPE.TANK || distanceHeros < 160)) {

				// SHOOT AVEC UN GUN
				if (statut == Entity.Statut.HIDLE_GUN) {
					// At distance 120 this gives a 0.3 chance to fire, 0.7*0.5=0.35 to put the gun
					// away and 0.35 to do nothing; under 60 it always puts the gun away.
					if (Math.random() < 0.3 && distanceHeros > 60) shoot(game);
					else if (Math.random() < 0.5 || distanceHeros < 60) {
						setStatut(Entity.Statut.REMOVE_GUN);
						stateTime = 0;
					}
				}
				// PRENDRE LE GUN
				else if (statut == Entity.Statut.TAKE_GUN) {
					// canShoot only lets TAKE_GUN through after the draw animation has finished,
					// so the bullet leaves right after the gun is out.
					shoot(game);
				}
				// SHOOT A DISTANCE (GRENADE / PRENDRE GUN)
				else if (distanceHeros > 100 && distanceHeros < 160) {
					if (Math.random() < 0.6 && (statut == Entity.Statut.WALK || statut == Entity.Statut.HIDLE)) {
						if (Math.random() < 0.7) grenadeShoot(game);
						else {
							setStatut(Entity.Statut.TAKE_GUN);
							stateTime = 0;
						}
					}
				}

				// SHOOT TROP PROCHE (CUT)
				else if (distanceHeros < 50) {
					cutShoot(game);
				}
				// SINON PRENDRE LE GUN
				else if (Math.random() < 0.3) {
					setStatut(Entity.Statut.TAKE_GUN);
					stateTime = 0;
				}
			}

			// SE RETOURNER VERS LE HEROS
			if (game.getHeros().getType() != Heros.TYPE.TANK && !lookTheHero(game) && distanceHeros > 60 &&
					(statut==Entity.Statut.HIDLE || statut==Entity.Statut.WALK)) position = -position;

			// FIN DES TIRS (RETOUR A L'ATTENTE)
			if (statut == Entity.Statut.GRENADE_SHOOT && shootGrenadeAnimation.isAnimationFinished(stateTime)) {
				setStatut(Entity.Statut.HIDLE);
				stateTime = 0;
				cooldown = COOLDOWN_GRENADE;
			}

			// After a shot there is a 20% chance to put the gun away; otherwise the soldier keeps
			// holding it, and the next decision may fire again.
			if (statut == Entity.Statut.SHOOT && shootGunAnimation.isAnimationFinished(stateTime)) {
				if (Math.random() < 0.2) {
					setStatut(Entity.Statut.REMOVE_GUN);
					stateTime = 0;
				} else {
					setStatut(Entity.Statut.HIDLE_GUN);
					stateTime = 0;
				}
			}

			// Putting the gun away applies the longest cooldown, 70 frames.
			if (statut == Entity.Statut.REMOVE_GUN && shootGunAnimation.isAnimationFinished(stateTime)) {
				setStatut(Entity.Statut.HIDLE);
				stateTime = 0;
				cooldown = COOLDOWN_SHOOT;
			}

			// LE CUT NETTOIE LA LISTE DES TIRS
			if (statut==Entity.Statut.CUT_SHOOT && cutAnimation.isAnimationFinished(stateTime)) {
				setStatut(Entity.Statut.HIDLE);
				stateTime = 0;
				cooldown = COOLDOWN_CUT;
				// Clearing removes the four cut points and any grenade or bullet this soldier
				// still has in flight.
				shootList.clear();
			}

			// EN ATTENTE : MARCHER OU PRENDRE LE GUN
			if (statut == Entity.Statut.HIDLE) {
				// Beyond 160 the soldier always walks; otherwise it walks with chance 0.3, or else
				// draws the gun with chance 0.7*0.05=0.035.
				if (distanceHeros > 160 || Math.random() < 0.3) statut = Entity.Statut.WALK;
				else if (Math.random() < 0.05) {
					statut = Entity.Statut.TAKE_GUN;
					stateTime = 0;
				}
			}

			// SI LE HEROS EST TROP PROCHE, IL S'ELOIGNE
			if (distanceHeros < 20 &&
					(statut == Entity.Statut.HIDLE || statut == Entity.Statut.WALK) && lookTheHero(game)) {
				position = position * -1;
				statut = Entity.Statut.WALK;
			}

			// QUAND IL EST MORT IL DESCEND QUAND MEME
			if (isDead() && parachuteFinalY!=null && y > parachuteFinalY) y -= 3;

			// DECOMPTE DU DELAI ENTRE DEUX TIRS (EN FRAME)
			if (cooldown > 0)
				cooldown -= 1;

			// The parent update runs only in this visible-or-shooting branch.
			super.update(game);
		}
		else if (active && !lookTheHero(game)) {
			position = -1 * position;
		}
		else if (!active){
			// The soldier wakes once the hero's x passes activateX, and acts from the next update
			// on.
			if (game.getHeros().getX() > activateX) active = true;
		}
	}

	@Override
	protected void rafraichirLaCollision(GameMenu game) {
		// The box moves by half the render offset: CUT_SHOOT facing right (12) puts its left edge
		// at x-6, and SHOOT facing left (-48) puts it at x-36.
		body.setPosition(x + renderDecalX/2 - 12, y - 24);
	}

	@Override
	public boolean tryToTouch(GameMenu game, Point projectil) {
		rafraichirLaCollision(game);
		boolean killed = body.contains(projectil.getX(), projectil.getY());
		if (!isDead() && killed) {
			die(game);
			diedSound.play();
			return true;
		}
		return false;
	}


	// --------------- ACTION ---------------


	protected void grenadeShoot(GameMenu game) {
		if (statut == Entity.Statut.GRENADE_SHOOT && !shootGrenadeAnimation.isAnimationFinished(stateTime))
			return;

		stateTime = 0;
		setStatut(Entity.Statut.GRENADE_SHOOT);
		int xx = x;
		int yy = y + 24;
		Shoot shoot = new BadGuyShoot(xx, yy, position, -0.01f, 1f, 0, shootGrenadeTextureRegion[0][0], GameMenu.AnimationType.SHOOT_TANK_COLLISION);
		shootList.add(shoot);
		if (Math.random() < 0.3)
			startDialog(3);

		waitTime = (float) Math.random();
	}

	/**
	 * Le bad guy tire une balle.
	 *
	 */
	protected void gunShoot(GameMenu game) {
		statut = Entity.Statut.SHOOT;
		stateTime = 0;
		int positionX = position;
		int positionY = 0;

		int decalX;
		// The muzzle sits at x-24 when facing left and at x+24 when facing right; the bullet moves
		// along position with no vertical step.
		if (position == -1) decalX = 0;
		else decalX = 48;
		int xx = x - 24 + decalX;
		int yy = y + 8;
		Shoot shoot = new BadGuyShoot(xx, yy, positionX, positionY, shootTextureRegion[2][0], 4);
		shootList.add(shoot);
		shootSound.play();
		if (Math.random() < 0.3)
			startDialog(1);
	}

	/**
	 * Places four motionless hit points ahead of the soldier; facing right at (100,50) they are
	 * (132,58), (132,42), (132,66) and (136,50). Only the first carries the blood animation, and
	 * they last until the cut ends and update clears shootList.
	 */
	protected void cutShoot(GameMenu game) {
		stateTime = 0;
		setStatut(Entity.Statut.CUT_SHOOT);
		int xx = x + position * 32;
		int yy = y + 8;
		Shoot shoot1 = new BadGuyShoot(xx, yy, 0, 0, null, GameMenu.AnimationType.BLOOD_COLLISION);
		Shoot shoot2 = new BadGuyShoot(xx, yy - 16, 0, 0, null, GameMenu.AnimationType.NONE);
		Shoot shoot3 = new BadGuyShoot(xx, yy + 8, 0, 0, null, GameMenu.AnimationType.NONE);
		Shoot shoot4 = new BadGuyShoot(xx + position * 4, yy - 8, 0, 0, null, GameMenu.AnimationType.NONE);
		if (position == -1) shoot1.setAnimationFlip(true);
		cutSound.play();
		shootList.add(shoot1);
		shootList.add(shoot2);
		shootList.add(shoot3);
		shootList.add(shoot4);
	}

	@Override
	protected void runAway(GameMenu game) {
		position = 1;
		statut = Entity.Statut.WALK;
		stateTime = 0;
	}

	@Override
	protected void shoot(GameMenu game) {
		gunShoot(game);
	}

	// -------------- AIDE --------------

	private boolean canShoot(GameMenu game) {
		boolean result = false;
		if (cooldown <= 0 &&
				(statut == Entity.Statut.WALK ||
						statut == Entity.Statut.HIDLE ||
						statut == Entity.Statut.HIDLE_GUN ||
						(statut == Entity.Statut.TAKE_GUN && takeGunAnimation.isAnimationFinished(stateTime)))
				&& lookTheHero(game))
			result = true;
		return result;
	}

	@Override
	public void initDialogs() {
		dialogs = new String[4];

		dialogs[0] = "";
		dialogs[1] = "Attaquez-le !";

		dialogs[2] = "Fuyons courageusement !";
		dialogs[3] = "GRENADE !";
	}

	/**
	 * Null or false keeps a ground spawn. A spawn at (200,100) instead starts at (330,300) and
	 * lands at y=84 after 216 updates, drifting 108 pixels left to x=222.
	 */
	public void setFromTop(Boolean fromTop) {
		if (fromTop != null && fromTop) {
			x += 130;
			parachuteFinalY = y - 16;
			y = 300;
			statut = Entity.Statut.PARACHUTE_FALL;
		}
	}


}
