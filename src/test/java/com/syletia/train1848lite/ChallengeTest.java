/*
 * Drives the ranking challenge through Player from menu entry 1. It checks that a cleared round
 * moves the static stage counter on and records its points. It checks that the game-over pop-up's
 * taps show the board, retry from stage 1 and return to the menu. It also checks that the pop-up
 * for the late stages answers a tap.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ranking challenge: match stages in a row, points per rank, the result pop-up. Stage 3 needs a rotate press. */
public class ChallengeTest extends PlayingTest
{
	/**
	 * A drum has to be spent before play starts. stage is static, so it is checked to confirm the
	 * run really begins at 1.
	 */
	private void startChallenge()
	{
		player.toMenu();
		player.menu(1);
		player.useDrum();
		player.startPlay();
		assertEquals(1, MiniTrainCard.stage);
	}

	@Test
	public void aRoundAdvancesTheStageAndAddsItsPoints()
	{
		startChallenge();
		assertTrue(player.waitForState(MiniTrainCard.COUNT, 30000));
		assertEquals(2, MiniTrainCard.stage);
		int[] now = player.card.NOWRANKMODETABLE;
		assertEquals(1, now[player.card.nowRank]);
		// Points are the rank times 20, kept at index 0. For example, nowRank 2 gives now[2] = 1
		// and now[0] = 40.
		assertEquals(player.card.nowRank * 20, now[0]);
		assertEquals(now[0], player.card.RANKMODETABLE[0]);
	}

	@Test
	public void theGameOverPopUpShowsTheBoardTriesAgainAndExits()
	{
		startChallenge();
		player.startPlay();
		assertEquals(2, MiniTrainCard.stage);
		player.runOutOfTime();
		assertTrue(player.waitForState(MiniTrainCard.CON1_POP, 8000));
		// The pop-up's buttons are told apart only by x at y 450: 400 shows the board, 80 comes
		// back, 100 retries, 700 goes to the menu.
		player.tap(400, 450);
		assertEquals(MiniTrainCard.RANK, MiniTrainCard.state);
		player.tap(80, 450);
		assertEquals(MiniTrainCard.CON1_POP, MiniTrainCard.state);
		player.tap(100, 450);
		player.useDrum();
		player.startPlay();
		assertEquals(1, MiniTrainCard.stage);
		assertEquals(0, player.card.NOWRANKMODETABLE[0]);
		player.runOutOfTime();
		assertTrue(player.waitForState(MiniTrainCard.CON1_POP, 8000));
		player.tap(700, 450);
		assertTrue(player.waitForState(MiniTrainCard.MENU, 8000));
	}

	@Test
	public void theLastStagesPopUpAnswersATouch()
	{
		startChallenge();
		// stage is static, so writing 36 while the round runs jumps ahead to the late-stage
		// pop-up.
		MiniTrainCard.stage = 36;
		assertTrue(player.waitForState(MiniTrainCard.CON1_POP, 30000));
		player.tap(700, 450);
		assertTrue(player.waitForState(MiniTrainCard.MENU, 8000));
	}
}
