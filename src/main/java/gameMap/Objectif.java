/*
 * Tracks whether one mission objective has been collected and draws it on the HUD with one of two
 * textures. The picked flag only moves from false to true, through pickObjectif.
 */
package gameMap;

import com.badlogic.gdx.graphics.Texture;

import menu.GameMenu;

/**
 * Objet dont la recuperation determine si la mission se passe prefectement
 * 
 */
public class Objectif extends Entity {
    private Texture textureNotFound;
    private Texture textureFound;
    private boolean isPicked;

    public Objectif(int x, int y, Texture textureNotFound, Texture textureFound) {
        super(x, y);
        this.textureNotFound = textureNotFound;
        this.textureFound = textureFound;
        isPicked = false;
    }

    @Override
    public void render(GameMenu game) {
        if (isPicked) {
            // Drawn with the HUD batch, so x and y place the icon in the fixed screen view, not on
            // the map.
            game.getHudSpriteBatch().draw(textureFound, x, y);
        } else {
            game.getHudSpriteBatch().draw(textureNotFound, x, y);
        }

    }

    public void update() {

    }

    public boolean isPicked() {
        return isPicked;
    }

    /**
     * l'objectif a ete ramasse
     */
    public void pickObjectif() {
        this.isPicked = true;
    }

}
