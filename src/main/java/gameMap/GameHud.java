package gameMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import evleRen.HerosTank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import menu.GameMenu;

/**
 * Surcouche graphique de l'ecran de jeux. Affiche les indication d'usage au
 * joueur. La vue est fixe.
 */
public class GameHud {
    private Texture fullLifeTexture, medLifeTexture,
            emptyLifeTexture, energyBack, energyFront, energyBar, fullLifeTankTexture, medLifeTankTexture, emptyLifeTankTexture, scoreBack,
            transitionTexture, infoTexture, canon_notfound, canon_found, engine_notfound, engine_found, radar_notfound, radar_found;
    private BitmapFont font;
    private List<ScoreOnMap> scores;

    /** Objectifs du jeux, cles de la map objectifs */
    public enum OBJETIFS {
        CANON, RADAR, ENGINE
    };

    /**
     * Map gerant l'affichage des objets a prendre pendant la partie. Associe l'enum avec l'entity
     */
    private Map<OBJETIFS, Objectif> objectives;

    /** Compteur du rectangle apparaisant entre chaque niveaux ou game over */
    private int cptTransition = 0;
    /**
     * Width in pixels the transition bar slides across; drawGameOver stops the counter exactly
     * here.
     */
    private static final int MAX_TRANSITION = 640;

    /** Vie du boss du niveau et son nom */
    private int bossLife;
    private String bossName;
    private boolean drawBossLife = false;

    /** Affichage des information en debut de level */
    private boolean isInfoActive;

    /** Affichage des objectifs a l'ecran */
    private boolean isObjectivesActive;

    protected static Texture textureBossBackground;
    protected static Texture textureBossLifeFull;
    protected static Texture textureBossLifeEmpty;

    public GameHud() {
        scores = new ArrayList<ScoreOnMap>();
        objectives = new HashMap<GameHud.OBJETIFS, Objectif>();
        initRessources();
        isInfoActive = false;
    }

