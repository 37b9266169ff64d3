package gameMap;

import menu.GameMenu;

/**
 *         MapEvent dont des evenements tel que l'explosion de containers qui
 *         detruisent tout les ennemis autour.
 */
public abstract class MapEvent extends Entity {

    /**
     * Base for events with no per-frame drawing or logic of their own.
     */
    public MapEvent(int x, int y) {
        super(x, y);
    }

    @Override
    public void render(GameMenu game) {
        // Do nothing
    }

    @Override
    public void update(GameMenu game) {
        // Do nothing
    }

}
