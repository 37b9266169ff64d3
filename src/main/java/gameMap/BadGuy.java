package gameMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.List;

import menu.GameMenu;

/**
 * Base for enemy soldiers. It handles facing, drawing, ground snapping, tank contact, death timing
 * and the spoken lines. Subclasses supply resources, shooting, running away, hit tests and the
 * collision refresh.
 */
public abstract class BadGuy extends Entity {

	/** L'image a afficher **/
	protected TextureRegion currentFrame;

	/** La position du badguy (utile surtout pour les animations) **/
	protected int position = -1;

	/** La taille d'une cellule de sprite pour les badguy **/
	protected static final int CELL_WIDTH = 48, CELL_HEIGHT = 48;

	/** Les tirs du badguy **/
	protected List<Shoot> shootList;

	/** Les sons **/
	protected static Sound shootSound, missSound, diedSound, searchSound, hohoSound, fuyonsSound;

	/** Le corps et le bouclier **/
	protected Rectangle body, shield;

	/** Est-ce qu'il peut se déplacer **/
	protected boolean canMove = true;

	/** L'argent récupéré **/
	protected int gain = 1;

	/**
	 * L'abscisse à partir de laquelle le badguy est actif. Si 0: actif tout de
	 * suite
	 **/
	protected int activateX = 0;

	/** Dialogs **/
	protected int decalYDialog = 0, decalXDialog = 0;

	/** Temps de jeu **/
	protected float stateTime;

	/** Le moment de la mort **/
	protected float dieTime = 0, waitTime = 0;

	/**
	 * Combien de points pour atteindre le bon point pour tirer une balle
	 * verticale ?
	 **/
	protected int jumpY = 0;

	/** Pour le rendu (si besoin) quand il y a un décalage **/
	protected int renderDecalX = 0, renderDecalY = 0;

	/** La police d'écriture pour les dialog **/
	protected BitmapFont font;

	/** List de dialog **/
	protected String[] dialogs;

	protected int dialogIndex = 0, cptDialog = 0;

	protected static final int DIALOG_DURATION = 150;

	/**
	 * initDialogs runs inside the super constructor, before any subclass field initialisers.
	 * Values it assigns to subclass fields that have initialisers are overwritten afterwards.
	 */
	public BadGuy(int x, int y, BitmapFont font) {
		super(x, y);
		this.canMove = true;
		active = true;
		this.font = font;
		initDialogs();
	}

	/**
	 * On initialise les ressources
	 */
	public abstract void initRessources();

	@Override
	public void render(GameMenu game) {
		if (active) {

			// Walking adds position to x, so -1 faces left and 1 faces right. The flip is stored
			// on the region itself, so it is corrected every frame in both directions. A
			// facing-right DIE_TANK frame is left unflipped.
			if (currentFrame != null) {
				// Renversement de la frame si besoin.
				if (position == 1 && !currentFrame.isFlipX() && statut != Statut.DIE_TANK) {
					currentFrame.flip(true, false);
				} else if (position == -1 && currentFrame.isFlipX()) {
					currentFrame.flip(true, false);
				}

				// On dessine la nouvelle frame.
				game.getSpriteBatch().draw(currentFrame, x - CELL_WIDTH / 2 + renderDecalX,
						y - CELL_HEIGHT / 2 + renderDecalY);
			}

			renderDialog(game);

			// stateTime stands still during pause, which freezes animations and the death timer.
			if (!game.isInPause()) {
				stateTime += Gdx.graphics.getDeltaTime();
			}
		}
	}

	public void renderShoot(GameMenu game) {
		for (Shoot shoot : shootList) {
			// Once dead, finished shots are skipped, but shots still in flight keep being drawn.
			if (isDead() && !shoot.isActive()) {
				continue;
			}
			shoot.render(game);
		}
	}

	public void renderDialog(GameMenu game) {
		// On joue les dialogs si besoin
		if (cptDialog > 0 && dialogs != null) {
			cptDialog--;

			// The 150-update countdown hides the line for its first 15 updates. Index 0 is never
			// shown.
			if (dialogIndex > 0 && cptDialog < DIALOG_DURATION - 15) {
				// Centres the text assuming about 4 px per character: a 10-character line starts
				// 20 px left of x.
				int dX = x - (dialogs[dialogIndex].length() * 4) / 2 + decalXDialog;
				int dY = y + CELL_HEIGHT / 2 + 4 + decalYDialog;

				// A grey copy one pixel lower acts as a drop shadow under the white text.
				font.setColor(0.25f, 0.25f, 0.25f, 1f);
				font.draw(game.getSpriteBatch(), dialogs[dialogIndex], dX, dY - 1);
				font.setColor(1f, 1f, 1f, 1f);
				font.draw(game.getSpriteBatch(), dialogs[dialogIndex], dX, dY);
			}
		}
	}

	public boolean isDecomposer() {
		// True once dead for 5 s: die() restarts stateTime at 0. The generator then drops the
		// badguy.
		if (isDead() && stateTime >= 5f) {
			return true;
		}

		return false;
	}

	protected boolean lookTheHero(GameMenu game) {
		// True when the hero lies in the direction the badguy faces, for example hero to the left
		// and position -1.
		if (((game.getHeros().getX() - x) < 0 && position != 1)
				|| ((game.getHeros().getX() - x) > 0 && position != -1)) {
			return true;
		}

		return false;
	}

