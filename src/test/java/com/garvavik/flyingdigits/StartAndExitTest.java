/*
 * Checks the start sequence through Launch: the splash and its timing, then the Arabic title with
 * its menu, texts, default name and the title texts' final positions. It also checks that the exit
 * item finishes the activity.
 */
package com.garvavik.flyingdigits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start and exit, through Main as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class StartAndExitTest {
	@Test
	public void startShowsSplashThenTheTitleInArabicWithTheDefaultName() {
		Launch game = Launch.fresh();
		assertSame(SceneManager.splashScene, game.scene());
		// The splash ends between 0.9 s and 1.1 s after launch.
		game.run(900);
		assertSame(SceneManager.splashScene, game.scene());
		game.run(200);
		assertSame(SceneManager.titleScene, game.scene());
		assertTrue(SceneManager.titleScene.getChildScene() instanceof MenuScene);
		assertEquals("Flying ", SceneManager.mTextTitle1.getText().toString());
		assertEquals(" Digits", SceneManager.mTextTitle2.getText().toString());
		assertEquals(SceneManager.ARABIC, SceneManager.gameLanguage);
		assertEquals("Player 1", SceneManager.playerName.getText());
		// 1.3 s later the two title texts have slid into place at x 80 and x 370.
		game.run(1300);
		assertEquals(80, SceneManager.mTextTitle1.getX(), 0.01);
		assertEquals(370, SceneManager.mTextTitle2.getX(), 0.01);
	}

	@Test
	public void tapOnExitClosesTheActivity() {
		Launch game = Launch.toTitle();
		assertFalse(game.main.isFinishing());
		// Id 1 is the exit item.
		game.tapItem(1);
		assertTrue(game.main.isFinishing());
	}
}
