package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import gameMap.BadGuy;
import gameMap.Entity;
import gameMap.Heros;
import gameMap.Point;
import gameMap.Shoot;

import java.util.ArrayList;

import menu.GameMenu;

/**
 * Sous classe de la classe BadGuy. Représente un mechant protégé par un
 * bouclier
 */
public class BadGuyShield extends BadGuy
{
	/** Ressources graphiques commune à tous les bouclier */
	protected static Texture texture;
	protected static Texture shootTexture;
	protected static TextureRegion[][] shootTextureRegion;

	protected static Animation<TextureRegion> hidleAnimation;
	protected static Animation<TextureRegion> walkAnimation;
	protected static Animation<TextureRegion> shootAnimation;
	protected static Animation<TextureRegion> dieAnimation;
	protected static Animation<TextureRegion> dieAnimation2;
	protected static Animation<TextureRegion> searchAnimation;
	protected static Animation<TextureRegion> turnAnimation;
	protected static Animation<TextureRegion> blockAnimation;
	protected static Animation<TextureRegion> burningAnimation;

	/**
	 * Constructeur qui fixe la position et la font du badguy
	 * 
	 * @param x
	 *            abscisse du badguy
	 * @param y
	 *            ordonnée du badguy
	 * @param font
	 *            appliqué au texte lors de l'activation du Dialog
	 */
	public BadGuyShield(int x, int y, BitmapFont font)
	{
		// Walk is the starting state; position -1 is the initial facing, and the code uses
		// position as a sign (-1 or 1) in collision boxes and shot direction.
		super(x, y, font);
		this.statut = Entity.Statut.WALK;
		this.position = -1;

		// S'il n'y a pas de ressources chargé charge les resources
		if (hidleAnimation == null)
		{
			this.initRessources();
		}

		this.shootList = new ArrayList<Shoot>();
		this.entityWidth = 16;
		// Shield and body are two 5-wide, 48-high strips; rafraichirLaCollision moves them to
		// either side of x before each hit test.
		this.shield = new Rectangle(x - 24, y - 24, 5, 48);
		this.body = new Rectangle(x - 24 + 5, y - 24, 5, 48);
		this.gain = 15;
	}

	/**
	 * Methode d'initialisation des ressources (images et sons) communes à tous
	 * les robots avec boucliers
	 * 
	 */
	@Override
	public void initRessources()
	{

		// Importe l'image contenant les sprites
		texture = new Texture("characters/soldier01.png");

		// Rows 0 to 7 of this 48x48 grid feed one animation each; frame counts must not exceed the
		// columns in the sheet or the copy loops index out of bounds.
		TextureRegion[][] tmp = TextureRegion.split(texture, 48, 48);// découpe
																		// l'image
																		// en
																		// sprites
																		// de 48
																		// par
																		// 48

		// + initialisation des animations (suite d'images (Frame) joué en
		// boucle)
		TextureRegion[] text = new TextureRegion[5];
		for (int i = 0; i < 5; i++)
		{
			text[i] = tmp[0][i];
		}
		hidleAnimation = new Animation(0.15f, text);

		text = new TextureRegion[12];
		for (int i = 0; i < 12; i++)
		{
			text[i] = tmp[1][i];
		}
		walkAnimation = new Animation(0.05f, text);

		text = new TextureRegion[10];
		for (int i = 0; i < 10; i++)
		{
			text[i] = tmp[2][i];
		}
		shootAnimation = new Animation(0.1f, text);

		text = new TextureRegion[11];
		for (int i = 0; i < 11; i++)
		{
			text[i] = tmp[3][i];
		}
		dieAnimation = new Animation(0.05f, text);

		text = new TextureRegion[7];
		for (int i = 0; i < 7; i++)
		{
			// Row 7 holds the second death, used for DIE_TANK, so it is read after row 3 even
			// though rows 4 to 6 come later.
			text[i] = tmp[7][i];
		}
		dieAnimation2 = new Animation(0.05f, text);

		text = new TextureRegion[15];
		for (int i = 0; i < 15; i++)
		{
			text[i] = tmp[4][i];
		}
		searchAnimation = new Animation(0.1f, text);

		text = new TextureRegion[5];
		for (int i = 0; i < 5; i++)
		{
			text[i] = tmp[5][i];
		}
		turnAnimation = new Animation(0.1f, text);

		text = new TextureRegion[6];
		for (int i = 0; i < 6; i++)
		{
			text[i] = tmp[6][i];
		}
		blockAnimation = new Animation(0.05f, text);

		// Same texture cut again at 48x96; row 4 of this grid sits at a different pixel height
		// from row 4 of the 48x48 grid.
		tmp = TextureRegion.split(texture, 48, 96);// découpe l'image en sprites
													// de 48 par 96

		text = new TextureRegion[14];
		for (int i = 0; i < 14; i++)
		{
			text[i] = tmp[4][i];
		}
		burningAnimation = new Animation(0.1f, text);

		// Charge les sons
		missSound = Gdx.audio.newSound(Gdx.files.internal("sounds/missed.wav"));
		diedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/died.wav"));
		searchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/search.wav"));
		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot01.wav"));
		hohoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hoho.wav"));
		fuyonsSound = Gdx.audio.newSound(Gdx.files.internal("sounds/fuyons.wav"));

		shootTexture = new Texture("weapons/heros_shoot.png");
		shootTextureRegion = TextureRegion.split(shootTexture, 24, 24);

	}

