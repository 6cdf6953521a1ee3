/*
 * Sets up and runs an AndEngine game activity on a fixed 720x480 landscape camera. The engine's
 * lifecycle calls onCreateEngineOptions, then onCreateResources, onCreateScene and onPopulateScene
 * in turn. Each step uses state the earlier one made: db is opened before rows are seeded, and
 * sceneManager is built before the splash scene is requested. Fonts, sounds and the size table are
 * kept in static fields that other classes read once resources are loaded. Two timers drive play:
 * a repeating one-second clock tick, and a one-shot delay that builds the game scenes after the
 * splash appears.
 */
package com.garvavik.flyingdigits;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity {
	private final int CAMERA_WIDTH = 720;
	private final int CAMERA_HEIGHT = 480;
	public static Font font;
	/**
	 * These fonts are null until onCreateResources has built and loaded them.
	 */
	static Font mFont;
	static Font sFont;
	static Font aFont;
	public MySQLiteHelper db;
	/**
	 * Only rows 1 to 3 are filled, in onCreateResources; row 0 keeps Java's default 0f in all five
	 * slots.
	 */
	public static float[][] size = new float[4][5];
	static Sound mSoundBallonPop1;
	static Sound mSoundBallonPop2;
	static Sound mSoundButtonClick;
	static Sound mSoundLevelSelected;
	static Sound mSoundHighScore;
	static Sound mSoundTypeSelected;
	static Sound mSoundTitleShow;
	public static TimerHandler pTimerHandler1;
	private SceneManager sceneManager;
	private Camera mCamera;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		// The helper is created here because onCreateResources writes through it next.
		db = new MySQLiteHelper(this);
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		
		// ---------- CREATE RECORDS FOR DB TABLE---------------
		
		db.addPlayerScore(new PlayerScore(0, 1, "Player 1", SceneManager.ARABIC));
		
		// These rows are inserted on every launch. They cover levels 1 to 3 by types 1 to 5 with
		// placeholder names and scores of 500, 300 and 100. getPlayerScore returns the first row
		// that matches a level and type.
		db.addPlayerScore(new PlayerScore(1, 1, ".", 500));
		db.addPlayerScore(new PlayerScore(1, 2, ".", 500));
		db.addPlayerScore(new PlayerScore(1, 3, ".", 500));
		db.addPlayerScore(new PlayerScore(1, 4, ".", 500));
		db.addPlayerScore(new PlayerScore(1, 5, ".", 500));
		
		db.addPlayerScore(new PlayerScore(2, 1, "..", 300));
		db.addPlayerScore(new PlayerScore(2, 2, "..", 300));
		db.addPlayerScore(new PlayerScore(2, 3, "..", 300));
		db.addPlayerScore(new PlayerScore(2, 4, "..", 300));
		db.addPlayerScore(new PlayerScore(2, 5, "..", 300));
		
		db.addPlayerScore(new PlayerScore(3, 1, "...", 100));
		db.addPlayerScore(new PlayerScore(3, 2, "...", 100));
		db.addPlayerScore(new PlayerScore(3, 3, "...", 100));
		db.addPlayerScore(new PlayerScore(3, 4, "...", 100));
		db.addPlayerScore(new PlayerScore(3, 5, "...", 100));

		// ---------- CREATE RECORDS FOR DB TABLE ENDED---------------
		
		size[1][0] = 1.2f;
		size[1][1] = 1.3f;
		size[1][2] = 1.4f;
		size[1][3] = 1.5f;
		size[1][4] = 1.6f;
		
		size[2][0] = 1.0f;
		size[2][1] = 1.1f;
		size[2][2] = 1.3f;
		size[2][3] = 1.4f;
		size[2][4] = 1.5f;
		
		size[3][0] = 0.9f;
		size[3][1] = 1.0f;
		size[3][2] = 1.1f;
		size[3][3] = 1.2f;
		size[3][4] = 1.3f;
		
		sceneManager = new SceneManager(this, mEngine, mCamera);
		// Each font gets its own 1256x256 atlas, so the three glyph sets never share texture
		// space.
		ITexture fontTexture = new BitmapTextureAtlas(getTextureManager(), 1256, 256);
		mFont = FontFactory.createFromAsset(getFontManager(), fontTexture, getAssets(), "font/showg.ttf", 80, true, Color.WHITE);
		mFont.load();
		ITexture fontTexture1 = new BitmapTextureAtlas(getTextureManager(), 1256, 256);
		sFont = FontFactory.createFromAsset(getFontManager(), fontTexture1, getAssets(), "font/showg.ttf", 36, true, Color.WHITE);
		sFont.load();
		Typeface myTypefaceBold = Typeface.create(Typeface.createFromAsset(getAssets(), "font/arabfont.ttf"), Typeface.BOLD);
		ITexture fontTexture2 = new BitmapTextureAtlas(getTextureManager(), 1256, 256);
		// The bold Arabic typeface is drawn blue at size 45 with a 0.5 blue stroke.
		aFont = new StrokeFont(getFontManager(), fontTexture2, myTypefaceBold, 45, true, Color.BLUE, 0.5f, Color.BLUE);
		aFont.load();
		// Only the splash resources load here; the game resources load later in onPopulateScene's
		// timer.
		sceneManager.loadSplashSceneResources();
		
	    loadSounds();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		// update game timer
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				
				GameFunctions.updateTime();
				// Resetting makes the handler fire again after another second, so updateTime runs
				// once per second for as long as the engine runs.
				pTimerHandler.reset();
			}
		}));
		// The splash scene becomes the first scene shown.
		pOnCreateSceneCallback.onCreateSceneFinished(sceneManager.createSplashScene());
	}

	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		mEngine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering first makes this a one-shot. Game scenes are built once, one
				// second after population finishes.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				sceneManager.loadGameSceneResources();
				sceneManager.createGameScenes();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public void onBackPressed() {
		
	    // The scene is read once before any branch switches scenes, so at most one of the three
	    // checks below matches.
	    Scene pScene = mEngine.getScene();
	    
	    if(pScene.equals(SceneManager.mainGameScene))
	    {
	    	// A running game is paused by clearing the flag, moving pauseScene to y 0 and showing
	    	// it. A back press while not running calls checkIfHighScore instead.
	    	if(GameFunctions.gameIsRunning)
	    	{
	    		GameFunctions.gameIsRunning = false;
				SceneManager.pauseScene.setY(0);
	    		SceneManager.setCurrentScene(SceneManager.SceneType.PAUSESCREEN);
	    	}
	    	else
	    	{
	    		GameFunctions.checkIfHighScore();
	    	}
	    		
	    }
	    if(pScene.equals(SceneManager.HighScoreScene))
		{
	    	GameFunctions.highScore = false;
			SceneManager.setCurrentScene(SceneManager.SceneType.TITLE);
		}
	    
	    if(pScene.equals(SceneManager.helpScene))
	    {
		    SceneManager.setCurrentScene(SceneManager.SceneType.TITLE);
	    }
	    
	   
	}

	/**
	 * Each sound loads in order. An IOException on any asset skips the assignments after it,
	 * leaving those Sound fields null.
	 */
	private void loadSounds()
	{
		try {
			mSoundBallonPop1 = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/ballonpop1.mp3");
			mSoundBallonPop2 = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/ballonpop2.mp3");
			mSoundButtonClick = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/buttonclick.mp3");
			mSoundLevelSelected = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/levelselected.mp3");
			mSoundHighScore = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/highscore.mp3");
			mSoundTitleShow = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/titleshow.mp3");
			mSoundTypeSelected = SoundFactory.createSoundFromAsset(getSoundManager(), this, "sound/typeselected.mp3");
		} catch (final IOException e) {
		e.printStackTrace();
		}		
	}
	
}
