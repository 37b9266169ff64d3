package gameMap;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.IntArray;

import evleRen.GoAnimation;
import evleRen.Tarma;

import game.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import menu.GameMenu;

/**
 * A level loaded from a Tiled map: its tile layers, its collisions and its map objects.
 * The layers named back* are drawn behind the entities, midle* between the enemies and the
 * entities, front over them; the cells of the layer collision are solid; the image layers
 * background and fog are drawn on the screen behind and over everything.
 */
public class MapLevel {

	private TiledMap map;
	private OrthogonalTiledMapRenderer renderer;
	private int[] backLayersIndex;
	private int[] midleLayersIndex;
	private int[] frontLayersIndex;
	private TiledMapTileLayer collisionLayer;
	private TiledMapImageLayer background;
	private TiledMapImageLayer fog;

	/** Les blocs destructibles du niveau **/
	private List<DestructibleBlock> blocks;

	public MapLevel(SpriteBatch batch, String mapName, int level, GameMenu game) {
		this.map = new TmxMapLoader().load("maps/" + mapName);
		// The renderer draws with the game's batch, so setting its view also sets that batch on
		// the camera for the entities drawn after the map.
		this.renderer = new OrthogonalTiledMapRenderer(map, batch);
		this.blocks = new ArrayList<DestructibleBlock>();

		IntArray back = new IntArray();
		IntArray midle = new IntArray();
		IntArray front = new IntArray();
		MapLayers layers = map.getLayers();
		for (int i = 0; i < layers.getCount(); i++) {
			MapLayer layer = layers.get(i);
			String name = layer.getName();
			// The exact names are tested before the prefixes: background starts with back and
			// would otherwise be drawn as a tile layer.
			if (name.equals("collision")) {
				// collision has to be a tile layer, and background and fog image layers, or the
				// cast throws.
				collisionLayer = (TiledMapTileLayer) layer;
			} else if (name.equals("background")) {
				background = (TiledMapImageLayer) layer;
			} else if (name.equals("fog")) {
				fog = (TiledMapImageLayer) layer;
			} else if (name.startsWith("back")) {
				back.add(i);
			} else if (name.startsWith("midle")) {
				midle.add(i);
			} else if (name.startsWith("front")) {
				front.add(i);
			}
		}
		// The indexes keep the map's order, which is the order render draws them in.
		backLayersIndex = back.toArray();
		midleLayersIndex = midle.toArray();
		frontLayersIndex = front.toArray();

		// A map without an objects layer has no enemies, blocks, Tarma or GO arrow.
		MapLayer objects = layers.get("objects");
		if (objects != null) {
			for (MapObject object : objects.getObjects()) {
				addMapObject(object.getProperties(), game);
			}
		}
	}

	/**
	 * Crée l'ennemi, le bloc, Tarma ou la flèche GO que décrit un objet de la carte
	 */
	private void addMapObject(MapProperties properties, GameMenu game) {
		String type = properties.get("type", String.class);
		// Tiled gives x and y as floats; intValue cuts them toward zero to whole game pixels.
		int x = properties.get("x", Float.class).intValue();
		int y = properties.get("y", Float.class).intValue();
		// An object of any other type is skipped.
		if (type.equals(Constant.ENEMY_SOLDIER_SHIELD) || type.equals(Constant.ENEMY_SOLDIER_GRENADE)
				|| type.equals(Constant.ENEMY_SOLDIER_GUN)) {
			// canMove defaults to true and fromTop to false when the object lacks them; trigger is
			// null when absent.
			game.getBadGuyGenerator().addEnemy(type, x, y, properties.get("canMove", true, Boolean.class),
					properties.get("trigger", String.class), properties.get("fromTop", false, Boolean.class));
		} else if (type.equals(Constant.ENEMY_SOLDIER_01)) {
			game.getBadGuyGenerator().addEnemy(type, x, y);
		} else if (type.equals("jungle") || type.equals("jungleBox") || type.equals("woodBox")) {
			DestructibleBlock.BLOCK_TYPE blockType = type.equals("jungle") ? DestructibleBlock.BLOCK_TYPE.JUNGLE
					: type.equals("jungleBox") ? DestructibleBlock.BLOCK_TYPE.JUNGLE_BOX : DestructibleBlock.BLOCK_TYPE.WOOD_BOX;
			blocks.add(new DestructibleBlock(x, y, blockType, properties.get("line", 0, Integer.class)));
		} else if (type.equals("tarma")) {
			game.setTarma(new Tarma(x, y));
		} else if (type.equals("go")) {
			game.addGameEntityList(new GoAnimation(x, y));
		}
	}

