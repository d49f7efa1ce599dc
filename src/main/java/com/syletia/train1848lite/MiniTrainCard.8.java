package com.syletia.train1848lite;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.DataInputStream;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    static  Canvas gx;
    int RCX;
    int RCY;
    static int j = 0;
    int combo_check;
    int combo_cnt;
    int mblue_cnt;
    
	boolean gameStart;
			
	// Key codes: 50, 56, 52, 54, 53 are the character codes of keypad '2', '8', '4', '6', '5';
	// 42 is set by a touch on the back button area.
	int aKey;
	
    static int GameSpeed = 50;
    static int state = 0; 
    static int stage = 0;
    static int score=0;
    static int i = 0;
    int nowStageType; //맵 종류 
    
    //SystemSetting
    static int order = 0; 
    static int sound = 0;
    static int vib = 0;  
    
    static int game_mode = 0;
    int rankPage;
    int rankCur;
    boolean rankGoMenu;
    boolean rank_mode;
	boolean muhan_mode;
	int muhan_type;
	boolean isShowDrumUse;
	boolean isGradeView;
	MiniTrainActivity miniActivity;
	protected Context context;

    static int text_page = 0;
    static int timer_bust;
    static int items = 0;
    static int item_Copy = 0;    
    static int selectMenu = 0;
    
    byte tutostate;
    
    //로딩
    static int loadstate = 0;  //로딩 변수
    static int loadstate2 = 0; //로딩 변수2
        
    int[] LASTSTAGE;
    int[] MAXSTAGE;
    int[] NOWRANKMODETABLE;
    int imsistage;
    int TRAIN_COUNT;
    boolean sndRun; 
    int sndTime;
    boolean railNot;
 
    
    static int alarm1 = 1;

    
    public static int TouchPushX;
    public static int TouchPushY;
    private Train train[];
    private Teap teap[];
    

    
    int copydir;
 
    int[][] curmap;

    int enddir;
	

    boolean cal2_col;
    byte con1_col;

    Bitmap imgEndingBG;
    Bitmap[] imgPopupMenuON;
    int PopUpState;
    boolean con_ok;

    public void key_SYS() {
      
        // The bottom-left strip acts as the back button; its key 42 is treated like confirm below.
        if (isTouchedPosition(TouchPushX, TouchPushY, 0, 480 - 55, 180, 55)) {
            aKey = 42;
        } else {
            for (int i = 0; i < 3; i++) {
                // Three setting rows, 100 pixels apart. The first touch on a row only selects it;
                // once selected, its two arrow areas send LEFT or RIGHT.
                if (isTouchedPosition(TouchPushX, TouchPushY, RCX - 140, RCY - 150 + (i * 100) - 10, 280, 60)) {
                    if (order==i){                    	
                    	if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 30 - 20, RCY - 150 + (i * 100) + 10 - 20, 40, 60)) {
                    		aKey = KeyEvent.KEYCODE_DPAD_LEFT;
                    	}else if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 110 - 10, RCY - 150 + (i * 100) + 10 - 20, 40, 60)) {
                    		aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
                    	}
                    }else{
                    	order=i;
                    }                    
                    break;
                } 
            }
        }

        // The touch code above may have replaced aKey, so touch and keypad go through the same
        // switch.
        switch (aKey) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case 50:
                if (order == 0) {
                    order = 2;
                } else {
                    order--;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case 56:
                if (order == 2) {
                    order = 0;
                } else {
                    order++;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case 52:
                switch (order) {
                    case 0: //사운드
                        if (sound == 0) {
                            sound = 1;
                        } else {
                            // The alarm sound plays only when sound goes from a non-zero value
                            // back to 0.
                            PlaySound(alarm1, false);
                            sound = 0;
                        }
                        break;
                    case 1: //진동
                        if (vib == 0) {
                            vib = 1;
                        } else {
                            vib = 0;
                            // The 10 ms vibration runs only when vib goes back to 0.
                            vib(10);
                        }
                        break;
                    case 2: //스피드
                        // Speed cycles through 50, 60, 70: for example, 70 + 10 = 80 wraps back to
                        // 50.
                        GameSpeed += 10;
                        if (GameSpeed > 70) {
                            GameSpeed = 50;
                        }
                        break;
                }               
            break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case 54:
                switch (order) {
                    case 0: //사운드
                        if (sound == 0) {
                            sound = 1;
                        } else {
                            sound = 0;
                            PlaySound(alarm1, false);
                        }
                        break;
                    case 1: //진동
                        if (vib == 0) {
                            vib = 1;
                        } else {
                            vib = 0;
                            vib(10);
                        }
                        break;
                    case 2: //스피드
                        // The reverse cycle: 50 - 10 = 40 wraps to 70.
                        GameSpeed -= 10;
                        if (GameSpeed < 50) {
                            GameSpeed = 70;
                        }
                        break;
                }
            
            break;
           
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case 42:
            case 53:
            	// In game mode 1 confirm leads to state 18 with the third row selected; otherwise
            	// to state 2.
            	if (game_mode == 1) {
            		gameStart=false;
                    order = 2;
                    state = 18;
                } else {
                    state = 2;
                }
            break;
        }
    }

    public void key_INFOR() {
        // Any confirm key, including the touch back key 42, returns to state 2.
        if (aKey == 42 || aKey == KeyEvent.KEYCODE_DPAD_CENTER || aKey == 53) {
            System.gc();
            state = 2;
        }
    }

    public void key_OVER()
    {}

    //엔딩 키 화면 이미지 정리
    public void key_ENDING() {
    	if (rank_mode){
            if (isTouchedPosition(TouchPushX, TouchPushY, 0, 480 - 60, 200, 60)) {
               
            }else if (isTouchedPosition(TouchPushX, TouchPushY, 600, 480 - 60, 200, 60)) {
            	
            }        	
    	}else{
    		timer_bust=0;
   	     	stopSND();
   	     	
    		if(imgEndingBG!=null)imgEndingBG=null;
   	     	//랭킹갱신 및 저장
    		LASTSTAGE[nowStageType]=MAXSTAGE[nowStageType];
   	        Ranking();
            SaveGameData();
                  	                  
            //로딩화면고고
            Loading_MainMenu();
            MenuBGDraw(gx);       
            state = 2;
    	}
    }
    
    public void key_CON1_POP() {
    	if (con_ok){
            // A touch picks the button and confirms it in one step. The middle button only exists
            // in rank mode.
            if (isTouchedPosition(TouchPushX, TouchPushY, 0, 480 - 60, 200, 60)) {
                con1_col = 0;
                aKey = KeyEvent.KEYCODE_DPAD_CENTER;                
            } else if (isTouchedPosition(TouchPushX, TouchPushY, 600, 480 - 60, 200, 60)) {
                con1_col = 1;
                aKey = KeyEvent.KEYCODE_DPAD_CENTER;
            } else if (isTouchedPosition(TouchPushX, TouchPushY, 300, 480 - 60, 200, 60) && rank_mode) {
                con1_col = 2;
                aKey = KeyEvent.KEYCODE_DPAD_CENTER;
            }

            switch (aKey) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case 53:
                    switch (con1_col) {
                        case 0: //계속하기

                        	sndTime=0;sndRun=false;
                        	railNot=false;
                            con_ok = false;
                            // stage is saved around LoadGameData and put back, so the reload keeps
                            // the current stage.
                            imsistage=stage;
                            LoadGameData();//개조식리셋로딩
                            stage=imsistage;        	            
                            // A ranked retry always restarts from stage 1 with a cleared rank
                            // table. This loop uses the shared static i.
                            if (rank_mode){
                            	stage=1;
                            	for(i=0;i<NOWRANKMODETABLE.length;i++)
                            		NOWRANKMODETABLE[i]=0;
                            }
                            isShowDrumUse=true;
                        	loading_mainData();//이미지반갱신    
                            break;
                        case 1: //중단하기(Not_OK)
                        	railNot=false;
                            //랭킹갱신 및 저장
                        	Ranking();
                            SaveGameData();
                            score=0;
                            //맵로딩
                            Null_Loading_MainGame();
                            //cal2초화
            				cal2_col=false;
                           
            				stage = LASTSTAGE[nowStageType];
            	    		combo_cnt = 0;
            	    		combo_check = 0;
            	    		timer_bust=0;
            	    		muhan_mode=false;    	
                            loadstate = 5;
                            state = 30;
                            break;
                        case 2: //로비가기
                        	
                        	rankGoMenu=false;
                        	rankPage=0;
                        	rankCur=0;
                        	state=15;
                            break;
                    }
                    // The selection goes back to the first button after every confirm, whichever
                    // action ran.
                    con1_col = 0;
                    break;
            }
        }
    }
    
    
    int mini_run;    
    public void key_RANK(){
    	// Pages 0 and 2 share one bottom bar of four 160-pixel buttons: back, submit page,
    	// friends, and share or store.
    	if (rankPage==0 || rankPage==2){
	        if (isTouchedPosition(TouchPushX, TouchPushY, 6, 480 - 60, 160, 60)) {
	        	// The back button returns to state 2 only when rankGoMenu is set; otherwise it
	        	// goes to state 108.
	        	if (rankGoMenu)state = 2;
                else state = 108;                  
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 214, 480 - 60, 160, 60)) {
	        	PopUpState=0;
	        	rankCur=0;
	        	rankPage=1;
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 422, 480 - 60, 160, 60)) {
	        	
	        	Intent intent = new Intent(miniActivity, FriendActivity.class);
		    	miniActivity.startActivityForResult(intent,1);
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 635, 480 - 60, 160, 60)) {
	        	// With isGradeView set, the share is sent through KakaoLink, and only if that link
	        	// is available. Otherwise the store page for this package opens.
	        	if (isGradeView){
	    			String strMessage = "트레인1848:골드러시";
	                String strURL = "http://www.studio.example/train1848_adlite.html";
	                String strAppId = "com.syletia.train1848lite";
	                String strAppVer = "1.0.0";
	                String strAppName = "Train1848 Lite";	
	                try {
	                    KakaoLink link = new KakaoLink(miniActivity, strURL, strAppId,
	                            strAppVer, strMessage, strAppName, "UTF-8");

	                    if (link.isAvailable()) {
	                        miniActivity.startActivity(link.getIntent());
	                    }

	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	        	}else{
	                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
	                marketIntent.setData(Uri.parse("market://details?id=com.syletia.train1848lite"));
	                miniActivity.startActivity(marketIntent);
	        	}
	        }
	    }else if (rankPage==1){
	    	// On page 1 the first touch selects a button and a second touch acts on it. Submitting
	    	// starts a WNetwork job with code 3.
	    	if (PopUpState==0){
	            if (isTouchedPosition(TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60)) {
	            	if (rankCur==0){//submit
	            		new WNetwork(context, this, 3).start();
	            	}else{
	            		rankCur=0;
	            	}
	            } else if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60)) {
	            	if (rankCur==1){
	            		rankPage=0;  
	            	}else{
	            		rankCur=1;
	            	}
	            }
	    	}else if (PopUpState==100){					                
            }else{
            	rankPage=0;
            }
	    }
    }    
    
    
    public void key_CAL_MUHAN(){
		for (int i=0;i<3;i++){
			// Three buttons 120 pixels apart. The first touch selects one, and a second touch on
			// the same one confirms it.
			if (isTouchedPosition(TouchPushX, TouchPushY, RCX-180+(i*120), RCY + 60, 120, 60)){
				if (con1_col == i) {
                    aKey = KeyEvent.KEYCODE_DPAD_CENTER;
                }else{
                	con1_col=(byte)i;
                }
				break;
			}
		}
		
		switch(aKey){
	    	case KeyEvent.KEYCODE_DPAD_LEFT:
	    	case 52:
	    		// LEFT raises the index and RIGHT lowers it, each wrapping within 0..2.
	    		con1_col++;
                if (con1_col > 2) {
                    con1_col = 0;
                }               
               
	    		break;
	    	case KeyEvent.KEYCODE_DPAD_RIGHT:
	    	case 54:
	    		con1_col--;
                if (con1_col < 0) {
                    con1_col = 2;
                } 
	    		break;
	    	case KeyEvent.KEYCODE_DPAD_CENTER:
	    	case 53:
	    		text_page = 0; //셀렉트커서 원위치
	    		Ranking();
	    		
	    		switch (con1_col){
	    			case 0: //같은맵계속하기
	    		        // Counters are cleared only when leaving an endless run. Cases 0 and 2
	    		        // then differ only in loadstate, 11 against 5.
	    		        if (muhan_mode){
	    		        	mblue_cnt=0;
	    		        	combo_cnt = 0;	    		    	   	
	    		        	railNot=false;//철길위
	    		        }
	    				Null_Loading_Cal_Image();
	    				//맵로딩
	    				Null_Loading_MainGame();
	    				//cal2초화
	    				cal2_col=false;
	    				
	    				stage = LASTSTAGE[nowStageType];
	    	    		combo_cnt = 0;
	    	    		combo_check = 0;
	    	    		timer_bust=0;
	    	    		muhan_mode=false;    	
	                    loadstate = 11;
	                    state = 30;	    			
	    				break;
	    			case 1: //새로무한로딩
	    				
	    				// A new endless map starts only from endless mode. Train 0 gets capacity
	    				// 10 and type 0, and every other train gets speed 3 and type 4.
	    				if (muhan_mode){
		                	railNot=false;
		                	con_ok=false;
		                	train[0].capacity=10;
			                train[0].type=0;
			                for(int tr=1;tr<TRAIN_COUNT;tr++){
			                	train[tr].speed=3;
							    train[tr].type=4;
			                }

	    	    			// Endless type 0 always replays stage 0; other types pick a random
	    	    			// stage through Rand1(1,51).
	    	    			if (muhan_type==0){
	    	    				stage = 0;
	    	    			}else{
	    	    				stage = Rand1(1,51);
	    	    			}
	    	    			
	    	    			combo_cnt = 0;
	    	    			mblue_cnt=0;
	    	    			selectMenu=1;
	    		    		muhan_mode=true;
	    		    		
	    		    		Copymap();
	    		    		Loadmap();
	    		    		Loadtrain();
	    		    		draw_SCENE_Back();
	    		    		state=5;
	    		    		cal2_col=false;
		                }
	    				break;
	    			case 2: //메인메뉴로 
	    		        if (muhan_mode){
	    		        	mblue_cnt=0;
	    		        	combo_cnt = 0;
	    		        	railNot=false;//철길위
	    		        }
	    				Null_Loading_Cal_Image();
						//맵로딩
		    			Null_Loading_MainGame();
		    			//cal2초화
	                	cal2_col=false;
	                	
	                	stage = LASTSTAGE[nowStageType];
	    	    		combo_cnt = 0;
	    	    		combo_check = 0;
	    	    		timer_bust=0;
	    	    		muhan_mode=false;    	
	                    loadstate = 5;
	                    state = 30;	                	
	                	break;	           		
	    		}
	    		con1_col = 0;
	    		
	    		break;
	    	default:
	    		break;
    	}
    }
    
    public void key_CAL() {
 	 	// Advances to the next stage, then clears every teap and train's stop state for it. This
 	 	// also overwrites the shared static i.
 	 	stage++;
 	 	i=0;
 	    while (i<teap.length){
            teap[i].x=0;
            teap[i].y=0;
            teap[i].dir=0;
            teap[i].frame=0;
            teap[i].state=0;
     	    teap[i].timer=0;                
            i++;
        }
     	
     	for(int tr=0;tr<TRAIN_COUNT;tr++){
     		train[tr].stop=0;
     		train[tr].kind_count=0;
     		train[tr].stop_timer=0;
     	}
     	
     	railNot=false;//철길위
     	imsistage=stage;
         // Only a new best raises LASTSTAGE; mini_run then records that a new stage was reached.
         if (stage>LASTSTAGE[nowStageType]){
        	 LASTSTAGE[nowStageType]=stage;
        	 mini_run=1;
         }
                           
        // Outside endless mode the item count is restored from item_Copy and saved; endless runs
        // do not touch saved items.
        if (muhan_mode==false){
        	items = item_Copy;
        	SaveGameData();
        }
        stage=imsistage;
        // Stage 73 means the last stage (72) was cleared: stage is held at 72, the score is saved
        // and cleared, and loadstate2 1 is used instead of 2.
        if (stage==73){
        	stage=72;
        	//랭킹갱신 및 저장
            Ranking();
           
            if (muhan_mode==false){
            	SaveGameData();
                score=0;
            }      
                                        
            loadstate2 = 1;
            state = 31;        	            	                
    	}else{
             loadstate2 = 2;
             state = 31;            	        	            
    	}
    }

    public void key_OPT() {
    	// Rows are 102 pixels apart and one per popup image, but the key handling below wraps
    	// order only within 0..1.
    	for(int i=0;i<imgPopupMenuON.length;i++){
			if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 250 - 115, (i*102)+47, 230, 55)){
				if (order==i){
					aKey=KeyEvent.KEYCODE_DPAD_CENTER;
				}else{
					order=i;
				}
				break;        		
			}
		}

        switch (aKey) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case 50:
                order--;
                if (order < 0) {
                    order = 1;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case 56:
                order++;
                if (order > 1) {
                    order = 0;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case 53:
                switch (order) {
                    case 0: //미니게임
                        // The first entry acts only in game mode 1.
                        if (game_mode == 1) {
                        	sndTime=0;sndRun=false;
                            state = 8;
                        }                   
                        break;
                    case 1: //메인으로
                        //랭킹갱신 및 저장
                    	Ranking();
                        SaveGameData();
                       
                        state = 11;
                        break;
                }                
           
                break;
        }
    }
        
    public void readLines(String fileName) {
        try {
            // Raw resource names cannot hold dots, so "map0.dat" becomes "map0_dat"
            fileName = fileName.toLowerCase();
            if (fileName.lastIndexOf(".") != -1)
                fileName = fileName.replace('.', '_');
            
        	int buffer_pos=0;
            Resources resources = context.getResources();
            int ID = resources.getIdentifier(fileName, "raw", context.getPackageName());
            DataInputStream inSock =  new DataInputStream(resources.openRawResource(ID));            
            byte[] buffer = new byte[inSock.available()];
            inSock.read(buffer);  
                  
            // The map is read row-major as 11 rows of 16 cells, i.e. 176 bytes. A shorter resource
            // throws inside the loop; the catch only logs it, leaving curmap partly overwritten
            // with the new map.
            for (int h = 0; h<11;h++){
            	for(int w = 0; w<16;w++){
            		// Each signed byte is widened to int, so a stored value above 127 comes out
            		// negative.
            		curmap[h][w] = buffer[buffer_pos++];
            	}
            }
            System.gc(); 
           
        }
        catch( Exception e ) {
            Log.i("READMAPDATA", fileName +" " + e.toString());
        }
    }
    
    public void Tutomap(){
    	// For stage 3 this loads the raw resource "map3_dat".
    	readLines("map"+stage+".dat");
    	switch(stage){
    		case 0:
    			// In tutorial step 4 only train 0 is turned (to direction 6); any other step
    			// resets trains 0 and 1 and enddir to 0.
    			if (tutostate==4){
    				copydir=0;
        		    train[0].dir=6;
    			}else{
    				train[0].dir=0;
    				copydir=0;
    				train[1].dir=0;
    				enddir=0;
    			}
    			break;
    		case 1000: 
    			train[0].dir=0;
    			copydir=0;	
    			break;
    		
    	}
    }
}
