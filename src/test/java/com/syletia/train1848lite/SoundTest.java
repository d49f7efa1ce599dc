/*
 * Checks PSound both as the game uses it and on its own. The first test follows the title music
 * from the prologue to the first menu tap. The second gives every media source a length of 300 ms
 * and drives PSound directly, idling the main looper so that players can reach their end.
 */
package com.syletia.train1848lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest
{
	@Test
	public void theTitleMusicLoopsAtLevelTwoAndAMenuEffectStopsIt()
	{
		Player player = new Player();
		try
		{
			assertTrue(player.waitForState(MiniTrainCard.PROLOGUE, 15000));
			MediaPlayer music = player.card.Psnd.mediaPlayer;
			assertEquals(0.6f, shadowOf(music).getLeftVolume(), 0.001f);
			player.waitFor(1000);
			assertTrue(music.isPlaying());
			assertTrue(player.card.Psnd.isLoop);

			player.tap(760, 440);
			assertTrue(player.waitForState(MiniTrainCard.TITLE, 3000));
			player.tap(500, 320);
			player.tap(400, 240);
			assertTrue(player.waitForState(MiniTrainCard.MENU, 5000));
			// y 177 is row 1's centre, 102 + 75. The effect this tap plays replaces the music's
			// player, and the old player must then be in the END state, released.
			player.tap(550, 177);
			MediaPlayer effect = player.card.Psnd.mediaPlayer;
			assertNotSame(music, effect);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
			assertFalse(player.card.Psnd.isLoop);
		}
		finally
		{
			player.stop();
		}
	}

	@Test
	public void pSoundLoopsByRestartingAndReleasesEachPlayerItReplaces()
	{
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		PSound sound = new PSound(RuntimeEnvironment.getApplication());
		sound.Play(R.raw.title_ogg, true);
		MediaPlayer music = sound.mediaPlayer;
		// A second of looper time is well past the 300 ms source, so the music still playing shows
		// it was restarted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(music.isPlaying());

		sound.StopSound();
		assertNull(sound.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());

		sound.Play(R.raw.clear_ogg, false);
		MediaPlayer effect = sound.mediaPlayer;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// The same second ends a non-looping effect: it stops, and isPlay turns false without any
		// call to StopSound.
		assertFalse(effect.isPlaying());
		assertFalse(sound.isPlay);

		sound.Play(R.raw.select_ogg, false);
		// Playing again releases the previous player even when it had already finished.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(effect).getState());
	}
}
