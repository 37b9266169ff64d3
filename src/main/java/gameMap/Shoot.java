package gameMap;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import menu.GameMenu;

/**
 * Classe mere de tous les tirs possible dans le jeu. Cette classe gere aussi les tirs speciaux
 */
public abstract class Shoot extends Entity {
    /** Texture du projectil */
    protected TextureRegion textureRegion;

    /** Projectil detruits ? */
    protected boolean destroy = false;

    /** Projectil affiche ? */
    protected boolean active = false;

    /** Direction du tir et compteur d'updates */
    protected int directionX, directionY, cpt;

    /** Courbe du tir. */
    protected float eqA, eqB, eqC;

    /** Position du tir a l'issue de la creation */
    protected int initX, initY;

    protected boolean basicShoot = true;

    /** Permet d'orienter la texture des animationes */
    protected boolean animationFlip = false;

    /**
     * On peut attendre plusieurs updates avant d'afficher un tir
     */
    protected int cptBeforeActive;

    /**
     * Hitbox du tir utilise pour la verification des collisions avec les ennemis
     */
    protected Point collision;
    protected GameMenu.AnimationType animationType;
    protected int vitesse = 5;

    /** Doit on fixer le point ou non */
    protected boolean fixed = false;

    public Shoot(int cptBeforeActive, int x, int y, int directionX, int directionY, TextureRegion textureRegion) {
        super(x, y);
        this.statut = Statut.PROJECTIL;
        this.textureRegion = textureRegion;
        this.destroy = false;
        this.active = false;
        this.directionX = directionX;
        this.directionY = directionY;
        this.collision = new Point(x, y);
        this.basicShoot = true;
        this.animationType = GameMenu.AnimationType.SHOOT_COLLISION;
        this.cptBeforeActive = cptBeforeActive;
        cpt = 0;
    }

    /**
     * Leaves collision, statut and the texture null; subclasses using it must set them before
     * update or render.
     */
    public Shoot(int x, int y) {
        super(x, y);
    }

    /**
     * Constructeur gerant les tir gun/ shotgun ect ...
     * Ces tirs disparaissent lorsque destroy est active
     * @param cptBeforeActive
     * @param x
     * @param y
     * @param directionX
     * @param directionY
     * @param textureRegion
     * @param animationType
     */
    public Shoot(int cptBeforeActive, int x, int y, int directionX, int directionY, TextureRegion textureRegion,
            GameMenu.AnimationType animationType) {
        super(x, y);
        this.statut = Statut.PROJECTIL;
        this.textureRegion = textureRegion;
        this.destroy = false;
        this.active = false;
        this.directionX = directionX;
        this.directionY = directionY;
        this.collision = new Point(x, y);
        this.basicShoot = true;
        this.cptBeforeActive = cptBeforeActive;
        this.animationType = animationType;
        cpt = 0;
    }

    /**
     * Constructeur gerant les tirs complexes (trajectoire en courbe)
     * Ces tir se destruisent en dehors de la zone de jeux
     * @param cptBeforeActive
     * @param x
     * @param y
     * @param directionX
     * @param eqA
     * @param eqB
     * @param eqC
     * @param textureRegion
     * @param animationType
     */
    public Shoot(int cptBeforeActive, int x, int y, int directionX, float eqA, float eqB, float eqC,
            TextureRegion textureRegion, GameMenu.AnimationType animationType) {
        super(x, y);
        this.statut = Statut.PROJECTIL;
        this.animationType = animationType;
        this.textureRegion = textureRegion;
        this.destroy = false;
        this.active = false;
        this.directionY = 0;
        this.directionX = directionX;
        collision = new Point(x, y);
        this.eqA = eqA;
        this.eqB = eqB;
        this.eqC = eqC;
        this.initX = x;
        this.initY = y;
        this.basicShoot = false;
        this.cpt = 0;
        this.cptBeforeActive = cptBeforeActive;
    }

    @Override
    public void render(GameMenu game) {
        // A null texture means an invisible but still colliding projectile.
        if (active && !destroy && textureRegion != null)
            game.getSpriteBatch().draw(textureRegion, x - textureRegion.getRegionWidth() / 2,
                    y - textureRegion.getRegionHeight() / 2);
    }

    /** Update du projectil */
    @Override
    public void update(GameMenu game) {
        // Counts every update, active or not, so activation fires exactly when cpt reaches
        // cptBeforeActive; a value of 0 or below never activates.
        cpt++;
        if (active && !destroy) {
            if (basicShoot) // Simple update with vitesse * direction
            {
                if (!fixed) {
                    x = getNewX(game);
                    y = getNewY(game);
                }

            } else // Complexe shoot (quadratic shoot)
            {
                updateComplexeShoot(game);
            }
            // On update la position de collision
            collision.setX(x);
            collision.setY(y);
            // La balle est detruite. On affiche l'animation de collision du
            // projectil
            if (toExplode(game)) {
                this.destroy = true;
                game.addAnimation(x, y, animationType, animationFlip);
            } else if (x > (game.getHeros().getX() + 320 + 16) || x < (game.getHeros().getX() - 320 - 16) || y < (-16)) // Si le projectile sort hors de la zone d'action
            {
                this.destroy = true;
            }
        } else if (!active && cpt == cptBeforeActive) {
            active = true;
        }
    }

    /** Return xNew pour un tir en ligne droite */
    protected int getNewX(GameMenu game) {
        return x + vitesse * directionX;
    }

    /** Return yNew pour un tir en ligne droite. */
    protected int getNewY(GameMenu menu) {
        return y + vitesse * directionY;
    }

    /**
     * Teste si le tir doit exploser
     */
    protected abstract boolean toExplode(GameMenu game);

    /** Update un tir complexe s'il n'est pas fixe. */
    protected void updateComplexeShoot(GameMenu game) {
        if (!fixed) {
            // Abscissa relative to the start point, used in the quadratic y = eqA*x*x + eqB*x +
            // initY; eqC is not used.
            int newX = x + vitesse - initX;
            // Abscisse relative negative : on la decale selon le nombre d'updates actives
            if (newX <= 0) {
                // A relative x of zero or less is pushed forward by twice the active updates times
                // vitesse, so the curve keeps advancing.
                newX += 2 * (cpt - cptBeforeActive - 1) * vitesse;
            }
            // The result is rounded to whole pixels; with eqA -0.01, eqB 1 and x 10, y rises 9
            // above initY.
            int newY = Math.round(eqA * (newX * newX) + eqB * newX + initY);
            this.x += directionX * vitesse;
            this.y = newY;
            this.collision.setX(x);
            this.collision.setY(y);

        }

    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isDestroy() {
        return destroy;
    }

    public void setAnimationFlip(boolean flip) {
        this.animationFlip = flip;
    }

    public void setDestroy(boolean b) {
        this.destroy = b;

    }

}
