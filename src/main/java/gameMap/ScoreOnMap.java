/*
 * Floating score text that rises and fades over successive updates, then flags itself destroyed so
 * GameHud.update removes it from its list.
 */
package gameMap;

import menu.GameMenu;

/**
 *         Classe gerant l'affichages des scores sur la map.
 *         Ces scores seront destroys apres un certains nombre d'update
 */
public class ScoreOnMap extends Entity {
    private String str;
    private int cpt = 0;

    public ScoreOnMap(int x, int y, String str) {
        super(x, y);
        this.str = str;
        active = true;
        destroy = false;
        cpt = 0;
    }

    public void render(GameMenu game, GameHud hud) {
        if (!this.destroy) {
            float alpha = getAlpha();
            hud.getFont().setColor(0.25f, 0.25f, 0.25f, alpha);
            hud.getFont().draw(game.getSpriteBatch(), str, x, y + 1);
            hud.getFont().setColor(1f, 0.75f, 0.25f, alpha);
            hud.getFont().draw(game.getSpriteBatch(), str, x, y);

        }
    }

    @Override
    public void update(GameMenu game) {
        if (!destroy) {
            // The rise speeds up in stages: 1 per update until cpt 9, then 1 or 2 alternately
            // until 24, then 3, 4 and 5; at cpt 120 the score is destroyed.
            cpt++;
            if (cpt < 10) {
                y += 1;
            } else if (cpt < 25) {
                y++;
                if (cpt % 2 == 0)
                    y++;
            } else if (cpt < 50) {
                y += 3;
            } else if (cpt < 90) {
                y += 4;
            } else if (cpt < 120) {
                y += 5;
            } else
                destroy = true;
        }

    }

    /**
     * determine si notre score est transparent ou non
     */
    private float getAlpha() {
        float alpha = 1;
        if (cpt > 25) {
            // Alpha drops 0.01 per update after cpt 25, so cpt 75 gives 0.5 and cpt 119 gives
            // 0.06.
            alpha = (100 - (cpt - 25f)) / 100f;
        }
        if (alpha > 1)
            alpha = 1f;
        return alpha;
    }

}