	/**
	 * Methode d'affichage du sprite selon l'état du robot.
	 * 
	 * @param game
	 *            intance du Jeu
	 */
	@Override
	public void render(GameMenu game)
	{

		if (isVisible(game))
		{
			if (statut == Statut.HIDLE)
			{
				currentFrame = hidleAnimation.getKeyFrame(stateTime, true);
			}
			else if (statut == Statut.WALK)
			{
				currentFrame = walkAnimation.getKeyFrame(stateTime, true);
			}
			else if (statut == Statut.SHOOT)
			{
				currentFrame = shootAnimation.getKeyFrame(stateTime, true);
			}
			else if (statut == Statut.DIE)
			{
				// Death, burn, search, turn and block play once, so their last frame holds; update
				// checks isAnimationFinished on them to switch state.
				currentFrame = dieAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Statut.DIE_BURN)
			{
				currentFrame = burningAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Statut.DIE_TANK)
			{
				currentFrame = dieAnimation2.getKeyFrame(stateTime, false);
			}
			else if (statut == Statut.SEARCH)
			{
				currentFrame = searchAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Statut.TURN)
			{
				currentFrame = turnAnimation.getKeyFrame(stateTime, false);
			}
			else if (statut == Statut.BLOCK)
			{
				currentFrame = blockAnimation.getKeyFrame(stateTime, false);
			}
			// currentFrame stays unchanged for any status not listed here, so the previous frame
			// is drawn.
			super.render(game);
		}
	}

