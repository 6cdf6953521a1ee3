/*
 * Builds and switches the game's AndEngine scenes: it loads the bitmap assets, creates the splash,
 * title menu, play, pause, help and high-score scenes, and hands the engine whichever scene
 * setCurrentScene names. Most state is static, so other code can call generateCards, changeAds,
 * ShowHighScores and setCurrentScene without an instance, while the instance listens for menu
 * clicks and high-score swipes. gameLanguage (1 Arabic, 2 English) is shared by all builders:
 * Arabic text is drawn through ArabicText, one texture per label, and English text through the
 * shared fonts. Help, pause and high-score scenes are built once per language and swapped when the
 * language changes. loadSplashSceneResources must run before createSplashScene, and both of those
 * and loadGameSceneResources must run before createGameScenes, because each step reads fields the
 * earlier ones set. The language and player name are read from, and saved to, a settings row of
 * the score database (level 0, type 1).
 */
package com.garvavik.flyingdigits;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.net.Uri;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * Serves as both the title menu's click listener and the high-score scenes' touch listener. The
 * constructor fills the static engine, camera and activity that every static method below relies
 * on.
 */
public class SceneManager implements IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener {

	
	/**
	 * Row labels for the five question types on each high-score board, filled in
	 * loadGameSceneResources. Index i-1 matches qType i (1 add, 2 minus, 3 multiply, 4 divide, 5
	 * mix), as onMenuItemClicked sets it.
	 */
	private static String[] menuText = new String[5];
	/**
	 * Difficulty names in level order. Index s labels board s, which shows level s+1.
	 */
	private static String[] menuLevelTextE = {"EASY","MEDI","HARD"};
	/**
	 * Arabic counterparts, used only for the headings on the Arabic boards.
	 */
	private static String[] menuLevelTextA = {"سهل","وسط","صعب"};
	/**
	 * The explosion sheet is cut into 5 columns by 5 rows, so the 320x320 atlas gives 25 tiles of
	 * 64x64 each.
	 */
	private static int SPR_COLUMN = 5;
	private static int SPR_ROWS = 5;
	private static ITextureRegion playerGround;
	/**
	 * One field per screen. HighScoreScene, helpScene and pauseScene point at the A or E variant
	 * for the current language, and setCurrentScene shows those.
	 */
	static Scene 
		splashScene, 
		titleScene, 
		CreditsScene,
		HighScoreScene,
		HighScoreSceneE,
		HighScoreSceneA,
		mainGameScene,
		helpScene,
		helpSceneE,
		helpSceneA,
		pauseScene,
		pauseSceneE,
		pauseSceneA ;
	/**
	 * Several of these Texts are created with a long sample string and then cleared, because an
	 * AndEngine Text can later hold only as many characters as its first text had.
	 */
	static Text mTextTitle1, mTextTitle2, textQuestion, textAnswer, textEndGame, textContGame, textUserScoreA, textUserScoreE, textCorrect, 
	textLifesA, textLifesE, textGameTimeA,textGameTimeE, textGameOverA, myAdsText;
	static Sprite gameOverA, helpSprite, questionSprite, answerSprite;
	/**
	 * Indexed [language][level-1]. The language is ARABIC (1) or ENGLISH (2), so row 0 stays
	 * empty. Each entry is a transparent board that holds one level's five rows and is moved
	 * sideways to show or hide it.
	 */
	final static Sprite[][] highScore = new Sprite[3][3];
	/**
	 * The five answer bubbles on the play screen. generateCards replaces slot cNo, so every slot
	 * needs a sprite before its first call; createMainGameScreen provides it.
	 */
	final static Sprite[] card = new Sprite[5];
	final static Sprite[] ArType = new Sprite[5];
	final static Sprite[] ArLevel = new Sprite[3];
	/**
	 * loadGameSceneResources fills ten three-point paths in pairs: even slots start off the left
	 * edge and end past the right edge, and odd slots run the other way.
	 */
	final static PathModifier.Path[] path = new PathModifier.Path[12];
	final static PhysicsHandler[] physicsHandler = new PhysicsHandler[7];
	private static TextureRegion HSTextureRegion;
	private BitmapTextureAtlas HSTextureAtlas;
	private TextureRegion correctTextureRegion;
	private BitmapTextureAtlas correctTextureAtlas;
	private TextureRegion wrongTextureRegion;
	private BitmapTextureAtlas wrongTextureAtlas;
	private BitmapTextureAtlas texCard;
	private static TiledTextureRegion regCard;
	static AnimatedSprite sprCard;
	/**
	 * x1 holds the local x where a high-score swipe went down. Any value above 0 marks a swipe in
	 * progress, and release resets it to 0. x2 holds the release point.
	 */
	float x1 = 0, x2= 0;
	static Camera camera;
	static InputText playerName;
	static Engine engine;
	/**
	 * shownBoard is the index (0..2) of the visible high-score board and keeps its value between
	 * visits. currentLevel records the board a swipe started from.
	 */
	static int currentLevel, shownBoard;
	/**
	 * The language codes also serve as the first index of highScore and are stored in the settings
	 * row's score field.
	 */
	static int ARABIC = 1, ENGLISH = 2;
	public static int gameLanguage = ARABIC;

	static BaseGameActivity activity;
	static Sprite correctSprite;
	static Sprite wrongSprite;
	
	/**
	 * Menu item IDs passed to SpriteMenuItem. onMenuItemClicked dispatches on them, so each must
	 * stay unique.
	 */
	private final int
	MENU_PLAY = 0,
	MENU_EXIT = 1,
	MENU_EASY = 2,
	MENU_MIDI = 3,
	MENU_HARD = 4,
	MENU_HELP = 5,
	MENU_SCORE = 6,
	
	MENU_LANG = 10,
	
	MENU_ADD = 11,
	MENU_MINUS = 12,
	MENU_MULTIPLY = 13,
	MENU_DIVIDE = 14,
	MENU_MIX = 15
	;
	private BitmapTextureAtlas titleTextureAtlas;
	/**
	 * Button images cut from the menu atlas. The e_ and a_ variants carry English and Arabic
	 * captions, while both languages share the five operation buttons.
	 */
	ITextureRegion
		e_play_region, e_exit_region, e_easy_region, e_midi_region, e_hard_region, e_help_region, e_score_region,
		a_play_region, a_exit_region, a_easy_region, a_midi_region, a_hard_region, a_help_region, a_score_region,
		e_lang_region, a_lang_region,
		add_region, minus_region, multiply_region, divide_region, mix_region;
	
	private BitmapTextureAtlas[] backTextureAtlas;
	private static TextureRegion[] backTextureRegion;
	
	private BitmapTextureAtlas wallTextureAtlas;
	private TextureRegion wallTextureRegion;
	
	private BitmapTextureAtlas[] bubbleTextureAtlas;
	private static TextureRegion[] bubbleTextureRegion;
	MenuScene menuChildScene;
	IMenuItem addMenuItem,minusMenuItem,multiplyMenuItem,divideMenuItem,mixMenuItem;
	IMenuItem easyMenuItem,midiMenuItem,hardMenuItem;
	
	private TextureRegion titleTextureRegion;

	private BitmapTextureAtlas splashTextureAtlas;
	private TextureRegion splashTextureRegion;

	/**
	 * Stores the arguments in static fields, so a later instance replaces them for every static
	 * method too.
	 */
	public SceneManager(BaseGameActivity activity, Engine e, Camera camera){
		SceneManager.activity=activity;
		engine = e;
		SceneManager.camera=camera;
	}
	
	/**
	 * Loads only the splash image, so the splash can appear before the larger game textures. Must
	 * run before createSplashScene.
	 */
	public void loadSplashSceneResources() {
		// Asset names given to the region factory below are resolved under assets/gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
		splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}
	
