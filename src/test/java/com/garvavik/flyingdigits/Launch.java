package com.garvavik.flyingdigits;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: launches Main as Robolectric does, runs engine time and touches the content view. */
final class Launch {
	final ActivityController<Main> controller;
	final Main main;

	private Launch() {
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** A first start as the program makes it: the game's static choices back at their defaults. */
	static Launch fresh() {
		GameFunctions.playerLevel = 1;
		GameFunctions.qType = 1;
		GameFunctions.highScore = false;
		GameFunctions.gameIsRunning = false;
		SceneManager.shownBoard = 0;
		return new Launch();
	}

	/** Closes this game as a user leaving it does and starts it again; the database and static state stay. */
	Launch relaunch() {
		controller.pause().stop().destroy();
		Launch launch = new Launch();
		launch.run(1100);
		return launch;
	}

	/** Launches Main and runs it until the title is up. */
	static Launch toTitle() {
		Launch launch = fresh();
		launch.run(1100);
		return launch;
	}

	void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs engine frames until the condition holds (at most about five minutes of engine time). */
	void runUntil(BooleanSupplier condition) {
		for (int frame = 0; !condition.getAsBoolean(); frame++) {
			if (frame == 20000) {
				throw new AssertionError("condition never held");
			}
			run(16);
		}
	}

	View view() {
		return main.findViewById(android.R.id.content);
	}

	void touch(int action, float x, float y) {
		View view = view();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 720f, y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of an entity where it is on screen now. */
	void tap(Entity entity) {
		float[] centre = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		tap(centre[0], centre[1]);
	}

	Scene scene() {
		return main.getEngine().getScene();
	}

	/** The title menu's item with this id (SceneManager.MENU_*). */
	static Entity item(int id) {
		MenuScene menu = (MenuScene) SceneManager.titleScene.getChildScene();
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (((IMenuItem) menu.getChildByIndex(i)).getID() == id) {
				return menu.getChildByIndex(i);
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	void tapItem(int id) {
		tap(item(id));
	}

	/** Waits, frame by frame, until balloon i flies on screen with no other balloon over it, then taps it. */
	void tapCard(int i) {
		for (int frame = 0; frame < 2000; frame++) {
			Sprite card = SceneManager.card[i];
			float[] p = card.convertLocalToSceneCoordinates(card.getWidth() / 2, card.getHeight() / 2);
			boolean covered = false;
			for (Sprite other : SceneManager.card) {
				covered |= other != card && SceneManager.mainGameScene.isTouchAreaRegistered(other) && other.contains(p[0], p[1]);
			}
			if (!covered && p[0] > 20 && p[0] < 700 && p[1] > 50 && p[1] < 390) {
				tap(p[0], p[1]);
				return;
			}
			run(16);
		}
		throw new AssertionError("balloon " + i + " never came on screen");
	}
}
