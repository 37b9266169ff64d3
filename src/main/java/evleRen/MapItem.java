/*
 * Represents a pickable map item whose animation comes from the first row of 24x24 cells of the
 * given texture. update checks whether the hero is close enough; if so, it shows a dialog message,
 * plays the pick sound and marks the item destroyed, and for the three spare-part keys it also
 * notifies the HUD. Success items also raise the success count and set the hero idle. render draws
 * the current frame until the item is destroyed, and collectibles pulse in a yellow tint. hide
 * sets the destroy flag directly.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.DialBox;
import gameMap.Entity;

import menu.GameMenu;

public class MapItem extends Entity {

	private ITEM_TYPE type;
	private DialBox.ITEM_KEY itemKey;
	private Animation<TextureRegion> animation;
	private TextureRegion currentFrame;
	private float stateTime = 0;
	private static final int CELL_WIDTH = 24;
	private static final int CELL_HEIGHT = 24;
	
	/**
	 * Loaded once when the class loads and shared by all items, so audio must be ready before
	 * first use.
	 */
	private static final Sound pickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/item.wav"));
	
	public static enum ITEM_TYPE {
		SUCESS, WEAPONS, COLLECTIBLE
	}
	
	/**
	 * blink is the tint's blue level, rising 0.02 per frame; lastTimeBlink is the stateTime of the
	 * last tinted frame.
	 */
	private float blink, lastTimeBlink;
	
	public MapItem(int x, int y, Texture texture, ITEM_TYPE type, DialBox.ITEM_KEY itemKey){
		super(x,y);
		this.type = type;
		this.itemKey = itemKey;
		initRessources(texture);
		
		blink = 0;
		lastTimeBlink = 0;
	}
	
	private void initRessources(Texture texture){

		TextureRegion[][] tmp = TextureRegion.split(texture, CELL_WIDTH, CELL_HEIGHT);

		int nbImages = 0;
		// SUCESS uses 8 frames and COLLECTIBLE 1; any other type gets an empty frame array.
		switch (type) {
		case SUCESS:
			nbImages = 8;
			break;
		case COLLECTIBLE:
			nbImages = 1;
			break;
		default:
			break;
		}
		
		TextureRegion[] frames = new TextureRegion[nbImages];
		for (int i = 0; i < nbImages; i++)
			frames[i] = tmp[0][i];
		animation = new Animation(0.15f, frames);		
	}

	
	@Override
	public void update(GameMenu game) {
		if (!destroy){
			// Pickup needs the hero within 12 px horizontally and the feet within 28 px
			// vertically, since 16 is subtracted before the comparison with 12.
			if (Math.abs(x - game.getHeros().getX()) <= CELL_WIDTH/2 
					&& Math.abs(y - game.getHeros().getFeetY()) - 16 <= CELL_HEIGHT/2){
				
				if (type == ITEM_TYPE.SUCESS){
					String[] contents = new String[1];
					if (itemKey == DialBox.ITEM_KEY.SUCCES_SILRIA)
						contents[0] = "Vous avez trouvÃ© le succÃ¨s 'SILRIA'";
					else if (itemKey == DialBox.ITEM_KEY.SUCCES_SIMAT)
						contents[0] = "Bravo, vous avez trouvÃ© le succÃ¨s 'SIM@T'";
					else if (itemKey == DialBox.ITEM_KEY.SUCCES_APPRO)
						contents[0] = "Vous avez trouvÃ© le succÃ¨s 'Appro.'";
					else if (itemKey == DialBox.ITEM_KEY.SUCCES_MAINT)
						contents[0] = "Vous avez trouvÃ© le succÃ¨s 'Maintenance'";
					else if (itemKey == DialBox.ITEM_KEY.SUCCES_MAPS)
						contents[0] = "Vous avez trouvÃ© le succÃ¨s 'MAPS'";
					//inc sucess
					game.incSucess(1);
					game.getHeros().setStatut(Entity.Statut.HIDLE);
					game.getDialbox().activateItem(contents, ITEM_TYPE.SUCESS, itemKey);
					
					pickSound.play();
				} else if (type == ITEM_TYPE.COLLECTIBLE){
					String[] contents = new String[1];
					if (itemKey == DialBox.ITEM_KEY.CANON)
						contents[0] = "Vous avez trouvÃ© le rechange 'CANON'";
					else if (itemKey == DialBox.ITEM_KEY.ENGINE)
						contents[0] = "Vous avez trouvÃ© le rechange 'MOTEUR'";
					else if (itemKey == DialBox.ITEM_KEY.RADAR)
						contents[0] = "Vous avez trouvÃ© le rechange 'RADAR'";
					game.getDialbox().activateItem(contents, ITEM_TYPE.COLLECTIBLE, itemKey);
					pickSound.play();
				} 
				
				// Set for every type, so the pickup happens once and both update and render skip
				// the item afterwards.
				destroy = true;
				
				
				// The HUD is told about a spare part based on the key alone, whatever the type.
				switch (itemKey) {
				case CANON:
					game.getGameHud().canonPicked();
					break;
				case RADAR:
					game.getGameHud().radarPicked();
					break;
				case ENGINE:
					game.getGameHud().enginePicked();
					break;
				default:
					break;
				}
			}
			
			// After a full fade, blink restarts once 0.5 s of stateTime has passed since the last
			// tinted frame, which makes collectibles pulse.
			if (blink >= 1 && lastTimeBlink + 0.5f < stateTime)
					blink = 0;
		}
	}
	
	@Override
	public void render(GameMenu game) {
		if (!destroy){
			currentFrame = animation.getKeyFrame(stateTime, true);
			if (currentFrame != null) {
				// Tint goes from (0.85, 0.85, 0) toward near white over about 50 frames.
				if (type.equals(ITEM_TYPE.COLLECTIBLE) && blink < 1){
					lastTimeBlink = stateTime;
					game.getSpriteBatch().setColor(0.85f,0.85f,blink, 1);
					blink += 0.02f;
				}
				game.getSpriteBatch().draw(currentFrame, x-CELL_WIDTH/2, y-CELL_HEIGHT/2);

				// Colour is reset after each collectible draw so later sprites in the batch are
				// untinted.
				if (type.equals(ITEM_TYPE.COLLECTIBLE))
					game.getSpriteBatch().setColor(1,1,1,1);
			}
			// stateTime advances only while the item is rendered, which also paces the blink
			// timing in update.
			stateTime += Gdx.graphics.getDeltaTime();
		}
	}
	
	//for removing item picked
	public void hide(boolean hideItem){
		destroy = hideItem;
	}
}
