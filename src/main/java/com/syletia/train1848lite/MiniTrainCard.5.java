package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Game view that keeps its screen state in static and instance fields; each draw_ method renders
 * one screen and some of them also change state.
 */
class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    static Canvas gx;
    static int ll;
    static int stage = 0;
    static int nowtime = 0;
    static int SX;
    static int SY;
    static int swWidth;/*폰좌우*/
    static int swHeight;/*폰상하*/
    static int i;
    static int clock;/*시계*/
    static int state = 0; /*상태*/
    static int j = 0;
    static int once = 0; /*카운트 세기용*/
    static int text_page = 0; /*대사*/
    static int items = 0;
    static int t = 0;
    static int charsx = 0;
    static int foodcount = 0;
    static int GameSpeed = 50;
    static int timer_bust;
    int box_item;
    int eventtime;
    int event;/*이벤트*/
    int item_time;
    static int item_Copy = 0;
    int m_nHeight;
    static int monce = 1;
    static int fag = 1;
    static int tuf = 0;
    static int selectMenu = 0;    /*메뉴 선택*/
    Bitmap imgAquaAD;
    Bitmap[] imgMainMenuOFF, imgMainMenuON;
    int nowStageType;
    Bitmap clr_back;
    Bitmap[] digit1;
    Bitmap[] digit3;
    static int game_mode = 0;    /*게임모드*/
    Bitmap[] tail;
    public int[][] faceScene3Stage001;
    public int[][] faceScene3Stage011;
    public int[][] faceScene3Stage021;
    public int[][] faceScene3Stage031;
    public int[][] faceScene3Stage041;
    Bitmap levelt;
    Bitmap imgTitleBG;    /*타이틀화면이미지*/
    int[] LASTSTAGE;
    int[] RANKTABLE;
    Bitmap[] bomb;    /*폭탄 이미지*/
    boolean muhan_mode, railNot, rank_mode;
    Bitmap[] imgPrologueBG, imgStageSelRank, imgStageSelBack;
    Bitmap imgStageSelTop, imgBgSel[];
    Bitmap imgStageSelBg;
    Bitmap imgSkip;
    Bitmap imgBgSelBg;    /*스테이지선택배경*/
    Bitmap imgBgSelRank[];/* 스테이지선택 랭크*/
    Bitmap menu_arrow_left;
    Bitmap menu_arrow_right;
    int stagePage;    /*스테이지선택 페이지*/
    Bitmap imgStageBombText;
    Bitmap imgHelpbox;    /*인게임 도움말 이미지*/
    String[] strInGameHelpStage;
    String strClearNew;
    String strPrologue1, strPrologue2, strPrologue3;    /*프롤로그*/
    byte new_col;
    boolean scenemode;
    boolean readok;
    String strScene2Stage001, strScene2Stage011, strScene2Stage021;
    String strScene2Stage031, strScene2Stage041;
    String[] strScene3Stage001, strScene3Stage011, strScene3Stage021;
    String[] strScene3Stage031, strScene3Stage041;
    Bitmap grade_info;
    String strPlaySendTrain;    /*열차 출발*/
    String strGotoMainMenu;    /*메인메뉴 돌아가기*/
    byte exit_col;
    byte over_next;
    byte over_view;
    byte over_move;
    int time_move;
    boolean isMapTypePopup;
    private Train[] train;
    int RCX;
    int RCY;

    public void draw_MENU(Canvas g) {    /*메뉴 그라기*/
        // Reset on every menu frame, so leaving the menu always starts from game mode 0.
        game_mode = 0;

        DrawImage(g, imgAquaAD, 15, 0, 0);
        // Loops over the ON images, so imgMainMenuOFF must have at least as many entries; items
        // sit 102 px apart.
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
            // A map type of 3 shows the hard terms and 4 the extreme terms; any other value falls
            // back to the normal terms.
            if (map_typesel == 3) {
                draw_Note(g);
                SetColor(0xe7436b);
                DrawAutoNewLineString(g, strTermsMapHard, RCX - 165, RCY - 96, 330, 280);
            } else if (map_typesel == 4) {
                draw_Note(g);
                SetColor(0xe7436b);
                DrawAutoNewLineString(g, strTermsMapExtream, RCX - 165, RCY - 96, 330, 280);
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

    int map_typesel;
    int stageSelectMode;
    boolean isShowDrumUse;
    boolean muhanfrist;
    int drumuse_page;
    int drumuse_cursor;
    byte stage_col;    /*스테이지확인창*/

    public void draw_STAGESELECT(Canvas g) {    /*스테이지 선택화면*/
        if (stageSelectMode == 0) {
            DrawImage(g, imgBgSelBg, 0, 0, 0);
            DrawImage(g, imgStageSelTop, RCX, 30, 1);
            // Two-card mode shows pages stagePage and stagePage + 1 side by side, so stagePage
            // must stay below the last index of imgBgSel and RANKTOTAL.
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
                    // The grid holds 12 stages per page, four columns by three rows; for example,
                    // page 1, row 2, column 3 gives 4 + 8 + 12 = 24.
                    int posStage = (i + 1) + (j * 4) + stagePage * 12;
                    // Stages past LASTSTAGE for the current type are drawn with the locked back
                    // and no rank.
                    if (posStage <= LASTSTAGE[nowStageType]) {
                        DrawImage(g, imgStageSelBack[1], RCX - 150 + i * 100, RCY - 150 + j * 100, 1);
                        DrawImage(g, imgStageSelRank[RANKTABLE[posStage]], RCX - 150 + i * 100 + 40, RCY - 150 + j * 100 + 40, 1);
                    } else {
                        DrawImage(g, imgStageSelBack[0], RCX - 150 + i * 100, RCY - 150 + j * 100, 1);
                    }
                    // Every third stage shows the bomb icon and text instead of its number.
                    if (posStage % 3 == 0) {
                        DrawImage(g, bomb[0], RCX - 150 + i * 100, RCY - 150 + j * 100 + 25, 1);
                        DrawImage(g, imgStageBombText, RCX - 150 + i * 100, RCY - 150 + j * 100 + 25 + 55, 1);
                    } else {
                        // The two-digit split handles stages 10 to 99 only, because the hundreds
                        // digit is dropped.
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

    boolean warning_on;
    int sndTime;
    int sndTime2;
    boolean sndRun;

    int[] RANKTOTAL;
    int drum_count;

    String strChargeRest;    /*충전 시간 */
    long autoChargeRest;    /*자동 충전*/
    boolean autoChargeFlag;
    boolean unlimitChargeFlag;
    Bitmap imgDrumbox;

    public void draw_DRUMUSE(Canvas g) {
        DrawImage(g, imgTitleBG, 0, 0, 0);

        if (rank_mode)
            DrawImage(g, imgMainMenuON[1], RCX + 150, 0, 1);
        else
            DrawImage(g, imgMainMenuON[0], RCX + 150, 0, 1);
        DrawImage(g, imgDrumbox, RCX + 150, 102, 1);
        SetColor(0xffffff);
        DrawString(g, strChargeRest, 801 - 279, 176, 1);    /*충전 남은 시간*/
        SetColor(0x000000);
        DrawString(g, "" + drum_count, 778 - 271, 202, 1);    /*드럼 개수*/

        // The recharge timer only runs while no drums are left: the first such frame sets a
        // deadline 10 min (600000 ms) ahead, and a later frame past it adds one drum.
        if (drum_count == 0) { //드럼이 없으면 10분 뒤 자동 충전
            if (autoChargeFlag == false) {
                autoChargeRest = System.currentTimeMillis() + (10 * 60 * 1000);
                autoChargeFlag = true;
                // Saved right away so the deadline is kept with the rest of the game data.
                SaveGameData();
            } else {
                if (autoChargeRest <= System.currentTimeMillis()) {
                    drum_count++;
                    autoChargeFlag = false;
                    SaveGameData();
                }
            }
        }

        // Page 0 draws only the drum box; pages 1 to 3 add the price, the pay prompt or the
        // completion note.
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

    String strPayCompleted, strGotoPayInfo;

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

    int prolmoveX;
    int prolcolor;/*밝기설정*/
    int tutotime;

    public void draw_PROLOGUE(Canvas g) {
        SetColor(0xdadada);
        Fill2XRect(g, 0, 0, swWidth, swHeight);
        DrawImage(g, imgPrologueBG[0], prolmoveX + 0, 0, 0);
        DrawImage(g, imgPrologueBG[1], prolmoveX + 800, 0, 0);
        DrawImage(g, imgPrologueBG[2], prolmoveX + 1600, 0, 0);
        SetColor(prolcolor);    /*밝기*/
        // Each panel is 800 px wide; the text shown follows how far the strip has scrolled.
        if (prolmoveX > -800) {
            if (prolcolor < 0x999999) {
                // This adds the same step to each RGB byte with no carry: from black, four steps
                // reach 0x888888 and the fifth is clamped to 0x999999.
                prolcolor += 0x222222;
                if (prolcolor > 0x999999) prolcolor = 0x999999;
            }
            // The colour drops back to black just before the next panel, so the next text fades in
            // again.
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
        // The strip scrolls 10 px a frame and stops at -1600, where the third panel fills the
        // screen after 160 frames.
        prolmoveX -= 10;
        if (prolmoveX < -1600) prolmoveX = -1600;
        // tutotime grows by 2 a frame, so the prologue ends after 226 frames and resets its scroll
        // and colour for the next showing.
        if (tutotime > 450) {
            tutotime = 0;
            prolmoveX = 0;
            prolcolor = 0x000000;
            i = ll = 0;
            MenuBGDraw(gx);
            state = 1;
        } else {
            tutotime += 2; /*화면에 머문시간*/
        }
        DrawImage(g, imgSkip, 760, 420, 0);
    }

    public void draw_READY(Canvas g) {
        // In rank mode the stage number is advanced before loading, so this loads the following
        // stage.
        if (rank_mode) stage++; //랭크모드면 다음스테이지로
        loading_mainData();    /*로딩 데이터*/
    }

    public void loading_mainData() {    /*메인 스테이지 데이터 로딩*/
        t = 0;
        railNot = false;
        item_Copy = items;

        // Map and trains are loaded first; the resets below then overwrite any per-run train
        // values.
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
        // Start value of the countdown in draw_COUNT, so digit3 needs an index 5.
        once = 5;
        nowtime = 0;
        // Stage 0 keeps its current clock instead of the stage limit.
        if (stage != 0) {
            clock = STAGE_LIMIT_TIME;
        }

        // The drum-use screen (state 50) comes before play unless charging is unlimited; otherwise
        // play goes to state 6.
        if (isShowDrumUse && !unlimitChargeFlag) {
            drumuse_page = 0;
            state = 50;
        } else {
            state = 6;
        }
    }

    public void draw_SCENE_Back() {
        text_page = 0;
        SetColor(0xdadada);
        Fill2XRect(gx, 0, 0, swWidth, swHeight);
    }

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

    int STAGE_LIMIT_TIME;
    int TRAIN_COUNT;

    public void draw_SCENE3(Canvas g) {
        // Only stages 1, 11, 21, 31 and 41 have a scene; other stages draw only the skip button.
        switch (stage) {
            case 1:
                SetColor(0x800000);

                // text_page indexes both the face table and the line array, so both must have the
                // same length for each stage.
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
        int charsx = 0;

        if (chr_num == 0)
            charsx = MiniTrainCard.charsx;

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

    public void draw_COUNT(Canvas g) {
        if (muhan_mode) {
            if (muhanfrist) {
                state = 7;
            } else {
                // The digit is drawn before it is decremented; when once reaches 0 the state moves
                // on, so digit3[0] is never shown here.
                DrawImage(g, digit3[once], RCX, RCY - 80, 1);
                // One count step every 5 ticks of nowtime.
                if (nowtime % 5 == 0)
                    once = once - 1;
                if (once < 1) {
                    text_page = 0;
                    // Records the tick at which play starts.
                    timer_bust = nowtime;
                    state = 8;
                }
            }
        } else {
            // The level label slides in 45 px a frame, from -270 to its rest position, over 10
            // frames.
            if (time_move < 450) {
                DrawImage(g, levelt, time_move - 270, RCY - 80, 0);

                time_move += 45;
            } else {
                DrawImage(g, levelt, RCX - 194, RCY - 80, 0);
                // Only the last two digits of the stage number are shown.
                DrawImage(g, digit3[(stage % 100) / 10], RCX - 194 + 202, RCY - 96, 0);
                DrawImage(g, digit3[stage % 10], RCX - 194 + 202 + 48, RCY - 96, 0);
            }
        }
    }

    public void draw_TEXT(Canvas g) {
        if (nowStageType == 0)
        {
            // In-game help exists only for stages 1 to 8 of stage type 0; strInGameHelpStage is
            // indexed by stage number, so it needs at least 9 entries.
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
                    // Stages with no help skip straight to state 8.
                    state = 8;
            }
        } else {
            state = 8;
        }
    }

    public void draw_PLAY(Canvas g) {
        Loadrail(g);
        Play(g);
    }

    String strTermsMapExtream, strTermsMapHard, strTermsMapNormal;
    String[] strHelpText;

    Bitmap imgDrumPrice;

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
        // Info lines are spaced 30 px apart.
        for (int i = 0; i < strGameInfo.length; i++) {
            DrawString(g, strGameInfo[i], RCX - 200, RCY + 50 + i * 30, 0);
        }
        SetColor(0x000000);
        DrawString(g, "v 1.0.1", RCX - 150, RCY + 100 + 150, 0);
        DrawImage(g, clr_back, 0, 430, 0);
    }
}
