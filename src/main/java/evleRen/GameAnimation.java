package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.Entity;

import menu.GameMenu;

/**
 * Classe désignant une animation de jeu ponctuelle. par exemple une explosion
 */
public class GameAnimation extends Entity
{
	private boolean destroy = false;

	private float stateTime;

	private TextureRegion currentFrame;
	private Animation<TextureRegion> animation;

	private boolean flip = false;
	private int rotation;

	/**
	 * Constructeur de l'animation, ses données
	 * 
	 * @param x position de l'animation
	 * @param y position de l'animation
	 * @param animation animation par défaut (suite de Textures)
	 */
	public GameAnimation(int x, int y, Animation<TextureRegion> animation)
	{
		super(x, y);

		this.stateTime = 0;

		this.animation = animation;
		this.flip = false;
		this.rotation = 0;
	}
	
	/**
	 * Constructeur de l'animation, ses données, sa rotation et si elle est retourné (flip)
	 * 
	 * @param x position de l'animation
	 * @param y position de l'animation
	 * @param animation animation par défaut (suite de Textures)
	 * @param flip flip horizontal de l'animation
	 * @param rotation rotation de l'animation en degré
	 */
	
	public GameAnimation(int x, int y, Animation<TextureRegion> animation, boolean flip, int rotation)
	{
		super(x, y);

		this.stateTime = 0;

		this.animation = animation;
		this.flip = flip;
		this.rotation = rotation;
	}

	/**
	 * Methode de rendu pour l'animation
	 * 
	 * @param game instance du jeu
	 */
	@Override
	public void render(GameMenu game)
	{
		if (!this.destroy)
		{
			// The animation loops in rendering, but update removes the entity once one full run
			// has played.
			currentFrame = animation.getKeyFrame(stateTime, true);
			
			// Frames are shared TextureRegions, so the flip is set to match this instance before
			// each draw, changing the shared region.
			if(flip && !currentFrame.isFlipX())
			{
				currentFrame.flip(true, false);
			}
			else if (currentFrame.isFlipX() && !flip)
			{
				currentFrame.flip(true, false);
			}

			// With no rotation the frame is centred on x,y; the rotated call pivots around the
			// bottom-left corner, origin 0,0.
			if (rotation == 0)
			{
				game.getSpriteBatch().draw(currentFrame, x - currentFrame.getRegionWidth() / 2, y - currentFrame.getRegionHeight() / 2);
			}
			else
			{
				game.getSpriteBatch().draw(currentFrame, x - currentFrame.getRegionWidth() / 2, y - currentFrame.getRegionHeight() / 2, 0, 0, currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), 1, 1, rotation);
			}

			stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	/**
	 * Methode de mise à jour du statu de l'objet
	 * 
	 * @param game instance du jeu
	 */
	@Override
	public void update(GameMenu game)
	{
		// For a looping PlayMode this may never become true; with the default normal mode it ends
		// after the last frame.
		if (!this.destroy && this.animation.isAnimationFinished(stateTime))
		{
			this.destroy = true;
		}
	}

	/**
	 * renvoi vrai si l'animation a finit son temps et quel elle peux être détruite, faux dans le cas contraire
	 */
	@Override
	public boolean isDestroy()
	{
		return this.destroy;
	}
}
