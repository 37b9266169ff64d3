package gameMap;

import java.util.ArrayList;
import java.util.List;

import menu.GameMenu;

/**
 *         Classe mere de toutes les entites du jeux. Il faut implementer leur
 *         methode update.
 */
public abstract class Entity {
    /** Position des entites */
    protected int x, y;

    /**
     * Valeur a verifier pour connaitre l'etat de l'entite.
     */
    protected boolean active;
    /**
     * Separate from active: active says whether the entity runs, destroy says it should be removed
     * from its list.
     */
    protected boolean destroy;

    /** Orientation des entites */
    public static final int LOOK_RIGHT = 1;
    public static final int LOOK_LEFT = -1;

    /**
     * Enumeration decrivant les actions possibles pour les entites
     * 
     */
    public enum Statut {
        HIDLE, WALK, SHOOT, SHOOT2, HOOK, ATTACHED_HOOK, GRENADE_SHOOT, CUT_SHOOT,
        LOWER_SHOOT, TOP_SHOOT, JUMP_SHOOT, RELOAD, PROJECTIL, JUMP, LOWER, TOP, DIE, DIE_TANK, DIE_BURN, DEPOSITE, HIDLE_DEPOSITE, LEAVE_DEPOSITE,
        SEARCH, TURN, BLOCK, TAKE_GUN, REMOVE_GUN, HIDLE_GUN, PARACHUTE_FALL, PARACHUTE_END
    }

    /** Statut du comportement de l'entite */
    protected Statut statut;

    /** Points de bloquages de l'entite */
    protected List<Point> blockPoints;

    /** Hitbox des entites */
    protected int entityWidth = 2;
    protected int entityHeight = 2;

    /**
     * Starts active and not destroyed with an empty block-point list; statut stays null until a
     * subclass sets it.
     */
    public Entity(int x, int y) {
        this.x = x;
        this.y = y;
        active = true;
        destroy = false;
        blockPoints = new ArrayList<Point>();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDestroy() {
        return destroy;
    }

    public Statut getStatut() {
        return statut;
    }

    public List<Point> getBlockPoints() {
        return blockPoints;
    }

    public int getEntityWidth() {
        return entityWidth;
    }

    public void setStatut(Statut statut) {
        this.statut = statut;
    }

    /**
     * Methode qui deplace tous les points de bloqages de l'entite en x et y
     */
    protected void moveBlockPoints(int dx, int dy) {
        // Shifts each point in place, so callers holding these Point objects see the move; nothing
        // runs when the list is empty.
        for (Point p : blockPoints) {
            p.setX(p.getX() + dx);
            p.setY(p.getY() + dy);
        }
    }

    /**
     * Determine si l'entite est dans la zone visible autour du hero, selon le type du hero
     */
    public boolean isVisible(GameMenu game) {
        boolean result = false;
        int herosX = game.getHeros().getX();
        if (game.getHeros().getType() == Heros.TYPE.TANK) {
            // A tank sees 130 to the left and 320 to the right of the hero's x, bounds excluded;
            // for herosX 500 that is x from 371 to 819.
            if (this.x > herosX - 130 && this.x < herosX + 320)
                return true;
        } else if (game.getHeros().getType() == Heros.TYPE.HUMAN) {
            // A human sees a symmetric window of 190 on each side, bounds excluded. Any other hero
            // type, or a null type, is never visible.
            if (this.x > herosX - 190 && this.x < herosX + 190)
                return true;
        }
        return result;
    }

    public void update(GameMenu game) {
    }

    /**
     * Methode renderant l'entite. Ne fait rien par defaut
     */
    public void render(GameMenu game) {
    }
}
