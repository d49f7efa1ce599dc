/*
 * Acts as the SurfaceHolder of the activity's MiniTrainCard. The game thread draws each frame into
 * a private bitmap through lockCanvas and copies it to screen in unlockCanvasAndPost. Callers run
 * on another thread, so waitFor advances Robolectric's main looper in real time while the game
 * thread runs freely. pause and resume hold that thread inside lockCanvas, and the waiting flag
 * reports that it has actually stopped there. Touches go straight to the card, while keys and
 * dialog answers go through the activity and dialogs.
 */
package com.syletia.train1848lite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of the phone the game runs on, for the start (GameHost) and the tests: builds
 * MiniTrainActivity on the 800x480 display, gives its MiniTrainCard a surface that draws into a
 * bitmap, lets the game's own thread run, and passes on touches, keys and dialog answers. The
 * game itself is not driven from here: its thread handles one press per frame.
 */
class Host implements SurfaceHolder
{
	final MiniTrainActivity activity;
	final MiniTrainCard card;
	/** The last frame the game posted. */
	final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	/**
	 * Drawn into without a lock. Only the copy into screen is guarded, so saveScreen never sees a
	 * half-copied frame.
	 */
	private final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	/**
	 * paused is set by the caller's thread and waiting by the game thread, both under this
	 * object's monitor.
	 */
	private boolean paused, waiting;

	Host()
	{
		// Granted before the activity is built, so the permissions hold from its first check.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CONTACTS);
		// Every media source reports a 300 ms duration, so the game's players can prepare and
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		// Each new Host resets the number. A script's phone line therefore has to come after a
		// restart to take effect.
		setPhoneNumber("01012345678");
		activity = Robolectric.buildActivity(MiniTrainActivity.class).setup().get();
		card = activity.mainCanvas;
		card.requestFocus();
		// Assigned before the surface callbacks, so the card already holds this holder when they
		// run.
		card.surfaceHolder = this;
		card.surfaceCreated(this);
		card.surfaceChanged(this, PixelFormat.RGBA_8888, 800, 480);
	}

	/** Starts the stand-in server on a free loopback port and points the game's setting at it. */
	static GameServer startServer() throws IOException
	{
		GameServer server = new GameServer(0);
		server.start();
		// Written into the property that SMSNetWork.request reads on every call.
		System.setProperty(SMSNetWork.SERVER_PORT, String.valueOf(server.getPort()));
		return server;
	}

	/** The phone's own number, as the phone's line reports it. */
	static void setPhoneNumber(String number)
	{
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number(number);
	}

	/**
	 * Lets the game run for about ms milliseconds, while the main looper's clock follows the real
	 * one and runs what is posted to it.
	 */
	void waitFor(long ms)
	{
		// done is the time already given to the looper, and each pass idles only the real time
		// since. For example, wake-ups at 11 and 23 ms idle 11 and then 12.
		long start = System.nanoTime(), done = 0;
		while(done < ms)
		{
			sleep(10);
			long now = (System.nanoTime() - start) / 1000000;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - done));
			done = now;
		}
	}

	/** Waits, at most timeoutMs, until the game's state is the one given. */
	boolean waitForState(int state, long timeoutMs)
	{
		// Polls in 20 ms steps, and the final check counts a state reached right at the timeout.
		for(long waited = 0; MiniTrainCard.state != state && waited < timeoutMs; waited += 20)
			waitFor(20);
		return MiniTrainCard.state == state;
	}

	/** A finger's tap: pressed for a few frames, then lifted. */
	void tap(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Held 300 ms, so the game loop, which handles one press per frame, sees the finger down
		// on some frame.
		waitFor(300);
		touch(MotionEvent.ACTION_UP, x, y);
		waitFor(150);
	}

	private void touch(int action, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		card.onTouchEvent(event);
		event.recycle();
	}

	/** A key pressed and released, as the phone dispatches it; the release goes to a dialog the press opened. */
	void key(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		waitFor(50);
		// The press may have opened a dialog; if so, the release goes to it rather than the
		// activity behind.
		Dialog dialog = ShadowDialog.getLatestDialog();
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
		if(dialog != null && dialog.isShowing())
			dialog.dispatchKeyEvent(up);
		else
			activity.dispatchKeyEvent(up);
		waitFor(150);
	}

	/** Answers the dialog on screen with its yes (positive) or no (negative) button. */
	static void answerDialog(boolean yes)
	{
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle() runs the work the click posted before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity the game started for a result, as the phone would. */
	static <T extends Activity> T open(Intent intent, Class<T> type)
	{
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands a finished activity's result back to the game, as the phone does. */
	void handBack(Intent started, Activity finished)
	{
		// The result is matched to the intent that started the finished activity.
		shadowOf(activity).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		waitFor(50);
	}

	void saveScreen(String path) throws IOException
	{
		try(FileOutputStream out = new FileOutputStream(path))
		{
			// Uses the same lock as unlockCanvasAndPost.
			synchronized(screen)
			{
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Holds the game's thread before its next frame, until resume(). */
	void pause()
	{
		synchronized(this)
		{
			paused = true;
			// Timed 20 ms waits recheck until the game thread sets waiting in lockCanvas. An
			// interrupt returns with paused still set.
			while(!waiting)
			{
				try
				{
					wait(20);
				}
				catch(InterruptedException e)
				{
					return;
				}
			}
		}
	}

	synchronized void resume()
	{
		paused = false;
		notifyAll();
	}

	/** Stops the game's loop the way the system does when the surface goes away. */
	void stop()
	{
		// Resumes first, so a held game thread can leave lockCanvas before the surface goes away.
		resume();
		card.surfaceDestroyed(this);
	}

	private static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException e)
		{
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public Canvas lockCanvas()
	{
		synchronized(this)
		{
			while(paused)
			{
				// Setting waiting and notifying lets pause() return. The wait then has no timeout
				// and lasts until resume's notifyAll.
				waiting = true;
				notifyAll();
				try
				{
					wait();
				}
				catch(InterruptedException e)
				{
					break;
				}
			}
			// Cleared on release, so a later pause waits for the next frame.
			waiting = false;
		}
		// Each frame's canvas draws over the same bitmap, so earlier pixels stay unless the game
		// clears them.
		return new Canvas(frame);
	}

	@Override
	public Canvas lockCanvas(Rect dirty)
	{
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas)
	{
		synchronized(screen)
		{
			// Copies the whole frame under the screen lock that saveScreen also takes.
			new Canvas(screen).drawBitmap(frame, 0, 0, null);
		}
	}

	@Override
	public void addCallback(Callback callback)
	{
	}

	@Override
	public void removeCallback(Callback callback)
	{
	}

	@Override
	public boolean isCreating()
	{
		return false;
	}

	@Override
	public void setType(int type)
	{
	}

	@Override
	public void setFixedSize(int width, int height)
	{
	}

	@Override
	public void setSizeFromLayout()
	{
	}

	@Override
	public void setFormat(int format)
	{
	}

	@Override
	public void setKeepScreenOn(boolean screenOn)
	{
	}

	@Override
	public Rect getSurfaceFrame()
	{
		// Fixed at 800x480, the size of both bitmaps.
		return new Rect(0, 0, 800, 480);
	}

	@Override
	public Surface getSurface()
	{
		return null;
	}
}