	/**
	 * Loads every bitmap the menus and play screen use and fills the path and menuText tables.
	 * createGameScenes reads all of these fields, so this must run first.
	 */
	public void loadGameSceneResources() {
		// Only slots 0 and 1 of the bubble arrays are filled below, so generateCards must be given
		// balloon 0 or 1.
		bubbleTextureAtlas = new BitmapTextureAtlas[5];
		bubbleTextureRegion = new TextureRegion[10];
		
		backTextureAtlas = new BitmapTextureAtlas[4];
		backTextureRegion = new TextureRegion[4];

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// The menu atlas is packed in rows 100 px high: play and exit at y 0, level buttons at y
		// 100 (Arabic hard at 600,200), help, score and language at y 200, and operations at y
		// 300. Each image must fit its slot or it overlaps its neighbour.
		titleTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),800, 400, TextureOptions.DEFAULT);
		e_play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_play.png", 0, 0);
		e_exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_exit.png", 200, 0);
	
		a_play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_play.png", 400, 0);	
		a_exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_exit.png", 600, 0);
	
		
		e_easy_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_easy.png", 0, 100);
		e_midi_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_midi.png", 150, 100);
		e_hard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_hard.png", 300, 100);
		
		a_easy_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_easy.png", 450, 100);
		a_midi_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_midi.png", 600, 100);
		a_hard_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_hard.png", 600, 200);
		
		
		e_help_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_help.png", 0, 200);
		e_score_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_score.png", 100, 200);
	
		a_help_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_help.png", 200, 200);
		a_score_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_score.png", 300, 200);
		
		e_lang_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "e_lang.png", 400, 200);
		a_lang_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "a_lang.png", 500, 200);
	
	
		add_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "t_add.png", 0, 300);
		minus_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "t_minus.png", 150, 300);
		multiply_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "t_multiply.png", 300, 300);
		divide_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "t_divide.png", 450, 300);
		mix_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "t_mix.png", 600, 300);
	
		// Uploads the packed atlas so that its regions can be drawn.
		titleTextureAtlas.load();
		
		backTextureAtlas[0] = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		backTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backTextureAtlas[0], activity, "background0.png", 0, 0);
		backTextureAtlas[0].load();

		backTextureAtlas[1] = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		backTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backTextureAtlas[1], activity, "background1.png", 0, 0);
		backTextureAtlas[1].load();
		
		backTextureAtlas[2] = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		backTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backTextureAtlas[2], activity, "background2.png", 0, 0);
		backTextureAtlas[2].load();

		backTextureAtlas[3] = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		backTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backTextureAtlas[3], activity, "background3.png", 0, 0);
		backTextureAtlas[3].load();

		HSTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		HSTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(HSTextureAtlas, activity, "hsback.png", 0, 0);
		HSTextureAtlas.load();		
		
		wallTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 720, 480, TextureOptions.DEFAULT);
		wallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(wallTextureAtlas, activity, "wall.png", 0, 0);
		wallTextureAtlas.load();
		
		correctTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 200, 200, TextureOptions.DEFAULT);
		correctTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(correctTextureAtlas, activity, "correct.png", 0, 0);
		correctTextureAtlas.load();

		wrongTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 200, 200, TextureOptions.DEFAULT);
		wrongTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(wrongTextureAtlas, activity, "wrong.png", 0, 0);
		wrongTextureAtlas.load();
		
		// The field is reused for the title background atlas. The button regions still point into
		// the menu atlas loaded above.
		titleTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.DEFAULT);
		titleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, activity, "titleback.png", 0, 0);
		titleTextureAtlas.load();
		
		bubbleTextureAtlas[0] = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.DEFAULT);
		bubbleTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleTextureAtlas[0], activity, "ballon0.png", 0, 0);
		bubbleTextureAtlas[0].load();
		bubbleTextureAtlas[1] = new BitmapTextureAtlas(activity.getTextureManager(), 80, 80, TextureOptions.DEFAULT);
		bubbleTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bubbleTextureAtlas[1], activity, "ballon1.png", 0, 0);
		bubbleTextureAtlas[1].load();
		
		
		// Bilinear filtering with premultiplied alpha smooths the explosion frames when they are
		// scaled.
		texCard = new BitmapTextureAtlas(activity.getTextureManager(), 320, 320, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		// Turns the explosion sheet into the 25-frame tiled region that sprCard is built from.
		regCard = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCard, activity.getAssets(), "explosion.png", 0, 0, SPR_COLUMN, SPR_ROWS);
		texCard.load();
		
		// The same field is reused for the name box's background, a single 300x35 tile that goes
		// to InputText as playerGround.
		texCard = new BitmapTextureAtlas(activity.getTextureManager(), 300, 35, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		playerGround = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texCard, activity.getAssets(), "playerbground.png", 0, 0, 1, 1);
		texCard.load();
		
		// for the levels
		
		path[0] = new PathModifier.Path(3).to(-150,0).to(350,200).to(900,300);
		path[1] = new PathModifier.Path(3).to(900,250).to(500,200).to(-150,200);
		
		path[2] = new PathModifier.Path(3).to(-200,100).to(400,100).to(950,250);
		path[3] = new PathModifier.Path(3).to(950,100).to(200,200).to(-200,150);

		path[4] = new PathModifier.Path(3).to(-150,250).to(350,50).to(900,150);
		path[5] = new PathModifier.Path(3).to(900,50).to(500,250).to(-150,150);
		
		path[6] = new PathModifier.Path(3).to(-200,300).to(350,100).to(950,150);
		path[7] = new PathModifier.Path(3).to(950,50).to(600,250).to(-200,200);
		
		path[8] = new PathModifier.Path(3).to(-150,250).to(350,100).to(900,250);
		path[9] = new PathModifier.Path(3).to(950,250).to(500,100).to(-150,250);
		
		// The mix label joins a Latin M and an Arabic letter so that one label serves both
		// languages. makeHighScores draws this row at half size.
		menuText[0] = " + ";
		menuText[1] = " - ";
		menuText[2] = " \u00D7 ";
		menuText[3] = " \u00F7 ";
		menuText[4] = "M\u0645";// M,\u0645
		
	}
	
	/**
	 * Builds the splash scene from the region loaded by loadSplashSceneResources. The scene is
	 * also kept in splashScene so that createGameScenes can detach it.
	 */
	public Scene createSplashScene() {
		splashScene = new Scene();

		// Red clear colour behind the image.
		splashScene.setBackground(new Background(1, 0, 0));
		final Sprite splash = new Sprite(0, 0, splashTextureRegion, activity.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Turns dithering on for each draw of the splash to soften colour banding.
				pGLState.enableDither();
			}
		};

		// Scaling happens around the sprite's centre, so centring by the unscaled size still
		// centres the image at 1.5x.
		splash.setScale(1.5f);
		splash.setPosition((camera.getWidth()  - splash.getWidth())*0.5f, (camera.getHeight() - splash.getHeight()) * 0.5f);
		splashScene.attachChild(splash);
		return splashScene;
	}
	
	/**
	 * Builds every remaining scene. The title scene comes first because createTitleScreen reads
	 * the stored language, and createHighScore, createHelp and createPause then use it to pick
	 * their A or E variant.
	 */
	public void createGameScenes() {
		
		createTitleScreen();
		setCurrentScene(SceneType.TITLE);
		
		// splashScene is dereferenced here, so createSplashScene must have run.
		splashScene.detachSelf();
		createHighScore();
		createHelp();
		createPause();
		createMainGameScreen();
	}

	/**
	 * Switches the bottom text line on the play screen. 1 shows a placeholder and removes its
	 * touch area; 2 shows the store link and makes it tappable; other values only re-centre it.
	 * The touch area always changes on mainGameScene, whatever s is. createAds must have run
	 * first.
	 */
	static void changeAds(int ad, Scene s) {
		String myText;
		if (ad == 1) {
			myText = "*  Put your ads here  *";
			myAdsText.setText(myText);
			mainGameScene.unregisterTouchArea(myAdsText);
		}
		if (ad == 2) {
			myText = "My Apps on Google Play";
			myAdsText.setText(myText);
			mainGameScene.registerTouchArea(myAdsText);

		}
		
		// Re-centred on each call because the width follows the new text. This y of 486 differs
		// from the 495 used at creation.
		myAdsText.setPosition((camera.getWidth() - myAdsText.getWidth()) * 0.5f, 486);
	}
	
	/**
	 * Creates the shared tappable text that changeAds uses and attaches it to s. A press plays the
	 * click sound and a release opens the store search. It starts blank until changeAds sets a
	 * message.
	 */
	static void createAds(int ad, Scene s) {
		String myText;
		// This 40-character sample fixes the Text's capacity, so every later message must fit in
		// 40 characters.
		myText = "0123456789+-*/ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			myAdsText = new Text(0, 495, Main.sFont, myText, activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionUp())
						showMyApps();
					if(pSceneTouchEvent.isActionDown())
						Main.mSoundButtonClick.play();
					return true;
				}
			};
			s.registerTouchArea(myAdsText);
			s.attachChild(myAdsText);
			myAdsText.setText(" ");
	}

	/**
	 * Builds the boards for both languages. gameLanguage is saved and restored because
	 * makeHighScores overwrites it with the language it is building.
	 */
	private void createHighScore(){
		int currentLanguage = gameLanguage;
		HighScoreSceneA = new Scene();
		HighScoreSceneA.setOnAreaTouchListener(this);
		gameLanguage = ARABIC;
		makeHighScores(HighScoreSceneA, ARABIC);

		HighScoreSceneE = new Scene();
		HighScoreSceneE.setOnAreaTouchListener(this);
		makeHighScores(HighScoreSceneE, ENGLISH);

		gameLanguage = currentLanguage;
		// HighScoreScene then points at the board set for the restored language.
		if (gameLanguage == ARABIC){
			HighScoreScene = HighScoreSceneA;
		}else{
			HighScoreScene = HighScoreSceneE;
		}
		
	}
	
	/**
	 * Rebuilds one language's high-score scene from the database: a background, a title, a row of
	 * three level headings, and for each level a transparent board with five rows (type label,
	 * player name, score). It sets gameLanguage to lang as a side effect. Only the board at
	 * shownBoard ends at x 0; the others wait off-screen for the swipe handler.
	 */
	public static void makeHighScores(Scene scene, int lang){
		gameLanguage = lang;
		// A rebuild replaces the old boards, which would otherwise stay attached under the new ones.
		scene.detachChildren();
		Sprite hsSprite = new Sprite(0, 0, HSTextureRegion, activity.getVertexBufferObjectManager());
		scene.attachChild(hsSprite);
		// The full-screen background is the only touch area, so the swipe listener gets local x
		// measured from the screen's left edge.
		scene.registerTouchArea(hsSprite);
		String myText = "HIGH SCORES";
		Text mText; 
		if (lang == ARABIC){
			myText = "أعلى الدرجات";
			Sprite mTextA = ArabicText(myText, Align.CENTER);
			mTextA.setColor(Color.WHITE);
			mTextA.setScale(1.8f, 1.2f);
			mTextA.setPosition(15f, 20f);
			scene.attachChild(mTextA);
		}else{
			mText = new Text(0, 20, Main.mFont, myText, activity.getVertexBufferObjectManager());
			mText.setColor(Color.WHITE);
			mText.setPosition((camera.getWidth() - mText.getWidth()) * 0.5f, 20f);
			scene.attachChild(mText);
		}
	
		// English headings are one line with fixed gaps, placed at x -40 and scaled to 0.7. In
		// Arabic the Text is emptied and an ArabicText sprite shows the headings.
		myText = menuLevelTextE[0] + "      " + menuLevelTextE[1] + "      " + menuLevelTextE[2];
		mText = new Text(-40, 90, Main.mFont, myText, activity.getVertexBufferObjectManager());
		
		if (lang == ARABIC){
			mText.setText("");
			myText = "صعب      وسط      سهل ";
			Sprite mTextA = ArabicText(myText, Align.CENTER);
			mTextA.setColor(0.5f, 0.5f, 0.5f);
			mTextA.setScale(1.7f, 1.5f);
			mTextA.setPosition(mTextA.getX(), 90f);
			scene.attachChild(mTextA);
		}else{
			mText.setColor(0.5f, 0.5f, 0.5f);
			mText.setScale(0.7f,0.7f);
			scene.attachChild(mText);
		}		
		
		Color mColor = Color.TRANSPARENT;
		for(int s=0; s < 3; s++){
			// Uses the background region with alpha 0, so the board itself is invisible and only
			// works as a container that moves its children together.
			highScore[lang][s] = new Sprite(0, 0, HSTextureRegion, activity.getVertexBufferObjectManager());
			highScore[lang][s].setAlpha(0);
			myText = menuLevelTextE[s]; 
			Text mTextS = new Text(s*200 + 50, 88, Main.mFont, myText, activity.getVertexBufferObjectManager());
			if (lang == ARABIC){
				mTextS.setText("");
				myText = menuLevelTextA[s];
				Sprite mTextAS = ArabicText(myText, Align.CENTER);
				mTextAS.setScale(1.7f, 1.5f);
				mTextAS.setColor(Color.YELLOW);
				// Each Arabic heading's centre lands at its sprite x plus 350, shifted by the 1.7
				// scale about the sprite centre. For level 2 (s 1) the formula gives 2, but x is
				// then set to -2.
				mTextAS.setPosition(222 * s - 220, 88f);
				if (s == 1){
					mTextAS.setPosition(-2f, 88f);
				}
				highScore[lang][s].attachChild(mTextAS);
			}else{
				mTextS.setScale(0.7f,0.7f);
				mTextS.setColor(Color.YELLOW);
				highScore[lang][s].attachChild(mTextS);
			}		
			mColor = Color.YELLOW;

			
			
			// Each row reads the record for (level s+1, type i), for each of the five types.
			MySQLiteHelper db = new MySQLiteHelper(activity);
			for(int i = 1; i < 6; i++){
				PlayerScore ps = db.getPlayerScore(s+1, i);
				myText = menuText[i - 1];
				// Rows are 58 px apart: type 1 at y 163 down to type 5 at y 395. The mix row is
				// then moved to 120, 390 and halved because its label is wider.
				Text mTextT = new Text(140, i*58+105, Main.mFont, myText, activity.getVertexBufferObjectManager());
				mTextT.setColor(mColor);
				if (i == 5){
					mTextT.setScale(0.5f);
					mTextT.setPosition(120f,i*58+100);
				}
				highScore[lang][s].attachChild(mTextT);
				// A row turns green only when the last game set a new high score
				// (GameFunctions.highScore) and the row matches both the game's type and its
				// level. The & here is a plain boolean AND that evaluates both sides.
				boolean newHighScoreType = GameFunctions.highScore & i == GameFunctions.qType;
				if ((s+1 == GameFunctions.playerLevel) & newHighScoreType){
					mTextT.setColor(Color.GREEN);
				}
				
				// name
				myText = ps.getPlayerName();
				// The Text stays empty and only anchors the position. Names go through ArabicText
				// so that Arabic and Latin names use the same font.
				Text mTextI = new Text(250, i*58+125, Main.sFont, "", activity.getVertexBufferObjectManager());
				highScore[lang][s].attachChild(mTextI);
				Sprite mTextA = ArabicText(myText, Align.LEFT);
				// A LEFT-aligned ArabicText starts its text at x 350 inside the sprite, so -350
				// brings the first letter to the anchor's x: 250 - 350 + 350 = 250.
				mTextA.setPosition(-350f, -22f);
				mTextA.setColor(mColor);
				mTextI.attachChild(mTextA);

				if ((s+1 == GameFunctions.playerLevel) & newHighScoreType){
					mTextA.setColor(Color.GREEN);
				}

				// score
				myText = ps.getPlayerScore()+"";
				// On the Arabic board the score is rewritten in Arabic digits. This reads
				// gameLanguage, which equals lang because of the assignment at the top.
				if(gameLanguage == ARABIC){
					myText = GameFunctions.arabicDigits(ps.getPlayerScore()+"");
				}
				mTextI = new Text(520, i*58+130, Main.sFont, "", activity.getVertexBufferObjectManager());
				highScore[lang][s].attachChild(mTextI);
				mTextA = ArabicText(myText, Align.LEFT);
				mTextA.setColor(mColor);
				mTextA.setPosition(-350f, -20f);
				mTextI.attachChild(mTextA);
				
				if ((s+1 == GameFunctions.playerLevel) & newHighScoreType){
					mTextA.setColor(Color.GREEN);
				}
				
			}
			scene.attachChild(highScore[lang][s]);

		}
		// All three boards move to x 750, then only the shown board returns to 0.
		hideScoreBoards(lang);
		highScore[lang][shownBoard].setX(0);
	
	}
	
	/**
	 * Builds the title scene: a scrolling background, the two title words, a name box filled from
	 * the settings row, and the menu. It also sets gameLanguage from that row, so it must run
	 * before the builders that pick a language.
	 */
	private void createTitleScreen(){
		final Color shadowColor = new Color(0.2f,0.2f,0.6f);
	    titleScene = new Scene();
	    final AutoParallaxBackground auto_background = new AutoParallaxBackground(0, 0, 0, 5);

	    final Sprite background_sprite = new Sprite(0, 0, titleTextureRegion, activity.getVertexBufferObjectManager());

	    background_sprite.setSkewCenter(0, 0);
	    // The background value advances 5 per second, and the entity's factor of 1.7 makes the
	    // image scroll at 8.5 px per second.
	    auto_background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1.7f, background_sprite));

	    titleScene.setBackground(auto_background);
	    
		// Each title word is drawn twice: a dark blue Text with a green copy at 0.9 scale as its
		// child. The copy scales about the centre, so a blue rim shows around the green letters.
		Text shadow = new Text(0,0,Main.mFont, "Flying ", activity.getVertexBufferObjectManager());
		shadow.setColor(Color.GREEN);
		shadow.setScale(.9f,.9f);
		// These start positions are overwritten when setCurrentScene(TITLE) animates the words in.
		mTextTitle1 = new Text(50,50,Main.mFont, "Flying ", activity.getVertexBufferObjectManager());
		mTextTitle1.setColor(shadowColor);
		mTextTitle1.attachChild(shadow);
		titleScene.attachChild(mTextTitle1);
		
		Text shadow1 = new Text(0,0,Main.mFont, " Digits", activity.getVertexBufferObjectManager());
		shadow1.setColor(Color.GREEN);
		shadow1.setScale(.9f,.9f);
		mTextTitle2 = new Text(50,50,Main.mFont, " Digits", activity.getVertexBufferObjectManager());
		mTextTitle2.setColor(shadowColor);
		mTextTitle2.attachChild(shadow1);
		titleScene.attachChild(mTextTitle2);
		
		// Row (level 0, type 1) is a settings record: its score field holds the language code and
		// its name field the last player name. changeLanguage writes the code back.
		MySQLiteHelper db = new MySQLiteHelper(activity);
		PlayerScore ps = db.getPlayerScore(0, 1);
		gameLanguage = ps.getPlayerScore();
		
		String msg = "Enter your Name...";
		if (gameLanguage == ARABIC){
			msg = "ادخل اسمك...";
		}
		// The hint text is in the stored language, and the box draws on the playerGround tile.
		playerName = new InputText(90, 90, "", msg, playerGround, Main.sFont, 0, 0, activity.getVertexBufferObjectManager(), activity);
		// The stored name goes into InputText's shared value. It is also drawn as an ArabicText
		// sprite centred on the box and raised 12 px.
		InputText.mValue = ps.getPlayerName();
		Sprite mTextA = ArabicText(ps.getPlayerName(), Align.CENTER);
		mTextA.setColor(Color.BLACK);
		playerName.attachChild(mTextA);
		mTextA.setPosition((playerName.getWidth() - mTextA.getWidth())/2f,mTextA.getY()-12);
		
		titleScene.attachChild(playerName);
		playerName.setPosition((camera.getWidth() - playerName.getWidth()) * 0.5f, 95);
		titleScene.registerTouchArea(playerName);
		
		// Builds the menu in the stored language, which sets gameLanguage again.
		createMenuChildScene(gameLanguage);
		
	}
	
	/**
	 * Rebuilds the whole menu for a language and replaces the previous child scene. changeLanguage
	 * calls this so that every caption image switches. The type and level item fields are
	 * reassigned to the new items each time.
	 */
	private void createMenuChildScene(int language){
		gameLanguage = language;
		titleScene.detachChild(menuChildScene);
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
		IMenuItem playMenuItem, exitMenuItem, helpMenuItem,scoreMenuItem,langMenuItem;
			
		if (gameLanguage == ARABIC){
			playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, a_play_region, activity.getVertexBufferObjectManager()),0.95f,1.0f);
			exitMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_EXIT, a_exit_region, activity.getVertexBufferObjectManager()),0.95f,1.0f);
			
			addMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_ADD, add_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			minusMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MINUS, minus_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			multiplyMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MULTIPLY, multiply_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			divideMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_DIVIDE, divide_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			mixMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MIX, mix_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			
			easyMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_EASY, a_easy_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			midiMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MIDI, a_midi_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			hardMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HARD, a_hard_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			
			helpMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HELP, a_help_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);
			scoreMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SCORE, a_score_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);
			// The language button shows the other language's image, the one a tap switches to.
			langMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_LANG, e_lang_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);

		}else{
			playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, e_play_region, activity.getVertexBufferObjectManager()),0.95f,1.0f);
			exitMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_EXIT, e_exit_region, activity.getVertexBufferObjectManager()),0.95f,1.0f);
			
			addMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_ADD, add_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			minusMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MINUS, minus_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			multiplyMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MULTIPLY, multiply_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			divideMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_DIVIDE, divide_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			mixMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MIX, mix_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			
			easyMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_EASY, e_easy_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			midiMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MIDI, e_midi_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			hardMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HARD, e_hard_region, activity.getVertexBufferObjectManager()),1.1f,1.0f);
			
			helpMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_HELP, e_help_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);
			scoreMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_SCORE, e_score_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);
			langMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_LANG, a_lang_region, activity.getVertexBufferObjectManager()),1.1f,1.2f);
		}
		
		// Items are added before buildAnimations so that it lays them out. The setPosition calls
		// after it override that layout.
		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(exitMenuItem);
		menuChildScene.addMenuItem(addMenuItem);
		menuChildScene.addMenuItem(minusMenuItem);
		menuChildScene.addMenuItem(multiplyMenuItem);
		menuChildScene.addMenuItem(divideMenuItem);
		menuChildScene.addMenuItem(mixMenuItem);
		
		menuChildScene.addMenuItem(easyMenuItem);
		menuChildScene.addMenuItem(midiMenuItem);
		menuChildScene.addMenuItem(hardMenuItem);
		
		menuChildScene.addMenuItem(helpMenuItem);
		menuChildScene.addMenuItem(scoreMenuItem);
		menuChildScene.addMenuItem(langMenuItem);
		
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);
		
		
		playMenuItem.setPosition(80, 140);
		exitMenuItem.setPosition(440, 140);

		// Operation buttons share the row at y 270: add at 100, then 210, 330, 440 and 550.
		addMenuItem.setPosition(100, 270);
		minusMenuItem.setPosition(210, 270);
		multiplyMenuItem.setPosition(110*3, 270);
		divideMenuItem.setPosition(110*4, 270);
		mixMenuItem.setPosition(110*5, 270);

		easyMenuItem.setPosition(80, 350);
		midiMenuItem.setPosition(280, 350);
		hardMenuItem.setPosition(480, 350);
		
		helpMenuItem.setPosition(30, 435);
		scoreMenuItem.setPosition(590, 435);
		langMenuItem.setPosition(305, 435);
		
		helpMenuItem.setColor(0, .9f, .9f);
		scoreMenuItem.setColor(0, .9f, .9f);
		langMenuItem.setColor(0, .9f, .9f);
		// Both resets also play their selection sound, so every rebuild of the menu plays both
		// sounds.
		menuTypeResetColor();
		menuLevelResetColor();
		// Carries the current choices over: level in yellow, type in red, using the codes
		// onMenuItemClicked sets. A value outside 1..3 or 1..5 leaves every button in its reset
		// colour.
		switch (GameFunctions.playerLevel){
		case 1:
			easyMenuItem.setColor(Color.YELLOW);
			break;
		case 2:
			midiMenuItem.setColor(Color.YELLOW);
			break;
		case 3:
			hardMenuItem.setColor(Color.YELLOW);
			break;
		}
		
		switch (GameFunctions.qType){
		case 1:
			addMenuItem.setColor(Color.RED);
			break;
		case 2:
			minusMenuItem.setColor(Color.RED);
			break;
		case 3:
			multiplyMenuItem.setColor(Color.RED);
			break;
		case 4:
			divideMenuItem.setColor(Color.RED);
			break;
		case 5:
			mixMenuItem.setColor(Color.RED);
			break;
			
		}

		// This instance receives the clicks. As the title scene's child scene, the menu draws and
		// takes touches above it.
		menuChildScene.setOnMenuItemClickListener(this);
		titleScene.setChildScene(menuChildScene);
	}
	
	/**
	 * Builds the play screen: background, wall, score, lives and time labels in both languages,
	 * question and answer text, the explosion sprite and the correct and wrong markers. Z indexes
	 * order the layers: explosion 1, wall and markers 2, and every label here 3.
	 */
	private void createMainGameScreen(){
        mainGameScene = new Scene();
		mainGameScene.setBackground(new Background(0.4f, 0.3f, 0.2f));
		// Adds background 0 as a sprite. changeBackground attaches a new sprite on each call.
		changeBackground(0);

		// Placeholder bubbles that are not attached to the scene. They give the first
		// generateCards call for each slot a sprite to unload and detach.
		for (int i = 0; i < 5; i++){

			card[i] = new Sprite(0, 0, bubbleTextureRegion[0], activity.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						GameFunctions.checkResult(this);
					}
					return true;
				};
				
			};

		}

		Sprite wallgroundSprite = new Sprite(0, 0, wallTextureRegion, activity.getVertexBufferObjectManager());
		mainGameScene.attachChild(wallgroundSprite);
		wallgroundSprite.setZIndex(2);
		
		String myText = "Score: 0123456789";
		textUserScoreE = new Text(20, 8, Main.sFont, myText, activity.getVertexBufferObjectManager());
		textUserScoreE.setColor(Color.BLUE);
		textUserScoreE.setText("Score: ");
		textUserScoreE.setZIndex(3);
		mainGameScene.attachChild(textUserScoreE);

		String t1 = "الدرجة:";
		// The Arabic counters use the Arabic font and start with ten Arabic digits to size their
		// buffers. The caption is a RIGHT-aligned ArabicText child whose text ends at x 350 in its
		// own texture, so x -110 puts the caption's end 240 px right of the number's origin.
		textUserScoreA = new Text(10, -11, Main.aFont, GameFunctions.arabicDigits("0123456789"), activity.getVertexBufferObjectManager());
		mainGameScene.attachChild(textUserScoreA);
		textUserScoreA.setColor(Color.BLUE);
		textUserScoreA.setZIndex(3);
		Sprite s1 = ArabicText(t1,Align.RIGHT);
		s1.setPosition(-110f, 0f);
		s1.setColor(Color.BLUE);
		textUserScoreA.attachChild(s1);

		
		myText = "Lives: 0123456789";
		textLifesE = new Text(330, 8, Main.sFont, myText, activity.getVertexBufferObjectManager());
		textLifesE.setColor(Color.BLACK);
		mainGameScene.attachChild(textLifesE);
		textLifesE.setText("Lives: ");
		textLifesE.setZIndex(3);

		myText = "الفرص:";
		textLifesA = new Text(330, -12, Main.aFont, GameFunctions.arabicDigits("0123456789"), activity.getVertexBufferObjectManager());
		textLifesA.setColor(Color.BLACK);
		mainGameScene.attachChild(textLifesA);
		// Lives starts empty. With the -225 offset, its caption ends about 125 px right of the
		// number's origin, before the 0.9 scale about the caption's centre.
		textLifesA.setText("");
		textLifesA.setZIndex(3);
		s1 = ArabicText(myText,Align.RIGHT);
		s1.setPosition(-225f, 0f);
		s1.setColor(Color.BLACK);
		s1.setScale(0.9f);
		textLifesA.attachChild(s1);

		myText = "Time: 0123456789";
		textGameTimeE = new Text(555, 8, Main.sFont, myText, activity.getVertexBufferObjectManager());
		textGameTimeE.setColor(Color.BLUE);
		mainGameScene.attachChild(textGameTimeE);
		textGameTimeE.setText("Time: ");
		textGameTimeE.setZIndex(3);

		t1 = "الوقت:";
		textGameTimeA = new Text(550, -11, Main.aFont, GameFunctions.arabicDigits("0123456789"), activity.getVertexBufferObjectManager());
		mainGameScene.attachChild(textGameTimeA);
		textGameTimeA.setColor(Color.BLUE);
		textGameTimeA.setZIndex(3);
		s1 = ArabicText(t1,Align.RIGHT);
		// With -200, the time caption ends 150 px right of the number's origin.
		s1.setPosition(-200f, 0f);
		s1.setColor(Color.BLUE);
		textGameTimeA.attachChild(s1);
		
		// The sample sizes the question and answer buffers to 41 characters. English mode shows
		// these Texts; Arabic mode shows questionSprite and answerSprite instead, as
		// changeLanguage sets.
		myText = "0123456789+-*/ ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		textQuestion = new Text(140, 402, Main.mFont, myText, activity.getVertexBufferObjectManager());
		textQuestion.setColor(Color.BLACK);
		textQuestion.setScaleY(1.2f);
		mainGameScene.attachChild(textQuestion);
		textQuestion.setZIndex(3);

		myText = "0123456789+-*/ ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		textAnswer = new Text(440, 402, Main.mFont, myText, activity.getVertexBufferObjectManager());
		textAnswer.setColor(Color.BLUE);
		textAnswer.setScaleY(1.2f);
		mainGameScene.attachChild(textAnswer);
		textAnswer.setText("");
		textAnswer.setZIndex(3);

		// The explosion sprite starts at 0,0, below the wall layer.
		sprCard = new AnimatedSprite(0,0, regCard,activity.getVertexBufferObjectManager());
		mainGameScene.attachChild(sprCard);
		sprCard.setZIndex(1);

		
		// The Arabic game-over caption is built here but not attached to any scene.
		gameOverA = ArabicText("انتهت اللعبة", Align.CENTER);
		gameOverA.setColor(Color.BLUE);
		gameOverA.setScale(2f);
		
		// The correct and wrong markers share one spot and start hidden. A press on either one
		// continues the game.
		correctSprite = new Sprite(260, 97, correctTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					GameFunctions.continueGame();
				}
				return true;
			}
		};
		wrongSprite = new Sprite(260, 97, wrongTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					GameFunctions.continueGame();
				}
				return true;
			}
		};
		
		mainGameScene.attachChild(correctSprite);
		mainGameScene.attachChild(wrongSprite);
		correctSprite.setVisible(false);
		correctSprite.setZIndex(2);
		wrongSprite.setVisible(false);
		wrongSprite.setZIndex(2);

		myText = "C O R R E C T";
		textCorrect = new Text(10, 10, Main.mFont, myText, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					GameFunctions.continueGame();
				}
				return true;
			}
		};
		textCorrect.setColor(Color.RED);
		// Centred by the width of its fixed text, 100 px from the top.
		textCorrect.setPosition((camera.getWidth() - textCorrect.getWidth()) * 0.5f, 100);
		mainGameScene.attachChild(textCorrect);
		mainGameScene.registerTouchArea(textCorrect);
		textCorrect.setVisible(false);
		textCorrect.setZIndex(3);
		
		// With binding on, once a press lands on a touch area, its later move and up events go to
		// that area even outside its bounds.
		mainGameScene.setTouchAreaBindingOnActionDownEnabled(true);
		
	    // Start empty and are drawn at twice size at y 412, in the same place as the English
	    // question and answer.
	    questionSprite = ArabicText("", Align.LEFT);
	    questionSprite.setPosition(0, 412);
	    questionSprite.setZIndex(3);
	    questionSprite.setScale(2);
	    questionSprite.setColor(Color.BLACK);
	    mainGameScene.attachChild(questionSprite);
	    
	    answerSprite = ArabicText("", Align.LEFT);
	    answerSprite.setPosition(0, 412);
	    answerSprite.setZIndex(3);
	    answerSprite.setScale(2);
	    answerSprite.setColor(Color.BLUE);
	    mainGameScene.attachChild(answerSprite);
	    
	}

	/**
	 * Builds both pause scenes, then points pauseScene at the one for gameLanguage.
	 * createPauseScreen leaves gameLanguage unchanged, so nothing needs restoring.
	 */
	private void createPause(){
		pauseSceneE = new Scene();
		createPauseScreen(pauseSceneE, ENGLISH);
		pauseSceneA = new Scene();
		createPauseScreen(pauseSceneA, ARABIC);
		if (gameLanguage == ARABIC){
			pauseScene = pauseSceneA;
		}else{
			pauseScene = pauseSceneE;
		}
	}
	
	/**
	 * Adds a title and two tappable lines to the scene. Continue resumes the game via
	 * SlideScene(2), and end game calls SlideScene(1). Each plays the click sound on press and
	 * acts on release.
	 */
	private void createPauseScreen(Scene scene, int lang){
		scene.setColor(0,0,0, 1f);
		Sprite mTextA = ArabicText("",Align.CENTER);
		if (lang == ARABIC){
			mTextA = ArabicText("إســــتراحـــــــة",Align.CENTER);
			mTextA.setScale(2f);
			mTextA.setColor(1f,0.8f,0.5f);
			scene.attachChild(mTextA);
			mTextA.setPosition(25,40);
		}else{
			String myText = "P A U S E";
			// The English title is two copies a few pixels apart, a faint grey one behind and a
			// coloured one in front, which gives a shadow.
			textContGame = new Text(0, 50, Main.mFont, myText, activity.getVertexBufferObjectManager());
			textContGame.setColor(0.8f,0.8f,0.8f, 0.4f);
			textContGame.setPosition((camera.getWidth() - textContGame.getWidth()) * 0.5f+3, 70);
			scene.attachChild(textContGame);

			myText = "P A U S E";
			textContGame = new Text(0, 47, Main.mFont, myText, activity.getVertexBufferObjectManager());
			textContGame.setColor(1f,0.8f,0.5f);
			textContGame.setPosition((camera.getWidth() - textContGame.getWidth()) * 0.5f-3, 65);
			scene.attachChild(textContGame);

		}
		
		
		// In Arabic the tappable Text holds only spaces, which gives it a touchable width while
		// the attached ArabicText shows the caption. In English the attached sprite is drawn from
		// an empty string.
		String myText = "Continue";
		mTextA = ArabicText("",Align.CENTER);
		if (lang == ARABIC){
			// 15 spaces size the continue button's hit box for the Arabic caption.
			myText = "               ";			
			mTextA = ArabicText("اســــتمرار",Align.CENTER);
			mTextA.setScale(2f);
		}
		
	    // Both buttons are stored in the static textContGame and textEndGame, so each build
	    // replaces the previous reference.
	    textContGame = new Text(0, 0, Main.mFont, myText, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					GameFunctions.gameIsRunning = true;
					GameFunctions.SlideScene(2);
				}
				if(pSceneTouchEvent.isActionDown())
					Main.mSoundButtonClick.play();
			    return true;
			}
		};
		textContGame.attachChild(mTextA);
		// getX() is still 0 here, so the caption sits at -230 and its centre, at texture x 350,
		// lands 120 px right of the button's left edge.
		mTextA.setPosition(textContGame.getX()-230f, 0f);

		scene.registerTouchArea(textContGame);
		// The button is positioned and scaled after its child is attached. The 0.7 vertical scale
		// also applies to the caption, because children inherit the parent's transform.
		textContGame.setPosition((camera.getWidth() - textContGame.getWidth()) * 0.5f, 200);
		textContGame.setScale(1f,0.7f);
		scene.attachChild(textContGame);
		myText = "End Game";
		mTextA = ArabicText("",Align.CENTER);
		if (lang == ARABIC){
			// 24 spaces give the end-game button a wider hit box. Its caption sits at -160, which
			// centres it 190 px from the button's left edge.
			myText = "                        ";			
			mTextA = ArabicText("إنهاء اللعبة",Align.CENTER);
			mTextA.setScale(2f);
		}
	    textEndGame = new Text(0, 0, Main.mFont, myText, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					GameFunctions.SlideScene(1);
				}
				if(pSceneTouchEvent.isActionDown())
					Main.mSoundButtonClick.play();
				return true;
			}
		};
		textEndGame.attachChild(mTextA);
		mTextA.setPosition(textEndGame.getX()-160f, 0f);

		scene.registerTouchArea(textEndGame);
		textEndGame.setPosition((camera.getWidth() - textEndGame.getWidth()) * 0.5f, 330);
		textEndGame.setScale(1f,0.7f);
		scene.attachChild(textEndGame);

	}
	
	/**
	 * Builds both help scenes and restores gameLanguage, which createHelpScreen overwrites.
	 */
	private void createHelp(){
		int currentLanguage = gameLanguage;
		helpSceneE = new Scene();
		createHelpScreen(helpSceneE, ENGLISH);
		helpSceneA = new Scene();
		createHelpScreen(helpSceneA, ARABIC);
		gameLanguage = currentLanguage;
		if (gameLanguage == ARABIC){
			helpScene = helpSceneA;
		}else{
			helpScene = helpSceneE;
		}
		
	}

	/**
	 * Builds one full-screen, half-transparent sprite with the credits, instructions and store
	 * line for lang. The sprite is the scene's only touch area.
	 */
	private void createHelpScreen(Scene scene, int lang){
		gameLanguage = lang;
		// Local y above 410 is the store strip, and a release there opens the store search.
		// Anywhere else, a press plays the click sound and a release returns to the title scene.
		helpSprite = new Sprite(0, 0, HSTextureRegion, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// the bottom strip links to the store page
				if(pTouchAreaLocalY > 410){
					if(pSceneTouchEvent.isActionUp())
						showMyApps();
				}else{
					if(pSceneTouchEvent.isActionUp()){
						setCurrentScene(SceneType.TITLE);
						
					}
					if(pSceneTouchEvent.isActionDown())
						Main.mSoundButtonClick.play();
				}
				return true;
			}
		};
		// Alpha 0.5 applies to the background only; the attached texts keep their own alpha.
		helpSprite.setAlpha(0.5f);
		if (lang == ENGLISH){
			String myText = "Programmed by:\n       Sami Nasser, CR 2014.\n\n";
			myText = myText + "How to play:\n   1. Enter your Name.\n   2. Select game type.\n   3. Select level of difficulty.\n   4. Click on PLAY.\n\n";
			myText = myText + "Thanks to everybody who\n helped me by information or media.\n\n    Contact me: contact@mail.example";
			

			// All English help lines are one multi-line Text, squashed to 0.8 height so they fit
			// above the store line at y 425.
			Text mText = new Text(15, -20, Main.sFont, myText, activity.getVertexBufferObjectManager());
			mText.setScaleY(0.8f);
			helpSprite.attachChild(mText);

			Text mText1 = new Text(130, 425, Main.sFont, "My Apps on Google Play", activity.getVertexBufferObjectManager());
			mText1.setScale(1.2f, 1.6f);
			mText1.setColor(Color.CYAN);
			helpSprite.attachChild(mText1);
			
		}else{
			
			String myText = "برمجة:   سامي ناصر،   ح.م  " + GameFunctions.arabicDigits("2014");
			Sprite arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			
			// how to
			myText = "طريقة اللعب:";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			// getX() is 0 right after creation, so each line's x is the constant before the minus.
			// Lines step 35 px down from y 50.
			arText.setPosition(200f - arText.getX(), 50f);
			arText.setScale(0.8f);
			
			myText = GameFunctions.arabicDigits("1") + ". ادخل اسمك.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(180f - arText.getX(), 50f + 35f);
			arText.setScale(0.8f);

			myText = GameFunctions.arabicDigits("2") + ". اختر نوع اللعبة.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(155f - arText.getX(), 50f + 70f);
			arText.setScale(0.8f);

			myText = GameFunctions.arabicDigits("3") + ". اختر مستوى الصعوبة.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(120f - arText.getX(), 50f + 105f);
			arText.setScale(0.8f);
			
			myText = GameFunctions.arabicDigits("4") + ". إضغط على العب.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(155f - arText.getX(), 50f + 140f);
			arText.setScale(0.8f);
			
			// thanks
			myText = "أشكر كل من ساعدني في انجاز هذا العمل.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(arText.getX(), 250f);
			arText.setScale(0.8f);
			
			myText = "بالمعلومات او الرسومات المستخدمة في اللعبة.";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(arText.getX(), 290f);
			arText.setScale(0.8f);
			
			myText = "راسلني على الايميل: contact@mail.example";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(arText.getX(), 350f);
			arText.setScale(0.8f);
			
			// MY APPS ON GOOGLE PLAY
			myText = "برامجي على قوقل بلاي";
			arText = ArabicText(myText, Align.CENTER);
			helpSprite.attachChild(arText);
			arText.setPosition(arText.getX(), 410f);
			arText.setColor(Color.CYAN);
		}
		scene.attachChild(helpSprite);
		scene.registerTouchArea(helpSprite);
		
	}
	
	/**
	 * Opens a market search for the publisher's apps. FLAG_ACTIVITY_NEW_TASK starts it in its own
	 * task. Any exception, such as no app handling market URIs, is caught and nothing happens.
	 */
	private static void showMyApps(){
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:" + "Sami Nasser"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
		} catch (Exception e) {
			}
	}

	/**
	 * Attaches a new background sprite for region bgNo (0..3) on each call. Earlier ones stay
	 * attached.
	 */
	static void changeBackground(int bgNo){
		Sprite backgroundSprite = new Sprite(0, 0, backTextureRegion[bgNo], activity.getVertexBufferObjectManager());
		mainGameScene.attachChild(backgroundSprite);

	}
	
	/**
	 * Whitens all five operation buttons and plays the type sound. Callers then highlight one
	 * button.
	 */
	private void menuTypeResetColor() {
		Main.mSoundTypeSelected.play();
		addMenuItem.setColor(Color.WHITE);
		minusMenuItem.setColor(Color.WHITE);
		multiplyMenuItem.setColor(Color.WHITE);
		divideMenuItem.setColor(Color.WHITE);
		mixMenuItem.setColor(Color.WHITE);
	}
	
	/**
	 * Greys the three level buttons to 0.6 and plays the level sound. Callers then highlight one
	 * button.
	 */
	private void menuLevelResetColor(){
		Main.mSoundLevelSelected.play();
		easyMenuItem.setColor(.6f,.6f,.6f);
		midiMenuItem.setColor(.6f,.6f,.6f);
		hardMenuItem.setColor(.6f,.6f,.6f);
	}

	/**
	 * Replaces bubble slot cNo (0..4) with a new balloon that shows val. The old bubble's
	 * ArabicText textures are unloaded and the bubble is detached. A new sprite with balloon image
	 * ballon (0 or 1, the only images loaded) is then labelled, tinted and attached. val is kept
	 * as user data, and the press handler passes the sprite to GameFunctions.checkResult.
	 */
	public static void generateCards(int cNo, int ballon,int val){
		unloadArabicText(card[cNo]);
		mainGameScene.detachChild(card[cNo]);
		// New bubbles start at x 800 + cNo*100 (900 for slot 1) at y 0.
		card[cNo] = new Sprite(800 + cNo * 100, 0, bubbleTextureRegion[ballon], activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					GameFunctions.checkResult(this);
				}
				return true;
			}
		};

		card[cNo].setUserData(val);
		int rnd;
		String t = val+"";
		Text numberE = new Text(0, 30, Main.mFont, t, activity.getVertexBufferObjectManager());
		
		if (gameLanguage == ARABIC){
			Sprite numberA = ArabicText(GameFunctions.arabicDigits(t), Align.LEFT);
			card[cNo].attachChild(numberA);
			numberA.setScale(1.5f);
			// In both languages the number is blue or red with equal odds.
			rnd = GameFunctions.rand.nextInt(2);
			if (rnd == 0) numberA.setColor(Color.BLUE);
			if (rnd == 1) numberA.setColor(Color.RED);
			// Centres the 720 px texture on the bubble. The digits start at texture x 350, 10 px
			// left of the texture centre, so they begin just left of the bubble's middle.
			numberA.setPosition(0.5f * card[cNo].getWidth() - numberA.getWidth() * 0.5f, 10);
		}else{
			card[cNo].attachChild(numberE);
			numberE.setScale(0.6f);
			rnd = GameFunctions.rand.nextInt(2);
			if (rnd == 0) numberE.setColor(Color.BLUE);
			if (rnd == 1) numberE.setColor(Color.RED);
			numberE.setPosition(0.5f * card[cNo].getWidth() - numberE.getWidth() * 0.51f, 2);
		}
		// The tint value is (300 + 0..299) / 600, so it lies between 0.5 and about 0.998. For
		// example, 150 gives 450/600 = 0.75.
		float color = (300 + GameFunctions.rand.nextInt(300))/600f;
		// nextInt(9) / 3 yields 0, 1 or 2 with equal odds and picks which channel gets the reduced
		// value. For example, 7 / 3 = 2 dims blue, which tints the bubble yellowish.
		rnd = GameFunctions.rand.nextInt(9);
		rnd = rnd / 3;
		if (rnd == 0) card[cNo].setColor(color,1,1);
		if (rnd == 1) card[cNo].setColor(1,color,1);
		if (rnd == 2) card[cNo].setColor(1,1,color);
		// 80% opacity lets the background show through.
		card[cNo].setAlpha(0.8f);

		mainGameScene.attachChild(card[cNo]);
	}

	/**
	 * level is 1..3. The other boards move to x 720 and the chosen one to 0. shownBoard is kept for
	 * the swipe handler.
	 */
	public static void ShowHighScores(int level){
		for (int i = 0; i < 3; i++){
			highScore[gameLanguage][i].setX(720f);
		}
		// level must be 1..3, because level 0 gives index -1 and throws. The row used is
		// gameLanguage, which matches HighScoreScene as long as changeLanguage sets both.
		shownBoard = level-1;
		highScore[gameLanguage][shownBoard].setX(0);
		setCurrentScene(SceneType.HIGHSCORE);
	}
	
	/**
	 * Parks all three boards for lang at x 750, off the right edge. Callers then bring back the
	 * board to show.
	 */
	public static void hideScoreBoards(int lang){
		for (int i = 0; i < 3; i++){
			highScore[lang][i].setX(750f);
		}
	}

	
	/**
	 * SPLASH is accepted but changes nothing. ABOUTSCREEN shows the help scene.
	 */
	public static enum SceneType{
		SPLASH,
		TITLE,
		MAINGAME,
		PAUSESCREEN,
		HIGHSCORE,
		ABOUTSCREEN
	}

	/**
	 * Hands the named scene to the engine. Every scene must already be built by createGameScenes.
	 * For the language-dependent scenes, the current A or E field is shown.
	 */
	public static void setCurrentScene(SceneType scene) {
		switch (scene) {
		case SPLASH:
			break;
		case TITLE:
			engine.setScene(titleScene);
			Main.mSoundTitleShow.play();
            // Keeps the words off-screen until the modifiers' first update.
            mTextTitle1.setX(-700); 
            mTextTitle2.setX(900);
			// MoveModifier takes from-x, to-x, from-y, to-y: 'Flying ' goes from (700, 190) to
			// (80, 18) and ' Digits' from (-700, 190) to (370, 18), over 1.2 s with a bounce at
			// the end.
			mTextTitle1.registerEntityModifier(new MoveModifier(1.2f, 700, 80, 190, 18, EaseBounceOut.getInstance()));
			mTextTitle2.registerEntityModifier(new MoveModifier(1.2f, -700, 370, 190, 18, EaseBounceOut.getInstance()));
			break;
		case MAINGAME:
			engine.setScene(mainGameScene);
	        break;
		case PAUSESCREEN:
			engine.setScene(pauseScene);
			break;
		case HIGHSCORE:
			engine.setScene(HighScoreScene);
			break;
		case ABOUTSCREEN:
				engine.setScene(helpScene);
			break;
		}
	}

	// Swiping on the high score scene slides between the difficulty boards.
	@Override
	public boolean onAreaTouched(	final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, 
									final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// The method returns false for any event that is not a press, a move during a swipe, or a
		// release that ends one.
		boolean handled = true;
		// A press records the start x and the board the swipe starts from.
		if (pSceneTouchEvent.isActionDown()) {
			x1 = pTouchAreaLocalX;
			currentLevel = shownBoard;
		}else if (pSceneTouchEvent.isActionMove() & x1 > 0){
			// At local x 0 the shown board snaps back to 0 and its right neighbour to 720.
			if (pTouchAreaLocalX == 0f & shownBoard < 2){
				highScore[gameLanguage][shownBoard].setX(0f);
				highScore[gameLanguage][shownBoard + 1].setX(highScore[gameLanguage][shownBoard].getX() + 720f);
			}
			// Dragging left moves the shown board by the drag distance and keeps the next board
			// 720 px to its right. For example, a start at 500 and a current x of 300 put them at
			// -200 and 520. Dragging right does the same with the previous board 720 px to the
			// left.
			if (pTouchAreaLocalX < x1 & shownBoard < 2){
				highScore[gameLanguage][shownBoard].setX((x1 - pTouchAreaLocalX) * -1f);
				highScore[gameLanguage][shownBoard + 1].setX(highScore[gameLanguage][shownBoard].getX() + 720f);
			}
			if (pTouchAreaLocalX > x1 & shownBoard > 0){
				highScore[gameLanguage][shownBoard].setX((x1 - pTouchAreaLocalX) * -1f);
				highScore[gameLanguage][shownBoard - 1].setX(highScore[gameLanguage][shownBoard].getX() - 720f);
			}
		} else if (pSceneTouchEvent.isActionUp() & x1 > 0) {
			// On release every board is parked. A drag of more than 250 px then switches one board
			// in that direction, clamped to 0..2. For example, x1 600 and x2 300: 300 is below
			// 350, so the next board is shown.
			hideScoreBoards(gameLanguage);
			x2 = pTouchAreaLocalX;
			if (x2 < x1 - 250){
				currentLevel = shownBoard;
				if (shownBoard < 2) shownBoard++;
			}
			if (x2 > x1 + 250){
				currentLevel = shownBoard;
				if (shownBoard > 0) shownBoard--;
			}
			highScore[gameLanguage][shownBoard].setX(0f);
			// Clearing x1 ends the swipe, so stray move events are ignored until the next press.
			x1 = 0;
		} else {
			// Other actions, and moves or releases with no swipe in progress, fall through here.
			handled = false;
		}
		return handled;
	}
	
    /**
     * Switches the whole interface to a language. It rebuilds the menu, repoints the per-language
     * scenes, and swaps which question and answer display is visible. It also saves the code in
     * the settings row, so the next launch starts in that language.
     */
    private void changeLanguage(int language){
    	gameLanguage = language;
    	if(language == ARABIC){
    		createMenuChildScene(ARABIC);
    		HighScoreScene = HighScoreSceneA;
    		pauseScene = pauseSceneA;
    		helpScene = helpSceneA;
    		textQuestion.setVisible(false);
    		textAnswer.setVisible(false);
    		questionSprite.setVisible(true);
    		answerSprite.setVisible(true);
    	}else{
    		createMenuChildScene(ENGLISH);
    		HighScoreScene = HighScoreSceneE;
    		pauseScene = pauseSceneE;
    		helpScene = helpSceneE;
    		textQuestion.setVisible(true);
    		textAnswer.setVisible(true);
    		questionSprite.setVisible(false);
    		answerSprite.setVisible(false);
    	}
		// Reads the settings row, replaces its score with the language code and writes it back.
		// The stored name is kept.
		MySQLiteHelper db = new MySQLiteHelper(activity);
		PlayerScore ps = db.getPlayerScore(0, 1);
		ps.setPlayerScore(gameLanguage);
		db.updatePlayerScore(ps);
    }


    // Unloads the textures of the parent's ArabicText sprites, before they are replaced.
    static void unloadArabicText(Sprite parent){
    	// Unloads the texture of each direct Sprite child, which suits parents whose Sprite
    	// children each own a texture from ArabicText. The children stay attached.
    	for (int i = 0; i < parent.getChildCount(); i++){
    		if (parent.getChildByIndex(i) instanceof Sprite) ((Sprite) parent.getChildByIndex(i)).getTextureRegion().getTexture().unload();
    	}
    }

    // Draws the text with the Arabic font into its own texture and wraps it in a sprite.
    static Sprite ArabicText(String text, Paint.Align ta){
    	// Every call creates and loads its own 720x100 texture, so each Arabic label, card number
    	// and score name costs one atlas. unloadArabicText frees the play screen's atlases when a
    	// new question or answer replaces them. The text is drawn at x 350 on baseline y 50 in size 40.
    	// With Align.LEFT it starts at x 350, with Align.RIGHT it ends there, and with
    	// Align.CENTER it is centred there. Callers offset the sprite by these amounts to line the
    	// text up with its parent.
    	final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 720, 100, TextureOptions.BILINEAR);
		// The empty source only fixes the 720x100 size; the decorator paints the text onto it when
		// the atlas loads.
		IBitmapTextureAtlasSource baseTextureSource = new EmptyBitmapTextureAtlasSource(720, 100);
		IBitmapTextureAtlasSource decoratedTextureAtlasSource = new BaseBitmapTextureAtlasSourceDecorator(baseTextureSource) {
			@Override
			protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
				// The text is painted white so that the sprite's setColor can tint it any colour.
				// The grey shadow, offset by 1 px, gives it a soft edge.
				mPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/arabfont.ttf"));
			    mPaint.setColor(android.graphics.Color.WHITE);
			    mPaint.setShadowLayer(0.2f, 1, 1, 0x88888888);
			    mPaint.setFakeBoldText(true);
			    mPaint.setTextSize(40);
			    // ta decides whether the text's left edge, right edge or centre sits at x 350.
			    mPaint.setTextAlign(ta);
			    
			    pCanvas.drawText(text, 350, 50, mPaint);			    
			}
			
			@Override
			 public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				try {
					throw new Exception();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		};

		 // The region covers the whole atlas from 0,0, so the returned sprite is 720x100 whatever
		 // the text length.
		 final ITextureRegion mDecoratedTextTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas, decoratedTextureAtlasSource, 0, 0);
		 mBitmapTextureAtlas.load();
		 return new Sprite(0, 0, mDecoratedTextTextureRegion, activity.getVertexBufferObjectManager());
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		// Dispatches on the item ID. Every known ID returns true, and any other ID returns false.
		switch(pMenuItem.getID()){
			case MENU_PLAY:
	    		GameFunctions.StartGame();
				return true;
			case MENU_EXIT:
	    		GameFunctions.quitGame();
				return true;
			// Level buttons store levels 1..3 in GameFunctions.playerLevel. The same values pick
			// the highlighted button when the menu is rebuilt, and the high-score board that is
			// shown.
			case MENU_EASY:
				menuLevelResetColor();
				GameFunctions.playerLevel = 1;
				easyMenuItem.setColor(Color.YELLOW);
				return true;
			case MENU_MIDI:
				menuLevelResetColor();
				GameFunctions.playerLevel = 2;
				midiMenuItem.setColor(Color.YELLOW);
				return true;
			case MENU_HARD:
				menuLevelResetColor();
				GameFunctions.playerLevel = 3;
				hardMenuItem.setColor(Color.YELLOW);
				return true;
			// Shows the board for the selected level, so playerLevel must be 1..3 here.
			case MENU_SCORE:
			    ShowHighScores(GameFunctions.playerLevel);
				return true;

				
			case MENU_HELP:
				setCurrentScene(SceneType.ABOUTSCREEN);
				return true;

				
			// Type buttons store codes 1..5 in GameFunctions.qType. Code i is row i on each
			// high-score board.
			case MENU_ADD:
				menuTypeResetColor();
				addMenuItem.setColor(Color.RED);
				GameFunctions.qType = 1;
				return true;

			case MENU_MINUS:
				menuTypeResetColor();
				minusMenuItem.setColor(Color.RED);
				GameFunctions.qType = 2;
				return true;

			case MENU_MULTIPLY:
				menuTypeResetColor();
				multiplyMenuItem.setColor(Color.RED);
				GameFunctions.qType = 3;
				return true;
				
			case MENU_DIVIDE:
				menuTypeResetColor();
				divideMenuItem.setColor(Color.RED);
				GameFunctions.qType = 4;
				return true;
				
			case MENU_MIX:
				menuTypeResetColor();
				mixMenuItem.setColor(Color.RED);
				GameFunctions.qType = 5;
				return true;
				
			// Toggles the language. Any code other than ARABIC counts as English, so the tap
			// switches to Arabic.
			case MENU_LANG:
				if (gameLanguage == ARABIC){
					changeLanguage(ENGLISH);
				}else{
					changeLanguage(ARABIC);
				}
				return true;
				
			default:
				return false;
		}
	}

}
