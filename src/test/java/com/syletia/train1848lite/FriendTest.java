/*
 * Installs five contacts before each test and drives FriendActivity directly or from the game's
 * menu entry 2. It checks that chosen rows come back as rivalName and rivalPhonenum, padded with
 * "" to four and saved for a new activity. It checks that a fifth check is refused with a dialog,
 * that unchecking moves later picks down, and that cancel finishes with RESULT_CANCELED.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Picking up to four friends from the phone's contacts, and the game keeping them as rivals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendTest
{
	private Player player;

	@After
	public void stop()
	{
		// Tests that build FriendActivity on its own never create a player.
		if(player != null)
			player.stop();
	}

	@Before
	public void contacts()
	{
		// Rows 0 to 4 are 가 to 마, with numbers 0101 to 0105, in this order; the assertions index
		// rows by it.
		Contacts.install(new String[] {"가", "0101"}, new String[] {"나", "0102"}, new String[] {"다", "0103"},
				new String[] {"라", "0104"}, new String[] {"마", "0105"});
	}

	private static void check(FriendActivity friends, int row)
	{
		ListView list = friends.listView;
		// Builds the row's view from the adapter and fires the item click with its position and
		// id, so the activity's listener toggles that row.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
	}

	@Test
	public void theFriendsChosenBecomeTheGamesRivalsAndAreSaved()
	{
		player = new Player();
		player.toMenu();
		player.menu(2);
		// This tap on the friends menu starts FriendActivity for a result.
		player.tap(502, 450);
		Intent started = shadowOf(player.activity).getNextStartedActivityForResult().intent;
		FriendActivity friends = Host.open(started, FriendActivity.class);
		check(friends, 1);
		check(friends, 3);
		friends.okButton.performClick();
		// OK asks for confirmation first, and yes finishes the activity.
		Host.answerDialog(true);
		assertTrue(friends.isFinishing());
		player.handBack(started, friends);

		// Rows 1 and 3 give 나 and 라, and the unused slots are "".
		assertArrayEquals(new String[] {"나", "라", "", ""}, player.card.rivalName);
		MiniTrainCard next = Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas;
		assertArrayEquals(new String[] {"나", "라", "", ""}, next.rivalName);
		assertArrayEquals(new String[] {"0102", "0104", "", ""}, next.rivalPhonenum);
	}

	@Test
	public void aFifthFriendIsRefusedAndUncheckingClosesTheGap()
	{
		FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
		for(int row = 0; row < 4; row++)
			check(friends, row);
		check(friends, 4);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(friends.listView.isItemChecked(4));
		assertEquals(4, friends.checkedCount);

		check(friends, 1);
		// Unchecking 나 moves 다 and 라 up, and the freed last slot is null inside the activity.
		assertArrayEquals(new String[] {"가", "다", "라", null}, friends.names);
		check(friends, 4);
		// Row 4 can now be checked and fills the end.
		assertArrayEquals(new String[] {"가", "다", "라", "마"}, friends.names);
		assertArrayEquals(new String[] {"0101", "0103", "0104", "0105"}, friends.numbers);
	}

	@Test
	public void cancelReturnsNothing()
	{
		FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
		check(friends, 0);
		friends.cancelButton.performClick();
		assertTrue(friends.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(friends).getResultCode());
	}
}
