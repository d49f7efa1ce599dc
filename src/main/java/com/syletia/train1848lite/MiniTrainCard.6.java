package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {
  static int clock = 0, over1, swFrame2, swFrame3, SX, SY;


  static Canvas gx;

 Bitmap x, eq, totc, timec, scoret, imgEndingBG, imgGameover_bg, imgGameover_text,
      imgRanking, imgExit, imgTryagain, loading, ok_game, note, imgRanking_bg;
 static int state = 0, score = 0, nowtime = 0, stage = 0, order = 0, sound = 0;

  static int foodcount = 0;

  String strRegList, strNotRegFriend, strRankPopup, strRankInfo;

 Bitmap[] imgChalNButton, imgChalCButton, imgPopupMenuON, imgPopupMenuOFF, imgBgSelRank,
      imgScorebox;
 Bitmap[] clear, digit4;
 int RCX, RCY;

  String[] tempRankPhonenum;

  String[] rivalName, rivalPhonenum;

  int[] tempRanking, tempRankScore1, tempRankScore2, tempRankScore3, tempRankScore4,
      tempRankScore5, tempRankScore;

  Paint ptnText;

  static int m_end = 7, change1 = 11;

  static int i, j = 0;

  static int loadstate = 0, loadstate2 = 0;
  private int m_nProgressbar;

  private Train train[];

  int nowStageType;

  int[] LASTSTAGE;

  int nowRank;

  int[] RANKTABLE, RANKTOTAL, RANKMODETABLE, NOWRANKMODETABLE;

 boolean rank_mode, muhan_mode;

  boolean cal2_col;

  int stageSelectMode, stagePage, tutotime, rankPage, rankCur, PopUpState, buttonMode;

  boolean con_ok;

  byte con1_col = 0;

  int time_move, boxAdjY = 0;

  boolean isShowDrumUse;

  public void draw_RANK(Canvas g) {
    DrawImage(g, imgRanking_bg, 0, 0, 0);

    if (rankPage == 0) {
      SetColor(0xFFFFFF);
      DrawAutoNewLineString(g, strRankInfo, 50, 95, 700, 330);

      SetColor(0x00FF);
      DrawStr(124, 300, strRegList);

      // Rival rows start one line below the header at y 300. An empty first name shows the
      // not-registered text instead.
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
        // swFrame3 values 0 to 2 animate the dots; any other value draws no text.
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
      // Every tempRank array needs at least ten entries. Rows 0 to 4 start at y 95, rows 5 to 9 at
      // y 300, and rows are 26 px apart.
      for (int i = 0; i < 5; i++) {
        SetColor(0xFFFFFF);
        DrawStrHT(75, i * 26 + (95), tempRanking[i] + "");

        // A phone number with no matching rival is shown as is once the last rival has been
        // checked. With no rivals, no name is drawn. rivalPhonenum must be at least as long as
        // rivalName.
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
      // The two boxes sit 72 px apart, and each value is drawn 64 px below the top of its box.
      DrawImage(g, imgScorebox[1], RCX + 250, 72, 1);
      DrawImage(g, imgScorebox[0], RCX + 250, 0, 1);
      SetColor(0xFFFFFF);
      DrawString(g, NOWRANKMODETABLE[0] + "", RCX + 280, 136, 0);
      DrawString(g, RANKMODETABLE[0] + "", RCX + 280, 64, 0);
      DrawImage(g, imgRanking, 100, 420, 1);
      DrawImage(g, imgExit, 700, 420, 1);
    }
   

  }

  public void draw_CON1(Canvas g) {
    // The text rises 5 px per frame from y 280. After 16 frames time_move reaches 80, and the
    // state changes on the next call.
    if (time_move < 80) {
      DrawImage(g, imgGameover_bg, RCX, 0, 1);
      DrawImage(g, imgGameover_text, RCX, 280 - time_move, 1);
      time_move += 5;
    } else {
      if (!muhan_mode) {
        state = 108;
      } else {
        loadstate2 = 4;
        state = 31;
      }
      con_ok = true;
    }
  }

  public void draw_CON1_POP(Canvas g) {
    if (!muhan_mode) {
      // over1 equal to 2 shows the ending background instead of the game-over art.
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

  public void draw_CAL_MUHAN(Canvas g) {

    Draw2XImage(g, note, SX, SY - 83 + boxAdjY, 1);

    // 현재의 스코어

    Draw2XImage(g, scoret, SX - 28, SY - 50 + boxAdjY, 0);

    // 총점수

    Draw2XImage(g, totc, SX - 65, SY - 77 + 49 + boxAdjY, 0);



    for (int i = 0; i < imgChalCButton.length; i++) {
      // The button matching con1_col is drawn with its selected image; buttons are 120 px apart.
      if (con1_col == i) {
        DrawImage(g, imgChalCButton[i], RCX - 180 + i * 120, RCY + 60, 0);
      } else {
        DrawImage(g, imgChalNButton[i], RCX - 180 + i * 120, RCY + 60, 0);
      }
    }

    // These flags are set on every frame this screen is drawn.
    cal2_col = true;

    over1 = 0;

  }


  

 

  public void draw_CAL1(Canvas g) {
    if (swFrame2 == 0) {
      DrawImage(g, clear[0], RCX, RCY - 105, 1);
    } else {
      DrawImage(g, clear[0], RCX, RCY - 105, 1);
    }

    DrawImage(g, imgBgSelRank[nowRank], RCX, RCY - 70, 1);



  }

  public void draw_CAL(Canvas g) {

    Draw2XImage(g, note, SX, SY - 83 + boxAdjY, 1);

    // 현재의 스코어

    Draw2XImage(g, scoret, SX - 28, SY - 50 + boxAdjY, 0);
    Draw2XImage(g, x, SX + 17, SY - 6 + boxAdjY, 0);
    Draw2XImage(g, eq, SX + 43, SY - 6 + boxAdjY, 0);

    // The last stage shows 3 × 10 = 30; other stages show 0 × 0 = 0.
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
        // foodcount must be at least 3 here, since foodcount - 3 indexes digit4. For example,
        // foodcount 5 shows 2 × 10 = 20.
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
      // The tens digit is drawn only from 10 up, and only two digits are kept, so clock 137 shows
      // as 37. The same digits appear again times 10, so 37 shows as 37 × 10 = 370.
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
        // Up to five digits are drawn, with leading zeros skipped. The last place is always drawn
        // as 0, so score 1234 reads 1230.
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

  public void draw_OPT(Canvas g) {
    for (int i = 0; i < imgPopupMenuON.length; i++) {
      // order selects which entry uses the ON image; entries are 102 px apart.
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

    // The outline is scaled by hand to match the Fill2XRect bar. cursor maps 0 to 100 onto 0 to
    // 150, so 40 gives 60 and a full bar fills the 151-wide frame.
    g.drawRect((SX - 72) * 2, (SY + 69) * 2, (SX - 72 + 151) * 2, ((SY + 69) + 5) * 2,
        ptnText);
    SetColor(0x6D6C55);

    Fill2XRect(g, SX - 71, SY + 70, cursor, 4);

    // Each call advances the loader one step. It goes to 20, then to 40 after releasing images,
    // then 60, then 80 after loading new ones, then 100 after a collection. The call after that
    // acts on loadstate and resets the bar to 0. Releasing always happens a step before loading.
    if (m_nProgressbar >= 100) {
      if (loadstate == 0)
      {
        if (rank_mode) {
          tutotime = 0;
          MenuBGDraw(gx);
          train[0].speed = 3;
          train[0].capacity = 6;
          train[0].type = 0;
          buttonMode = 0;

          nowStageType = 1;
          stage = 1;

          // This loop reuses the static i, so i is left equal to the table length afterwards.
          for (i = 0; i < NOWRANKMODETABLE.length; i++) {
            NOWRANKMODETABLE[i] = 0;

          }
          // Saving after the reset stores a zeroed current run.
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
          train[0].speed = 3;
          train[0].capacity = 3;
          train[0].type = 0;
          buttonMode = 0;

          nowStageType = 0;
          stage = LASTSTAGE[nowStageType];

          // Each rank i averages its twelve entries RANKTABLE[i*12+1] to RANKTABLE[i*12+12]; for
          // example, twelve scores of 60 give 720 / 12 = 60. RANKTOTAL[i] is rewritten on every
          // pass, so only the twelfth entry decides whether the total is 0. The loop uses the
          // static i and j, leaving them at their final values.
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

          // Pages step by two: a last stage of 30 gives page 2, 49 or more gives 4, and 24 or less
          // gives 0. This replaces the value computed just above.
          if (LASTSTAGE[nowStageType] > 48)
            stagePage = 4;
          else if (LASTSTAGE[nowStageType] > 24)
            stagePage = 2;
          else
            stagePage = 0;
          state = 38;
          SaveGameData();
        }
      } else if (loadstate == 2)
      {
        Copymap();

        Loadmap();
        Loadtrain();
        draw_SCENE_Back();
        state = 5;

      } else if (loadstate == 3)
      {
        draw_SCENE_Back();
        state = 5;

      } else if (loadstate == 4 || loadstate == 5 || loadstate == 9)
      {
        MenuBGDraw(gx);
        state = 2;
      } else if (loadstate == 11) {
        rankPage = 0;
        rankCur = 0;

        state = 15;
      }

      else if (loadstate == 6)
      {
        draw_SCENE_Back();
        state = 5;
      } else if (loadstate == 7)
      {
        isShowDrumUse = true;
        loading_mainData();
      } else if (loadstate == 10) {
        if (sound == 0) {
          PlaySound(0, true);
        }
        state = 26;
      }
      m_nProgressbar = 0;
    } else if (m_nProgressbar < 20)
      m_nProgressbar = 20;
    else if (m_nProgressbar < 40) {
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
        Null_Loading_Mingame_Image();
        Null_Loading_Cal_Image();
      } else if (loadstate == 9) {
        Null_Loading_Mingame_Image();
        Null_Loading_Cal_Image();
      }
      m_nProgressbar = 40;
    }

    else if (m_nProgressbar < 60)
      m_nProgressbar = 60;
    else if (m_nProgressbar < 80) {
      // loadstate 0 loads nothing at this step; its branch at 100 releases and loads by itself.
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
      // The collection runs after the loads, one step before the bar completes.
      System.gc();
      m_nProgressbar = 100;
    }
  }

  public void draw_Loading2(Canvas g) {
    Draw2XImage(g, loading, SX - 10, SY - 20, 0);
    // This is the same staged loader as draw_Loading, driven by loadstate2 instead.
    if (m_nProgressbar >= 100) {
      if (loadstate2 == 1) {
        if (sound == 0) {
          PlaySound(m_end, true);
        }
        nowtime = 0;
        state = 20;
      } else if (loadstate2 == 2) {
        if (muhan_mode) {
          state = 5;
        } else {
          draw_SCENE_Back();
          state = 5;
        }
      } else if (loadstate2 == 3) {
        key_CAL();
      } else if (loadstate2 == 4) {
        state = 42;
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
        Loading_Mingame_Image();
        Loading_Cal_Image();
      } else if (loadstate2 == 1) {
        try {
          // A failed load is ignored, leaving imgEndingBG as it was.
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


}
