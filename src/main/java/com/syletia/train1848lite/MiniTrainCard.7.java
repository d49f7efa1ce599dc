package com.syletia.train1848lite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	// 터치.
	public static int TouchPushX, TouchPushY;
	// 화면
	private Rail[] rail;
	private Train[] train;
	
	// 상태머신.
	static int state = 0;
	static int score = 0;
	int combo_cnt, combo_check;
	int aKey;
	static int  timer_bust;
	int RCX, RCY;
	
	static int nowtime = 0;
	static int stage = 0;
	static int i, j = 0, k = 0;
	int rail_count; 			// 전체 레일 개수
	
/* Option Sector  * * * * * * * * * * * * * * * * * * * * * * * * * * * *  */
	int mini_run;
	static int items = 0;
	static int item_Copy = 0; 		// 스테이지 처음 보유 아이템
	boolean cal2_col;
	boolean muhan_mode;
	boolean rank_mode;
	int rankPage, rankCur;
/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
/* Loading Sector * * * * * * * * * * * * * * * * * * * * * * * * * * * *  */
	static int loadstate = 0, loadstate2 = 0;
/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
/* Menu Sector * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	// 선택창위치.
	static int selectMenu = 0;
	// MENU img
	Bitmap[] imgMainMenuON;
	
	static int inc = 0;
/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
/* Popup Sector * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	private int regist;

	
	int[] LASTSTAGE;	 				// 스테이지 맥스 저장용
	int MAP_TYPE_MAX; 					// 총 맵 타입용 카운트
	int event,
		stagePage, 							// stageselect page number
		drumuse_page, drumuse_cursor, drumuse_choice, 	// Drum Can 사용 설정 
		tutotime;	// 튜토리얼 시간.
	byte stage_col, // stage_pop column
		new_col;
	byte page;				// 도움말 page
	byte help_frame;
	byte exit_col;			// 0 main 1 continue
	
	int time_move;
	
	
	static int text_page = 0, 				// 화면 전환 용도
		   game_mode = 0,
		   train_turnBack=0;
	boolean railNot,
			rankGoMenu,
			gameStart;		// getReady
	
	boolean isMapTypePopup;
	int map_typesel, stageSelectMode;			// stageselect_mode 0이면 그냥 1이면 페이지로
	boolean scenemode;
	
	int railbtn_spin;
	
	int PopUpState;

/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
 	int TRAIN_COUNT;
 	
 	//충전
	boolean unlimitChargeFlag;
		    
 /* Dungeon Sector * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
 	int[] drumuse_item;
 	int drum_count;
 	
 	static int ty = -5;
 	 
 	static int tuf = 0;
/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	
	static int order = 0;
							
	static int sound = 0; // 0 on 1 off
			
	boolean isShowDrumUse;
	int nowStageType;
	static int change1 = 11;
	
	MiniTrainActivity miniActivity;
	
	/**
	 * Dispatches the pending key code in aKey by state. Touch handlers turn a touch into the same
	 * codes as keys, so one switch serves both. A touch is only looked at while aKey is nonzero,
	 * and aKey is cleared at the end so each press is handled once.
	 */
	public void keyPress( )
	{
		// 아무 키도 눌리지 않았다면 아래 루틴은 패스.
		if( aKey == 0 )
			return;
			switch (state)
			{
				case 0:
				{
					nowtime = 35;	
					break;
				}
				// 버튼 입력.
				case 1:
				{
					// 버튼 입력.
					if(PopUpState==-1){
						stopSND();
						Null_Loading_Intro_Image();
						FreeAlertImage();
						loadstate = 4;
						state = 30;
						
					}else{
						KeySMSAgreement();
					}
					break;
				}
				// key_MENU()
				case 2:
				{
					key_MENU();
					break;
				}
				
				
				case 6:
				{
					Null_Loading_MainGame2();

					// Outside muhan_mode, the first press only jumps time_move to 450 and stays in
					// state 6. A press once time_move is at least 450 moves to state 7. In
					// muhan_mode a key never leaves state 6 here.
					if( !muhan_mode )
					{
						if( time_move < 450 )
						{
							time_move = 450;
							break;
						}
					} else {
						break;
					}		
					state = 7;
					
					break;
				}
				case 7:
				{
					key_TEXT();
					break;
				}
				case 8:
				{
					key_PLAY();
					break;
				}
				
				case 10:
				{
					key_HELP();
					break;
				}
				case 11:
				{
					key_EXIT();
					break;
				}
				case 12:
				{
					key_SYS();
					break;
				}
				// system information.
				case 13:
				{
					// The bottom-left box (0,425 size 180x55) becomes code 42, the same back area
					// other screens check.
					if( isTouchedPosition(TouchPushX, TouchPushY, 0, 425, 180, 55) )
					{
						aKey = 42;
					}
					key_INFOR();
					break;
				}
				case 15:
				{		    		
					key_RANK();
					break;
				}  
				case 16:
				{
					key_OVER();
					break;
				}
				case 18:
				{
					key_OPT();
					break;
				}
				case 19:
				{
					key_CAL();
					break;
				}
				case 20:
				{
					key_ENDING();
					break;
				}
				case 26:
				{
					
					if( isTouchedPosition(TouchPushX, TouchPushY, 730, 410, 70, 70) )
					{
						aKey = 35;
					}
					if( aKey == 35 ) tutotime = 800;
					break;
				}
				case 27:
				{
					railNot = false;
					// Restores items to the count held when the stage began.
					items = item_Copy;		// 아이템 저장용
					loadstate2 = 3;
					state = 31;
					break;
				}
				case 29:
				{
					key_NEW();
					break;
				}
				// 도입 대화.
				case 34:
				{
					// Any touch outside the corner box becomes 23, so tapping anywhere advances
					// the text. While scenemode is false, the first press only sets scenemode.
					if( isTouchedPosition(TouchPushX, TouchPushY, 410, 0, 70, 70) )
					{
						aKey = 35;
					}
					else {
						aKey = 23;
					}

					if( aKey == 35 )
					{
						if(scenemode)
							state = 35;
						else
							scenemode = true;
					}

					if( aKey == 53 || aKey == 23 )
					{
						if(scenemode){
							// Pages run 0..6. The press after page 6 goes to state 35 and resets
							// text_page for the next time.
							if(++text_page > 6)
							{
								state = 35;
								text_page = 0;
							}
						} else {
							scenemode = true;
						}
					}
					break;
				}

				case 36:
				{
					key_SELECT_MAPTYPE();
					break;
				}

				case 38:
				{
					key_STAGESELECT();
					break;
				}

				case 39:
				{
					key_STAGEPOP();
					break;
				}
				
				case 42:
				{
					key_CAL_MUHAN();
					break;
				}
				
				case 50:
				{
					key_DRUMUSE();
					break;
				}
				
				case 108:
				{
					key_CON1_POP();
					break;
				}

			}
			aKey = 0;
	}
	
	public void key_NEW()
	{ 
		// Touch Test.
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( new_col == 0 ) aKey = 23;
			else aKey = 22;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( new_col == 1 ) aKey = 23;
			else aKey = 21;
		}

		switch( aKey )
		{
			// 커서 오른쪽 이동.
			case 21:
			case 52:
			{
				new_col++;
				if( new_col > 1 ) new_col = 0;
				break;
			}
			// 커서 왼쪽으로 이동.
			case 22:
			case 54:
			{
				new_col--;
				if( new_col < 0 ) new_col = 1;
				break;
			}
			// 선택.
			case 23: 
			case 53:
			{
				if( new_col == 0 ) 
				{
					loadstate = 0;
					state = 30;
				}
				else 
				{
					loadstate = 0;
					state = 30;
				}
				break;
			}

		}
	}
	
	public void key_MENU( )
	{
		if( isTouchedPosition(TouchPushX, TouchPushY, 15, 32, 310, 86) )
		{
		
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("http://www.studio.example/ac.htm"));
			miniActivity.startActivity(marketIntent);

		}	
		
		for(int i=0; i<imgMainMenuON.length; i++)
		{
			// Rows are 102 px apart from y 47. For example row 2 spans y 251..306. The first tap
			// highlights a row and a second tap on the same row selects it.
			if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 150 - 115, i * 102 + 47, 230, 55) )
			{
				if( selectMenu == i )
				{
					aKey = 23;
				} else {
					selectMenu = i;
					if(sound==0) PlaySound(change1, false);
				}
				break;
			}				
		}
		
		switch( aKey )
		{
			case 19:
			case 50:
			{
				// Cursor keys wrap over seven entries, 0..6.
				selectMenu--;
				if( selectMenu < 0 )
					selectMenu = 6;
				
				if(sound==0) PlaySound(change1, false);
				break;
			}
			case 20:
			case 56:
			{
				selectMenu++;
				if( selectMenu > 6 )
					selectMenu = 0;
				
				if(sound==0) PlaySound(change1, false);
				break;
			}
			case 23:
			case 53:
			{
				if(sound==0) PlaySound(change1, false);
				
				// Only entries 0..3 act on select. Any other entry does nothing here.
				switch(selectMenu){
					case 0:
							Init();
							rank_mode = false;
							nowStageType = 0;
							loadstate = 0;
							state = 30;

							if(sound==0) PlaySound(change1, false);
						break;
					case 1:
							Init();
							rank_mode = true;
							nowStageType = 0;
							loadstate = 0;
							state = 30;
							
							if(sound==0) PlaySound(change1, false);
						break;
					case 2: 
						rankGoMenu = true;
						rankPage = 0;
						rankCur = 0;
						state = 15; 
						break;
					case 3:
					{
						Intent marketIntent = new Intent(Intent.ACTION_VIEW);
						marketIntent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));

						miniActivity.startActivity(marketIntent);
						break;
					}
				}
				
				break;
			}
		}
		inc = 0;
	}
	
	public void key_SELECT_MAPTYPE(){
		
		// While the popup is up, any key only closes it.
		if(isMapTypePopup){
			isMapTypePopup = false;
		}else{
			
			if( isTouchedPosition(TouchPushX, TouchPushY, 0, 425, 180, 55) )
			{
				aKey = 42;
			} else {
				for(int i=0; i<MAP_TYPE_MAX; i++){
					if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 115, RCY - 250 + i * 120, 230, 72) )
					{
						if( map_typesel == i )
						{
							aKey = 23;
						} else {
							// The highlight moves only when regist is 1. Tapping the row already
							// highlighted still selects it.
							if(regist==1){
								if(sound==0) PlaySound(change1, false);
								map_typesel = i;
							}
						}
						break;
					}				
				}
			}
			
			switch( aKey )
			{
				case 19:
				case 50:
				{
					if(regist==1){
						if(sound==0) PlaySound(change1, false);
						map_typesel--;
						if( map_typesel < 0 )
							map_typesel = MAP_TYPE_MAX-1 ;
					}
					break;
				}
				case 20:
				case 56:
				{
					if(regist==1){
						if(sound==0) PlaySound(change1, false);
						map_typesel++;
						if( map_typesel >= MAP_TYPE_MAX )
							map_typesel = 0;
					}
					
					break;
				}
				case 23:
				case 53:
				{
					Init();
					nowStageType = map_typesel;
					
					loadstate = 0;
					state = 30;
					if(sound==0) PlaySound(change1, false);
					break;
				}
				case 42:
				{
					state =2;
				}
			}
		}
		

	}
	public void key_STAGESELECT(){
		
		// Mode 1 is a 4x3 grid of one page's stages. Mode 0 shows two panels, with stagePage
		// stepping by 2.
		if( stageSelectMode != 0 )
		{
			if( isTouchedPosition(TouchPushX, TouchPushY, 0, 425, 180, 55) )
			{
				aKey = 42;
			}
			for( int j = 0; j < 3; j++ )
			{
				for( int i = 0; i < 4; i++ )
				{
					// Boxes are 120 wide on a 100 px pitch, so neighbours overlap by 20 px. There
					// is no break, so the later column wins, and a grid hit overrides the back
					// code 42.
					if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 150 + i * 100- 60, RCY - 150 + j * 100 - 10, 120, 100) )
					{
						// Example: stagePage 2, row 1, column 3 gives 3+1+4+24 = 32.
						stage = i + 1 + j * 4 + stagePage * 12;
						aKey = 23;
					}
				}
			}
		
		
			switch( aKey )
			{
				case 21:
				case 52:
					--stagePage;
					if( stagePage < 0 ) stagePage = 5;
					
					if(sound==0) PlaySound(change1, false);
					break;
					
				case 22:
				case 54:
					++stagePage;
					if( stagePage > 5 ) stagePage = 0;
					
					if(sound==0) PlaySound(change1, false);
					break;
					
				case 23:
				case 53:
					// Only stages up to LASTSTAGE[0] can be started. A tap on a higher one changes
					// stage but loads nothing.
					if( stage <= LASTSTAGE[0] )
					{
						stageSelectMode = 0;
						loadstate= 7;
						state = 30;
						if(sound==0) PlaySound(change1, false);
					}
					break;
				case 42:
				{
					// Mode 0 works on even page numbers, so an odd page is rounded down before
					// going back.
					if( stagePage%2 == 1 ) stagePage--;
					stageSelectMode = 0;
				}
			}
			return;
		}
		// 0 52 21 left
		// 1 54 22 right
		
		
		if( isTouchedPosition( TouchPushX, TouchPushY, 0, 425, 180, 55))
			aKey = 42;
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 68 - 300 - 10, RCY - 40, 88, 98 ) )
			aKey = 21;
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 300 - 10, RCY - 40, 88, 98 ) )
			aKey = 22;
	
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 150 - 133, RCY - 80, 266, 168 ) )
		{
			// The left panel opens the even page and the right panel opens the odd page after it.
			// Pages at 6 or above open nothing.
			if( stagePage < 6 )
			{
				stagePage += 0;
				aKey = 23;
			}
		}

		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 150 - 133, RCY - 80, 266, 168 ) )
		{
			if( stagePage < 6 )
			{
				stagePage += 1;
				aKey = 23;
			}
		}
		
		switch( aKey )
		{
			case 21:
			case 52:
				stagePage -= 2;
				if( stagePage < 0 ) stagePage = 6;
				
				if(sound==0) PlaySound(change1, false);
				break;
				
			case 22:
			case 54:
				stagePage += 2;
				if( stagePage > 6 ) stagePage = 0;
				
				if(sound==0) PlaySound(change1, false);
				break;
				
			case 23:
			case 53:
					stageSelectMode = 1;	
					if(sound==0) PlaySound(change1, false);
					break;
			case 42:
			{
				stageSelectMode = 0;
				state = 2;
			}
		}
		


		
	}
	
	public void key_DRUMUSE()
	{
		// 드럼통 사용 여부 선택.
		if( drumuse_page == 0 )
		{
			if( isTouchedPosition( TouchPushX, TouchPushY, 436, 241, 102, 40 ) )
			{
				// The drum is spent and saved at once, before play resumes in state 6.
				if( drum_count > 0 )
				{
					isShowDrumUse = false;
					drum_count--;
					state = 6;
					SaveGameData();
				}
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 563, 241, 102, 40 ) )
			{
				railNot = false;
				// Ranking and SaveGameData run while score still holds the run's value. The score
				// is zeroed afterwards.
				Ranking();
				SaveGameData();
				score = 0;
				Null_Loading_MainGame();
				cal2_col = false;
				stage = LASTSTAGE[nowStageType];
				combo_cnt = 0;
				combo_check = 0;
				timer_bust = 0;
				muhan_mode = false;
				loadstate = 5;
				state = 30;
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 573, 178, 89, 42 ) )
			{
				drumuse_page = 1;
				drumuse_cursor = 1;
				drumuse_choice = 0;
			}
		}
		// 구매할 상품 선택.
		else if( drumuse_page == 1 )
		{
			if( isTouchedPosition( TouchPushX, TouchPushY, 603, 179, 69, 33 ) )
			{
				drumuse_choice = 0;
				drumuse_cursor = 1;
				drumuse_page = 2;
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 603, 231, 69, 33 ) )
			{
				drumuse_choice = 1;
				drumuse_cursor = 1;
				drumuse_page = 2;
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 603, 282, 69, 33 ) )
			{
				drumuse_choice = 2;
				drumuse_cursor = 1;
				drumuse_page = 2;
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 514, 326, 72, 28 ) )
			{
				drumuse_page = 0;
			}
		}
		// 구매 확인.
		else if( drumuse_page == 2 )
		{
			if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
			{
				// The first touch on the left button only moves the cursor. A second touch starts
				// the purchase. drumuse_choice is 0..2, so drumuse_item needs at least three
				// entries.
				if( drumuse_cursor == 0 )
				{
					Intent intent = new Intent(miniActivity, Dungeons.class);
					intent.putExtra("PRODUCT", drumuse_item[drumuse_choice]);
					miniActivity.startActivityForResult(intent, 0);
				}
				else drumuse_cursor = 0;
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
			{
				if( drumuse_cursor == 1 ) drumuse_page = 0;
				else drumuse_cursor = 1;
			}
		}
		// 구매 결과.
		else if( drumuse_page == 3 )
		{
			// Any key leaves the result page. Play resumes only when unlimitChargeFlag is set,
			// otherwise the choice page is shown again.
			drumuse_page = 0;
			if( unlimitChargeFlag )
			{
				state = 6;
				SaveGameData();
			}
		}
	}
	
	public void key_STAGEPOP()
	{ 
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( stage_col == 0 ) aKey = 23;
			else aKey = 22;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( stage_col == 1 ) aKey = 23;
			else aKey = 21;
		}

		switch( aKey )
		{
			case 21:
			case 52:
				{
					stage_col++;
					if( stage_col > 1 ) stage_col = 0;
					
				}
			break;

			case 22:
			case 54:
				{
					stage_col--;
					if( stage_col < 0 ) stage_col = 1;
				
				}
			break;
			// Code -16 returns to map type selection.
			case -16:
			{
				state = 36;
				break;
			}    
					
			case 23:
			case 53:
				{
						// Choice 1 clears mini_run first. Both choices then load with loadstate 3.
						if(stage_col == 1){
							mini_run = 0;
						}
											
					loadstate = 3;
					state = 30;
				}
			break;
		}
	}
	
	public void key_TEXT( )
	{
		
		text_page = 0;
		// Play time is measured from this value of nowtime.
		timer_bust = nowtime;
		state = 8;
		game_mode = 0;
	}

	/**
	 * Rotates every rail that no train stands on. Rails under any of the first TRAIN_COUNT trains
	 * keep their kind. The sound plays once per rotated rail.
	 */
	public void Transrail()
	{
		for( int change = 0; change < rail_count; change++ )
		{
			boolean isChange = true;
			
			// 일단 같은 열에 누가 서있는지 확인해본다.
			for( int k = 0; k < TRAIN_COUNT; k++ )
			{
				if( rail[change].indx == train[k].indx && rail[change].indy == train[k].indy )
				{
					isChange = false;
				}
			}
			
			if( !isChange )
				continue;

			// 레일 종류마다 방향을 차례로 돌린다.
			switch( rail[change].type )
			{
				// Cycle 6 to 3 to 1 to 6. Any other kind becomes 3.
				case 7:
				{
					if( rail[change].kind == 1 )
						rail[change].kind = 6;

					else if( rail[change].kind == 3 )
						rail[change].kind = 1;

					else
						rail[change].kind = 3;
					
					if(sound==0) PlaySound(change1, false);
					break;
				}
				// Cycle 1 to 4 to 5 to 1.
				case 8:
				{
					if( rail[change].kind == 4 )
						rail[change].kind = 5;
					else if( rail[change].kind == 5 )
						rail[change].kind = 1;
					else rail[change].kind = 4;
					if(sound==0) PlaySound(change1, false);
					break;
				}
				// Cycle 2 to 5 to 6 to 2.
				case 9:
				{
					if( rail[change].kind == 5 )
						rail[change].kind = 6;
					else if( rail[change].kind == 2 )
						rail[change].kind = 5;
					else rail[change].kind = 2;
					
					if(sound==0) PlaySound(change1, false);
					break;
				}
				// Cycle 2 to 3 to 4 to 2.
				case 10:
				{
					if( rail[change].kind == 3 )
						rail[change].kind = 4;
					else if( rail[change].kind == 4 )
						rail[change].kind = 2;
					else rail[change].kind = 3;
					
					if(sound==0) PlaySound(change1, false);
					break;
				}
				// Cycle 3 to 4 to 5 to 6 to 3.
				case 12:
				{
					if( rail[change].kind == 5 )
						rail[change].kind = 6;
					else if( rail[change].kind == 6 )
						rail[change].kind = 3;
					
					else if( rail[change].kind == 3 )
						rail[change].kind = 4;				
					
					else rail[change].kind = 5;
					
					if(sound==0) PlaySound(change1, false);
					break;
				}
			}			
		}
	}
	

	public void key_PLAY( )
	{
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 320 - 90, 360, 180, 120 ) )
			aKey = 22;
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 320 - 90 , 360, 180, 120 ) )
			aKey = 23;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 700, 0, 100, 70) )
			aKey = 42;
		
		switch( aKey )
		{
			case 19:
			case 20:
			case 21:
			case 22:
			case 50:
			case 52:
			case 54:
			case 56:
			{
				// A turn back is only requested while train[0].stop is 0.
				if( train[0].stop == 0  )
				{
					train_turnBack = 2;
				}
			}
			break;
			
			case 23:
			case 53:
			{	
				// Rails are not rotated while event is 3.
				if(event!=3){
					Transrail();
					railbtn_spin = 4;
				}
			}
			break;
			
			case 42:
			{
				// game_mode 1 marks that options were opened from play, so help and exit return to
				// state 18.
				game_mode = 1;
				ty = -5;
				order = 0;
				state = 18;
				
				break;
			}
		}
	}

	public void key_HELP()
	{ 
		if( isTouchedPosition( TouchPushX, TouchPushY, 600, 0, 200, 200 ) )
			aKey = 42;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 0, 150, 200, 250 ) )
			aKey = 21;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 280, 150, 200, 250 ) )
			aKey = 22;
		
		
		switch( aKey )
		{
			case 42:
			{
				if(game_mode==1)
				{
				gameStart = false;
				page = 0;
				help_frame = 0;
				state = 18;
				} 
				else 
				{
				page = 0;
				help_frame = 0;
					// Outside play, help returns to map type selection when it was reached from
					// menu entry 0, otherwise to the main menu.
					if(selectMenu == 0)
						state = 36;
					else
						state = 2;
				} 
				break;
			}
		}
	}
	public void key_EXIT( )
	{
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( exit_col == 0 ) aKey = 23;
			else aKey = 22;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( exit_col == 1 ) aKey = 23;
			else aKey = 21;
		}

		switch( aKey )
		{
			// 커서 오른쪽 이동.
			case 21:
			case 52:
			{
				exit_col++;
				if( exit_col > 1 ) exit_col = 0;
				break;
			}
			// 커서 왼쪽으로 이동.
			case 22:
			case 54:
			{
				exit_col--;
				if( exit_col < 0 ) exit_col = 1;
				break;
			}
			// 선택.
			case 23: 
			case 53:
			{
				switch( exit_col )
				{
					case 0:	
					{
						// Ranking and SaveGameData run before score and combo are cleared.
						Ranking();
						SaveGameData();
						score = 0;
						combo_cnt = 0;
						selectMenu = 0;
						j = 0;
						tuf = 0;
						muhan_mode = false;
						loadstate = 4;
						state = 30;
						break;
					}
					case 1:	
					{
						if( game_mode == 1 )
						{
							state = 18;
							
						}
						else
						{
							state = 2;
						}
						break;
					}
				}
			}
		}
	}	


}
