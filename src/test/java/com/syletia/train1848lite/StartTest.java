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
	private Host host;

	@After
	public void stop()
	{
		host.stop();
	}

	@Test
	public void logoLoadingPrologueAndTitleLeadToTheMainMenu()
	{
		host = new Host();
		assertTrue(host.waitForState(MiniTrainCard.PROLOGUE, 10000));
		host.tap(760, 440);
		assertTrue(host.waitForState(MiniTrainCard.TITLE, 3000));
		assertEquals(0, host.card.PopUpState);
		host.tap(500, 320);
		assertEquals(-1, host.card.PopUpState);
		host.tap(400, 240);
		assertTrue(host.waitForState(MiniTrainCard.MENU, 5000));
	}
}
