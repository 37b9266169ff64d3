package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import game.Constant;
import game.MetalSimat;

/**
 * Menu Pause
 *
 */
public class EscapeGameMenu extends Menu {

	private Texture newGame;
	private Texture scores;
	private Texture quit;

	private Texture background;

	private STATUS  currentStatus   = STATUS.NEW_GAME;

	private Sound selecSound;
	private Sound gameSound;
	private boolean isActive = false;

	/**
	 * Constructeur de la classe. Charge les textures et les sons du menu.
	 *
	 * @param game objet principal du jeu
	 */
	public EscapeGameMenu(final MetalSimat game) {
		super(game);
		newGame = new Texture("menus/title_newGame.png");
		scores = new Texture("menus/title_scores.png");
		quit = new Texture("menus/title_quit.png");

		background = new Texture("menus/escape_background.png");

		selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
		gameSound =  Gdx.audio.newSound(Gdx.files.internal("sounds/game.wav"));
	}

	/**
	 * render du menu qui dessine les différents éléments du menu.
	 *
	 * @param game menu de jeu (pour le batch du HUD)
	 */
	public void render(final GameMenu game) {

		// Nothing is drawn until setActive(true) is called.
		if(isActive) {

			game.getHudSpriteBatch().draw(background, 50, 47);

			// All three labels share one position, so only the selected one is drawn.
			switch (currentStatus) {
				// On affiche la bonne image en fonction du status du menu.
				case NEW_GAME:
					game.getHudSpriteBatch().draw(newGame, -85, 60);
					break;
				case SCORE:
					game.getHudSpriteBatch().draw(scores, -85, 60);
					break;
				case QUIT:
					game.getHudSpriteBatch().draw(quit, -85, 60);
					break;
			}
		}
	}

	/**
	 * Update du menu.
	 *
	 * @param game objet principal du jeu (pour l'input)
	 */
	@Override
	public void update(final MetalSimat game) {
		// Only NEW_GAME and QUIT react to confirmation. SCORE has no case here.
		if (game.getInput().isKeyAction1JustPressed()) {
			// On test les status pour savoir quoi faire
			switch(currentStatus) {
				case NEW_GAME:
					// Si le status est à nouvelle partie, on change le mode du jeu
					game.switchModeTo(Constant.GAME_LVL);
					// The sound plays after the mode switch, in the same frame.
					gameSound.play();
					break;
				case QUIT:
					game.switchModeTo(Constant.GAME_TITLE);
					gameSound.play();
					break;
			}
		}

		// Touche bas
		if (game.getInput().isKeyDownJustPressed()) {
			// 2 is the index of the last entry. Adding an entry means raising this bound.
			if (currentStatus.getStatus() < 2) {
				// The next entry is found by its index. For example, SCORE(1) + 1 = 2 gives QUIT.
				currentStatus = STATUS.values()[currentStatus.getStatus() + 1];
				selecSound.play();
			}
		}

		// Touche haut
		if (game.getInput().isKeyUpJustPressed()) {
			// At NEW_GAME the selection stays put and does not wrap, and no sound plays.
			if (currentStatus.getStatus() > 0) {
				currentStatus = STATUS.values()[currentStatus.getStatus() - 1];
				selecSound.play();
			}
		}
	}

	// Les différents status du menu pause
	private enum STATUS {      //  LES DIFFERENTES ENTREES DU MENU (ORDRE APPARITION)
		/**
		 * The numbers must match the declaration order, because update uses them as indexes into
		 * values().
		 */
		NEW_GAME(0), SCORE(1),          QUIT(2);

		int status;

		STATUS(final int status) {
			this.status = status;
		}

		public int getStatus() {
			return status;
		}
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean active) {
		isActive = active;
	}
}
