package com.syletia.train1848lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	int PopUpState;
	
	int RCX;
	int RCY;
	

	public static int TouchPushX;
	public static int TouchPushY;
	
	Bitmap[] imgSMSButton;
	Bitmap imgSMSBox;
	
	static int swFrame2;
	
	protected Context context;
	Canvas g;
	
	
	// Draws the SMS consent pop-up for the current PopUpState.
	void DrawSMSAgreement(int center_x, int center_y) {
		DrawImage(g, imgSMSBox, center_x, center_y - 110, 1);

		SetColor(0xffffff);
		DrawStrHT(center_x, center_y - 92, "SMS 수신동의");
		if (PopUpState == 0) {
			SetColor(0xffffff);
			// Text rows step 24 pixels down from center_y-55; the fourth row lands at center_y+17.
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
			// The "connecting" line turns grey on frames where swFrame2 is 1.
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
		if (PopUpState == 0 || PopUpState == 1) {
			// Hit boxes are 112x48, starting 56 left of RCX-100 and RCX+100 at RCY+60, matching
			// the buttons DrawSMSAgreement draws at center_x∓100, center_y+60; move both together.
			if (isTouchedPosition(TouchPushX, TouchPushY, RCX - 100 - 56, RCY + 60, 112, 48)) {
				new SMSNetWork(context, this, 1).start();
			} else if (isTouchedPosition(TouchPushX, TouchPushY, RCX + 100 - 56, RCY + 60, 112, 48)) {
				// -1 matches no branch in DrawSMSAgreement, so only the box and title are drawn.
				PopUpState = -1;
			}
		} else if (PopUpState == 100) {
			// still connecting: ignore the touch
		} else {
			// Result screens (10, 11, -100) close on a touch anywhere.
			PopUpState = -1;
		}
	}

	
}
