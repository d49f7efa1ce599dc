/*
 * Checks the opening: the game starts on LOGO and reaches LOADING_PROGRESS, then toMenu carries it
 * through prologue and title to the menu.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PlayingTest
{
	@Test
	public void logoLoadingPrologueAndTitleLeadToTheMainMenu()
	{
		assertEquals(MiniTrainCard.LOGO, MiniTrainCard.state);
		assertTrue(player.waitForState(MiniTrainCard.LOADING_PROGRESS, 6000));
		player.toMenu();
	}
}
