/*
 * Enemy soldier built from separately drawn body parts, with gravity driven by probe points and
 * hit tests against single projectile points. Each update first rebuilds seven probe points around
 * x, y. It then lets gravity lower the soldier while the level reports no support below, and flags
 * the soldier for removal once it is dead. render chooses leg frames from statut, mirrors every
 * part to match position, draws legs, back arm, head and front arm in that order, and advances
 * stateTime. tryToTouch realigns the body rectangle before testing a point, so hits are judged
 * against the current x, y.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.BadGuy;
import gameMap.Entity;
import gameMap.Point;

import java.util.ArrayList;

import menu.GameMenu;

public class SimpleSoldier extends BadGuy
{

    /********** Ressources *********/
    //textures
    private static final Texture soldierBodyTexture = new Texture("characters/soldierbody.png");
    /**
     * Like the body sheet, this texture is static: it is loaded once when the class is first
     * initialised and shared by all soldiers. A libGDX Texture needs the graphics context, so the
     * class must not be initialised before that context exists.
     */
    private static final Texture soldierHeadTexture = new Texture("characters/soldierheads.png");
    /*********************************/
    
    //Objets animations des ressources
    // Représente le soldat en état debout
    private Animation<TextureRegion> legHidleAnimation;
    
    // Le soldat se déplace
    private Animation<TextureRegion> legRunAnimation;
    private Animation<TextureRegion> legBackRunAnimation;
    
    //corp - en mouvement en fonction du déplacement des jambes
    private Animation<TextureRegion> headAnimation;
    private Animation<TextureRegion> arm1Animation;
    private Animation<TextureRegion> arm1ShootAnimation;
    private Animation<TextureRegion> arm2Animation;
    private Animation<TextureRegion> arm2bAnimation;
    
    
    /**
     * Recreated from the current arm frame on every render, so only the position and rotation set
     * there apply.
     */
    private Sprite arm1Sprite;
    private Sprite arm2Sprite;
    
    // La frame actuelle de l'animation du soldat
    private TextureRegion legCurrentFrame;
    private TextureRegion headCurrentFrame;
    private TextureRegion arm1CurrentFrame;
    private TextureRegion arm2CurrentFrame;
    
    /**
     * Facing: 1 draws the parts as cut from the sheet, -1 mirrors them. The value also sets the
     * sign of the arm offsets.
     */
    private int position = 1;
    
    //taille de la cellule de l'animation
    private static final int CELL_WIDTH = 64;
    private static final int CELL_HEIGHT = 64;
    
    /**
     * True when the last gravity pass moved the soldier down at least one pixel.
     */
    private boolean fall;
    
    
    private Sound shootSound;
    
    /**
     * The body rectangle is 16x48 and centred on the spawn point: at x = 100, y = 200 it spans
     * 92..108 by 176..224.
     */
    public SimpleSoldier(int x, int y, BitmapFont font)
    {
        super(x, y,font);
        
        this.initRessources();
        
        this.position = 1;
        this.entityWidth  = 16;
        this.entityHeight  = 48;
        
        shootList = new ArrayList<>();
        
        this.body = new Rectangle(x-this.entityWidth/2, y-this.entityHeight/2, this.entityWidth, this.entityHeight);
    }
    
    @Override
    public void initRessources()
    {
        // Both sheets are cut into 64x64 cells; the body sheet needs rows 0-2, with at least 6
        // columns in row 2, for the indexes used below.
        TextureRegion[][] tmp = TextureRegion.split(soldierBodyTexture, CELL_WIDTH,CELL_HEIGHT);
        TextureRegion[][] tmpHead = TextureRegion.split(soldierHeadTexture, CELL_WIDTH,CELL_HEIGHT);
        
        //hidle
        TextureRegion[] legHidleFrames = new TextureRegion[2];
        int index = 0;
        for(int j=0 ; j < 2 ;j++)
            legHidleFrames[index++] = tmp[0][j];
        
        TextureRegion[] legRunFrames = new TextureRegion[6];
        TextureRegion[] legBackRunFrames = new TextureRegion[6];
        index = 0;
        // Back-run frames take run cell 5-j, so the same six cells play in reverse order.
        for(int j=0 ; j < 6 ;j++)
        {
            legRunFrames[index] = tmp[1][j];
            legBackRunFrames[index++] = tmp[1][5-j];
        }
        
        legHidleAnimation = new Animation(0.15f, legHidleFrames);
        legHidleAnimation.setPlayMode(Animation.PlayMode.LOOP);
        
        // The forward run uses 0.08 s per frame, a 0.48 s cycle, while the reversed run uses 0.15
        // s, a 0.9 s cycle.
        legRunAnimation = new Animation(0.08f, legRunFrames);
        legRunAnimation.setPlayMode(Animation.PlayMode.LOOP);
        
        legBackRunAnimation = new Animation(0.15f, legBackRunFrames);
        legBackRunAnimation.setPlayMode(Animation.PlayMode.LOOP);
        /******************************/
        //tête
        TextureRegion[] headFrames = new TextureRegion[1];
        headFrames[0] = tmpHead[0][0];
        
        // With a single frame, the 100 s duration has no visible effect: getKeyFrame returns that
        // frame for any stateTime.
        this.headAnimation = new Animation(100f, headFrames);
        
       //bras1
        TextureRegion[] arm1Frames = new TextureRegion[1];
        arm1Frames[0] = tmp[2][0];
        this.arm1Animation = new Animation(0.15f, arm1Frames);
        
        // The shooting arm plays cells 0-2 of row 2; its first cell is also the resting arm frame.
        TextureRegion[] arm1ShootFrames = new TextureRegion[3];
        for(int j=0 ; j < 3 ;j++)
            arm1ShootFrames[j] = tmp[2][j];
        
        this.arm1ShootAnimation = new Animation(0.08f, arm1ShootFrames);
        
        //bras2
        TextureRegion[] arm2Frames = new TextureRegion[1];
        // The back arm rests on cell 4 of row 2, and its alternate pose is cell 5.
        arm2Frames[0] = tmp[2][4];
        
        TextureRegion[] arm2bFrames = new TextureRegion[1];
        arm2bFrames[0] = tmp[2][5];
        
        this.arm2Animation = new Animation(0.15f, arm2Frames);
        this.arm2bAnimation = new Animation(0.15f, arm2bFrames);
        
             
        arm1Sprite = new Sprite();
        arm2Sprite = new Sprite();
    }

    @Override
    public void render(GameMenu game)
    {
        boolean arm2b = false;
        //Dessiner l'entité si elle n'est pas morte
        if(!this.isDead())
        {

        // Récupérer l'image du soldat qui est produite en fonction de l'état dans lequel se trouve le personnage
            if(this.statut != Statut.HIDLE && this.statut != Statut.SHOOT)
            {
                // Outside HIDLE and SHOOT, WALK loops the run legs, and any other statut plays the
                // two idle frames once, holding the second after 0.3 s. HIDLE and SHOOT loop the
                // idle legs instead.
                if(this.statut == Statut.WALK)
                {
                    this.legCurrentFrame = legRunAnimation.getKeyFrame(this.stateTime, true);
                }
                else
                {
                    this.legCurrentFrame = legHidleAnimation.getKeyFrame(this.stateTime, false);
                }
            } 
            else 
            {
                this.legCurrentFrame = legHidleAnimation.getKeyFrame(this.stateTime, true);
            }
            
            //Récupérer les images du buste en fonction du déplacement des membres et pieds
            this.headCurrentFrame = headAnimation.getKeyFrame(this.stateTime);
            this.arm1CurrentFrame = arm1Animation.getKeyFrame(this.stateTime, false);
            this.arm2CurrentFrame = arm2Animation.getKeyFrame(this.stateTime, false);

            // flip toggles the region itself, and the same region objects come back on later
            // frames. Each part is therefore flipped only when its current mirroring disagrees
            // with position; an unconditional flip would reverse it every frame.
            if(this.position == -1 && !this.legCurrentFrame.isFlipX())
               this.legCurrentFrame.flip(true, false);
            else if(this.position == 1 && this.legCurrentFrame.isFlipX())
               this.legCurrentFrame.flip(true, false);
            
            if(this.position == -1 && !this.headCurrentFrame.isFlipX())
               this.headCurrentFrame.flip(true, false);
            else if(this.position == 1 && this.headCurrentFrame.isFlipX())
               this.headCurrentFrame.flip(true, false);
            
            if(this.position == -1 && !this.arm1CurrentFrame.isFlipX())
               this.arm1CurrentFrame.flip(true, false);
            else if(this.position == 1 && this.arm1CurrentFrame.isFlipX())
               this.arm1CurrentFrame.flip(true, false);
            
            if(this.position == -1 && !this.arm2CurrentFrame.isFlipX())
               this.arm2CurrentFrame.flip(true, false);
            else if(this.position == 1 && this.arm2CurrentFrame.isFlipX())
               this.arm2CurrentFrame.flip(true, false);
            
            if(this.legCurrentFrame != null)
            {
                game.getSpriteBatch().draw(this.legCurrentFrame ,this.x - CELL_WIDTH/2, this.y - CELL_HEIGHT/2);
            }
            
            if(this.arm2CurrentFrame != null)
            {
                this.arm2Sprite = new Sprite(arm2CurrentFrame);
                if(arm2b)
                {
                    this.arm2Sprite.setX(this.x - CELL_WIDTH/2 - 8*this.position);
                    this.arm2Sprite.setY(this.y - CELL_HEIGHT/2 + this.renderDecalY);
                }
                else
                {
                    // The back arm is shifted 4 px against the facing: to the left when position
                    // is 1, to the right when it is -1.
                    this.arm2Sprite.setX(this.x - CELL_WIDTH/2 - 4*this.position);
                    this.arm2Sprite.setY(this.y - CELL_HEIGHT/2 + this.renderDecalY);
                }
                this.arm2Sprite.setRotation(0);
                this.arm2Sprite.draw(game.getSpriteBatch());
            }
            // The head is drawn after the back arm and before the front arm, so the front arm
            // overlaps it.
            if(this.headCurrentFrame != null)
            {
                game.getSpriteBatch().draw(this.headCurrentFrame,this.x - CELL_WIDTH/2,this.y - CELL_HEIGHT/2+ this.renderDecalY);
            }

            if(this.arm1CurrentFrame != null)
            {
                this.arm1Sprite = new Sprite(arm1CurrentFrame);
                // The front arm sits 5 px against the facing and, like the back arm and the head,
                // is raised by the inherited renderDecalY.
                this.arm1Sprite.setX(this.x - CELL_WIDTH/2 - 5*this.position);
                this.arm1Sprite.setY(this.y - CELL_HEIGHT/2 + this.renderDecalY);
                this.arm1Sprite.setRotation(0);
                this.arm1Sprite.draw(game.getSpriteBatch());
            }
        }
        // This runs even when the soldier is dead, so stateTime keeps growing after death.
        this.stateTime += Gdx.graphics.getDeltaTime();
    }

    /**
     * Rebuilds seven probe points from x, y with half-width 8 and half-height 24. At x = 100, y =
     * 200 they are (108,176), (108,208), (92,176), (92,208), (108,200), (92,200) and (100,176).
     * The list is cleared first so points never accumulate.
     */
    private void updateBlockPoints()
    {
        this.blockPoints.clear();
        blockPoints.add(new Point(this.x+this.entityWidth/2 ,this.y - this.entityHeight/2));//Pied droit
        blockPoints.add(new Point(this.x+this.entityWidth/2 ,this.y + 8));
        
        blockPoints.add(new Point(this.x-this.entityWidth/2 ,this.y - this.entityHeight/2));
        blockPoints.add(new Point(this.x-this.entityWidth/2 ,this.y + 8));//Tête
        
        blockPoints.add(new Point(this.x+this.entityWidth/2 ,this.y)); //Poitrine point droit
        blockPoints.add(new Point(this.x-this.entityWidth/2 ,this.y)); //Poitrine point gauche
        
        blockPoints.add(new Point(this.x,this.y - this.entityHeight/2)); //Milieu des pieds
    }
    
    @Override
    public void update(GameMenu game)
    {
        // The probe points must match the current position before gravity tests with them.
        this.updateBlockPoints();
        
        //GRAVITY
        this.gravity(game);
        
        if(isDead())
            destroy = true;
    }

    private void gravity(GameMenu game)
    {
        /*
        La gravité permet de faire tomber le personnage lorsqu'il n'y a pas de support en dessous
        */ 
        fall = false;
        // At most four 1 px steps are taken per update, stopping at the first blocked test. In
        // JUMP_SHOOT the extra i++ skips every other pass, so a free fall moves 2 px instead of 4,
        // with steps at i = 0 and 2.
        for(int i=0 ; i<4; i++) //quand on dépasse 4 frames la gravité ne suis plus
        {  //Gravité
            if(!game.getLevel().isBlocked(this.blockPoints,0,-1))
            {
                this.fall = true;
                this.setY(this.getY() -  1);//vitesse de chute
                // The probe points move with the soldier, so the next test in the loop sees the
                // new position. The view stays where the hero put it.
                this.moveBlockPoints(0, -1);
                if(this.getStatut() == Statut.JUMP_SHOOT)
                    i++;
            }
            else
            {
                break;
            }
        }
    }
    
    /**
     * Places the body at x + renderDecalX/2 - 16, y - 32. With renderDecalX 0, x = 100 and y =
     * 200, its corner goes to (84, 168), while the size stays 16x48.
     */
    protected void updateCollision(GameMenu game)
    {
        this.body.setPosition(this.x + this.renderDecalX/2 - CELL_WIDTH/4, this.y - CELL_HEIGHT/2);
    }
    
    /**
     * Returns true only when the point lies inside the realigned body and the soldier was alive,
     * in which case die is called first. A miss, or a hit on a dead soldier, returns false.
     */
    @Override
    public boolean tryToTouch(GameMenu game, Point projectil)
    {
        this.updateCollision(game);
        boolean killed = this.body.contains(projectil.getX(), projectil.getY());
        if( !this.isDead() && killed)
        {            
            this.die(game);
            return true;
        }
        else return false;
    }
    
    protected void gunShoot(GameMenu game)
    {
    }
    
    @Override
    protected void shoot(GameMenu game)
    {
        gunShoot(game);
    }

    @Override
    protected void runAway(GameMenu game)
    {
    }

    @Override
    public void initDialogs()
    {
        
    }

    @Override
    protected void rafraichirLaCollision(GameMenu game)
    {
        
    }

}
