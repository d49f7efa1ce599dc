package com.syletia.train1848lite;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

/**
 * Surface view that is also its own surface callback and Runnable, so the drawing surface's
 * lifecycle and the loop that runs on it live in one object. Nearly all game, screen and resource
 * state is held in the fields below.
 */
class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable{

	protected SurfaceHolder surfaceHolder;
	protected Context context;
	MiniTrainActivity miniActivity;
	Display display;
		
	public int[][] faceScene3Stage001;
	public int[][] faceScene3Stage011;
	public int[][] faceScene3Stage021;
	public int[][] faceScene3Stage031;
	public int[][] faceScene3Stage041;
	
	/**
	 * Screen codes are arbitrary distinct bytes, not a sequence, so their order says nothing about
	 * screen flow. A new code must stay within -128..127 and must not reuse any byte value
	 * declared in this class. As compile-time constants they are copied into every class that
	 * reads them, so after a change those classes must be rebuilt too.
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
	 * Compile-time constants, so other classes keep their own copy of 3 and 5 until they are
	 * recompiled.
	 */
	static final int TRAIN_SPEED = 3;
	static final int BACK_SPEED = 5;
	private static final int EZCLEAR = -16;
	
	//게임모드
	public static final byte TEXT = 7;
	/**
	 * These mode codes share one value space with the screen codes above and none of them repeats.
	 * For example READY is 5 and no screen code is 5.
	 */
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
	 * These counters are static, so every MiniTrainCard instance shares them and they persist for
	 * as long as the class is loaded. state starts at 0, the same value as LOGO.
	 */
	static int TragetFire, GameSpeed = 50, j = 0, state = 0, k = 0, l = 0, score = 0,
			swWidth, swHeight, sound = 0, vib = 0, game_mode = 0, train_turnBack = 0,
			once = 0, key = 0, key_Copy, t = 0, text_page = 0, item_Copy = 0,
			m_count = 0, food_cnt = 0, foodcount = 0, piscnt = 0, q = 0, jj = 0,
			ty = -5, inc = 0, selectMenu = 0, loadstate = 0,loadstate2=0,
			timer_bust,tot = 0;
	static int clock, swFrame, swFrame2, swFrame3, swFrame4, swFrame6,
			al = 0, h = 0, items = 0, monce = 1, pistol = 9, fag = 1,
			tuf = 0, hit = 0, tri = 0, TargetDelay = 0, m_intro = 0;
	static byte tutoplay;
	static int regcheck = 0;
	static int  MandW;
	
	private Rail[] rail;
	private Rail[] auto_rail;
	private Blue[] food;
	private Item[] item;
	private Erail[] erail;
	private Teap[] teap;
	private Train[] train;
	private Train[] train2;
	
	Bitmap end;
	Bitmap x, menu_arrow_left, menu_arrow_right, hamer1, arrow_red,
	hamer2,clr_back;
	Bitmap[] clear;
	Bitmap[] timeover;
	Bitmap[] clu;
	Bitmap[] dust;
	Bitmap levelt, totc, timec, sap, perc, eq, ea, fail, scoret, imgperfect,
	start;
	Bitmap[] irail;
	Bitmap[] digit1;
	Bitmap[] digit2;
	Bitmap[] stone;
	Bitmap[] imgTrainA;
	Bitmap[] bomb;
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
	Bitmap[] digit4;
	Bitmap[] inforwt;
	Bitmap[] opening;
	Bitmap[] tail;
	Bitmap[] mg_drop;
	Bitmap[] mg_arrow;
	Bitmap[] imgSmog;
	Bitmap[] event_stop;
	Bitmap[] event_sup;
	Bitmap[] event_slow;
	Bitmap[] efe;
	Bitmap[] crashmark;
	Bitmap ibang, mirail;
	Bitmap event_sap, inforw, itemw, mg_final, mg_rail, mg_title, mg_train_x;
	static int nowtime = 0;
	static int stage = 0;

	/* 싱글 모드 */
	static int charsx = 0, order = 0;

	Canvas g;
	/* 공통 변수 */

