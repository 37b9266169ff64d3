package gameMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import evleRen.BadGuyGrenade;
import evleRen.BadGuyGun;
import evleRen.BadGuyShield;
import evleRen.SimpleSoldier;

import game.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import menu.GameMenu;

/**
 * Owns the enemy list. It spawns, updates and culls enemies, and routes hit tests to them.
 */
public class BadGuyGenerator {

	/** La liste des bad guys de la map **/
	List<BadGuy> badGuys;

	/** Temps de jeu **/
	private float stateTime = 0, lastadd = 0;

	/** Auto création activée ! **/
	private boolean autoCreateBadGuy = true;

	/** La police utilisée pour les textes de ce générateur **/
	private BitmapFont font;

	/**
	 * Constructeur
	 */
	public BadGuyGenerator() {
		badGuys = new ArrayList<BadGuy>();
		// One font is generated here and shared by every badguy. The generator can be disposed
		// afterwards because the font no longer needs it.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("menus/pixelOperator8.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 8;
		parameter.spaceX = 0;
		font = generator.generateFont(parameter);
		generator.dispose();

	}

	/**
	 * Rendu
	 * 
	 * @param game
	 */
	public void render(GameMenu game) {
		stateTime += Gdx.graphics.getDeltaTime();

		Iterator<BadGuy> ite = badGuys.iterator();
		while (ite.hasNext()) {
			BadGuy bad = ite.next();

			// Si trop loin ou si totalement mort, on ne peut plus y accéder
			if (bad.getX() >= game.getHeros().x - 320 && !bad.isDecomposer()) {
				bad.render(game);
			} // Si trop loin on le détruit de la liste
			else {
				ite.remove();
			}
		}
	}

	/**
	 * Rendu des badGuy
	 * 
	 * @param game
	 */
	public void renderShoot(GameMenu game) {
		for (BadGuy bg : badGuys) {
			bg.renderShoot(game);
		}
	}

	/**
	 * Update de génération de bad guy
	 * 
	 * @param game
	 */
	public void update(GameMenu game) {

		// Création auto
		if (autoCreateBadGuy && (badGuys == null || badGuys.isEmpty() || stateTime - lastadd >= 4f)
				&& badGuys.size() < 10) {
			if (Math.random() <= 0.5) {
				badGuys.add(new BadGuyGun(320 + game.getHeros().x, 32, font));
			} else {
				badGuys.add(new BadGuyGun(320 + game.getHeros().x, 32, font));
			}
			lastadd = stateTime;
		}

		if (badGuys != null) {
			for (BadGuy bad : badGuys) {
				bad.update(game);
			}
		}
	}

	/**
	 * Renvoie si quelqu'un est touché par le point passé en paramètre
	 * 
	 * @param game
	 * @param theToucher
	 * @return
	 */
	public boolean someoneIsTouch(GameMenu game, Point theToucher) {
		if (badGuys != null) {
			for (BadGuy bad : badGuys) {
				if (bad.isActive()) {
					// Stops at the first hit, so a point can touch at most one badguy. Dormant
					// ones are ignored.
					if (bad.tryToTouch(game, theToucher)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public void setAutoCreateBadGuy(boolean b) {
		this.autoCreateBadGuy = b;
	}

	/**
	 * Ajout d'un ennemi
	 * 
	 * @param type
	 * @param x
	 * @param y
	 * @param canMove
	 * @param triggerProperty
	 * @param fromTop
	 */
	public void addEnemy(String type, int x, int y, boolean canMove, String triggerProperty, Boolean fromTop) {

		BadGuy bg = null;

		if (type.equals(Constant.ENEMY_SOLDIER_SHIELD)) {
			bg = new BadGuyShield(x, y, font);
		} else if (type.equals(Constant.ENEMY_SOLDIER_GRENADE)) {
			bg = new BadGuyGrenade(x, y, font);
		} else if (type.equals(Constant.ENEMY_SOLDIER_GUN)) {
			bg = new BadGuyGun(x, y, font);
			((BadGuyGun) bg).setFromTop(fromTop);
			// Gun soldiers arriving from the top never walk, whatever canMove says.
			if (fromTop) {
				canMove = false;
			}
		}

		// Props
		bg.setCanMove(canMove);
		// "after" keeps the enemy dormant until the hero is 160 px past its x.
		if (triggerProperty != null && triggerProperty.equals("after")) {
			bg.setActivateX(x + 160);
			bg.setActive(false);
		}

		badGuys.add(bg);
	}

	public void addEnemy(String type, int x, int y) {

		BadGuy bg = null;

		// Only "soldier01" is recognised here; other types add nothing.
		if (type.equals(Constant.ENEMY_SOLDIER_01)) {
			bg = new SimpleSoldier(x, y, font);
		}

		if (bg != null) {
			badGuys.add(bg);
		}
	}

	/**
	 * Libère la police partagée par les badguys
	 */
	public void dispose() {
		font.dispose();
	}

	/**
	 * Vide la liste des soldats
	 */
	public void clearBadGuyList() {
		badGuys.clear();
	}

}
