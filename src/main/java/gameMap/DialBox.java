package gameMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import evleRen.MapItem;

import menu.GameMenu;

/**
 * DialBox est un pseudo NPC, il va s'occuper de fournir les textes, d'afficher
 * les éléments de succès, si activés etc...
 * 
 *
 */
public class DialBox {

	/** Contenu des dialbox **/
	private String[] contents;

	/** La texture à garder en mémoire **/
	private Texture dialboxTexture;

	/** Pour les calculs && rendu **/
	private NinePatch patch;

	/** Pour le rendu fait via un autre outils de rendu **/
	private NinePatchDrawable ninePatch;

	/** List de tout les perso dans dialbox **/
	public static enum CHARACTER {
		NONE, PHILIPPE, POMMIER, LEBLANC, YOU, ONEIL
	};

	/** Clé d'item possibles pour le ITEM_TYPE.KEY **/
	public static enum ITEM_KEY {
		SUCCES_SILRIA, SUCCES_SIMAT, SUCCES_APPRO, SUCCES_MAINT, SUCCES_MAPS, CANON, RADAR, ENGINE
	};

	/**
	 * Énumération de type de DialBox.
	 * 
	 */
	public static enum TYPE {
		GENERAL, FRIENDLY_REBEL
	}

	/** Si cette dialbox est active ou non **/
	private boolean active = false;

	/**
	 * Index du contenue en question... Si par exemple on à un tableau de 4
	 * contenus, on les verras de 0 à 3 via cet indexe...
	 **/
	private int indexContent = 0;

	/** La police utilisée pour les textes différente **/
	private BitmapFont font;

	/** L'animation à afficher pour la ligne suivante... **/
	private Animation<TextureRegion> arrowAnimation;

	/** Pour le temps de jeu **/
	private float stateTime = 0;

	/** Nombre de lettres du contenu courant déjà affichées **/
	private int indexLine = 0;

	/** Le son utilisé pour passer à la ligne suivante **/
	private Sound selecSound;

	/** Le son joué à l'apparition d'un nouveau contenu **/
	private Sound blablaSound;

	/** Ceci est une dialbox particulière pour les MapItem de type Success **/
	private MapItem.ITEM_TYPE itemType;

	/** La clé de réussite pour le type déterminé ci dessus */
	private ITEM_KEY itemKey;

	/** Un compteur pour savoir quand faire apparaitre l'image de succès **/
	private int cptDrawSuccess = 0;

	/** La hauteur de la dialbox **/
	private int dialboxHeight;

	/**
	 * Le type actuel de cette dialbox... Ce qui permettra de savoir quelle
	 * texture utiliser
	 **/
	private TYPE currentType;

	/** Le nom à afficher **/
	private String name;

	/** Les noms à apparaitre pour chaque étape **/
	private CHARACTER[] characterNames;

	/** Si le personnage affiché a un avatar **/
	private boolean hasAvatar = false;

