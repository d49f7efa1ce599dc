/*
 * Reaches the drum screen through menu entry 0 and stage 1. It checks spending a drum, the timed
 * recharge at zero, and buying through the Dungeons activity, whose result Host hands back. Counts
 * are also read from a newly built MiniTrainActivity to show they were saved, not only held in
 * memory.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The drum screen before each play: using, recharging and buying drums through the billing stand-in. */
public class DrumTest extends PlayingTest
{
	private void toDrums()
	{
		player.toMenu();
		player.menu(0);
		player.selectStage(1);
		assertTrue(player.waitForState(MiniTrainCard.DRUMUSE, 8000));
	}

	/** Buy, the product's row (0: 20, 1: 50, 2: 99), then yes twice; returns the billing stand-in the game started. */
	private Dungeons buy(int row)
	{
		// The taps are: Buy, then the product row (y = 195 + 51 × row, so 195, 246 or 297), then
		// the confirm button at (295, 330) twice.
		player.tap(617, 199);
		player.tap(637, 195 + row * 51);
		player.tap(295, 330);
		player.tap(295, 330);
		// The starting intent is kept because handBack must match the result to the request it
		// answers.
		Intent started = shadowOf(player.activity).getNextStartedActivityForResult().intent;
		return Host.open(started, Dungeons.class);
	}

	@Test
	public void usingADrumSpendsAndSavesItAndStartsTheCountdown()
	{
		toDrums();
		assertEquals(5, player.card.drum_count);
		player.tap(487, 261);
		assertEquals(MiniTrainCard.COUNT, MiniTrainCard.state);
		assertEquals(4, player.card.drum_count);
		// A second activity loads the saved count, which proves the spend was written.
		assertEquals(4, Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas.drum_count);
	}

	@Test
	public void withNoDrumThereIsNoPlayAndOneComesBackOnlyAfterItsTime()
	{
		toDrums();
		// Set directly, so the game's thread only notices it on later frames; hence the 300 ms
		// wait.
		player.card.drum_count = 0;
		player.waitFor(300);
		assertTrue(player.card.autoChargeFlag);
		// The recharge deadline lies more than nine minutes ahead, and its minutes:seconds text
		// starts at 9.
		assertTrue(player.card.autoChargeRest > System.currentTimeMillis() + 9 * 60 * 1000);
		assertTrue(player.card.strChargeRest, player.card.strChargeRest.startsWith("9:"));
		player.tap(487, 261);
		assertEquals(MiniTrainCard.DRUMUSE, MiniTrainCard.state);
		assertEquals(0, player.card.drum_count);

		// Moving the deadline into the past lets the next frames add one drum and clear the flag.
		player.card.autoChargeRest = System.currentTimeMillis() - 1;
		player.waitFor(300);
		assertEquals(1, player.card.drum_count);
		assertFalse(player.card.autoChargeFlag);
	}

	@Test
	public void theBillingStandInAnswersUnpaidAndTheDrumPageComesBack()
	{
		toDrums();
		Dungeons billing = buy(0);
		// Row 0 is passed to billing as PRODUCT 20.
		assertEquals(20, billing.getIntent().getIntExtra("PRODUCT", 0));
		// Without answerPaid, the billing activity finishes unpaid by itself.
		assertTrue(billing.isFinishing());
		player.handBack(billing.getIntent(), billing);
		assertEquals(0, player.card.drumuse_page);
		assertEquals(5, player.card.drum_count);
	}

	@Test
	public void aPaidAnswerAddsTheProductAndOnlyNinetyNineChargesWithoutLimit()
	{
		toDrums();
		Dungeons billing = buy(0);
		billing.answerPaid();
		player.handBack(billing.getIntent(), billing);
		// 5 + 20 = 25. Page 3 shows the purchase, and tapping it only returns to the drum screen.
		assertEquals(25, player.card.drum_count);
		assertFalse(player.card.unlimitChargeFlag);
		assertEquals(3, player.card.drumuse_page);
		player.tap(400, 240);
		assertEquals(MiniTrainCard.DRUMUSE, MiniTrainCard.state);

		billing = buy(2);
		billing.answerPaid();
		player.handBack(billing.getIntent(), billing);
		// 25 + 99 = 124. After this purchase, the same tap goes on to the countdown instead.
		assertEquals(124, player.card.drum_count);
		assertTrue(player.card.unlimitChargeFlag);
		player.tap(400, 240);
		assertEquals(MiniTrainCard.COUNT, MiniTrainCard.state);
		MiniTrainCard next = Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas;
		assertEquals(124, next.drum_count);
		assertTrue(next.unlimitChargeFlag);
	}
}
