/*
 * Checks Transrail on a hand-built map: one row of switches loaded by Loadmap, four presses, and
 * the private rail and train arrays read by reflection.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SwitchTest
{
	private static Object field(MiniTrainCard card, String name) throws Exception
	{
		Field field = MiniTrainCard.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(card);
	}

	@Test
	public void transrailCyclesEachSwitchTypeAndLeavesTheOneUnderATrain() throws Exception
	{
		MiniTrainCard card = Robolectric.buildActivity(MiniTrainActivity.class).setup().get().mainCanvas;
		for(int[] row : card.curmap)
			Arrays.fill(row, 0);
		// The second 7 sits at column 6, row 1, under train 0, so its kind must stay 6 through
		// every press.
		int[] types = {7, 8, 9, 10, 12, 7};
		for(int k = 0; k < types.length; k++)
			card.curmap[1][k + 1] = types[k];
		card.Loadmap();
		Rail[] rail = (Rail[])field(card, "rail");
		Train[] train = (Train[])field(card, "train");
		card.TRAIN_COUNT = 1;
		train[0].indx = 6;
		train[0].indy = 1;

		// Each row lists the kinds one type cycles through. After press p the kind is cycles[k][p
		// % length], so type 7 goes 3, 1, 6, 3.
		int[][] cycles = {{6, 3, 1}, {4, 5, 1}, {5, 6, 2}, {3, 4, 2}, {5, 6, 3, 4}};
		for(int press = 1; press <= 4; press++)
		{
			card.Transrail();
			for(int k = 0; k < cycles.length; k++)
				assertEquals("type " + types[k] + " after " + press, cycles[k][press % cycles[k].length], rail[k].kind);
			assertEquals(6, rail[5].kind);
		}
	}
}