	/**
	 * renvoie l'ordonnée des pieds pour un contact (esquive de grenade)
	 * 
	 * @return
	 */
	public int getFeetY() {
		// 22 px below the centre, which is near the bottom of the 48 px cell.
		return y - 22;
	}

	public abstract boolean tryToTouch(GameMenu game, Point toucher);

	public int getPosition() {
		return position;
	}

	/**
	 * L'ennemi meurt.
	 * 
	 * @param game
	 */
	protected void die(GameMenu game) {
		if (game.getHeros().getType().equals(Heros.TYPE.TANK)) {
			statut = Statut.DIE_BURN;
		} else {
			statut = Statut.DIE;
		}

		// dieTime keeps the time lived, then stateTime restarts at 0 so death animations begin on
		// their first frame.
		dieTime = stateTime;
		stateTime = 0;
		game.incScore(gain, x, y);
	}

	/**
	 * Le badguy succombe sous les roues du héros tank.
	 * 
	 * @param game
	 */
	protected void dieByTank(GameMenu game) {
		// die sets the status and adds the score first. The tank status then overrides DIE or
		// DIE_BURN.
		die(game);
		statut = Statut.DIE_TANK;
		diedSound.play();
	}

	/**
	 * Si le hero est dans le tank et que le badguy n'est pas mort.
	 * 
	 * @param game
	 * @return
	 */
	public boolean toCloseFromTank(GameMenu game) {
		// Zone 30 to 110 px ahead of the tank, badguy facing it. It starts where the ±30 px crush
		// zone in update ends.
		if (!isDead() && game.getHeros().getType().equals(Heros.TYPE.TANK) && x > game.getHeros().getX() + 30
				&& x < game.getHeros().getX() + 110 && position == -1) {
			return true;
		}

		return false;
	}

	/**
	 * Permet de tester si le badguy est en vue du tank pour lui tirer
	 * dessus
	 * 
	 * @param game
	 * @return
	 */
	public boolean canShootTank(GameMenu game) {
		// Wider zone, up to 180 px, also gated by waitTime so the shots are spaced out.
		if (!isDead() && game.getHeros().getType().equals(Heros.TYPE.TANK) && stateTime >= waitTime
				&& x > game.getHeros().getX() + 30 && x < game.getHeros().getX() + 180 && position == -1) {
			return true;
		}

		return false;
	}

	@Override
	public void update(GameMenu game) {

		if (active) {

			if (!isDead()) {

				if (statut == Statut.WALK && canMove) {
					// Against the tank, a walker inside the shooting zone fires instead of taking
					// its 1 px step.
					if (game.getHeros().getType() == Heros.TYPE.TANK && canShootTank(game)) {
						shoot(game);
					} else {
						x += position;
					}
				}

				if (statut != Statut.SHOOT && statut != Statut.SEARCH && statut != Statut.TURN) {
					if (toCloseFromTank(game) && lookTheHero(game)) {

						// Two separate draws: about 20% plays hoho; otherwise there is a further
						// 20% chance of fuyons; otherwise nothing plays.
						if (Math.random() < 0.2) {
							hohoSound.play();
						} else if (Math.random() > 0.8) {
							fuyonsSound.play();
						}

						runAway(game);
					}
				}

			}

			// On vérifie la hauteur de placement
			if (x > 0 && canMove) {
				// Queries the ground at the feet (centre minus 24), then adds 24 back to keep y as
				// the sprite centre.
				y = game.getLevel().getGroundY(x, y - CELL_HEIGHT / 2) + CELL_HEIGHT / 2;
			}

			// Any living badguy within 30 px of the tank on either side is crushed.
			if (!isDead() && game.getHeros().getType().equals(Heros.TYPE.TANK) && x > game.getHeros().getX() - 30
					&& x < game.getHeros().getX() + 30) {
				dieByTank(game);
			}

			// On fait évoluer les balles en vol...
			for (Shoot shoot : shootList) {
				if (isDead() && !shoot.isActive()) {
					continue;
				}
				shoot.update(game);
			}

			if (game.isDebug()) {
				debugger(game);
			}
		} // Si le badguy n'est pas actif
		else if (game.getHeros().getX() > activateX) {
			active = true;
		}
	}

	public boolean isDead() {
		if (statut == Statut.DIE || statut == Statut.DIE_TANK || statut == Statut.DIE_BURN) {
			return true;
		}

		return false;
	}

	/**
	 * Fait évoluer le badguy en tir...
	 * 
	 * @param game
	 */
	protected abstract void shoot(GameMenu game);

	/**
	 * Permet d'envoyer notre badguy dans un autre sens
	 * 
	 * @param game
	 */
	protected abstract void runAway(GameMenu game);

	public void setCanMove(boolean b) {
		canMove = b;
	}

	public void setActivateX(int activateX) {
		this.activateX = activateX;
	}

	/**
	 * initialisation de tous les textes possibles du badguy
	 */
	public abstract void initDialogs();

	/**
	 * Lance l'index du dialog spécifié
	 * 
	 * @param index
	 */
	public void startDialog(int index) {
		if (dialogs != null && dialogs.length >= index) {
			cptDialog = DIALOG_DURATION;
			dialogIndex = index;
		}
	}

	protected void debugger(GameMenu game) {
		// body is only kept current by subclasses, so it is refreshed before being drawn.
		rafraichirLaCollision(game);
		game.addDebugRectangle(body.x, body.y, body.width, body.height, null);
	}

	protected abstract void rafraichirLaCollision(GameMenu game);
}