	int item_time, combo_cnt;
	int mblue_cnt;
	/**
	 * Both tables are final, so each constructor must assign them exactly once, and the references
	 * can never be replaced later. Their contents can still change.
	 */
	private final int[][] table;
	int rndpm;
	private final int[][] table_back;

	int rail_count, combo_check, my_train_boost_count, item_count,
	auto_rail_count;
	int box_item, box_sel, copydir, enddir, erail_rail_count, event, teap_count;

	static int servermyscore;
	/**
	 * One shared 8 x 16 char grid, 128 chars in all. It is allocated once when the class loads,
	 * not per instance.
	 */
	static char netrankcall[][] = new char[8][16];
	static String myranking = null;

	/**
	 * Three distinct anchor codes, 0 to 2. Any code checked against them must use exactly these
	 * values.
	 */
	public final static int TOPLEFT = 0;
	public final static int TOPCENTER = 1;
	public final static int TOPRIGHT = 2;

	static int rot, cnt, tempx, tempy, i,
			ll, temptarnum,temppostion, ex;

	private Iclk iclk;

	boolean start_ok;

	byte tutorailchange, tutostate, Fire;
	byte[] tutorail;
	byte[] array, array1;
	static int c = 0;
	static int over1;

	private Ihamer ihamer;
	// 로딩
	Bitmap logo;
	Bitmap loading;
	Bitmap copyright, grade_info, grade, anykey, ok_game, note;

	public int lastClip;

	boolean FireTrue;
	int t_point;

	/**
	 * Sound indices run 1 through 17 with no gaps, and none of them is 0. They are static but not
	 * final, so assigning one anywhere changes it for every instance.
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

	PSound Psnd;
	boolean soundOn;
	boolean lightOK;
	byte helpCount,ready_col;
	boolean muhan_mode, rank_mode, muhanfrist;

	Bitmap[] imgTurnButton;
	Bitmap[] imgRailButton;
	Bitmap[] imgCButton;
	Bitmap[] imgNButton;
	Bitmap[] imgChalCButton;
	Bitmap[] imgChalNButton;
	Bitmap[] imgGameTiles;
	Bitmap[] imgMainMenuOFF;
	Bitmap[] imgMainMenuON;
	Bitmap[] imgPopupMenuOFF;
	Bitmap[] imgPopupMenuON;
	Bitmap[] imgPrologueBG;
	Bitmap[] imgNations;
	Bitmap[] game_text;
	Bitmap[] title_text;
	Bitmap[] imgStageSelBack;
	Bitmap[] imgStageSelRank;
	Bitmap[] imgBgSel;
	Bitmap[] imgBgSelRank;
	Bitmap[] imgScorebox;
	Bitmap[] imgSMSButton;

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
	Bitmap imgTitleBG;
	Bitmap imgTitleLogo;
	Bitmap imgHelpbox;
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
	Bitmap imgBgSelBg;
	Bitmap imgRanking_bg;
	Bitmap imgDrumbox;
	Bitmap imgDrumPrice;
	Bitmap imgItemShovel;
	Bitmap imgItemSuper;
	Bitmap imgAquaAD;
	
	int eventtime;

	String[] strGameInfo;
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
	String strGotoMainMenu;
	String strClearNew;
	String strPlaySendTrain;
	String strNotRegFriend;
	String strRetry;
	String strPrologue1;
	String strPrologue2;
	String strPrologue3;
	String strRankPopup;
	String strRankTypeSel;
	String strSelcetStage;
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
	String strTermsMapExtream;
	String strTermsMuhanNormal;
	String strTermsMuhanRandom;
	String strHelpText[];
	String strEnding[];
	int[] RANKTABLE;

	String 		strScene2Stage001, strScene2Stage011,
	strScene2Stage021, strScene2Stage031, strScene2Stage041;

	private int m_nProgressbar;
	int map_typesel;
	
	public int register;
	int mapAdjY, boxAdjY, tutoAdjY;
	int m_nHeight; //팝업의 높이
	int railbtn_spin;

	boolean railNot, warning_on, DataEnabled;
	int[] LASTSTAGE;
	int[] MAXSTAGE;

	private int regist;

	static int SX, SY;
	int imsistage;
	static Canvas gx;

	int nowStageType,MAP_TYPE_MAX;
	int nowRank, RANKMODETABLE[], NOWRANKMODETABLE[], RANKTOTAL[];	

	boolean sndRun;
	int sndTime, sndTime2;

	int MAX_FRESH_FOOD,STAGE_LIMIT_TIME;
	int TRAIN_COUNT, MY_TRAIN_COUNT;
	int MAP_2X_X,auto_trans_timer;
	boolean isStepFoward;
	byte game_textnum;
	int YesPosY, YesPosH;
	
	int drum_count ;
	long time_div;
	long tempRestTime;
	boolean bDateDraw;
	long[] restDate;
	long autoChargeRest;
	boolean autoChargeFlag;
	boolean unlimitChargeFlag;
	String strChargeRest;
	int aKey;
	
	Bitmap BackImg;

	protected Canvas canvas;
	protected int SCREEN_WIDTH;
	protected int SCREEN_HEIGHT;
	PowerManager pm;
	PowerManager.WakeLock wl;
	
	// 터치 관련 변수들
	public static int TouchState = -1;							// 터치의 상태 (push, pull, rept)
	/**
	 * Every touch buffer starts at -1, a value no on-screen pixel has, until a touch is stored.
	 * Being public static, they are shared by all instances.
	 */
	public static int TouchBuffX = -1;							// 터치값의 임시 버퍼 x 값
	public static int TouchBuffY = -1;							// 터치값의 임시 버퍼 y 값
	public static int TouchPushX = -1;							// 터치 상태가 push 일때의 x값
	public static int TouchPushY = -1;							// 터치 상태가 push 일때의 y값
	public static int TouchPullX = -1;							// 터치 상태가 pull 일때의 x값
	public static int TouchPullY = -1;							// 터치 상태가 pull 일때의 y값
	public static int TouchReptX = -1;							// 터치 상태가 rept 일때의 x값
	public static int TouchReptY = -1;							// 터치 상태가 rept 일때의 y값

