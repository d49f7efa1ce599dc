package com.syletia.train1848lite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	static int i;

	static int GameSpeed = 50;	//ゲーム速度調整用

	static int state=0;//GameState

	static int nowtime = 0;

	static int vib = 0;

	//タッチパネル用
	public static int TouchState, TouchBuffX, TouchBuffY, TouchPushX, TouchPushY;

	PSound Psnd;
	
	protected Context context;

	protected SurfaceHolder surfaceHolder;
	
	protected Canvas canvas;

	protected int SCREEN_WIDTH, SCREEN_HEIGHT;
	
	Thread mainThread;
	
	boolean isRunningThread;
	
	boolean isExit;

	long cpuIdleBase;
	long cpuIdle;
	long lastProcessedTime;

	Paint ptnText;

    boolean isGradeView;

	int current_speed;
	int pro_speed;

    int PopUpState;
    int PopUpCursor;
    int[] RANKTABLE;
	int[] RANKMODETABLE;
	int[] LASTSTAGE;
    
    int drum_count;
    
    boolean DataEnabled;

    int aKey;
			
    /**
     * Writes the save file. The byte layout must stay in step with LoadGameData field for field,
     * because the file carries no tags or version. Adding, removing or reordering a write shifts
     * every field read after it.
     */
    public void SaveGameData()
    {
		try
		{
	    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    	DataOutputStream dos = new DataOutputStream(bos);
	    	
	    	int i;

	    	for(i=0;i<LASTSTAGE.length;i++)
	    	{
	    		dos.writeInt(LASTSTAGE[i]);
	    	}
	    	
	    	for(i=0;i<RANKTABLE.length;i++){
	    		dos.writeInt(RANKTABLE[i]);
	    	}

	    	for(i=0;i<RANKMODETABLE.length;i++)
	    	{
	    		dos.writeInt(RANKMODETABLE[i]);
	    	}
	    	
	    	// Two blocks of zeros, each as long as RANKMODETABLE, hold space in the layout.
	    	// LoadGameData reads them and throws them away.
	    	for(i=0;i<RANKMODETABLE.length;i++)
	    	{
	    		dos.writeInt(0);
	    	}
	    	
	    	for(i=0;i<RANKMODETABLE.length;i++)
	    	{
	    		dos.writeInt(0);
	    	}
	    	
	    	dos.writeInt(drum_count);

	    	dos.writeBoolean(autoChargeFlag);
	    	dos.writeLong(autoChargeRest);
	    	dos.writeBoolean(unlimitChargeFlag);

	    	{
	    		// Fixed 49 bytes of padding. The load side skips the same count, so both sizes
	    		// must change together.
	    		final byte[] tempBytes = new byte[49];
	    		dos.write(tempBytes);
	    	}
	    	
	    	for(i=0;i<rivalName.length;i++)
	    	{
	    		// Each string is stored as an int byte count followed by its bytes in the platform
	    		// default charset. LoadGameData rebuilds it with the same default charset.
	    		byte[] tempBytes = rivalName[i].getBytes();
	    		final int length = tempBytes.length;
	    		dos.writeInt(length);
	    		dos.write(tempBytes);
	    	}
	    	
	    	for(i=0;i<rivalPhonenum.length;i++)
	    	{
	    		byte[] tempBytes = rivalPhonenum[i].getBytes();
	    		final int length = tempBytes.length;
	    		dos.writeInt(length);
	    		dos.write(tempBytes);
	    	}

	    	byte[] data = bos.toByteArray();
	    	bos.close();

	    	File file = context.getFileStreamPath("MTGame.sav");
	    	FileOutputStream fos = new FileOutputStream(file);
	    	fos.write(data, 0, data.length);
	    	fos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("SaveGameDataException = " + e);
		}

		// Set whether or not the write above succeeded.
		DataEnabled = true;
    }
    
    /**
     * Reads the save file in the same order SaveGameData writes it. If the file is missing or
     * empty, DataEnabled becomes false and the tables keep their current values. If an exception
     * is thrown partway, the fields already read stay updated and DataEnabled is left as it was.
     */
    public void LoadGameData()
    {
    	try
    	{
    		File file = context.getFileStreamPath("MTGame.sav");
    		int fileLength = (int)file.length();

        	if(fileLength > 0){
        		byte[] data = new byte[fileLength];

        		FileInputStream fis = new FileInputStream(file);
        		fis.read(data, 0, data.length);
        		fis.close();

        		ByteArrayInputStream bis = new ByteArrayInputStream(data);
    	    	DataInputStream dis = new DataInputStream(bis);
    	    	int i;

    	    	for(i=0;i<LASTSTAGE.length;i++)
    	    	{
    	    		LASTSTAGE[i]  = dis.readInt();
    	    	}
    	    	
    	    	for(i=0;i<RANKTABLE.length;i++){
    	    		RANKTABLE[i]  = dis.readInt();
    	    	}

    	    	for(i=0;i<RANKMODETABLE.length;i++)
    	    	{
    	    		RANKMODETABLE[i] = dis.readInt();
    	    	}
    	    	
    	    	for(i=0;i<RANKMODETABLE.length;i++)
    	    	{
    	    		dis.readInt();
    	    	}
    	    	
    	    	for(i=0;i<RANKMODETABLE.length;i++)
    	    	{
    	    		dis.readInt();
    	    	}

    	    	drum_count	 				= dis.readInt();

    	    	autoChargeFlag				= dis.readBoolean();
    	    	autoChargeRest				= dis.readLong();
    	    	unlimitChargeFlag 			= dis.readBoolean();

    	    	{
    	    		final byte[] tempBytes = new byte[49];
    		    	dis.read(tempBytes);
    	    	}

    	    	for(i=0;i<rivalName.length;i++)
    	    	{
    	    		int length = dis.readInt();
    	    		byte[] tempBytes = new byte[length];
    	    		dis.read(tempBytes);
    	    		rivalName[i] = new String(tempBytes);
    	    	}
    	    	
    	    	for(i=0;i<rivalPhonenum.length;i++)
    	    	{
    	    		int length = dis.readInt();
    	    		byte[] tempBytes = new byte[length];
    	    		dis.read(tempBytes);
    	    		rivalPhonenum[i] = new String(tempBytes);
    	    	}
    	    	
    	    	DataEnabled = true;
    	    	bis.close();
        	}else{
        		DataEnabled = false;
        	}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		System.out.println("LoadGameDataException = " + e);
    	}
    }

    /********************************************************************
	*自動改行string表示
	*@param g
	*@param str
	*@param x
	*@param y
	*@param w
	*@param h
	*@return 最終行のy座標
	********************************************************************/
    public int DrawAutoNewLineString(Canvas g, String str, int x, int y, int w, int h)
    {
        int i;
        int y_pos = -1;
        int x_ofs = 0;

        String strStringList[] = new String[50];
        int iStringListCnt = 0;
        String tmp;
        
        int str_ofs = 0;
        int str_length = str.length();
        final int fontHeightSpace = 25;

        for(i=0;i<strStringList.length;i++)
        {
            strStringList[i] = "";
        }
               
        while(str_ofs < str_length)
        {
            tmp = str.substring(str_ofs, str_ofs + 1);
            str_ofs++;

            // "$" and "\n" both force a new line. Otherwise a line wraps once its measured width
            // reaches w-24.
            if(tmp.equals("$"))
            {
                x_ofs = 0;
                iStringListCnt++;
            }
            else if(tmp.equals("\n"))
            {
                x_ofs = 0;
                iStringListCnt++;
            }
            else
            {
                if(x_ofs >= (w - 24) )
                {
                    x_ofs = 0;
                    iStringListCnt++;
                }

                // At most 50 lines are kept. Characters past that are dropped.
                if(iStringListCnt < strStringList.length)
                {
                    strStringList[iStringListCnt] += tmp;
                    
                    x_ofs += ptnText.measureText(tmp);
                }
            }
        }

        for(i=0;i<=iStringListCnt;i++)
        {
            y_pos = y + (i * fontHeightSpace);
            DrawString(g, strStringList[i].trim(), x, y_pos, 0);
        }

        // Returns the y of the last line drawn. Lines are 25 apart, so three lines from y=100
        // return 150.
        return y_pos;
    }

	public void InitSound() {
		this.Psnd = new PSound(this.context);

		System.gc();
		
		// -1 means no clip has been played yet.
		this.lastClip = -1;
		
		this.SoundSet( 2 );
	}
	
	//最後に再生したサウンド番号
	public int lastClip;
		
	/** 指定したサウンドを再生する
	 *  @param1 サウンド番号
	 *  @param2 再生フラグ
	 */
	public void PlaySound( int clip, boolean type )
	{
		this.lastClip = clip;
		
		//全sound停止
		this.stopSND();
				
		switch ( clip )
		{
			case 0:
			{
				Psnd.Play(R.raw.title_ogg, type);
			}break;
			
			case 1:
			{
				Psnd.Play(R.raw.trainsiren_ogg, type);
			}break;
			
			case 2:
			{
				Psnd.Play(R.raw.trainsnd_ogg, type);
			}break;
				
			case 3:
			{
				Psnd.Play(R.raw.tutorial_ogg, type);
			}break;
			
			case 4:
			{
				Psnd.Play(R.raw.warning_ogg, type);
			}break;
						
			case 5:
			{
				Psnd.Play(R.raw.clear_ogg, type);
			}break;

			case 6:
			{
				Psnd.Play(R.raw.select_ogg, type);
			}break;
			
			case 7:
			{
				Psnd.Play(R.raw.ending_ogg, type);
			}break;
			
			case 8:
			{
				Psnd.Play(R.raw.endpointsuccess_ogg, type);
			}break;
			
			case 9:
			{
				Psnd.Play(R.raw.fail_ogg, type);
			}break;
			
			case 10:
			{
				Psnd.Play(R.raw.getstone_ogg, type);
			}break;
			
			case 11:
			{
				Psnd.Play(R.raw.railchange_ogg, type);
			}break;
			case 12:
			{
				Psnd.Play(R.raw.wind_ogg, type);
			}break;
			case 13:
			{
				Psnd.Play(R.raw.event_smoke_ogg, type);
			}break;
			case 14:
			{
				Psnd.Play(R.raw.event_railstop_ogg, type);
			}break;
			
			case 15:
			{
				Psnd.Play(R.raw.menu_effect_ogg, type);
			}break;
			case 16:
			{
				Psnd.Play(R.raw.horse_ogg, type);
			}break;
			case 17:
			{
				Psnd.Play(R.raw.bomb_ogg, type);
			}break;
			default:
			{
			}break;
		}
	}

	/**サウンド停止**/
	public void stopSND() {
		Psnd.StopSound();
	}

	//バイブレーター
	public void vib(int time) {
		Vibrator vibe = (Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
		// time is counted in units of 100 ms, so vib(3) vibrates for 300 ms.
		vibe.vibrate(time*100);
	}

	public void StopVib() {
		Vibrator vibe = (Vibrator)context.getSystemService(context.VIBRATOR_SERVICE);
		vibe.cancel();
	}

	/**
	 * Levels 0 to 3 map to volumes 0, 1, 3 and 5. Any other value leaves the volume unchanged.
	 */
	public void SoundSet( int Vol )
	{
		switch (Vol)
		{
		
		case 0:
			Psnd.setVolume(0);
			break;
		case 1:
			Psnd.setVolume(1);
			break;
		case 2:
			Psnd.setVolume(3);
			break;
		case 3:
			Psnd.setVolume(5);
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		isRunningThread = true;
		// The loop thread is started only when none exists. isRunningThread is set first so the
		// new loop does not exit at once.
		if(mainThread == null)
		{
			mainThread = new Thread(this);
			mainThread.start();
		}
		if(wl != null)
		{
			wl.acquire();
		}
		Log.i("GameScreen", "surfaceCreated");
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		getWidth();
		SCREEN_WIDTH = getWidth();
		SCREEN_HEIGHT = getHeight();
		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);

		//基準解像度800x480との比率
		CANVAS_RATIO_W = SCREEN_WIDTH / 800.0F;
		CANVAS_RATIO_H = SCREEN_HEIGHT / 480.0F;
		TOUCH_RATIO_W = 800.0F / SCREEN_WIDTH;
		TOUCH_RATIO_H = 480.0F / SCREEN_HEIGHT;
		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);
		ptnText.setTextSize(24.0F);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		isRunningThread = false;
		if(mainThread != null)
		{
			try
			{
				// Blocks until run() leaves its loop, so no canvas is locked once the surface is
				// gone. Clearing mainThread lets surfaceCreated start a fresh thread.
				mainThread.join();
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			mainThread = null;
		}
		if(wl != null)
		{
			wl.release();
		}
		Log.i("GameScreen", "surfaceDestroyed");
	}

	//メインループ
	@Override
	public void run()
	{
		canvas = null;
		Log.i("GameScreen", "LoopStarted");
		lastProcessedTime = System.currentTimeMillis();
		Psnd.Resume();
		while(isRunningThread)
		{
			canvas = surfaceHolder.lockCanvas();
			if(canvas != null)
			{
				try
				{
					synchronized(surfaceHolder)
					{
						canvas.scale(CANVAS_RATIO_W, CANVAS_RATIO_H);
						//状態ごとのフレーム間隔
						switch(state)
						{
						case 8:
							current_speed = GameSpeed + 15;
							break;
						case 16:
						case 17:
						case 20:
							current_speed = pro_speed;
							break;
						default:
							current_speed = 100;
							break;
						}
						cpuIdleBase = current_speed;
						CalculateRestTime();
						paint(canvas);
						keyPress();
						nowtime++;
					}
				}
				catch(Throwable e)
				{
					// The canvas is posted before rethrowing so the surface is not left locked.
					// The rethrow ends this thread.
					if(canvas != null)
					{
						surfaceHolder.unlockCanvasAndPost(canvas);
						throw e;
					}
					continue;
				}
				if(canvas != null)
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
					// Sleeps for the rest of the frame, but never less than 5 ms. For example, a
					// 100 ms frame that took 30 ms of work sleeps for 70 ms.
					cpuIdle = cpuIdleBase - (System.currentTimeMillis() - lastProcessedTime);
					try
					{
						if(cpuIdle < 5L)
						{
							cpuIdle = 5L;
						}
						Thread.sleep(cpuIdle);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					lastProcessedTime = System.currentTimeMillis();
				}
			}
		}
		Psnd.Pause();
		// isExit is set only by the exit dialog. The 200 ms pause comes after Pause and before the
		// process ends.
		if(isExit)
		{
			try
			{
				Thread.sleep(200L);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			System.exit(0);
		}
		Log.i("GameScreen", "LoopStopped");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			//終了確認ダイアログ
			new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.app_name)
				.setMessage(R.string.alert_exit_msg)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only stops the loop. run() performs the exit after it returns.
						MiniTrainCard.this.isRunningThread = false;
						MiniTrainCard.this.isExit = true;
					}
				}).setNegativeButton(android.R.string.no, null).show();
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			// Direction keys store their Android key code values, 19 to 23. 0, star and pound
			// store the character codes of '0', '*' and '#'. 7 acts as star, and 9 and DEL act as
			// pound.
			aKey = 19;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			aKey = 20;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			aKey = 21;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			aKey = 22;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
		{
			aKey = 23;
		}
		else if(keyCode == KeyEvent.KEYCODE_0)
		{
			aKey = 48;
		}
		else if(keyCode == KeyEvent.KEYCODE_STAR)
		{
			aKey = 42;
		}
		else if(keyCode == KeyEvent.KEYCODE_POUND)
		{
			aKey = 35;
		}
		else if(keyCode == KeyEvent.KEYCODE_DEL)
		{
			aKey = 35;
		}
		else if(keyCode == KeyEvent.KEYCODE_7)
		{
			aKey = 42;
		}
		else if(keyCode == KeyEvent.KEYCODE_9)
		{
			aKey = 35;
		}
		else if(keyCode == KeyEvent.KEYCODE_3)
		{
			aKey = -16;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touch coordinates are mapped back to 800x480 space before any hit test.
		pointerNotify(event.getAction(), (int)(event.getX() * TOUCH_RATIO_W), (int)(event.getY() * TOUCH_RATIO_H));
		return true;
	}

	public boolean pointerNotify(int type, int x, int y)
	{
		TouchState = type;
		TouchBuffX = x;
		TouchBuffY = y;
		// Types 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP. A press also sets aKey to 100.
		// After release, the push position reads -1,-1.
		if(type == 0)
		{
			//押下
			TouchPushX = TouchBuffX;
			TouchPushY = TouchBuffY;
			Log.i("TOUCH PUSH", "X = " + x + ", Y = " + y);
			aKey = 100;
		}
		else if(type == 1)
		{
			//離した
			TouchPushX = -1;
			TouchPushY = -1;
		}
		return true;
	}

	public boolean isTouchedPosition(int x, int y, int targ_x, int targ_y, int targ_w, int targ_h)
	{
		// Both edges are inclusive, so a width of w matches w+1 pixels.
		return x >= targ_x && x <= targ_x + targ_w && y >= targ_y && y <= targ_y + targ_h;
	}

	/** 自動チャージまでの残り時間文字列を作る **/
	public void CalculateRestTime()
	{
		bDateDraw = false;
		strChargeRest = "";
		tempRestTime = (autoChargeRest - System.currentTimeMillis()) / 1000L;

		//日
		time_div = 86400L;
		// restDate must have at least four entries: days, hours, minutes, seconds.
		restDate[0] = tempRestTime / time_div;
		tempRestTime -= restDate[0] * time_div;
		time_div /= 24L;
		if(restDate[0] > 0L || bDateDraw)
		{
			strChargeRest += restDate[0] + ":";
			bDateDraw = true;
		}

		//時
		restDate[1] = tempRestTime / time_div;
		tempRestTime -= restDate[1] * time_div;
		time_div /= 60L;
		if(restDate[1] > 0L || bDateDraw)
		{
			strChargeRest += restDate[1] + ":";
			bDateDraw = true;
		}

		//分
		restDate[2] = tempRestTime / time_div;
		tempRestTime -= restDate[2] * time_div;
		time_div /= 60L;
		if(restDate[2] <= 0L && !bDateDraw)
		{
			strChargeRest += "0:";
		}
		else
		{
			strChargeRest += restDate[2] + ":";
			bDateDraw = true;
		}

		//秒
		restDate[3] = tempRestTime / time_div;
		tempRestTime -= restDate[3] * time_div;
		time_div /= 60L;
		if(restDate[3] <= 0L && !bDateDraw)
		{
			strChargeRest += "00";
		}
		else
		{
			if(restDate[3] < 10L)
			{
				strChargeRest += 0;
			}
			strChargeRest += restDate[3];
			bDateDraw = true;
		}
	}

	void LoadAlertImage()
	{
		try
		{
			imgSMSBox = getBitmap("smsbox.png");
			imgSMSButton[0] = getBitmap("smsbtn_0.png");
			imgSMSButton[1] = getBitmap("smsbtn_1.png");
			imgSMSButton[2] = getBitmap("smsbtn_2.png");
		}
		catch(Exception e) {}
		//SMS未同意ならポップアップを出す
		if(!SMSNetWork.checkedSMSAgree(context) && isGradeView)
		{
			PopUpState = 0;
			PopUpCursor = 2;
		}
		else
		{
			PopUpState = -1;
		}
	}

	void FreeAlertImage()
	{
		try
		{
			imgSMSBox = null;
			imgSMSButton[0] = null;
			imgSMSButton[1] = null;
			imgSMSButton[2] = null;
		}
		catch(Exception e) {}
		// Unlike LoadAlertImage, this re-arms the popup whenever consent is missing, whatever
		// isGradeView is.
		if(SMSNetWork.checkedSMSAgree(context))
		{
			PopUpState = -1;
		}
		else
		{
			PopUpState = 0;
			PopUpCursor = 2;
		}
	}

	long time_div;
	//残り時間 {日,時,分,秒}
	long[] restDate;
	long tempRestTime;

	PowerManager.WakeLock wl;
	
	long autoChargeRest;
	boolean autoChargeFlag;

	boolean bDateDraw;
	String strChargeRest; //自動チャージまでの残り時間文字列
	
	boolean unlimitChargeFlag;
    
	//画面サイズと基準解像度の比率
	float CANVAS_RATIO_W;
    float CANVAS_RATIO_H;
    float TOUCH_RATIO_W;
    float TOUCH_RATIO_H;

	Bitmap imgSMSBox;

  	Bitmap[] imgSMSButton;

    //ライバル
    String[] rivalName;
    String[] rivalPhonenum;
}
