/*
 * An enemy soldier that throws grenades at the hero. Sprites, sounds and the grenade image are
 * loaded into static fields when the first instance is built, and every later instance shares
 * them. Each update moves the soldier between states: a walking soldier may start a throw, a
 * finished throw drops to idle, and idle waits a random time before throwing again. render picks
 * the frame for the current state and then hands drawing to the superclass. shoot creates the
 * projectile, and its horizontal deceleration grows as the hero gets closer.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.BadGuy;
import gameMap.Heros;
import gameMap.Point;
import gameMap.Shoot;

import java.util.ArrayList;

import menu.GameMenu;

public class BadGuyGrenade extends BadGuy{
    

	protected static Texture texture;
	protected static Texture shootTexture;
    protected static TextureRegion[][] shootTextureRegion;
	/**
	 * Shared by all instances and filled only by initRessources.
	 */
	protected static Animation<TextureRegion> walkAnimation, shootAnimation, dieAnimation, dieAnimation2, hidleAnimation, burningAnimation;
	protected static Sound sayGrenadeSound;
	
	public BadGuyGrenade(int x, int y, BitmapFont font) {
		super(x, y, font);
		
		statut = Statut.WALK;
		position = -1;
		// walkAnimation is the only null check, so all static resources load once and later
		// soldiers reuse them.
		if(walkAnimation == null)
			initRessources();
		
		shootList = new ArrayList<Shoot>();
		
		entityWidth = 16;
		body = new Rectangle(x - 24 + 5, y -24, 20f, 48f);
		
		gain = 10;

	}
	
	public void initRessources(){
		texture = new Texture("characters/soldier02.png");
		// The sheet is cut into 48x48 cells. Row 0 is the first death, row 1 the walk, row 2 the
		// throw, row 3 the second death and row 4 idle.
		TextureRegion[][] tmp = TextureRegion.split(texture, 48, 48);
		
		TextureRegion[] walkFrames = new TextureRegion[12];
		for(int i=0; i<12; i++){
			walkFrames[i] = tmp[1][i];
		}
		walkAnimation = new Animation(0.05f, walkFrames);
		
		TextureRegion[] shootFrames = new TextureRegion[14];
		for(int i=0; i<14; i++){
			shootFrames[i] = tmp[2][i];
		}
		shootAnimation = new Animation(0.1f, shootFrames);
		shootAnimation.setPlayMode(Animation.PlayMode.NORMAL);
		
		TextureRegion[] dieFrames = new TextureRegion[11];
		for(int i=0; i<11; i++){
			dieFrames[i] = tmp[0][i];
		}
		dieAnimation = new Animation(0.05f, dieFrames);
		
		TextureRegion[] dieFrames2 = new TextureRegion[7];
		for(int i=0; i<7; i++){
			dieFrames2[i] = tmp[3][i];
		}
		dieAnimation2 = new Animation(0.05f, dieFrames2);
		
		TextureRegion[] hidleFrames = new TextureRegion[4];
		for(int i=0; i<4; i++){
			hidleFrames[i] = tmp[4][i];
		}
		hidleAnimation = new Animation(0.1f, hidleFrames);
		
        // The same sheet is split again at 48x96 because the burning frames are twice as tall. Row
        // 3 of this grid covers pixels 288 to 384, which are rows 6 and 7 of the 48x48 grid.
        TextureRegion[][] tmpBig = TextureRegion.split(texture, 48, 96);
        
		TextureRegion[] burnFrames = new TextureRegion[14];
		for(int i=0; i<14; i++){
			burnFrames[i] = tmpBig[3][i];
		}
		burningAnimation = new Animation(0.1f, burnFrames);
        
		diedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/died.wav"));
		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot01.wav"));
		hohoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hoho.wav"));
		fuyonsSound = Gdx.audio.newSound(Gdx.files.internal("sounds/fuyons.wav"));
		sayGrenadeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/sayGrenade.wav"));
		shootTexture = new Texture("weapons/grenade.png");
		shootTextureRegion = TextureRegion.split(shootTexture, 20, 20);
	}
	
	@Override
	public void render(GameMenu game){ 
		if(isVisible(game)){
			if(statut == Statut.WALK){
				currentFrame = walkAnimation.getKeyFrame(stateTime, true);
			}else if(statut == Statut.SHOOT){
				// The throw does not loop, so it holds its last frame until update sees that it
				// has finished.
				currentFrame = shootAnimation.getKeyFrame(stateTime, false);
			}else if(statut == Statut.DIE){
				currentFrame = dieAnimation.getKeyFrame(stateTime, false);
			}else if(statut == Statut.DIE_TANK){
				currentFrame = dieAnimation2.getKeyFrame(stateTime, false);
			}else if(statut == Statut.DIE_BURN){
				currentFrame = burningAnimation.getKeyFrame(stateTime, false);
			}else if(statut == Statut.HIDLE){
				currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
			}
			super.render(game);
		}
	}
	
	@Override
	public void update(GameMenu game){
		 if(isVisible(game)){
			
			float maxX = 160 + game.getHeros().getX();
			// A walking soldier throws only when all of these hold: it is left of hero x + 160, it
			// wins a 30% roll, it has walked at least one full cycle (12 × 0.05 = 0.6s) and it
			// faces the hero.
			if(x < maxX && Math.random() < 0.3 && statut == Statut.WALK && (walkAnimation.isAnimationFinished(stateTime)) && lookTheHero(game)){
				shoot(game);
				stateTime=0;
			}
			
			// The soldier turns to face the hero unless the hero is a tank. Off screen it turns
			// with no tank check.
			if(game.getHeros().getType() != Heros.TYPE.TANK && !lookTheHero(game) &&(statut == Statut.HIDLE || statut == Statut.WALK))
				position = -position;
			
			if(statut == Statut.SHOOT && shootAnimation.isAnimationFinished(stateTime)){
				setStatut(Statut.HIDLE);
				stateTime=0;
			}
			
			// The idle cycle takes 4 × 0.1 = 0.4s, so the real pause is max(0.4s, waitTime). For
			// example, a waitTime of 0.7 means a throw at 0.7s.
			if(statut == Statut.HIDLE && hidleAnimation.isAnimationFinished(stateTime) && stateTime >= waitTime){
				shoot(game);
				stateTime=0;
			}
	        
	        if(statut == Statut.WALK && !canMove){
	        	setStatut(Statut.HIDLE);
	           }

            super.update(game);

        }else{
			if(!lookTheHero(game))
				position = -1*position;
		}
	}
	
    protected void rafraichirLaCollision(GameMenu game){
		// renderDecalX keeps the hitbox in line with the drawn sprite, and y - 24 centres the
		// 48-high box.
		body.setPosition(x + renderDecalX-12, y -24);
	}
    
	@Override
	public boolean tryToTouch(GameMenu game, Point projectile){
		this.rafraichirLaCollision(game);
		boolean killed = body.contains(projectile.getX(),projectile.getY());
		// A soldier already dead reports no hit even when the point is inside its box.
		if(!isDead() && killed){
			die(game);
			diedSound.play();
			return true;
		}
		return false;
	}
	
	
	@Override
	protected void shoot(GameMenu game) {
		// if shoot don't finish yet
		if(statut == Statut.SHOOT && !shootAnimation.isAnimationFinished(stateTime))
			return;
		
		stateTime = 0;
		setStatut(Statut.SHOOT);
		
		int xx = x;
		int yy = y + 24;
		
		float distanceHeros = Math.abs(x - game.getHeros().getX());
		// With the hero 50 away the value is -0.02. At exactly 100 it is -0.015, because each test
		// is strict.
		float ax = -0.01f;
		
		// Speed of shoot 
		if(distanceHeros > 100f){
			ax = -0.01f;
		}else if(distanceHeros > 60f){
			ax = -0.015f;
		}else if(distanceHeros > 40f){
			ax = -0.02f;
		}else{
			ax = -0.03f;
		}
		
		// The grenade starts 24 above y and flies in the facing direction.
		Shoot shoot = new BadGuyShoot(xx, yy, position, ax, 1, 0, shootTextureRegion[0][0], GameMenu.AnimationType.SHOOT_TANK_COLLISION);
		
        shootList.add(shoot);
        
        // Sometimes say something
        double rand = Math.random();
        // There is a 10% chance of a shout with sound, another 10% of a silent alert, and 80% of
        // nothing.
        if(rand < 0.1){
        	startDialog(3);
        	sayGrenadeSound.play(0.5f);
        } else if(rand < 0.2){
        	startDialog(4);	
        }
        
		// Uniform in [0,1), read by the idle branch of update.
		waitTime = (float) Math.random();
	}
	
	@Override
	protected void runAway(GameMenu game){
		position = 1;
		statut = Statut.WALK;
		stateTime = 0;
	}
	
	@Override
	public void initDialogs(){
		// Slot 0 is empty, and shoot uses slots 3 and 4.
		dialogs = new String[5];
		dialogs[0] = "";
		
		dialogs[1] = "Il est l\u00c3\u00a0 !";
		dialogs[2] = "Fuyons courageusement !";
		dialogs[3] = "GRENADE !";
		dialogs[4] = "Alerte !";
	}
	

}
