/*
 * Plays one raw sound resource at a time through a single MediaPlayer. Play stops and releases any
 * current player, creates a new one, starts it, applies the stored volume and records whether it
 * should loop. The completion listener restarts playback while isLoop is set, so StopSound
 * clearing isLoop ends a loop.
 */
package com.syletia.train1848lite;

import android.content.Context;
import android.media.MediaPlayer;

public class PSound {

	public boolean isLoop;
	public boolean isPlay;
	
	int MAXVOLUME;
	private int RealVol;
	MediaPlayer mediaPlayer=null;
	
	public int isSoundOn;
	
	private String FileName;
	int nowSoundNum;
	
	Context context;
	
	public PSound(Context con)
	{
		context=con;
		
		isLoop=false;
		isPlay=false;
		
		RealVol=100;
		MAXVOLUME=100;
		
		nowSoundNum=-1;
	}
	
	
	public void Play(int res, boolean loop)
	{
		StopSound();
		mediaPlayer = MediaPlayer.create(context, res);
		if(mediaPlayer!=null)
		{
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					isPlay = false;
					// Looping is done by restarting on completion instead of with
					// MediaPlayer.setLooping, so isLoop is read each time the track ends.
					if(isLoop){
						isPlay = true;
						mp.start();
					}
				}
			});
			
			if(isPlay==false)
			{
				if(mediaPlayer!=null)
				{
					isPlay = true;
					mediaPlayer.start();
				}
				
				if(mediaPlayer!=null)
				{
					float fTmp=RealVol/100.0f;
					mediaPlayer.setVolume(fTmp,fTmp);
				}
				// isLoop is set after start, which is fine because the completion listener reads
				// it only when the track ends.
				isLoop=loop;
			}							
		}
	}
	
	public void StopSound()
	{
		isLoop=false;
		if(mediaPlayer!=null)
		{
			isPlay = false;
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void Pause()
	{
		if(mediaPlayer != null)
		{
			mediaPlayer.pause();
		}
	}
	
	public void Resume()
	{
		if(mediaPlayer != null)
		{
			mediaPlayer.start();
		}
	}
	
	public void setVolume(int vol)
	{
		// vol is a step from 0 to 5 scaled to 0-100 with integer math, e.g. 3 gives 20*3 = 60,
		// which is applied as 0.6f.
		RealVol = MAXVOLUME/5*vol;
		if(mediaPlayer!=null)
		{
			float fTmp=RealVol/100.0f;
			mediaPlayer.setVolume(fTmp,fTmp);
			
		}
	}
}
