package gameMap;

/**
 * A position on the map, in game pixels
 *
 */
public class Point {
	private int x;
	private int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * Points change in place, so every holder of the same Point sees the new value.
	 */
	public void setX(int x) { this.x = x; }

	public void setY(int y) { this.y = y; }

	/**
	 * Returns x as a float, for the callers that divide it
	 * @return
	 */
	public float getXf() { return x; }

	/**
	 * Returns y as a float, for the callers that divide it
	 * @return
	 */
	public float getYf() { return y; }
}
