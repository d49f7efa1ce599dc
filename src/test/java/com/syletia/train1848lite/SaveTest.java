/*
 * Checks that SaveGameData writes every persisted field of MiniTrainCard, so that a newly built
 * activity reads it all back: stages, ranking tables, drum count, charge flags and rival slots.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SaveTest
{
	private static MiniTrainCard start()
	{
		// Each call builds and starts a new MiniTrainActivity, so its card holds whatever was last
		// saved.
		return Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas;
	}

	@Test
	public void aNewStartReadsBackEverySavedField()
	{
		MiniTrainCard card = start();
		card.LASTSTAGE[0] = 7;
		card.LASTSTAGE[1] = 3;
		card.RANKTABLE[5] = 4;
		card.RANKTABLE[144] = 2;
		System.arraycopy(new int[] {120, 1, 2, 0, 0, 3}, 0, card.RANKMODETABLE, 0, 6);
		card.drum_count = 17;
		card.autoChargeFlag = true;
		// A value beyond int range, so it only comes back intact if all 64 bits are saved.
		card.autoChargeRest = 1234567890123L;
		card.unlimitChargeFlag = true;
		card.setRivalInfo(0, "가나", "0101");
		card.setRivalInfo(3, "라", "0104");
		card.SaveGameData();

		MiniTrainCard next = start();
		assertArrayEquals(new int[] {7, 3}, next.LASTSTAGE);
		assertArrayEquals(card.RANKTABLE, next.RANKTABLE);
		assertArrayEquals(new int[] {120, 1, 2, 0, 0, 3}, next.RANKMODETABLE);
		assertEquals(17, next.drum_count);
		assertTrue(next.autoChargeFlag);
		assertEquals(1234567890123L, next.autoChargeRest);
		assertTrue(next.unlimitChargeFlag);
		// Slots 1 and 2 were never set and come back as empty strings.
		assertArrayEquals(new String[] {"가나", "", "", "라"}, next.rivalName);
		assertArrayEquals(new String[] {"0101", "", "", "0104"}, next.rivalPhonenum);
	}
}
