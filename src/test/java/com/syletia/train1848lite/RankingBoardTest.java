/*
 * Tests the ranking board against a GameServer started before and closed after each test: a full
 * submit round trip, a submit with no server listening, and sharing, which needs an app that
 * resolves the intent. toBoard opens the board from the menu on page 0, and submit walks pages 0
 * and 1, then waits for the answer.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The ranking board: submitting to the stand-in server, its errors, and sharing. */
public class RankingBoardTest extends PlayingTest
{
	private GameServer server;

	@Before
	public void startServer() throws Exception
	{
		server = Host.startServer();
	}

	@After
	public void stopServer() throws Exception
	{
		server.close();
	}

	private void toBoard()
	{
		player.toMenu();
		player.menu(2);
		assertEquals(MiniTrainCard.RANK, MiniTrainCard.state);
		assertEquals(0, player.card.rankPage);
	}

	/** Page 0's submit, then yes on page 1. */
	private void submit()
	{
		player.tap(294, 450);
		assertEquals(1, player.card.rankPage);
		player.tap(295, 330);
		// Polls every 50 ms for up to 5 s while page 1 still shows and PopUpState is 0 or more, so
		// it stops once the page moves on or PopUpState turns negative, as the failed submit's
		// -100 does.
		for(int waited = 0; player.card.rankPage == 1 && player.card.PopUpState >= 0 && waited < 5000; waited += 50)
			player.waitFor(50);
	}

	@Test
	public void aSubmittedRecordComesBackInTheTableWithTheRivalsThatSubmitted() throws Exception
	{
		toBoard();
		// A friend's phone submits first, through the same client.
		Host.setPhoneNumber("01022223333");
		// These six ints are what GameServer stores as the record: points first, then the five
		// counts it sends back and that land in tempRankScore1 to tempRankScore5.
		System.arraycopy(new int[] {300, 0, 0, 5, 0, 10}, 0, player.card.RANKMODETABLE, 0, 6);
		// Calling run() on this thread stores the friend's record before the player's own submit
		// starts.
		new WNetwork(player.activity, player.card, 3).run();
		Host.setPhoneNumber("01012345678");
		player.card.setRivalInfo(0, "철수", "01022223333");
		player.card.setRivalInfo(1, "영희", "01099998888");
		System.arraycopy(new int[] {400, 1, 2, 3, 4, 5}, 0, player.card.RANKMODETABLE, 0, 6);
		submit();
		assertEquals(2, player.card.rankPage);
		// Only 01022223333 has a stored record, so 01099998888 is left out. The board is ordered
		// by points, 400 before 300, and the unused rows stay empty or zero.
		assertArrayEquals(new String[] {"01012345678", "01022223333", "", "", "", "", "", "", "", ""}, player.card.tempRankPhonenum);
		assertArrayEquals(new int[] {1, 2, 0, 0, 0, 0, 0, 0, 0, 0}, player.card.tempRanking);
		assertArrayEquals(new int[] {400, 300, 0, 0, 0, 0, 0, 0, 0, 0}, player.card.tempRankScore);
		assertEquals(1, player.card.tempRankScore1[0]);
		assertEquals(5, player.card.tempRankScore5[0]);
		assertEquals(10, player.card.tempRankScore5[1]);
	}

	@Test
	public void aFailedSubmitShowsItsCodeAndATouchReturnsToTheFirstPage() throws Exception
	{
		server.close();
		toBoard();
		submit();
		assertEquals(1, player.card.rankPage);
		assertEquals(-100, player.card.PopUpState);
		player.tap(400, 240);
		assertEquals(0, player.card.rankPage);
	}

	@Test
	public void shareSendsTheLinkOnlyWhenAnAppTakesIt()
	{
		toBoard();
		player.tap(715, 450);
		assertNull(shadowOf(player.activity).getNextStartedActivity());

		ComponentName app = new ComponentName("com.example.share", "com.example.share.ShareActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		shadowOf(player.activity.getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(player.activity.getPackageManager()).addIntentFilterForActivity(app, filter);
		player.tap(715, 450);
		Intent share = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		assertEquals("kakaolink", share.getData().getScheme());
		assertTrue(share.getDataString().contains("com.syletia.train1848lite"));
	}
}
