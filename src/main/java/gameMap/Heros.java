package gameMap;

import evleRen.GunShoot;

import java.util.List;

import menu.GameMenu;

/**
 *         Classe commune aux heros du jeu (tank, human). Elle est donc
 *         abstraite. Les distinctions seront faites dans les classes filles.
 */
public abstract class Heros extends Entity {

    /** Vie courante et vie maximum du hero */
    private float currentLife, maxLife;

    /** Les types heros possible dans le jeux */
    public enum TYPE {
        HUMAN, TANK
    };

    /** Type du hero */
    protected TYPE type;

    /** Le joueur est pause ou non */
    protected boolean onPause = false;

    /** Le joueur est affiche ou non */
    protected boolean render = true;

    /** Liste de tous les tirs d'un heros */
    protected List<GunShoot> shootList;
    
    public boolean ghostMode = false;

    public Heros(int x, int y) {
        super(x, y);
    }

    /**
     * Subclasses give the y of the feet, which may differ from y.
     */
    public abstract int getFeetY();

    /** Permet de declencher le tir du hero */
    public abstract boolean onShoot();

    public abstract int getPosition();

    /** Determine si le hero est touche */
    public abstract boolean isTouch(GameMenu menu, Point attackPoint);

    /**
     * Termine une partie pour le hero
     * 
     */
    public abstract void end();

    public float getCurrentLife() {
        return currentLife;
    }

    public void setCurrentLife(float currentLife) {
        this.currentLife = currentLife;
    }

    public float getMaxLife() {
        return maxLife;
    }

    public void setMaxLife(float maxLife) {
        this.maxLife = maxLife;
    }

    public TYPE getType() {
        return type;
    }

    public void moveX(int eX) {
        // Any horizontal move sets the status to WALK, overwriting the current one.
        this.statut = Entity.Statut.WALK;
        this.x += eX;
    }

    /**
     * Translate the map and the hero
     * 
     * @param game
     * @param eX : deplacement en x
     * @param eY : deplacement en y
     */
    public void translate(GameMenu game, int eX, int eY) {
        // The hero and the map move by the same amount, so the hero keeps its place on screen.
        this.x += eX;
        this.y += eY;
        game.translate(eX, eY);
    }

    /**
     * Translate the object with the rule of borders.
     * 
     * @param eX
     * @param eY
     * @return -1: couldn't move; 0: normal move; 1: just with eX; 2: just with eY
     */
    public int translateWithBlock(GameMenu game, int eX, int eY) {
        // Tries the full move first, then x alone, then y alone, so a diagonal move slides along a
        // wall instead of stopping.
        if (!game.getLevel().isBlocked(blockPoints, eX, eY)) {
            translate(game, eX, eY);
            return 0;
        } else if (!game.getLevel().isBlocked(blockPoints, eX, 0)) {
            translate(game, eX, 0);
            return 1;
        } else if (!game.getLevel().isBlocked(blockPoints, 0, eY)) {
            translate(game, 0, eY);
            return 2;
        } else
            return -1;
    }

    public boolean isOnPause() {
        return onPause;
    }

    public void setOnPause(boolean onPause) {
        this.onPause = onPause;
    }

    public boolean isRender() {
        return render;
    }

    public void setRender(boolean render) {
        this.render = render;
    }

    public List<GunShoot> getShootList() {
        return shootList;
    }
 
    public void activateGhostMode()
    {
        ghostMode = true;
    }

    public void desactivateGhostMode()
    {
        ghostMode = false;
    }

}