	/**
	 * Constructeur de l'objet...
	 */
	public DialBox() {
		dialboxTexture = new Texture("menus/dialbox.9.png");
		currentType = TYPE.GENERAL;
		// 12 px borders keep the corners unstretched when the box is resized.
		patch = new NinePatch(dialboxTexture, 12, 12, 12, 12);
		ninePatch = new NinePatchDrawable(patch);
		// On initialise la police d'écriture
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("menus/pixelOperator8.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 8;
		parameter.spaceX = 0;
		font = generator.generateFont(parameter);
		generator.dispose();

		// L'animation de la flèche...
		Texture texture = new Texture("menus/dialboxArrow.png");
		// Four 12×12 frames from the first row. At 0.15 s each, the arrow loops every 0.6 s.
		TextureRegion[][] regions = TextureRegion.split(texture, 12, 12);
		TextureRegion[] frames = new TextureRegion[4];

		for (int i = 0; i < 4; i++) {
			frames[i] = regions[0][i];
		}

		arrowAnimation = new Animation(0.15f, frames);

		selecSound = Gdx.audio.newSound(Gdx.files.internal("sounds/selec.wav"));
		this.name = null;
		blablaSound = Gdx.audio.newSound(Gdx.files.internal("sounds/blabla.wav"));
	}

	/**
	 * Update de la dialbox
	 * 
	 * @param game
	 */
	public void update(GameMenu game) {

		// On rends les lettres plus lentes à apparaitre...
		if (indexLine < contents[indexContent].length()) {
			indexLine++;
		} // Passage au contenu suivant avec KEY_ACTION1 ou A
		else if (game.getInput().isKeyAction1JustPressed() || game.getInput().isKeyAJustPressed()) {
			indexContent++;
			indexLine = 0;
			selecSound.play();

			// Going past the last content closes the box. Otherwise the next line's sound plays.
			if (indexContent >= contents.length) {
				active = false;
			} else {
				blablaSound.play();
			}
		}

		// The speaker may change with the new content index.
		updateName();
	}

	/**
	 * Rendu de la dialbox
	 * 
	 * @param game
	 */
	public void render(GameMenu game) {
		if (active) {
			// HUD coordinates. With height 48, the box spans x 12–304 with its bottom at y 118.
			ninePatch.draw(game.getHudSpriteBatch(), 12, 180 - dialboxHeight - 14, 292, dialboxHeight);
			StringBuilder text = new StringBuilder();
			// A partial line shows an underscore cursor. A full line shows the blinking arrow
			// instead.
			if (indexLine < contents[indexContent].length()) {
				text.append(contents[indexContent].substring(0, indexLine)).append("_");
			} else {
				text.append(contents[indexContent]).append(" ");
				game.getHudSpriteBatch().draw(arrowAnimation.getKeyFrame(stateTime, true), 288,
						180 - dialboxHeight - 6);
			}

			int decalY = 0;
			int decalX = 0;

			// Si nom à afficher
			if (name != null) {
				// A speaker name shifts the text 25 px right and 10 px down, leaving room for the
				// name and avatar.
				decalY = 10;
				decalX = 25;

				if (hasAvatar && getAvatarTexture() != null) {
					game.getHudSpriteBatch().draw(getAvatarTexture(), 14f, 175f);
				}

				// A dark copy one pixel lower shadows the green name.
				font.setColor(0.1f, 0.1f, 0.1f, 1f);
				font.draw(game.getHudSpriteBatch(), name, 14 + decalX, 159, 280f, 10, true);
				font.setColor(0.4f, 0.8f, 0.25f, 1f);
				font.draw(game.getHudSpriteBatch(), name, 14 + decalX, 160, 280f, 10, true);
			}

			font.setColor(1f, 1f, 1f, 1f);
			font.draw(game.getHudSpriteBatch(), text.toString(), 18 + decalX, 160 - decalY, 280 - decalX, 10, true);

			// Si le type est un succès
			if (itemType != null && itemType == MapItem.ITEM_TYPE.SUCESS) {
				renderSuccess(game);
			}

			// Time only advances while active; it drives the arrow animation.
			stateTime += Gdx.graphics.getDeltaTime();
		}
	}

	/**
	 * Rendu des éléments spécial pour le succès afin de lui faire la textura de
	 * la réussite
	 * 
	 * @param game
	 */
	private void renderSuccess(GameMenu game) {

	}

	/**
	 * Active la dialbox avec les contents spécifiés
	 * 
	 * @param contents
	 *            Le contenu ...
	 */
	public void activate(String[] contents) {
		// Resets progress, item state and height, and clears the name and the speakers.
		active = true;
		this.contents = contents;
		indexContent = 0;
		indexLine = 0;
		itemType = null;
		itemKey = null;
		this.dialboxHeight = 48;
		this.name = null;
		this.characterNames = null;
	}

	/**
	 * On utilise un seul charactère pour tous les contenus
	 * 
	 * @param contents
	 *            LE TABLEAU DE CONTENU
	 * @param chara
	 *            LE CHARA
	 */
	public void activate(String[] contents, CHARACTER chara) {
		activate(contents);

		// The same speaker is repeated once per content entry.
		this.characterNames = new CHARACTER[contents.length];
		for (int i = 0; i < characterNames.length; i++) {
			characterNames[i] = chara;
		}
		updateName();
	}

	/**
	 * 
	 * @param contents
	 * @param charas
	 */
	public void activate(String[] contents, CHARACTER[] charas) {
		activate(contents);
		// The array is used as given. Entries beyond its length show no name, because of the
		// length check in updateName.
		this.characterNames = charas;
		updateName();
	}

	/**
	 * Active la dialbox en mode spécial pour les item
	 * 
	 * @param contents
	 *            Les contenus à afficher
	 * @param itemType
	 *            Succès, pièce, bouffe etc...
	 * @param itemKey
	 *            Si c'est succès alors c'est une des valeurs de l'enum
	 *            ITEM_KEY, si item alors null
	 */
	public void activateItem(String[] contents, MapItem.ITEM_TYPE itemType, ITEM_KEY itemKey) {
		active = true;
		this.contents = contents;
		indexContent = 0;
		indexLine = 0;
		this.itemType = itemType;
		this.itemKey = itemKey;
		// Item boxes are shorter than the 48 px dialog boxes.
		this.dialboxHeight = 20;
		cptDrawSuccess = 0;
		this.name = null;
		this.characterNames = null;
		changeType(TYPE.GENERAL);
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Libère les textures, la police et les sons de la dialbox
	 */
	public void dispose() {
		dialboxTexture.dispose();
		arrowAnimation.getKeyFrame(0).getTexture().dispose();
		font.dispose();
		selecSound.dispose();
		blablaSound.dispose();
	}

	/**
	 * Changement du type de dialbox
	 * 
	 * @param type
	 */
	public void changeType(TYPE type) {

	}

	/**
	 * On met à jour le nom en fonction du charactère à afficher
	 */
	public void updateName() {
		// No names, an index beyond the array, or a null entry all mean no name and no avatar.
		if (characterNames != null && characterNames.length > indexContent && characterNames[indexContent] != null) {
			if (characterNames[indexContent] == CHARACTER.PHILIPPE) {
				name = "Sergent Philippe :";
				hasAvatar = true;
			} else if (characterNames[indexContent] == CHARACTER.LEBLANC) {
				name = "Lieutenant Leblanc :";
				hasAvatar = true;
			} else if (characterNames[indexContent] == CHARACTER.YOU) {
				name = "Vous :";
				hasAvatar = true;
			} else if (characterNames[indexContent] == CHARACTER.POMMIER) {
				name = "Officier Pommier :";
				hasAvatar = true;
			} else if (characterNames[indexContent] == CHARACTER.ONEIL) {
				name = "MÃ©crÃ©ant BigBo :";
				hasAvatar = true;
			} else if (characterNames[indexContent] == null || characterNames[indexContent] == CHARACTER.NONE) {
				name = null;
				hasAvatar = false;
			}
		} else {
			name = null;
			hasAvatar = false;
		}
	}

	/**
	 * Renvoi la texture d'avatar
	 * 
	 * @return the avatar texture
	 **/
	public Texture getAvatarTexture() {
		return null;

	}
}
