/*
 * Plays story stages through playStage, which raises LASTSTAGE[0] before opening stage select so
 * that the chosen stage is unlocked. The tests then check what follows a clear, a switch turned
 * twice, a time over, the final stage, and a locked stage. Stage 1 clears with no input, while
 * stages 3 and 72 each need one rotate press.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Story mode: stage select, play, clear, time over and the ending. Stage 3 needs one rotate press to clear. */
public class StoryTest extends PlayingTest
{
	private void playStage(int lastStage, int stage)
	{
		player.toMenu();
		player.card.LASTSTAGE[0] = lastStage;
		player.menu(0);
		player.selectStage(stage);
		player.useDrum();
		player.startPlay();
		assertEquals(stage, MiniTrainCard.stage);
	}

	@Test
	public void aClearRaisesAndSavesTheLastStageAndTheNextStageStarts()
	{
		playStage(1, 1);
		assertTrue(player.waitForState(MiniTrainCard.CAL1, 30000));
		player.tap(400, 240);
		assertTrue(player.waitForState(MiniTrainCard.COUNT, 8000));
		assertEquals(2, MiniTrainCard.stage);
		assertEquals(2, player.card.LASTSTAGE[0]);
		// A new activity reads only saved data, so this shows that the clear was written out and
		// not only kept in memory.
		assertEquals(2, Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas.LASTSTAGE[0]);
	}

	@Test
	public void oneRotatePressTakesTheSwitchedRouteToTheStation()
	{
		playStage(3, 3);
		player.rotate();
		assertTrue(player.waitForState(MiniTrainCard.CAL1, 30000));
	}

	@Test
	public void aBlockedSwitchTurnsTheTrainBack()
	{
		playStage(3, 3);
		player.rotate();
		// Two presses, unlike the single press that clears stage 3, lead the train to a blocked
		// switch: isStepForward is true a second in and must turn false within 15 s.
		player.rotate();
		player.waitFor(1000);
		assertTrue(player.card.isStepForward);
		for(int waited = 0; player.card.isStepForward && waited < 15000; waited += 100)
			player.waitFor(100);
		assertFalse(player.card.isStepForward);
	}

	@Test
	public void timeOverLeadsToThePopUpThatContinuesTheStageOrQuits()
	{
		playStage(3, 3);
		player.runOutOfTime();
		assertTrue(player.waitForState(MiniTrainCard.CON1_POP, 8000));
		// In the CON1_POP pop-up, x 100 continues the stage through a new drum and countdown, and
		// x 700 quits to the menu.
		player.tap(100, 450);
		player.useDrum();
		player.startPlay();
		assertEquals(3, MiniTrainCard.stage);
		player.runOutOfTime();
		assertTrue(player.waitForState(MiniTrainCard.CON1_POP, 8000));
		player.tap(700, 450);
		assertTrue(player.waitForState(MiniTrainCard.MENU, 8000));
	}

	@Test
	public void clearingTheLastStageShowsTheEndingThenTheMenu()
	{
		playStage(72, 72);
		player.rotate();
		assertTrue(player.waitForState(MiniTrainCard.CAL1, 30000));
		player.tap(400, 240);
		assertTrue(player.waitForState(MiniTrainCard.ENDING, 8000));
		player.tap(400, 240);
		assertTrue(player.waitForState(MiniTrainCard.MENU, 3000));
	}

	@Test
	public void aLockedStageDoesNotStart()
	{
		player.toMenu();
		player.menu(0);
		player.selectStage(2);
		player.waitFor(1000);
		assertEquals(MiniTrainCard.STAGESELECT, MiniTrainCard.state);
		assertEquals(1, player.card.stageSelectMode);
	}
}
