package com.syletia.train1848lite;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import java.util.Random;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback,
		   Runnable{
	static int state = 0;                 ///< 게임 스레드 상태 변수
	
	/**
	 * Static and shared. Each construction replaces it with a canvas over that instance's new
	 * BackImg.
	 */
	static Canvas gx;                     ///< 게임 주 캔버스
	
	static int SX, SY;                    ///< 스프라이트 캔버스 중심 좌표
	static int swWidth, swHeight;         ///< 스프라이트 캔버스 크기
	
	/** 그리드 분할 테이블 */
	private final int[][] table = {
			{18, 0, 0, 0, 0, 0, 0, 0, 0},
			{9, 9, 0, 0, 0, 0, 0, 0, 0},
			{6, 6, 6, 0, 0, 0, 0, 0, 0},
			{5, 5, 4, 4, 0, 0, 0, 0, 0},
			{4, 4, 4, 3, 3, 0, 0, 0, 0},
			{3, 3, 3, 3, 3, 3, 0, 0, 0},
			{3, 3, 3, 3, 2, 2, 2, 0, 0},
			{3, 3, 2, 2, 2, 2, 2, 2, 0},
			{2, 2, 2, 2, 2, 2, 2, 2, 2}};
	/** 역순 그리드 분할 테이블 */
	private final int[][] table_back = {
			{18, 0, 0, 0, 0, 0, 0, 0, 0},
			{9, 9, 0, 0, 0, 0, 0, 0, 0},
			{6, 6, 6, 0, 0, 0, 0, 0, 0},
			{4, 4, 5, 5, 0, 0, 0, 0, 0},
			{3, 3, 4, 4, 4, 0, 0, 0, 0},
			{3, 3, 3, 3, 3, 3, 0, 0, 0},
			{2, 2, 2, 3, 3, 3, 3, 0, 0},
			{2, 2, 2, 2, 2, 2, 3, 3, 0},
			{2, 2, 2, 2, 2, 2, 2, 2, 2}};
	
	/**
	 * Every slot is filled with a new Train at the end of the constructor, so the slots are never
	 * null afterwards.
	 */
	private Train[] train = new Train[16];
	private Train[] train2 = new Train[4];
	
	int my_train_boost_count = 0;         ///< 자신의 기차 부스트 카운터
	
	private int regist = 1;
	private int m_nProgressbar = 0;       ///< 접속 바 카운터


	/** 스테이지 순서 타입 (0:일반, 1:무한) */
	int nowStageType = 0;
	/** 그리드 크기의 타입 */
	int MAP_TYPE_MAX = 5;
	/** 일반모드 무한모드 하고 플레이한 최신 스테이지 번호 */
	int LASTSTAGE[] = {1, 1};	
	/** 일반모드 무한모드의 최대 스테이지 수 */
	int MAXSTAGE[] = {72, 36};
	
	int nowRank = 0;
	/**
	 * 72 matches MAXSTAGE[0]. 72*2+1 gives 145 slots, so changing the stage count means resizing
	 * this too.
	 */
	int RANKTABLE[] = new int[72*2+1];
	int RANKTOTAL[] = new int[6+2];
	int RANKMODETABLE[] = new int[6];
	int NOWRANKMODETABLE[] = new int[6];

	
	boolean railNot = false;
	int t_point = 0;	
	boolean lightOK = true;
	boolean soundOn = false;	
		/**
		 * Each of these holds 1 to 9 exactly once. Edits should keep them permutations.
		 */
		byte[] array = {3,5,6,1,2,7,8,9,4};
		byte[] array1 = {1,5,7,2,6,8,3,4,9};
		byte Fire = 0;
		byte tutorail[] = new byte[4];	
	
	Bitmap  clu[] = new Bitmap[12];
	Bitmap  dust[] = new Bitmap[3];
	Bitmap  bomb[] = new Bitmap[2];
	Bitmap  efe[] = new Bitmap[3];
	Bitmap  crashmark[] = new Bitmap[2];
	
	boolean muhan_mode = false;		///< 무한/일반 모드 플래그
	boolean rank_mode = false;      ///< 랭킹 모드 진입 플래그 
	
	/**
	 * These counters are static, so all instances share them. The constructor resets them to 0.
	 */
	static int i, ll, timer_bust;
	static int nowtime = 0;
	int m_nHeight = 0;								///< 맵 높이 정보
	int mapAdjY = 0;								///< 맵의 Y 좌표 보정
	/**
	 * Computed once when the object is created. Later changes to mapAdjY do not move boxAdjY.
	 */
	int boxAdjY = mapAdjY + 26;
	int tutoAdjY = -100;
	
	Bitmap imgTurnButton[] = new Bitmap[2];
	Bitmap imgRailButton[] = new Bitmap[3];
	Bitmap imgCButton[] = new Bitmap[2];
	Bitmap imgNButton[] = new Bitmap[2];
	Bitmap imgChalCButton[] = new Bitmap[3];
	Bitmap imgChalNButton[] = new Bitmap[3];
	Bitmap imgGameTiles[] = new Bitmap[6];
	Bitmap imgMainMenuOFF[] = new Bitmap[4];
	Bitmap imgMainMenuON[] = new Bitmap[4];
	Bitmap imgPopupMenuOFF[] = new Bitmap[2];
	Bitmap imgPopupMenuON[] = new Bitmap[2];
	Bitmap imgPrologueBG[] = new Bitmap[3];
	Bitmap imgNations[] = new Bitmap[32];
	Bitmap game_text[] = new Bitmap[2];
	Bitmap title_text[] = new Bitmap[7];
	Bitmap imgStageSelBack[] = new Bitmap[2];
	Bitmap imgStageSelRank[] = new Bitmap[6];
	Bitmap imgBgSel[] = new Bitmap[8];
	Bitmap imgBgSelRank[] = new Bitmap[6];
	Bitmap imgScorebox[] = new Bitmap[2];
	
	protected int SCREEN_WIDTH = 0; ///< 화면 폭
	protected int SCREEN_HEIGHT = 0;///< 화면 높이
	
	boolean isExit = false; ///< 종료 체크 변수
		
	long cpuIdleBase = 0;	
	long cpuIdle = 0;	
	long lastProcessedTime = 0;	
	Paint ptnText = new Paint(); ///< DrawText를 위한 페인트 인스턴스
	

   
    
	boolean isGradeView = true;
	
    
	int current_speed = 20; ///< 현재 게임 속도
	int pro_speed = 100;
	int mini_run = 0;
	int alpha_value = 255;  ///< FadeInOut 알파값 조절
	int introTime = 0; ///< 인트로 타임 
	boolean introUpflag = true; ///< INTRO씬 FadeInOut 값 관리
	
	int map_typesel = 0; ///< 맵의 사이즈 선택
	boolean isMapTypePopup = false;
	
	int buyMapCursor = 1;										///< 맵 구입 커서
	int muhan_type = 0;
	int stageSelectMode = 0;
	int stagePage = 0;
	
	int drumuse_page = 0;
	int drumuse_cursor = 0;
	int drumuse_choice = 0;
	/**
	 * This array and the next one are indexed together: 20 pairs with 1000, 50 with 2000, and 99
	 * with 4000.
	 */
	int drumuse_item[] = {20, 50, 99};
	int drumuse_price[] = {1000, 2000, 4000};
	
	byte stage_col = 0;
	byte new_col = 0;
	
	int tutotime = 0;			///< 튜토리얼 모드 세팅 값
	
	int prolmoveX = 0;
	int prolcolor = 0;
	byte page = 0;
	boolean scenemode = false;
	
	byte ready_col = 0;
	boolean readok = false;
	
	public int  faceScene3Stage001[][] = {{0 , 0},{1 , 3},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{1 , 3}};
	public int  faceScene3Stage011[][] = {{0 , 0},{1 , 3},{0 , 0},{1 , 3},{0 , 0},{0 , 0},{1 , 3}};
	public int  faceScene3Stage021[][] = {{0 , 0},{1 , 3},{0 , 0},{0 , 0},{0 , 0},{1 , 3},{1 , 3}};
	public int  faceScene3Stage031[][] = {{0 , 0},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{0 , 0},{1 , 3}};	
	public int  faceScene3Stage041[][] = {{0 , 0},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{1 , 3},{2 , 0}};
		
	byte help_frame = 0;
	byte exit_col = 0;
	
	boolean gameStart = false;
	
	int rankPage = 0;
	int rankCur = 0;
	
	int PopUpState = -1;
	int PopUpCursor = 0;
	
	boolean rankGoMenu = true;
	String rivalName[] = {"", "", "", ""};
	String rivalPhonenum[] = {"", "", "", ""};
	int[] tempRanking = {1, 2, 3, 4, 5, 1, 2, 3, 4, 5};
	int[] tempRankScore1 = new int[10];
	int[] tempRankScore2 = new int[10];
	int[] tempRankScore3 = new int[10];
	int[] tempRankScore4 = new int[10];
	int[] tempRankScore5 = new int[10];
	int[] tempRankScore = new int[10];
	String[] tempRankPhonenum={"", "", "", "", "", "", "", "", "", ""};
	
	byte over_next = 0;
	byte over_view = 0;
	byte over_move = 0;
	boolean con_ok = false;
	byte con1_col = 0;
	
	int time_move = 0;
	
	boolean cal2_col = false;
	boolean stage_pop = false;
	boolean isShowDrumUse = false;
	
	int button_modesel = 0;
	int buttonMode = 0;
	
	boolean muhanfrist = false;
	int railbtn_spin = 0;

	int imsistage = 0;
	int MAX_FRESH_FOOD = 0;
	
	
	/** 스테이지 제한 시간 */
	int STAGE_LIMIT_TIME = 60;
	
	/*** 자신의 몇번째 이동중인 기차인가 */
	int TRAIN_COUNT = 0;
	/*** 자신의 기차 중 마지막 것인가  */
	int MY_TRAIN_COUNT = 0;	

	boolean isStepFoward = true;	
	
	int MAP_2X_X = SX-92;
	
	boolean warning_on = false;
	int sndTime = 0;
	int sndTime2 = 0;
	boolean sndRun = false;
	byte game_textnum = 0;
	int auto_trans_timer = 40;
	int YesPosY = 0;
	int YesPosH = 0;
	
	Bitmap BackImg = null;          ///< 주 캔버스의 백버퍼 이미지
	int drum_count = 5;
	boolean DataEnabled = false;
	int aKey = 0;
	String strChargeRest = "";
	boolean bDateDraw = false;
	/**
	 * 86400 = 24 * 60 * 60.
	 */
	long time_div = 86400L;         ///< 하루의 초 단위 값
	long restDate[] = new long[5];
	long tempRestTime = 0;
	long autoChargeRest = 0;
	boolean autoChargeFlag = false;
	boolean unlimitChargeFlag = false;
	Bitmap imgSMSButton[] = new Bitmap[3];

	Thread mainThread = null;       ///< 메인 스레드 
	
	boolean isRunningThread = false;///< 스레드 동작 플래그
	
	MiniTrainActivity miniActivity;
	protected Context context;      ///< 안드로이드 컨텍스트
	
	Display display;
	protected SurfaceHolder surfaceHolder; ///< 안드로이드 서피스 홀더
	PowerManager pm;
	Vibrator vibe;

	public MiniTrainCard(MiniTrainActivity activity) {
		super(activity);  
		miniActivity = activity;
		context = activity;	   
		// The size is read once at construction. The ratios below stay fixed for this view after
		// that.
		display=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		SCREEN_WIDTH =  display.getWidth();
		SCREEN_HEIGHT =  display.getHeight();
		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);
        

	
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this); 
		// 화면 켜짐 유지
		pm =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The screen is held bright from construction on and stays that way until this lock is
		// released.
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
		wl.acquire();
		
		
		cpuIdleBase = 40;		
		ptnText.setAntiAlias(true);	
		
		setFocusable(true); 
		setFocusableInTouchMode(true); 

		vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

	
		/** Screen Ratio * */
		CANVAS_RATIO_W = (float)SCREEN_WIDTH/800;
		// Canvas ratios scale the 800x480 logical screen up to the display. For example, an
		// 800x480 display gives 1.0 for both.
		CANVAS_RATIO_H = (float)SCREEN_HEIGHT/480;	
		// Touch ratios are the inverse of the canvas ratios and map screen touches back to
		// 800x480. For example, a 1280x720 display gives canvas ratios 1.6 and 1.5 and touch
		// ratios 0.625 and about 0.667.
		TOUCH_RATIO_W = (float)800/SCREEN_WIDTH;
		TOUCH_RATIO_H = (float)480/SCREEN_HEIGHT;		
		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);		
		
		ptnText.setTextSize(24);
	
		
		
		bitmapOption = new BitmapFactory.Options();
	
		
		r_screenW = 800;
		r_screenH = 480;
		
		// The logical centre is (400, 240).
		RCX = r_screenW/2;  							///< 가로 1/2 은 게임 캔버스의 중심 좌표
		RCY = r_screenH/2;                     ///< 세로 1/2 은 게임 캔버스의 중심 좌표
		
		// The sprite canvas is half of the 800x480 logical screen in each direction.
		swWidth = 400;
		swHeight = 240;
		
		
		// The sprite canvas is half the logical size, so its centre is (200, 120).
		SX = swWidth/2;
		SY = swHeight/2;
		
		rnd = new Random();
		rail = new Rail[21];								///< 레일 객체 생성
	    auto_rail = new Rail[11];                           ///< 적레일 객체 생성
	    food = new Blue[11];								///< 기름 객체 생성
	    item = new Item[11];
	    erail = new Erail[10];                      		///< 적 레일 객체 생성
	    teap = new Teap[3];
		// The map is 11 rows of 16 cells.
		curmap = new int[11][16]; 							///< 맵 변수	
		ranking = new int[6];
		cnt1 = new int[3];	
	
		clear = new Bitmap[2];
		timeover = new Bitmap[2];
		irail = new Bitmap[8];
		digit1 = new Bitmap[10];
		digit2 = new Bitmap[10]; 
		stone = new Bitmap[9];
		imgTrainA = new Bitmap[32];	
		imgEnemyA = new Bitmap[32];
		imgEnemyB = new Bitmap[32];
		imgEnemyC = new Bitmap[32];
		imgEnemyD = new Bitmap[32];

		imgSheriff = new Bitmap[32];
		imgTrunkA = new Bitmap[32];
		imgTrunkC = new Bitmap[32];	
		exp = new Bitmap[2];
		rails = new Bitmap[2];
		clk = new Bitmap[2];
		imgWind = new Bitmap[8];
		irrail = new Bitmap[2];
		digit3 = new Bitmap[10]; 
		digit4 = new Bitmap[10]; 
		inforwt = new Bitmap[3]; 
		opening = new Bitmap[13];
		tail = new Bitmap[2];
		mg_drop = new Bitmap[6];
		mg_arrow = new Bitmap[4];
		imgSmog = new Bitmap[4];
		event_stop = new Bitmap[2];
		event_sup = new Bitmap[2];
		event_slow = new Bitmap[3];
	    
	    // The back buffer is always 800x480, whatever the display size. All drawing into gx uses
	    // logical coordinates and is scaled by the ratios when shown.
	    BackImg = Bitmap.createBitmap(r_screenW, r_screenH, Bitmap.Config.ARGB_8888);
	    gx = new Canvas(BackImg);
	    // A density of 0 (DENSITY_NONE) stops bitmaps drawn here from being rescaled by density.
	    gx.setDensity(0);
	    
	    	
		// The first failing load throws to the empty catch. That image and every image after it in
		// this block stay null.
		try{	   
		   	copyright = getBitmap("copyright.png");
		   	grade_info = getBitmap("grade_info.png");
		   	grade = getBitmap("grade.png");
		    logo = getBitmap("syletia.png");
		  
		    anykey = getBitmap("anykey_000.png");
		    for(int i=0;i<title_text.length;i++){
		    	title_text[i] = getBitmap("title_text_"+i+".png");
		    }
	
		   	loading = getBitmap("loading_00.png");
		    ok_game = getBitmap("ok_game.png");
		    						    
			for(int ii=0 ; ii<imgTurnButton.length ; ii++){		    	
		    	imgTurnButton[ii] = getBitmap("tbtn_i"+ii+".png");
		    }
		   	for(int ii=0 ; ii<imgRailButton.length ; ii++){		    	
		    	imgRailButton[ii] = getBitmap("rbtn_i"+ii+".png");
		    }
		    for(int ii=0 ; ii<imgCButton.length ; ii++){		    	
		    	imgCButton[ii] = getBitmap("cbtn_"+ii+".png");
		    }
		    for(int ii=0 ; ii<imgNButton.length ; ii++){		    	
		    	imgNButton[ii] = getBitmap("nbtn_"+ii+".png");
		    }		    
		    for(int ii=0 ; ii<imgChalCButton.length ; ii++){		    	
		    	imgChalCButton[ii] = getBitmap("cbtn_chal_"+ii+".png");
		    }
		    for(int ii=0 ; ii<imgChalNButton.length ; ii++){		    	
		    	imgChalNButton[ii] = getBitmap("nbtn_chal_"+ii+".png");
		    }
		   	note = getBitmap("note_000.png");
		   	imgTitleBG = getBitmap("title_bg.png");
		   	imgTitleLogo = getBitmap("title_logo.png");

		   	for(int ii=0 ; ii<imgNations.length ; ii++){		    	
		   		imgNations[ii] = getBitmap("nationflag_"+ii+".png");
		    }
		   	imgRankBoard = getBitmap("rank_board.png");
		   	imgRankMyBoard = getBitmap("my_board.png");
		   	imgSkip = getBitmap("skip.png");
		   	imgOk = getBitmap("ok.png");	
		   	imgPause = getBitmap("pause.png");
		   	imgPlay = getBitmap("play.png");
		   	imgLock = getBitmap("lock.png");
		   	imgOilbar = getBitmap("oil_bar.png");
		   	imgOilcur = getBitmap("oil_cur.png");
		   	
		   	for(int ii=0 ; ii<bomb.length ; ii++){
		   		if( bomb[ii] == null) bomb[ii] = getBitmap("bomb_"+ ii +".png");
		   	}
		   
		   	imgStageSelBg = getBitmap("stagesel_bg.png");
		   	imgStageSelTop = getBitmap("stagesel_top.png");
		   	imgStageBombText = getBitmap("bomb_text.png");
		   	for(int ii=0 ; ii<imgStageSelBack.length ; ii++){
		   		imgStageSelBack[ii] = getBitmap("stage_back_"+ ii +".png"); 
		   	}
		    for(int ii=0 ; ii<imgStageSelRank.length ; ii++){
		    	imgStageSelRank[ii] = getBitmap("stage_rank_"+ ii +".png"); 
		    }
		    imgBgSelBg = getBitmap("bgselect_bg.png");
		    for(int ii=0 ; ii<imgBgSel.length ; ii++){
		    	imgBgSel[ii] = getBitmap("bgselect_"+ ii +".png"); 
		    }
		    for(int ii=0 ; ii<imgBgSelRank.length ; ii++){
		    	imgBgSelRank[ii] = getBitmap("bgrank_"+ ii +".png"); 
		    }
		    
		    if(imgRanking_bg == null){
		    	imgRanking_bg = getBitmap("ranking_bg.png");
		    }
		    
		    if(imgDrumbox == null){
		    	imgDrumbox = getBitmap("drumbox.png");
		    }
		    
		    if(imgDrumPrice == null){
		    	imgDrumPrice = getBitmap("drumprice.png");
		    }
		    
		    if(imgAquaAD == null){
		    	imgAquaAD = getBitmap("aqua_ad.png");
		    }
		   	
		   	for(int ii=0 ; ii<imgMainMenuON.length ; ii++){
		   		if(imgMainMenuON[ii] == null)imgMainMenuON[ii] = getBitmap("mainmenu_"+ ii +"o.png");
		    }
		   	
		   	for(int ii=0 ; ii<imgScorebox.length ; ii++){
		   		if(imgScorebox[ii] == null)imgScorebox[ii] = getBitmap("score_"+ ii +".png");
		    }	
					   	
		} catch(Exception e){}
		// These pools are filled outside the try, so they exist even when image loading failed.
		// The sizes come from the arrays allocated above.
		for(int i=0;i<train.length;i++) train[i] = new Train();
		for(int i=0;i<train2.length;i++) train2[i] = new Train();	
		for(int i=0;i<rail.length;i++) rail[i] = new Rail();
		for(int i=0;i<auto_rail.length;i++) auto_rail[i] = new Rail();
		for(int i=0;i<food.length;i++) food[i] = new Blue();
		for(int i=0;i<item.length;i++) item[i] = new Item();	
		iclk = new Iclk();
		for(int i=0;i<erail.length;i++) erail[i] = new Erail();	
		ihamer = new Ihamer();
		for(int ii=0 ; ii<teap.length ; ii++) teap[ii] = new Teap();
		// Init() runs before the static counters below are reset. Any value Init() leaves in
		// nowtime, timer_bust, i, ll or state is overwritten.
		Init();
		nowtime = 0;
		timer_bust = 0;
	    i = 0; ll = 0;
	    InitSound();
	    LoadResStrings();
	    LoadAlertImage();
	    // state is static and shared by every instance. Each new view restarts it at 0.
	    state = 0;     
	   
	}
	 
};
