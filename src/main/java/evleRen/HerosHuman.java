/*
 * Drives the player-controlled human hero: it reads input, moves and aims the hero, fires shots,
 * launches a hook and draws the hero as stacked sprite layers. Each frame, update first rebuilds
 * the collision probe points, then applies gravity, status transitions, the shot list, the jump
 * ascent, controls and an unblocking nudge, in that order. render then picks leg, body and arm
 * frames from the status, the aim angle toward the target and the facing, and advances the
 * animation clocks. Every change of x or y is mirrored by a game.translate call with the same
 * offset.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.Entity;
import gameMap.Heros;
import gameMap.Point;

import java.util.ArrayList;
import java.util.Iterator;

import menu.GameMenu;

public class HerosHuman extends Heros {
	private Texture texture;
	private Texture shootTexture;
	private Animation<TextureRegion> legHidleAnimation;
	private Animation<TextureRegion> legRunAnimation;
	private Animation<TextureRegion> legBackRunAnimation;
	private Animation<TextureRegion> legJumpAnimation;
	private Animation<TextureRegion> legFallAnimation;
	private Animation<TextureRegion> bodyAnimation;
	private Animation<TextureRegion> arm1Animation;
	private Animation<TextureRegion> arm1ShootAnimation;
	private Animation<TextureRegion> arm2Animation;
	private Animation<TextureRegion> arm2bAnimation;
	private Sprite arm1Sprite;
	private Sprite arm2Sprite;
	private TextureRegion legCurrentFrame;
	private TextureRegion bodyCurrentFrame;
	private TextureRegion arm1CurrentFrame;
	private TextureRegion arm2CurrentFrame;
	/**
	 * Facing, 1 or -1; set from the side of the target and used to mirror frames and the
	 * horizontal arm offsets.
	 */
	private int position = 1;
	/**
	 * Step sound counter: it gains 2 per forward move and 1 per backward move, and the sound plays
	 * once it passes 32.
	 */
	private int cptStepSoundPlay = 0;

	private static final int CELL_WIDTH = 64;
	private static final int CELL_HEIGHT = 64;
	
	private Sound shootSound;
	private Sound jumpSound;
	private Sound stepGrassSound;
	
	private float stateTime;
	/**
	 * Remaining jump impulse: each update lowers it by one and then raises the hero by the new
	 * value.
	 */
	private int jumpY = 0;
	/**
	 * Set when the rise hits an obstacle. It stays set until the next jump, so the rest of the
	 * impulse only counts down.
	 */
	private boolean jumpAborted = false;

	private Hook hook;
	private Target target;
	/**
	 * True while the firing arm animation plays; shoot() fires only when this is false, which sets
	 * the fire rate.
	 */
	private boolean shoot;
	/**
	 * Set by gravity when the hero dropped at least one pixel this update; render and the step
	 * sound read it.
	 */
	private boolean fall;
	private boolean stepBack;
	/**
	 * Clock for the firing arm animation, reset to 0 on each shot and advanced in render.
	 */
	private float stateTimeShoot = 0.0f;
	

	public HerosHuman(int x, int y) {
		super(x, y);
		statut = Statut.HIDLE;
		initRessources();
		position = 1;
		shootList = new ArrayList<GunShoot>();
		entityWidth = 16;
		entityHeight = 48;
		setMaxLife(3);
		setCurrentLife(getMaxLife());
		type = TYPE.HUMAN;
		hook = null;
		target = new Target(0, 0);
	}

	public void initRessources() {
		// Sheet rows hold 64x64 cells: row 0 is idle legs, row 1 is running legs, row 2 is jump
		// and fall legs, row 3 holds seven body aim frames, row 4 is the front arm and its firing
		// frames, and row 5 is the back arm raised and lowered.
		texture = new Texture("characters/herosEM3.png");
		TextureRegion[][] sheet = TextureRegion.split(texture, CELL_WIDTH, CELL_HEIGHT);

		TextureRegion[] legHidleFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			legHidleFrames[i] = sheet[0][i];
		}

		TextureRegion[] legRunFrames = new TextureRegion[8];
		TextureRegion[] legBackRunFrames = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			legRunFrames[i] = sheet[1][i];
			// The reversed order plays the run cycle backwards when the hero walks away from the
			// side it faces.
			legBackRunFrames[i] = sheet[1][7 - i];
		}

		TextureRegion[] legJumpFrames = new TextureRegion[1];
		legJumpFrames[0] = sheet[2][0];
		
		TextureRegion[] legFallFrames = new TextureRegion[1];
		legFallFrames[0] = sheet[2][2];

		legHidleAnimation = new Animation(0.15f, legHidleFrames);
		legHidleAnimation.setPlayMode(Animation.PlayMode.LOOP);

		legRunAnimation = new Animation(0.08f, legRunFrames);
		legRunAnimation.setPlayMode(Animation.PlayMode.LOOP);

		legBackRunAnimation = new Animation(0.15f, legBackRunFrames);
		legBackRunAnimation.setPlayMode(Animation.PlayMode.LOOP);

		legJumpAnimation = new Animation(0.15f, legJumpFrames);
		legFallAnimation = new Animation(0.15f, legFallFrames);
		
		TextureRegion[] bodyFrames = new TextureRegion[7];
		for (int i = 0; i < 7; i++) {
			bodyFrames[i] = sheet[3][i];
		}
		// The frame duration does not matter here: body frames are picked directly by aim angle
		// through getKeyFrames, not by time.
		bodyAnimation = new Animation(100, bodyFrames);

		TextureRegion[] arm1Frames = new TextureRegion[1];
		arm1Frames[0] = sheet[4][0];
		arm1Animation = new Animation(0.15f, arm1Frames);
		TextureRegion[] arm1ShootFrames = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			arm1ShootFrames[i] = sheet[4][i];
		}
		// Three frames at 0.08 s make the firing animation finish once stateTimeShoot reaches 0.24
		// s.
		arm1ShootAnimation = new Animation(0.08f, arm1ShootFrames);

		TextureRegion[] arm2Frames = new TextureRegion[1];
		arm2Frames[0] = sheet[5][0];
		TextureRegion[] arm2bFrames = new TextureRegion[1];
		arm2bFrames[0] = sheet[5][1];
		arm2Animation = new Animation(0.15f, arm2Frames);
		arm2bAnimation = new Animation(0.15f, arm2bFrames);

		arm1Sprite = new Sprite();
		arm2Sprite = new Sprite();
		shootTexture = new Texture("weapons/heros_shoot.png");
		
		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lazerShoot.ogg"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump01.wav"));
		stepGrassSound = Gdx.audio.newSound(Gdx.files.internal("sounds/stepGrass.ogg"));
	}

	@Override
	public void render(GameMenu game) {
		int renderDecalY = 0;
		int indexFrame = -1;
		
		// target
		float deltaX = target.getX() - x;
		float deltaY = target.getY() - y;		
		// atan yields -90..90 degrees. 0/0 when the target sits on the hero gives NaN, which is
		// reset to 0 so the body index below stays valid.
		float angle = (float) Math.toDegrees(Math.atan(deltaY / deltaX));
		if (Float.isNaN(angle)) {
			angle = 0;
		}

		boolean arm2Lower = false;

		// leg
		if (statut == Statut.HIDLE || statut == Statut.SHOOT) {
			legCurrentFrame = legHidleAnimation.getKeyFrame(stateTime, true);
			indexFrame = legHidleAnimation.getKeyFrameIndex(stateTime);
			// On these leg frames the body and arms are drawn one pixel lower, so the upper body
			// bobs with the stride.
			if (indexFrame == 2 || indexFrame == 3)
				renderDecalY  = -1;
			else
				renderDecalY = 0;
		} else {
			if (statut == Statut.WALK) {
				if (stepBack) {
					legCurrentFrame = legBackRunAnimation.getKeyFrame(stateTime, true);
					// Maps the reversed animation index back to the sheet column, so the bob
					// offset matches the same leg poses as forward running.
					indexFrame = 7 - legBackRunAnimation.getKeyFrameIndex(stateTime);
				} else {
					legCurrentFrame = legRunAnimation.getKeyFrame(stateTime, true);
					indexFrame = legRunAnimation.getKeyFrameIndex(stateTime);
				}
				if (indexFrame == 2 || indexFrame == 3 || indexFrame == 6 || indexFrame == 7)
					renderDecalY = -1;
				else
					renderDecalY = 0;
			} else if (statut == Statut.JUMP) {
				// aucune animation
				legCurrentFrame = legJumpAnimation.getKeyFrame(stateTime, false);
			} else {
				legCurrentFrame = legHidleAnimation.getKeyFrame(stateTime, false);
			}
			
		}
		// Airborne legs override the status: the jump pose shows while the impulse is still
		// positive, and the fall pose shows after it.
		if (fall) {
			if (jumpY > 0) {
				// aucune animation
				legCurrentFrame = legJumpAnimation.getKeyFrame(stateTime, false);
				renderDecalY = 0;
			} else {
				legCurrentFrame = legFallAnimation.getKeyFrame(stateTime, false);
				renderDecalY = 0;
			}
			
		}
		
		// body
		if (position == 1) {
			// Splits 0..180 into 28-degree bands; for example, angle 0 gives 90/28 = 3, the middle
			// frame, and angle 90 gives 180/28 = 6. Facing left mirrors the index as 6 - n.
			bodyCurrentFrame = bodyAnimation.getKeyFrames()[(int) ((angle + 90) / 28)];
		} else {
			bodyCurrentFrame = bodyAnimation.getKeyFrames()[6 - (int) ((angle + 90) / 28)];
		}

		// arm1 and arm2
		if (shoot && !arm1ShootAnimation.isAnimationFinished(stateTimeShoot)) {
			arm1CurrentFrame = arm1ShootAnimation.getKeyFrame(stateTimeShoot, false);
		} else {
			arm1CurrentFrame = arm1Animation.getKeyFrame(stateTime, false);
		}

		// When the angle sign matches the facing, the target is above the hero (dx and dy share a
		// sign), so the raised back arm is used; otherwise the lowered one is used with its own
		// offsets.
		if ((angle < 0 && position == -1) || (angle > 0 && position == 1)) {
			arm2CurrentFrame = arm2Animation.getKeyFrame(stateTime, false);
		} else {
			arm2Lower = true;
			arm2CurrentFrame = arm2bAnimation.getKeyFrame(stateTime, false);
		}

		// flip leg
		if (position == -1 && !legCurrentFrame.isFlipX()) {
			legCurrentFrame.flip(true, false);
		} else if (position == 1 && legCurrentFrame.isFlipX()) {
			legCurrentFrame.flip(true, false);
		}

		// flip body
		if (position == -1 && !bodyCurrentFrame.isFlipX()) {
			bodyCurrentFrame.flip(true, false);
		} else if (position == 1 && bodyCurrentFrame.isFlipX()) {
			bodyCurrentFrame.flip(true, false);
		}

		// flip arm1
		if (position == -1 && !arm1CurrentFrame.isFlipX()) {
			arm1CurrentFrame.flip(true, false);
		} else if (position == 1 && arm1CurrentFrame.isFlipX()) {
			arm1CurrentFrame.flip(true, false);
		}

		// flip arm2
		if (position == -1 && !arm2CurrentFrame.isFlipX()) {
			arm2CurrentFrame.flip(true, false);
		} else if (position == 1 && arm2CurrentFrame.isFlipX()) {
			arm2CurrentFrame.flip(true, false);
		}

		// render
		if (render) {
			if (legCurrentFrame != null) {
				game.getSpriteBatch().draw(legCurrentFrame, x - CELL_WIDTH / 2, y - CELL_HEIGHT / 2);
			}
			if (arm2CurrentFrame != null) {
				arm2Sprite = new Sprite(arm2CurrentFrame);
				if (arm2Lower) {
					arm2Sprite.setX(x - CELL_WIDTH / 2 - 8 * position);
					arm2Sprite.setY(y - CELL_HEIGHT / 2 + 4 + renderDecalY);
				} else {
					arm2Sprite.setX(x - CELL_WIDTH / 2 - 4 * position);
					arm2Sprite.setY(y - CELL_HEIGHT / 2 + 9 + renderDecalY);
				}
				arm2Sprite.setRotation(angle);
				arm2Sprite.draw(game.getSpriteBatch());
			}
			if (bodyCurrentFrame != null) {
				game.getSpriteBatch().draw(bodyCurrentFrame, x - CELL_WIDTH / 2, y - CELL_HEIGHT / 2 + renderDecalY);
			}
			if (arm1CurrentFrame != null) {
				arm1Sprite = new Sprite(arm1CurrentFrame);
				arm1Sprite.setX(x - CELL_WIDTH / 2 - 5 * position);
				arm1Sprite.setY(y - CELL_HEIGHT / 2 + 9 + renderDecalY);
				arm1Sprite.setRotation(angle);
				arm1Sprite.draw(game.getSpriteBatch());
			}
		}
		
		// Shots and the hook are drawn even when the hero itself is hidden.
		for (GunShoot shoot : shootList) {
			shoot.render(game);
		}
		
		if (hook != null)
			hook.render(game);
		
		// Animation clocks advance here in render, not in update, so time-based checks in update
		// rely on frames having been drawn.
		stateTime += Gdx.graphics.getDeltaTime();
		stateTimeShoot += Gdx.graphics.getDeltaTime();
	}

	@Override
	public void update(GameMenu game) {
		// Probe points must match the current position before gravity and the blocked checks use
		// them.
		updateBlockPoints();
		if  (!ghostMode)
			gravity(game);
			
		// Frees the shot gate once the 0.24 s firing animation is over.
		if (shoot && arm1ShootAnimation.isAnimationFinished(stateTimeShoot)) {
			shoot = false;
		}

		// animation over
		if (statut == Statut.LOWER_SHOOT) {
			setStatut(Statut.LOWER);
		} else if (statut == Statut.TOP_SHOOT) {
			setStatut(Statut.TOP);
		} else if (statut == Statut.JUMP_SHOOT) {
			setStatut(Statut.HIDLE);
		} else if (statut == Statut.JUMP) {
			// A jump ends 0.15 s after it starts, when its single frame is done, or earlier if the
			// impulse is under 4 and the feet touch ground.
			if (legJumpAnimation.isAnimationFinished(stateTime) || 
					( jumpY < 4 && game.getLevel().onGround(x, getFeetY(), entityWidth))) {
				setStatut(Statut.HIDLE);
			}
		} else if (statut == Statut.LOWER && !game.getInput().isKeyDownPressed() ) {
			setStatut(Statut.HIDLE);
		} else if (statut == Statut.TOP && !game.getInput().isKeyUpPressed() ) {
			setStatut(Statut.HIDLE);
		}
		
		// The iterator allows removing destroyed shots while the rest are updated in the same
		// pass.
		Iterator <GunShoot> it = shootList.iterator();
		while (it.hasNext()) {
			GunShoot shoot = it.next();
			if (shoot.isDestroy()) {
				it.remove();
			} else {
				shoot.update(game);
			}
		}		
			
		if (hook != null)
			hook.update(game);
		
		
		// With a start of 16, an unblocked rise moves 15 + 14 + ... + 1 = 120 pixels over 16
		// updates, while gravity pulls down up to 4 pixels each update.
		if (jumpY > 0) {
			jumpY--;
			
			if (!game.getLevel().isBlocked(blockPoints, 0, jumpY) && !jumpAborted && !ghostMode) {
				y += jumpY;
				game.translate(0, jumpY);
				moveBlockPoints(0, jumpY);
			} else {
				jumpAborted = true;
			}
		}
	
		
		if  (!ghostMode)
			controls(game);
		updateIfBlocked(game);
		
		
	}

	/**
	 * Twelve probes: left and right edges at bottom+3, top-6, center and center±12, plus the
	 * middle of the bottom and the top.
	 */
	private void updateBlockPoints() {
		blockPoints.clear();
		blockPoints.add(new Point(x + entityWidth / 2, y - entityHeight / 2 + 3));
		blockPoints.add(new Point(x + entityWidth / 2, y + entityHeight / 2 - 6));
		blockPoints.add(new Point(x - entityWidth / 2, y - entityHeight / 2 + 3));
		blockPoints.add(new Point(x - entityWidth / 2, y + entityHeight / 2 - 6));
		blockPoints.add(new Point(x + entityWidth / 2, y));
		blockPoints.add(new Point(x - entityWidth / 2, y));
		blockPoints.add(new Point(x + entityWidth / 2, y +12));
		blockPoints.add(new Point(x - entityWidth / 2, y +12));
		blockPoints.add(new Point(x + entityWidth / 2, y -12));
		blockPoints.add(new Point(x  -entityWidth / 2, y -12));
		blockPoints.add(new Point(x, y - entityHeight / 2 + 3));
		blockPoints.add(new Point(x, y + entityHeight / 2 - 6));
	}

	/**
	 * Drops one pixel at a time, up to 4 per update, stopping as soon as the probes would hit
	 * something below. During a jump shot the extra increment caps the drop at 2 pixels.
	 */
	private void gravity(GameMenu game) {
		fall = false;
		for (int i = 0; i < 4 && !game.getLevel().isBlocked(blockPoints, 0, -1); i++) {
			fall = true;
			setY(getY() - 1);
			game.translate(0, -1);
			moveBlockPoints(0, -1);
			
			// fall fewer pixels per update while jump shooting
			if (getStatut() == Statut.JUMP_SHOOT) {
				i++;
			}
			
		}		
		
	}
	
	private void shoot(GameMenu game) {
		if (!shoot) {
			stateTimeShoot = 0;
			int decalShootY = 10;
			Point p;
			if (game.getInput().isLeftClick()) {
				p = game.getInput().getMousePosition();
			} else {
				p = game.getInput().getRightJoystickAxis();
			}
			// Builds the line y = slope*x + intercept through the muzzle point (x, y+10), using
			// the aim offset p as its direction; the sign of p.x gives the travel direction.
			float slope = p.getYf() / p.getXf();
			float intercept = y + decalShootY - slope * x;
			int direction = 1;
			if (p.getX() < 0)
				direction = -1;
			shoot = true;
			GunShoot shoot = new GunShoot(x, y + decalShootY, slope, intercept, direction);
			shootList.add(shoot);
			shootSound.play();
		}
	}
	
	
	/**
	 * A jump is allowed only when something lies one pixel below, so there is no double jump in
	 * the air.
	 */
	private void jump(GameMenu game) {
		if (game.getLevel().isBlocked(blockPoints, 0, -1)) {
			setStatut(Statut.JUMP);
			stateTime = 0.0f;
			jumpY = 16;
			jumpAborted = false;
			jumpSound.play();
		}
	}
	
	private void hook(GameMenu game) {
		// Does nothing while hooked; otherwise it replaces any existing hook with one on a line
		// through the hero's center toward the aim offset.
		if (statut != Statut.HOOK) {
			setStatut(Statut.JUMP);
			Point p;
			if (game.getInput().isRightClick()) {
				p = game.getInput().getMousePosition();
			} else {
				p = game.getInput().getRightJoystickAxis();
			}
			float slope = p.getYf() / p.getXf();
			float intercept = y - slope * x;
			int direction = 1;
			if (p.getX() < 0)
				direction = -1;
			
			hook = new Hook(x, y, slope, intercept, direction);
		}
	}
	
	private void controls(GameMenu game) {
		int dx = 0;
		int dy = 0;
		Point p;
		if (game.getInput().hasController()) {
			p = game.getInput().getRightJoystickAxis();
		} else {
			p = game.getInput().getMousePosition();	
		}
		// Aim input is an offset from the hero, so the target is placed relative to x and y; it is
		// updated even when the hero is dead or paused.
		target.update(game, p.getX() + x, p.getY() + y);
		
		if (getCurrentLife() > 0 && !onPause) {
			// Shooting takes priority: a hook is only launched in an update where no shot is
			// requested.
			if (game.getInput().isLeftClick() || game.getInput().isKeyAction1Pressed()) {
				shoot(game);
			} else if (game.getInput().isRightClick() || game.getInput().isKeyAction3JustPressed()) {
				hook(game);
			}
				
			if (game.getInput().isKeyLBJustPressed() || game.getInput().isKeyAJustPressed()) {
				jump(game);
			}
			
	
			if (game.getInput().isKeyRightPressed()) {
				dx+= 2;
			} else if (game.getInput().isKeyLeftPressed()) {
				dx -= 2;
			}
	
			// Facing follows the target side, and a target level with x counts as right. While
			// crouching, a direction key overrides it below.
			if (target.getX() < x) {
				position = -1;
			} else {
				position = 1;
			}
		}
		
		
		if (statut == Statut.LOWER && game.getInput().isKeyRightPressed()) {
			position = 1;
		} else if (statut == Statut.LOWER && game.getInput().isKeyLeftPressed()) {
			position = -1;
		}
		
		// Moving against the facing is a back step at 1 pixel per update instead of 2.
		if (dx > 0 && position == -1) {
			stepBack = true;
			dx = dx - 1;
		} else if (dx < 0 && position == 1) {
			stepBack = true;
			dx = dx + 1;
		} else {
			stepBack = false;
		}
		
		if (dx == 0 && dy == 0) {
			if (statut == Statut.WALK)
				setStatut(Statut.HIDLE);
		} else {
			if (!game.getLevel().isBlocked(blockPoints, dx, dy)) {
				if (statut == Statut.HIDLE)
					setStatut(Statut.WALK);
				x += dx;
				
				if (!fall) {
					// Forward walking plays the sound on the 18th move (17 × 2 = 34 > 32), and
					// backward walking on the 34th.
					if (cptStepSoundPlay > 32) {
						stepGrassSound.play();
						cptStepSoundPlay = 0;
					} else if (stepBack) {
						cptStepSoundPlay++;
					} else {
						cptStepSoundPlay += 2;
					}
				}
				
				// The counter is reset on every move while a hook exists, so no step sound plays
				// then.
				if (hook != null) {
					hook.updatePointPosition(game, dx, dy);	
					cptStepSoundPlay = 0;
				}
				
				game.translate(dx, dy);
			}
				
		}
	}

	@Override
	public int getFeetY() {
		return y - entityHeight / 2;
	}


	@Override
	public boolean onShoot() {
		if (statut == Statut.SHOOT || statut == Statut.TOP_SHOOT || statut == Statut.LOWER_SHOOT
				|| statut == Statut.JUMP_SHOOT)
			return true;
		else
			return false;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public boolean isTouch(GameMenu game, Point projectile) {
		// The box runs from the feet up. A crouching hero keeps only its lower third.
		Rectangle rect = new Rectangle(x - entityWidth / 2, 
									   y - entityHeight / 2,
									   entityWidth, (statut == Statut.LOWER || statut == Statut.LOWER_SHOOT)? entityHeight / 3 : entityHeight);
		boolean isShoot = rect.contains(projectile.getX(), projectile.getY());
		
		if (isShoot) {
			// Each hit removes half a life, floored at 0; with 3 lives the sixth hit reaches 0.
			float f = getCurrentLife() - 0.5f;
			game.incMalus(5);
			if (f >= 0) {
				setCurrentLife(f);
			} else {
				setCurrentLife(0);
			}
		}
		return isShoot;
	}

	public void updateIfBlocked(GameMenu game) {
		// If the hero is stuck inside a wall, it tries a 4-pixel nudge left, right, down, then up,
		// and applies only the first free one.
		if (game.getLevel().isBlocked(blockPoints, 0, 0)) {
			System.out.println("HEROS BLOQUE !");
			// recalculer position d'une case dans les 4 directions possibles
			if (!game.getLevel().isBlocked(blockPoints, -4, 0)) {
				game.translate(-4, 0);
				x-=4;
			} else if (!game.getLevel().isBlocked(blockPoints, 4, 0)) {
				game.translate(4, 0);
				x+=4;
			} else if (!game.getLevel().isBlocked(blockPoints, 0, -4)) {
				game.translate(0, -4);
				y-=4;
			} else if (!game.getLevel().isBlocked(blockPoints, 0, 4)){
				game.translate(0, 4);
				y+=4;
			}
			updateBlockPoints();
		}
	}
	
	@Override
	public void end() {
		// Releases sounds and textures, so the instance cannot be rendered afterwards.
		destroy = true;
		jumpSound.stop();
		jumpSound.dispose();
		shootSound.stop();
		shootSound.dispose();
		stepGrassSound.stop();
		stepGrassSound.dispose();
		shootTexture.dispose();
		texture.dispose();
	}
}
