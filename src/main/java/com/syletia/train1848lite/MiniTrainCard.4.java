package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	static int state = 0;
	int alpha_value;
	int railbtn_spin;
	boolean isStepFoward;
	int PopUpState;
	
	private int regist;
	public int register;
	public int gameregi;
	static int nowtime = 0;
	
	Canvas g;	
		
	static int SX, SY;
	static int swFrame2, swFrame3, swFrame4, swFrame6;
	static int i;
	static int j = 0;
	
	static int loadstate = 0;
	static int swWidth;
	static int swHeight;
		
	int RCX, RCY;
	
	Bitmap BackImg;
	int introTime;
    Paint ptnText;
    
    Bitmap imgTitleBG;
    Bitmap imgTitleLogo;
    Bitmap[] title_text;
    Bitmap anykey;
    Bitmap copyright;
    Bitmap grade;
    Bitmap logo;
    Bitmap[] imgRailButton;
	Bitmap[] imgTurnButton;
	Bitmap start;
	Bitmap end;
	Bitmap ibang;
	Bitmap levelt;
	Bitmap imgIconCoin;
	Bitmap imgIconPolice;
	Bitmap[] imgPopupMenuON;
	Bitmap[] imgPopupMenuOFF;
	Bitmap[] imgWind;
	Bitmap[] tail;
	Bitmap[] timeover;
	Bitmap[] clear;
	Bitmap fail;
	Bitmap[] exp;
	Bitmap[] dust;
	Bitmap[] imgSmog;
	Bitmap[] event_stop;
	Bitmap[] event_sup;
	Bitmap[] event_slow;
	Bitmap event_sap;
	Bitmap[] efe;
	Bitmap[] clu;
	Bitmap[] clk;
	Bitmap ok_game;
	Bitmap hamer1;
	Bitmap hamer2;
	Bitmap[] stone;
	Bitmap[] irail;
	Bitmap[] irrail;
	Bitmap[] rails;
	Bitmap[] crashmark;
	Bitmap[] imgTrainA;
	Bitmap[] imgEnemyA;
	Bitmap[] imgEnemyB;
	Bitmap[] imgEnemyC;
	Bitmap[] imgEnemyD;
	Bitmap[] imgSheriff;
	Bitmap[] imgTrunkA;
	Bitmap[] imgTrunkC;
	Bitmap imgGameover_bg;
	Bitmap imgGameover_text;
	Bitmap imgEndingBG;
	Bitmap imgExit;
	Bitmap imgTryagain;
	Bitmap imgHelpbox;
	Bitmap imgRanking;
	Bitmap[] game_text;
	
	Bitmap[] digit1;
	Bitmap[] digit2;
	Bitmap[] digit3;
	Bitmap[] digit4;
	
	public void Loading_MainGame() {	
		// One try covers every load, so an exception leaves the remaining slots null; a later call
		// fills only the slots that are still null.
		try {			
			if(clear[0] == null) clear[0] = getBitmap("clear_000.png");
			if(clear[1] == null) clear[1] = getBitmap("clear_001.png");
			
			if(fail == null) fail = getBitmap("fail_000.png");
			if(clk[0] == null) clk[0] = getBitmap("clk_000.png");
			if(clk[1] == null) clk[1] = getBitmap("clk_001.png");
			if(hamer1 == null) hamer1 = getBitmap("hamer_000.png");
			if(hamer2 == null) hamer2 = getBitmap("hamer_001.png");
			// The "_00" prefix keeps the three-digit file names only for single-digit indexes, so
			// these loops stay below 10.
			for(int i=0; i<9; i++) if(stone[i] == null) stone[i] = getBitmap("stone_00" + i + ".png");
			if(irrail[0] == null) irrail[0] = getBitmap("irrail_000.png");
			if(irrail[1] == null) irrail[1] = getBitmap("irrail_001.png");
			
			for(int i=0; i<imgTrainA.length; i++) if(imgTrainA[i] == null) imgTrainA[i] = getBitmap("train_a" + i + ".png");
			for(int i=0; i<imgEnemyA.length; i++) if(imgEnemyA[i] == null) imgEnemyA[i] = getBitmap("enemy_a" + i + ".png");
			for(int i=0; i<imgEnemyB.length; i++) if(imgEnemyB[i] == null) imgEnemyB[i] = getBitmap("enemy_b" + i + ".png");
			for(int i=0; i<imgEnemyC.length; i++) if(imgEnemyC[i] == null) imgEnemyC[i] = getBitmap("enemy_c" + i + ".png");
			for(int i=0; i<imgEnemyD.length; i++) if(imgEnemyD[i] == null) imgEnemyD[i] = getBitmap("enemy_d" + i + ".png");
			for(int i=0; i<imgSheriff.length; i++) if(imgSheriff[i] == null) imgSheriff[i] = getBitmap("sheriff" + i + ".png");
			for(int i=0; i<imgTrunkA.length; i++) if(imgTrunkA[i] == null) imgTrunkA[i] = getBitmap("trunk_a" + i + ".png");
			for(int i=0; i<imgTrunkC.length; i++) if(imgTrunkC[i] == null) imgTrunkC[i] = getBitmap("trunk_c" + i + ".png");
			
			if(imgIconCoin == null) imgIconCoin = getBitmap("iconcoin.png");
			if(imgIconPolice == null) imgIconPolice = getBitmap("iconpolice.png");
			
			if(start == null) start = getBitmap("start_000.png");
			if(end == null) end = getBitmap("end_000.png");
				
			// Index 0 of irail is not loaded here, and Null_Loading_MainGame leaves it as is.
			for(int i=1; i<8; i++) if(irail[i] == null) irail[i] = getBitmap("irail_00" + i + ".png");
			for(int i=0; i<efe.length; i++) if(efe[i] == null) efe[i] = getBitmap("efe_" + i + ".png");
			for(int i=0; i<clu.length; i++) if(clu[i] == null) clu[i] = getBitmap("clu_" + i + ".png");
			for(int i=0; i<dust.length; i++) if(dust[i] == null) dust[i] = getBitmap("dust_" + i + ".png");
			if(exp[0] == null) exp[0] = getBitmap("exp_000.png");
			if(exp[1] == null) exp[1] = getBitmap("exp_001.png");
			if(rails[0] == null) rails[0] = getBitmap("rails_000.png");
			if(rails[1] == null) rails[1] = getBitmap("rails_001.png");			
						
			for(int i=0; i<10; i++) if(digit1[i] == null) digit1[i] = getBitmap("digit1_00" + i + ".png");			
			for(int i=0; i<10; i++) if(digit2[i] == null) digit2[i] = getBitmap("digit2_00" + i + ".png");						
			for(int i=0; i<10; i++) if(digit3[i] == null) digit3[i] = getBitmap("digit3_00" + i + ".png");
			for(int i=0; i<10; i++) if(digit4[i] == null) digit4[i] = getBitmap("digit4_00" + i + ".png");
			
			if(levelt == null) levelt = getBitmap("levelt_000.png");
			if(ibang == null) ibang = getBitmap("ibang_000.png");
			if(timeover[0] == null) timeover[0] = getBitmap("timeover_000.png");
			if(timeover[1] == null) timeover[1] = getBitmap("timeover_001.png");
			if(fail == null) fail = getBitmap("fail_000.png");
			if(ok_game == null) ok_game = getBitmap("ok_game.png");
			
			for(int i=0; i<imgPopupMenuON.length; i++) if(imgPopupMenuON[i] == null) imgPopupMenuON[i] = getBitmap("popupmenu_" + i + "o.png");
			for(int i=0; i<imgPopupMenuOFF.length; i++) if(imgPopupMenuOFF[i] == null) imgPopupMenuOFF[i] = getBitmap("popupmenu_" + i + ".png");
			
			for(int i=0; i<imgWind.length; i++) if(imgWind[i] == null) imgWind[i] = getBitmap("wind_" + i + ".png");
			
			if(tail[0] == null) tail[0] = getBitmap("tail_000.png");
			if(tail[1] == null) tail[1] = getBitmap("tail_001.png");
			
			for(int i=0; i<imgSmog.length; i++) if(imgSmog[i] == null) imgSmog[i] = getBitmap("smog_" + i + ".png");
						
			if(event_stop[0] == null) event_stop[0] = getBitmap("event_stop_000.png");
			if(event_stop[1] == null) event_stop[1] = getBitmap("event_stop_001.png");
			
			if(event_sup[0] == null) event_sup[0] = getBitmap("event_sup_000.png");
			if(event_sup[1] == null) event_sup[1] = getBitmap("event_sup_001.png");
			
			if(event_slow[0] == null) event_slow[0] = getBitmap("event_slow_000.png");
			if(event_slow[1] == null) event_slow[1] = getBitmap("event_slow_001.png");
			if(event_slow[2] == null) event_slow[2] = getBitmap("event_slow_002.png");
			
			if(event_sap == null) event_sap = getBitmap("event_sap.png");
			
			if(imgGameover_bg == null) imgGameover_bg = getBitmap("gameover_bg.png");
			if(imgGameover_text == null) imgGameover_text = getBitmap("gameover_text.png");
			if(imgEndingBG == null) imgEndingBG = getBitmap("ending_bg.png");
			
			if(imgTryagain == null) imgTryagain = getBitmap("tryagain.png");
			if(imgExit == null) imgExit = getBitmap("exit.png");
			if(imgHelpbox == null) imgHelpbox = getBitmap("helpbox.png");
			if(imgRanking == null) imgRanking = getBitmap("ranking.png");
			
			for(int i=0; i<crashmark.length; i++) if(crashmark[i] == null) crashmark[i] = getBitmap("crashmark_" + i + ".png");
						
			for(int i=0; i<game_text.length; i++) if(game_text[i] == null) game_text[i] = getBitmap("game_text_00" + i + ".png");
			
		} catch(Exception e) {
			System.out.println("==================== Exception 15");
		}
		System.gc();
	}
	
	/**
	 * Drops the main-game images so their memory can be reclaimed; a later Loading_MainGame
	 * reloads every slot it finds null.
	 */
	public void Null_Loading_MainGame() {
		
		clear[0] = null;
		clear[1] = null;
		fail = null;		
		clk[0] = null;
		clk[1] = null;
		hamer1 = null;
		hamer2 = null;
		for(int i=0; i<9; i++) stone[i] = null;
		irrail[0] = null;
		irrail[1] = null;
		for(int i=0; i<imgTrainA.length; i++) imgTrainA[i] = null;		
		for(int i=0; i<imgEnemyA.length; i++) imgEnemyA[i] = null;
		for(int i=0; i<imgEnemyB.length; i++) imgEnemyB[i] = null;
		for(int i=0; i<imgEnemyC.length; i++) imgEnemyC[i] = null;
		for(int i=0; i<imgEnemyD.length; i++) imgEnemyD[i] = null;
		for(int i=0; i<imgSheriff.length; i++) imgSheriff[i] = null;
		for(int i=0; i<imgTrunkA.length; i++) imgTrunkA[i] = null;
		for(int i=0; i<imgTrunkC.length; i++) imgTrunkC[i] = null;
		
		imgIconCoin =null;
		imgIconPolice = null;
		start = null;
		end = null;
			
		for(int i=1; i<8; i++) irail[i] = null;
		for(int i=0; i<efe.length; i++) efe[i] = null;
		for(int i=0; i<clu.length; i++) clu[i] = null;
		for(int i=0; i<dust.length; i++) dust[i] = null;
		exp[0] = null;
		exp[1] = null;
		rails[0] = null;
		rails[1] = null;
					
		for(int i=0; i<10; i++) digit1[i] = null;
		for(int i=0; i<10; i++) digit2[i] = null;
		
		levelt = null;
		ibang = null;
		
		timeover[0] = null;
		timeover[1] = null;
		fail = null;
		
		for(int i=0; i<imgPopupMenuON.length; i++) imgPopupMenuON[i] = null;
		for(int i=0; i<imgPopupMenuOFF.length; i++) imgPopupMenuOFF[i] = null;
		
		for(int i=0; i<imgWind.length; i++) imgWind[i] = null;
		// anykey and title_text are cleared here too, but Loading_MainGame does not reload them;
		// the title screen draws both.
		if(anykey != null) anykey = null;
		for(int i=0; i<title_text.length; i++) title_text[i] = null;
		for(int i=0; i<imgSmog.length; i++) imgSmog[i] = null;
		
		event_stop[0] = null;
		event_stop[1] = null;
		
		event_sup[0] = null;
		event_sup[1] = null;
		
		event_slow[0] = null;
		event_slow[1] = null;
		event_slow[2] = null;
		event_sap = null;
		
		imgGameover_bg = null;
		imgGameover_text = null;
		imgEndingBG = null;
		
		imgTryagain = null;
		imgExit = null;
		imgHelpbox = null;
		imgRanking = null;
		
		for(int i=0; i<crashmark.length; i++) crashmark[i] = null;
		for(int i=0; i<game_text.length; i++) game_text[i] = null;
		
		System.gc();
	}
	
	public void Null_Loading_MainGame2() {		
	}
	
	void Init() {
		LoadGameData();
		// The register flags are reset only when regist is 0 after LoadGameData has run.
		if(regist == 0) {
			try {
				register = 0;
				gameregi = 0;
			} catch(Exception e) {}
		}
	}
			
	/**
	 * Stores the canvas for DrawStr and DrawStrHT, which are valid only while a paint call is
	 * running.
	 */
	public void paint(Canvas g) {
		this.g = g;
		
		if(++swFrame2 > 1) swFrame2 = 0;
		if(++swFrame3 > 2) swFrame3 = 0;
		if(++swFrame4 > 3) swFrame4 = 0;
		if(++swFrame6 > 5) swFrame6 = 0;
		switch(state) {
		case 0: draw_LOGO(g);
				break;
		// This sleep runs on the painting thread and slows every title frame by 100 ms.
		case 1: try { Thread.sleep(100); } catch(Exception e) {}
				DrawImage(g, BackImg, 0, 0, 0);
				draw_TITLE(g);
				break;
		case 29: DrawImage(g, BackImg, 0, 0, 0);
				draw_NEW(g);
				break;
		case 2: DrawImage(g, BackImg, 0, 0, 0);
				draw_MENU(g);
				break;
		case 50: draw_DRUMUSE(g);
				 break;
		case 42:
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_CAL_MUHAN(g);
				break;
		case 5: draw_READY(g);
				break;
		case 6:	
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_COUNT(g);
				DrawGameButton(g);
				break;
		case 7: DrawImage(g, BackImg, 0, 0, 0);				
				Loadrail(g);				
				draw_TEXT(g);
				break;
		case 8: DrawImage(g, BackImg, 0, 0, 0);
				draw_PLAY(g);
				DrawGameButton(g);										
				break;
		case 108: draw_CON1_POP(g);
				break;
		case 10:DrawImage(g, BackImg, 0, 0, 0);		
				draw_HELP(g);
				break;
		case 11:DrawImage(g, BackImg, 0, 0, 0);		
				draw_EXIT(g);
				break;
		case 12:DrawImage(g, BackImg, 0, 0, 0);
				draw_SYS(g);
				break;
		case 13:DrawImage(g, BackImg, 0, 0, 0);
				draw_INFOR(g);
				break;			
		case 15:DrawImage(g, BackImg, 0, 0, 0);
				draw_RANK(g);
				break;			
		case 16:
				draw_OVER(g);
				break; 
		case 17: draw_CON1(g);
				 break; 
		case 18: DrawImage(g, BackImg, 0, 0, 0);				
				 Loadrail(g);
				 draw_OPT(g);
				 break;
		case 19: DrawImage(g, BackImg, 0, 0, 0);				
				 draw_CAL(g);
				 break;
		case 20: DrawImage(g, BackImg, 0, 0, 0);
				 draw_ENDING(g);
				 break;
		case 26: draw_PROLOGUE(g);	
				 break;
		case 27:
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_CAL1(g);
				
				break;
		case 30:SetColor(0x000000);
				Fill2XRect(g, 0, 0, swWidth, swHeight);
				SetColor(0x6d6f55);
				// swFrame3 cycles through one, two and three dots.
				if(swFrame3==0) Draw2XString(g, "Loading.", SX -72, SY +52, 0);
				else if(swFrame3==1) Draw2XString(g, "Loading..", SX -72, SY +52, 0);
				else Draw2XString(g, "Loading...", SX -72, SY +52, 0);
				draw_Loading(g);
				break;
		case 31:draw_Loading2(g);
			break;
		case 34:DrawImage(g, BackImg, 0, 0, 0);			
				draw_SCENE(g);
				break;
		case 36:DrawImage(g, BackImg, 0, 0, 0);
				draw_SELECT_MAPTYPE(g);
				break;
		// Runs the data load from inside paint and draws nothing this frame.
		case 35:loading_mainData();
				break;
		case 38:				
				draw_STAGESELECT(g);
				break;
		case 39:DrawImage(g, BackImg, 0, 0, 0);
				draw_STAGEPOP( g);
				break;
		}
	}
	
	/**
	 * Buttons are centred 350 pixels either side of RCX at y 380.
	 */
	public void DrawGameButton(Canvas g) {
		if(isStepFoward) DrawImage(g, imgTurnButton[0], RCX - 350, 380, 1);
		else DrawImage(g, imgTurnButton[1], RCX - 350, 380, 1);
		
		// While railbtn_spin counts down, the rail button alternates between frames 0 and 1 once
		// per paint; at zero it rests on frame 0.
		if(railbtn_spin > 0) {
			railbtn_spin--;			
			DrawImage(g, imgRailButton[swFrame2], RCX + 350, 380, 1);
		} else {			
			DrawImage(g, imgRailButton[0], RCX + 350, 380, 1);
		}
	}
	
	/**
	 * Coordinates are doubled, so 2X callers work in half-scale units.
	 */
	public void Draw2XImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		DrawImage(g, img, x *2, y *2, anchor);
	}
	
	// anchor 1 centres the image on x, 2 aligns its right edge to x
	public void DrawImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		if(anchor == 1) x-=(img.getWidth()>>1);
		else if(anchor == 2) x-=img.getWidth();
		
		g.drawBitmap(img, x, y, null);
	}
	
	/**
	 * Both corners are doubled: x 10 with width 5 fills from 20 to 30.
	 */
	public void Fill2XRect(Canvas g, int x, int y, int width, int height) {
		ptnText.setStyle(Paint.Style.FILL);
		g.drawRect(x *2, y *2, (x + width) *2, (y + height) *2, ptnText);
	}
	
	public void FillRect(Canvas g, int x, int y, int width, int height) {
		ptnText.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + width, y + height, ptnText);
	}
	
	public void Draw2XString(Canvas g, String str, int x, int y, int anchor) {
		DrawString(g, str, x * 2, y * 2, anchor);
	}
	
	/**
	 * The alignment is set on the shared ptnText and stays in effect for later text drawn with it.
	 */
	public void DrawString(Canvas g, String str, int x, int y, int anchor) {
		if(anchor == 1) ptnText.setTextAlign(Paint.Align.CENTER);
		else if(anchor == 2) ptnText.setTextAlign(Paint.Align.RIGHT);
		else ptnText.setTextAlign(Paint.Align.LEFT);
		
		// Canvas.drawText places y on the baseline, so 20 is added to move the text down from the
		// given y.
		g.drawText(str, x,y + 20 ,ptnText);
	}
	
	void DrawStr(int x, int y, String str) {
		ptnText.setTextAlign(Paint.Align.LEFT);
		g.drawText(str, x,y + 20 , ptnText);
	}
	
	void DrawStrHT(int x, int y, String str) {
		ptnText.setTextAlign(Paint.Align.CENTER);
		g.drawText(str, x,y + 20 , ptnText);		
	}
	
	public void SetAlpha(int alphaLevel) {
		ptnText.setAlpha(alpha_value << 24);
	}
	
	/**
	 * alpha_value fills the top byte: 255 with 0x6d6f55 gives 0xff6d6f55. It must stay within
	 * 0..255, and 0 draws the colour fully transparent.
	 */
	void SetColor(int color) {
		ptnText.setColor((alpha_value << 24) | color);
	}

	/**
	 * The logo shows while nowtime is below 31; after that it hands over to the loading screen
	 * (state 30) with loadstate 10.
	 */
	public void draw_LOGO(Canvas g) {
		SetColor(0xffffff);		
		Fill2XRect(g, 0, 0, swWidth, swHeight);
				
		if(nowtime < 31) {
			DrawImage(g, logo, 0, 0, 0);
		
		} else if(nowtime > 30) {
			loadstate = 10;
			state = 30;
		}
	}
	
	public void MenuBGDraw(Canvas g) {
		SetColor(0xdadada);
		Fill2XRect(g, 0, 0, swWidth, swHeight);
		
		DrawImage(g, imgTitleBG, RCX, 0, 1);
		
	}
	
	public void draw_TITLE(Canvas g) {
		DrawImage(g, imgTitleBG, RCX, 0, 1);
		DrawImage(g, imgTitleLogo, RCX, 0, 1);
		
		DrawImage(g, copyright, RCX, 455, 1);
		DrawImage(g, grade, 695, 5, 0);
		
		// introTime 0 draws no text; 1..7 select title_text[0..6], so title_text needs at least
		// seven entries.
		if(introTime != 0){
			DrawImage(g, title_text[introTime - 1], RCX + 50, 134, 1);
		}
		
		// Advances only every second frame and wraps from 8 back to 0.
		if(swFrame2 == 1) introTime++;
		if(introTime > 7) introTime = 0;
		
		// PopUpState -1 means no popup; only then does "any key" blink, on even frames.
		if(PopUpState != -1) DrawSMSAgreement(RCX, RCY);
		else{
			if(swFrame2 == 0) DrawImage(g, anykey, RCX, RCY + 160, 1);
		}	
	}
}