    /**
     * Initialise les images et font de la classe choisi le bon font et stocke les images necessaires
     */
    private void initRessources() {
        fullLifeTexture = new Texture("menus/vie_full.png");
        medLifeTexture = new Texture("menus/vie_med.png");
        emptyLifeTexture = new Texture("menus/vie_empty.png");
        fullLifeTankTexture = new Texture("menus/shield_full.png");
        medLifeTankTexture = new Texture("menus/shield_med.png");
        emptyLifeTankTexture = new Texture("menus/shield_empty.png");
        energyBack = new Texture("menus/back_energy.png");
        energyFront = new Texture("menus/front_energy.png");
        energyBar = new Texture("menus/bar_energy.png");
        scoreBack = new Texture("menus/score_back.png");
        transitionTexture = new Texture("menus/transition.png");
        infoTexture = new Texture("menus/manette.png");
        canon_notfound = new Texture("menus/canon_objectif_notfound.png");
        canon_found = new Texture("miscellaneous/canon.png");
        engine_notfound = new Texture("menus/engine_objectif_notfound.png");
        engine_found = new Texture("miscellaneous/engine.png");
        radar_notfound = new Texture("menus/radar_objectif_notfound.png");
        radar_found = new Texture("miscellaneous/radar.png");
        textureBossLifeFull = new Texture("menus/boss_life_full.png");
        textureBossLifeEmpty = new Texture("menus/boss_life_empty.png");
        textureBossBackground = new Texture("menus/boss_background.png");
        
        // The three objectives share x 295 and sit 25 pixels apart vertically in the HUD.
        objectives.put(OBJETIFS.CANON, new Objectif(295,180,canon_notfound,canon_found));
        objectives.put(OBJETIFS.ENGINE, new Objectif(295,155,engine_notfound,engine_found));
        objectives.put(OBJETIFS.RADAR, new Objectif(295,130,radar_notfound,radar_found));
        isObjectivesActive = false;


        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("menus/pixelOperator8.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 10;
        parameter.spaceX = 0;

        font = generator.generateFont(parameter);

        // The generated font keeps its own glyph data, so the generator can be freed right away.
        generator.dispose();
    }

    /**
     * Dessine les scores.
     * @param game
     */
    public void renderScores(GameMenu game) {
        for (ScoreOnMap sc : scores) {
            sc.render(game, this);
        }
    }

    public void render(GameMenu game) {
        drawLife(game);
        game.getHudSpriteBatch().draw(scoreBack, 128, 162);
        font.setColor(1, 1, 1, 1);
        font.draw(game.getHudSpriteBatch(), getScoreString(game), 144, 175);
        if (game.getHeros().getType() == Heros.TYPE.TANK) {
            drawEnergy(game);
        }
        if (isObjectivesActive) {
            drawObjectives(game);
        }
        drawBossLife(game);
        if (isInfoActive) {
            game.getHudSpriteBatch().draw(infoTexture, 0, 0);
        }
        // The transition covers the screen once the hero is dead or every objective is picked
        if (game.getHeros().getCurrentLife() <= 0 || isAllObjectivePicked()) {
            drawGameOver(game);
        }
    }

    /**
     * Met a jour la surcouche graphique. Retire les scores detruits
     * @param game
     */
    public void update(GameMenu game) {
        if (scores == null) return;
        Iterator<ScoreOnMap> it = scores.iterator();
        // Removing through the iterator avoids ConcurrentModificationException while walking the
        // list.
        while (it.hasNext()) {
            ScoreOnMap sc = it.next();
            if (sc.isDestroy()) {
                it.remove();
            } else {
                sc.update(game);
            }
        }
    }

    /**
     * Formate les score pour ecrire xxxxx dans tous les cas. Les 0 manquants seront indique en debut de nombre
     * @param game
     * @return
     */
    private String getScoreString(GameMenu game) {
        StringBuilder str = new StringBuilder(String.valueOf(game.getScore()));
        // Left-pads with zeros to five digits, so score 42 gives "00042"; scores of six digits or
        // more are returned unchanged.
        while (str.length() < 5) {
            str = str.insert(0, "0");
        }
        return str.toString();
    }

    /**
     * Affiche l'energie du tank
     * @param game
     */
    private void drawEnergy(GameMenu game) {
        // Only valid while the hero is a HerosTank; any other hero type throws ClassCastException
        // here.
        HerosTank heros = (HerosTank) game.getHeros();
        game.getHudSpriteBatch().draw(energyBack, 304, 2);
        // The bar height is half the energy, so energy 100 draws a bar 50 pixels tall.
        int energy = heros.getEnergy() / 2;
        game.getHudSpriteBatch().draw(energyBar, 306, 6, 6, energy);
        game.getHudSpriteBatch().draw(energyFront, 304, 2);
    }

    /**
     * Affiche le nom du boss en haut de l'ecran
     * @param game
     */
    private void drawBossLife(GameMenu game) {
        if (drawBossLife) {
            game.getHudSpriteBatch().draw(textureBossBackground, 100, 206);
            // Draws a dark copy one pixel lower first, then the white text over it, giving a drop
            // shadow.
            font.setColor(0.25f, 0.25f, 0.25f, 1);
            font.draw(game.getHudSpriteBatch(), bossName, 106, 219);
            font.setColor(1, 1, 1, 1);
            font.draw(game.getHudSpriteBatch(), bossName, 106, 220);
        }
    }

    /**
     * Affiche la vie du hero en haut a gauche de l'ecran
     * @param game
     */
    private void drawLife(GameMenu game) {
        // Whole life points draw as full icons 12 pixels apart; a fractional remainder adds one
        // half icon.
        int nbFullLife = (int) game.getHeros().getCurrentLife();
        int cpt = 0;
        for (cpt = 0; cpt < nbFullLife; cpt++) {
            if (game.getHeros().getType() == Heros.TYPE.TANK) {
                game.getHudSpriteBatch().draw(fullLifeTankTexture, 4 + (cpt * 12), 164);
            } else {
                game.getHudSpriteBatch().draw(fullLifeTexture, 4 + (cpt * 12), 164);
            }

        }
        if (game.getHeros().getCurrentLife() - nbFullLife > 0) {
            if (game.getHeros().getType() == Heros.TYPE.TANK) {
                game.getHudSpriteBatch().draw(medLifeTankTexture, 4 + (cpt * 12), 164);
            } else {
                game.getHudSpriteBatch().draw(medLifeTexture, 4 + (cpt * 12), 164);
            }
            cpt++;
        }
        // Empty icons fill the gap up to max life and continue after the full and half icons; with
        // life 2.5 of 5, two full, one half and two empty are drawn.
        int nbEmptyLife = (int) Math.floor(game.getHeros().getMaxLife() - game.getHeros().getCurrentLife());
        for (int cptEmpty = 0; cptEmpty < nbEmptyLife; cptEmpty++) {
            if (game.getHeros().getType() == Heros.TYPE.TANK) {
                game.getHudSpriteBatch().draw(emptyLifeTankTexture, 4 + ((cpt + cptEmpty) * 12), 164);
            } else {
                game.getHudSpriteBatch().draw(emptyLifeTexture, 4 + ((cpt + cptEmpty) * 12), 164);
            }
        }
    }

    /**
     * Dessine le rectangle marquant la fin du niveau.
     * 
     * @param game
     */
    private void drawGameOver(GameMenu game) {
        // The bar starts fully off screen at x = -640 and moves right 4 pixels per call, so it
        // covers the screen after 160 calls.
        int xTransition = -MAX_TRANSITION + cptTransition;
        game.getHudSpriteBatch().draw(transitionTexture, xTransition, 0);
        if (cptTransition < MAX_TRANSITION) {
            // Clamped with min so the counter lands exactly on 640, which isTransitionFinish
            // compares with ==.
            cptTransition = Math.min(cptTransition + 4, MAX_TRANSITION);
        }

    }

    /**
     * Dessine les objectifs sur l'ecran. Va les chercher un a un dans la map
     * 
     * @param game
     */
    private void drawObjectives(GameMenu game) {
        for (OBJETIFS o : objectives.keySet()) {
            objectives.get(o).render(game);
        }
    }

    /**
     * On regarde si l'animation de passage de niveau (black bar) a fini d'etre tracee
     */
    public boolean isTransitionFinish() {
        // Relies on the clamp in drawGameOver; a step that skipped past 640 would never report the
        // end.
        if (cptTransition == MAX_TRANSITION)
            return true;
        return false;
    }

    public BitmapFont getFont() {
        return font;
    }

    /**
     * Ajoute un score flottant a afficher sur la map
     * @param x
     * @param y
     * @param score
     */
    public void addScore(int x, int y, String score) {
        ScoreOnMap scoreOnMap = new ScoreOnMap(x, y, score);
        scores.add(scoreOnMap);
    }

    public boolean isInfoActive() {
        return isInfoActive;
    }

    /**
     * Determine si l'ecran d'info doit etre trace
     * @param isInfoActive
     */
    public void setInfoActive(boolean isInfoActive) {
        this.isInfoActive = isInfoActive;
    }

    /**
     * On a trouve le canon
     */
    public void canonPicked() {
        // Every key is put in initRessources, so get never returns null for a known objective.
        objectives.get(OBJETIFS.CANON).pickObjectif();
    }

    /**
     * On a trouve le RADAR
     */
    public void radarPicked() {
        objectives.get(OBJETIFS.RADAR).pickObjectif();
    }

    /**
     * On a trouve le moteur
     */
    public void enginePicked() {
        objectives.get(OBJETIFS.ENGINE).pickObjectif();
    }
    
    public boolean isObjectivesActive() {
        return isObjectivesActive;
    }

    /**
     * Active ou non l'affichage des objetifs
     * @param isObjectivesActive
     */
    public void setObjectivesActive(boolean isObjectivesActive) {
        this.isObjectivesActive = isObjectivesActive;
    }

    public void setBossLife(int bossLife) {
        this.bossLife = bossLife;
    }


    public boolean isObjectivePicked(OBJETIFS obj)
    {        
        return objectives.get(obj).isPicked();
    }


    /**
     * Determine si tous les objets sont ramasses
     * @return
     */
    public boolean isAllObjectivePicked()
    {
        // True only when all three objectives are picked.
        if(objectives.get(OBJETIFS.CANON).isPicked() && objectives.get(OBJETIFS.ENGINE).isPicked() && objectives.get(OBJETIFS.RADAR).isPicked())
        {
           return true;
        }
        return false;
    }

    /**
     * Pret a combattre un boss on affiche une barre de vie a l'utilisateur
     * @param bossName
     * @param life
     */
    public void initBossFight(String bossName, int life) {
        this.bossLife = life;
        this.bossName = bossName;
        this.drawBossLife = true;
    }

    /**
     * Le boss de niveau a ete vaincu. On arete l'affichage de la barre de vie
     */
    public void closeBossFight() {
        this.drawBossLife = false;
    }

}
