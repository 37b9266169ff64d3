/*
 * Projectile fired for the hero, moving either by direction or along an equation supplied to the
 * parent class. It can track the hero's x, and it explodes on level collision or on touching a bad
 * guy.
 */
package evleRen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Point;
import gameMap.Shoot;

import java.util.Arrays;

import menu.GameMenu;

public class HerosShoot extends Shoot {
	private static final int CPT_BEFORE_ACTIVE = 5;
	private boolean followHerosX = false;
	
	public HerosShoot(int x, int y, int directionX, int directionY, TextureRegion textureRegion, boolean followHerosX) {
		super(CPT_BEFORE_ACTIVE, x, y, directionX, directionY, textureRegion);
		this.followHerosX = followHerosX;
	}

	public HerosShoot(int x, int y, int directionX, float eqA, float eqB, float eqC, TextureRegion textureRegion,
			GameMenu.AnimationType animationType) {
		super(CPT_BEFORE_ACTIVE, x, y, directionX, eqA, eqB, eqC, textureRegion, animationType);
		this.followHerosX = false;
	}

	@Override
	protected int getNewX(GameMenu game) {
		// Fixed shots stay put. Following shots sit 10 pixels to the hero's facing side. Others
		// advance 5 pixels per update along directionX.
		if (!fixed) {
			if (followHerosX) {
				if (game.getHeros().getPosition() == 1)
					return game.getHeros().getX() + 10;
				else 
					return game.getHeros().getX() - 10;
			} else {
				// déplacement horizontal
				return x + 5 * directionX;
			}
		} else {
			return x;
		}
	}
	
	@Override
	protected boolean toExplode(GameMenu game) {
		// Its collision points are tested against the level with no offset and against every bad
		// guy.
		if (game.getLevel().isBlocked(Arrays.asList(collision), 0, 0)
				|| game.getBadGuyGenerator().someoneIsTouch(game, collision)) {
				return true;
			}	
		return false;
	}

}
