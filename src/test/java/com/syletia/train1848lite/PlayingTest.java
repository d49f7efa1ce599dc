/*
 * Base for tests that play the game on an 800 by 480 landscape screen with native graphics. Each
 * test gets a new Player, which is stopped after the test so its game loop ends.
 */
package com.syletia.train1848lite;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tests that play the game from its start on the host; the game's loop stops after each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PlayingTest
{
	protected final Player player = new Player();

	@After
	public void stopTheGame()
	{
		player.stop();
	}
}
