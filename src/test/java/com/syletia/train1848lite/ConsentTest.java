/*
 * Starts the app up to the title screen, against a GameServer started for each test, and exercises
 * the SMS consent pop-up. PopUpState 0 means the pop-up is asking, 100 waiting, 10 agreed, 11
 * agreed before, -100 failed, and -1 closed. Agreement is kept in SMSNetWork's preferences, so a
 * later start skips the pop-up, while a failed request stores nothing.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The SMS consent pop-up on the title, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentTest
{
	private GameServer server;
	private Player player;

	@Before
	public void startServer() throws Exception
	{
		// startServer also writes the server's port into the property the game reads, so its
		// requests reach this server.
		server = Host.startServer();
	}

	@After
	public void stop() throws Exception
	{
		player.stop();
		server.close();
	}

	/** A new start up to the title; returns the pop-up's state there. */
	private int startToTitle()
	{
		player = new Player();
		assertTrue(player.waitForState(MiniTrainCard.PROLOGUE, 15000));
		// This tap leaves the prologue.
		player.tap(760, 440);
		assertTrue(player.waitForState(MiniTrainCard.TITLE, 3000));
		return player.card.PopUpState;
	}

	/** Agrees on the title's pop-up and returns the answer it shows. */
	private int agree()
	{
		assertEquals(0, startToTitle());
		player.tap(300, 320);
		// Polls every 50 ms while the tap is not yet handled (0) or the request is in flight
		// (100), for at most 5 s. It returns the answer, or 100 on timeout.
		for(int waited = 0; (player.card.PopUpState == 0 || player.card.PopUpState == 100) && waited < 5000; waited += 50)
			player.waitFor(50);
		return player.card.PopUpState;
	}

	@Test
	public void agreeingIsStoredAndALaterStartAsksNoMore()
	{
		assertEquals(10, agree());
		// A tap in the centre closes the answer and sets -1.
		player.tap(400, 240);
		assertEquals(-1, player.card.PopUpState);
		assertTrue(SMSNetWork.checkedSMSAgree(player.activity));
		player.stop();
		assertEquals(-1, startToTitle());
	}

	@Test
	public void theServerAnswersAlreadyForANumberThatAgreedBefore()
	{
		assertEquals(10, agree());
		// Only the local flag is removed. The next start asks again, while the server still
		// remembers this number and answers 11.
		player.activity.deleteSharedPreferences(SMSNetWork.PREFS);
		player.stop();
		assertEquals(11, agree());
		assertTrue(SMSNetWork.checkedSMSAgree(player.activity));
	}

	@Test
	public void withoutTheServerTheConsentFailsAndIsNotStored() throws Exception
	{
		// Closed before the player starts, so the connection is refused and the game records -100.
		server.close();
		assertEquals(-100, agree());
		assertFalse(SMSNetWork.checkedSMSAgree(player.activity));
		player.tap(400, 240);
		assertEquals(-1, player.card.PopUpState);
	}
}
