package com.syletia.train1848lite;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Every loop in this class declares its own i, which shadows this field.
     */
    static int i;

    public void LoadResStrings() {
        strRetry = getResStr(R.string.Retry);
        strGotoMainMenu = getResStr(R.string.GotoMainMenu);
        strRankTypeSel = getResStr(R.string.RankTypeSel);
        strClearNew = getResStr(R.string.ClearNew);
        strPlaySendTrain = getResStr(R.string.PlaySendTrain);

        strSelcetStage = getResStr(R.string.SelcetStage);
        strTermsStoryClear = getResStr(R.string.TermsStoryClear);
        strTermsMapNormal = getResStr(R.string.TermsMapNormal);
        strTermsMapHard = getResStr(R.string.TermsMapHard);
        strTermsMapExtream = getResStr(R.string.TermsMapExtream);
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

        int nGradeView = 0;
        // grade_view must hold an integer. parseInt is not guarded here, so a non-numeric value,
        // or the empty string getResStr returns on failure, throws out of LoadResStrings. Only the
        // value 1 sets isGradeView.
        nGradeView = Integer.parseInt(getResStr(R.string.grade_view));
        if (nGradeView == 1) {
            isGradeView = true;
        } else {
            isGradeView = false;
        }
    } // end LoadResStrings

    /**
     * On failure this logs the exception and returns an empty string, never null.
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
     * On failure this returns null rather than an empty array, so callers must check before
     * indexing or taking the length.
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
        // Each image is decoded only while its field is null, so repeated calls reuse what is
        // already loaded. digit4 and stone must already be allocated, with at least 10 and 9
        // slots. Otherwise the exception stops the remaining loads silently.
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

            // The "00" prefix fits only single-digit indices: i = 7 gives "digit4_007.png". A
            // count above 10 would produce "digit4_0010.png".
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

            // This asks the VM to reclaim bitmaps released by earlier unload calls before drawing
            // continues. It is only a request.
            System.gc();
        } catch (Exception e) {
        }
    }

    ///=========================================================
    /// 2. Null_Loading_Cal_Image
    ///=========================================================
    public void Null_Loading_Cal_Image() {
        // This also clears digit1 and digit2, which the minigame and main menu loaders share.
        // Either screen must reload them after this runs. ok_game is kept and reused by the next
        // loader that checks it for null.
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
    /// 3. Loading_Mingame_Image
    ///=========================================================
    public void Loading_Mingame_Image() {
        // Unlike the digit arrays and event_sup[0], these images are decoded on every call and
        // replace any earlier bitmaps. mg_drop needs 6 slots, mg_arrow 4 and event_sup 1.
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
    /// 4. Null_Loading_Mingame_Image
    ///=========================================================
    public void Null_Loading_Mingame_Image() {
        for (int i = 0; i < 10; i++) {
            digit1[i] = null;
        }
        for (int i = 0; i < 10; i++) {
            digit2[i] = null;
        }
        // irail must have at least 8 slots. Only indices 1 to 7 are cleared here.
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

            // The number of prologue backgrounds follows the array length set at allocation. Names
            // are not zero-padded: index 12 loads "prol_bg_12.png".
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
        // title_text must be allocated before this runs. A null array throws here, because this
        // method has no catch.
        for (int i = 0; i < title_text.length; i++) {
            title_text[i] = null;
        }

        System.gc();
    }

    ///=========================================================
    /// 15. Loading_Title_Image
    ///=========================================================
    public void Loading_Title_Image() {
        // No images are loaded here yet. The method only requests a collection.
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

            // The arrows and arrow_red are decoded on every call. clr_back, the digits and the
            // menu images are decoded only when missing.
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

            // Menu image names follow the array index without padding, for example
            // "mainmenu_3.png".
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
        // clr_back, arrow_red and the arrows stay loaded after this unload.
        for (int i = 0; i < imgMainMenuOFF.length; i++) {
            imgMainMenuOFF[i] = null;
        }
        System.gc();
    }


    ///=========================================================
    /// getBitmap
    ///=========================================================
    public Bitmap getBitmap(String fileName) {
        // Turns a file name into a drawable resource name and decodes it. Every dot becomes an
        // underscore after lowercasing, so "Digit4_007.PNG" is looked up as drawable
        // "digit4_007_png". Any failure, including a name with no matching resource, makes the
        // result null, so callers may get null for a missing image.
        Bitmap image = null;

        try {
            fileName = fileName.toLowerCase();
            if (fileName.lastIndexOf(".") != -1) {
                fileName = fileName.replace('.', '_');
            }
            Resources resources = context.getResources();
            int resourceID = resources.getIdentifier(fileName, "drawable", context.getPackageName());
            // Sample size 1 and no density scaling keep the bitmap at the file's own pixel size on
            // every screen density. The same options object is reused by every call, so
            // bitmapOption must be created before the first load. If it is not, each call falls
            // into the catch and returns null.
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


    ///*******************************************************////
    // Image variables
    ///*******************************************************////
    protected Context context;
    /**
     * This is shared by every getBitmap call. Changing its fields affects all later decodes.
     */
    BitmapFactory.Options bitmapOption;

    Bitmap clr_back,
            copyright,
            logo,
            x,
            ea,
            menu_arrow_left,
            menu_arrow_right,
            arrow_red,
            scoret,
            totc,
            imgperfect,
            timec,
            ok_game,
            eq,
            perc,
            mg_rail,
            mirail,
            mg_train_x,
            mg_final,
            mg_title,
            anykey,
            imgItemShovel,
            imgItemSuper;

    /**
     * These arrays are indexed directly by the loaders, so they must be allocated first. digit1,
     * digit2 and digit4 need 10 slots each and stone needs 9.
     */
    Bitmap irail[], stone[], mg_drop[], mg_arrow[],
            digit4[], digit1[], digit2[], event_sup[];

    //타이틀 화면.
    Bitmap title_text[];
    Bitmap[] imgPrologueBG;
    Bitmap[] imgMainMenuOFF;

    boolean isGradeView;
    String strRetry;
    String strGotoMainMenu;
    String strRankTypeSel;
    String strClearNew;
    String strPlaySendTrain;

    String strSelcetStage;
    String strTermsStoryClear;
    String strTermsMapNormal;
    String strTermsMapHard;
    String strTermsMapExtream;

    String strTermsMuhanNormal;
    String strTermsMuhanRandom;

    String strPrologue1;
    String strPrologue2;
    String strPrologue3;

    String[] strCharNames;
    String[] strCharFeatures;
    String[] strEnding;

    String[] strScene3Stage001;
    String[] strScene3Stage011;
    String[] strScene3Stage021;
    String[] strScene3Stage031;
    String[] strScene3Stage041;

    String strScene2Stage001;
    String strScene2Stage011;
    String strScene2Stage021;
    String strScene2Stage031;
    String strScene2Stage041;
    String strEndingWitch;

    String[] strInGameHelpStage;
    String[] strInGameQueenStage011;
    String[] strInGameQueenStage017;
    String[] strInGameQueenStage021;
    String[] strInGameQueenStage027;
    String[] strInGameQueenStage031;
    String[] strInGameQueenStage041;

    String[] strInGameQueenRank;

    String[] strMIStage011;
    String[] strMIStage021;
    String[] strMIStage031;
    String[] strMIStage041;

    String[] strHelpText;
    String[] strGameInfo;

    String strRankInfo;
    String strRankPopup;
    String strRegList;
    String strNotRegFriend;
    String strPayCompleted;
    String strGotoPayInfo;
}