	Vibrator vibe;
	/**
	 * The canvas ratios and touch ratios are kept as separate pairs, one for width and one for
	 * height.
	 */
	float CANVAS_RATIO_W,CANVAS_RATIO_H,TOUCH_RATIO_W,TOUCH_RATIO_H;
	
	BitmapFactory.Options bitmapOption;

	int r_screenW;
	int r_screenH;
	
	int RCX;
	int RCY;
	
	boolean rankGoMenu;

	private Random rnd;
	int[][] curmap;
	int[] ranking;
	int[] cnt1;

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
	int mini_run;
	int alpha_value;
	int introTime;
	boolean introUpflag;
	int stageSelectMode;
	int stagePage;
	int drumuse_page;
	int drumuse_cursor;
	int drumuse_choice;
	int[] drumuse_item;
	int[] drumuse_price;
	byte stage_col;
	byte new_col;

	int start_po_x; // 스테이지 선택 시작 위치
	int start_po_y;

	byte page ;
	boolean scenemode;

	public int gameregi;

	byte help_frame;
	byte exit_col;
	
	boolean gameStart;
	byte rankcheck;
	int rankPage;
	int rankCur;
	int PopUpState;
	int PopUpCursor;
	String[] rivalName;
	String[] rivalPhonenum;
	int[] tempRanking ;
	int[] tempRankScore1 ;
	int[] tempRankScore2 ;
	int[] tempRankScore3 ;
	int[] tempRankScore4 ;
	int[] tempRankScore5 ;
	int[] tempRankScore ;
	String[] tempRankPhonenum ;
	byte over_next, over_view, over_move, con1_col;
	boolean con_ok, cal2_col, stage_pop, isShowDrumUse;
	int time_move;
	int button_modesel;
	int buttonMode;

	boolean isMapTypePopup;
	int buyMapCursor;
	int muhan_type;

	int prolcolor,tutotime,prolmoveX;

	boolean readok;
}
