/*
 * Scripted delivery truck that waits off camera until the hero passes a trigger x, then drives in
 * and plays an unload animation. It then spawns engine and canon pickups, waits, plays the unload
 * in reverse and drives on until it is far enough from the hero to be removed. update runs a state
 * machine over the inherited statut and checks stateTime, while render picks the frame for that
 * statut and is the only place stateTime advances. So the transitions that wait on an animation
 * only progress while render keeps being called. Setting destroy at the end keeps the trigger from
 * firing a second time.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.DialBox;
import gameMap.Entity;
import gameMap.GameHud;

import menu.GameMenu;

public class SilriaTruck extends Entity
{
    /**
     * Sign of the horizontal move: each WALK update adds 3*direction to x, so 1 drives right and
     * -1 drives left.
     */
    private int direction;
    // Animation du camion à l'arrêt
    private Animation<TextureRegion> hidleAnimation;
    
    //Silria se déplace
    private Animation<TextureRegion> runAnimation;
    private Animation<TextureRegion> depositeAnimation;
    private Animation<TextureRegion> hidleDepositeAnimation;
    private Animation<TextureRegion> leaveAnimation;
    
    // cycle des animations
    private float stateTime = 0;

    // La frame actuelle de l'animation Silria
    private TextureRegion currentFrame;
    //taille de la cellule de l'animation
    private static final int CELL_WIDTH = 160;
    private static final int CELL_HEIGHT = 80; 
    
    /**
     * x at or past which the truck stops to unload; it is set by activate.
     */
    private int objectivX;
    /**
     * Becomes true once the pickups are spawned; after that WALK never unloads again, and the
     * distance check in update can remove the truck.
     */
    private boolean postedPackage;
    /**
     * Number of updates spent in HIDLE_DEPOSITE, reset to 0 when unloading ends.
     */
    private int cptWaitDeposite;
    /**
     * Hero x that must be exceeded before the inactive truck starts its drive.
     */
    private int triggerX = 0;
    //Sons
    private Sound klaxon;
    
    //Items entité - non chargée par le gamemap
    private Texture textureEngine;
    private Texture textureCanon;

    /**
     * Places the truck 80 px right of the given x and leaves it inactive: with x = 1000, both the
     * position and triggerX are 1080, so update only starts the drive once the hero's x exceeds
     * 1080.
     */
    public SilriaTruck (int x, int y)
    {
        //Création du camion en dehor du champ de la caméra - il s'activera automatiquement plus loins
        super((x+80),y);
        active = false;
        direction = 1;
        
        triggerX = x+80;
        initRessources();
    }
    
    /**
     * Cuts truck.png into 160x80 cells: row 0 col 0 is the parked frame, row 1 cols 0-3 the drive,
     * rows 2 (8 cells) and 3 (4 cells) the 12-frame unload, and row 4 col 0 the unloaded pose. The
     * sheet therefore needs at least 5 rows and 8 columns, or the indexing throws.
     */
    private void initRessources()
    {
        Texture texture = new Texture("characters/truck.png");
        TextureRegion[][] tmp = TextureRegion.split(texture, CELL_WIDTH,CELL_HEIGHT);
        
        //Objet figée
        TextureRegion[] hidleFrames = new TextureRegion[1];
        hidleFrames[0] = tmp[0][0];
        hidleAnimation = new Animation(0.15f, hidleFrames);
        /******************************/
        //marche
        TextureRegion[] runFrames = new TextureRegion[4];
        int index = 0;
        for(int j=0 ; j < 4 ;j++)
            runFrames[index++] = tmp[1][j]; 
        runAnimation = new Animation(0.15f, runFrames);
        /******************************/
        //posée de kit
        TextureRegion[] depositFrames = new TextureRegion[12];
        index = 0;
        for(int j=0 ; j < 8 ; j++)
            depositFrames[index++] = tmp[2][j]; //portion de la feuille
        
        for(int j=0 ; j < 4 ; j++)
            depositFrames[index++] = tmp[3][j];
        
        depositeAnimation = new Animation(0.15f, depositFrames);
        // NORMAL mode lets isAnimationFinished report the end: 12 frames at 0.15 s each finish
        // once stateTime reaches 1.8 s.
        depositeAnimation.setPlayMode(Animation.PlayMode.NORMAL);
        /******************************/
        //départ après la pose : animation de pose jouée à l'envers
        TextureRegion[] leaveDepositFrames = new TextureRegion[12];
        // Frame j takes unload frame 11-j, so the departure runs from the last unload frame back
        // to the first.
        for(int j=0 ; j < 12 ; j++)
            leaveDepositFrames[j] = depositFrames[11-j];
        
        leaveAnimation = new Animation(0.15f, leaveDepositFrames);
        leaveAnimation.setPlayMode(Animation.PlayMode.NORMAL);
        /******************************/
        // Object silria posée
        TextureRegion[] hidleDepositFrames = new TextureRegion[1];
        hidleDepositFrames[0] = tmp[4][0];
        hidleDepositeAnimation = new Animation(0.15f, hidleDepositFrames);
        
        klaxon = Gdx.audio.newSound(Gdx.files.internal("sounds/klaxon.mp3"));
        
        textureEngine = new Texture("miscellaneous/engine.png");
        textureCanon = new Texture("miscellaneous/canon.png");
    }
    
    /**
     * Starts the drive 320 px behind the target: activate(1040, 1) puts the truck at 720, heading
     * right in WALK, clears postedPackage and destroy, and sounds the horn.
     */
    public void activate(int x, int direction)
    {
        active = true;
        destroy = false;
        this.direction = direction;
        objectivX = x;
        this.x = x-320;
        statut = Statut.WALK;
        postedPackage = false;
        klaxon.play();
    }
    
    @Override
    public void render(GameMenu game)
    {
        // While the truck is inactive nothing is drawn and stateTime does not advance.
        if(active)
        {
            // Récupérer l'image de silria qui est produite en fonction de l'état dans lequel se trouve le personnage
            // est également produite en fonction du temps qui passe
            if(statut == Statut.HIDLE)
            {
                currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
            }
            else if(statut == Statut.WALK)
            {
                currentFrame = runAnimation.getKeyFrame(stateTime, true);
            }
            else if(statut == Statut.DEPOSITE)
            {
                // Frames are fetched looping here; update leaves this state as soon as the unload
                // clip reports finished.
                currentFrame = depositeAnimation.getKeyFrame(stateTime, true);
            }
            else if(statut == Statut.LEAVE_DEPOSITE)
            {
                currentFrame = leaveAnimation.getKeyFrame(stateTime, true);
            }
            else if(statut == Statut.HIDLE_DEPOSITE)
            {
                currentFrame = hidleDepositeAnimation.getKeyFrame(stateTime, true);
            }
            
            if(currentFrame != null)
            {
                // Draws the 160x80 cell centred on x, y by subtracting 80 and 40.
                game.getSpriteBatch().draw(currentFrame, this.x - CELL_WIDTH/2, this.y - CELL_HEIGHT/2);
            }
            stateTime += Gdx.graphics.getDeltaTime();
        }
    }
    
    @Override
    public void update(GameMenu game) 
    {
        if(active && !destroy)
        {
            // This is checked before any state logic: once the truck has unloaded, a horizontal
            // gap of more than 960 px to the hero deactivates and destroys it, whatever its
            // statut.
            if(postedPackage && Math.abs(this.x - game.getHeros().getX()) > 960)
            {
                active = false;
                destroy = true;
            }
            else if(this.statut == Statut.WALK)
            {
                // Starting from 720 with a target of 1040 and direction 1, x passes the target
                // after 107 updates (720 + 107*3 = 1041). Unloading then starts with stateTime
                // reset and a horn.
                this.x = (this.x + 3*this.direction);
                if(!postedPackage && this.x >= objectivX)
                {
                    this.statut = Statut.DEPOSITE;
                    stateTime = 0;
                    klaxon.play();
                }
            }
            else if(this.statut == Statut.DEPOSITE)
            {
                // stateTime is advanced in render, so this waits on rendered time rather than on a
                // count of updates.
                if(depositeAnimation.isAnimationFinished(stateTime))
                {
                    this.statut = Statut.HIDLE_DEPOSITE;
                    stateTime = 0;
                    postedPackage = true;
                    cptWaitDeposite = 0;
                    
                    // Pickups go to fixed map coordinates, not positions relative to the truck.
                    // The canon pickup is only added while the CANON objective is not yet picked.
                    MapItem collectibleEngine = new MapItem(200,38,textureEngine,MapItem.ITEM_TYPE.COLLECTIBLE, DialBox.ITEM_KEY.ENGINE);
                    game.addGameEntityList(collectibleEngine);
                    
                    if(!game.getGameHud().isObjectivePicked(GameHud.OBJETIFS.CANON))
                    {
                        MapItem collectibleCanon = new MapItem(180,38,textureCanon,MapItem.ITEM_TYPE.COLLECTIBLE, DialBox.ITEM_KEY.CANON);
                        game.addGameEntityList(collectibleCanon);
                    }
                }
            }
            else if(this.statut == Statut.HIDLE_DEPOSITE)
            {
                this.statut = Statut.HIDLE_DEPOSITE;
                // The counter is tested before it is incremented, so the departure starts on the
                // 92nd update in this state, when the counter reads 91.
                if(cptWaitDeposite > 90)
                {
                    this.statut = Statut.LEAVE_DEPOSITE;
                    stateTime = 0;
                }
                cptWaitDeposite++;
            }
            else if(this.statut == Statut.LEAVE_DEPOSITE)
            {
                // When the reversed clip ends the truck walks on; postedPackage keeps it from
                // stopping again.
                if(leaveAnimation.isAnimationFinished(stateTime))
                {
                    this.statut = Statut.WALK;
                }
            }
        }
        else if(!destroy)
        {
            //Quand le hero atteint un niveau de carte le camion s'active
            if(game.getHeros().getX() > triggerX)
            {
                // The target is triggerX - 40, so the truck appears at triggerX - 360 and unloads
                // 40 px left of the trigger.
                activate(triggerX-40, 1);
            }
        }
    }

}