	/**
	 * Methode de mise à jour de l'état de l'objet, réalise le traitement en
	 * foncton de l'état du robot
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	public void update(GameMenu game)
	{
		// Mets à jour l'entité que s'il est visible (s'il est dans la portion
		// de la carte que le heros peut voir)
		if (isVisible(game))
		{
			// Si le robot n'est pas mort
			if (!isDead())
			{
				// Si le robot n'a pas encore de temps d'attente
				if (this.waitTime == 0)
				{
					// waitTime 0 means no delay drawn yet; the new value lies in [0,1) seconds and
					// is compared against stateTime before shooting.
					this.statut = Statut.HIDLE;
					this.stateTime = 0;
					this.waitTime = (float) Math.random();
				}
				// Si le robot est au repos et que son animation de repos est
				// finie alors le robot réagit en fonction de la situation
				else if (this.statut != Statut.WALK && this.statut == Statut.HIDLE
						&& this.hidleAnimation.isAnimationFinished(this.stateTime))
				{
					shootEnemyIfWeCan(game);
				}
				// Si le robot n'est pas entrain de faire une recherche, de
				// faire demi-tour ou de se protéger, qu'il ne regarde pas le
				// héro et que celui-ci est éloigné, le robot entame une
				// recherche
				else if (this.statut != Statut.SEARCH && this.statut != Statut.TURN
						&& this.statut != Statut.BLOCK && !this.lookTheHero(game)
						&& (game.getHeros().getX() - this.x > 48 || game.getHeros().getX() - this.x < -48)
						&& game.getHeros().getType() != Heros.TYPE.TANK)
				{
					this.statut = Statut.SEARCH;
					searchSound.play(0.5f);
					this.stateTime = 0;
				}
				// Après la protection le robot tire
				if (this.statut == Statut.BLOCK && this.blockAnimation.isAnimationFinished(stateTime))
				{
					shootEnemyIfWeCan(game);
				}
				// Après le tir le robot vérifie si l'ennemie est à sa
				// portée pour réaliser un nouveau tir
				if (this.statut == Statut.SHOOT && this.shootAnimation.isAnimationFinished(stateTime))
				{
					this.stateTime = 0;
					shootEnemyIfWeCan(game);
				}
				// Une fois la recherche fini le robot réalise le meme
				// traitement que la protection
				if (this.statut == Statut.SEARCH && this.searchAnimation.isAnimationFinished(stateTime))
				{
					shootEnemyIfWeCan(game);
				}
				// Une fois le demi-tour terminé le sens de marche du robot est
				// inversé
				// et s'il voit un ennemie il le tire sinon il continue sa
				// marche
				if (this.statut == Statut.TURN && this.turnAnimation.isAnimationFinished(stateTime))
				{
					// Facing flips only once the turn animation has fully played.
					this.position = -this.position;
					if (this.lookTheHero(game))
					{
						shootEnemyIfWeCan(game);
					}
					else
					{
						this.statut = Statut.WALK;
					}
				}
				// Si le robot a finie de marcher il regarde s'il ne captte pas
				// un ennemie
				if (this.statut == Statut.WALK && this.walkAnimation.isAnimationFinished(stateTime))
				{
					shootEnemyIfWeCan(game);
				}
			}
			// Dead robots still run the parent update so their death handling continues.
			super.update(game);
		}
		// sinon s'il ne voit pas l'ennemie le robot change de direction
		else if (!this.lookTheHero(game))
		{
			// Off-screen robots flip direction on every update while they do not see the hero.
			this.position = -1 * this.position;
		}
	}

	/**
	 * Met à jour la position du bouclier en fonction de la position du robot et
	 * de la direction.
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	protected void rafraichirLaCollision(GameMenu game)
	{
		// With position 1 the shield sits 12 units right of x and the body 12 left; with -1 they
		// swap, so the shield always faces forward.
		shield.setPosition(x + position * 12, y - 24);
		body.setPosition(x - position * 12, y - 24);
	}

	/**
	 * Test la collision entre le bouclier ou le corps du robot et le projectile
	 * 
	 * @param game
	 *            instance du jeu
	 * @param projectile
	 *            coordonée du projectile
	 */
	@Override
	public boolean tryToTouch(GameMenu game, Point projectile)
	{
		// Boxes are moved first so the test uses the current x and facing.
		rafraichirLaCollision(game);

		boolean protect = shield.contains(projectile.getX(), projectile.getY());
		boolean killed = body.contains(projectile.getX(), projectile.getY());

		// A body hit always kills; a shield hit also kills while shooting, searching or turning,
		// as the shield is lowered in those states.
		if (!isDead() && (killed || ((statut == Statut.SHOOT || statut == Statut.SEARCH || statut == Statut.TURN) && protect)))
		{
			die(game);
			diedSound.play();
			if (Math.random() < 0.2)
			{
				this.startDialog(3);
			}
			return true;
		}
		else if (!isDead() && protect)
		{
			// il se protege avec son bouclier sauf s'il est au repos
			if (statut != Statut.HIDLE)
			{
				this.statut = Statut.BLOCK;
				// Each blocked shot pushes the robot 4 units backward, away from the side the
				// shield faces.
				this.x += 4 * -position; // déplace le robot, met en avant le
											// bouclier
				this.stateTime = 0;
			}

			// 10% de chance de jouer un son si le projectile est bloqué
			if (Math.random() < 0.1)
			{
				missSound.play(0.5f);
			}

			// dialogue de blocage
			if (Math.random() < 0.1)
			{
				this.startDialog(1);
			}
			else if (Math.random() < 0.15)
			{
				this.startDialog(2);
			}
			return true;
		}

		return false;

	}

