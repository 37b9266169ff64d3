/*
 * Models a grappling hook. It flies from its start point along a line, one unit per step and up to
 * 100 steps per update, until it hits level terrain or an enemy, storing every fifth position in
 * lstPoints. Once fixed, each update removes the oldest stored point and asks the hero to
 * translate to it. The hook is destroyed when it leaves 336 px either side of the hero or falls
 * below y -16 during flight, or when the pull is blocked. render draws the hook head image at each
 * remaining point.
 */
package evleRen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Entity;
import gameMap.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import menu.GameMenu;

/**
 * Super arme Cable, point d'accroche 
 */
public class Hook extends Entity{

	protected TextureRegion textureRegion;
	
	protected boolean destroy = false;
	protected boolean active = false;
	protected Point collision;
	protected int vitesse = 5;
	//boolean indique si le palpeur c'est fixer
	protected boolean fixed = false;
	// si par exemple sort de la map
	protected boolean fail = false;
	
	/**
	 * Created when the class loads, so a graphics context must exist first; all hooks share this
	 * texture.
	 */
	private static final Texture hookHeadTexture = new Texture("weapons/hookHead.png");
	private static final TextureRegion hookHeadTextureRegion = new TextureRegion(hookHeadTexture);
	
	/**
	 * Slope and intercept of the flight line y = a·x + b; infinite or NaN values select the
	 * straight cases in updatePosition.
	 */
	protected float a, b;
	/**
	 * Float position that keeps fractional progress; x and y are its truncation.
	 */
	protected float newX, newY;
	protected int initX, initY;
	protected int direction;
	private int cptDecal = 0;
	//list des points parcouru, on passe se liste au point d'accroche pour 
	//relier tous les points.
	private List<Point> lstPoints = new ArrayList<Point>();
	
	// repr du missile du milieu en cas de multishoot
	private Hook midleHook;
			
	public Hook(int x, int y, float a, float b, int direction) {
		super(x, y);
		collision = new Point(x, y);
		this.a = a; 
		this.b = b;
		newY = y;
		newX = x;
		initX = x;
		initY = y;
		this.direction = direction;
		fixed = false;
		lstPoints.clear();
	}

	@Override
	public void update(GameMenu game) {
		if (!fixed && !fail){
			
			int cpt = 0;
			while (!fixed && cpt < 100) {
				cpt++;
				if (cpt % 5 == 0)
					lstPoints.add(new Point(x, y));
				// collision is set before the step, so toExplode tests the point one step behind
				// x, y.
				collision.setX(x);
				collision.setY(y);
				updatePosition(game);
				toExplode(game);
			}
			if (x > game.getHeros().getX() + 320 + 16 || x < game.getHeros().getX() - 320 - 16
					|| y < -16)
				destroy = true;
		}
		else {
			// Once fixed, one stored point is used per update and the hero is moved toward it; -1
			// from translateWithBlock, or more than six x-only moves in a row, ends the hook.
			if (!destroy){
				if (!lstPoints.isEmpty()){
					Point p = lstPoints.remove(0);
					
					int dx = (p.getX() - game.getHeros().getX());
					int dy = (p.getY() - game.getHeros().getY());
					
					int translateReturn = game.getHeros().translateWithBlock(game, dx, dy);
					if (translateReturn == -1)
					{
						destroy = true;
						cptDecal = 0;
					}
					else if (translateReturn == 0){
						cptDecal = 0;
					}
					else if (translateReturn == 1){
						// cptDecal counts consecutive returns of 1 and is cleared by 0; the eighth
						// consecutive 1 destroys the hook.
						if (cptDecal > 6)
							destroy = true;
						else
							cptDecal ++;
					}
				}
			}
		}
	}
	
	/**
	 * Steep lines step newY by one and derive newX; e.g. a = 2, b = 10, direction 1 raises newY by
	 * 1 and sets newX = (newY-10)/2. Shallow lines step x and derive y.
	 */
	private void updatePosition(GameMenu game){
		if (a == Float.POSITIVE_INFINITY && b == Float.NEGATIVE_INFINITY) {
			newY += 1;
		} else if (a == Float.NEGATIVE_INFINITY && b == Float.POSITIVE_INFINITY) {
			newY -= 1;
		} else if (a == 0 || Float.isNaN(a) || a == Float.NEGATIVE_INFINITY || a == Float.POSITIVE_INFINITY) {
			newX += direction;
		} else if (b == 0 || Float.isNaN(b) || b == Float.NEGATIVE_INFINITY || b == Float.POSITIVE_INFINITY) {
			newY += direction;
		} else {
			if (Math.abs(a) < 1) {
				newX += direction;
				newY = a * newX + b;
				
			} else {
				if (a < 0)
					newY += -direction;
				else
					newY += direction;

				newX = (newY - b) / a;
			}
		}
		
		x = (int) newX;
		y = (int) newY;
		
	}

	public void updatePointPosition(GameMenu game, int dx, int dy){
		
	}
	
	public boolean isFixed(){
		return fixed;
	}
	
	public List<Point> getListPoint(){
		return lstPoints;
	}
	
	@Override
	public void render(GameMenu game) {
		// Each stored point is drawn with the head image centred on it.
		if (!destroy){
			for (Point p : lstPoints)
				game.getSpriteBatch().draw(hookHeadTextureRegion, p.getX() - hookHeadTextureRegion.getRegionWidth()/2, p.getY() - hookHeadTextureRegion.getRegionHeight()/2);
			
			if (active && !destroy && textureRegion != null)
					game.getSpriteBatch().draw(hookHeadTextureRegion, x - hookHeadTextureRegion.getRegionWidth()/2, y - hookHeadTextureRegion.getRegionHeight()/2);
		}
	}

	protected boolean toExplode(GameMenu game){
		// && binds before ||, so the fixed check guards only the level test, and an enemy hit
		// fixes the hook too.
		if (!fixed && game.getLevel().isBlocked(Arrays.asList(collision), 0, 0)
				|| game.getBadGuyGenerator().someoneIsTouch(game, collision)){	
			fixed = true;
			return false; 
		}
		else return false;
	}
}
