/*
 * Shows a non-hostile character that loops an idle animation until the hero gets close. It then
 * opens a four-line dialog box once, chosen by its colour type, and puts the hero in HIDLE. update
 * decides the statut, and render turns that statut into a frame while advancing the shared
 * stateTime. Each instance loads its own textures in the constructor, selected by type.
 */
package evleRen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import gameMap.DialBox;
import gameMap.Entity;

import menu.GameMenu;

/**
 * Classe définissant un freindly rebel
 */
public class FriendlyRebel extends Entity
{
	public static final int CELL_WIDTH = 40;
	public static final int CELL_HEIGHT = 50;

	private Animation<TextureRegion> idleAnimation;
	private Animation<TextureRegion> talkAnimation;

	private TextureRegion currentFrame;

	private float stateTime;

	private Statut statut;

	private TYPE type;

	public enum Statut
	{
		IDLE, TALK, TALK2;
	};

	public enum TYPE
	{
		VERT, ROUGE;
	}

	private boolean alreadyTalk = false;

	/**
	 * Constructeur du friendly rebel et de son image (animation)
	 * 
	 * @param x x du rebel
	 * @param y y du rebel
	 * @param type type de rebel ici vert ou rouge
	 */
	public FriendlyRebel(int x, int y, TYPE type)
	{
		super(x, y);

		this.statut = Statut.IDLE;
		this.stateTime = 0;

		this.type = type;

		// Must run after type is assigned, because the texture choice reads this.type.
		initResource();
	}

	/**
	 * charge les images du rebel
	 */
	private void initResource()
	{
		// Importe l'image contenant les sprites

		Texture idleTexture = null;
		Texture talkTexture = null;
		Texture talkTexture2 = null;

		// Only the two enum values are handled, each with its own set of three sprite sheets.
		if (TYPE.VERT.equals(this.type))
		{

			idleTexture = new Texture("characters/idle_friendly_rebel.png");
			talkTexture = new Texture("characters/talk_friendly_rebel.png");
			talkTexture2 = new Texture("characters/talk_2_friendly_rebel.png");
		}
		else if (TYPE.ROUGE.equals(this.type))
		{
			idleTexture = new Texture("characters/idle_friendly_rebel_2.png");
			talkTexture = new Texture("characters/talk_friendly_rebel_2.png");
			talkTexture2 = new Texture("characters/talk_2_friendly_rebel_2.png");
		}

		// découpe l'image en sprites de 40 par 50
		TextureRegion[][] tmp = TextureRegion.split(idleTexture, CELL_WIDTH, CELL_HEIGHT);

		// Initialise les animations
		TextureRegion[] text = new TextureRegion[4];
		for (int i = 0; i < 4; i++)
		{
			text[i] = tmp[0][i];
		}
		idleAnimation = new Animation(0.2f, text);


		tmp = TextureRegion.split(talkTexture, CELL_WIDTH, CELL_HEIGHT);
		// The talk animation joins two sheets: 6 frames from the first and 13 from the second. cpt
		// carries on across both loops, so the second sheet fills indices 6 to 18.
		text = new TextureRegion[19];
		int cpt = 0;
		for (int i = 0; i < 6; i++)
		{
			text[cpt] = tmp[0][i];
			cpt++;
		}

		tmp = TextureRegion.split(talkTexture2, CELL_WIDTH, CELL_HEIGHT);
		for (int i = 0; i < 13; i++)
		{
			text[cpt] = tmp[0][i];
			cpt++;
		}
		
		// At 0.2 s per frame, one full talk cycle lasts 19 × 0.2 = 3.8 s.
		talkAnimation = new Animation(0.2f, text);


	}

	/**
	 * methode d'affichage du sprite du FRIENDLYREBEL
	 * 
	 * @param game
	 *            instance du Jeu
	 */
	@Override
	public void render(GameMenu game)
	{
		if (this.statut.equals(Statut.IDLE))
		{
			currentFrame = idleAnimation.getKeyFrame(stateTime, true);
		}
		else if (this.statut.equals(Statut.TALK))
		{
			currentFrame = talkAnimation.getKeyFrame(stateTime, true);
		}

		// stateTime is never reset when the statut changes, so a looping animation starts at
		// whatever offset the elapsed time gives.
		stateTime += Gdx.graphics.getDeltaTime();

		// Subtracting half of CELL_WIDTH and CELL_HEIGHT centres the 40×50 sprite on (x, y).
		game.getSpriteBatch().draw(currentFrame, x - 20, y - 25);

	}

	/**
	 * Methode de mise à jour de la classe FriendlyRebel
	 * 
	 * @param game
	 *            Instance du jeu
	 */
	@Override
	public void update(GameMenu game)
	{
		// This triggers once the rebel is less than 40 units right of the hero, or anywhere to its
		// left. For example, with the hero at 100, a rebel at 139 triggers and one at 140 does
		// not.
		if (this.x < game.getHeros().getX() + 40)
		{
			// alreadyTalk limits the dialog to a single showing. Any later update in range falls
			// to the else branch and sets IDLE again.
			if (!alreadyTalk)
			{
				this.statut = Statut.TALK;
				game.getHeros().setStatut(Entity.Statut.HIDLE);

				String[] dialog = new String[4];

				if (TYPE.VERT.equals(this.type))
				{
					dialog[0] = "Bonjour Capitaine!";
					dialog[1] = "J'ai bien re\u00c3\u00a7u les demandes d'article du Lieutenant Marchal.";
					dialog[2] = "Le syst\u00c3\u00a8me SIM@T indique que les pi\u00c3\u00a8ces sont disponibles.";
					dialog[3] = "Vous les trouverez dans nos entrep\u00c3\u00b4ts de stockage de la prochaine ville.";

					game.getDialbox().activate(dialog, DialBox.CHARACTER.PHILIPPE);
				}
				else if (TYPE.ROUGE.equals(this.type))
				{
					dialog[0] = "Capitaine!";
					dialog[1] = "Voil\u00c3\u00a0 la pi\u00c3\u00a8ce du moteur que vous avez command\u00c3\u00a9.!";
					dialog[2] = "La pi\u00c3\u00a8ce suivante vous sera achemin\u00c3\u00a9 via SILRIA dans la prochaine ville.";
					dialog[3] = "Continuez au sud, un h\u00c3\u00a9licopt\u00c3\u00a8re est en route pour vous emmener.";

					game.getDialbox().activate(dialog, DialBox.CHARACTER.POMMIER);
				}

				alreadyTalk = true;
			}
			else
			{
				this.statut = Statut.IDLE;
			}
		}

	}
}