	/**
	 * Tire sur l'ennemie s'il le peux et si son temps d'attente est écoulé
	 * 
	 * @param game
	 *            instance du jeu
	 */
	private void shootEnemyIfWeCan(GameMenu game)
	{
		// Range edge to the right of the hero: 320/3 = 106 units for normal types (integer
		// division), 160 for a tank.
		float maxX = 320 / (game.getHeros().getType() == Heros.TYPE.TANK ? 2 : 3) + game.getHeros().getX();
		// A robot at or beyond maxX walks instead of shooting.
		if (this.lookTheHero(game) && this.x < maxX)
		{
			// Shooting waits until stateTime passes the random waitTime; before that the robot
			// idles.
			if (this.stateTime > this.waitTime)
			{
				this.shoot(game);
			}
			else
			{
				this.statut = Statut.HIDLE;
			}
		}
		else if (this.x >= maxX)
		{
			this.statut = Statut.WALK;
			this.stateTime = 0;
		}
		else if (game.getHeros().getType() != Heros.TYPE.TANK)
		{
			this.statut = Statut.TURN;
			this.stateTime = 0;
		}
	}

	/**
	 * Methode qui tire un projectile selon l'état du robot et la direction
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	protected void shoot(GameMenu game)
	{
		// Si le robot est déjà en train de tirer et que l'animation de tir
		// n'est pas finie, ne fait rien
		if (this.statut == Statut.SHOOT && !this.shootAnimation.isAnimationFinished(stateTime))
		{
			return;
		}

		// Fait apparaitre l'animation de tir
		this.statut = Statut.SHOOT;
		this.stateTime = 0;

		// Met à jour les variables (position, direction, décalage)
		// en fonction de la direction du robot
		int positionX = this.position;
		int positionY = 0;
		int decalX;
		if (this.position == -1)
		{
			// Spawns at the left edge of the 48-wide sprite when facing left, at the right edge
			// otherwise.
			decalX = 0;
		}
		else
		{
			decalX = 48;
		}

		// Initialise les coordonées du projectile selon les variables
		// déterminée précedement plus haut
		int xx = this.x - 24 + decalX;
		int yy = this.y + 8;
		// Horizontal shot only (positionY 0); uses cell [2][0] of the shared shot sheet.
		Shoot shoot = new BadGuyShoot(xx, yy, positionX, positionY, shootTextureRegion[2][0]);
		shootList.add(shoot);
		shootSound.play();
		// A new random delay for the next shot, in [0,1) seconds.
		this.waitTime = (float) Math.random();
	}

	/**
	 * Lance la fuite du robot
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	protected void runAway(GameMenu game)
	{
		// Fleeing reuses the turn state; update then reverses position when the animation ends.
		this.statut = Statut.TURN;
		this.stateTime = 0;
	}

	/**
	 * Initialiser les dialogues
	 * 
	 */
	@Override
	public void initDialogs()
	{
		// Index 0 is never chosen by tryToTouch, which only starts 1, 2 or 3.
		dialogs = new String[4];
		dialogs[0] = "";
		dialogs[1] = "Rat\u00c3\u00a9 !";
		dialogs[2] = "Vive les boucliers";
		dialogs[3] = "Arggg";
	}

	/**
	 * Methode utiliser dans le developpement pour afficher les textures, les
	 * périmètres de vue, les collisions
	 * 
	 * @param game
	 *            instance du jeu
	 */
	@Override
	protected void debugger(GameMenu game)
	{
		super.debugger(game);
		game.addDebugRectangle(shield.x, shield.y, shield.width, shield.height, Color.RED);
	}

}
