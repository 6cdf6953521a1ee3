/*
 * Drives the title screen by taps and swipes on the content view, in 720 × 480 game coordinates.
 * Name edits go through the AlertDialog that Robolectric exposes. The chosen name, the language
 * and the default scores are read back through MySQLiteHelper. Two tests relaunch the activity to
 * check what survives a restart, since the database and static state stay.
 */
package com.garvavik.flyingdigits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title screen (name, question type, level, language, high scores, help), each by touch on the content view. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	/**
	 * Title menu item ids: levels 2 to 4, help 5, scores 6, language 10, question types from 11.
	 */
	private static final int EASY = 2, MEDI = 3, HARD = 4, HELP = 5, SCORE = 6, LANG = 10, ADD = 11;

	private static AlertDialog openNameDialog(Launch game) {
		// Tapping the name box opens a dialog, taken as the latest shown.
		game.tap(SceneManager.playerName);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void answer(Launch game, AlertDialog dialog, String name, int button) {
		// A null name keeps the dialog's current text and only presses the button.
		if (name != null) {
			((EditText) shadowOf(dialog).getView()).setText(name);
		}
		dialog.getButton(button).performClick();
		// One engine frame runs after the click before any check.
		game.run(16);
	}

	private static String savedName(Launch game) {
		// The name is kept in the row for level 0, type 1. Its score holds the language (see the
		// language test).
		return new MySQLiteHelper(game.main).getPlayerScore(0, 1).getPlayerName();
	}

	@Test
	public void nameDialogTrimsCutsShowsAndSavesTheName() {
		Launch game = Launch.toTitle();
		AlertDialog dialog = openNameDialog(game);
		assertEquals("ادخل اسمك...", shadowOf(dialog).getMessage().toString());
		assertEquals("تـم", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("إلغاء", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Player 1", ((EditText) shadowOf(dialog).getView()).getText().toString());
		// The name is trimmed and then cut to ten characters: "  Player Number Twelve  " becomes
		// "Player Num".
		answer(game, dialog, "  Player Number Twelve  ", AlertDialog.BUTTON_POSITIVE);
		assertEquals("Player Num", SceneManager.playerName.getText());
		assertEquals("Player Num", savedName(game));

		answer(game, openNameDialog(game), "Someone else", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Player Num", SceneManager.playerName.getText());
		assertEquals("Player Num", savedName(game));

		game = game.relaunch();
		assertEquals("Player Num", SceneManager.playerName.getText());
		// A name of blanks trims to empty and is saved as empty.
		answer(game, openNameDialog(game), "   ", AlertDialog.BUTTON_POSITIVE);
		assertEquals("", SceneManager.playerName.getText());
		assertEquals("", savedName(game));
	}

	@Test
	public void nameDialogSpeaksEnglishInAnEnglishGame() {
		Launch game = Launch.toTitle();
		game.tapItem(LANG);
		// The dialog follows the saved language only after a relaunch.
		game = game.relaunch();
		AlertDialog dialog = openNameDialog(game);
		assertEquals("Enter your Name...", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void questionTypeItemsSetTheTypeAndOnlyTheChosenTurnsRed() {
		Launch game = Launch.toTitle();
		for (int type = 1; type <= 5; type++) {
			game.tapItem(ADD + type - 1);
			assertEquals(type, GameFunctions.qType);
			for (int other = 1; other <= 5; other++) {
				// The chosen type turns red and every other type item white.
				assertEquals(other == type ? Color.RED : Color.WHITE, Launch.item(ADD + other - 1).getColor());
			}
		}
	}

	@Test
	public void levelItemsSetTheLevelAndOnlyTheChosenTurnsYellow() {
		Launch game = Launch.toTitle();
		Color grey = new Color(.6f, .6f, .6f);
		for (int level = 1; level <= 3; level++) {
			game.tapItem(EASY + level - 1);
			assertEquals(level, GameFunctions.playerLevel);
			for (int other = 1; other <= 3; other++) {
				// The chosen level turns yellow and the others grey (0.6, 0.6, 0.6).
				assertEquals(other == level ? Color.YELLOW : grey, Launch.item(EASY + other - 1).getColor());
			}
		}
	}

	@Test
	public void languageSwitchRebuildsTheMenuSwapsTheScreensAndIsSaved() {
		Launch game = Launch.toTitle();
		// Each PLAY item carries a sprite whose texture differs by language.
		Object arabicPlay = ((Sprite) Launch.item(0).getChildByIndex(0)).getTextureRegion();
		game.tapItem(HARD);
		game.tapItem(LANG);
		assertEquals(SceneManager.ENGLISH, SceneManager.gameLanguage);
		Object englishPlay = ((Sprite) Launch.item(0).getChildByIndex(0)).getTextureRegion();
		assertNotSame(arabicPlay, englishPlay);
		assertEquals(Color.YELLOW, Launch.item(HARD).getColor());
		assertSame(SceneManager.HighScoreSceneE, SceneManager.HighScoreScene);
		assertSame(SceneManager.pauseSceneE, SceneManager.pauseScene);
		assertSame(SceneManager.helpSceneE, SceneManager.helpScene);
		// English shows questions as text, while Arabic uses sprites instead.
		assertTrue(SceneManager.textQuestion.isVisible() && SceneManager.textAnswer.isVisible());
		assertFalse(SceneManager.questionSprite.isVisible() || SceneManager.answerSprite.isVisible());

		Launch again = game.relaunch();
		assertEquals(SceneManager.ENGLISH, SceneManager.gameLanguage);
		assertSame(SceneManager.HighScoreSceneE, SceneManager.HighScoreScene);
		again.tapItem(LANG);
		assertEquals(SceneManager.ARABIC, SceneManager.gameLanguage);
		assertSame(SceneManager.HighScoreSceneA, SceneManager.HighScoreScene);
		assertSame(SceneManager.pauseSceneA, SceneManager.pauseScene);
		assertSame(SceneManager.helpSceneA, SceneManager.helpScene);
		assertTrue(SceneManager.questionSprite.isVisible() && !SceneManager.textQuestion.isVisible());
		// The language is stored as the score of row (0, 1).
		assertEquals(SceneManager.ARABIC, new MySQLiteHelper(again.main).getPlayerScore(0, 1).getPlayerScore());
	}

	/**
	 * Swipes across the middle height, passing a midpoint MOVE between DOWN and UP.
	 */
	private static void swipe(Launch game, float fromX, float toX) {
		game.touch(MotionEvent.ACTION_DOWN, fromX, 240);
		game.touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 240);
		game.touch(MotionEvent.ACTION_UP, toX, 240);
	}

	private static void assertBoardShown(int level) {
		for (int i = 0; i < 3; i++) {
			Entity board = SceneManager.highScore[SceneManager.gameLanguage][i];
			// The board for a level sits at index level - 1 and is shown when its x is 0.
			assertEquals("board " + i, i == level - 1, board.getX() == 0);
		}
	}

	@Test
	public void scoreBoardsShowTheCurrentLevelAndSwipeBetweenLevels() {
		Launch game = Launch.toTitle();
		game.tapItem(MEDI);
		game.tapItem(SCORE);
		assertSame(SceneManager.HighScoreScene, game.scene());
		assertBoardShown(2);
		swipe(game, 500, 200);
		assertBoardShown(3);
		swipe(game, 500, 200);
		assertBoardShown(3);
		game.touch(MotionEvent.ACTION_DOWN, 500, 240);
		game.touch(MotionEvent.ACTION_MOVE, 0, 240);
		game.touch(MotionEvent.ACTION_UP, 0, 240);
		assertBoardShown(3);
		swipe(game, 200, 500);
		assertBoardShown(2);
		swipe(game, 300, 400);
		assertBoardShown(2);
		swipe(game, 200, 500);
		swipe(game, 200, 500);
		assertBoardShown(1);
		game.main.onBackPressed();
		assertSame(SceneManager.titleScene, game.scene());
		MySQLiteHelper db = new MySQLiteHelper(game.main);
		for (int type = 1; type <= 5; type++) {
			assertEquals(500, db.getPlayerScore(1, type).getPlayerScore());
			assertEquals(300, db.getPlayerScore(2, type).getPlayerScore());
			assertEquals(100, db.getPlayerScore(3, type).getPlayerScore());
		}
	}

	@Test
	public void helpShowsAndTheBottomStripAsksForTheStoreSearch() {
		Launch game = Launch.toTitle();
		game.tapItem(HELP);
		assertSame(SceneManager.helpSceneA, game.scene());
		// A tap mid-screen leaves help for the title and starts no activity. A tap near the bottom
		// edge (y 450 of 480) starts a VIEW intent for a store search but stays in help.
		game.tap(360, 200);
		assertSame(SceneManager.titleScene, game.scene());
		assertNull(shadowOf(game.main).getNextStartedActivity());

		game.tapItem(HELP);
		game.tap(360, 450);
		Intent intent = shadowOf(game.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Sami Nasser", intent.getDataString());
		assertSame(SceneManager.helpSceneA, game.scene());
		assertFalse(game.main.isFinishing());
		game.main.onBackPressed();
		assertSame(SceneManager.titleScene, game.scene());
	}
}
