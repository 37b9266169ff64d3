/*
 * Plays a looping 15-frame sprite animation at a fixed map position and removes it once the hero
 * has passed it. The constructor loads and slices the sheet, render advances the clock and draws
 * the current frame, and update sets the destroy flag and frees the texture; render checks that
 * flag first, so it never draws from the freed texture.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Entity;

import menu.GameMenu;

public class GoAnimation extends Entity{
	//Les références d'animations
	private Animation<TextureRegion> animation;
	private Texture texture;
	private TextureRegion[] animationFrames;
	private TextureRegion currentFrame;
	private float stateTime;
	public static final int FRAME_COLS = 15;     
	public static final int FRAME_ROWS = 1;
	public static final int CELL_WIDTH = 33;
	public static final int CELL_HEIGHT = 32;
	private boolean destroy = false;
	
	public GoAnimation(int x,int y){
		super(x,y);
        initRessources();
	}
	
	@Override
	public void render(GameMenu game) {
		if(!destroy){
	    	//Affichage de la frame adapté
	        stateTime += Gdx.graphics.getDeltaTime();
	        // At 0.1 s per frame, one loop of the 15 frames lasts 1.5 s, so a stateTime of 1.55
	        // shows frame 0 again.
	        currentFrame = animation.getKeyFrame(stateTime, true); //Ici l'animation bouclera
	        game.getSpriteBatch().draw(currentFrame,x-16,y - 16); //C'est ici que l'image s'affiche !
		}
	}

	@Override
	public void update(GameMenu game) {
		// With the hero at x 200, the animation is dropped as soon as its own x is below 175.
		if(!destroy && x < game.getHeros().getX() - 25){
			destroy = true;
			texture.dispose();
		}
	}
	
	public void initRessources(){

        texture = new Texture("animations/go.png");

        //Décomposition des sprites par frame
        TextureRegion[][] tmp = TextureRegion.split(texture, CELL_WIDTH, CELL_HEIGHT);   

        //Allocation ordonnée des frames qui constitueront l'animation
        animationFrames = new TextureRegion[FRAME_COLS*FRAME_ROWS];      
        int cpt = 0;
        for (int i = 0; i < FRAME_ROWS; i++) {
              for (int j = 0; j < FRAME_COLS; j++) {
                      animationFrames[cpt++] = tmp[i][j];
              }
        }

        //Instaciation des references d'animations
        animation = new Animation(0.1f, animationFrames);
        stateTime = 0f;
	}
	
	@Override
	public boolean isDestroy() {
		return destroy;
	}


}
