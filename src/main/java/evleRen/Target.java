/*
 * Aiming marker whose position is pushed in from outside through the three-argument update and
 * drawn with its texture centred on that point.
 */
package evleRen;

import com.badlogic.gdx.graphics.Texture;

import gameMap.Entity;

import menu.GameMenu;

public class Target extends Entity 
{
    
    //Texture de la cible
    private static final Texture texture = new Texture("weapons/target.png");
    
    public Target(int x, int y)
    {
        super(x,y);
    }
    
    /**
     * Met à jour la position de la cible.
     */
    public void update(GameMenu game, int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    @Override
    public void render(GameMenu game) 
    {
        // Half the texture's width and height are subtracted so that x, y is the centre.
        game.getSpriteBatch().draw(texture,
                this.x - texture.getWidth()/2,
                this.y - texture.getHeight()/2);
    }


}
