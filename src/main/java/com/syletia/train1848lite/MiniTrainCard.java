/*
 * Runs a grid-based train puzzle game on an Android SurfaceView, with one thread drawing and
 * updating every frame. run locks the surface, scales an 800x480 logical canvas to the screen,
 * calls paint to draw the screen chosen by the static state value, then calls keyPress to apply
 * the single input waiting in aKey. Key and touch callbacks only record that input, and each
 * handler maps touch rectangles onto keypad codes so one switch serves both. Copymap, Loadmap and
 * Loadtrain turn a stage's byte map into rails, pickups and trains, which Play, Drawtrain and
 * Dirtrain advance; SaveGameData persists progress.
 */
package com.syletia.train1848lite;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	/**
	 * Values of the static state field. paint and keyPress both switch on them, and run picks a
	 * frame interval from them, so each value must stay distinct; the numbers themselves carry no
	 * order or meaning beyond being case labels.
	 */
	public static final byte LOGO = 0; 
	public static final byte TITLE = 1; 
	public static final byte MENU = 2;
	public static final byte PLAY = 8;
	public static final byte OVER = 16;
	public static final byte RANK = 15;
	public static final byte GIFT = 14;
	public static final byte INFOR = 13;
	public static final byte SYS = 12;
	public static final byte OPT = 18;
	public static final byte EXIT = 11;
	public static final byte HELP = 10;
	public static final byte CON1 = 17;
	public static final byte CAL = 19;
	public static final byte CAL1 = 27;
	public static final byte ENDING = 20;
	public static final byte CAL_MUHAN = 42;
	public static final byte CON1_POP = 108;
	public static final byte DRUMUSE = 50;
	
	/**
	 * Speeds for the player's trains, set by Play for type 0: TRAIN_SPEED while moving forward,
	 * BACK_SPEED while reversing. A speed is a row of table, so speed 3 crosses one tile in four
	 * frames of 5, 4, 4 and 5 half-pixels, and speed 5 in six frames of 3.
	 */
	static final int TRAIN_SPEED = 3;
	static final int BACK_SPEED = 5;
	/**
	 * Code put in aKey by the keypad 3 key. key_STAGEPOP reacts to it by jumping to
	 * SELECT_MAPTYPE; being negative, it cannot equal any key code or character code stored in
	 * aKey.
	 */
	private static final int EZCLEAR = -16;
	
	//게임모드
	public static final byte TEXT = 7;
	public static final byte READY = 5;
	public static final byte STAGEPOP = 39;
	
	public static final byte NEW = 29;
	public static final byte PROLOGUE = 26;
	
	public static final byte COUNT = 6;
	public static final byte LOADING_PROGRESS=30;
	public static final byte LOADING_PROGRESS2=31;
	public static final byte LOADMAIN=35;
	public static final byte SELECT_MAPTYPE=36;
	public static final byte STAGESELECT= 38;
	public static final byte SCENE = 34;
	
	/**
	 * Static counters shared by the whole game. j, k and l are also used as loop indices by
	 * Copymap, Loadmap, Loadtrain, Loadrail, Drawtrain and Dirtrain, so a call to one of those
	 * inside a loop over the same name changes the caller's index. sound and vib mean on when 0.
	 * GameSpeed is 50, 60 or 70: run uses GameSpeed + 15 ms per PLAY frame and Drawtime turns 7, 8
	 * or 11 frames into one clock tick.
	 */
	static int TargetFire, GameSpeed = 50, j = 0, k = 0, l = 0, score = 0, sound = 0, vib = 0, game_mode = 0, train_turnBack = 0,
			once = 0, key = 0, key_Copy, t = 0, text_page = 0, item_Copy = 0,
			m_count = 0, food_cnt = 0, foodcount = 0, piscnt = 0, q = 0, jj = 0,
			ty = -5, inc = 0, selectMenu = 0, loadstate = 0,loadstate2=0,tot = 0;
	/**
	 * paint advances swFrame2, swFrame3, swFrame4 and swFrame6 once per frame, wrapping after 2,
	 * 3, 4 and 6 values; sprite arrays are indexed with them. al keeps the auto-rail index
	 * Drawtrain finds on the cell ahead, and tri marks that a non-player train must reverse
	 * itself.
	 */
	static int swFrame, swFrame2, swFrame3, swFrame4, swFrame6,
			al = 0, h = 0, items = 0, monce = 1, pistol = 9, fag = 1,
			tuf = 0, hit = 0, tri = 0, TargetDelay = 0, m_intro = 0;
	static byte tutoplay;
	static int regcheck = 0;
	static int  MandW;

	/**
	 * Object pools created once in the constructor and refilled from index 0 by Loadmap for each
	 * stage; the matching count fields (rail_count, auto_rail_count, item_count, erail_rail_count)
	 * say how many entries are live.
	 */
	private Rail[] auto_rail;
	/**
	 * Slots 0 to 9 hold food tiles, and Loadmap stores the number of filled slots in
	 * food[10].state; every loop over food stops at that value, so a stage can use at most ten
	 * food tiles.
	 */
	private Blue[] food;
	private Item[] item;
	private Erail[] erail;
	
	Bitmap end;
	Bitmap x, menu_arrow_left, menu_arrow_right, hamer1, arrow_red,
	hamer2,clr_back;
	Bitmap[] clear;
	Bitmap[] timeover;
	Bitmap levelt, totc, timec, sap, perc, eq, ea, fail, scoret, imgperfect,
	start;
	/**
	 * Each sheet has 32 frames: Drawtrain adds swFrame4 (0 to 3) to a facing offset of 0 (up), 8
	 * (right), 16 (down) or 24 (left).
	 */
	Bitmap[] imgTrainA;
	Bitmap[] imgEnemyA;
	Bitmap[] imgEnemyB;
	Bitmap[] imgEnemyC;
	Bitmap[] imgEnemyD;
	Bitmap[] imgSheriff;
	Bitmap[] imgTrunkA;
	Bitmap[] imgTrunkC;

	Bitmap[] exp;
	Bitmap[] rails;
	Bitmap[] clk;
	Bitmap[] imgWind;

	Bitmap[] irrail;
	Bitmap[] digit3;
	Bitmap[] inforwt;
	Bitmap[] opening;
	Bitmap[] tail;
	Bitmap[] imgSmog;
	Bitmap[] event_stop;
	Bitmap[] event_slow;
	Bitmap ibang, mirail;
	Bitmap event_sap, inforw, itemw, mg_final, mg_rail, mg_title, mg_train_x;
	/**
	 * Current stage number. Stage 0 is treated specially: loading_mainData does not reset clock
	 * for it, Play skips the clock and train drawing, and Drawtime never ends it on time.
	 */
	static int stage = 0;

	/* 싱글 모드 */
	static int charsx = 0, order = 0;

	/**
	 * Canvas of the latest paint call; DrawStr, DrawStrHT and DrawSMSAgreement draw on it without
	 * taking a canvas argument, so they only work during paint.
	 */
	Canvas g;
	/* 공통 변수 */

	int item_time, combo_cnt;
	int mblue_cnt;
	int rndpm;

	int combo_check, item_count,
	auto_rail_count;
	int box_item, box_sel, copydir, enddir, erail_rail_count, teap_count;

	static int servermyscore;
	static char netrankcall[][] = new char[8][16];
	static String myranking = null;

	public final static int TOPLEFT = 0;
	public final static int TOPCENTER = 1;
	public final static int TOPRIGHT = 2;

	static int rot, cnt, tempx, tempy, temptarnum,temppostion, ex;

	private Iclk iclk;

	boolean start_ok;

	/**
	 * Tutorial state consulted by Loadmap, Loadtrain and Tutoblue to decide which food tiles exist
	 * and where the train is placed on stage 0.
	 */
	byte tutorailchange, tutostate;
	static int c = 0;
	static int over1;

	private Ihamer ihamer;
	// 로딩
	Bitmap logo;
	Bitmap loading;
	Bitmap copyright, grade_info, grade, anykey, ok_game, note;

	boolean FireTrue;

	/**
	 * Clip numbers for PlaySound, whose switch maps each to a raw sound resource; adding a clip
	 * needs both a number here and a case there. Clip 0, the title music, is passed as a literal
	 * by draw_Loading.
	 */
	static int alarm1 = 1;
	static int run1 = 2;
	static int m_tuto = 3;
	static int hurry1 = 4;
	static int sclear = 5;
	static int select = 6;
	static int m_end = 7;
	static int arrive1 = 8;
	static int cfail = 9;
	static int getst1 = 10;
	static int change1 = 11;
	static int wind = 12;
	static int event_smoke = 13;
	static int event_railstop = 14;
	static int menu_effect = 15;
	static int horse = 16;
	static int sndbomb = 17;

	/**
	 * Sound player created in InitSound; PlaySound stops it before starting each clip, and run
	 * resumes and pauses it around the game loop.
	 */
	PSound Psnd;
	byte helpCount;

	Bitmap imgSkip;
	Bitmap imgOk;
	Bitmap imgPause;
	Bitmap imgGameover_bg;
	Bitmap imgGameover_text;
	Bitmap imgExit;
	Bitmap imgPlay;
	Bitmap imgTryagain;
	Bitmap imgLock;	
	Bitmap imgRankBoard;
	Bitmap imgRankMyBoard;
	Bitmap imgTitleLogo;
	Bitmap imgSMSBox;
	Bitmap imgEndingBG;
	Bitmap imgGameBG;

	Bitmap imgOilbar;
	Bitmap imgOilcur;

	Bitmap imgStageSelTop;
	Bitmap imgStageSelBg;
	Bitmap imgStageBombText;
	Bitmap imgRanking;
	Bitmap imgIconCoin;
	Bitmap imgIconPolice;
	Bitmap imgRanking_bg;
	Bitmap imgDrumbox;
	Bitmap imgDrumPrice;
	Bitmap imgItemShovel;
	Bitmap imgItemSuper;
	Bitmap imgAquaAD;
	
	int eventtime;

	String[] strCharFeatures;
	String[] strCharNames;
	String strRankInfo;
	String strRegList;
	String[] strScene3Stage001;
	String[] strScene3Stage011;
	String[] strScene3Stage021;
	String[] strScene3Stage031;
	String[] strScene3Stage041;
	String[] strMIStage011;
	String[] strMIStage021;
	String[] strMIStage031;
	String[] strMIStage041;
	String strGotoPayInfo;
	String strPayCompleted;
	String strClearNew;
	String strNotRegFriend;
	String strRetry;
	String strRankPopup;
	String strRankTypeSel;
	String strSelectStage;
	String strInGameQueenStage011[];
	String strInGameQueenStage021[];
	String strInGameQueenStage031[];
	String strInGameQueenStage041[];
	String strInGameQueenStage017[];
	String strInGameQueenStage027[];
	String strInGameQueenRank[];
	String strInGameHelpStage[];
	String strEndingWitch;
	String strDateText[];
	String strTermsStoryClear;
	String strTermsMapNormal;
	String strTermsMapHard;
	String strTermsMapExtreme;
	String strTermsMuhanNormal;
	String strTermsMuhanRandom;
	String strHelpText[];
	String strEnding[];

	String 		strScene2Stage001, strScene2Stage011,
	strScene2Stage021, strScene2Stage031, strScene2Stage041;
	
	public int register;

	protected Canvas canvas;
	PowerManager.WakeLock wl;
	
	// 터치 관련 변수들
	public static int TouchState = -1;							// 터치의 상태 (push, pull, rept)
	public static int TouchBuffX = -1;							// 터치값의 임시 버퍼 x 값
	public static int TouchBuffY = -1;							// 터치값의 임시 버퍼 y 값
	public static int TouchPushX = -1;							// 터치 상태가 push 일때의 x값
	public static int TouchPushY = -1;							// 터치 상태가 push 일때의 y값
	public static int TouchPullX = -1;							// 터치 상태가 pull 일때의 x값
	public static int TouchPullY = -1;							// 터치 상태가 pull 일때의 y값
	public static int TouchReptX = -1;							// 터치 상태가 rept 일때의 x값
	public static int TouchReptY = -1;							// 터치 상태가 rept 일때의 y값

	/**
	 * CANVAS_RATIO scales the 800x480 logical drawing onto the real surface in run; TOUCH_RATIO is
	 * its inverse and is applied in onTouchEvent, so every hit test uses logical coordinates. On a
	 * 1280x720 screen CANVAS_RATIO_W is 1.6 and a touch at x 640 becomes 400.
	 */
	float CANVAS_RATIO_W,CANVAS_RATIO_H,TOUCH_RATIO_W,TOUCH_RATIO_H;

	int r_screenW;
	int r_screenH;
	
	/**
	 * Centre of the 800x480 logical canvas (400, 240), the origin most screen layouts are written
	 * against.
	 */
	int RCX;
	int RCY;

	private Random rnd;
	int[] ranking;
	int[] cnt1;

	int start_po_x; // 스테이지 선택 시작 위치
	int start_po_y;

	public int gameregi;

	byte rankcheck;


	static int state = 0;                 ///< 게임 스레드 상태 변수
	
	static Canvas gx;                     ///< 게임 주 캔버스
	
	/**
	 * Centre of the half-resolution 400x240 space used by the Draw2X functions, which double every
	 * coordinate; SX, SY (200, 120) lands on RCX, RCY.
	 */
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
	 * Slot 0 is the player's locomotive and slots 1 to MY_TRAIN_COUNT-1 its wagons; Copymap
	 * appends map-placed trains after them, so MY_TRAIN_COUNT plus the map's trains must fit in
	 * these 16 slots.
	 */
	private Train[] train = new Train[16];
	private Train[] train2 = new Train[4];
	
	/**
	 * Set to 20 when a boost item is picked up and lowered by one per clock tick in Drawtime;
	 * while above 0 Play gives the player's trains speed 2 forward and 3 backward.
	 */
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
	
	/**
	 * Rank 1 to 5 earned on the last clear, derived from the remaining clock in Dirtrain.
	 */
	int nowRank = 0;
	/**
	 * Best rank per normal stage, indexed by stage number; all 145 entries are saved. draw_Loading
	 * averages twelve-stage blocks of it into RANKTOTAL for the stage-select pages.
	 */
	int RANKTABLE[] = new int[72*2+1];
	int RANKTOTAL[] = new int[6+2];
	/**
	 * Rank-mode tables: slot 0 holds points and slots 1 to 5 count clears at each rank.
	 * NOWRANKMODETABLE is the run in progress and RANKMODETABLE the best run, which Dirtrain
	 * overwrites whole when the current points beat it.
	 */
	int RANKMODETABLE[] = new int[6];
	int NOWRANKMODETABLE[] = new int[6];

	
	boolean railNot = false;
	int t_point = 0;	
	boolean lightOK = true;
	boolean soundOn = false;	
		byte[] array = {3,5,6,1,2,7,8,9,4};
		byte[] array1 = {1,5,7,2,6,8,3,4,9};
		byte Fire = 0;
		byte tutorail[] = new byte[4];	
	
	/**
	 * Smoke frames; Drawtrain adds swFrame3 to a base of 0, 3, 6 or 9 depending on facing, which
	 * uses all 12 slots.
	 */
	Bitmap  clu[] = new Bitmap[12];
	Bitmap  dust[] = new Bitmap[3];
	/*폭탄 이미지*/
	Bitmap  bomb[] = new Bitmap[2];
	Bitmap  efe[] = new Bitmap[3];
	Bitmap  crashmark[] = new Bitmap[2];
	
	boolean muhan_mode = false;		///< 무한/일반 모드 플래그
	boolean rank_mode = false;      ///< 랭킹 모드 진입 플래그 
	
	/**
	 * i is a field, not a local, and is reused as the loop index by Copymap, Loadmap, Loadtrain,
	 * Drawblue, Drawtime, draw_Wind, key_CAL and Dirtrain; Play declares its own local i so the
	 * Dirtrain calls inside its loops do not disturb it. nowtime counts frames and is raised by
	 * run after each paint.
	 */
	static int i, ll, timer_bust;
	static int nowtime = 0;
	int m_nHeight = 0;								///< 맵 높이 정보
	int mapAdjY = 0;								///< 맵의 Y 좌표 보정
	/**
	 * Computed once when the object is built, as 26, from the initial mapAdjY; later changes to
	 * mapAdjY do not move the result boxes.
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
	// MENU img
	Bitmap imgMainMenuON[] = new Bitmap[4];
	Bitmap imgPopupMenuOFF[] = new Bitmap[2];
	Bitmap imgPopupMenuON[] = new Bitmap[2];
	Bitmap imgPrologueBG[] = new Bitmap[3];
	Bitmap imgNations[] = new Bitmap[32];
	Bitmap game_text[] = new Bitmap[2];
	//타이틀 화면.
	Bitmap title_text[] = new Bitmap[7];
	Bitmap imgStageSelBack[] = new Bitmap[2];
	Bitmap imgStageSelRank[] = new Bitmap[6];
	Bitmap imgBgSel[] = new Bitmap[8];
	/* 스테이지선택 랭크*/
	Bitmap imgBgSelRank[] = new Bitmap[6];
	Bitmap imgScorebox[] = new Bitmap[2];
	
	protected int SCREEN_WIDTH = 0; ///< 화면 폭
	protected int SCREEN_HEIGHT = 0;///< 화면 높이
	
	/**
	 * Set by the back-key dialog; after the game loop ends run sleeps 200 ms and calls
	 * System.exit.
	 */
	boolean isExit = false; ///< 종료 체크 변수
		
	/**
	 * Frame pacing: run sleeps cpuIdleBase minus the time the frame took, measured from
	 * lastProcessedTime, and never less than 5 ms.
	 */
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
	// stageselect_mode 0이면 그냥 1이면 페이지로
	int stageSelectMode = 0;
	/*스테이지선택 페이지*/
	int stagePage = 0;
	
	int drumuse_page = 0;
	int drumuse_cursor = 0;
	int drumuse_choice = 0;
	/**
	 * Product values indexed by drumuse_choice; key_DRUMUSE passes the chosen one to the purchase
	 * activity as the PRODUCT extra.
	 */
	int drumuse_item[] = {20, 50, 99};
	int drumuse_price[] = {1000, 2000, 4000};
	
	/*스테이지확인창*/
	byte stage_col = 0;
	byte new_col = 0;
	
	int tutotime = 0;			///< 튜토리얼 모드 세팅 값
	
	int prolmoveX = 0;
	/*밝기설정*/
	int prolcolor = 0;
	// 도움말 page
	byte page = 0;
	boolean scenemode = false;
	
	byte ready_col = 0;
	boolean readok = false;
	
	/**
	 * One row per dialogue page of a scene: column 0 selects which speech tails draw_Ment draws.
	 * Each table has seven rows because SCENE input advances text_page from 0 to 6 before leaving.
	 */
	public int  faceScene3Stage001[][] = {{0 , 0},{1 , 3},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{1 , 3}};
	public int  faceScene3Stage011[][] = {{0 , 0},{1 , 3},{0 , 0},{1 , 3},{0 , 0},{0 , 0},{1 , 3}};
	public int  faceScene3Stage021[][] = {{0 , 0},{1 , 3},{0 , 0},{0 , 0},{0 , 0},{1 , 3},{1 , 3}};
	public int  faceScene3Stage031[][] = {{0 , 0},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{0 , 0},{1 , 3}};	
	public int  faceScene3Stage041[][] = {{0 , 0},{0 , 0},{1 , 3},{1 , 3},{0 , 0},{1 , 3},{2 , 0}};
		
	byte help_frame = 0;
	// 0 main 1 continue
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
	
	boolean muhanfirst = false;
	int railbtn_spin = 0;

	int imsistage = 0;
	/**
	 * Number of food tiles Copymap counted on the current map; a normal stage is cleared when the
	 * delivered count reaches it.
	 */
	int MAX_FRESH_FOOD = 0;
	
	
	/** 스테이지 제한 시간 */
	int STAGE_LIMIT_TIME = 60;
	
	/*** 자신의 몇번째 이동중인 기차인가 */
	int TRAIN_COUNT = 0;
	/*** 자신의 기차 중 마지막 것인가  */
	int MY_TRAIN_COUNT = 0;	

	boolean isStepForward = true;	
	
	/**
	 * Field initializers run before the constructor body sets SX, so this starts from SX 0 and the
	 * constructor assigns it again once SX is 200.
	 */
	int MAP_2X_X = SX-92;
	
	boolean warning_on = false;
	int sndTime = 0;
	int sndTime2 = 0;
	boolean sndRun = false;
	byte game_textnum = 0;
	/**
	 * Frames between automatic rail flips; TransAutorail lowers it once per Loadrail call and
	 * Loadmap resets it to 40 whenever it places an auto rail.
	 */
	int auto_trans_timer = 40;
	int YesPosY = 0;
	int YesPosH = 0;
	
	/**
	 * The constructor wraps it in the static canvas gx. MenuBGDraw and Loadmap paint static
	 * backgrounds into it once, and most paint cases blit it first each frame before drawing the
	 * moving parts.
	 */
	Bitmap BackImg = null;          ///< 주 캔버스의 백버퍼 이미지
	int drum_count = 5;
	boolean DataEnabled = false;
	// Key codes: 50, 56, 52, 54, 53 are the character codes of keypad '2', '8', '4', '6', '5';
	// 42 is set by a touch on the back button area.
	int aKey = 0;
	//自動チャージまでの残り時間文字列
	String strChargeRest = "";
	boolean bDateDraw = false;
	long time_div = 86400L;         ///< 하루의 초 단위 값
	//残り時間 {日,時,分,秒}
	long restDate[] = new long[5];
	long tempRestTime = 0;
	/*자동 충전*/
	long autoChargeRest = 0;
	boolean autoChargeFlag = false;
	boolean unlimitChargeFlag = false;
	Bitmap imgSMSButton[] = new Bitmap[3];

	Thread mainThread = null;       ///< 메인 스레드 
	
	/**
	 * Read by run on the game thread and written from surfaceDestroyed and the exit dialog, which
	 * is why it is volatile.
	 */
	volatile boolean isRunningThread = false;///< 스레드 동작 플래그
	
	MiniTrainActivity miniActivity;
	protected Context context;      ///< 안드로이드 컨텍스트
	
	Display display;
	protected SurfaceHolder surfaceHolder; ///< 안드로이드 서피스 홀더
	PowerManager pm;
	Vibrator vibe;

	/**
	 * Builds everything needed before the first frame: display size and scale ratios, a screen
	 * wake lock, object pools and bitmap arrays, the 800x480 back buffer and the resident bitmaps,
	 * then saved data, sound, strings and the SMS pop-up state, ending at LOGO. The drawing thread
	 * itself starts in surfaceCreated.
	 */
	public MiniTrainCard(MiniTrainActivity activity) {
		super(activity);  
		miniActivity = activity;
		context = activity;	   
		display=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		SCREEN_WIDTH =  display.getWidth();
		SCREEN_HEIGHT =  display.getHeight();
		Log.i("DeviceInfo", SCREEN_WIDTH + " : " + SCREEN_HEIGHT);
        

	
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this); 
		// 화면 켜짐 유지
		pm =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Keeps the screen bright while the game runs; surfaceCreated acquires it again and
		// surfaceDestroyed releases it.
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
		wl.acquire();
		
		
		cpuIdleBase = 40;		
		ptnText.setAntiAlias(true);	
		
		setFocusable(true); 
		setFocusableInTouchMode(true); 

		vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

	
		/** Screen Ratio * */
		CANVAS_RATIO_W = (float)SCREEN_WIDTH/800;
		CANVAS_RATIO_H = (float)SCREEN_HEIGHT/480;	
		TOUCH_RATIO_W = (float)800/SCREEN_WIDTH;
		TOUCH_RATIO_H = (float)480/SCREEN_HEIGHT;		
		Log.i("CMainCanvas", " CANVAS_RATIO_W : " + CANVAS_RATIO_W);
		Log.i("CMainCanvas", " CANVAS_RATIO_H : " + CANVAS_RATIO_H);
		Log.i("CMainCanvas", " TOUCH_RATIO_W : " + TOUCH_RATIO_W);
		Log.i("CMainCanvas", " TOUCH_RATIO_H : " + TOUCH_RATIO_H);		
		
		ptnText.setTextSize(24);
	
		
		
		// Must exist before the first getBitmap call just below, which sets its fields on every
		// decode.
		bitmapOption = new BitmapFactory.Options();
	
		
		// Logical resolution every layout coordinate is written against; run scales it to the real
		// surface.
		r_screenW = 800;
		r_screenH = 480;
		
		RCX = r_screenW/2;  							///< 가로 1/2 은 게임 캔버스의 중심 좌표
		RCY = r_screenH/2;                     ///< 세로 1/2 은 게임 캔버스의 중심 좌표
		
		// Half-resolution space for Draw2X calls and map coordinates, exactly half of 800x480.
		swWidth = 400;
		swHeight = 240;
		
		
		SX = swWidth/2;
		SY = swHeight/2;
		MAP_2X_X = SX-92;
		
		rnd = new Random();
		// Pool sizes bound how many objects of each tile kind one map can hold, since Loadmap
		// fills them by running index.
		rail = new Rail[21];								///< 레일 객체 생성
	    auto_rail = new Rail[11];                           ///< 적레일 객체 생성
	    food = new Blue[11];								///< 기름 객체 생성
	    item = new Item[11];
	    erail = new Erail[10];                      		///< 적 레일 객체 생성
	    teap = new Teap[3];
		// 11 rows by 16 columns, one cell per byte of a map file; indexed curmap[row][column].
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
	    
	    // gx draws into this bitmap; density 0 means no density scaling, so bitmaps land at their
	    // pixel size.
	    BackImg = Bitmap.createBitmap(r_screenW, r_screenH, Bitmap.Config.ARGB_8888);
	    gx = new Canvas(BackImg);
	    gx.setDensity(0);
	    
	    	
		// getBitmap already turns its own failures into null; this catch only ends the remaining
		// loads if something else throws.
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
		// Creates the objects the pools hold; Loadmap and Copymap later overwrite their fields per
		// stage rather than allocating new ones.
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
		// Init loads the save file, so LASTSTAGE, ranks and drum counts are ready before any
		// screen reads them.
		Init();
		nowtime = 0;
		timer_bust = 0;
	    i = 0; ll = 0;
	    InitSound();
	    LoadResStrings();
	    LoadAlertImage();
	    // Every run starts at the logo; draw_LOGO moves on after about 30 frames.
	    state = LOGO;     
	   
	}
	 



    /**
     * Reads every localised text from app resources into fields. Single strings go through
     * getResStr, which yields an empty string on failure; arrays through getResStrArr, which
     * yields null, so a missing array only shows when a screen indexes it. grade_view must be a
     * decimal integer, since Integer.parseInt throws on anything else and this runs from the
     * constructor.
     */
    public void LoadResStrings() {
        strRetry = getResStr(R.string.Retry);
        strGotoMainMenu = getResStr(R.string.GotoMainMenu);
        strRankTypeSel = getResStr(R.string.RankTypeSel);
        strClearNew = getResStr(R.string.ClearNew);
        strPlaySendTrain = getResStr(R.string.PlaySendTrain);

        strSelectStage = getResStr(R.string.SelcetStage);
        strTermsStoryClear = getResStr(R.string.TermsStoryClear);
        strTermsMapNormal = getResStr(R.string.TermsMapNormal);
        strTermsMapHard = getResStr(R.string.TermsMapHard);
        strTermsMapExtreme = getResStr(R.string.TermsMapExtream);
        strTermsMuhanNormal = getResStr(R.string.TermsMuhanNormal);
        strTermsMuhanRandom = getResStr(R.string.TermsMuhanRandom);

        strPrologue1 = getResStr(R.string.Prologue1);
        strPrologue2 = getResStr(R.string.Prologue2);
        strPrologue3 = getResStr(R.string.Prologue3);

        strScene2Stage001 = getResStr(R.string.Scene2Stage001);
        strScene2Stage011 = getResStr(R.string.Scene2Stage011);
        strScene2Stage021 = getResStr(R.string.Scene2Stage021);
        strScene2Stage031 = getResStr(R.string.Scene2Stage031);
        strScene2Stage041 = getResStr(R.string.Scene2Stage041);
        strEndingWitch = getResStr(R.string.EndingWitch);

        strCharNames = getResStrArr(R.array.CharNames);
        strCharFeatures = getResStrArr(R.array.CharFeatures);
        strEnding = getResStrArr(R.array.Ending);

        strScene3Stage001 = getResStrArr(R.array.Scene3Stage001);
        strScene3Stage011 = getResStrArr(R.array.Scene3Stage011);
        strScene3Stage021 = getResStrArr(R.array.Scene3Stage021);
        strScene3Stage031 = getResStrArr(R.array.Scene3Stage031);
        strScene3Stage041 = getResStrArr(R.array.Scene3Stage041);

        strInGameHelpStage = getResStrArr(R.array.InGameHelpStage);
        strInGameQueenStage011 = getResStrArr(R.array.InGameQueenStage011);
        strInGameQueenStage017 = getResStrArr(R.array.InGameQueenStage017);
        strInGameQueenStage021 = getResStrArr(R.array.InGameQueenStage021);
        strInGameQueenStage027 = getResStrArr(R.array.InGameQueenStage027);
        strInGameQueenStage031 = getResStrArr(R.array.InGameQueenStage031);
        strInGameQueenStage041 = getResStrArr(R.array.InGameQueenStage041);

        strInGameQueenRank = getResStrArr(R.array.InGameQueenRank);

        strMIStage011 = getResStrArr(R.array.MIStage011);
        strMIStage021 = getResStrArr(R.array.MIStage021);
        strMIStage031 = getResStrArr(R.array.MIStage031);
        strMIStage041 = getResStrArr(R.array.MIStage041);

        strHelpText = getResStrArr(R.array.HelpText);
        strGameInfo = getResStrArr(R.array.GameInfo);

        strRankInfo = getResStr(R.string.rankinfo);
        strRankPopup = getResStr(R.string.rankpopup);
        strRegList = getResStr(R.string.reg_list);
        strNotRegFriend = getResStr(R.string.notreg_friend);
        strPayCompleted = getResStr(R.string.pay_completed);
        strGotoPayInfo = getResStr(R.string.goto_payinfo);

        // 1 enables the rating view; isGradeView then decides whether the SMS consent pop-up
        // appears and what the share button in key_RANK does.
        int nGradeView = Integer.parseInt(getResStr(R.string.grade_view));
        if (nGradeView == 1) {
            isGradeView = true;
        } else {
            isGradeView = false;
        }
    } // end LoadResStrings

    /**
     * Looks up one string; any lookup failure is printed and an empty string returned so callers
     * can draw it without a null check.
     */
    public String getResStr(int ID) {
        String strName = "";
        try {
            Resources res = this.context.getResources();
            strName = res.getString(ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strName;
    }

    /**
     * Looks up a string array; on failure returns null, so screens that index the result need the
     * resource to exist.
     */
    public String[] getResStrArr(int ID) {
        String[] strName = null;
        try {
            Resources res = this.context.getResources();
            strName = res.getStringArray(ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strName;
    }

    ///=========================================================
    /// 1. Loading_Cal_Image
    ///=========================================================
    public void Loading_Cal_Image() {
        try {

            if (scoret == null) {
                scoret = getBitmap("scoret_000.png");
            }
            if (timec == null) {
                timec = getBitmap("timec_000.png");
            }
            if (imgItemShovel == null) {
                imgItemShovel = getBitmap("item_000.png");
            }
            if (imgItemSuper == null) {
                imgItemSuper = getBitmap("item_001.png");
            }
            if (perc == null) {
                perc = getBitmap("perc_000.png");
            }
            if (ea == null) {
                ea = getBitmap("ea_000.png");
            }
            if (totc == null) {
                totc = getBitmap("totc_000.png");
            }

            // File names are built as "digit4_00" + i, which gives the three-digit pattern only
            // for i 0 to 9.
            for (int i = 0; i < 10; i++) {
                if (digit4[i] == null) {
                    digit4[i] = getBitmap("digit4_00" + i + ".png");
                }
            }
            if (x == null) {
                x = getBitmap("x_000.png");
            }
            if (eq == null) {
                eq = getBitmap("eq_000.png");
            }

            for (int i = 0; i < 9; i++) {
                if (stone[i] == null) {
                    stone[i] = getBitmap("stone_00" + i + ".png");
                }
            }

            if (ok_game == null) {
                ok_game = getBitmap("ok_game.png");
            }

            System.gc();
        } catch (Exception e) {
        }
    }

    ///=========================================================
    /// 2. Null_Loading_Cal_Image
    ///=========================================================
    public void Null_Loading_Cal_Image() {
        scoret = null;
        timec = null;
        imgItemShovel = null;
        imgItemSuper = null;
        perc = null;
        ea = null;
        totc = null;

        for (int i = 0; i < 10; i++) {
            digit4[i] = null;
        }

        x = null;
        eq = null;

        for (int i = 0; i < 10; i++) {
            digit1[i] = null;
        }

        for (int i = 0; i < 10; i++) {
            digit2[i] = null;
        }

        for (int i = 0; i < 9; i++) {
            stone[i] = null;
        }

        System.gc();
    }

    ///=========================================================
    /// 3. Loading_Minigame_Image
    ///=========================================================
    public void Loading_Minigame_Image() {
        try {

            // 미니게임
            mg_rail = getBitmap("irail_000.png");
            mg_final = getBitmap("mg_final.png");
            mg_title = getBitmap("mg_title.png");
            mirail = getBitmap("mg_rail.png");
            mg_drop[0] = getBitmap("mg_drop_000.png");
            mg_drop[1] = getBitmap("mg_drop_001.png");
            mg_drop[2] = getBitmap("mg_drop_002.png");
            mg_drop[3] = getBitmap("mg_drop_003.png");
            mg_drop[4] = getBitmap("mg_drop_004.png");
            mg_drop[5] = getBitmap("mg_drop_005.png");
            mg_train_x = getBitmap("mg_train_x.png");
            mg_arrow[0] = getBitmap("mg_arrow_000.png");
            mg_arrow[1] = getBitmap("mg_arrow_001.png");
            mg_arrow[2] = getBitmap("mg_arrow_002.png");
            mg_arrow[3] = getBitmap("mg_arrow_003.png");

            for (int i = 0; i < 10; i++) {
                if (digit1[i] == null) {
                    digit1[i] = getBitmap("digit1_00" + i + ".png");
                }
            }

            for (int i = 0; i < 10; i++) {
                if (digit2[i] == null) {
                    digit2[i] = getBitmap("digit2_00" + i + ".png");
                }
            }

            imgperfect = getBitmap("perfect.png");
            if (event_sup[0] == null) {
                event_sup[0] = getBitmap("event_sup_000.png");
            }

            System.gc();
        } catch (Exception e) {
            System.out.println("==================== Exception 10");
        }
    }

    ///=========================================================
    /// 4. Null_Loading_Minigame_Image
    ///=========================================================
    public void Null_Loading_Minigame_Image() {
        for (int i = 0; i < 10; i++) {
            digit1[i] = null;
        }
        for (int i = 0; i < 10; i++) {
            digit2[i] = null;
        }
        irail[1] = null;
        irail[2] = null;
        irail[3] = null;
        irail[4] = null;
        irail[5] = null;
        irail[6] = null;
        irail[7] = null;
        mg_final = null;
        mg_title = null;
        mirail = null;
        mg_drop[0] = null;
        mg_drop[1] = null;
        mg_drop[2] = null;
        mg_drop[3] = null;
        mg_drop[4] = null;
        mg_drop[5] = null;
        mg_train_x = null;
        mg_arrow[0] = null;
        mg_arrow[1] = null;
        mg_arrow[2] = null;
        mg_arrow[3] = null;
        imgperfect = null;
        event_sup[0] = null;
        System.gc(); 
    }

    ///=========================================================
    /// 5. Loading_Select_Image
    ///=========================================================
    public void Loading_Select_Image() {
        try {
            if (menu_arrow_left == null) {
                menu_arrow_left = getBitmap("menu_arrow_left.png");
            }
            if (menu_arrow_right == null) {
                menu_arrow_right = getBitmap("menu_arrow_right.png");
            }

            for (int i = 0; i < imgPrologueBG.length; i++) {
                imgPrologueBG[i] = getBitmap("prol_bg_" + i + ".png");
            }

            if (ok_game == null) {
                ok_game = getBitmap("ok_game.png");
            }

            System.gc();
        } catch (Exception e) {
        }
    }

    ///=========================================================
    /// 6. Null_Loading_Select_Image
    ///=========================================================
    public void Null_Loading_Select_Image() {
        menu_arrow_left = null;
        menu_arrow_right = null;

        for (int i = 0; i < imgPrologueBG.length; i++) {
            imgPrologueBG[i] = null;
        }

        System.gc();
    }

    ///=========================================================
    /// 13. Null_Loading_Intro_Image
    ///=========================================================
    public void Null_Loading_Intro_Image() {
        copyright = null;
        logo = null;
        anykey = null;
        for (int i = 0; i < title_text.length; i++) {
            title_text[i] = null;
        }

        System.gc();
    }

    ///=========================================================
    /// 15. Loading_Title_Image
    ///=========================================================
    public void Loading_Title_Image() {
        try {

            System.gc();
        } catch (Exception e) {
        }
    }

    ///=========================================================
    /// 16. Null_Loading_Title_Image
    ///=========================================================
    public void Null_Loading_Title_Image() {

        System.gc();
    }

    ///=========================================================
    /// 18. Loading_MainMenu
    ///=========================================================
    public void Loading_MainMenu() {
        try {

            menu_arrow_left = getBitmap("menu_arrow_left.png");
            menu_arrow_right = getBitmap("menu_arrow_right.png");
            arrow_red = getBitmap("arrow_red.png");
            if (clr_back == null) {
                clr_back = getBitmap("clr_back.png");
            }

            for (int i = 0; i < 10; i++) {
                if (digit1[i] == null) {
                    digit1[i] = getBitmap("digit1_00" + i + ".png");
                }
            }
            for (int i = 0; i < 10; i++) {
                if (digit2[i] == null) {
                    digit2[i] = getBitmap("digit2_00" + i + ".png");
                }
            }

            for (int i = 0; i < imgMainMenuOFF.length; i++) {
                if (imgMainMenuOFF[i] == null) {
                    imgMainMenuOFF[i] = getBitmap("mainmenu_" + i + ".png");
                }
            }

            System.gc();

        } catch (Exception e) {
        }
    }

    ///=========================================================
    /// 19. Null_Loading_MainMenu
    ///=========================================================
    public void Null_Loading_MainMenu() {
        for (int i = 0; i < 10; i++) {
            digit1[i] = null;
        }
        for (int i = 0; i < 10; i++) {
            digit2[i] = null;
        }
        for (int i = 0; i < imgMainMenuOFF.length; i++) {
            imgMainMenuOFF[i] = null;
        }
        System.gc();
    }


    ///=========================================================
    /// getBitmap
    ///=========================================================
    public Bitmap getBitmap(String fileName) {
        Bitmap image = null;

        try {
            fileName = fileName.toLowerCase();
            if (fileName.lastIndexOf(".") != -1) {
                fileName = fileName.replace('.', '_');
            }
            Resources resources = context.getResources();
            int resourceID = resources.getIdentifier(fileName, "drawable", context.getPackageName());
            // No downsampling, and inScaled false keeps the bitmap at its stored pixel size
            // whatever the device density, so image sizes match the 800x480 layout.
            bitmapOption.inSampleSize = 1;
            bitmapOption.inScaled = false;
            image = BitmapFactory.decodeResource(resources, resourceID, bitmapOption);
        } catch (Exception e) {
            System.out.println(fileName + " >> " + e.toString());
            image = null;
            System.gc();
        }
        return image;
    }

    /**
     * Shared decode options created in the constructor; getBitmap resets both fields before each
     * decode.
     */
    BitmapFactory.Options bitmapOption;

    Bitmap irail[], stone[], mg_drop[], mg_arrow[],
            digit4[], digit1[], digit2[], event_sup[];


	
	/**
	 * Loads every in-stage sprite, each only if its slot is null, so repeated calls only restore
	 * what a Null_ method cleared. draw_Loading, draw_Loading2 and the rank-mode start call it
	 * before a stage is built, because Loadmap draws irail, start and end into the back buffer.
	 */
	public void Loading_MainGame() {	
		try {			
			if(clear[0] == null) clear[0] = getBitmap("clear_000.png");
			if(clear[1] == null) clear[1] = getBitmap("clear_001.png");
			
			if(fail == null) fail = getBitmap("fail_000.png");
			if(clk[0] == null) clk[0] = getBitmap("clk_000.png");
			if(clk[1] == null) clk[1] = getBitmap("clk_001.png");
			if(hamer1 == null) hamer1 = getBitmap("hamer_000.png");
			if(hamer2 == null) hamer2 = getBitmap("hamer_001.png");
			for(int i=0; i<9; i++) if(stone[i] == null) stone[i] = getBitmap("stone_00" + i + ".png");
			if(irrail[0] == null) irrail[0] = getBitmap("irrail_000.png");
			if(irrail[1] == null) irrail[1] = getBitmap("irrail_001.png");
			
			// Sprite names follow prefix plus frame number, train_a0 to train_a31; Drawtrain
			// relies on all 32 being present.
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
				
			// Slots 1 to 7 only; map tile values 1 to 6 index this array directly in Loadmap and 7
			// is drawn for tile 17.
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
	 * Frees the in-stage sprites, plus the intro title text and prompt; digit3 and digit4 stay
	 * loaded.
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
	
	/**
	 * Reloads the save file; the register reset runs only when regist is 0, and regist starts at
	 * 1.
	 */
	void Init() {
		LoadGameData();
		if(regist == 0) {
			try {
				register = 0;
				gameregi = 0;
			} catch(Exception e) {}
		}
	}
			
	/**
	 * Draws one frame for the current state onto the scaled surface canvas. Most cases blit
	 * BackImg first and draw the moving parts over it. Several draw_ methods also change state,
	 * which takes effect on the next paint; keyPress runs after paint in the same frame.
	 */
	public void paint(Canvas g) {
		this.g = g;
		
		// Advanced once per paint, so animation speed follows the frame interval run picks for the
		// state: swFrame2 alternates 0 and 1, swFrame3 cycles 0 to 2, swFrame4 0 to 3, swFrame6 0
		// to 5.
		if(++swFrame2 > 1) swFrame2 = 0;
		if(++swFrame3 > 2) swFrame3 = 0;
		if(++swFrame4 > 3) swFrame4 = 0;
		if(++swFrame6 > 5) swFrame6 = 0;
		switch(state) {
		case LOGO: draw_LOGO(g);
				break;
		// run subtracts the time a frame already took from its 100 ms budget, so this sleep mostly
		// replaces run's own sleep rather than adding to it, while the surface stays locked during
		// it.
		case TITLE: try { Thread.sleep(100); } catch(Exception e) {}
				DrawImage(g, BackImg, 0, 0, 0);
				draw_TITLE(g);
				break;
		case NEW: DrawImage(g, BackImg, 0, 0, 0);
				draw_NEW(g);
				break;
		case MENU: DrawImage(g, BackImg, 0, 0, 0);
				draw_MENU(g);
				break;
		case DRUMUSE: draw_DRUMUSE(g);
				 break;
		case CAL_MUHAN:
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_CAL_MUHAN(g);
				break;
		case READY: draw_READY(g);
				break;
		case COUNT:	
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_COUNT(g);
				DrawGameButton(g);
				break;
		case TEXT: DrawImage(g, BackImg, 0, 0, 0);				
				Loadrail(g);				
				draw_TEXT(g);
				break;
		case PLAY: DrawImage(g, BackImg, 0, 0, 0);
				draw_PLAY(g);
				DrawGameButton(g);										
				break;
		case CON1_POP: draw_CON1_POP(g);
				break;
		case HELP:DrawImage(g, BackImg, 0, 0, 0);		
				draw_HELP(g);
				break;
		case EXIT:DrawImage(g, BackImg, 0, 0, 0);		
				draw_EXIT(g);
				break;
		case SYS:DrawImage(g, BackImg, 0, 0, 0);
				draw_SYS(g);
				break;
		case INFOR:DrawImage(g, BackImg, 0, 0, 0);
				draw_INFOR(g);
				break;			
		case RANK:DrawImage(g, BackImg, 0, 0, 0);
				draw_RANK(g);
				break;			
		case OVER:
				draw_OVER(g);
				break; 
		case CON1: draw_CON1(g);
				 break; 
		case OPT: DrawImage(g, BackImg, 0, 0, 0);				
				 Loadrail(g);
				 draw_OPT(g);
				 break;
		case CAL: DrawImage(g, BackImg, 0, 0, 0);				
				 draw_CAL(g);
				 break;
		case ENDING: DrawImage(g, BackImg, 0, 0, 0);
				 draw_ENDING(g);
				 break;
		case PROLOGUE: draw_PROLOGUE(g);	
				 break;
		case CAL1:
				DrawImage(g, BackImg, 0, 0, 0);
				Loadrail(g);		
				draw_CAL1(g);
				
				break;
		// The loader screen draws its own black background and animated dots from swFrame3, then
		// draw_Loading advances one loading step.
		case LOADING_PROGRESS:SetColor(0x000000);
				Fill2XRect(g, 0, 0, swWidth, swHeight);
				SetColor(0x6d6f55);
				if(swFrame3==0) Draw2XString(g, "Loading.", SX -72, SY +52, 0);
				else if(swFrame3==1) Draw2XString(g, "Loading..", SX -72, SY +52, 0);
				else Draw2XString(g, "Loading...", SX -72, SY +52, 0);
				draw_Loading(g);
				break;
		case LOADING_PROGRESS2:draw_Loading2(g);
			break;
		case SCENE:DrawImage(g, BackImg, 0, 0, 0);			
				draw_SCENE(g);
				break;
		case SELECT_MAPTYPE:DrawImage(g, BackImg, 0, 0, 0);
				draw_SELECT_MAPTYPE(g);
				break;
		// Draws nothing; loading_mainData rebuilds the stage and sets state to DRUMUSE or COUNT
		// for the next frame.
		case LOADMAIN:loading_mainData();
				break;
		case STAGESELECT:				
				draw_STAGESELECT(g);
				break;
		case STAGEPOP:DrawImage(g, BackImg, 0, 0, 0);
				draw_STAGEPOP( g);
				break;
		}
	}
	
	/**
	 * The turn button's image shows the current travel direction; the rail button animates between
	 * frames 0 and 1 for the railbtn_spin frames key_PLAY sets after a switch.
	 */
	public void DrawGameButton(Canvas g) {
		if(isStepForward) DrawImage(g, imgTurnButton[0], RCX - 350, 380, 1);
		else DrawImage(g, imgTurnButton[1], RCX - 350, 380, 1);
		
		if(railbtn_spin > 0) {
			railbtn_spin--;			
			DrawImage(g, imgRailButton[swFrame2], RCX + 350, 380, 1);
		} else {			
			DrawImage(g, imgRailButton[0], RCX + 350, 380, 1);
		}
	}
	
	/**
	 * Half-resolution wrapper: (200, 120) becomes (400, 240).
	 */
	public void Draw2XImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		DrawImage(g, img, x *2, y *2, anchor);
	}
	
	// anchor 1 centres the image on x, 2 aligns its right edge to x
	public void DrawImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		// Any other anchor leaves x as the left edge, and y is always the top edge. With anchor 1
		// a 101-pixel image at x 400 starts at 350, since the shift halves the width.
		if(anchor == 1) x-=(img.getWidth()>>1);
		else if(anchor == 2) x-=img.getWidth();
		
		g.drawBitmap(img, x, y, null);
	}
	
	/**
	 * Uses the shared ptnText, so the colour is whatever the last SetColor chose; the style is
	 * forced to FILL here.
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
	 * y is the top of the text: 20 is added to reach the baseline of the 24-unit font. The anchor
	 * decides whether x is the left edge, centre or right edge.
	 */
	public void DrawString(Canvas g, String str, int x, int y, int anchor) {
		if(anchor == 1) ptnText.setTextAlign(Paint.Align.CENTER);
		else if(anchor == 2) ptnText.setTextAlign(Paint.Align.RIGHT);
		else ptnText.setTextAlign(Paint.Align.LEFT);
		
		g.drawText(str, x,y + 20 ,ptnText);
	}
	
	/**
	 * Draws on the field g from the current paint, not on a passed canvas.
	 */
	void DrawStr(int x, int y, String str) {
		ptnText.setTextAlign(Paint.Align.LEFT);
		g.drawText(str, x,y + 20 , ptnText);
	}
	
	void DrawStrHT(int x, int y, String str) {
		ptnText.setTextAlign(Paint.Align.CENTER);
		g.drawText(str, x,y + 20 , ptnText);		
	}
	
	public void SetAlpha(int alphaLevel) {
		ptnText.setAlpha(alphaLevel);
	}
	
	/**
	 * Puts alpha_value (255 by default) in the top byte, so 0xe7436b becomes 0xffe7436b; this also
	 * replaces any alpha set earlier through SetAlpha.
	 */
	void SetColor(int color) {
		ptnText.setColor((alpha_value << 24) | color);
	}

	/**
	 * Shows the logo while nowtime is 30 or less, about three seconds at the 100 ms interval, then
	 * starts loader step 10, which loads the prologue images and enters PROLOGUE. Any input sets
	 * nowtime to 35 and skips the wait.
	 */
	public void draw_LOGO(Canvas g) {
		SetColor(0xffffff);		
		Fill2XRect(g, 0, 0, swWidth, swHeight);
				
		if(nowtime < 31) {
			DrawImage(g, logo, 0, 0, 0);
		
		} else if(nowtime > 30) {
			loadstate = 10;
			state = LOADING_PROGRESS;
		}
	}
	
	/**
	 * Paints the menu background; called with gx so the result stays in BackImg for the menu
	 * screens that follow.
	 */
	public void MenuBGDraw(Canvas g) {
		SetColor(0xdadada);
		Fill2XRect(g, 0, 0, swWidth, swHeight);
		
		DrawImage(g, imgTitleBG, RCX, 0, 1);
		
	}
	
	/**
	 * introTime advances every other frame and wraps after 7; while nonzero it shows
	 * title_text[introTime-1], so all seven images appear in turn followed by one blank step.
	 */
	public void draw_TITLE(Canvas g) {
		DrawImage(g, imgTitleBG, RCX, 0, 1);
		DrawImage(g, imgTitleLogo, RCX, 0, 1);
		
		DrawImage(g, copyright, RCX, 455, 1);
		DrawImage(g, grade, 695, 5, 0);
		
		if(introTime != 0){
			DrawImage(g, title_text[introTime - 1], RCX + 50, 134, 1);
		}
		
		if(swFrame2 == 1) introTime++;
		if(introTime > 7) introTime = 0;
		
		// While a consent state is set the SMS pop-up replaces the prompt, and keyPress sends
		// TITLE input to KeySMSAgreement instead of leaving the title.
		if(PopUpState != -1) DrawSMSAgreement(RCX, RCY);
		else{
			if(swFrame2 == 0) DrawImage(g, anykey, RCX, RCY + 160, 1);
		}	
	}


    /**
     * Current random event: Loadrail draws smog for 2, key_PLAY ignores rail switching during 3,
     * and draw_Event clears it when its time window ends.
     */
    int event;/*이벤트*/
    Bitmap imgTitleBG;    /*타이틀화면이미지*/
    Bitmap imgBgSelBg;    /*스테이지선택배경*/
    Bitmap imgHelpbox;    /*인게임 도움말 이미지*/
    String strPrologue1, strPrologue2, strPrologue3;    /*프롤로그*/
    String strPlaySendTrain;    /*열차 출발*/
    String strGotoMainMenu;    /*메인메뉴 돌아가기*/

    /**
     * Resets game_mode to 0, which tells HELP, SYS and EXIT to return here instead of the pause
     * menu. Entries are stacked every 102 units with the selected one in its ON image; key_MENU
     * hit-tests the same rows.
     */
    public void draw_MENU(Canvas g) {    /*메뉴 그라기*/
        game_mode = 0;

        DrawImage(g, imgAquaAD, 15, 0, 0);
        for (int i = 0; i < imgMainMenuON.length; i++) {
            if (i == selectMenu) {
                DrawImage(g, imgMainMenuON[i], RCX + 150, (i * 102 + 0), 1);
            } else {
                DrawImage(g, imgMainMenuOFF[i], RCX + 150, (i * 102 + 0), 1);
            }
        }
    }

    public void draw_SELECT_MAPTYPE(Canvas g) {
        if (isMapTypePopup) {
            if (map_typesel == 3) {
                draw_Note(g);
                SetColor(0xe7436b);
                DrawAutoNewLineString(g, strTermsMapHard, RCX - 165, RCY - 96, 330, 280);
            } else if (map_typesel == 4) {
                draw_Note(g);
                SetColor(0xe7436b);
                DrawAutoNewLineString(g, strTermsMapExtreme, RCX - 165, RCY - 96, 330, 280);
            } else {
                draw_Note(g);
                SetColor(0xe7436b);
                DrawAutoNewLineString(g, strTermsMapNormal, RCX - 165, RCY - 96, 330, 280);
            }
        }
        //나가기 버튼
        if (!isMapTypePopup) {
            DrawImage(g, clr_back, 0, 430, 0);
        }
    }

    /**
     * Mode 0 shows two twelve-stage groups side by side, pages stagePage and stagePage+1, each
     * with its average rank from RANKTOTAL. Mode 1 shows the 4x3 grid of page stagePage, where
     * cell (i, j) is stage i+1+4j+12*stagePage; page 2, row 1, column 3 is stage 32.
     */
    public void draw_STAGESELECT(Canvas g) {    /*스테이지 선택화면*/
        if (stageSelectMode == 0) {
            DrawImage(g, imgBgSelBg, 0, 0, 0);
            DrawImage(g, imgStageSelTop, RCX, 30, 1);
            DrawImage(g, imgBgSel[stagePage], RCX - 150, RCY - 80, 1);
            DrawImage(g, imgBgSelRank[RANKTOTAL[stagePage]], RCX - 150, RCY - 80, 1);
            DrawImage(g, imgBgSel[stagePage + 1], RCX + 150, RCY - 80, 1);
            DrawImage(g, imgBgSelRank[RANKTOTAL[stagePage + 1]], RCX + 150, RCY - 80, 1);
            DrawImage(g, menu_arrow_left, RCX - 68 - 300, RCY - 30, 0);
            DrawImage(g, menu_arrow_right, RCX + 300, RCY - 30, 0);
        } else {
            DrawImage(g, imgStageSelBg, 0, 0, 0);
            for (int j = 0; j < 3; j++) {
                for (int i = 0; i < 4; i++) {
                    int posStage = (i + 1) + (j * 4) + stagePage * 12;
                    // Stages up to the last reached one get the open tile and their best rank;
                    // later ones stay closed.
                    if (posStage <= LASTSTAGE[nowStageType]) {
                        DrawImage(g, imgStageSelBack[1], RCX - 150 + i * 100, RCY - 150 + j * 100, 1);
                        DrawImage(g, imgStageSelRank[RANKTABLE[posStage]], RCX - 150 + i * 100 + 40, RCY - 150 + j * 100 + 40, 1);
                    } else {
                        DrawImage(g, imgStageSelBack[0], RCX - 150 + i * 100, RCY - 150 + j * 100, 1);
                    }
                    // Every third stage shows the bomb marker instead of its number.
                    if (posStage % 3 == 0) {
                        DrawImage(g, bomb[0], RCX - 150 + i * 100, RCY - 150 + j * 100 + 25, 1);
                        DrawImage(g, imgStageBombText, RCX - 150 + i * 100, RCY - 150 + j * 100 + 25 + 55, 1);
                    } else {
                        // Two-digit numbers are drawn as two digit sprites 18 units apart around
                        // the cell centre.
                        if (posStage > 9) {
                            DrawImage(g, digit1[(posStage % 100) / 10], RCX - 150 + i * 100 - 9, RCY - 150 + j * 100 + 25, 1);
                            DrawImage(g, digit1[posStage % 10], RCX - 150 + i * 100 + 9, RCY - 150 + j * 100 + 25, 1);
                        } else
                            DrawImage(g, digit1[posStage], RCX - 150 + i * 100, RCY - 150 + j * 100 + 25, 1);
                    }
                }
            }
        }
        DrawImage(g, clr_back, 0, 430, 0);
    }

    /**
     * Shows the drum count and, as a side effect, runs the auto recharge: when the count is 0 it
     * saves a deadline ten minutes ahead (600000 ms), and once the wall clock passes it adds one
     * drum and saves again. The recharge is only checked while this screen is painted.
     */
    public void draw_DRUMUSE(Canvas g) {
        DrawImage(g, imgTitleBG, 0, 0, 0);

        if (rank_mode)
            DrawImage(g, imgMainMenuON[1], RCX + 150, 0, 1);
        else
            DrawImage(g, imgMainMenuON[0], RCX + 150, 0, 1);
        DrawImage(g, imgDrumbox, RCX + 150, 102, 1);
        SetColor(0xffffff);
        // strChargeRest is rebuilt every frame by CalculateRestTime in run.
        DrawString(g, strChargeRest, 801 - 279, 176, 1);    /*충전 남은 시간*/
        SetColor(0x000000);
        DrawString(g, "" + drum_count, 778 - 271, 202, 1);    /*드럼 개수*/

        if (drum_count == 0) { //드럼이 없으면 10분 뒤 자동 충전
            if (autoChargeFlag == false) {
                autoChargeRest = System.currentTimeMillis() + (10 * 60 * 1000);
                autoChargeFlag = true;
                SaveGameData();
            } else {
                if (autoChargeRest <= System.currentTimeMillis()) {
                    drum_count++;
                    autoChargeFlag = false;
                    SaveGameData();
                }
            }
        }

        // drumuse_page 0 is the base view, 1 the price list, 2 the purchase confirmation and 3 the
        // purchase result.
        if (drumuse_page == 1) {
            DrawImage(g, imgDrumPrice, RCX + 150, 126, 1);
        } else if (drumuse_page == 2) {
            draw_YesNoBox(g, drumuse_cursor);
            SetColor(0xe7436b);
            DrawAutoNewLineString(g, strGotoPayInfo, RCX - 165, RCY - 96, 330, 280);
        } else if (drumuse_page == 3) {
            draw_Note(g);
            SetColor(0xe7436b);
            DrawAutoNewLineString(g, strPayCompleted, RCX - 165, RCY - 96, 330, 280);
        }
    }

    public void draw_STAGEPOP(Canvas g) {
        draw_YesNoBox(g, stage_col);
        SetColor(0xe7436b);
        DrawAutoNewLineString(g, strPlaySendTrain, RCX, RCY - 96 + 0, 370, 800);
        Draw2XImage(g, clr_back, SX, SY + 100, 1);
    }

    public void draw_NEW(Canvas g) {
        draw_YesNoBox(g, new_col);
        SetColor(0xe7436b);
        DrawAutoNewLineString(g, strClearNew, RCX, RCY - 96 + 0, 370, 800);
    }

    /**
     * Scrolls three 800-wide panels left by 10 per frame until x reaches -1600. Text fades in from
     * black in steps of 0x222222 up to 0x999999 and is reset to black late in each of the first
     * two panels, so the next text fades in again. tutotime grows by 2 per frame and past 450 the
     * title opens; a skip sets it to 800.
     */
    public void draw_PROLOGUE(Canvas g) {
        SetColor(0xdadada);
        Fill2XRect(g, 0, 0, swWidth, swHeight);
        DrawImage(g, imgPrologueBG[0], prolmoveX + 0, 0, 0);
        DrawImage(g, imgPrologueBG[1], prolmoveX + 800, 0, 0);
        DrawImage(g, imgPrologueBG[2], prolmoveX + 1600, 0, 0);
        SetColor(prolcolor);    /*밝기*/
        if (prolmoveX > -800) {
            if (prolcolor < 0x999999) {
                prolcolor += 0x222222;
                if (prolcolor > 0x999999) prolcolor = 0x999999;
            }
            if (prolmoveX < -600) prolcolor = 0x000000;
            DrawAutoNewLineString(g, strPrologue1, RCX - 350, 360, 700, 800);
        } else if (prolmoveX > -1600) {
            if (prolcolor < 0x999999) {
                prolcolor += 0x222222;
                if (prolcolor > 0x999999) prolcolor = 0x999999;
            }
            if (prolmoveX < -1400) prolcolor = 0x000000;
            DrawAutoNewLineString(g, strPrologue2, RCX - 350, 360, 700, 800);
        } else {
            if (prolcolor < 0x999999) {
                prolcolor += 0x222222;
                if (prolcolor > 0x999999) prolcolor = 0x999999;
            }
            DrawAutoNewLineString(g, strPrologue3, RCX - 350, 360, 700, 800);
        }
        prolmoveX -= 10;
        if (prolmoveX < -1600) prolmoveX = -1600;
        if (tutotime > 450) {
            tutotime = 0;
            prolmoveX = 0;
            prolcolor = 0x000000;
            i = ll = 0;
            MenuBGDraw(gx);
            state = TITLE;
        } else {
            tutotime += 2; /*화면에 머문시간*/
        }
        DrawImage(g, imgSkip, 760, 420, 0);
    }

    /**
     * In rank mode each READY moves to the next stage; Dirtrain sends a cleared rank stage here.
     */
    public void draw_READY(Canvas g) {
        if (rank_mode) stage++; //랭크모드면 다음스테이지로
        loading_mainData();    /*로딩 데이터*/
    }

    /**
     * Resets per-stage state and rebuilds the stage. The order matters: Copymap reads the map and
     * sets train directions and TRAIN_COUNT, Loadmap builds objects and draws the static layer
     * from the rewritten cells, and Loadtrain places trains using the capacity and directions
     * Copymap set.
     */
    public void loading_mainData() {    /*메인 스테이지 데이터 로딩*/
        t = 0;
        railNot = false;
        item_Copy = items;

        Copymap();
        Loadmap();
        Loadtrain();

        monce = 1;
        fag = 1;
        text_page = 0;
        tuf = 0;
        train[0].ham = 0;
        train[0].kind_count = 0;
        foodcount = 0;   //음식 초기 값
        warning_on = false;
        for (int tr = 0; tr < TRAIN_COUNT; tr++) {
            train[tr].stop = 0;
            train[tr].kind_count = 0;
            train[tr].stop_timer = 0;
        }
        sndTime = 0;
        sndTime2 = 0;
        sndRun = false;
        item_time = 0;
        eventtime = 0;
        event = 0;
        box_item = 0;
        time_move = 0;
        over_next = 0;
        over_view = 0;
        over_move = 0;
        scenemode = false;
        readok = false;
        once = 5;
        nowtime = 0;
        // Stage 0 keeps its clock; every other stage restarts from STAGE_LIMIT_TIME.
        if (stage != 0) {
            clock = STAGE_LIMIT_TIME;
        }

        // Callers set isShowDrumUse before a stage start that costs a drum; key_DRUMUSE clears it
        // once a drum is spent, so a retry without it skips straight to COUNT.
        if (isShowDrumUse && !unlimitChargeFlag) {
            drumuse_page = 0;
            state = DRUMUSE;
        } else {
            state = COUNT;
        }
    }

    public void draw_SCENE_Back() {
        text_page = 0;
        SetColor(0xdadada);
        Fill2XRect(gx, 0, 0, swWidth, swHeight);
    }

    /**
     * First a narration page, then, after an input sets scenemode, seven dialogue pages stepped by
     * keyPress.
     */
    public void draw_SCENE(Canvas g)
    {
        if (scenemode) {
            draw_SCENE3(g);
            return;
        } else {
            draw_SCENE2(g);
            return;
        }
    }

    public void draw_SCENE2(Canvas g) {
        switch (stage) {
            case 1:
                SetColor(0x000000);
                DrawAutoNewLineString(g, strScene2Stage001, RCX - 230, RCY - 120, 460, 200);
                break;
            case 11:
                SetColor(0x000000);
                DrawAutoNewLineString(g, strScene2Stage011, RCX - 230, RCY - 120, 460, 200);
                break;
            case 21:
                SetColor(0x000000);
                DrawAutoNewLineString(g, strScene2Stage021, RCX - 230, RCY - 120, 460, 200);
                break;
            case 31:
                SetColor(0x000000);
                DrawAutoNewLineString(g, strScene2Stage031, RCX - 230, RCY - 120, 460, 200);
                break;
            case 41:
                SetColor(0x000000);
                DrawAutoNewLineString(g, strScene2Stage041, RCX - 230, RCY - 120, 460, 200);
                break;
        }
        DrawImage(g, imgSkip, 420, 20, 0);
    }

    /**
     * text_page runs 0 to 6 and indexes both the text array and its face table, so each scene's
     * string array needs at least seven entries.
     */
    public void draw_SCENE3(Canvas g) {
        switch (stage) {
            case 1:
                SetColor(0x800000);

                draw_Ment(g, faceScene3Stage001[text_page][0], faceScene3Stage001[text_page][1]);
                DrawAutoNewLineString(g, strScene3Stage001[text_page], RCX - 200, RCY + 240, 400, 80);

                break;
            case 11:
                SetColor(0x800000);

                draw_Ment(g, faceScene3Stage011[text_page][0], faceScene3Stage011[text_page][1]);
                DrawAutoNewLineString(g, strScene3Stage011[text_page], RCX - 200, RCY + 240, 400, 80);

                break;
            case 21:
                SetColor(0x800000);

                draw_Ment(g, faceScene3Stage021[text_page][0], faceScene3Stage021[text_page][1]);
                DrawAutoNewLineString(g, strScene3Stage021[text_page], RCX - 200, RCY + 240, 400, 80);

                break;
            case 31:
                SetColor(0x800000);
                draw_Ment(g, faceScene3Stage031[text_page][0], faceScene3Stage031[text_page][1]);
                DrawAutoNewLineString(g, strScene3Stage031[text_page], RCX - 200, RCY + 240, 400, 80);
                break;
            case 41:
                SetColor(0x800000);
                draw_Ment(g, faceScene3Stage041[text_page][0], faceScene3Stage041[text_page][1]);
                DrawAutoNewLineString(g, strScene3Stage041[text_page], RCX - 200, RCY + 240, 400, 80);
                break;
        }
        DrawImage(g, imgSkip, 420, 20, 0);
    }

    public void draw_Ment(Canvas g, int i, int chr_num) {
        switch (i) {
            case 0:
                Draw2XImage(g, tail[0],
                        SX, SY + 25 + m_nHeight + 40, 0);
                break;
            case 1:
                Draw2XImage(g, tail[1],
                        SX - 15, SY + 25 + m_nHeight + 40, 0);

                break;

            case 2:
                Draw2XImage(g, tail[0],
                        SX, SY + 25 + m_nHeight + 40, 0);
                Draw2XImage(g, tail[1],
                        SX - 15, SY + 25 + m_nHeight + 40, 0);

                break;
            case 3:
                Draw2XImage(g, tail[0],
                        SX, SY + 25 + m_nHeight + 40, 0);
                Draw2XImage(g, tail[1],
                        SX - 15, SY + 25 + m_nHeight + 40, 0);
                break;
        }
        SetColor(0x000000);
    }

    /**
     * Infinite mode counts down digit3[once] from 5 (set by loading_mainData), one step on frames
     * where nowtime is a multiple of 5, then starts PLAY. Normal mode slides the level banner in
     * 45 units per frame until time_move reaches 450, then shows the stage as two digits (stage 7
     * draws 0 and 7) until an input.
     */
    public void draw_COUNT(Canvas g) {
        if (muhan_mode) {
            if (muhanfirst) {
                state = TEXT;
            } else {
                DrawImage(g, digit3[once], RCX, RCY - 80, 1);
                if (nowtime % 5 == 0)
                    once = once - 1;
                if (once < 1) {
                    text_page = 0;
                    timer_bust = nowtime;
                    state = PLAY;
                }
            }
        } else {
            if (time_move < 450) {
                DrawImage(g, levelt, time_move - 270, RCY - 80, 0);

                time_move += 45;
            } else {
                DrawImage(g, levelt, RCX - 194, RCY - 80, 0);
                DrawImage(g, digit3[(stage % 100) / 10], RCX - 194 + 202, RCY - 96, 0);
                DrawImage(g, digit3[stage % 10], RCX - 194 + 202 + 48, RCY - 96, 0);
            }
        }
    }

    /**
     * Normal stages 1 to 8 show strInGameHelpStage[stage] until an input, so that array needs at
     * least nine entries; other stages go straight to PLAY.
     */
    public void draw_TEXT(Canvas g) {
        if (nowStageType == 0)
        {
            switch (stage) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    DrawImage(g, imgHelpbox, RCX, 200, 1);
                    SetColor(0x000000);
                    DrawString(g, strInGameHelpStage[stage], RCX, 225, 1);
                    break;
                default:
                    state = PLAY;
            }
        } else {
            state = PLAY;
        }
    }

    public void draw_PLAY(Canvas g) {
        Loadrail(g);
        Play(g);
    }

    public void draw_HELP(Canvas g) {    /*도움말화면*/
        SetColor(0x000000);
        DrawAutoNewLineString(g, strHelpText[text_page],
                RCX - 220, RCY + 125, 440, 80);
    }

    public void draw_EXIT(Canvas g) {
        draw_YesNoBox(g, exit_col);
        SetColor(0xe7436b);    /*나가기용 메시지*/
        DrawAutoNewLineString(g, strGotoMainMenu, RCX - 185, RCY - 96 + 0, 370, 80);
    }

    /**
     * Bars show speed: GameSpeed 50 draws three, 60 two and 70 one. Lower values play faster
     * because run uses GameSpeed + 15 ms per PLAY frame, 65 ms at 50 and 85 ms at 70.
     */
    public void draw_SYS(Canvas g) {    /*옵션화면*/
        MenuBGDraw(g);
        // 게임 속도 표시 막대
        if (GameSpeed == 50) {
            SetColor(0xa2a2a2);
            FillRect(g, RCX + 58, RCY - 150 + 200 + 24, 10, 14);
            FillRect(g, RCX + 70, RCY - 150 + 200 + 24 - 10, 10, 24);
            FillRect(g, RCX + 82, RCY - 150 + 200 + 24 - 22, 10, 36);
        } else if (GameSpeed == 60) {
            SetColor(0xa2a2a2);
            FillRect(g, RCX + 58, RCY - 150 + 200 + 24, 10, 14);
            FillRect(g, RCX + 70, RCY - 150 + 200 + 24 - 10, 10, 24);
        } else if (GameSpeed == 70) {
            SetColor(0xa2a2a2);
            FillRect(g, RCX + 58, RCY - 150 + 200 + 24, 10, 14);
        }

        DrawImage(g, clr_back, 0, 430, 0);
    }

    String[] strGameInfo;    /*게임정보*/

    public void draw_INFOR(Canvas g) {    /*게임 정보 화면*/
        DrawImage(g, grade_info, RCX, 20, 1);
        SetColor(0x009999);
        for (int i = 0; i < strGameInfo.length; i++) {
            DrawString(g, strGameInfo[i], RCX - 200, RCY + 50 + i * 30, 0);
        }
        SetColor(0x000000);
        DrawString(g, "v 1.0.1", RCX - 150, RCY + 100 + 150, 0);
        DrawImage(g, clr_back, 0, 430, 0);
    }


  /*시계*/
  static int clock = 0;

  /**
   * Three pages: 0 shows the info text and registered rivals, 1 the submit confirmation with the
   * network state, and any other value the ten-row score table in two blocks of five.
   */
  public void draw_RANK(Canvas g) {
    DrawImage(g, imgRanking_bg, 0, 0, 0);

    if (rankPage == 0) {
      SetColor(0xFFFFFF);
      DrawAutoNewLineString(g, strRankInfo, 50, 95, 700, 330);

      SetColor(0x00FF);
      DrawStr(124, 300, strRegList);

      for (int j = 0; j < rivalName.length; j++) {
        SetColor(0xFFFFFF);
        if (rivalName[j].equals("") && j == 0)
          DrawStr(124, (j + 1) * 26 + (300), strNotRegFriend);
        else
          DrawStr(124, (j + 1) * 26 + (300), rivalName[j]);

      }

    } else if (rankPage == 1) {
      draw_YesNoBox(g, rankCur);

      SetColor(0x00FF);
      DrawStr(RCX - 95, RCY - 95, "Ranking");

      if (PopUpState == 0) {
        SetColor(0xFFFFFF);
        DrawAutoNewLineString(g, strRankPopup, RCX - 190, RCY - 70, 380, 330);
      } else if (PopUpState == 100) {
        SetColor(0xFFFFFF);
        switch (swFrame3) {
          case 0:
            DrawStr(RCX - 95, RCY - 70, "Access.");
            break;
          case 1:
            DrawStr(RCX - 95, RCY - 70, "Access..");
            break;
          case 2:
            DrawStr(RCX - 95, RCY - 70, "Access...");
            break;
        }
      } else {
        SetColor(0xFFFFFF);
        DrawStr(RCX - 95, RCY - 70, "PopUpState " + PopUpState);

        SetColor(0x0);
      }
    } else {
      for (int i = 0; i < 5; i++) {
        SetColor(0xFFFFFF);
        DrawStrHT(75, i * 26 + (95), tempRanking[i] + "");

        // Each row gets one label: the rival's name when a phone number matches, otherwise the raw
        // number, written only after the last rival has failed to match.
        for (int j = 0; j < rivalName.length; j++) {
          SetColor(0xFFFFFF);
          if (tempRankPhonenum[i].equals(rivalPhonenum[j])) {
            DrawStr(125, i * 26 + (95), rivalName[j]);
            break;
          } else if (j == rivalName.length - 1) {
            DrawStr(125, i * 26 + (95), tempRankPhonenum[i]);
          }

        }
        SetColor(0xFFFFFF);
        DrawStrHT(301, i * 26 + (95), tempRankScore1[i] + "");
        DrawStrHT(385, i * 26 + (95), tempRankScore2[i] + "");
        DrawStrHT(467, i * 26 + (95), tempRankScore3[i] + "");
        DrawStrHT(550, i * 26 + (95), tempRankScore4[i] + "");
        DrawStrHT(634, i * 26 + (95), tempRankScore5[i] + "");
        SetColor(0xFFFFFF);
        DrawStrHT(717, i * 26 + (95), tempRankScore[i] + "");
      }
      for (int i = 0; i < 5; i++) {
        SetColor(0xFFFFFF);
        DrawStrHT(75, i * 26 + (300), tempRanking[i + 5] + "");

        for (int j = 0; j < rivalName.length; j++) {
          SetColor(0xFFFFFF);
          if (tempRankPhonenum[i + 5].equals(rivalPhonenum[j])) {
            DrawStr(125, i * 26 + (300), rivalName[j]);
            break;
          } else if (j == rivalName.length - 1) {
            DrawStr(125, i * 26 + (300), tempRankPhonenum[i + 5]);
          }
        }
        SetColor(0xFFFFFF);
        DrawStrHT(301, i * 26 + (300), tempRankScore1[i + 5] + "");
        DrawStrHT(385, i * 26 + (300), tempRankScore2[i + 5] + "");
        DrawStrHT(467, i * 26 + (300), tempRankScore3[i + 5] + "");
        DrawStrHT(550, i * 26 + (300), tempRankScore4[i + 5] + "");
        DrawStrHT(634, i * 26 + (300), tempRankScore5[i + 5] + "");
        SetColor(0xFFFFFF);
        DrawStrHT(717, i * 26 + (300), tempRankScore[i + 5] + "");
      }
    }
  }

  void draw_OVER(Canvas g) {

  }

  public void draw_ENDING(Canvas g) {
    DrawImage(g, imgEndingBG, 0, 0, 0);

    if (rank_mode) {
      DrawImage(g, imgScorebox[1], RCX + 250, 72, 1);
      DrawImage(g, imgScorebox[0], RCX + 250, 0, 1);
      SetColor(0xFFFFFF);
      DrawString(g, NOWRANKMODETABLE[0] + "", RCX + 280, 136, 0);
      DrawString(g, RANKMODETABLE[0] + "", RCX + 280, 64, 0);
      DrawImage(g, imgRanking, 100, 420, 1);
      DrawImage(g, imgExit, 700, 420, 1);
    }
   

  }

  /**
   * Game-over animation: the text rises 5 units per frame for 16 frames. Then normal mode opens
   * the retry pop-up while infinite mode loads the result images through loader step 4 and goes to
   * CAL_MUHAN; con_ok lets key_CON1_POP accept input.
   */
  public void draw_CON1(Canvas g) {
    if (time_move < 80) {
      DrawImage(g, imgGameover_bg, RCX, 0, 1);
      DrawImage(g, imgGameover_text, RCX, 280 - time_move, 1);
      time_move += 5;
    } else {
      if (!muhan_mode) {
        state = CON1_POP;
      } else {
        loadstate2 = 4;
        state = LOADING_PROGRESS2;
      }
      con_ok = true;
    }
  }

  /**
   * over1 2 marks the end of a rank-mode run (set in Dirtrain at stage 36) and shows the ending
   * background instead of game over.
   */
  public void draw_CON1_POP(Canvas g) {
    if (!muhan_mode) {
      if (over1 == 2) {
        DrawImage(g, imgEndingBG, RCX, 0, 1);
      } else {
        DrawImage(g, imgGameover_bg, RCX, 0, 1);
        DrawImage(g, imgGameover_text, RCX, 200, 1);
      }
      DrawImage(g, imgTryagain, 100, 420, 1);
      DrawImage(g, imgExit, 700, 420, 1);
      if (rank_mode) {
        DrawImage(g, imgRanking, 400, 420, 1);
        DrawImage(g, imgScorebox[1], RCX + 250, 72, 1);
        DrawImage(g, imgScorebox[0], RCX + 250, 0, 1);
        SetColor(0xFFFFFF);
        DrawString(g, NOWRANKMODETABLE[0] + "", RCX + 280, 136, 0);
        DrawString(g, RANKMODETABLE[0] + "", RCX + 280, 64, 0);
      }
    }
  }

  /**
   * Three challenge buttons 120 units apart, the one at con1_col highlighted; key_CAL_MUHAN uses
   * the same rectangles.
   */
  public void draw_CAL_MUHAN(Canvas g) {

    Draw2XImage(g, note, SX, SY - 83 + boxAdjY, 1);

    // 현재의 스코어

    Draw2XImage(g, scoret, SX - 28, SY - 50 + boxAdjY, 0);

    // 총점수

    Draw2XImage(g, totc, SX - 65, SY - 77 + 49 + boxAdjY, 0);



    for (int i = 0; i < imgChalCButton.length; i++) {
      if (con1_col == i) {
        DrawImage(g, imgChalCButton[i], RCX - 180 + i * 120, RCY + 60, 0);
      } else {
        DrawImage(g, imgChalNButton[i], RCX - 180 + i * 120, RCY + 60, 0);
      }
    }

    cal2_col = true;

    over1 = 0;

  }


  

 

  /**
   * Stage-clear banner and rank badge; any input in CAL1 leads through loader step 3 to key_CAL.
   */
  public void draw_CAL1(Canvas g) {
    if (swFrame2 == 0) {
      DrawImage(g, clear[0], RCX, RCY - 105, 1);
    } else {
      DrawImage(g, clear[0], RCX, RCY - 105, 1);
    }

    DrawImage(g, imgBgSelRank[nowRank], RCX, RCY - 70, 1);



  }

  /**
   * Result tally drawn from digit sprites. Only when stage equals the last reached stage are real
   * values drawn, each followed by a drawn 0, so a clock of 42 shows as 420; other stages show
   * zeros. The food row indexes digit4[foodcount - 3], which needs foodcount between 3 and 12.
   */
  public void draw_CAL(Canvas g) {

    Draw2XImage(g, note, SX, SY - 83 + boxAdjY, 1);

    // 현재의 스코어

    Draw2XImage(g, scoret, SX - 28, SY - 50 + boxAdjY, 0);
    Draw2XImage(g, x, SX + 17, SY - 6 + boxAdjY, 0);
    Draw2XImage(g, eq, SX + 43, SY - 6 + boxAdjY, 0);

    if (stage == LASTSTAGE[nowStageType]) { // 마지막 스테이지
      Draw2XImage(g, digit4[3], SX + 7, SY - 9 + boxAdjY, 0);
      Draw2XImage(g, digit4[1], SX + 23, SY - 9 + boxAdjY, 0);
      Draw2XImage(g, digit4[0], SX + 33, SY - 9 + boxAdjY, 0);

      Draw2XImage(g, digit4[3], SX + 60, SY - 9 + boxAdjY, 0);
      Draw2XImage(g, digit4[0], SX + 70, SY - 9 + boxAdjY, 0);

    } else {
      Draw2XImage(g, digit4[0], SX + 3, SY - 9 + boxAdjY, 0);
      Draw2XImage(g, digit4[0], SX + 33, SY - 9 + boxAdjY, 0);

      Draw2XImage(g, digit4[0], SX + 67, SY - 9 + boxAdjY, 0);
    }


    if (stage >= 13) {
      Draw2XImage(g, x, SX + 17, SY + 13 + boxAdjY, 0);
      Draw2XImage(g, eq, SX + 43, SY + 13 + boxAdjY, 0);

      if (stage == LASTSTAGE[nowStageType]) {
        Draw2XImage(g, digit4[foodcount - 3], SX + 7, SY + 10 + boxAdjY, 0);
        Draw2XImage(g, digit4[1], SX + 23, SY + 10 + boxAdjY, 0);
        Draw2XImage(g, digit4[0], SX + 33, SY + 10 + boxAdjY, 0);

        Draw2XImage(g, digit4[foodcount - 3], SX + 60, SY + 10 + boxAdjY, 0);
        Draw2XImage(g, digit4[0], SX + 70, SY + 10 + boxAdjY, 0);

      } else {
        Draw2XImage(g, digit4[0], SX + 3, SY + 10 + boxAdjY, 0);
        Draw2XImage(g, digit4[0], SX + 33, SY + 10 + boxAdjY, 0);

        Draw2XImage(g, digit4[0], SX + 67, SY + 10 + boxAdjY, 0);
      }
    }


    // 클리어에 사용된 시간
    Draw2XImage(g, timec, SX - 65, SY + 29 + boxAdjY, 0);
    Draw2XImage(g, x, SX + 17, SY + 33 + boxAdjY, 0);
    Draw2XImage(g, eq, SX + 43, SY + 33 + boxAdjY, 0);

    if (stage == LASTSTAGE[nowStageType]) // 마지막 스테이지
    {
      if (clock >= 10)
        Draw2XImage(g, digit4[clock % 100 / 10], SX + 1, SY + 30 + (boxAdjY), 0);
      Draw2XImage(g, digit4[clock % 10], SX + 9, SY + 30 + (boxAdjY), 0);

      Draw2XImage(g, digit4[1], SX + 23, SY + 30 + (boxAdjY), 0);
      Draw2XImage(g, digit4[0], SX + 33, SY + 30 + (boxAdjY), 0);
      if (clock >= 10)
        Draw2XImage(g, digit4[clock % 100 / 10], SX + 56, SY + 30 + (boxAdjY), 0);
      Draw2XImage(g, digit4[clock % 10], SX + 63, SY + 30 + (boxAdjY), 0);

      Draw2XImage(g, digit4[0], SX + 70, SY + 30 + (boxAdjY), 0);
    } else {
      Draw2XImage(g, digit4[0], SX + 3, SY + 30 + (boxAdjY), 0);
      Draw2XImage(g, digit4[0], SX + 33, SY + 30 + (boxAdjY), 0);
      Draw2XImage(g, digit4[0], SX + 67, SY + 30 + (boxAdjY), 0);
    }

    // 총점수

    Draw2XImage(g, totc, SX - 65, SY + 49 + boxAdjY, 0);

    if (!muhan_mode) {
      if (stage == LASTSTAGE[nowStageType]) {
        // Score digits from ten-thousands down to tens, each only if the score is large enough,
        // then a drawn 0 for the ones place; 1230 draws 1, 2, 3 and 0.
        if (score >= 10000)
          Draw2XImage(g, digit4[score % 100000 / 10000], SX + 42, SY + 50 + boxAdjY, 0);
        if (score >= 1000)
          Draw2XImage(g, digit4[score % 10000 / 1000], SX + 49, SY + 50 + boxAdjY, 0);
        if (score >= 100)
          Draw2XImage(g, digit4[score % 1000 / 100], SX + 56, SY + 50 + boxAdjY, 0);
        if (score >= 10)
          Draw2XImage(g, digit4[score % 100 / 10], SX + 63, SY + 50 + boxAdjY, 0);
        Draw2XImage(g, digit4[0], SX + 70, SY + 50 + boxAdjY, 0);
      } else {
        Draw2XImage(g, digit4[0], SX + 67, SY + 50 + boxAdjY, 0);
      }
    }

    Draw2XImage(g, ok_game, SX - 10, (SY + 65) + boxAdjY, 0);


  }

  /**
   * Pause menu of two entries on the same 102-unit rows key_OPT hit-tests.
   */
  public void draw_OPT(Canvas g) {
    for (int i = 0; i < imgPopupMenuON.length; i++) {
      if (i == order)
        DrawImage(g, imgPopupMenuON[i], RCX + 250, i * 102 + 0, 1);
      else
        DrawImage(g, imgPopupMenuOFF[i], RCX + 250, i * 102 + 0, 1);
    }
  }

  // 로딩 창
  public void draw_Loading(Canvas g) {
    // 바의 길이
    int cursor = (m_nProgressbar * 150 / 100);
    SetColor(0x6D6C55);

    ptnText.setStyle(Paint.Style.STROKE);

    g.drawRect((SX - 72) * 2, (SY + 69) * 2, (SX - 72 + 151) * 2, ((SY + 69) + 5) * 2,
        ptnText);
    SetColor(0x6D6C55);

    Fill2XRect(g, SX - 71, SY + 70, cursor, 4);

    if (m_nProgressbar >= 100) {
      // loadstate 0 starts a game from the main menu. Rank mode clears the current run table,
      // gives the train capacity 6, loads the game images and enters stage 1 of the match maps
      // through the drum screen; normal mode computes RANKTOTAL and opens stage select.
      if (loadstate == 0)
      {
        if (rank_mode) {
          tutotime = 0;
          MenuBGDraw(gx);
          train[0].speed = TRAIN_SPEED;
          train[0].capacity = 6;
          train[0].type = 0;
          buttonMode = 0;

          nowStageType = 1;
          stage = 1;

          for (i = 0; i < NOWRANKMODETABLE.length; i++) {
            NOWRANKMODETABLE[i] = 0;

          }
          SaveGameData();
          stageSelectMode = 0;

          Null_Loading_MainMenu();
          Loading_MainGame();
          isShowDrumUse = true;
          loading_mainData();
          if (sound == 0)
            PlaySound(change1, false);
        } else {
          tutotime = 0;
          MenuBGDraw(gx);
          train[0].speed = TRAIN_SPEED;
          train[0].capacity = 3;
          train[0].type = 0;
          buttonMode = 0;

          nowStageType = 0;
          stage = LASTSTAGE[nowStageType];

          // After the inner loop the value comes from the block's twelfth stage: 0 if that stage
          // has no rank, otherwise the integer mean of all twelve; eleven ranks of 5 plus a 2 give
          // 57/12 = 4.
          for (i = 0; i < RANKTOTAL.length; i++) {
            int temp = 0;
            RANKTOTAL[i] = 0;
            for (j = 1; j < 13; j++) {
              temp += RANKTABLE[j + i * 12];

              if (RANKTABLE[j + i * 12] == 0)
                RANKTOTAL[i] = 0;
              else
                RANKTOTAL[i] = temp / 12;

            }
          }

          stagePage = LASTSTAGE[nowStageType] / 12;

          // Mode 0 shows pages in pairs, so an even page is chosen: LASTSTAGE 30 opens page 2, the
          // groups of stages 25 to 36 and 37 to 48.
          if (LASTSTAGE[nowStageType] > 48)
            stagePage = 4;
          else if (LASTSTAGE[nowStageType] > 24)
            stagePage = 2;
          else
            stagePage = 0;
          state = STAGESELECT;
          SaveGameData();
        }
      } else if (loadstate == 2)
      {
        // loadstate 2 rebuilds the map from the current stage immediately and enters through
        // READY.
        Copymap();

        Loadmap();
        Loadtrain();
        draw_SCENE_Back();
        state = READY;

      } else if (loadstate == 3)
      {
        draw_SCENE_Back();
        state = READY;

      } else if (loadstate == 4 || loadstate == 5 || loadstate == 9)
      {
        MenuBGDraw(gx);
        state = MENU;
      } else if (loadstate == 11) {
        rankPage = 0;
        rankCur = 0;

        state = RANK;
      }

      else if (loadstate == 6)
      {
        draw_SCENE_Back();
        state = READY;
      } else if (loadstate == 7)
      {
        // A stage picked on stage select enters through the drum screen.
        isShowDrumUse = true;
        loading_mainData();
      } else if (loadstate == 10) {
        // Boot step: starts the looping title music unless sound is off, then plays the prologue.
        if (sound == 0) {
          PlaySound(0, true);
        }
        state = PROLOGUE;
      }
      m_nProgressbar = 0;
    } else if (m_nProgressbar < 20)
      m_nProgressbar = 20;
    else if (m_nProgressbar < 40) {
      // Free phase: each loadstate drops the image groups its target screen does not use.
      if (loadstate == 7) {
        Null_Loading_MainMenu();
      } else if (loadstate == 1 || loadstate == 2) {
        Null_Loading_MainMenu();
        Null_Loading_Select_Image();
      } else if (loadstate == 3) {
        Null_Loading_MainMenu();
      } else if (loadstate == 4 || loadstate == 5 || loadstate == 11) {
        Null_Loading_Select_Image();
        Null_Loading_MainGame();
      } else if (loadstate == 6) {
        Null_Loading_Minigame_Image();
        Null_Loading_Cal_Image();
      } else if (loadstate == 9) {
        Null_Loading_Minigame_Image();
        Null_Loading_Cal_Image();
      }
      m_nProgressbar = 40;
    }

    else if (m_nProgressbar < 60)
      m_nProgressbar = 60;
    else if (m_nProgressbar < 80) {
      // Load phase: stage starts need the game sprites, menu returns the menu images, and boot the
      // prologue images.
      if (loadstate == 0) {
      }

      else if (loadstate == 7 || loadstate == 1 || loadstate == 2 || loadstate == 3 || loadstate == 6)
      {
        Loading_MainGame();
      } else if (loadstate == 4 || loadstate == 5 || loadstate == 9 || loadstate == 11) {
        Loading_MainMenu();
      } else if (loadstate == 10) {
        Loading_Select_Image();
      }

      m_nProgressbar = 80;
    } else {
      System.gc();
      m_nProgressbar = 100;
    }
  }

  /**
   * Same staged pattern driven by loadstate2 for in-game transitions: 1 the ending, 2 the next
   * stage, 3 the clear result through key_CAL and 4 the infinite-mode result. key_CAL sets
   * loadstate2 to 1 or 2 and re-enters this state, and the reset to 0 below then runs a second
   * full pass for that target.
   */
  public void draw_Loading2(Canvas g) {
    Draw2XImage(g, loading, SX - 10, SY - 20, 0);
    if (m_nProgressbar >= 100) {
      if (loadstate2 == 1) {
        if (sound == 0) {
          PlaySound(m_end, true);
        }
        nowtime = 0;
        state = ENDING;
      } else if (loadstate2 == 2) {
        if (muhan_mode) {
          state = READY;
        } else {
          draw_SCENE_Back();
          state = READY;
        }
      } else if (loadstate2 == 3) {
        key_CAL();
      } else if (loadstate2 == 4) {
        state = CAL_MUHAN;
      }

      m_nProgressbar = 0;
    } else if (m_nProgressbar < 20)
      m_nProgressbar = 20;
    else if (m_nProgressbar < 40) {
      if (loadstate2 == 0 || loadstate2 == 3) {
        Null_Loading_MainGame();
      } else if (loadstate2 == 2) {
        Null_Loading_Cal_Image();
      } else if (loadstate2 == 1) {

        Null_Loading_Cal_Image();
        Null_Loading_MainGame();
      }
      m_nProgressbar = 40;
    }

    else if (m_nProgressbar < 60)
      m_nProgressbar = 60;
    else if (m_nProgressbar < 80) {
      if (loadstate2 == 0) {
        Loading_Minigame_Image();
        Loading_Cal_Image();
      } else if (loadstate2 == 1) {
        try {
          imgEndingBG = getBitmap("ending_bg.png");

        } catch (Exception e) {
        }
        
      } else if (loadstate2 == 2) {
        Loading_MainGame();
      } else if (loadstate2 == 3 || loadstate2 == 4) {
        Loading_Cal_Image();
      }

      m_nProgressbar = 80;
    } else {
      m_nProgressbar = 100;
    }
  }




	// 화면
	private Rail[] rail;

	int rail_count; 			// 전체 레일 개수
	
	/**
	 * Sends the input waiting in aKey to the handler for the current state and clears it
	 * afterwards, so each input is handled once. It runs on the game thread right after paint, so
	 * a state change made here is drawn by the next paint. For touches aKey is 100, and handlers
	 * hit-test TouchPushX and TouchPushY and rewrite aKey to the key code the touch stands for.
	 */
	public void keyPress( )
	{
		// 아무 키도 눌리지 않았다면 아래 루틴은 패스.
		if( aKey == 0 )
			return;
			switch (state)
			{
				case LOGO:
				{
					// Pushes nowtime past 30 so draw_LOGO moves on next frame.
					nowtime = 35;	
					break;
				}
				// 버튼 입력.
				case TITLE:
				{
					// 버튼 입력.
					if(PopUpState==-1){
						// Leaving the title frees the intro and pop-up images and loads the main
						// menu through loader step 4.
						stopSND();
						Null_Loading_Intro_Image();
						FreeAlertImage();
						loadstate = 4;
						state = LOADING_PROGRESS;
						
					}else{
						KeySMSAgreement();
					}
					break;
				}
				// key_MENU()
				case MENU:
				{
					key_MENU();
					break;
				}
				
				
				// Normal mode: the first input finishes the banner slide and a second one moves on
				// to TEXT. Infinite mode ignores input while counting down.
				case COUNT:
				{
					Null_Loading_MainGame2();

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
					state = TEXT;
					
					break;
				}
				case TEXT:
				{
					key_TEXT();
					break;
				}
				case PLAY:
				{
					key_PLAY();
					break;
				}
				
				case HELP:
				{
					key_HELP();
					break;
				}
				case EXIT:
				{
					key_EXIT();
					break;
				}
				case SYS:
				{
					key_SYS();
					break;
				}
				// system information.
				case INFOR:
				{
					// The back-button area in the lower left maps to 42, which key_INFOR treats as
					// leaving.
					if( isTouchedPosition(TouchPushX, TouchPushY, 0, 425, 180, 55) )
					{
						aKey = 42;
					}
					key_INFOR();
					break;
				}
				case RANK:
				{		    		
					key_RANK();
					break;
				}  
				case OVER:
				{
					key_OVER();
					break;
				}
				case OPT:
				{
					key_OPT();
					break;
				}
				case CAL:
				{
					key_CAL();
					break;
				}
				case ENDING:
				{
					key_ENDING();
					break;
				}
				case PROLOGUE:
				{
					
					// The skip box maps to 35; draw_PROLOGUE sees tutotime above 450 and opens the
					// title next frame.
					if( isTouchedPosition(TouchPushX, TouchPushY, 730, 410, 70, 70) )
					{
						aKey = 35;
					}
					if( aKey == 35 ) tutotime = 800;
					break;
				}
				case CAL1:
				{
					// items is restored from item_Copy, the value saved when the stage was loaded,
					// before the result step runs.
					railNot = false;
					items = item_Copy;		// 아이템 저장용
					loadstate2 = 3;
					state = LOADING_PROGRESS2;
					break;
				}
				case NEW:
				{
					key_NEW();
					break;
				}
				// 도입 대화.
				case SCENE:
				{
					// Any input other than a touch on the skip box, keys included, is turned into
					// an advance. The first skip ends the narration page and a second jumps to
					// LOADMAIN; an advance steps the dialogue page and leaves after page 6.
					if( isTouchedPosition(TouchPushX, TouchPushY, 410, 0, 70, 70) )
					{
						aKey = 35;
					}
					else {
						aKey = KeyEvent.KEYCODE_DPAD_CENTER;
					}

					if( aKey == 35 )
					{
						if(scenemode)
							state = LOADMAIN;
						else
							scenemode = true;
					}

					if( aKey == 53 || aKey == KeyEvent.KEYCODE_DPAD_CENTER )
					{
						if(scenemode){
							if(++text_page > 6)
							{
								state = LOADMAIN;
								text_page = 0;
							}
						} else {
							scenemode = true;
						}
					}
					break;
				}

				case SELECT_MAPTYPE:
				{
					key_SELECT_MAPTYPE();
					break;
				}

				case STAGESELECT:
				{
					key_STAGESELECT();
					break;
				}

				case STAGEPOP:
				{
					key_STAGEPOP();
					break;
				}
				
				case CAL_MUHAN:
				{
					key_CAL_MUHAN();
					break;
				}
				
				case DRUMUSE:
				{
					key_DRUMUSE();
					break;
				}
				
				case CON1_POP:
				{
					key_CON1_POP();
					break;
				}

			}
			aKey = 0;
	}
	
	/**
	 * The left button is at RCX-165 and the right at RCX+45: touching the focused button confirms,
	 * touching the other moves the focus to it. Both choices start loader step 0.
	 */
	public void key_NEW()
	{ 
		// Touch Test.
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( new_col == 0 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( new_col == 1 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		}

		switch( aKey )
		{
			// 커서 오른쪽 이동.
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case 52:
			{
				new_col++;
				if( new_col > 1 ) new_col = 0;
				break;
			}
			// 커서 왼쪽으로 이동.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 54:
			{
				new_col--;
				if( new_col < 0 ) new_col = 1;
				break;
			}
			// 선택.
			case KeyEvent.KEYCODE_DPAD_CENTER: 
			case 53:
			{
				if( new_col == 0 ) 
				{
					loadstate = 0;
					state = LOADING_PROGRESS;
				}
				else 
				{
					loadstate = 0;
					state = LOADING_PROGRESS;
				}
				break;
			}

		}
	}
	
	/**
	 * The banner area at the top left opens a web page through an ACTION_VIEW intent. Touching a
	 * menu row selects it, and touching the selected row again confirms; rows are 55 high starting
	 * at 102*i + 47. Keys move the selection, wrapping between 0 and 6.
	 */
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
			if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 150 - 115, i * 102 + 47, 230, 55) )
			{
				if( selectMenu == i )
				{
					aKey = KeyEvent.KEYCODE_DPAD_CENTER;
				} else {
					selectMenu = i;
					if(sound==0) PlaySound(change1, false);
				}
				break;
			}				
		}
		
		switch( aKey )
		{
			case KeyEvent.KEYCODE_DPAD_UP:
			case 50:
			{
				selectMenu--;
				if( selectMenu < 0 )
					selectMenu = 6;
				
				if(sound==0) PlaySound(change1, false);
				break;
			}
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case 56:
			{
				selectMenu++;
				if( selectMenu > 6 )
					selectMenu = 0;
				
				if(sound==0) PlaySound(change1, false);
				break;
			}
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case 53:
			{
				if(sound==0) PlaySound(change1, false);
				
				// 0 starts a normal game and 1 a rank-mode game, both through loader step 0, which
				// branches on rank_mode; 2 opens rankings and 3 the store search.
				switch(selectMenu){
					case 0:
							Init();
							rank_mode = false;
							nowStageType = 0;
							loadstate = 0;
							state = LOADING_PROGRESS;

							if(sound==0) PlaySound(change1, false);
						break;
					case 1:
							Init();
							rank_mode = true;
							nowStageType = 0;
							loadstate = 0;
							state = LOADING_PROGRESS;
							
							if(sound==0) PlaySound(change1, false);
						break;
					case 2: 
						rankGoMenu = true;
						rankPage = 0;
						rankCur = 0;
						state = RANK; 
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
	
	/**
	 * Any input while the terms pop-up is open only closes it. Map types can be changed only while
	 * regist is 1; confirming stores map_typesel as nowStageType and starts loader step 0.
	 */
	public void key_SELECT_MAPTYPE(){
		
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
							aKey = KeyEvent.KEYCODE_DPAD_CENTER;
						} else {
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
				case KeyEvent.KEYCODE_DPAD_UP:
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
				case KeyEvent.KEYCODE_DPAD_DOWN:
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
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case 53:
				{
					Init();
					nowStageType = map_typesel;
					
					loadstate = 0;
					state = LOADING_PROGRESS;
					if(sound==0) PlaySound(change1, false);
					break;
				}
				case 42:
				{
					state =MENU;
				}
			}
		}
		

	}
	/**
	 * Mode 1 is the grid: touching a cell picks that stage and confirms, but only stages up to
	 * LASTSTAGE[0] start, through loader step 7. Left and right page from 0 to 5 with wrap, and
	 * back returns to mode 0, rounding an odd page down to the start of its pair. Mode 0 steps
	 * pages by two and enters the grid on the touched group.
	 */
	public void key_STAGESELECT(){
		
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
					// Cells are 120 wide on a 100 pitch, so a touch in the 20-unit overlap picks
					// the right-hand or lower cell, because the loop keeps the last match.
					if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 150 + i * 100- 60, RCY - 150 + j * 100 - 10, 120, 100) )
					{
						stage = i + 1 + j * 4 + stagePage * 12;
						aKey = KeyEvent.KEYCODE_DPAD_CENTER;
					}
				}
			}
		
		
			switch( aKey )
			{
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case 52:
					--stagePage;
					if( stagePage < 0 ) stagePage = 5;
					
					if(sound==0) PlaySound(change1, false);
					break;
					
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case 54:
					++stagePage;
					if( stagePage > 5 ) stagePage = 0;
					
					if(sound==0) PlaySound(change1, false);
					break;
					
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case 53:
					if( stage <= LASTSTAGE[0] )
					{
						stageSelectMode = 0;
						loadstate= 7;
						state = LOADING_PROGRESS;
						if(sound==0) PlaySound(change1, false);
					}
					break;
				case 42:
				{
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
			aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 300 - 10, RCY - 40, 88, 98 ) )
			aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
	
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 150 - 133, RCY - 80, 266, 168 ) )
		{
			if( stagePage < 6 )
			{
				stagePage += 0;
				aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			}
		}

		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 150 - 133, RCY - 80, 266, 168 ) )
		{
			if( stagePage < 6 )
			{
				stagePage += 1;
				aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			}
		}
		
		switch( aKey )
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case 52:
				stagePage -= 2;
				if( stagePage < 0 ) stagePage = 6;
				
				if(sound==0) PlaySound(change1, false);
				break;
				
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 54:
				stagePage += 2;
				if( stagePage > 6 ) stagePage = 0;
				
				if(sound==0) PlaySound(change1, false);
				break;
				
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case 53:
					stageSelectMode = 1;	
					if(sound==0) PlaySound(change1, false);
					break;
			case 42:
			{
				stageSelectMode = 0;
				state = MENU;
			}
		}
		


		
	}
	
	/**
	 * Touch-only drum screen. Page 0: the use button spends a drum and starts COUNT if one is
	 * left, give-up saves the ranking and returns to the menu through loader step 5, and the shop
	 * button opens the price list. Page 1 picks a product, page 2 asks twice before starting the
	 * purchase activity, and page 3 acknowledges the result.
	 */
	public void key_DRUMUSE()
	{
		// 드럼통 사용 여부 선택.
		if( drumuse_page == 0 )
		{
			if( isTouchedPosition( TouchPushX, TouchPushY, 436, 241, 102, 40 ) )
			{
				if( drum_count > 0 )
				{
					isShowDrumUse = false;
					drum_count--;
					state = COUNT;
					SaveGameData();
				}
			}
			else if( isTouchedPosition( TouchPushX, TouchPushY, 563, 241, 102, 40 ) )
			{
				railNot = false;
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
				state = LOADING_PROGRESS;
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
				if( drumuse_cursor == 0 )
				{
					Intent intent = new Intent(miniActivity, Dungeons.class);
					intent.putExtra("PRODUCT", drumuse_item[drumuse_choice]);
					// The purchase result comes back to the activity under request code BUY_DRUM.
					miniActivity.startActivityForResult(intent, MiniTrainActivity.BUY_DRUM);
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
			drumuse_page = 0;
			// With unlimited charge bought, the stage starts right away without spending a drum.
			if( unlimitChargeFlag )
			{
				state = COUNT;
				SaveGameData();
			}
		}
	}
	
	public void key_STAGEPOP()
	{ 
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( stage_col == 0 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( stage_col == 1 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		}

		switch( aKey )
		{
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case 52:
				{
					stage_col++;
					if( stage_col > 1 ) stage_col = 0;
					
				}
			break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 54:
				{
					stage_col--;
					if( stage_col < 0 ) stage_col = 1;
				
				}
			break;
			// Reached only through the keypad 3 key, which onKeyDown maps to EZCLEAR.
			case EZCLEAR:
			{
				state = SELECT_MAPTYPE;
				break;
			}    
					
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case 53:
				{
						if(stage_col == 1){
							mini_run = 0;
						}
											
					loadstate = 3;
					state = LOADING_PROGRESS;
				}
			break;
		}
	}
	
	/**
	 * Any input starts play; timer_bust marks the frame play began.
	 */
	public void key_TEXT( )
	{
		
		text_page = 0;
		timer_bust = nowtime;
		state = PLAY;
		game_mode = 0;
	}

	/**
	 * Rotates every switchable rail one position, except rails whose cell holds any train, so a
	 * switch never turns under a train. Each type cycles a fixed set of kinds: 7 goes 1, 6, 3; 8
	 * goes 1, 4, 5; 9 goes 6, 2, 5; 10 goes 2, 3, 4; 12 goes 5, 6, 3, 4. A kind outside its cycle
	 * jumps to the cycle's fallback value.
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
				case 7:
				{
					if( rail[change].kind == 1 )
						rail[change].kind = 6;

					else if( rail[change].kind == 3 )
						rail[change].kind = 1;

					else
						rail[change].kind = 3;
					
					// One sound per rail turned; PlaySound stops the previous clip each time, so
					// the sound restarts once per rail.
					if(sound==0) PlaySound(change1, false);
					break;
				}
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
	

	/**
	 * Touch areas: bottom left requests a reversal (mapped to RIGHT), bottom right switches rails
	 * (CENTER), top right pauses (42). Any direction key also requests a reversal while the train
	 * is not stopped; Play and Drawtrain act on train_turnBack.
	 */
	public void key_PLAY( )
	{
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 320 - 90, 360, 180, 120 ) )
			aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 320 - 90 , 360, 180, 120 ) )
			aKey = KeyEvent.KEYCODE_DPAD_CENTER;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 700, 0, 100, 70) )
			aKey = 42;
		
		switch( aKey )
		{
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 50:
			case 52:
			case 54:
			case 56:
			{
				if( train[0].stop == 0  )
				{
					train_turnBack = 2;
				}
			}
			break;
			
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case 53:
			{	
				if(event!=3){
					Transrail();
					railbtn_spin = 4;
				}
			}
			break;
			
			case 42:
			{
				// game_mode 1 tells HELP, SYS and EXIT to return to the pause menu rather than the
				// main menu.
				game_mode = 1;
				ty = -5;
				order = 0;
				state = OPT;
				
				break;
			}
		}
	}

	/**
	 * Leaving goes back to the pause menu when help was opened from play, otherwise to map type
	 * select when selectMenu is 0 and to the main menu for any other entry.
	 */
	public void key_HELP()
	{ 
		if( isTouchedPosition( TouchPushX, TouchPushY, 600, 0, 200, 200 ) )
			aKey = 42;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 0, 150, 200, 250 ) )
			aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		else if( isTouchedPosition( TouchPushX, TouchPushY, 280, 150, 200, 250 ) )
			aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		
		
		switch( aKey )
		{
			case 42:
			{
				if(game_mode==1)
				{
				gameStart = false;
				page = 0;
				help_frame = 0;
				state = OPT;
				} 
				else 
				{
				page = 0;
				help_frame = 0;
					if(selectMenu == 0)
						state = SELECT_MAPTYPE;
					else
						state = MENU;
				} 
				break;
			}
		}
	}
	/**
	 * Yes saves the ranking and data and returns to the menu through loader step 4; no returns to
	 * the pause menu or the main menu depending on game_mode.
	 */
	public void key_EXIT( )
	{
		if( isTouchedPosition( TouchPushX, TouchPushY, RCX - 165, RCY + 60, 120, 60 ) )
		{
			if( exit_col == 0 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		else if( isTouchedPosition( TouchPushX, TouchPushY, RCX + 45, RCY + 60, 120, 60 ) )
		{
			if( exit_col == 1 ) aKey = KeyEvent.KEYCODE_DPAD_CENTER;
			else aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		}

		switch( aKey )
		{
			// 커서 오른쪽 이동.
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case 52:
			{
				exit_col++;
				if( exit_col > 1 ) exit_col = 0;
				break;
			}
			// 커서 왼쪽으로 이동.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case 54:
			{
				exit_col--;
				if( exit_col < 0 ) exit_col = 1;
				break;
			}
			// 선택.
			case KeyEvent.KEYCODE_DPAD_CENTER: 
			case 53:
			{
				switch( exit_col )
				{
					case 0:	
					{
						Ranking();
						SaveGameData();
						score = 0;
						combo_cnt = 0;
						selectMenu = 0;
						j = 0;
						tuf = 0;
						muhan_mode = false;
						loadstate = 4;
						state = LOADING_PROGRESS;
						break;
					}
					case 1:	
					{
						if( game_mode == 1 )
						{
							state = OPT;
							
						}
						else
						{
							state = MENU;
						}
						break;
					}
				}
			}
		}
	}	





    /**
     * Three rows: touching a different row focuses it, and touching the left or right arrow of the
     * focused row adjusts it. Sound and vibration toggle in either direction (0 means on), with a
     * sample sound or a 1-second vibration when switched on. Speed left adds 10 and wraps 70 to
     * 50, right subtracts 10 and wraps 50 to 70.
     */
    public void key_SYS() {
      
        if (isTouchedPosition(TouchPushX, TouchPushY, 0, 480 - 55, 180, 55)) {
            aKey = 42;
        } else {
            for (int i = 0; i < 3; i++) {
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
                            PlaySound(alarm1, false);
                            sound = 0;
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
            	if (game_mode == 1) {
            		gameStart=false;
                    order = 2;
                    state = OPT;
                } else {
                    state = MENU;
                }
            break;
        }
    }

    public void key_INFOR() {
        if (aKey == 42 || aKey == KeyEvent.KEYCODE_DPAD_CENTER || aKey == 53) {
            System.gc();
            state = MENU;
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
            state = MENU;
    	}
    }
    
    /**
     * Accepts input only after draw_CON1 set con_ok. Left retries, right quits, and the middle
     * opens rankings in rank mode. Retry reloads the save file to drop unsaved progress but keeps
     * the current stage; rank mode restarts at stage 1 with an empty run table. Retry goes through
     * the drum screen.
     */
    public void key_CON1_POP() {
    	if (con_ok){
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
                            imsistage=stage;
                            LoadGameData();//개조식리셋로딩
                            stage=imsistage;        	            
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
                            state = LOADING_PROGRESS;
                            break;
                        case 2: //로비가기
                        	
                        	rankGoMenu=false;
                        	rankPage=0;
                        	rankCur=0;
                        	state=RANK;
                            break;
                    }
                    con1_col = 0;
                    break;
            }
        }
    }
    
    /**
     * Bottom bar of four 160-wide buttons at x 6, 214, 422 and 635: back (to the menu or the retry
     * pop-up, per rankGoMenu), submit, friends (result code FRIEND_CHANGE) and share, which uses a
     * link-sharing intent when isGradeView is set and the store page otherwise. On the submit page
     * yes starts a WNetwork thread with mode 3 once focused.
     */
    public void key_RANK(){
    	if (rankPage==0 || rankPage==2){
	        if (isTouchedPosition(TouchPushX, TouchPushY, 6, 480 - 60, 160, 60)) {
	        	if (rankGoMenu)state = MENU;
                else state = CON1_POP;                  
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 214, 480 - 60, 160, 60)) {
	        	PopUpState=0;
	        	rankCur=0;
	        	rankPage=1;
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 422, 480 - 60, 160, 60)) {
	        	
	        	Intent intent = new Intent(miniActivity, FriendActivity.class);
		    	miniActivity.startActivityForResult(intent,MiniTrainActivity.FRIEND_CHANGE);
	        } else if (isTouchedPosition(TouchPushX, TouchPushY, 635, 480 - 60, 160, 60)) {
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
    
    
    /**
     * Touching a button focuses it and touching it again confirms. Choice 0 frees result and game
     * images and ends at RANK through loader step 11; choice 1, in infinite mode only, starts a
     * new run at stage 0 or a random stage from Rand1(1,51), which gives 1 to 50; choice 2 returns
     * to the menu through loader step 5.
     */
    public void key_CAL_MUHAN(){
		for (int i=0;i<3;i++){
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
	                    state = LOADING_PROGRESS;	    			
	    				break;
	    			case 1: //새로무한로딩
	    				
	    				if (muhan_mode){
		                	railNot=false;
		                	con_ok=false;
		                	train[0].capacity=10;
			                train[0].type=0;
			                for(int tr=1;tr<TRAIN_COUNT;tr++){
			                	train[tr].speed=3;
							    train[tr].type=4;
			                }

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
	    		    		state=READY;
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
	                    state = LOADING_PROGRESS;	                	
	                	break;	           		
	    		}
	    		con1_col = 0;
	    		
	    		break;
	    	default:
	    		break;
    	}
    }
    
    /**
     * Runs after a clear: moves to the next stage, resets wind objects and player trains, and
     * unlocks the next stage by raising LASTSTAGE (clearing stage 12 with LASTSTAGE 12 sets it to
     * 13). Outside infinite mode it saves. Stage 73 is clamped to 72 and leads to the ending
     * through loadstate2 1; any other stage loads through loadstate2 2.
     */
    public void key_CAL() {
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
         if (stage>LASTSTAGE[nowStageType]){
        	 LASTSTAGE[nowStageType]=stage;
        	 mini_run=1;
         }
                           
        if (muhan_mode==false){
        	items = item_Copy;
        	SaveGameData();
        }
        stage=imsistage;
        if (stage==73){
        	stage=72;
        	//랭킹갱신 및 저장
            Ranking();
           
            if (muhan_mode==false){
            	SaveGameData();
                score=0;
            }      
                                        
            loadstate2 = 1;
            state = LOADING_PROGRESS2;        	            	                
    	}else{
             loadstate2 = 2;
             state = LOADING_PROGRESS2;            	        	            
    	}
    }

    /**
     * Pause menu: entry 0 resumes play when paused from a stage (game_mode 1); entry 1 saves and
     * asks for confirmation in EXIT.
     */
    public void key_OPT() {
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
                        if (game_mode == 1) {
                        	sndTime=0;sndRun=false;
                            state = PLAY;
                        }                   
                        break;
                    case 1: //메인으로
                        //랭킹갱신 및 저장
                    	Ranking();
                        SaveGameData();
                       
                        state = EXIT;
                        break;
                }                
           
                break;
        }
    }
        
    /**
     * Loads an 11x16 map from a raw resource into curmap, one signed byte per cell in row-major
     * order, so the file needs at least 176 bytes. The name is converted as in getBitmap. Any
     * failure is logged and ends the copy, leaving the remaining cells from the previous stage.
     */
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
            inSock.close();
                  
            for (int h = 0; h<11;h++){
            	for(int w = 0; w<16;w++){
            		curmap[h][w] = buffer[buffer_pos++];
            	}
            }
            System.gc(); 
           
        }
        catch( Exception e ) {
            Log.i("READMAPDATA", fileName +" " + e.toString());
        }
    }
    
    /**
     * Tutorial map loader: reads map<stage>.dat and sets the start facing for stage 0 from
     * tutostate.
     */
    public void Tutomap(){
    	readLines("map"+stage+".dat");
    	switch(stage){
    		case 0:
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



	// Loads the stage map and turns its marker tiles into trains, goals and plain rail
	void Copymap() {
		if (nowStageType == 0) {
			if (stage < 72)
				readLines("single_" + stage + ".dat");
			else
				readLines("single_72.dat");
		} else {
			if (stage < 36)
				readLines("match_" + stage + ".dat");
			else
				readLines("match_36.dat");
		}

		MAX_FRESH_FOOD = 0;

		TRAIN_COUNT = 0;
		// One locomotive plus one wagon per cargo slot: capacity 3 gives 4 player trains.
		MY_TRAIN_COUNT = train[0].capacity + 1;

		isStepForward = true;

		my_train_boost_count = 0;
		STAGE_LIMIT_TIME = 135;
		for (i = 0; i < erail.length; i++) {
			erail[i].state = -1;
		}
		ihamer.state = -1;

		for (i = 0; i < 11; i++)
			for (j = 0; j < 16; j++)
				switch (curmap[i][j]) {
				case 13:
				case 14:
				case 65:
				case 66:
					MAX_FRESH_FOOD++;
					break;

				// goal tiles: remember the end direction
				case 22:
					enddir = 4;
					curmap[i][j] = 22;
					break;
				case 23:
					enddir = 6;
					curmap[i][j] = 22;
					break;
				case 24:
					enddir = 0;
					curmap[i][j] = 22;
					break;
				case 25:
					enddir = 2;
					curmap[i][j] = 22;
					break;

				// start tiles of the player's train
				case 26:
					train[0].dir = 4;
					copydir = train[0].dir;
					train[0].old_dir = train[0].dir;
					train[0].stop = 0;
					train[0].kind_count = 0;

					// TRAIN_COUNT is raised to MY_TRAIN_COUNT before any train is added, so map
					// trains are appended after the player's trains whichever marker the scan
					// meets first.
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					for (int k = 1; k < MY_TRAIN_COUNT; k++) {
						train[k].dir = train[0].dir;
						train[k].old_dir = train[0].dir;
						train[k].speed = train[0].speed;
						train[k].stop = 0;
						train[k].kind_count = 0;
						train[k].type = 2;
					}
					curmap[i][j] = 26;
					break;
				case 27:
					train[0].dir = 6;
					copydir = train[0].dir;
					train[0].old_dir = train[0].dir;
					train[0].stop = 0;
					train[0].kind_count = 0;

					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					for (int k = 1; k < MY_TRAIN_COUNT; k++) {
						train[k].dir = train[0].dir;
						train[k].old_dir = train[0].dir;
						train[k].speed = train[0].speed;
						train[k].stop = 0;
						train[k].kind_count = 0;
						train[k].type = 2;
					}
					curmap[i][j] = 26;
					break;
				case 28:
					train[0].dir = 0;
					copydir = train[0].dir;
					train[0].old_dir = train[0].dir;
					train[0].stop = 0;
					train[0].kind_count = 0;

					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					for (int k = 1; k < MY_TRAIN_COUNT; k++) {
						train[k].dir = train[0].dir;
						train[k].old_dir = train[0].dir;
						train[k].speed = train[0].speed;
						train[k].stop = 0;
						train[k].kind_count = 0;
						train[k].type = 2;
					}
					curmap[i][j] = 26;
					break;
				case 29:
					train[0].dir = 2;
					copydir = train[0].dir;
					train[0].old_dir = train[0].dir;
					train[0].stop = 0;
					train[0].kind_count = 0;

					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					for (int k = 1; k < MY_TRAIN_COUNT; k++) {
						train[k].dir = train[0].dir;
						train[k].old_dir = train[0].dir;
						train[k].speed = train[0].speed;
						train[k].stop = 0;
						train[k].kind_count = 0;
						train[k].type = 2;
					}
					curmap[i][j] = 26;
					break;

				// other trains placed on the map
				case 30:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 3;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 31:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 6;
					train[TRAIN_COUNT].type = 3;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 32:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 0;
					train[TRAIN_COUNT].type = 3;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 33:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 2;
					train[TRAIN_COUNT].type = 3;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 42:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 4;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 43:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 6;
					train[TRAIN_COUNT].type = 4;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 44:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 0;
					train[TRAIN_COUNT].type = 4;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 45:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 2;
					train[TRAIN_COUNT].type = 4;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;

				case 46:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 5;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 47:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 6;
					train[TRAIN_COUNT].type = 5;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 48:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 0;
					train[TRAIN_COUNT].type = 5;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 49:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 2;
					train[TRAIN_COUNT].type = 5;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 1;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 52:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 6;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 53:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 6;
					train[TRAIN_COUNT].type = 6;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 54:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 0;
					train[TRAIN_COUNT].type = 6;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 55:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 2;
					train[TRAIN_COUNT].type = 6;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 56:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 7;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 57:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 6;
					train[TRAIN_COUNT].type = 7;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 42;
					break;
				case 58:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 0;
					train[TRAIN_COUNT].type = 7;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;
				case 59:
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 2;
					train[TRAIN_COUNT].type = 7;
					train[TRAIN_COUNT].speed = 5;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					curmap[i][j] = 44;
					break;

				// tiles that only hold food in muhan mode
				case 88:
				case 89:
					if (muhan_mode) {
						curmap[i][j] = curmap[i][j] - 75;
						MAX_FRESH_FOOD++;
						break;
					} else {
						curmap[i][j] = curmap[i][j] - 87;
						break;
					}
				case 90:
				case 91:
					if (muhan_mode) {
						curmap[i][j] = curmap[i][j] - 25;
						MAX_FRESH_FOOD++;
						break;
					} else {
						curmap[i][j] = curmap[i][j] - 89;
						break;
					}
				case 94:
				case 95:
					if (muhan_mode) {
						curmap[i][j] = curmap[i][j] - 27;
						break;
					} else {
						curmap[i][j] = curmap[i][j] - 93;
						break;
					}
				default:
					break;
				}
	}




	/**
	 * Draws the stage's static layer into BackImg through gx and builds runtime objects from
	 * curmap. Cell (row i, column j) sits at half-resolution x = SX-144+18j and y =
	 * SY-86+18i+mapAdjY, so cell (0,0) is at (56, 34) and cell (10,15) at (326, 214). Switchable
	 * rails, auto rails, bombs, food, items, wind and the hammer are recorded here and drawn each
	 * frame; plain track and start and goal art are drawn once.
	 */
	public void Loadmap() {
		try {
			System.gc();
			if (rank_mode) {
				// Background tile set per stage group: six stages per set in rank mode and twelve
				// otherwise, so normal stage 13 uses game_tile_1 and rank stage 13 uses
				// game_tile_2.
				imgGameBG = getBitmap("game_tile_" + (stage - 1) / 6 + ".png");
			} else {
				imgGameBG = getBitmap("game_tile_" + (stage - 1) / 12 + ".png");
			}
			
		} catch (Exception e) {
			System.out.println("tile1 Exception,,,,," + e);
		}
		Draw2XImage(gx, imgGameBG, 0, 0, 0); 
		// map
		int k = 0; // next free rail slot
		int l = 0; // next free food slot
		item_count = 0;
		auto_rail_count = 0;
		erail_rail_count = 0;
		teap_count = 0;
		for (i = 0; i < 11; i++) {
			for (j = 0; j < 16; j++) {
				 switch (curmap[i][j]) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					Draw2XImage(gx, irail[curmap[i][j]], SX - 144 + j * 18, SY - 86
							+ i * 18 + mapAdjY, 0);
					break;
				// Starting orientation per switch type: 7 starts at kind 6, 8 at 4, 9 and 12 at 5,
				// 10 at 3; Transrail cycles from there.
				case 7:
					rail[k].x = SX - 144 + j * 18;
					rail[k].y = SY - 86 + i * 18 + mapAdjY;
					rail[k].indx = j;
					rail[k].indy = i;
					rail[k].state = 1;
					rail[k].type = curmap[i][j];
					rail[k].kind = 6;
					k++;
					break;
				case 8:
					rail[k].x = SX - 144 + j * 18;
					rail[k].y = SY - 86 + i * 18 + mapAdjY;
					rail[k].indx = j;
					rail[k].indy = i;
					rail[k].state = 1;
					rail[k].type = curmap[i][j];
					rail[k].kind = 4;
					k++;
					break;
				case 9:
					rail[k].x = SX - 144 + j * 18;
					rail[k].y = SY - 86 + i * 18 + mapAdjY;
					rail[k].indx = j;
					rail[k].indy = i;
					rail[k].state = 1;
					rail[k].type = curmap[i][j];
					rail[k].kind = 5;
					k++;
					break;
				case 10:
					rail[k].x = SX - 144 + j * 18;
					rail[k].y = SY - 86 + i * 18 + mapAdjY;
					rail[k].indx = j;
					rail[k].indy = i;
					rail[k].state = 1;
					rail[k].type = curmap[i][j];
					rail[k].kind = 3;
					k++;

					break;
				case 11:
					auto_rail[auto_rail_count].x = SX - 144 + j * 18;
					auto_rail[auto_rail_count].y = SY - 86 + i * 18 + mapAdjY;
					auto_rail[auto_rail_count].indx = j;
					auto_rail[auto_rail_count].indy = i;
					auto_rail[auto_rail_count].state = 1;
					auto_rail[auto_rail_count].type = curmap[i][j];
					auto_rail[auto_rail_count].kind = 1;
					auto_rail_count++;
					auto_trans_timer = 40;
					break;
				case 12:
					rail[k].x = SX - 144 + j * 18;
					rail[k].y = SY - 86 + i * 18 + mapAdjY;
					rail[k].indx = j;
					rail[k].indy = i;
					rail[k].state = 1;
					rail[k].type = curmap[i][j];
					rail[k].kind = 5;
					k++;
					break;
				case 17:
					Draw2XImage(gx, irail[7], SX - 144 + j * 18, SY - 86 + i
							* 18 + mapAdjY, 0);
					break;
				case 18:
					if (t_point == 1)
						Draw2XImage(gx, irail[1], iclk.x - 4 , iclk.y , 0);
					else
						Draw2XImage(gx, irail[2], iclk.x, iclk.y, 0);
					break;
				// Food tiles become collectable only on real stages or in tutorial states 1, 2 and
				// 5; the track under them is drawn into the background either way.
				case 13:
				case 14:
					if ((tutostate == 1 || tutostate == 2 || tutostate == 5)
							|| stage > 0) {
						food[l].indx = j;
						food[l].indy = i;
						food[l].x = SX - 144 + j * 18;
						food[l].y = SY - 86 + i * 18 + mapAdjY;
						food[l].state = 1;
						food[l].type = 6;
						l++;
					}
					if (curmap[i][j] == 13)
						Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					else
						Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					break;
				// Tile 20 is a horizontal and 21 a vertical bomb rail that starts in state 1, the
				// broken state Play draws with a crash mark.
				case 20:
					erail[erail_rail_count].x = SX - 144 + j * 18;
					erail[erail_rail_count].y = SY - 86 + i * 18 + mapAdjY;
					erail[erail_rail_count].indx = j;
					erail[erail_rail_count].indy = i;
					erail[erail_rail_count].state = 1;
					erail[erail_rail_count].type = 1;
					erail_rail_count++;
					break;
				case 21:
					erail[erail_rail_count].x = SX - 144 + j * 18;
					erail[erail_rail_count].y = SY - 86 + i * 18 + mapAdjY;
					erail[erail_rail_count].indx = j;
					erail[erail_rail_count].indy = i;
					erail[erail_rail_count].state = 1;
					erail[erail_rail_count].type = 2;
					erail_rail_count++;
					break;
				case 42:
					Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY - 86 + i
							* 18 + mapAdjY, 0);
					break;
				case 44:
					Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY - 86 + i
							* 18 + mapAdjY, 0);
					break;
				// In tutorial state 1 these become plain track; otherwise they become type 3 food,
				// which Dirtrain loads as cargo kind 3.
				case 65:
				case 66:
					if (tutostate == 1) {
						// In tutorial state 1 the cell is permanently turned into plain track of the
						// same direction (65 into 1, 66 into 2), and the check below draws it so.
						curmap[i][j] -= 64;
						Draw2XImage(gx, irail[curmap[i][j]], SX - 144 + j * 18,
								SY - 86 + i * 18 + mapAdjY, 0);
					} else {
						food[l].indx = j;
						food[l].indy = i;
						food[l].x = SX - 144 + j * 18;
						food[l].y = SY - 86 + i * 18 + mapAdjY;
						food[l].state = 1;
						food[l].type = 3;
						l++;
					}
					if (curmap[i][j] == 66 || curmap[i][j] == 2)
						Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					else
						Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);

					break;
				case 67:
				case 68:
					item[item_count].indx = j;
					item[item_count].indy = i;
					item[item_count].x = SX - 144 + j * 18;
					item[item_count].y = SY - 86 + i * 18 + mapAdjY;
					item[item_count].state = 1;
					item[item_count].type = 0;
					item_count++;
					if (curmap[i][j] == 68)
						Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					else
						Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					break;
				// Wind object: the initial diagonal comes from Rand1(1,4), which yields 1 to 3,
				// and slot n waits 210*(n+1) frames before appearing, 210, 420 and 630 for the
				// three slots.
				case 70:
					teap[teap_count].x = SX - 144 + j * 18 ;
					teap[teap_count].y = SY - 86 + i * 18 + mapAdjY ;
					teap[teap_count].dir = Rand1(1, 4);
					teap[teap_count].frame = 0;
					teap[teap_count].state = 0;
					teap[teap_count].timer = teap_count * (5 * 42) + (5 * 42);
					teap_count++;
					break;
				// Lit fuses: 71 to 76 are horizontal with (value - 70) * 10 ticks, so 73 burns 30
				// ticks; rank mode picks 10 to 50 at random instead. The cell becomes 20 so
				// Dirtrain treats it as a bomb rail.
				case 71:
				case 72:
				case 73:
				case 74:
				case 75:
				case 76:
					erail[erail_rail_count].x = SX - 144 + j * 18;
					erail[erail_rail_count].y = SY - 86 + i * 18 + mapAdjY;
					erail[erail_rail_count].indx = j;
					erail[erail_rail_count].indy = i;
					erail[erail_rail_count].type = 1;
					erail[erail_rail_count].state = 2;
					if (rank_mode)
						erail[erail_rail_count].count = Rand1(1, 6) * 10;
					else
						erail[erail_rail_count].count = (curmap[i][j] - 70) * 10;
					erail_rail_count++;
					curmap[i][j] = 20;
					break;
				case 77:
				case 78:
				case 79:
				case 80:
				case 81:
				case 82:
					erail[erail_rail_count].x = SX - 144 + j * 18;
					erail[erail_rail_count].y = SY - 86 + i * 18 + mapAdjY;
					erail[erail_rail_count].indx = j;
					erail[erail_rail_count].indy = i;
					erail[erail_rail_count].type = 2;
					erail[erail_rail_count].state = 2;
					if (rank_mode)
						erail[erail_rail_count].count = Rand1(1, 6) * 10;
					else
						erail[erail_rail_count].count = (curmap[i][j] - 76) * 10;

					erail_rail_count++;
					curmap[i][j] = 21;
					break;
				// Only one hammer object exists, so a later hammer tile in the scan replaces an
				// earlier one.
				case 83:
				case 84:
					ihamer.indx = j;
					ihamer.indy = i;
					ihamer.x = SX - 144 + j * 18;
					ihamer.y = SY - 86 + i * 18 + 3 + mapAdjY;
					ihamer.state = 1;
					if (curmap[i][j] == 83)
						Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					else
						Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY - 86
								+ i * 18 + mapAdjY, 0);
					break;
				default:
					break;
				}
			} // for j
			// Written after every row; only the values after the last row matter.
			rail_count = k;
			food[10].state = l;
			
		}// for i

		// ---------------- loading station -----------------
		for (i = 0; i < 11; i++) {
			for (j = 0; j < 16; j++) {
				switch (curmap[i][j]) {
				case 22:
				case 99:
					if (muhan_mode) {
						if (train[1].dir == 4 || train[1].dir == 6)
							Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY
									- 86 + i * 18 + mapAdjY, 0);
						else
							Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY
									- 86 + i * 18 + mapAdjY, 0);
					} else
						Draw2XImage(gx, end, SX - 144 + j * 18 - 11, SY - 86 + i
								* 18 - 12 + mapAdjY, 0);
					break;
				case 26:
					if (muhan_mode) {
						if (train[0].dir == 4 || train[0].dir == 6)
							Draw2XImage(gx, irail[1], SX - 144 + j * 18, SY
									- 86 + i * 18 + mapAdjY, 0);
						else
							Draw2XImage(gx, irail[2], SX - 144 + j * 18, SY
									- 86 + i * 18 + mapAdjY, 0);
					} else
						Draw2XImage(gx, start, SX - 144 + j * 18 - 13, SY - 86
								+ i * 18 - 10 + mapAdjY, 0);
					start_po_x = SX - 96 + j * 18;
					start_po_y = SY - 95 + i * 18 + mapAdjY;
					break;
				default:
					break;
				}

			}
		}
		cnt1[2] = 1;
		DrawImage(gx, imgOilbar, RCX - 97, -14, 0);

	}

	/**
	 * Draws the switchable rails in their current kind each frame, since they are not in BackImg.
	 * During event 2 on the listed stages it adds smog while eventtime is at most clock + 10. It
	 * then ticks the auto-rail timer and draws the auto rails. Uses the static k.
	 */
	public void Loadrail(Canvas g) {
		for (k = 0; k < rail_count; ) {
			switch (rail[k].type) {
			case 7:
				if (rail[k].kind == 1)
					Draw2XImage(g, irail[1], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 3)
					Draw2XImage(g, irail[3], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[6], rail[k].x, rail[k].y, 0);
				if (event == 2) { // Smog event
					switch (stage) {
					case 1:
					case 2:
					case 3:
					case 5:
					case 9:
					case 15:
					case 19:
					case 30:
					case 33:
					case 35:
						if (eventtime <= clock + 10)
							Draw2XImage(g, imgSmog[swFrame4], rail[k].x - 17,
									rail[k].y - 11, 0);
						break;
					}
				}
				break;
			case 8:
				if (rail[k].kind == 4)
					Draw2XImage(g, irail[4], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 5)
					Draw2XImage(g, irail[5], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[1], rail[k].x, rail[k].y, 0);
				if (event == 2) { // Smog event
					switch (stage) {
					case 6:
					case 7:
					case 8:
					case 11:
					case 14:
					case 20:
					case 23:
					case 27:
					case 31:
					case 34:
						if (eventtime <= clock + 10)
							Draw2XImage(g, imgSmog[swFrame4], rail[k].x - 17,
									rail[k].y - 11, 0);
						break;
					}
				}
				break;
			case 9:
				if (rail[k].kind == 5)
					Draw2XImage(g, irail[5], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 2)
					Draw2XImage(g, irail[2], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[6], rail[k].x, rail[k].y, 0);
				if (event == 2) { // Smog event
					switch (stage) {
					case 10:
					case 13:
					case 17:
					case 22:
					case 26:
					case 28:
					case 29:
					case 32:
						if (eventtime <= clock + 10)
							Draw2XImage(g, imgSmog[swFrame4], rail[k].x - 17,
									rail[k].y - 11, 0);
						break;
					}
				}
				break;
			case 10:
				if (rail[k].kind == 3)
					Draw2XImage(g, irail[3], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 4)
					Draw2XImage(g, irail[4], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[2], rail[k].x, rail[k].y, 0);
				if (event == 2) { // Smog event
					switch (stage) {
					case 12:
					case 16:
					case 18:
					case 21:
					case 24:
					case 25:
						if (eventtime <= clock + 10)
							Draw2XImage(g, imgSmog[swFrame4], rail[k].x - 17,
									rail[k].y - 11, 0);
						break;
					}
				}
				break;

			case 12:
				if (rail[k].kind == 5)
					Draw2XImage(g, irail[5], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 6)
					Draw2XImage(g, irail[6], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 3)
					Draw2XImage(g, irail[3], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[4], rail[k].x, rail[k].y, 0);
				break;
			}
			k++;
		} // for
		TransAutorail();

		for (k = 0; k < auto_rail_count; k++) {
			switch (auto_rail[k].type) {
			case 11:

				if (auto_rail[k].kind == 1)
					Draw2XImage(g, irail[1], auto_rail[k].x, auto_rail[k].y, 0);
				else
					Draw2XImage(g, irail[2], auto_rail[k].x, auto_rail[k].y, 0);
				break;
			default:
				break;
			}
		}
	}




    int[][] curmap;     // 현재 맵


    /**
     * Gives the trains pixel positions from marker cells. On real stages the player's trains are
     * laid in a line through the start cell, train k sitting capacity - k cells along the facing
     * from it, so with capacity 3 facing left from column 8, trains 3, 2, 1 and 0 sit in columns
     * 8, 7, 6 and 5. Map trains take slots from MY_TRAIN_COUNT in row-by-row order, the same order
     * in which Copymap appended them.
     */
    public void Loadtrain(){//열차 맵에로딩
        int train_num =MY_TRAIN_COUNT;//아군 열차 출발 번호
		for(i=0;i<11;i++){
			for(j=0;j<16;j++){
				//로딩중인 위치에 아군열차가 있으면
				if(curmap[i][j]==26){//기관차
					if(stage!=0){//기존 스테이지에선
						train[0].x=SX-144+j*18+12;
						train[0].y=SY-90+i*18+1+mapAdjY;
						train[0].indx=j;
						train[0].indy=i;
						train[0].step=0;//상태 대기
                        //꼬리칸
						for(int k=train[0].capacity;k>=0;k--){
							if(train[0].dir==0){//맵 방향이 상일때
								train[k].indx=j;
								train[k].indy=i-(train[0].capacity-k);
							}else if(train[0].dir==2){//맵 방향이 하일때
								train[k].indx=j;
								train[k].indy=i+(train[0].capacity-k);
							}else if(train[0].dir==4){//맵 방향이 좌일때
								train[k].indx=j-(train[0].capacity-k);
								train[k].indy=i;
							}else if(train[0].dir==6){//맵 방향이 우일때
								train[k].indx=j+(train[0].capacity-k);
								train[k].indy=i;
							}
							
							train[k].x=SX-144+train[k].indx*18+12;
							train[k].y=SY-90+train[k].indy*18+1+mapAdjY;
							train[k].step=0;//상태 대기
						}
					}else if((stage==0)&&(tutostate==3)||(tutostate==5)){
						train[0].x=SX-144+j*18+12;
						train[0].y=SY-90+i*18+1+mapAdjY;
						train[0].indx=j;
						train[0].indy=i;
						train[0].step=0;//상태 대기
					}
				}else	if(curmap[i][j]==22){
				}else if(curmap[i][j]==42){//안탁부
					train[train_num].x=SX-144+j*18+12;
					train[train_num].y=SY-90+i*18+1+mapAdjY;
					train[train_num].indx=j;
					train[train_num].indy=i;
					train[train_num].step=0;//상태 대기
					train_num++;
				}else if(curmap[i][j]==44){//천장구
					train[train_num].x=SX-144+j*18+12;
					train[train_num].y=SY-90+i*18+1+mapAdjY;
					train[train_num].indx=j;
					train[train_num].indy=i;
					train[train_num].step=0;//상태 대기
					train_num++;
				}
			}
		}
	}

    public void Tutoblue(Canvas g){//튜토리얼 블루 그리기
    	for(int i=0;i<food[10].state;i++){
			if(food[i].state==1){
				if((tutostate==1)||(tutostate==5)){
					Draw2XImage(g,stone[food[i].type], food[i].x, food[i].y-2, 0);
				}else if(tutostate==2){
					Draw2XImage(g,stone[food[i].type], food[i].x, food[i].y-2, 0);
				}
			}
		}
	}

    /**
     * Draws uncollected food, items and the hammer; uses the static i.
     */
    public void Drawblue(Canvas g){//블루 및 아이템 그리기 함수

  		 //스페셜 블루 그리기
 		 for(i=0;i<food[10].state;i++){//특별아이템 그리기
 			 if(food[i].state==1){
 				 Draw2XImage(g,stone[food[i].type],food[i].x-3, food[i].y-3,0);
 		 	}
 		 }

 		 //획득형 아이템 그리기
 		for(i=0;i<item_count;i++){
 			if(item[i].state==1){
 				Draw2XImage(g,stone[item[i].type], item[i].x-3, item[i].y-3, 0);
 			}
 		}

        if(ihamer.state==1){//철퇴 그리기
          Draw2XImage(g, hamer1, ihamer.x, ihamer.y-2, 0);
        }
	}

    /**
     * Ticks the stage clock every 7, 8 or 11 frames for GameSpeed 50, 60 or 70, so at 65, 75 or 85
     * ms per frame one tick lasts about 455, 600 or 935 ms. Each tick lowers clock unless box_item
     * is 2, counts down item_time and the boost; bomb fuses and the hurry sound are handled only
     * at speed 50. Then it draws the HUD, moves the oil cursor and ends the stage when clock
     * reaches 0.
     */
    public void Drawtime(Canvas g){//시간 그리기 및 게임오버 판정 함수

    	if(GameSpeed==50){
    		if(nowtime%7==0){
    			if(box_item!=2){
    				clock--;}
    			// 67 is also the threshold for rank 5 in Dirtrain, so the hurry sound plays as the
    			// top rank is lost.
    			if(clock==67){//긴급시간 사운드 재생
    				if(sound==0){
						stopSND();//효과음을 모두 정지한뒤
    					PlaySound(hurry1,false);}
    			}
    			if(item_time>0){
    				item_time--;  }
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
    			//철도 파괴 유지
    			for(i=0;i<erail_rail_count;i++){
					if(erail[i].state==2){//심지가 탔을때
						if(erail[i].count>0){
							erail[i].count--;//카운트 차감
						}else{
							erail[i].state=3;
							erail[i].count=0;
							//폭발음 출력
							if(sound==0){
								PlaySound(sndbomb,false);
							}//폭음 종료
						}
					}else if(erail[i].state==3){
						erail[i].count++;
						if(erail[i].count>2){
							erail[i].state=1;
							erail[i].count=0;
						}
					}
				}

    		}
    	}else if(GameSpeed==60){
			if(nowtime%8==0){
				if(box_item!=2){
					clock--;}
				if(item_time>0){
    				item_time--;  }
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
			}
		}else if(GameSpeed==70){
			if(nowtime%11==0){
				if(box_item!=2){
					clock--;}
				if(item_time>0){
    				item_time--;  }
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
			}
		}

       // Normal mode shows the cargo count, two digits of items and the stage; infinite mode shows
       // the combo count with up to five digits.
       if(!muhan_mode){
    	   Draw2XImage(g,digit1[ train[0].kind_count ] , SX-68, SY-(m_nHeight+140+1), 0);

    	   //자금 그리기
    	   Draw2XImage(g,digit1[ (item_Copy%100)/10 ] , SX-16, SY-(m_nHeight+140+1), 0);
    	   Draw2XImage(g,digit1[ item_Copy%10],SX-11, SY-(m_nHeight+140+1),0);

    	   //스테이지 그리기
    	   Draw2XImage(g,digit1[ (stage%100)/10], SX+99, SY-(m_nHeight+140+1),0);
    	   Draw2XImage(g,digit1[ stage%10],SX+104, SY-(m_nHeight+140+1),0);
       }else{
    	   //콤보 그리기
    	   if(combo_cnt>=10000){
    		   Draw2XImage(g,digit2[ (combo_cnt%100000)/10000], SX+84, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=1000){
    		   Draw2XImage(g,digit2[ (combo_cnt%10000)/1000], SX+89, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=100){
    		   Draw2XImage(g,digit2[ (combo_cnt%1000)/100], SX+94, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=10){
    	   Draw2XImage(g,digit2[ (combo_cnt%100)/10], SX+99, SY-(m_nHeight+140+1),0);
    	   }
    	   Draw2XImage(g,digit2[ combo_cnt%10],SX+104, SY-(m_nHeight+140+1),0);
       }

    	   //시간제한 그래프 그리기
    	   DrawImage(g, imgOilcur, RCX-75+clock, 0, 0);

         //빈 블루 자리를 클럭 위치로 사용한다.
        if(fag!=0){
          for(i=0;i<food[10].state;i++){
            if(food[i].state==0){
              iclk.x=food[i].x;
              iclk.y=food[i].y;
              iclk.indx=food[i].indx;
              iclk.indy=food[i].indy;
              iclk.state=food[i].state;
              break;
            }
          }
        }

    	   //게임오버
    	   if(((clock==0))&&(stage!=0)){
    		   if(sound==0){
    			   PlaySound(cfail,false);
    		   }
    		   over1= 1;
			timer_bust=nowtime;
			time_move=0;
            con1_col=0;
    		   state=CON1;
    	   }

	}

    /**
     * Runs one frame of a stage after Loadrail has drawn the switches: pause icon, hammer and bomb
     * rails, speed choice, clock, pickups, trains, steering, collisions, wind stops, events and
     * engine sound. Drawtrain moves each train one step and Dirtrain then turns those aligned on a
     * cell (step 0); the order matters because Dirtrain reads the cell a train has just entered.
     */
    public void Play(Canvas g){
		//일시정지 이미지 그리기
		DrawImage(g, imgPause, 720, 5, 0);


    	// Pickup text stays up for 10 frames after sndTime and is cleared on exactly the tenth.
    	if(sndRun==true){//밀어내기등 출력
			if(sndTime+10==nowtime){
				sndRun=false;
			}
    	}

    	//철퇴를 가졌을때
    		if(train[0].ham>0){
    	        if(swFrame2==0){
    	        	Draw2XImage(g, hamer1, 4, 4, 0);
                }else{
                	Draw2XImage(g, hamer2, 4, 4, 0);
                }
    		}

    	int i;
    	 //철도 그리기
		for(i=0;i<erail_rail_count;i++){
			if(erail[i].type==1){//직선화살표 철도 그리기
				//상태에 따른 그리기
				if(erail[i].state==0){//정상 상태
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
				}else if(erail[i].state==1){//폭발 상태
					Draw2XImage(g, irrail[0], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, crashmark[swFrame2], erail[i].x-1, erail[i].y-12, 0);
				}else if(erail[i].state==2){//심지가 탈때
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, bomb[swFrame2], erail[i].x-3, erail[i].y-3, 0);
					if(erail[i].count>9){//숫자가 10일상일때
						Draw2XImage(g,digit2[ (erail[i].count%100)/10], erail[i].x+6, erail[i].y+6,0);
		        		Draw2XImage(g,digit2[ erail[i].count%10],erail[i].x+10, erail[i].y+6,0);
					}else{//숫자가 10일 미만일때
						Draw2XImage(g,digit2[ erail[i].count], erail[i].x+8, erail[i].y+6,0);
					}
				}else if(erail[i].state==3){//폭발이 있을때
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, efe[erail[i].count], erail[i].x-3, erail[i].y-6, 0);
				}
			}else{//꺽인 철도 그리기
				//상태에 따른 그리기
				if(erail[i].state==0){//정상 상태
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
				}else if(erail[i].state==1){//폭발 상태
					Draw2XImage(g, irrail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, crashmark[swFrame2], erail[i].x-13, erail[i].y-2, 0);
				}else if(erail[i].state==2){//심지가 탈때
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, bomb[swFrame2], erail[i].x-3, erail[i].y-3, 0);
					if(erail[i].count>9){//숫자가 10일상일때
						Draw2XImage(g,digit2[ (erail[i].count%100)/10], erail[i].x+6, erail[i].y+6,0);
		        		Draw2XImage(g,digit2[ erail[i].count%10],erail[i].x+10, erail[i].y+6,0);
					}else{//숫자가 10일 미만일때
						Draw2XImage(g,digit2[ erail[i].count], erail[i].x+8, erail[i].y+6,0);
					}
				}else if(erail[i].state==3){//폭발이 있을때
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, efe[erail[i].count], erail[i].x-3, erail[i].y-6, 0);
				}
			}
		}

                // Speed is changed only at step 0, so step always stays within the row of table
                // for the speed in use. Boost gives 2 forward (three frames per cell) and 3
                // backward; otherwise type 0 uses TRAIN_SPEED and BACK_SPEED.
                if(my_train_boost_count>0){//부스트 아이템을 먹었을때
					for(i=0;i<MY_TRAIN_COUNT;i++){
						if(train[i].step==0){
							if(isStepForward==true){
								train[i].speed=2;
							}else{
								train[i].speed=3;
							}
						}
					}
				}else{
					for(i=0;i<MY_TRAIN_COUNT;i++){
						if(train[i].step==0){
							if(isStepForward==true){
								switch(train[0].type){
								case 0:
									train[i].speed=TRAIN_SPEED;
									break;
								case 1:
									train[i].speed=3;
									break;
								}
							}else{
								switch(train[0].type){
								case 0:
									train[i].speed=BACK_SPEED;
									break;
								case 1:
									train[i].speed=6;
									break;
								}
							}
						}
					}
				}

			if(stage!=0){
				Drawtime(g);
			}

		 Drawblue(g);
  		//열차 그리기
  		 int n;
   if(stage!=0){
  		// A reversal request (train_turnBack 2, from input or from a player train finding a closed
  		// switch ahead) makes every Drawtrain call after it this frame flip that train; the flag
  		// is cleared and isStepForward toggled only after the whole player loop.
  		if(isStepForward){
  			//아군열차 먼저
  			for(i=0;i<MY_TRAIN_COUNT;i++){
  				Drawtrain(g, i);

  			}

  			if(train_turnBack==2){
				train_turnBack=0;
				isStepForward=false;
			}
  		}else{
  			for(i=MY_TRAIN_COUNT-1;i>=0;i--){
  				Drawtrain(g, i);
  			}
  			if(train_turnBack==2){
				train_turnBack=0;
				isStepForward=true;
			}
  		}

  		// Map trains after the player's, in slot order.
  		for(i=MY_TRAIN_COUNT;i<TRAIN_COUNT;i++){
			Drawtrain(g, i);
		}

  		if(sndRun==true){//효과음
			if(train[0].dir==0){
				Draw2XImage(g, game_text[game_textnum], train[0].x-2-16, train[0].y-5, 1);
			}
			else if(train[0].dir==2)
			{Draw2XImage(g, game_text[game_textnum], train[0].x-2-16, train[0].y-15, 1);
			}
			else if(train[0].dir==4)
			{Draw2XImage(g, game_text[game_textnum], train[0].x+3, train[0].y-27, 1);
			}
			else if(train[0].dir==6)
			{Draw2XImage(g, game_text[game_textnum], train[0].x-5, train[0].y-27, 1);
			}
		}

  		// Player units aligned on a cell get a new direction from Dirtrain. If the leading unit
  		// (the locomotive forward, the last wagon backward) ended up facing opposite to its old
  		// direction, every other unit is flipped and isStepForward toggles, so the other end
  		// leads.
  		if(train[0].stop==0){//꼬리칸 방향 동기화
  			if(isStepForward){
  				for(i=0;i<MY_TRAIN_COUNT;i++){
  					if(train[i].step==0){
  						Dirtrain(i);
  					}
  				}
  				n=0;
  				//역운항
  				if((train[n].step==0)&&(((train[n].old_dir==2)&&(train[n].dir==0))||
  				    ((train[n].old_dir==0)&&(train[n].dir==2))||((train[n].old_dir==4)&&(train[n].dir==6))||
  				    ((train[n].old_dir==6)&&(train[n].dir==4)))){
  					for(int k=1;k<MY_TRAIN_COUNT;k++){
						if(train[k].dir==0){
							train[k].dir=2;
						}else if(train[k].dir==2){
							train[k].dir=0;
						}else if(train[k].dir==4){
							train[k].dir=6;
						}else{
							train[k].dir=4;
						}
						Dirtrain(k);
  					}
  					isStepForward=false;
  				}
  			}else{
  				for(i=MY_TRAIN_COUNT-1;i>=0;i--){
  					if(train[i].step==0){
  						Dirtrain(i);
  					}
  				}
  				n=MY_TRAIN_COUNT-1;
  				//역운항
  				if((train[n].step==0)&&(((train[n].old_dir==2)&&(train[n].dir==0))||
  					((train[n].old_dir==0)&&(train[n].dir==2))||((train[n].old_dir==4)&&(train[n].dir==6))||
  					((train[n].old_dir==6)&&(train[n].dir==4)))){
  						for(int k=MY_TRAIN_COUNT-2;k>-1;k--){
  							if(train[k].dir==0){
  								train[k].dir=2;
  							}else if(train[k].dir==2){
  								train[k].dir=0;
  							}else if(train[k].dir==4){
  								train[k].dir=6;
  							}else{
  								train[k].dir=4;
  							}
  						Dirtrain(k);
  					}
  					isStepForward=true;
  				}
			}
  		}
  		for(i=MY_TRAIN_COUNT;i<TRAIN_COUNT;i++){
			if(train[i].step==0){ Dirtrain(i); }
		}
	}

	//열차 충돌 판정
	for(i=0;i<TRAIN_COUNT;i++){
		if(train[i].type>3){
			for(int k=0;k<TRAIN_COUNT;k++){
		    	if((train[k].type<=3)&&(box_item!=2)){
		    		if(HitCheck(train[k].x,train[i].x,6)&&HitCheck(train[k].y,train[i].y,6)){

                            if(!(((curmap[train[k].indy][train[k].indx]==20) && (erail[0].state==1) )
                               ||((curmap[train[k].indy][train[k].indx]==21) && (erail[1].state==1) )
                               ||((curmap[train[i].indy][train[i].indx]==20) && (erail[0].state==1) )
                               ||((curmap[train[i].indy][train[i].indx]==21) && (erail[1].state==1) ))){
		    		
					if(train[k].type==3){//악마 기관차 충돌
						if((train[i].type==4)||(train[i].type==5)){
							train[i].stop=1;
							train[i].stop_timer=80;//멈춤
						}

					}else{

					// Types 4 and 5 trade cargo with the player's locomotive: one unit moves to
					// the locomotive if the other carries some and there is room, otherwise one
					// unit of the locomotive's is taken. Other hostile types cause a crash and
					// game over.
					if((train[i].type==4)||(train[i].type==5)){
					   if(train[i].kind_count>0){//상대편이 낙석을 가지고 있을때 (내기관차가 낙석을 뺏는다.)

					        if(train[0].kind_count<train[0].capacity){//내 기관차가 꽉차지 않았을경우
					        	train[i].kind_count--;
   				                                           train[0].kind[train[0].kind_count]= train[i].kind[train[i].kind_count];
 				                                           train[0].kind_count++;
 				                                            if(sound==0){
 	                                                                      PlaySound(alarm1,false);}
				                        }
			                     }else{//상대편이 낙석을 가지고 있지않으면
				                if(train[0].kind_count>0){//상대편에게 나의 낙석을 뺏어간다.
					           train[0].kind_count--;
					           train[i].kind[train[i].kind_count]= train[0].kind[train[0].kind_count];
					           train[i].kind_count++;
                                                    if(sound==0){
	                                                     PlaySound(horse,false);}
                            	                    }else{ //서로다 낙석이 없을때 사운드 만 출력해준다.
                                                         if(sound==0){
	                                                   PlaySound(horse,false);}

				                     }
			               }
					}else{
					//충돌 폭발
					Draw2XImage(g, exp[swFrame2], train[0].x-5, train[0].y-5, 0);
					train[0].kind_count=0;
					foodcount=0;
					over1= 1;
                    combo_check=0;
                    combo_cnt=0;

                    for(int tr=0;tr< TRAIN_COUNT ;tr++){//초기화 작업
				      train[tr].stop=0;
				      train[tr].kind_count=0;
				      train[tr].stop_timer=0;
				    }

					timer_bust=nowtime;
					eventtime =0;
             		event=0;

					time_move=0;
					con1_col=0;
					state=CON1;

					if(sound==0){
					  PlaySound(cfail,false);}
					}

						   // After any contact box_item 2 gives five ticks in which the clock
						   // stops and collisions are ignored, and the phone vibrates if enabled.
						   box_item=2;
                            item_time=5;
                           if(vib==0){
                               vib( 1);}
		    }
		}
		}
		}
		}
		}
	}


			//정지 지점 충돌 처리
			for(i=0;i<TRAIN_COUNT;i++){
				for(j=0;j<teap_count;j++){
					if(teap[j].state==1){//작동 중일때
				//열차가 닿았을때
				if(HitCheck(train[i].x,teap[j].x,12)&&HitCheck(train[i].y,teap[j].y,12)){

				sndTime=0;
                                sndRun=false;
                               if(i<MY_TRAIN_COUNT){//아군열차 일때
				   if(box_item!=2){
                                    for(int k=0;k<MY_TRAIN_COUNT;k++){
					train[k].stop_timer=35;  //정지 시간
					train[k].stop=1;  //멈춘다.
					}
                               }
			    }else{//적군 열차일때
                               train[i].stop_timer=35;  //정지 시간
			       train[i].stop=1;  //멈춘다.
			   }
			}
			}
		}
	}

	//랜덤 아템 정보
	if(event!=0){
		draw_Event(g);
	}
        draw_Wind(g);
	//아이템 효과 표시
	 switch(box_item){
		case 1://감속

                    if(item_time>4){
			Draw2XImage(g, event_slow[swFrame2+1], SX, SY-10, 1);
		     }
			break;
		case 3://정지

                     if((item_time>4)&&(swFrame2>0)){
			Draw2XImage(g, event_stop[1], SX, SY-20, 1);
		     }
			break;
		}

	// Engine sound every 47 frames; PlaySound stops whatever clip is playing first.
	if(nowtime%47==0){						//운행중 사운드

		if(sound==0){
			PlaySound(run1,false);//운행중
		}
	}
    }

    /**
     * Clears the event once its window has passed: event 1 when eventtime exceeds clock + 15,
     * event 2 when it exceeds clock + 10, event 3 when it exceeds clock + 5, and any other nonzero
     * event on the next call. With eventtime 60, event 2 ends once clock drops below 50.
     */
    public void draw_Event(Canvas g){//이벤트 처리
		if(((eventtime>clock+15)||(event==3)||(event!=1))&&((eventtime>clock+10)||(event!=2))&&((eventtime>clock+5)||(event!=3))){
			eventtime =0;
            event=0;
		}
	}



  /**
   * Wind objects: state 0 waits on timer, state 1 moves and stops trains it touches.
   */
  private Teap[] teap;

  /**
   * Active wind moves 2 half-units per frame along a diagonal (1 down-right, 2 down-left, 3
   * up-left, 4 up-right) and turns at the screen edges, cycling eight frames. A waiting one counts
   * its timer down each frame and appears, with the wind sound, once it drops below 0; uses the
   * static i.
   */
  public void draw_Wind(Canvas g)
  {
    for (i = 0; i < this.teap_count; i++) {
      if (this.teap[i].state == 1) {
        // Move diagonally and bounce off the screen edges
        switch (this.teap[i].dir) {
        case 1:
          this.teap[i].x += 2;
          this.teap[i].y += 2;
          if (this.teap[i].x > swWidth - 16)
            this.teap[i].dir = 2;
          else if (this.teap[i].y > swHeight - 16) {
            this.teap[i].dir = 4;
          }
          break;
        case 2:
          this.teap[i].y += 2;
          this.teap[i].x -= 2;
          if (this.teap[i].x < 2)
            this.teap[i].dir = 1;
          else if (this.teap[i].y > swHeight - 16) {
            this.teap[i].dir = 3;
          }
          break;
        case 3:
          this.teap[i].x -= 2;
          this.teap[i].y -= 2;
          if (this.teap[i].x < 2)
            this.teap[i].dir = 4;
          else if (this.teap[i].y < 14) {
            this.teap[i].dir = 2;
          }
          break;
        case 4:
          this.teap[i].y -= 2;
          this.teap[i].x += 2;
          if (this.teap[i].x > swWidth - 16)
            this.teap[i].dir = 3;
          else if (this.teap[i].y < 14) {
            this.teap[i].dir = 1;
          }
          break;
        }
        Draw2XImage(g, this.imgWind[this.teap[i].frame], this.teap[i].x, this.teap[i].y, 0);

        this.teap[i].frame += 1;
        if (this.teap[i].frame > 7)
          this.teap[i].frame = 0;
      }
      else {
        // Inactive wind waits for its timer before appearing
        if (--this.teap[i].timer < 0) {
          if (sound == 0) PlaySound(wind, false);
          this.teap[i].state = 1;
        }
      }
    }
  }

  /**
   * Draws train train_sel for its facing and then, unless it is stopped, advances it one step
   * toward the next tile. dir 0 moves up (indy - 1), 2 down, 4 left and 6 right; any other value
   * is neither drawn nor moved.
   */
  public void Drawtrain(Canvas g, int train_sel)
  {
    tri = 0;
    // A stopped train stays still while stop_timer counts down and resumes the frame after it
    // reaches 0.
    if (this.train[train_sel].stop_timer > 0)
      this.train[train_sel].stop_timer -= 1;
    else {
      this.train[train_sel].stop = 0;
    }
    switch (this.train[train_sel].dir) {
    case 0:
      // Finds the switchable rail l and auto rail al on the cell ahead; both are static fields and
      // end at their count when no entry matches. The closed-switch test below reads them only
      // when that cell holds a matching tile value.
      for (l = 0; (l < this.rail_count) && ((
        (this.rail[l].indx != this.train[train_sel].indx) || (this.rail[l].indy != this.train[train_sel].indy - 1))); l++);
      for (al = 0; (al < this.auto_rail_count) && ((
        (this.auto_rail[al].indx != this.train[train_sel].indx) || (this.auto_rail[al].indy != this.train[train_sel].indy - 1))); al++);
      // Each sprite sheet holds one block of frames per facing: offset 0 up, 8 right, 16 down, 24
      // left. When isStepForward is false, the player train and its wagons use the opposite block,
      // so they face backward while moving.
      if (this.train[train_sel].type == 4)
        Draw2XImage(g, this.imgEnemyA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 5)
        Draw2XImage(g, this.imgEnemyB[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 6) {
        Draw2XImage(g, this.imgEnemyC[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
      } else if (this.train[train_sel].type == 7) {
        Draw2XImage(g, this.imgEnemyD[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
      } else if (this.train[train_sel].type == 3) {
        Draw2XImage(g, this.imgSheriff[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.imgIconPolice, this.train[train_sel].x - 2, this.train[train_sel].y - 16, 1);
      } else if (this.train[train_sel].type == 2) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          // Wagon n shows the loaded sprite when the locomotive carries more than n-1 units and
          // unit n-1 is kind 6: with two units aboard, wagons 1 and 2 look loaded and wagon 3
          // empty.
          if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
            Draw2XImage(g, this.imgTrunkC[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
          else
            Draw2XImage(g, this.imgTrunkA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }
        else if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
          Draw2XImage(g, this.imgTrunkC[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrunkA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
      } else if (train_sel == 0) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward)
          Draw2XImage(g, this.imgTrainA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }

        if (this.isStepForward)
          Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
        }SetAlpha(255);
      }

      // Checked one frame into a cell (step 1). Moving up is closed by switch 7 at kind 1, 9 at
      // kind 5, 10 at kind 4 and auto rail kind 1; player units then request a whole-train
      // reversal, other trains reverse alone through tri.
      if (this.train[train_sel].stop != 1) {
        // Blocked rail ahead: own trains turn back, others reverse on their own
        if ((((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 7) && (this.rail[l].kind == 1)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 9) && (this.rail[l].kind == 5)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 10) && (this.rail[l].kind == 4)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 11) && (this.auto_rail[al].kind == 1))) && (this.train[train_sel].step == 1))
        {
          if (train_sel < this.MY_TRAIN_COUNT)
            train_turnBack = 2;
          else
            tri = 1;
        }
        // At step 0 a reversal only flips the direction. Mid-cell the step is mirrored to
        // speed+1-step and the cell index moved ahead, so the train retraces its pixels: at speed
        // 3 and step 1 it has moved 5 up; step becomes 3, the next frame wraps it to 0, returns
        // indy and moves table[3][0] = 5 down, landing on the start.
        if ((train_turnBack == 2) && (this.train[train_sel].step == 0)) {
          this.train[train_sel].dir = 2;
          break;
        }if ((train_turnBack == 2) && (this.train[train_sel].step != 0)) {
          this.train[train_sel].dir = 2;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indy--;
          break;
        }if ((tri == 1) && (this.train[train_sel].step == 1)) {
          this.train[train_sel].dir = 2;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indy--;
          tri = 0;
          break;
        }if (this.train[train_sel].step < this.train[train_sel].speed) {
          this.train[train_sel].step++;
        } else {
          this.train[train_sel].step = 0;
          this.train[train_sel].indy--;
        }if (train_sel == 0) Log.d("TRAIN DIR0", "SPD = " + this.train[train_sel].speed + ", STEP = " + this.train[train_sel].step);
        this.train[train_sel].y -= this.table[this.train[train_sel].speed][this.train[train_sel].step];
      }break;
    case 2:
      for (l = 0; (l < this.rail_count) && ((
        (this.rail[l].indx != this.train[train_sel].indx) || (this.rail[l].indy != this.train[train_sel].indy + 1))); l++);
      for (al = 0; (al < this.auto_rail_count) && ((
        (this.auto_rail[al].indx != this.train[train_sel].indx) || (this.auto_rail[al].indy != this.train[train_sel].indy + 1))); al++);
      if (this.train[train_sel].type == 4)
        Draw2XImage(g, this.imgEnemyA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 5)
        Draw2XImage(g, this.imgEnemyB[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 6) {
        Draw2XImage(g, this.imgEnemyC[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
      } else if (this.train[train_sel].type == 7) {
        Draw2XImage(g, this.imgEnemyD[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
      } else if (this.train[train_sel].type == 3) {
        Draw2XImage(g, this.imgSheriff[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.imgIconPolice, this.train[train_sel].x - 2, this.train[train_sel].y - 16, 1);
      } else if (this.train[train_sel].type == 2) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
            Draw2XImage(g, this.imgTrunkC[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
          else
            Draw2XImage(g, this.imgTrunkA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }
        else if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
          Draw2XImage(g, this.imgTrunkC[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrunkA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
      } else if (train_sel == 0) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepForward)
          Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
        // Moving down is closed by switch 8 at kind 1, 9 at kind 6, 10 at kind 3 and auto rail
        // kind 1.
        if ((((this.curmap[(this.train[train_sel].indy + 1)][this.train[train_sel].indx] == 8) && (this.rail[l].kind == 1)) || ((this.curmap[(this.train[train_sel].indy + 1)][this.train[train_sel].indx] == 9) && (this.rail[l].kind == 6)) || ((this.curmap[(this.train[train_sel].indy + 1)][this.train[train_sel].indx] == 10) && (this.rail[l].kind == 3)) || ((this.curmap[(this.train[train_sel].indy + 1)][this.train[train_sel].indx] == 11) && (this.auto_rail[al].kind == 1))) && (this.train[train_sel].step == 1))
        {
          if (train_sel < this.MY_TRAIN_COUNT)
            train_turnBack = 2;
          else
            tri = 1;
        }
        if ((train_turnBack == 2) && (this.train[train_sel].step == 0)) {
          this.train[train_sel].dir = 0;
          break;
        }if ((train_turnBack == 2) && (this.train[train_sel].step != 0)) {
          this.train[train_sel].dir = 0;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indy++;
          break;
        }if ((tri == 1) && (this.train[train_sel].step == 1)) {
          this.train[train_sel].dir = 0;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indy++;
          tri = 0;
          break;
        }if (this.train[train_sel].step < this.train[train_sel].speed) {
          this.train[train_sel].step++;
        } else {
          this.train[train_sel].step = 0;
          this.train[train_sel].indy++;
        }if (train_sel == 0) Log.d("TRAIN DIR2", "SPD = " + this.train[train_sel].speed + ", STEP = " + this.train[train_sel].step);
        this.train[train_sel].y += this.table[this.train[train_sel].speed][this.train[train_sel].step];
      }break;
    case 4:
      for (l = 0; (l < this.rail_count) && ((
        (this.rail[l].indx != this.train[train_sel].indx - 1) || (this.rail[l].indy != this.train[train_sel].indy))); l++);
      for (al = 0; (al < this.auto_rail_count) && ((
        (this.auto_rail[al].indx != this.train[train_sel].indx - 1) || (this.auto_rail[al].indy != this.train[train_sel].indy))); al++);
      if (this.train[train_sel].type == 4)
        Draw2XImage(g, this.imgEnemyA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 5)
        Draw2XImage(g, this.imgEnemyB[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 6) {
        Draw2XImage(g, this.imgEnemyC[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 7) {
        Draw2XImage(g, this.imgEnemyD[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 3) {
        Draw2XImage(g, this.imgSheriff[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.imgIconPolice, this.train[train_sel].x - 2, this.train[train_sel].y - 16, 1);
      } else if (this.train[train_sel].type == 2) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
            Draw2XImage(g, this.imgTrunkC[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
          else
            Draw2XImage(g, this.imgTrunkA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
          Draw2XImage(g, this.imgTrunkC[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrunkA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
      } else if (train_sel == 0) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepForward)
          Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 6)], this.train[train_sel].x - 3, this.train[train_sel].y - 11, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
        // Moving left is closed by switch 7 at kind 3, 8 at kind 4, 9 at kind 2 and auto rail kind
        // 2.
        if ((((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx - 1)] == 7) && (this.rail[l].kind == 3)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx - 1)] == 8) && (this.rail[l].kind == 4)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx - 1)] == 9) && (this.rail[l].kind == 2)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx - 1)] == 11) && (this.auto_rail[al].kind == 2))) && (this.train[train_sel].step == 1))
        {
          if (train_sel < this.MY_TRAIN_COUNT)
            train_turnBack = 2;
          else
            tri = 1;
        }
        if ((train_turnBack == 2) && (this.train[train_sel].step == 0)) {
          this.train[train_sel].dir = 6;
          break;
        }if ((train_turnBack == 2) && (this.train[train_sel].step != 0)) {
          this.train[train_sel].dir = 6;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indx--;
          break;
        }if ((tri == 1) && (this.train[train_sel].step == 1)) {
          this.train[train_sel].dir = 6;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indx--;
          tri = 0;
          break;
        }if (this.train[train_sel].step < this.train[train_sel].speed) {
          this.train[train_sel].step++;
        } else {
          this.train[train_sel].step = 0;
          this.train[train_sel].indx--;
        }if (train_sel == 0) Log.d("TRAIN DIR4", "SPD = " + this.train[train_sel].speed + ", STEP = " + this.train[train_sel].step);
        this.train[train_sel].x -= this.table[this.train[train_sel].speed][this.train[train_sel].step];
      }break;
    case 6:
      for (l = 0; (l < this.rail_count) && ((
        (this.rail[l].indx != this.train[train_sel].indx + 1) || (this.rail[l].indy != this.train[train_sel].indy))); l++);
      for (al = 0; (al < this.auto_rail_count) && ((
        (this.auto_rail[al].indx != this.train[train_sel].indx + 1) || (this.auto_rail[al].indy != this.train[train_sel].indy))); al++);
      if (this.train[train_sel].type == 4)
        Draw2XImage(g, this.imgEnemyA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 5)
        Draw2XImage(g, this.imgEnemyB[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
      else if (this.train[train_sel].type == 6) {
        Draw2XImage(g, this.imgEnemyC[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame2 + 6)], this.train[train_sel].x - 5, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 7) {
        Draw2XImage(g, this.imgEnemyD[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame2 + 6)], this.train[train_sel].x - 5, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 3) {
        Draw2XImage(g, this.imgSheriff[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.imgIconPolice, this.train[train_sel].x - 2, this.train[train_sel].y - 16, 1);
      } else if (this.train[train_sel].type == 2) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
            Draw2XImage(g, this.imgTrunkC[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
          else
            Draw2XImage(g, this.imgTrunkA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else if ((this.train[0].kind[(train_sel - 1)] == 6) && (this.train[0].kind_count > train_sel - 1))
          Draw2XImage(g, this.imgTrunkC[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrunkA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
      } else if (train_sel == 0) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepForward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepForward)
          Draw2XImage(g, this.clu[(swFrame2 + 6)], this.train[train_sel].x - 5, this.train[train_sel].y - 11, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame2 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
        // Moving right is closed by switch 7 at kind 6, 8 at kind 5, 10 at kind 2 and auto rail
        // kind 2.
        if ((((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx + 1)] == 7) && (this.rail[l].kind == 6)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx + 1)] == 8) && (this.rail[l].kind == 5)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx + 1)] == 10) && (this.rail[l].kind == 2)) || ((this.curmap[this.train[train_sel].indy][(this.train[train_sel].indx + 1)] == 11) && (this.auto_rail[al].kind == 2))) && (this.train[train_sel].step == 1))
        {
          if (train_sel < this.MY_TRAIN_COUNT)
            train_turnBack = 2;
          else
            tri = 1;
        }
        if ((train_turnBack == 2) && (this.train[train_sel].step == 0)) {
          this.train[train_sel].dir = 4;
          break;
        }if ((train_turnBack == 2) && (this.train[train_sel].step != 0)) {
          this.train[train_sel].dir = 4;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indx++;
          break;
        }if ((tri == 1) && (this.train[train_sel].step == 1)) {
          this.train[train_sel].dir = 4;
          this.train[train_sel].step = (this.train[train_sel].speed + 1 - this.train[train_sel].step);
          this.train[train_sel].indx++;
          tri = 0;
          break;
        }if (this.train[train_sel].step < this.train[train_sel].speed) {
          this.train[train_sel].step++;
        } else {
          this.train[train_sel].step = 0;
          this.train[train_sel].indx++;
        }if (train_sel == 0) Log.d("TRAIN DIR6", "SPD = " + this.train[train_sel].speed + ", STEP = " + this.train[train_sel].step);
        this.train[train_sel].x += this.table[this.train[train_sel].speed][this.train[train_sel].step];
      }break;
    }
    // Coin marker above loaded enemy trains
    if ((this.train[train_sel].kind_count > 0) && ((this.train[train_sel].type == 4) || (this.train[train_sel].type == 5)))
      if ((this.train[train_sel].dir == 0) || (this.train[train_sel].dir == 2))
        Draw2XImage(g, this.imgIconCoin, this.train[train_sel].x - 2, this.train[train_sel].y - 25, 1);
      else
        Draw2XImage(g, this.imgIconCoin, this.train[train_sel].x, this.train[train_sel].y - 25, 1);
  }


	
	public void Dirtrain(int n) {
		// all player trains share the cargo of train 0
		int capacity_num;
		capacity_num = n;
		if (n < MY_TRAIN_COUNT) {
			capacity_num = 0;
		}

		// Finds the switchable rail under the train; when none matches, i ends at rail_count, and
		// rail[i] is read only for switch tile values. i is the static field and is reused below.
		for (i = 0; i < rail_count; i++) {
			if (rail[i].indx == train[n].indx
					&& rail[i].indy == train[n].indy) {
				break;
			}
		}

		// Saved so Play can tell a reversal (old direction opposite the new one).
		train[n].old_dir = train[n].dir;

		switch (curmap[train[n].indy][train[n].indx]) {

		// Straight track keeps the direction.
		case 1:

		case 2:

		case 17:

			train[n].dir = train[n].dir;

			break;

		// Curves: 3 and 4 send vertical arrivals left, while horizontal arrivals go up on 4 and
		// down on 3; 5 and 6 send vertical arrivals right, while horizontal arrivals go down on 6
		// and up on 5.
		case 3:

		case 4:

			if (train[n].dir == 0 || train[n].dir == 2) {
				train[n].dir = 4;
			} else if (train[n].dir == 4 || train[n].dir == 6) {
				if (curmap[train[n].indy][train[n].indx] == 4) {
					train[n].dir = 0;
				} else if (curmap[train[n].indy][train[n].indx] == 3) {
					train[n].dir = 2;
				}
			}

			break;

		case 5:

		case 6:

			if (train[n].dir == 0 || train[n].dir == 2) {
				train[n].dir = 6;
			} else if (train[n].dir == 4 || train[n].dir == 6) {
				if (curmap[train[n].indy][train[n].indx] == 6) {
					train[n].dir = 2;
				} else if (curmap[train[n].indy][train[n].indx] == 5) {
					train[n].dir = 0;
				}
			}

			break;
		// The outcome depends on the switch kind and the direction of arrival: arriving upward at
		// kind 3 turns left, and arriving leftward at kind 6 turns down. Arrivals from a direction
		// not listed keep going.
		case 7:

			if (train[n].dir == 0) {

				if (rail[i].kind == 1) {
					train[n].dir = 2;
				} else if (rail[i].kind == 3) {
					train[n].dir = 4;
				} else {
					train[n].dir = 6;
				}

			} else if (train[n].dir == 4) {

				if (rail[i].kind == 1) {
					train[n].dir = 4;
				} else if (rail[i].kind == 6) {
					train[n].dir = 2;
				} else {
					train[n].dir = 6;
				}

			} else if (train[n].dir == 6) {

				if (rail[i].kind == 1) {
					train[n].dir = 6;

				} else if (rail[i].kind == 3) {
					train[n].dir = 2;
				} else {
					train[n].dir = 4;
				}
			}

			break;

		case 8:

			if (train[n].dir == 2) {
				if (rail[i].kind == 1) {
					train[n].dir = 0;
				} else if (rail[i].kind == 4) {
					train[n].dir = 4;
				} else {
					train[n].dir = 6;
				}

			} else if (train[n].dir == 4) {
				if (rail[i].kind == 1) {
					train[n].dir = 4;
				} else if (rail[i].kind == 5) {
					train[n].dir = 0;
				} else {
					train[n].dir = 6;
				}

			} else if (train[n].dir == 6) {
				if (rail[i].kind == 1) {
					train[n].dir = 6;

				} else if (rail[i].kind == 4) {
					train[n].dir = 0;
				} else {
					train[n].dir = 4;
				}
			}

			break;

		case 9:

			if (train[n].dir == 0) {

				if (rail[i].kind == 2) {
					train[n].dir = 0;
				} else if (rail[i].kind == 6) {
					train[n].dir = 6;
				} else {
					train[n].dir = 2;
				}

			} else if (train[n].dir == 2) {

				if (rail[i].kind == 2) {
					train[n].dir = 2;
				} else if (rail[i].kind == 5) {
					train[n].dir = 6;
				} else {
					train[n].dir = 0;
				}

			} else if (train[n].dir == 4) {

				if (rail[i].kind == 2) {
					train[n].dir = 6;

				} else if (rail[i].kind == 5) {
					train[n].dir = 0;
				} else {
					train[n].dir = 2;
				}

			}
			break;

		case 10:

			if (train[n].dir == 0) {
				if (rail[i].kind == 2) {
					train[n].dir = 0;
				} else if (rail[i].kind == 3) {
					train[n].dir = 4;

				} else {

					train[n].dir = 2;
				}
			}

			else if (train[n].dir == 2) {

				if (rail[i].kind == 2) {
					train[n].dir = 2;
				} else if (rail[i].kind == 4) {
					train[n].dir = 4;

				} else {

					train[n].dir = 0;
				}
			}

			else if (train[n].dir == 6) {

				if (rail[i].kind == 2) {
					train[n].dir = 4;
				} else if (rail[i].kind == 4) {
					train[n].dir = 0;

				} else {

					train[n].dir = 2;
				}
			}

			break;

		// Auto rail kind 1 sends vertical arrivals back the way they came and lets horizontal ones
		// pass; kind 2 does the opposite.
		case 11:

			for (i=0; i < auto_rail_count; i++) {
				if (auto_rail[i].indx == train[n].indx
						&& auto_rail[i].indy == train[n].indy) {

					if (train[n].dir == 0
							) {
						if (auto_rail[i].kind == 1) {

							train[n].dir = 2;
						} else {

							train[n].dir = 0;
						}
					}

					else if (train[n].dir == 2
							) {
						if (auto_rail[i].kind == 1) {

							train[n].dir = 0;
						} else {

							train[n].dir = 2;
						}
					}

					else if (train[n].dir == 4
							) {
						if (auto_rail[i].kind == 1) {

							train[n].dir = 4;
						} else {

							train[n].dir = 6;
						}
					}

					else if (train[n].dir == 6
							) {
						if (auto_rail[i].kind == 1) {

							train[n].dir = 6;
						} else {

							train[n].dir = 4;
						}
					}

					break;
				}
			}

			break;
		case 12: 
			if (rail[i].indx == train[n].indx
					&& rail[i].indy == train[n].indy) {

				if (train[n].dir == 0
						) {
					if (rail[i].kind == 3) {

						train[n].dir = 4;
					} else if (rail[i].kind == 6) {

						train[n].dir = 6;
						
					} else { 

						train[n].dir = 2;
					}
				}

				else if (train[n].dir == 2
						) {
					if (rail[i].kind == 4) {

						train[n].dir = 4;
					} else if (rail[i].kind == 5) {

						train[n].dir = 6;
					} else {

						train[n].dir = 0;
					}
				}

				else if (train[n].dir == 4
						) {
					if (rail[i].kind == 5) {

						train[n].dir = 0;
					} else if (rail[i].kind == 6) {

						train[n].dir = 2;
					} else {

						train[n].dir = 6;
					}
				}

				else if (train[n].dir == 6
						) {
					if (rail[i].kind == 4) {

						train[n].dir = 0;
					} else if (rail[i].kind == 3) {

						train[n].dir = 2;
					} else {

						train[n].dir = 4;
					}
				}

			}

			break;

		// With cargo room, the food is removed, cargo kind 6 and the food slot are recorded, and
		// the cell becomes plain track along the travel axis so it cannot be picked up twice.
		// Player units load into train 0. Outside rank mode a locomotive pickup also pauses all
		// player trains for 10 frames.
		case 13:

		case 14:

			if (train[capacity_num].kind_count < train[capacity_num].capacity) {
				for (k = 0; k < food[10].state; k++) {
					if (food[k].indx == train[n].indx
							&& food[k].indy == train[n].indy
							&& food[k].state == 1) {

						food[k].state = 0;

						train[capacity_num].kind[train[capacity_num].kind_count] = 6;
						train[capacity_num].kk[train[capacity_num].kind_count] = k;

						if (train[n].dir == 0 || train[n].dir == 2) {
							curmap[train[n].indy][train[n].indx] = 2;
						} else if (train[n].dir == 4 || train[n].dir == 6) {
							curmap[train[n].indy][train[n].indx] = 1;
						}

						train[capacity_num].kind_count++;
						if (rank_mode == false && capacity_num == 0) {
							for (l = 0; l < MY_TRAIN_COUNT; l++) {
								train[l].stop = 1;
								train[l].stop_timer = 10;
							}
						}
						if (capacity_num == 0) {
							sndTime = nowtime;
							sndRun = true;
							game_textnum = 0;
							if(sound==0) PlaySound(alarm1, false); 

						} else {
							if(sound==0) PlaySound(horse, false);

						}
					}
				}

			}

			break;

		// Horizontal bomb rail, only for horizontal travel. A broken rail (state 1) is repaired by
		// a player train holding a hammer, using one, and otherwise bounces the train back; a lit
		// fuse (state 2) is put out by a player unit; an explosion (state 3) bounces any train;
		// state 0 lets it pass.
		case 20:

			if (train[n].dir == 4 || train[n].dir == 6) {


				for (i = 0; i < erail_rail_count; i++) {
					if (erail[i].indx == train[n].indx
							&& erail[i].indy == train[n].indy) {
						if (erail[i].state == 1) {

							if (capacity_num == 0 && train[0].ham > 0) {
								train[0].ham -= 1;
								erail[i].state = 0;

								sndTime = nowtime;
								sndRun = true;
								game_textnum = 1;

								if (rank_mode == false) {
									for (int k = 0; k < MY_TRAIN_COUNT; k++) {

										train[k].stop = 1;
										train[k].stop_timer = 10;
									}
								}
							} else {
								if (train[n].dir == 6) {
									train[n].dir = 4;
								} else if (train[n].dir == 4) {
									train[n].dir = 6;
								}
							}

						} else if (erail[i].state == 2) {

							if (n < MY_TRAIN_COUNT) {
								erail[i].state = 0;
							}
						} else if (erail[i].state == 3) {


							if (train[n].dir == 6) {
								train[n].dir = 4;
							} else if (train[n].dir == 4) {
								train[n].dir = 6;
							}

						}

						break;
					}

				}

			}
			break;

		// Vertical bomb rail with the same rules as tile 20 for vertical travel.
		case 21:

			if (train[n].dir == 0 || train[n].dir == 2) {


				for (i = 0; i < erail_rail_count; i++) {
					if (erail[i].indx == train[n].indx
							&& erail[i].indy == train[n].indy) {
						if (erail[i].state == 1) {
							if (capacity_num == 0 && train[0].ham > 0) {
								train[0].ham -= 1;
								erail[i].state = 0;

								sndTime = nowtime;
								sndRun = true;
								game_textnum = 1;

								if (rank_mode == false) {
									for (int k = 0; k < MY_TRAIN_COUNT; k++) {

										train[k].stop = 1;
										train[k].stop_timer = 10;
									}
								}
							} else {
								if (train[n].dir == 0) {
									train[n].dir = 2;
								} else {
									train[n].dir = 0;
								}
							}

						} else if (erail[i].state == 2) {
							if (n < MY_TRAIN_COUNT) {
								erail[i].state = 0;
							}
						} else if (erail[i].state == 3) {


							if (train[n].dir == 0) {
								train[n].dir = 2;
							} else {
								train[n].dir = 0;
							}

						}

						break;
					}

				}

			}
			break;

		// The train leaves facing enddir. In normal mode the locomotive or last wagon delivers its
		// cargo; the loop body ends by zeroing kind_count, so it runs at most once and a load of 3
		// adds 3 to foodcount.
		case 22:

			train[n].dir = enddir;

			if (muhan_mode == false) {

				if (n == 0 || n == MY_TRAIN_COUNT - 1) {
					for (i = 0; i < train[0].kind_count; i++) {
						foodcount += train[0].kind_count; 

						
						
						// Delivering the last food clears the stage. Score is added only on the
						// latest stage, clock*10 + foodcount*10, so 60 ticks and 8 food give 680;
						// rank is 5 above 67 ticks, 4 above 54, 3 above 40, 2 above 27, else 1,
						// and RANKTABLE keeps the best. The break leaves the loop before cargo is
						// cleared.
						if (foodcount == MAX_FRESH_FOOD) {
							if (train[0].kind_count != 0) {
								
									if(sound==0) PlaySound(sclear, false); 
								}
							
							if (muhan_mode == false
									&& stage == LASTSTAGE[nowStageType]) {
								score += clock * 10 + foodcount * 10;
							}

							if (clock > 67) {
								nowRank = 5;
							} else if (clock > 54) {
								nowRank = 4;
							} else if (clock > 40) {
								nowRank = 3;
							} else if (clock > 27) {
								nowRank = 2;
							} else {
								nowRank = 1;
							}

							if (nowRank > RANKTABLE[stage]) {
								RANKTABLE[stage] = nowRank;
							}

							state = CAL1;

							break;

						}

						if (train[0].kind_count != 0) {
							if(sound==0) PlaySound(arrive1, false); 
						}
						

						train[0].kind_count = 0;
					}
				}
			}

			break;
		// Start tile: the train takes the stage's starting direction.
		case 26:

			train[n].dir = copydir;

			break;

		// Type 3 food, loaded as cargo kind 3; unlike tiles 13 and 14, a locomotive pickup pauses
		// the player trains in every mode.
		case 65:

		case 66:

			if (train[capacity_num].kind_count < train[capacity_num].capacity) {
				for (k = 0; k < food[10].state; k++) {
					if (food[k].indx == train[n].indx
							&& food[k].indy == train[n].indy
							&& food[k].state == 1) {
						food[k].state = 0;

						train[capacity_num].kind[train[capacity_num].kind_count] = 3;
						train[capacity_num].kk[train[capacity_num].kind_count] = k;

						if (train[n].dir == 0 || train[n].dir == 2) {
							curmap[train[n].indy][train[n].indx] = 2;
						} else if (train[n].dir == 4 || train[n].dir == 6) {
							curmap[train[n].indy][train[n].indx] = 1;
						}

						train[capacity_num].kind_count++;

						if (capacity_num == 0) {
							for (l = 0; l < MY_TRAIN_COUNT; l++) {
								train[l].stop = 1;
								train[l].stop_timer = 10;
							}
						}

						if (capacity_num == 0) {
							sndTime = nowtime;
							sndRun = true;
							game_textnum = 0;
							if(sound==0) PlaySound(alarm1, false); 

						} else {
							if(sound==0) PlaySound(horse, false);

						}
					}
				}

			}

			break;

		// Items are only taken by player units; type 0 gives a boost of 20 ticks.
		case 67:

		case 68:

			if (n < MY_TRAIN_COUNT) {
				for (k = 0; k < item_count; k++) {
					if (item[k].indx == train[n].indx
							&& item[k].indy == train[n].indy
							&& item[k].state == 1) {
						item[k].state = 0;

						switch (item[k].type) {

						case 0:
							my_train_boost_count = 20;

					
							break;


						}

						if(sound==0) PlaySound(getst1, false); 

					}
				}

			}
			break;
			
		// Hammer tile 83 is picked up only while moving horizontally and 84 only while moving
		// vertically.
		case 83:
			if ((train[n].dir == 4 || train[n].dir == 6) && n < MY_TRAIN_COUNT) {
				if(ihamer.state == 1){
					if(sound==0) PlaySound(getst1, false); 
					ihamer.state = 0;
					train[0].ham++;
				}
			}
			break;

		case 84:
			if ((train[n].dir == 0 || train[n].dir == 2) && n < MY_TRAIN_COUNT) {
				if(ihamer.state == 1){
					if(sound==0) PlaySound(getst1, false); 
					ihamer.state = 0; 
					train[0].ham++;
				}
			}
			break;
		}

		// Rank mode clears a stage when the locomotive carries MAX_FRESH_FOOD units. The rank is
		// counted in NOWRANKMODETABLE and adds 20 points per rank level, so rank 4 adds 80; a
		// better total replaces the best run. Stage 36 ends the run in the retry pop-up, any other
		// stage goes to READY, which moves to the next stage.
		if (rank_mode == true && capacity_num == 0) {
			if (train[0].kind_count == MAX_FRESH_FOOD) {

				if (train[0].kind_count != 0) {
					
						if(sound==0) PlaySound(sclear, false); 
				}
				
				if (muhan_mode == false && stage == LASTSTAGE[nowStageType]) {
					score += clock * 10 + foodcount * 10;
				}

				if (clock > 67) {
					nowRank = 5;
				} else if (clock > 54) {
					nowRank = 4;
				} else if (clock > 40) {
					nowRank = 3;
				} else if (clock > 27) {
					nowRank = 2;
				} else {
					nowRank = 1;
				}
				NOWRANKMODETABLE[nowRank]++;
				NOWRANKMODETABLE[0] += nowRank * 20;

				if (NOWRANKMODETABLE[0] > RANKMODETABLE[0]) {
					for (i = 0; i < RANKMODETABLE.length; i++) {
						RANKMODETABLE[i] = NOWRANKMODETABLE[i];
					}
				}

				train[0].kind_count = 0;
				railNot = false;
				if (stage == 36) {
					stage = 36;
					over1 = 2;
					timer_bust = nowtime;
					time_move = 0;
					con1_col = 0;
					con_ok = true;
					state = CON1_POP;
				} else {
					state = READY;
				}
			}
		}

	}

	/**
	 * Every 40 calls (one per frame from Loadrail) flips every auto rail whose cell holds no
	 * train; at 65 ms per PLAY frame that is about 2.6 seconds.
	 */
	public void TransAutorail() {

		auto_trans_timer--;
		if (auto_trans_timer <= 0) {
			for (int change = 0; change < auto_rail_count; change++) {

				boolean isChange = true;
				for (int k = 0; k < TRAIN_COUNT; k++) {
					if (auto_rail[change].indx == train[k].indx
							&& auto_rail[change].indy == train[k].indy) {
						isChange = false;
					}
				}
				if (isChange == false) {
					continue;
				}

				switch (auto_rail[change].type) {
				case 11:

					if (auto_rail[change].kind == 1) {
						auto_rail[change].kind = 2;
					} else {

						auto_rail[change].kind = 1;
					}
					
						if(sound==0) PlaySound(change1, false); 
					
					break;

				}
			}

			auto_trans_timer = 40;
		}

	}

	public void draw_Popbox(Canvas g, int x, int y, int w, int h, int mode) {

		switch (mode) {
		case 0:
			SetColor(0x6d2400);
			Fill2XRect(g, x - 1, y - 1, w + 2, h + 2);
			Fill2XRect(g, x, y, w, h);
			SetColor(0xffdb55);
			Fill2XRect(g, x + 3, y + 3, w - 6, h - 6);
			SetColor(0xffdb00);
			ptnText.setStyle(Paint.Style.STROKE);
			g.drawRect((x + 1) * 2, (y + 1) * 2, (x + 1 + w - 3) * 2,
					(y + 1 + h - 3) * 2, ptnText);
			break;

		case 1:
			SetColor(0xb6b6ab);
			Fill2XRect(g, x, y, w, h);
			SetColor(0xffffff);
			Fill2XRect(g, x + 3, y + 3, w - 6, h - 6);
			SetColor(0xffffff);
			ptnText.setStyle(Paint.Style.STROKE);
			g.drawRect((x + 1) * 2, (y + 1) * 2, (x + 1 + w - 3) * 2,
					(y + 1 + h - 3) * 2, ptnText);
			break;
		}
	}

	public void draw_Note(Canvas g) {
		DrawImage(g, note, RCX, (RCY - 130), 1);
	}

	/**
	 * focus 0 highlights the left button at RCX-165 and 1 the right one at RCX+45; the key
	 * handlers hit-test the same 120x60 rectangles.
	 */
	public void draw_YesNoBox(Canvas g, int focus) {
		DrawImage(g, note, RCX, (RCY - 130), 1);
		if (focus == 0) {
			DrawImage(g, imgCButton[0], RCX - 165, RCY + 60, 0);
		} else {
			DrawImage(g, imgNButton[0], RCX - 165, RCY + 60, 0);
		}

		if (focus == 1) {
			DrawImage(g, imgCButton[1], RCX + 45, RCY + 60, 0);
		} else {
			DrawImage(g, imgNButton[1], RCX + 45, RCY + 60, 0);
		}
	}

	/**
	 * True when value lies strictly inside center ± range: with range 6, centres 100 and 105 hit
	 * but 100 and 106 do not.
	 */
	private boolean HitCheck(int center, int value, int range) {
		return (((center - range) < value) && (value < (center + range)));
	}

	/**
	 * For positive low below high it returns low plus a value from 0 to high-low-1, so Rand1(1,4)
	 * gives 1, 2 or 3. low 0 gives 0 to high-1, high 0 gives a value from 0 down to -(low-1), and
	 * a negative high gives values from high down to high-(low-high-1).
	 */
	int Rand1(int low, int high) {
		int rand1;
		int im1;

		im1 = 0;
		if (low == 0) {
			im1 = Math.abs(rnd.nextInt() % high);
			rand1 = (short) im1;
		} else if (high == 0) {
			im1 = Math.abs(rnd.nextInt() % low);
			rand1 = -im1;
		} else if (high < 0) {
			im1 = Math.abs(rnd.nextInt() % (low - high));
			rand1 = -im1 + high;
		} else {
			im1 = Math.abs(rnd.nextInt() % (high - low));
			rand1 = im1 + low;
		}
		return rand1;
	}

	/**
	 * Outside infinite mode the score goes into ranking[5]; the descending exchange sort over all
	 * six slots runs only when stage is 50.
	 */
	public void Ranking() {
		if (muhan_mode != true) {
			ranking[5] = score;
			if (stage == 50) {
				for (i = 0; i < 5; i++) {
					for (j = i + 1; j < 6; j++) {
						if (ranking[i] < ranking[j]) {
							int tmp = ranking[j];
							ranking[j] = ranking[i];
							ranking[i] = tmp;
						}
					}
				}
			}
		}
	}

	/**
	 * Stores "" instead of null because draw_RANK compares and SaveGameData encodes these strings
	 * directly.
	 */
	public void setRivalInfo(int postion, String name, String phonenum) {
		if (name != null) {
			rivalName[postion] = name;
		} else {
			rivalName[postion] = "";
		}
		if (phonenum != null) {
			rivalPhonenum[postion] = phonenum;
		} else {
			rivalPhonenum[postion] = "";
		}
	}


			
    /**
     * Writes MTGame.sav in a fixed order: LASTSTAGE, RANKTABLE, RANKMODETABLE, twelve zero ints,
     * drum count, charge flag and deadline, unlimited flag, 49 zero bytes, then each rival name
     * and number as a length-prefixed byte string. That fixed part is 723 bytes, so with all eight
     * strings empty the file is 755. LoadGameData reads the same order, so both must change
     * together.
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
	    		final byte[] tempBytes = new byte[49];
	    		dos.write(tempBytes);
	    	}
	    	
	    	for(i=0;i<rivalName.length;i++)
	    	{
	    		byte[] tempBytes = rivalName[i].getBytes();
	    		dos.writeInt(tempBytes.length);
	    		dos.write(tempBytes);
	    	}
	    	
	    	for(i=0;i<rivalPhonenum.length;i++)
	    	{
	    		byte[] tempBytes = rivalPhonenum[i].getBytes();
	    		dos.writeInt(tempBytes.length);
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

		// Set even when writing failed.
		DataEnabled = true;
    }
    
    /**
     * Reads MTGame.sav in SaveGameData's order. A missing or empty file leaves every field at its
     * current value and sets DataEnabled false; a file shorter than the layout throws partway,
     * keeping whatever was read before.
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

                if(iStringListCnt < strStringList.length)
                {
                    strStringList[iStringListCnt] += tmp;
                    
                    x_ofs += ptnText.measureText(tmp);
                }
            }
        }

        for(i=0;i<=iStringListCnt && i<strStringList.length;i++)
        {
            y_pos = y + (i * fontHeightSpace);
            DrawString(g, strStringList[i].trim(), x, y_pos, 0);
        }

        return y_pos;
    }

	/**
	 * Sound level 2, which SoundSet turns into volume 3.
	 */
	public void InitSound() {
		this.Psnd = new PSound(this.context);

		System.gc();
		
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
		vibe.vibrate(time*100);
	}

	public void StopVib() {
		vibe.cancel();
	}

	/**
	 * Maps levels 0 to 3 to player volumes 0, 1, 3 and 5.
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

	/**
	 * Sets the run flag before starting the thread so the loop begins at once; a thread already
	 * running is kept.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		isRunningThread = true;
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

	/**
	 * Recomputes the scale ratios from the view's actual size, which replace the display-based
	 * values from the constructor.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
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

	/**
	 * Clears the run flag and waits for the loop to finish its current frame before the surface
	 * goes away, then releases the wake lock.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		isRunningThread = false;
		if(mainThread != null)
		{
			try
			{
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
			// lockCanvas returns null while the surface is not ready; the loop then just tries
			// again.
			canvas = surfaceHolder.lockCanvas();
			if(canvas != null)
			{
				try
				{
					synchronized(surfaceHolder)
					{
						// Scales the 800x480 logical drawing to the surface; everything paint
						// draws uses logical coordinates.
						canvas.scale(CANVAS_RATIO_W, CANVAS_RATIO_H);
						//状態ごとのフレーム間隔
						switch(state)
						{
						case PLAY:
							current_speed = GameSpeed + 15;
							break;
						case OVER:
						case CON1:
						case ENDING:
							current_speed = pro_speed;
							break;
						default:
							current_speed = 100;
							break;
						}
						cpuIdleBase = current_speed;
						// Refreshes the drum recharge countdown text before paint reads it.
						CalculateRestTime();
						paint(canvas);
						keyPress();
						nowtime++;
					}
				}
				catch(Throwable e)
				{
					// The canvas is posted before the error is thrown again, so the surface is not
					// left locked when the thread ends.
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
					// Sleeps the rest of the interval, at least 5 ms: a 65 ms budget with 20 ms
					// spent sleeps 45.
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
		// Set by the exit dialog; the short sleep comes before the process ends.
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
		// Back opens an exit dialog whose yes sets isExit and stops the loop. Other keys become
		// aKey codes: star and 7 give 42 (back), pound, DEL and 9 give 35 (skip), 0 gives 48 and 3
		// gives EZCLEAR. The key is also passed on to the parent view.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			//終了確認ダイアログ
			new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle(R.string.app_name)
				.setMessage(R.string.alert_exit_msg)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MiniTrainCard.this.isExit = true;
						MiniTrainCard.this.isRunningThread = false;
					}
				}).setNegativeButton(android.R.string.no, null).show();
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			aKey = KeyEvent.KEYCODE_DPAD_UP;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			aKey = KeyEvent.KEYCODE_DPAD_DOWN;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			aKey = KeyEvent.KEYCODE_DPAD_LEFT;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			aKey = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
		{
			aKey = KeyEvent.KEYCODE_DPAD_CENTER;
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
			aKey = EZCLEAR;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Converts screen pixels to logical 800x480 coordinates before any hit test sees them.
		pointerNotify(event.getAction(), (int)(event.getX() * TOUCH_RATIO_W), (int)(event.getY() * TOUCH_RATIO_H));
		return true;
	}

	/**
	 * Action 0 (down) records the touch point and queues input 100 for keyPress; action 1 (up)
	 * resets the point to -1 so a later key press does not hit-test the old touch. Other actions
	 * only update the buffer fields.
	 */
	public boolean pointerNotify(int type, int x, int y)
	{
		TouchState = type;
		TouchBuffX = x;
		TouchBuffY = y;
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
		// Edges are inclusive, so a box of width 180 at x 0 accepts x 0 to 180.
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

	/**
	 * The consent pop-up is shown at the title only when consent has not been given and
	 * isGradeView is set.
	 */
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

	/**
	 * Frees the pop-up images when leaving the title and sets PopUpState from the stored consent
	 * alone.
	 */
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


	
	
	// Draws the SMS consent pop-up for the current PopUpState.
	void DrawSMSAgreement(int center_x, int center_y) {
		// States: 0 asks with two buttons, 100 shows connecting text that blinks with swFrame2, 10
		// and 11 report success, and -100 reports an error. Draws on the field g.
		DrawImage(g, imgSMSBox, center_x, center_y - 110, 1);

		SetColor(0xffffff);
		DrawStrHT(center_x, center_y - 92, "SMS 수신동의");
		if (PopUpState == 0) {
			SetColor(0xffffff);
			DrawStrHT(center_x, center_y - 90							+35 +0, "SMS수신에 동의하실 경우 각종 이벤트");
			DrawStrHT(center_x, center_y - 90							+35+24, " 및 알림사항을 수신받으실 수 있습니다");
			DrawStrHT(center_x, center_y - 90							+35+48, "동의를 하시면 전화번호와");
			DrawStrHT(center_x, center_y - 90							+35+72, "동의하시겠습니까?");
			DrawStrHT(center_x, center_y - 90						+35+96, "");
			DrawStrHT(center_x, center_y - 90					+35+120, "");

			DrawImage(g, imgSMSButton[0], center_x - 100, center_y  + 60, 1);
			DrawImage(g, imgSMSButton[2], center_x + 100, center_y  + 60, 1);
		} else if (PopUpState == 100) {
			SetColor(0xffffff);
			DrawStrHT(center_x, center_y - 90							+35 +0, "수신 동의를 신청을 위해");
			DrawStrHT(center_x, center_y - 90							+35+24, "네트워크에 접속 중입니다");
			if (swFrame2 == 1) SetColor(0x999999);
			DrawStrHT(center_x, center_y - 90							+35+72, "접속 중");
		} else if (PopUpState == 10) {
			SetColor(0xffffff);
			DrawStrHT(center_x, center_y - 90							+35+72, "수신 동의 완료하였습니다");
		} else if (PopUpState == 11) {
			SetColor(0xffffff);
			DrawStrHT(center_x, center_y - 90							+35+72, "이미 수신 동의하셨습니다");
		} else if (PopUpState == -100) {
			SetColor(0xffffff);
			DrawStrHT(center_x, center_y - 90							+35+0, "에러가 발생하였습니다.");
			DrawStrHT(center_x, center_y - 90							+35+24, "향후 다시 시도해 주시길");
			DrawStrHT(center_x, center_y - 90							+35+48, "부탁드립니다.");
		}
	}
	
	// Handles a touch on the SMS consent pop-up.
	void KeySMSAgreement() {
		// The left button starts an SMSNetWork thread with mode 1 and the right one closes the
		// pop-up; while connecting (100) input is ignored, and any other state closes on the next
		// input.
		if (PopUpState == 0 || PopUpState == 1) {
			if (isTouchedPosition(TouchPushX, TouchPushY, RCX - 100 - 56, RCY + 60, 112, 48)) {
				new SMSNetWork(context, this, 1).start();
			} else if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 100 - 56, RCY + 60, 112, 48)) {
				PopUpState = -1;
			}
		} else if (PopUpState == 100) {
			// still connecting: ignore the touch
		} else {
			PopUpState = -1;
		}
	}

	
}
