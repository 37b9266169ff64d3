package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.Entity;

import menu.GameMenu;

/**
 * Les jarres destoyable du jeu, détruites par les tirs du héro
 */
public class DestroyableItem extends Entity
{

	/**
	 * Texture and sound are static and loaded once for all jars; frames are still cut per
	 * instance.
	 */
	private static Texture textureJar;

	private static Sound soundDestroy;

	private Animation<TextureRegion> hidleAnimation;
	private Animation<TextureRegion> destroyAnimation;

	private State state;
	private TextureRegion currentFrame;

	private enum State
	{
		HIDLE, DESTROY
	};

	private float stateTime = 0;

	private static final int CELL_WIDTH = 48;
	private static final int CELL_HEIGHT = 32;

	private MapItem item;

	/**
	 * Constructeur de l'objet destroyable
	 * 
	 * @param x
	 *            position au sol de l'objet sur la carte
	 * @param y
	 *            position au sol de l'objet sur la carte
	 */
	public DestroyableItem(int x, int y)
	{
		super(x, y);
		this.state = State.HIDLE;
		initRessources();
	}

	/**
	 * Constructeur de l'objet destroyable
	 * 
	 * @param x
	 *            position au sol de l'objet sur la carte
	 * @param y
	 *            position au sol de l'objet sur la carte
	 * @param item
	 *            objet à faire apparaitre sur la carte, une fois la destruction
	 *            terminé
	 */
	public DestroyableItem(int x, int y, MapItem item)
	{
		super(x, y);
		this.state = State.HIDLE;
		initRessources();
		this.item = item;
	}

	/**
	 * Initialise les ressources (images et sons)
	 * 
	 */
	private void initRessources()
	{
		if (textureJar == null)
		{
			textureJar = new Texture("miscellaneous/jar.png");

			soundDestroy = Gdx.audio.newSound(Gdx.files.internal("sounds/jarHit.wav"));
		}

		// Row 0 gives the single idle frame, row 1 the five break frames, each 48x32.
		TextureRegion[][] tmp = TextureRegion.split(textureJar, CELL_WIDTH, CELL_HEIGHT);// découpe
																							// l'image
																							// en
																							// sprites

		// + initialisation des animations (suite d'images (Frame) joué en
		// boucle)
		TextureRegion[] framesHidle = new TextureRegion[1];
		framesHidle[0] = tmp[0][0];

		TextureRegion[] framesDestroy = new TextureRegion[5];
		for (int i = 0; i < 5; i++)
		{
			framesDestroy[i] = tmp[1][i];
		}

		hidleAnimation = new Animation(0.15f, framesHidle);
		destroyAnimation = new Animation(0.08f, framesDestroy);

	}

	/**
	 * Dessine l'objet destroyable au sol sans ses points de collisions
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	public void render(GameMenu game)
	{
		if (!destroy)
		{
			if (this.state == State.HIDLE)
			{
				currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
			}
			else if (this.state == State.DESTROY)
			{
				currentFrame = destroyAnimation.getKeyFrame(stateTime, false);
			}

			// Drawn offset by half the cell (24, 16) so x,y is the centre of the sprite.
			game.getSpriteBatch().draw(currentFrame, x - 24, y - 16);

			stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	/**
	 * Met à jour la description et le statu de l'objet destroyable
	 */
	@Override
	public void update(GameMenu game)
	{
		if (this.state == State.DESTROY && this.destroyAnimation.isAnimationFinished(stateTime))
		{
			// The dropped item is added only after the break animation ends; a null item drops
			// nothing.
			if (item != null)
			{
				game.addGameEntityList(item);
			}
			destroy = true;
		}
		else if (this.state == State.HIDLE)
		{
			// Hit box is 16x16, starting 8 above y and centred on x.
			Rectangle rec = new Rectangle(x - 8, y + 8, 16, 16);
			if (game.getHeros().getShootList() != null)
			{
				// Every hero shot inside the box is destroyed in the same pass, even after the
				// first one hits.
				for (GunShoot shoot : game.getHeros().getShootList())
				{
					if (rec.contains(shoot.getX(), shoot.getY()))
					{
						shoot.setDestroy(true);
						this.state = State.DESTROY;
						this.stateTime = 0;
						soundDestroy.play();
					}
				}
			}
		}
	}

}
