package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest
{
	private final Player player = new Player();

	@After
	public void stop()
	{
		player.stop();
	}

	@Test
	public void logoLoadingPrologueAndTitleLeadToTheMainMenu()
	{
		assertEquals(MiniTrainCard.LOGO, MiniTrainCard.state);
		assertTrue(player.waitForState(MiniTrainCard.LOADING_PROGRESS, 6000));
		player.toMenu();
	}
}
