/*
 * Player uses Host's taps, key presses and waits to walk the game from its first screen to the
 * menu and through a story stage into play. Every wait is asserted true, so a screen that does not
 * come in time fails the calling test. Coordinates match the 800 by 480 layout the tests
 * configure.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertTrue;

/** Plays through the game's screens for the tests, touching where each screen draws its controls. */
class Player extends Host
{
	/** From the start to the main menu: skips the prologue, closes the SMS pop-up, touches the title. */
	Player toMenu()
	{
		assertTrue(waitForState(MiniTrainCard.PROLOGUE, 15000));
		tap(760, 440);
		assertTrue(waitForState(MiniTrainCard.TITLE, 3000));
		if(card.PopUpState != -1)
			tap(500, 320);
		tap(400, 240);
		assertTrue(waitForState(MiniTrainCard.MENU, 5000));
		return this;
	}

	/** Picks a main-menu row: 0 story, 1 ranking challenge, 2 ranking board, 3 more games. */
	void menu(int row)
	{
		// A first tap on a row that is not selected only highlights it and the second selects it,
		// so an already highlighted row needs one tap.
		if(MiniTrainCard.selectMenu != row)
			tap(550, row * 102 + 75);
		tap(550, row * 102 + 75);
	}

	/** On the story's stage select: the card holding the stage, then the stage in its grid. */
	void selectStage(int stage)
	{
		assertTrue(waitForState(MiniTrainCard.STAGESELECT, 5000));
		// Twelve stages per card and two cards per view: stage 14 gives page 1, so the view
		// starting at page 0 is kept, the right card at x 550 is tapped, then grid cell x 320, y
		// 130.
		int page = (stage - 1) / 12;
		while(card.stagePage != page - page % 2)
			tap(734, 249);
		tap(page % 2 == 0 ? 250 : 550, 240);
		tap(220 + (stage - 1) % 4 * 100, 130 + (stage - 1) % 12 / 4 * 100);
	}

	/** On the drum screen: uses a drum. */
	void useDrum()
	{
		assertTrue(waitForState(MiniTrainCard.DRUMUSE, 8000));
		tap(487, 261);
	}

	/** Touches through the countdown and the stage's help until the train runs. */
	void startPlay()
	{
		assertTrue(waitForState(MiniTrainCard.COUNT, 8000));
		for(int taps = 0; MiniTrainCard.state != MiniTrainCard.PLAY && taps < 5; taps++)
			tap(400, 240);
		assertTrue(waitForState(MiniTrainCard.PLAY, 1000));
	}

	/** The right button: turns every switch no train stands on. */
	void rotate()
	{
		tap(750, 420);
	}

	/** Lets the stage's time run out at once: the clock's next ticks end it. */
	void runOutOfTime()
	{
		MiniTrainCard.clock = 2;
	}
}
