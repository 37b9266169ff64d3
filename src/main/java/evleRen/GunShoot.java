/*
 * Moves a shot step by step along the line y = a*x + b and checks for a hit after every step. Each
 * update makes up to vitesse steps through updatePosition, copies the truncated position into the
 * shared collision point, and tests it with toExplode. A hit plays the impact animation and sound,
 * then sets destroy. Leaving the band 336 pixels either side of the hero, or dropping below y -16,
 * also sets destroy.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Entity;
import gameMap.Point;

import java.util.Arrays;

import menu.GameMenu;

public class GunShoot extends Entity{
	protected TextureRegion textureRegion;
	protected boolean destroy = false;
	protected boolean active = false;
	protected Point collision;
	protected int vitesse = 7;
	protected boolean fixed = false;
	/**
	 * These are shared by every shot and created when the class is first initialised, so a
	 * graphics and audio context must already exist by then.
	 */
	private static final Texture gunShootTexture = new Texture("weapons/gunShoot.png");
	private static final Sound impactSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lazerImpact.ogg"));
	private static final TextureRegion gunShootTextureRegion = new TextureRegion(gunShootTexture);
	protected float a;
	protected float b;
	protected float newX;
	protected float newY;
	protected int initX;
	protected int initY;
	protected int direction;
	protected int cptRender = 0;
	public GunShoot(int x,int y,float a,float b,int direction){
		super(x,y);
		this.collision = new Point(x,y);
		this.a = a;
		this.b = b;
		this.newY = y;
		this.newX = x;
		this.initX = x;
		this.initY = y;
		this.direction = direction;
		this.fixed = false;
	}
	@Override
	public void update(GameMenu game) {
		if(!fixed){
			for(int i = 0;i < vitesse;i++){
				cptRender++;
				updatePosition(game);
				//gestion des collisions
				collision.setX(x);
				collision.setY(y);
				//traitement des collisions
				if(toExplode(game)){
					//on fait exploser la balle
					game.addAnimation(x, y, GameMenu.AnimationType.SHOOT_COLLISION, false);
					impactSound.play(0.3f);
					destroy = true;
					return;
				}
				//ou alors on detruit la balle si elle est hors de l'ecran
				if(x > game.getHeros().getX()+320 + 16 || x < game.getHeros().getX()-320 - 16 || y < -16){
					destroy = true;
					return;
				}
			}
		}
		
	}
	private void updatePosition(GameMenu game){
		// The two opposite-infinity pairs mark straight vertical shots. Otherwise a zero, NaN or
		// infinite a moves the shot along x only, and such a b moves it along y only.
		if(a == Float.POSITIVE_INFINITY && b == Float.NEGATIVE_INFINITY){
			newY += 1;
		}else if(a == Float.NEGATIVE_INFINITY && b == Float.POSITIVE_INFINITY){
			newY -= 1;
		}else if(a == 0 || Float.isNaN(a) || a == Float.NEGATIVE_INFINITY || a == Float.POSITIVE_INFINITY){
			newX += direction;
		}else if(b == 0 || Float.isNaN(b) || b == Float.NEGATIVE_INFINITY || b == Float.POSITIVE_INFINITY){
			newY += direction;
		}else if(Math.abs(a) < 1){
			newX+=direction;
			newY = a*newX + b;//modification des coordonnées
		}else{
			if(a < 0)
				newY+=-direction;
			else
				newY+=direction;
			newX = (newY - b)/a;//modification des coordonnées
		}
		x = (int)newX;
		y = (int)newY;
	}
	public boolean isFixed(){
		return fixed;
	}
	@Override
	public void render(GameMenu game) {
		// With 7 steps per update, the shot is first drawn on its third update, when cptRender
		// reaches 21.
		if(cptRender > 20){
			game.getSpriteBatch().draw(gunShootTextureRegion,x - gunShootTextureRegion.getRegionWidth()/2,y-gunShootTextureRegion.getRegionHeight()/2);
		}
	}

	/**
	 * @param game
	 * @return true si la balle touche le décor ou un ennemi
	 */
	protected boolean toExplode(GameMenu game) {
		if(!game.getLevel().isBlocked(Arrays.asList(collision), 0, 0, true,this) && !game.getBadGuyGenerator().someoneIsTouch(game, collision)){
			//rien n'a été touché
			return false;
		}
		return true;
	}
	
	@Override
	public boolean isDestroy() {
		return destroy;
	}
	public void setDestroy(boolean b) {
		destroy = b;
	}
	

}
