/*
 * Prints what a fresh start shows rather than asserting it. It runs 2.5 s of engine time, past the
 * splash, then writes the scene, the two title texts, the language, the name box and each menu
 * item. For each item it gives a label, its red or yellow highlight and its position.
 */
package com.garvavik.flyingdigits;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: launches Main in Robolectric, runs it until the title
 * is up and prints what the title shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTitle {
	/**
	 * Turns a menu item id into a printable name.
	 */
	private static String label(int id) {
		switch (id) {
			case 0: return "PLAY";
			case 1: return "EXIT";
			case 2: return "EASY";
			case 3: return "MEDI";
			case 4: return "HARD";
			case 5: return "HELP";
			case 6: return "SCORE";
			// The language item is labelled with the language a tap switches to.
			case 10: return SceneManager.gameLanguage == SceneManager.ARABIC ? "ENGLISH" : "ARABIC";
			// Ids 11 to 15 take one character of "+-x/M"; id 13 gives substring(2, 3), which is
			// "x". Any other unlisted id falls here with a negative index and throws.
			default: return "+-x/M".substring(id - 11, id - 10);
		}
	}

	private static String colour(Color c) {
		return c.equals(Color.RED) ? " red" : c.equals(Color.YELLOW) ? " yellow" : "";
	}

	@Test
	public void start() {
		Launch game = Launch.fresh();
		System.out.println("Scene: " + (game.scene() == SceneManager.splashScene ? "splash" : "?"));
		// 2.5 s of engine time reaches past the splash, which ends by about 1.1 s.
		game.run(2500);
		System.out.println("Scene: " + (game.scene() == SceneManager.titleScene ? "title" : "?"));
		System.out.println("Title: " + SceneManager.mTextTitle1.getText() + "|" + SceneManager.mTextTitle2.getText());
		System.out.println("Language: " + (SceneManager.gameLanguage == SceneManager.ARABIC ? "Arabic" : "English"));
		System.out.println("Name box: " + SceneManager.playerName.getText());
		StringBuilder menu = new StringBuilder("Menu:");
		MenuScene items = (MenuScene) SceneManager.titleScene.getChildScene();
		for (int i = 0; i < items.getChildCount(); i++) {
			Entity item = items.getChildByIndex(i);
			menu.append(" [").append(label(((IMenuItem) item).getID())).append(colour(item.getColor()))
					.append(" at ").append((int) item.getX()).append(',').append((int) item.getY()).append(']');
		}
		System.out.println(menu);
	}
}