	public void renderBackground(GameMenu game) {
		// Both image layers are optional; a map without one draws nothing for it.
		if (background != null) {
			game.getBackgroundSpriteBatch().draw(background.getTextureRegion(), 0, 0);
		}
	}

	public void renderFog(GameMenu game) {
		if (fog != null) {
			game.getBackgroundSpriteBatch().draw(fog.getTextureRegion(), 0, 0);
		}
	}

	public void renderBack(OrthographicCamera camera) {
		// setView also sets the bounds used to pick cells, so only the cells in view are drawn.
		renderer.setView(camera);
		renderer.render(backLayersIndex);
	}

	public void renderMidle(OrthographicCamera camera) {
		renderer.setView(camera);
		renderer.render(midleLayersIndex);
	}

	public void renderFront(OrthographicCamera camera) {
		renderer.setView(camera);
		renderer.render(frontLayersIndex);
	}

	public void setBackLayersIndex(int[] backLayersIndex) {
		this.backLayersIndex = backLayersIndex;
	}

	/**
	 * True when the map pixel (x, y) lies in a solid cell of the collision layer
	 */
	private boolean isSolid(int x, int y) {
		// floorDiv keeps a negative pixel out of cell 0: x -1 falls in column -1, where / would
		// give 0. getCell returns null outside the layer, so anything off the map is open.
		return collisionLayer.getCell(Math.floorDiv(x, Constant.GAME_CELL_SIZE),
				Math.floorDiv(y, Constant.GAME_CELL_SIZE)) != null;
	}

	/**
	 * Si au moins un point déplacé de (dx, dy) est dans une case solide de la carte
	 */
	public boolean isBlocked(List<Point> points, int dx, int dy) {
		// Stops at the first blocked point; an empty list is never blocked.
		for (Point p : points) {
			if (isSolid(p.getX() + dx, p.getY() + dy)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The same as isBlocked, with the destructible blocks other than entity; a shot wears the
	 * block it touches down
	 */
	public boolean isBlocked(List<Point> points, int dx, int dy, boolean byShoot, Entity entity) {
		// The map is tested first, so a shot stopped by a solid cell wears no block down, and at
		// most one block is worn per call.
		if (isBlocked(points, dx, dy)) {
			return true;
		}
		for (DestructibleBlock block : blocks) {
			// entity keeps a block from colliding with itself; null tests every block.
			if (block != entity && block.isCollision(points, dx, dy, byShoot)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renvoie le y du dessus du sol en x, sous y, ou au-dessus si (x, y) est dans le sol
	 */
	public int getGroundY(int x, int y) {
		int row = Math.floorDiv(y, Constant.GAME_CELL_SIZE);
		int column = Math.floorDiv(x, Constant.GAME_CELL_SIZE);
		// Inside the ground it climbs while the cell above is solid and returns the top of that
		// column; from (460, 70), in the platform, it gives 96.
		if (isSolid(x, y)) {
			while (collisionLayer.getCell(column, row + 1) != null) {
				row++;
			}
			return (row + 1) * Constant.GAME_CELL_SIZE;
		}
		// Above the ground it walks down to the first solid cell and returns its top; from (200,
		// 150) it gives 64.
		for (; row >= 0; row--) {
			if (collisionLayer.getCell(column, row) != null) {
				return (row + 1) * Constant.GAME_CELL_SIZE;
			}
		}
		// With no solid cell down to row 0, the ground is taken as y 0.
		return 0;
	}

	/**
	 * Si un sol solide est juste sous les pieds, sur toute la largeur
	 */
	public boolean onGround(int x, int feetY, int width) {
		// feetY - 1 is the pixel just under the feet. It probes one point per cell from the left
		// edge, then the right edge, so no cell under the body is missed: x 445 and width 16 give
		// edges 437 and 453, and 453 is on the platform that starts at 448.
		for (int px = x - width / 2; px < x + width / 2; px += Constant.GAME_CELL_SIZE) {
			if (isSolid(px, feetY - 1)) {
				return true;
			}
		}
		return isSolid(x + width / 2, feetY - 1);
	}

	public void renderMapObject(GameMenu game) {
		// A block destroyed since the last update is not drawn: it has no picture left
		for (DestructibleBlock block : blocks) {
			if (!block.isDestroy()) {
				block.render(game);
			}
		}
	}

	public void update(GameMenu game) {
		// Removing through the iterator avoids the ConcurrentModificationException that removing
		// inside a for-each would throw; a block destroyed in its own update leaves this frame.
		for (Iterator<DestructibleBlock> it = blocks.iterator(); it.hasNext();) {
			DestructibleBlock block = it.next();
			block.update(game);
			if (block.isDestroy()) {
				it.remove();
			}
		}
	}
}
