/*
 * Hosts the MiniTrainCard view as the whole screen and applies results from sub-activities to it.
 * A BUY_DRUM result adds purchased drums and sets the card's drumuse_page. A FRIEND_CHANGE result
 * copies the four chosen names and numbers into the card. Changes that touch saved data are
 * followed by SaveGameData.
 */
package com.syletia.train1848lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MiniTrainActivity extends Activity {

	MiniTrainCard mainCanvas;
	public static final int APP_TARGET_OLLEH = 0;
	public static final int APP_TARGET_TSTORE = 1;
	public static final int APP_TARGET_OZ = 2;
	public static final int APP_TARGET_AND = 3;
	/**
	 * BillcomHeader copies this text into its 10-byte application id field, truncating anything
	 * longer.
	 */
	public static final String APPID = "YOUR_APP_ID";
	/**
	 * Request codes; onActivityResult uses them to tell purchase results from friend-selection
	 * results.
	 */
	public static final int BUY_DRUM = 0;
	public static final int FRIEND_CHANGE = 1;
	public static final int MTYPE = APP_TARGET_AND; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Makes the hardware volume keys adjust the music stream, which the game's MediaPlayer
    	// output uses by default.
    	super.setVolumeControlStream (android.media.AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);

        mainCanvas = new MiniTrainCard(this);

        setContentView(mainCanvas); 
    }
    

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	if(requestCode == BUY_DRUM)
    	{
    		if(resultCode == Activity.RESULT_OK)
    		{
    			if(mainCanvas != null)
    			{
    				if(data != null)
    				{
    					int add_product = data.getIntExtra("ADD_PRODUCT", 0);
    					// Only product values 20, 50 and 99 add drums; 99 also sets
    					// unlimitChargeFlag, and any other value adds nothing but still saves.
    					switch(add_product)
    					{
    						case 20:
    							mainCanvas.drum_count += 20;
    							break;
    						case 50:
    							mainCanvas.drum_count += 50;
    							break;
    						case 99:
    							mainCanvas.drum_count += 99;
    							mainCanvas.unlimitChargeFlag = true;
    							break;
    						default:
    							break;
    					}
    					
    					mainCanvas.SaveGameData();
    				}
    				// drumuse_page becomes 3 after any successful result, even when data is null,
    				// and 0 on cancel.
    				mainCanvas.drumuse_page = 3;
    			}
    		}
    		else if(resultCode == Activity.RESULT_CANCELED)
    		{
    			mainCanvas.drumuse_page = 0;
    		}
    		
    	}
    	else if(requestCode == FRIEND_CHANGE)
    	{
    		if(resultCode == Activity.RESULT_OK)
    		{
    			// The arrays come from FriendActivity with length 4 and null for unused slots.
    			String[] names = data.getStringArrayExtra("NAMES");
    			String[] numbers = data.getStringArrayExtra("NUMBERS");
    			if(mainCanvas != null)
    			{
    				for(int i=0;i<4; i++)
    				{
    					if(names[i] != null)
    						Log.d("FRIEND", names[i] + " : " +  numbers[i]);
    					// setRivalInfo runs for all four slots, including those whose name is
    					// null.
    					mainCanvas.setRivalInfo(i, names[i], numbers[i]);
    				}
    				mainCanvas.SaveGameData();
    			}
    		}
    	}
    	else
    	{
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    	
    }
    
  
}
