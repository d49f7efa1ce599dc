/*
 * Drives the main menu with Player's taps and keys and checks MiniTrainCard's static state: which
 * row is highlighted, which screen shows, and which view intents the banner and the last row
 * start.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;

public class MenuTest extends PlayingTest
{
	@Test
	public void aFirstTapHighlightsARowAndASecondTapOrTheCenterKeySelectsIt()
	{
		player.toMenu();
		// Rows are 102 pixels apart from a first centre at y 75, so row 2's centre is 2 * 102 + 75
		// = 279, the formula Player.menu also uses.
		player.tap(550, 2 * 102 + 75);
		assertEquals(2, MiniTrainCard.selectMenu);
		assertEquals(MiniTrainCard.MENU, MiniTrainCard.state);
		player.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(1, MiniTrainCard.selectMenu);
		player.key(KeyEvent.KEYCODE_DPAD_DOWN);
		player.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(MiniTrainCard.RANK, MiniTrainCard.state);
		player.tap(80, 450);
		assertEquals(MiniTrainCard.MENU, MiniTrainCard.state);
		// Row 2 is still highlighted on coming back from the board, so this single tap opens it
		// again.
		player.tap(550, 2 * 102 + 75);
		assertEquals(MiniTrainCard.RANK, MiniTrainCard.state);
	}

	@Test
	public void theBannerOpensTheWebPageAndMoreGamesTheStore()
	{
		player.toMenu();
		player.tap(170, 75);
		Intent web = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.studio.example/ac.htm", web.getDataString());
		player.menu(3);
		Intent store = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:ExampleStudio", store.getDataString());
	}
}
