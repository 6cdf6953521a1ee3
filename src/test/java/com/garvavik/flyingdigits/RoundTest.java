/*
 * Plays rounds through Launch: each test reaches an English title by tapping the language, level
 * and question-type items, starts play, and reads the question from its on-screen text. It
 * computes the answer itself and taps the flying balloons whose digits spell it. Assertions then
 * read the score, time and lives texts, the scene the engine shows, and the scores MySQLiteHelper
 * stores. Static state in SceneManager and GameFunctions carries between steps and is reset by
 * Launch.fresh.
 */
package com.garvavik.flyingdigits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round (play, time and lives, high score, pause) and the rules it rests on, played by touch in an English game. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/**
	 * Title menu item ids: level items are EASY + level - 1 and type items are ADD + type - 1, so
	 * level 2 taps id 3 and type 3 taps id 13.
	 */
	private static final int PLAY = 0, EASY = 2, LANG = 10, ADD = 11;
	/**
	 * Matches a question such as "47 + 5=": group 1 is the first number, group 2 the one operator
	 * character, group 3 the second number, with no space before '='.
	 */
	private static final Pattern QUESTION = Pattern.compile("(\\d+) (.) (\\d+)=");

	/** The title of an English game at this level and question type. */
	private static Launch englishTitle(int level, int type) {
		// A fresh start is Arabic, so one tap on LANG makes the game English. Each later item is
		// looked up again by Launch.item, since the language switch rebuilds the menu.
		Launch game = Launch.toTitle();
		game.tapItem(LANG);
		game.tapItem(EASY + level - 1);
		game.tapItem(ADD + type - 1);
		return game;
	}

	private static String text(Text text) {
		return text.getText().toString();
	}

	private static int[] question() {
		Matcher m = QUESTION.matcher(text(SceneManager.textQuestion));
		assertTrue(text(SceneManager.textQuestion), m.matches());
		int first = Integer.parseInt(m.group(1)), second = Integer.parseInt(m.group(3));
		// Any operator other than +, - or × is taken as division, which is integer division here;
		// "12 ÷ 3=" gives 4.
		int answer = "+".equals(m.group(2)) ? first + second : "-".equals(m.group(2)) ? first - second
				: "\u00d7".equals(m.group(2)) ? first * second : first / second;
		// The operator is kept as its char code, so q[1] can be compared with '+' or '×'.
		return new int[] { first, m.group(2).charAt(0), second, answer };
	}

	private static int timeLeft() {
		// Strips the English prefix, so "Time: 57" gives 57.
		return Integer.parseInt(text(SceneManager.textGameTimeE).substring("Time: ".length()));
	}

	/** Taps the answer's balloons in order; returns the time left at the last tap. */
	private static int answerRight(Launch game) {
		// Balloon i carries the answer's i-th digit (the first test checks this), so answer 52
		// taps balloon 0 and then balloon 1. The time is read after the last tap.
		String answer = "" + question()[3];
		for (int i = 0; i < answer.length() - 1; i++) {
			game.tapCard(i);
		}
		game.tapCard(answer.length() - 1);
		return timeLeft();
	}

	/**
	 * Finds a pause-screen button by its text among the pause scene's children, and fails with the
	 * label if none matches.
	 */
	private static Entity pauseButton(String label) {
		for (int i = 0; i < SceneManager.pauseScene.getChildCount(); i++) {
			Entity child = SceneManager.pauseScene.getChildByIndex(i);
			if (child instanceof Text && label.equals(text((Text) child))) {
				return child;
			}
		}
		throw new AssertionError(label);
	}

	private static void setStoredScore(Launch game, int level, int type, int score) {
		// Overwrites the stored row for this level and type with name "." and the given score, so
		// the test decides which score a round must beat.
		new MySQLiteHelper(game.main).updatePlayerScore(new PlayerScore(level, type, ".", score));
	}

	@Test
	public void playShowsTheRoundAndRightDigitsScoreLevelTimesTenPlusTimeLeft() {
		Launch game = englishTitle(2, 1);
		game.tapItem(PLAY);
		assertSame(SceneManager.mainGameScene, game.scene());
		assertEquals("Time: 60", text(SceneManager.textGameTimeE));
		assertEquals("Lives: 3", text(SceneManager.textLifesE));
		assertEquals("Score: 0", text(SceneManager.textUserScoreE));
		int[] q = question();
		assertEquals('+', q[1]);
		assertTrue(q[0] >= 10 && q[0] <= 98 && q[2] >= 0 && q[2] <= 8);
		String answer = "" + q[3];
		for (int i = 0; i < 4; i++) {
			Sprite card = SceneManager.card[i];
			assertSame(SceneManager.mainGameScene, card.getParent());
			// Each shown balloon flies under exactly one entity modifier.
			assertTrue(card.isVisible() && card.getEntityModifierCount() == 1);
			String digit = card.getUserData().toString();
			// The first answer.length() balloons spell the answer. Later ones show a digit that is
			// absent from it, so a tap there is always wrong.
			assertTrue(i < answer.length() ? digit.equals("" + answer.charAt(i)) : !answer.contains(digit));
		}

		int time = answerRight(game);
		assertEquals("Score: " + (20 + time), text(SceneManager.textUserScoreE));
		assertTrue(SceneManager.correctSprite.isVisible());
		game.tap(SceneManager.correctSprite);
		assertFalse(SceneManager.correctSprite.isVisible());
		assertTrue(SceneManager.mainGameScene.isTouchAreaRegistered(SceneManager.card[0]));
		// Tapping the tick hides it and registers the balloons again; question() then checks that
		// a new question is up.
		question();
	}

	@Test
	public void aWrongDigitEndsTheAttemptWithNoScoreAndANewQuestionFollowsAfterTwoSeconds() {
		Launch game = englishTitle(2, 1);
		game.tapItem(PLAY);
		String answer = "" + question()[3];
		// Balloon 0 is the right first digit. Balloon answer.length() holds a digit not in the
		// answer, so the attempt fails.
		game.tapCard(0);
		game.tapCard(answer.length());
		assertTrue(SceneManager.wrongSprite.isVisible());
		assertFalse(SceneManager.correctSprite.isVisible());
		assertEquals("Score: 0", text(SceneManager.textUserScoreE));
		// All five balloons stop taking touches while the cross shows, until the next question 2 s
		// later.
		for (int i = 0; i < 5; i++) {
			assertFalse(SceneManager.mainGameScene.isTouchAreaRegistered(SceneManager.card[i]));
		}
		game.run(2100);
		assertFalse(SceneManager.wrongSprite.isVisible());
		assertTrue(SceneManager.mainGameScene.isTouchAreaRegistered(SceneManager.card[0]));
	}

	@Test
	public void questionsFollowTheirTypeAndLevel() {
		// Calls continueGame directly to sample 40 questions per type at level 1, with no taps in
		// between.
		Launch game = englishTitle(1, 2);
		game.tapItem(PLAY);
		for (int type : new int[] { 2, 3, 4, 5 }) {
			GameFunctions.qType = type;
			for (int n = 0; n < 40; n++) {
				GameFunctions.continueGame();
				int[] q = question();
				// At level 1, for every type, the first number is never negative and the second is
				// at most 8.
				assertTrue(q[0] >= 0 && q[2] <= 8);
				if (type == 2) {
					assertTrue(q[3] >= 0);
				} else if (type == 3) {
					assertEquals('\u00d7', q[1]);
				} else if (type == 4) {
					assertEquals('\u00f7', q[1]);
					// Division questions are exact and never divide by zero.
					assertTrue(q[2] > 0 && q[0] == q[3] * q[2]);
				} else {
					assertTrue("+-\u00d7".indexOf(q[1]) >= 0);
				}
			}
		}
	}

	private static boolean gameOver() {
		// Game over is shown in the same text used for "correct".
		return SceneManager.textCorrect.isVisible() && text(SceneManager.textCorrect).equals("* Game Over *");
	}

	@Test
	public void eachSecondTheTimeDropsAndAtZeroALifeGoesUntilGameOver() {
		Launch game = englishTitle(1, 1);
		game.tapItem(PLAY);
		game.run(1000);
		assertEquals("Time: 59", text(SceneManager.textGameTimeE));
		game.runUntil(() -> text(SceneManager.textGameTimeE).equals("Time: 1"));
		assertEquals("Lives: 3", text(SceneManager.textLifesE));
		game.runUntil(() -> !text(SceneManager.textGameTimeE).equals("Time: 1"));
		assertEquals("Lives: 2", text(SceneManager.textLifesE));
		assertEquals("Time: 0", text(SceneManager.textGameTimeE));
		// 1008 ms is 63 frames of 16 ms. After it the new life shows 59, so the clock restarted at
		// 60.
		game.run(1008);
		assertEquals("Time: 59", text(SceneManager.textGameTimeE));
		game.runUntil(RoundTest::gameOver);
		assertEquals("Lives: 0", text(SceneManager.textLifesE));
		assertFalse(GameFunctions.gameIsRunning);
		game.run(1000);
		// A tap one second after game over is ignored. One about 3 s after it returns to the
		// title.
		game.tap(SceneManager.textCorrect);
		assertSame(SceneManager.mainGameScene, game.scene());
		game.run(2100);
		game.tap(SceneManager.textCorrect);
		assertSame(SceneManager.titleScene, game.scene());
	}

	@Test
	public void gameOverReturnsToTheTitleWhenItsCountRunsOutAndBackChecksTheScore() {
		Launch game = englishTitle(1, 1);
		game.tapItem(PLAY);
		game.runUntil(RoundTest::gameOver);
		// The game-over count ends between 11.5 s and 12.5 s, and then the title comes back.
		game.run(11500);
		assertSame(SceneManager.mainGameScene, game.scene());
		game.run(1000);
		assertSame(SceneManager.titleScene, game.scene());

		// A stored score of -1 is beaten even by 0. Back at game over then opens the English
		// high-score board and saves 0.
		setStoredScore(game, 1, 1, -1);
		game.tapItem(PLAY);
		game.runUntil(RoundTest::gameOver);
		game.main.onBackPressed();
		assertSame(SceneManager.HighScoreSceneE, game.scene());
		assertEquals(0, new MySQLiteHelper(game.main).getPlayerScore(1, 1).getPlayerScore());
	}

	@Test
	public void aNewHighScoreIsSavedWithTheNameAndItsRowShowsGreenInTheGamesLanguage() {
		Launch game = englishTitle(2, 3);
		// The right answer at level 2 gives at least 20, which beats the stored 10. Ending through
		// the pause menu and its 500 ms slide then shows the high-score scene.
		setStoredScore(game, 2, 3, 10);
		game.tapItem(PLAY);
		int time = answerRight(game);
		game.main.onBackPressed();
		game.tap(pauseButton("End Game"));
		game.run(500);
		assertSame(SceneManager.HighScoreSceneE, game.scene());
		assertEquals(SceneManager.ENGLISH, SceneManager.gameLanguage);
		PlayerScore saved = new MySQLiteHelper(game.main).getPlayerScore(2, 3);
		assertEquals("Player 1", saved.getPlayerName());
		assertEquals(20 + time, saved.getPlayerScore());
		Entity board = SceneManager.highScore[SceneManager.ENGLISH][1];
		assertSame(SceneManager.HighScoreSceneE, board.getParent());
		for (int i = 0; i < SceneManager.HighScoreSceneE.getChildCount(); i++) {
			Entity child = SceneManager.HighScoreSceneE.getChildByIndex(i);
			// Of the board scene's children, only the shown board has a colour alpha of 0 and x 0.
			boolean shownBoard = child.getColor().getAlpha() == 0 && child.getX() == 0;
			assertEquals(child == board, shownBoard);
		}
		for (int type = 1; type <= 5; type++) {
			// The test reads one child per type at 1 + (type - 1) × 3, e.g. type 3 at index 7.
			// Only the type just scored is green.
			Color colour = board.getChildByIndex(1 + (type - 1) * 3).getColor();
			assertEquals(type == 3, Color.GREEN.equals(colour));
		}

		game.main.onBackPressed();
		game.tapItem(PLAY);
		question();
	}

	@Test
	public void aLowerScoreGoesBackToTheTitleAndLeavesTheRowAlone() {
		Launch game = englishTitle(1, 1);
		game.tapItem(PLAY);
		answerRight(game);
		game.main.onBackPressed();
		game.tap(pauseButton("End Game"));
		game.run(500);
		assertSame(SceneManager.titleScene, game.scene());
		PlayerScore stored = new MySQLiteHelper(game.main).getPlayerScore(1, 1);
		assertEquals(500, stored.getPlayerScore());
		assertEquals(".", stored.getPlayerName());
	}

	@Test
	public void backPausesTheRoundAndContinueSlidesBackWithTheTimeKept() {
		Launch game = englishTitle(1, 1);
		game.tapItem(PLAY);
		game.run(3000);
		game.main.onBackPressed();
		Scene pause = SceneManager.pauseSceneE;
		assertSame(pause, game.scene());
		// The five seconds spent paused leave the clock at 57, which was reached after three
		// seconds of play.
		game.run(5000);
		assertEquals("Time: 57", text(SceneManager.textGameTimeE));
		game.tap(pauseButton("Continue"));
		game.run(100);
		// After Continue the pause scene slides down (y above 0) and is gone within 500 ms. Play
		// then resumes, and a second later the clock shows 56.
		assertTrue(pause.getY() > 0);
		game.run(400);
		assertSame(SceneManager.mainGameScene, game.scene());
		assertEquals(0, pause.getY(), 0);
		game.run(1000);
		assertEquals("Time: 56", text(SceneManager.textGameTimeE));

		game.main.onBackPressed();
		game.tap(pauseButton("End Game"));
		game.run(100);
		// End Game slides the pause scene up (y below 0) instead, then shows the title.
		assertTrue(pause.getY() < 0);
		game.run(400);
		assertSame(SceneManager.titleScene, game.scene());
	}

	@Test
	public void anArabicRoundShowsItsQuestionInArabic() {
		Launch game = Launch.toTitle();
		// The fresh game stays Arabic; EASY + 2 is the hard level.
		game.tapItem(EASY + 2);
		game.tapItem(PLAY);
		assertTrue(SceneManager.textGameTimeA.isVisible() && !SceneManager.textGameTimeE.isVisible());
		assertEquals(1, SceneManager.questionSprite.getChildCount());
		assertEquals("", text(SceneManager.textQuestion));
		assertTrue(GameFunctions.gameIsRunning);

		// A question's Arabic texts replace the last question's, and their textures with them.
		int textures = game.main.getTextureManager().getTexturesLoadedCount();
		Entity question = SceneManager.questionSprite.getChildByIndex(0);
		// The question after a tap on balloon 4 and 2.1 s must be a new child of questionSprite.
		// The loaded-texture count stays unchanged, so the old question's textures were released.
		game.tapCard(4);
		game.run(2100);
		assertTrue(question != SceneManager.questionSprite.getChildByIndex(0));
		assertEquals(textures, game.main.getTextureManager().getTexturesLoadedCount());
	}
}
