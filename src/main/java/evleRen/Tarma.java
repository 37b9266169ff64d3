/*
 * Non-player character that runs a short scripted conversation when the hero's x equals exactly
 * this.x - 40. The first such update freezes the hero and opens a three-line dialog, a later one
 * opens a one-line reply, and any after that switch this character to the talking animation.
 * Moving the hero more than 100 px to its right returns the character to idle. alreadyTalk1 and
 * alreadyTalk2 make each dialog open only once per instance.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.DialBox;
import gameMap.Entity;

import menu.GameMenu;

public class Tarma extends Entity {
        //taille de la cellule de l'animation
    public static final int CELL_WIDTH = 40;
    public static final int CELL_HEIGHT = 50;
    
    /*
     * Gestion de la logique
     */
    boolean alreadyTalk1;
    boolean alreadyTalk2;
    String[] dialog;
    
    //Objets animations des différents états et mouvements du personnage
    private Animation<TextureRegion> idleAnimation;
    private Animation<TextureRegion> talkyStartAnimation;
    private Animation<TextureRegion> talkyLoopAnimation;
    
    /**
     * This enum hides the inherited Entity.Statut inside the class, which is why the hero's status
     * below is set through the qualified name.
     */
    public enum Statut
    {
        IDLE,
        TALKY,
    }
    
    // La frame actuelle de l'animation TARMA
    private TextureRegion currentFrame;
    
    //cycle des animations
    private float stateTime;
    
    /**
     * Typed with this class's enum, this field hides the statut field inherited from Entity.
     */
    private Statut statut;
    
    public Tarma(int x, int y)
    {
        super(x,y);
        
        this.initResource();
        
        this.statut = Statut.IDLE;
        
        this.stateTime = 0;
        
        //Personalisé
        this.alreadyTalk1 = false;
        this.alreadyTalk2 = false;
    }
    
    /**
     * Each of the three sheets is loaded as its own Texture per instance and cut into 40x50 cells.
     * Only row 0 is used: 4 idle, 4 talk-start and 3 talk-loop frames, each lasting 0.2 s.
     */
    private void initResource()
    {
        //IDLE
        TextureRegion[][] tmp = TextureRegion.split(new Texture("characters/tarma_idle.png"), CELL_WIDTH,CELL_HEIGHT);
        TextureRegion[] idleFrames = new TextureRegion[4];
        
        for(int j=0 ; j < 4; j++)
            idleFrames[j] = tmp[0][j];
        
        this.idleAnimation = new Animation(0.2f, idleFrames);
        
        //TALKY START
        tmp = TextureRegion.split(new Texture("characters/tarma_talky-start.png"), CELL_WIDTH,CELL_HEIGHT);
        
        TextureRegion[] talkyStartFrames = new TextureRegion[4];
        
        for(int j=0 ; j < 4; j++)
            talkyStartFrames[j] = tmp[0][j];
        
        this.talkyStartAnimation = new Animation(0.2f, talkyStartFrames);
        
        //TALKY LOOP
        tmp = TextureRegion.split(new Texture("characters/tarma_talky-loop.png"), CELL_WIDTH,CELL_HEIGHT);
        TextureRegion[] talkyLoopFrames = new TextureRegion[3];
        
        for(int j=0 ; j < 3; j++)
            talkyLoopFrames[j] = tmp[0][j];
        
        this.talkyLoopAnimation = new Animation(0.2f, talkyLoopFrames);
    }
    
    @Override
    public void render(GameMenu game)
    {
        
        // After the 0.8 s start clip (4 x 0.2 s), the loop reads the same stateTime, so at 0.8 s
        // it shows loop frame 4 mod 3 = 1 rather than its first frame.
        if(statut.equals(Statut.IDLE))
        {
            currentFrame = idleAnimation.getKeyFrame(stateTime, true);
        }
        else if(statut.equals(Statut.TALKY))
        {
            // In TALKY the start clip plays once and then the loop takes over; both use the same
            // stateTime, which restarts at 0 when the state changes.
            if(!talkyStartAnimation.isAnimationFinished(stateTime))
                currentFrame = talkyStartAnimation.getKeyFrame(stateTime, false);
            else
                currentFrame = talkyLoopAnimation.getKeyFrame(stateTime, true);
        }

        stateTime += Gdx.graphics.getDeltaTime();
        
        // Centres the 40x50 cell on x, y by subtracting 20 and 25.
        game.getSpriteBatch().draw(currentFrame, this.x - CELL_WIDTH/2, this.y - CELL_HEIGHT/2);
    }

    @Override
    public void update(GameMenu game)
    {
        // Exact equality: this branch runs only on updates where the hero's x is precisely 40 px
        // left of this character; otherwise only the far-right check below can change state.
        if(game.getHeros().getX() == this.x - 40)
        {
            if(!this.alreadyTalk1)
            {
                game.getHeros().setStatut(Entity.Statut.HIDLE);
                
                this.dialog = new String[3];
                this.dialog[0] = "A premi\u00c3\u00a8re vu le moteur, le canon et le radar ont \u00c3\u00a9t\u00c3\u00a9 touch\u00c3\u00a9s.";
                this.dialog[1] = "Si nous voulons repartir il faut faire ces r\u00c3\u00a9parations ...";
                this.dialog[2] = "Je contacte de suite le Sergent Durand pour qu'il effectue les demandes dans SIM@T.";
                
                game.getDialbox().activate(this.dialog, DialBox.CHARACTER.LEBLANC);
        
                this.alreadyTalk1 = true;
            }
            else if(!this.alreadyTalk2)
            {
                this.dialog = new String[1];
                this.dialog[0] = "Tr\u00c3\u00a8s bien Lieutenant! Je pars chercher les pi\u00c3\u00a8ces, vous restez ici pour surveiller la zone.";
                
                game.getDialbox().activate(this.dialog, DialBox.CHARACTER.YOU);
                this.alreadyTalk2 = true;
            }
            else if(this.statut != Statut.TALKY)
            {
                // stateTime is reset so that the start clip plays from its beginning before the
                // loop takes over.
                this.statut = Statut.TALKY;
                this.stateTime = 0;
            }
        }
        else if(game.getHeros().getX() > this.x + 100)
        {
            // Returning to IDLE leaves stateTime running, so the idle loop resumes at whatever
            // frame that time gives.
            this.statut = Statut.IDLE;
        }
    }
}
