package gameMap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import menu.GameMenu;

/**
 * Breakable block with life points and optional falling. Its sprite column advances with damage.
 */
public class DestructibleBlock extends Entity {

	/**
	 * Le bloc de collisions
	 **/
	private Rectangle collision;

	/**
	 * Les différents type de blocks possible
	 * 
	 */
	public static enum BLOCK_TYPE {
		JUNGLE, JUNGLE_BOX, WOOD_BOX
	};

	/** Textures utilisé **/
	private static final Texture jungleTexture = new Texture("map_objets/jungleBlock.png");
	/**
	 * These textures are created when the class is first loaded, so the class must not be used
	 * before the graphics context exists.
	 */
	private static final Texture woodBoxTexture = new Texture("map_objets/woodBox.png");

	/**
	 * Liste texture (mur jungle pour exemple
	 * 
	 * 0: 3 vie - Dure 1: 2 vie - Fisuré 1 2: 1 vie - Fisuré 2
	 **/
	private static final TextureRegion[][] jungleTextureRegion = TextureRegion.split(jungleTexture, 16, 16);
	/**
	 * Rows are picked by line and columns by damage taken. Jungle cells are 16 px, wood box cells
	 * are 48 px.
	 */
	private static final TextureRegion[][] woodBoxTextureRegion = TextureRegion.split(woodBoxTexture, 48, 48);

	/**
	 * La texture à renvoyé pour le rendu de ce bloc
	 **/
	private TextureRegion[][] currentTextureRegion;

	/**
	 * Vie maximale du bloc
	 **/
	private int maxLife;

	/**
	 * Vie actuelle
	 **/
	private int currentLife;

	/**
	 * La ligne à utiliser pour la texture en fonction de la position Horizontale
	 * de la texture (Mapping)
	 **/
	private int line;

	/** Gravité de chute ? */
	private boolean gravity;

	/** Accélération éventuelle de chute ?? **/
	private int gravityAcceleration = 1;

	/** Accélération maximale de chute **/
	private static final int MAX_GRAVITY_ACCELERATION = 8;

	/**
	 * Constructeur de blocks destructible
	 * 
	 * @param x
	 *            le x à donner à ce bloc
	 * @param y
	 *            le y à donner à ce bloc
	 * @param blockType
	 *            Le type de bloc
	 * @param line
	 *            Composition de la ligne
	 */
	public DestructibleBlock(int x, int y, BLOCK_TYPE blockType, int line) {
		super(x, y);

		// Taille de la box par défaut
		this.entityHeight = 16;
		this.entityWidth = 16;

		maxLife = 1;
		currentLife = 1;
		this.line = line;
		gravityAcceleration = 1;

		// Les texture et les vies de blocks
		// CAS JUNGLE
		if (blockType == BLOCK_TYPE.JUNGLE) {
			currentTextureRegion = jungleTextureRegion;
			maxLife = 3;
			currentLife = 3;
			gravity = false;
			this.y -= 2;
		}
		// CAS JUNGLE BOX (Caisse en bois)
		else if (blockType == BLOCK_TYPE.JUNGLE_BOX) {
			currentTextureRegion = jungleTextureRegion;
			maxLife = 2;
			currentLife = 2;
			gravity = true;
			this.y -= 2;
		}
		// CAS WOOD BOX
		else if (blockType == BLOCK_TYPE.WOOD_BOX) {
			currentTextureRegion = woodBoxTextureRegion;
			this.y -= 4;
			this.entityHeight = 24;
			this.entityWidth = 24;
			maxLife = 4;
			currentLife = 4;
			gravity = true;
		}

		// x et y en bas à gauche en position 0, une fois la taille fixée par le type
		collision = new Rectangle(x - entityWidth / 2, y - entityHeight / 2, entityWidth, entityHeight);

		/** Initialisation des points de collisions **/
		blockPoints = new ArrayList<Point>();
		// Four probe points, inset 2 px from the sides, with the top pair 1 px under the top edge.
		// They are used for the fall test.
		blockPoints.add(new Point(x - entityWidth / 2 + 2, y - entityHeight / 2));
		blockPoints.add(new Point(x - entityWidth / 2 + 2, y + entityHeight / 2 - 1));
		blockPoints.add(new Point(x + entityWidth / 2 - 2, y - entityHeight / 2));
		blockPoints.add(new Point(x + entityWidth / 2 - 2, y + entityHeight / 2 - 1));
	}

	@Override
	public void update(GameMenu game) {

		// S'il possède une gravité (tout dépend du block en fait)
		if (gravity) {
			// On cherche la position pour que le bloc fasse sa chute... On lui
			// donne un taux d'acclération
			for (int i = 0; i < gravityAcceleration; i++) {
				if (!game.getLevel().isBlocked(blockPoints, 0, -1, false, this)) {
					moveBlockPoints(0, -1);
					y -= 1;
					collision.y -= 1;
				} // Sinon c'est bloqué, on arrête la chute
				else {
					break;
				}
			}

			// On rend la chute plus rapide
			if (gravityAcceleration < MAX_GRAVITY_ACCELERATION) {
				gravityAcceleration++;
			}

		}
	}

	@Override
	public void render(GameMenu game) {
		// Column is the damage taken. A fresh jungle block uses column 0; after two hits it uses
		// column 2.
		if (currentTextureRegion[this.line][maxLife - currentLife] != null) {
			game.getSpriteBatch().draw(currentTextureRegion[this.line][maxLife - currentLife],
					x - currentTextureRegion[this.line][maxLife - currentLife].getRegionWidth() / 2,
					y - currentTextureRegion[this.line][maxLife - currentLife].getRegionHeight() / 2);
		}
	}

	/**
	 * Pour savoir si un point est en collision avec le bloc
	 * 
	 * @param p
	 *            Le point en question
	 * @param dx
	 *            En X
	 * @param dy
	 *            En Y
	 * @return
	 */
	public boolean isCollision(Point p, int dx, int dy) {
		// A destroyed block no longer collides with anything.
		if (currentLife <= 0) {
			return false;
		}

		return collision.contains(p.getX() + dx, p.getY() + dy);
	}

	public void decLife() {
		currentLife--;
	}

	public int getLife() {
		return currentLife;
	}

	@Override
	public boolean isDestroy() {
		if (currentLife <= 0) {
			return true;
		}

		return false;
	}

	/**
	 * Si au moins un point est en collision avec le block
	 * 
	 * @param lst
	 * @param dx
	 * @param dy
	 * @param byShoot
	 * @return
	 */
	public boolean isCollision(List<Point> lst, int dx, int dy, boolean byShoot) {
		for (Point p : lst) {
			if (isCollision(p, dx, dy)) {
				// A shot costs one life per call, however many points touch.
				if (byShoot) {
					currentLife--;
				}
				return true;
			}
		}

		return false;
	}
}
