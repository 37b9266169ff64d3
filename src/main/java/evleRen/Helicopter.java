/*
 * Scripts a helicopter that lands near the hero and either picks the hero up and moves on to the
 * next map, or, after depositHeros, drops the hero off and flies away. Each update runs one step
 * of the INACTIVE, ACTIVE, ONSCREEN, ONPAUSE, RESTART, END sequence, and the deposit flag picks
 * the branch. Both branches pause the hero and walk it themselves, then fade the sound by volume
 * during the climb.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.DialBox;
import gameMap.Entity;

import menu.GameMenu;

public class Helicopter extends Entity{
	private Animation<TextureRegion> hidleAnimation; 
	private Animation<TextureRegion> moveAnimation;
	private Animation<TextureRegion> dustAnimation;
	private enum HelicoState{
		INACTIVE,ACTIVE,STARTED,ONSCREEN,ONPAUSE,RESTART,END;
	}
	private float stateTime = 0f;
	private TextureRegion currentFrame;
	private int triggerHerosX;
	private static final int CELL_WIDTH = 96;
	private static final int CELL_HEIGHT= 96;
	private boolean deposit = false;
	private HelicoState helicoState;
	private Sound helicoSound;
	private Long helicoSoundId;
	private int cptPause = 0;
	private boolean flip = false;
	
	public Helicopter(int triggerHerosX) {
		// It starts at the trigger x and y 300; depositHeros later moves it to y 280.
		super(triggerHerosX,300);
		initRessources();
		this.active = false;
		this.statut = Statut.WALK;
		this.triggerHerosX = triggerHerosX;
		this.helicoState = HelicoState.INACTIVE;
	}

	public void initRessources(){
        Texture texture = new Texture("characters/helicopter.png"); 
        Texture tankDust = new Texture("animations/tankDust.png");
        
        //Décomposition des sprites par frame
        TextureRegion[][] tmp = TextureRegion.split(texture, CELL_WIDTH, CELL_HEIGHT);   
        TextureRegion[][] tmpDust = TextureRegion.split(tankDust, 32, 32);   

        //Allocation ordonnée des frames qui constitueront l'animation
        TextureRegion[] runFrames = new TextureRegion[5];      
        for (int i = 0; i < runFrames.length; i++) {
                      // Row 2 of the 96x96 sheet gives five frames, and the idle and move
                      // animations share these same regions.
                      runFrames[i] = tmp[2][i];
        }
        //Instaciation des references d'animations
        moveAnimation = new Animation(0.03f, runFrames);
        hidleAnimation = new Animation(0.03f, runFrames);
        helicoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/helico.mp3"));
        
        TextureRegion[] tankDustFrames = new TextureRegion[11];      
        for (int i = 0; i < tankDustFrames.length; i++) {
                      tankDustFrames[i] = tmpDust[0][i];
        }

        dustAnimation = new Animation(0.05f, tankDustFrames);
        // NORMAL mode makes each dust burst run its 11 frames once, 0.55 s in all.
        dustAnimation.setPlayMode(Animation.PlayMode.NORMAL);
	}

	@Override
	public void render(GameMenu game) {
		if(isVisible(game)){
	        //Affichage de la frame adapté
			if(statut == Statut.HIDLE){
		        currentFrame = hidleAnimation.getKeyFrame(stateTime, true); //Ici l'animation bouclera
			}else if(statut == Statut.WALK){
		        currentFrame = moveAnimation.getKeyFrame(stateTime, true); //Ici l'animation bouclera
			}
			// TextureRegion.flip toggles the region, so the isFlipX check stops an already flipped
			// frame from being turned back. Because the regions are shared, each frame stays
			// flipped after its first draw.
			if(flip && !currentFrame.isFlipX()){
				currentFrame.flip(true, false);
			}
	        if(currentFrame != null)
	        	game.getSpriteBatch().draw(currentFrame,x-48,y - 48); //C'est ici que l'image s'affiche !   
	        stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	@Override
	public void update(GameMenu game) {
		if(deposit)
			updateDepositHeros(game);
		else
			updateTakeHeros(game);
	}
	

	private void updateTakeHeros(GameMenu game) {
        if(helicoState == HelicoState.INACTIVE){
        	if(game.getHeros().getX() > triggerHerosX){
        		helicoState = HelicoState.ACTIVE;
        		helicoSoundId = helicoSound.play(0.3f);
        		game.getDialbox().changeType(DialBox.TYPE.GENERAL);
        		game.getDialbox().activate(new String[]{"L'helicopt\u00c3\u00a8re arrive !"}, DialBox.CHARACTER.NONE);
        		game.getHeros().setStatut(Statut.HIDLE);
        		game.getHeros().setOnPause(true);
        	}
        }else if(helicoState == HelicoState.ACTIVE){
        	// The helicopter descends one pixel per update from 300 to 180 and drifts right on
        	// every even y, so after 120 updates it is at triggerHerosX + 60.
        	if(y > 180){
        		y--;
        		if(y%2 == 0)
        			x++;
        	}else{
        		helicoState = HelicoState.ONSCREEN;
        		helicoSound.setVolume(helicoSoundId, 0.8f);
        	}
        }else if(helicoState == HelicoState.ONSCREEN){
        	// It glides right until triggerHerosX + 110, dropping a pixel on each even x, and then
        	// sinks straight down.
        	if(x < triggerHerosX + 110){
        		x++;
        		if(x%2 == 0)
        			y--;
        	}else{
        		//on dtecte la position d'atterissage
        		//(on scanne vers le bas)
        		if(y-26 > game.getLevel().getGroundY(x,y)){
        			// The descent stops once y is no more than 26 above the value getGroundY
        			// returns; with 40 returned, it settles at y 66.
        			y--;
        		}else{
        			addDustAnimation(game,70);
        			helicoState = HelicoState.ONPAUSE;
        		}
        	}
        }else if(helicoState == HelicoState.ONPAUSE){
    		// While the hero is left of the helicopter, it is moved 2 pixels per update, and in
    		// each 100-update cycle dust fires at counts 20, 45, 65 and 99. When the hero reaches
    		// x, it is hidden and the climb starts.
    		if(game.getHeros().getX() < x){
    			cptPause++;
    			if(cptPause%100 == 20){
        			addDustAnimation(game,80);
    			}
    			if(cptPause%100 == 45){
        			addDustAnimation(game,60);
    			}
    			if(cptPause%100 == 65){
        			addDustAnimation(game,70);
    			}
    			if(cptPause%100 == 99){
        			addDustAnimation(game,80);
    			}
	    		game.getHeros().moveX(2);
    		}else{
    			helicoState = HelicoState.RESTART;
    			game.getHeros().setRender(false);
    		}
        }else if(helicoState == HelicoState.RESTART){
    		// Above 160 an even y gets one more step, so y rises two at a time through odd values
    		// and meets the 301 and 341 volume steps exactly.
    		y++;
    		if(y > 160 && y%2 == 0)
    			y++;
    		if(y == 301){
    			helicoSound.setVolume(helicoSoundId, 0.5f);
    		}else if(y == 341){
    			helicoSound.setVolume(helicoSoundId, 0.2f);
    		}else if(y > 360){
    			helicoSound.stop();
    			helicoState = HelicoState.END;
    			destroy = true;
    			// Only the pick-up branch changes map, and only once y passes 360.
    			game.goToNextMap();
    		}
        }
	}
	
	/**
	 * This branch has the same stages as the pick-up, but the descent goes straight down. The hero
	 * is shown on landing and walked one pixel per update until its x reaches the fixed value 160,
	 * then unpaused instead of changing map.
	 */
	private void updateDepositHeros(GameMenu game) {
        if(helicoState == HelicoState.INACTIVE){
        	if(game.getHeros().getX() > triggerHerosX){
        		helicoState = HelicoState.ACTIVE;
        		helicoSoundId = helicoSound.play(0.3f);
        		game.getHeros().setStatut(Statut.HIDLE);
        		game.getHeros().setOnPause(true);
        	}
        }else if(helicoState == HelicoState.ACTIVE){
        	if(y > 180){
        		y--;
        	}else{
        		helicoState = HelicoState.ONSCREEN;
        		helicoSound.setVolume(helicoSoundId, 0.8f);
        	}
        }else if(helicoState == HelicoState.ONSCREEN){
        		//on dtecte la position d'atterissage
        		//(on scanne vers le bas)
        		if(y-26 > game.getLevel().getGroundY(x,y)){
        			y--;
        		}else{
        			addDustAnimation(game,70);
        			helicoState = HelicoState.ONPAUSE;
        		}
        }else if(helicoState == HelicoState.ONPAUSE){
    		game.getHeros().setRender(true);
    		if(game.getHeros().getX() < 160){
    			cptPause++;
    			if(cptPause%100 == 20){
        			addDustAnimation(game,80);
    			}
    			if(cptPause%100 == 45){
        			addDustAnimation(game,60);
    			}
    			if(cptPause%100 == 65){
        			addDustAnimation(game,70);
    			}
    			if(cptPause%100 == 99){
        			addDustAnimation(game,80);
    			}
	    		game.getHeros().moveX(1);
    		}else{
    			helicoState = HelicoState.RESTART;
    			game.getHeros().setOnPause(false);
    		}
        }else if(helicoState == HelicoState.RESTART){
    		y++;
    		// The extra steps keep y odd above 150, so it meets 301 and 341 and the sound fades.
    		if(y > 100 && y%2 == 1)
    			y++;
    		if(y > 150)
    			y++;
    		if(y == 301){
    			helicoSound.setVolume(helicoSoundId, 0.5f);
    		}else if(y == 341){
    			helicoSound.setVolume(helicoSoundId, 0.2f);
    		}else if(y > 360){
    			helicoSound.stop();
    			helicoState = HelicoState.END;
    			destroy = true;
    		}
        }
	}

	/**
	 * Cette methode déclenche le depot du héros
	 */
	public void depositHeros(GameMenu game) {
		// The helicopter restarts at y 280 in INACTIVE with the hero hidden and paused, and its
		// frames are mirrored. It still waits until the hero's x passes triggerHerosX.
		setY(280);
		helicoState = HelicoState.INACTIVE;
		game.getHeros().setRender(false);
		game.getHeros().setOnPause(true);
		deposit = true;
		flip = true;
	}
	
	private void addDustAnimation(GameMenu game,int decalX){
		// Two dust bursts appear at y 40, decalX to the right and to the left, passing true for
		// the right one and false for the left one.
		game.addAnimation(x+decalX,40, dustAnimation, true,0);
		game.addAnimation(x-decalX,40, dustAnimation, false,0);
	}
}
