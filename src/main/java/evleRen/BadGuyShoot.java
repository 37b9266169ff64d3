package evleRen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Shoot;

import java.util.Arrays;

import menu.GameMenu;

/**
 * Class représentant un projectile tiré par un mechant
 */
public class BadGuyShoot extends Shoot
{

	/**
	 * Activation delay passed to Shoot for straight shots; grenades on an equation path use 55.
	 */
	private static final int CPT_BEFORE_ACTIVE = 25;
	private static final int CPT_BEFORE_ACTIVE_GRENADE = 55;

	/**
	 * Constructeur de projectile pour peu importe la direction
	 * 
	 * @param x
	 *            position du projectile
	 * @param y
	 *            position du projectile
	 * @param directionX
	 *            direction du projectile
	 * @param directionY
	 *            direction du projectile
	 * @param textureRegion
	 *            texture du projectile
	 */
	public BadGuyShoot(int x, int y, int directionX, int directionY, TextureRegion textureRegion)
	{
		// Straight shot with the default activation delay.
		super(CPT_BEFORE_ACTIVE, x, y, directionX, directionY, textureRegion);
	}

	/**
	 * Constructeur de projectile pour peu importe la direction
	 * 
	 * @param x
	 *            position du projectile
	 * @param y
	 *            position du projectile
	 * @param directionX
	 *            direction du projectile
	 * @param directionY
	 *            direction du projectile
	 * @param textureRegion
	 *            texture du projectile
	 * @param timerDecal
	 *            décalage pour retarder le déplacement du projectile
	 */
	public BadGuyShoot(int x, int y, int directionX, int directionY, TextureRegion textureRegion, int timerDecal)
	{
		// Same as the default, but the caller picks the delay; the argument order to super differs
		// from this constructor's.
		super(timerDecal, x, y, directionX, directionY, textureRegion);
	}

	/**
	 * Constructeur de projectile pour peu importe la direction
	 * 
	 * @param x
	 *            position du projectile
	 * @param y
	 *            position du projectile
	 * @param directionX
	 *            direction du projectile
	 * @param directionY
	 *            direction du projectile
	 * @param textureRegion
	 *            texture du projectile
	 * @param animationType
	 *            type d'animation
	 */
	public BadGuyShoot(int x, int y, int directionX, int directionY, TextureRegion textureRegion, GameMenu.AnimationType animationType)
	{
		super(CPT_BEFORE_ACTIVE, x, y, directionX, directionY, textureRegion, animationType);
	}

	/**
	 * Constructeur d'un projectile dont la trajectoire est donnée par une
	 * équation
	 * 
	 * @param x
	 *            position origine du projectile
	 * @param y
	 *            position origine du projectile
	 * @param directionX
	 *            direction du projectile
	 * @param eqA
	 *            coefficient de l'équation
	 * @param eqB
	 *            coefficient de l'équation
	 * @param eqC
	 *            coefficient de l'équation
	 * @param textureRegion
	 *            texture du projectile
	 * @param animationType
	 *            tye d'animation
	 */
	public BadGuyShoot(int x, int y, int directionX, float eqA, float eqB, float eqC, TextureRegion textureRegion, GameMenu.AnimationType animationType)
	{
		// Curved projectile; the coefficients and the longer delay are handed to Shoot unchanged.
		super(CPT_BEFORE_ACTIVE_GRENADE, x, y, directionX, eqA, eqB, eqC, textureRegion, animationType);
	}

	/**
	 * Constructeur d'un projectile dont la trajectoire est donnée par une
	 * équation
	 * 
	 * @param x
	 *            position origine du projectile
	 * @param y
	 *            position origine du projectile
	 * @param directionX
	 *            direction du projectile
	 * @param eqA
	 *            coefficient de l'équation
	 * @param eqB
	 *            coefficient de l'équation
	 * @param eqC
	 *            coefficient de l'équation
	 * @param textureRegion
	 *            texture du projectile
	 * @param animationType
	 *            tye d'animation
	 * @param decal
	 *            retardement du déplacement du projectile
	 */
	public BadGuyShoot(int x, int y, int directionX, float eqA, float eqB, float eqC, TextureRegion textureRegion, GameMenu.AnimationType animationType, int decal)
	{
		super(decal, x, y, directionX, eqA, eqB, eqC, textureRegion, animationType);
	}

	/**
	 * Rend vrai si le projectile doit exploser, le
	 * projectile explose quand il touche le héro ou se heurte à un mur
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	protected boolean toExplode(GameMenu game)
	{
		// Explodes on any level block at the collision points with no offset, or on hitting the
		// hero; walls are tested first.
		if (game.getLevel().isBlocked(Arrays.asList(collision), 0, 0) || game.getHeros().isTouch(game, collision))
		{
			return true;
		}
		return false;
	}

}
