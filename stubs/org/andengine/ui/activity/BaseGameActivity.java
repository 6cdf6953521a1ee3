package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's BaseGameActivity: onCreate makes the Engine from
 * onCreateEngineOptions(), goes full screen in landscape, sets a content view that hands touches
 * to the engine (scaled from the view to the camera, as FillResolutionPolicy stretches the
 * camera over the view), then runs onCreateResources, onCreateScene and onPopulateScene, each
 * going on when its callback is called; the created scene becomes the engine's scene. onResume
 * starts the engine, onPause stops it. runOnUpdateThread hands the runnable to the engine's next
 * frame. Leaves out the render surface, the GL thread and the wake lock.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (this.mEngine.getEngineOptions().isFullscreen()) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (this.mEngine.getEngineOptions().getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		final View view = new View(this);
		view.setOnTouchListener((final View pView, final MotionEvent pMotionEvent) -> {
			final Camera camera = this.mEngine.getCamera();
			this.mEngine.onTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(),
					pMotionEvent.getX() * camera.getWidth() / pView.getWidth(),
					pMotionEvent.getY() * camera.getHeight() / pView.getHeight()));
			return true;
		});
		this.setContentView(view);
		step(() -> this.onCreateResources(() -> step(() -> this.onCreateScene((final Scene pScene) -> {
			this.mEngine.setScene(pScene);
			step(() -> this.onPopulateScene(pScene, () -> { }));
		}))));
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	private static void step(final Step pStep) {
		try {
			pStep.run();
		} catch (final Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private interface Step {
		void run() throws Exception;
	}

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
