/*
 * Checks the exit dialog that the Back key opens on the menu. No keeps the game's thread running
 * on the menu. Yes clears isRunningThread and sets isExit, after which the thread ends.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends PlayingTest
{
	@Test
	public void theBackKeysDialogGoesOnAfterNoAndStopsTheLoopAfterYes() throws Exception
	{
		player.toMenu();
		player.key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(player.activity.getString(R.string.alert_exit_msg), shadowOf(dialog).getMessage().toString());
		Host.answerDialog(false);
		// Several frames run before the check, so a loop that had stopped would show.
		player.waitFor(300);
		assertTrue(player.card.isRunningThread);
		assertEquals(MiniTrainCard.MENU, MiniTrainCard.state);

		player.key(KeyEvent.KEYCODE_BACK);
		// The loop is held before its next frame, so that the exit it would do is not done to the test's JVM.
		player.pause();
		Host.answerDialog(true);
		assertFalse(player.card.isRunningThread);
		assertTrue(player.card.isExit);
		// Cleared while the thread is held. Once resumed, isRunningThread is already false, so the
		// loop ends, and join waits up to 3 s for that.
		player.card.isExit = false;
		player.resume();
		player.card.mainThread.join(3000);
		assertFalse(player.card.mainThread.isAlive());
	}
}
