package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private Rail[] rail;
	private Rail[] auto_rail;
	private Train[] train;
	private Iclk iclk;
	private Ihamer ihamer;
	private Blue[] food;
	private Erail[] erail;
	private Item[] item;
	private Teap[] teap;
	int erail_rail_count;
	int teap_count;
	int item_count;
	int auto_rail_count;
	
	int curmap[][];
	
	int auto_trans_timer;
	int start_po_x, start_po_y, t_point;
	byte tutostate;
	int rail_count;
	int cnt1[];
	int event, eventtime, mapAdjY, RCX;
	static int SX, SY, clock, swFrame4;
	static Canvas gx;
	static int i = 0, j = 0, k = 0, state = 0, stage = 0;
	boolean muhan_mode, rank_mode;
	Bitmap x, imgOilbar, imgGameBG;
	Bitmap[] irail, imgSmog;
	Bitmap end, start;

	public void Loadmap() {
		try {
			System.gc();
			if (rank_mode) {
				// Integer division picks one background per block of stages: rank mode changes
				// tile every 6 stages, otherwise every 12 (stage 13 gives game_tile_1). Stage 0
				// also gives 0, since Java division truncates toward zero.
				imgGameBG = getBitmap("game_tile_" + (stage - 1) / 6 + ".png");
			} else {
				imgGameBG = getBitmap("game_tile_" + (stage - 1) / 12 + ".png");
			}
			
		} catch (Exception e) {
			System.out.println("tile1 Exception,,,,," + e);
		}
		// If loading failed, imgGameBG still holds the previous bitmap and that is what gets
		// drawn.
		Draw2XImage(gx, imgGameBG, 0, 0, 0); 
		// map
		int k = 0; // next free rail slot
		int l = 0; // next free food slot
		// Only the counts are reset; old entries past each count stay in the arrays and are
		// ignored because every reader stops at the count.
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
					// Cells are 18 px; column 0 sits at SX-144, so the 16 columns span 288 px
					// centred on SX. Row 0 sits at SY-86, shifted by mapAdjY.
					Draw2XImage(gx, irail[curmap[i][j]], SX - 144 + j * 18, SY - 86
							+ i * 18 + mapAdjY, 0);
					break;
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
					// Any auto rail on the map restarts the transition timer at 40.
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
				case 13:
				case 14:
					// Food is placed only in tutorial states 1, 2 and 5 or in any real stage; the
					// track under it is drawn either way.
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
				case 65:
				case 66:
					if (tutostate == 1) {
						// In tutorial state 1 the cell is permanently turned into plain track, so
						// the check below sees 1 and draws irail[1].
						curmap[i][j] = 1;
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
					if (curmap[i][j] == 66)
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
				case 70:
					teap[teap_count].x = SX - 144 + j * 18 ;
					teap[teap_count].y = SY - 86 + i * 18 + mapAdjY ;
					teap[teap_count].dir = Rand1(1, 4);
					teap[teap_count].frame = 0;
					teap[teap_count].state = 0;
					// The timers are staggered by 210 ticks per entry: 210 for the first, 420 for
					// the second, and so on.
					teap[teap_count].timer = teap_count * (5 * 42) + (5 * 42);
					teap_count++;
					break;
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
					// The cell is rewritten to the plain type-1 code, so a later load of this map
					// creates a state-1 erail here with no count.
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
					// Same scheme for type 2: 77 gives 10, 82 gives 60, and the cell becomes 21.
					curmap[i][j] = 21;
					break;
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
			// These are written after every row, so they hold the totals once the last row is
			// done. food[10].state carries the food count.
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
						// In muhan_mode no station sprite is drawn; plain track is drawn instead,
						// chosen by train direction (4 or 6 uses irail[1]).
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
					// The start point is offset from the cell origin: 48 px right and 9 px up.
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

	public void Loadrail(Canvas g) {
		// This loop uses the static k, so other code reading k sees it advance.
		for (k = 0; k < rail_count; ) {
			// type picks the default sprite and kind overrides it.
			switch (rail[k].type) {
			case 7:
				if (rail[k].kind == 1)
					Draw2XImage(g, irail[1], rail[k].x, rail[k].y, 0);
				else if (rail[k].kind == 3)
					Draw2XImage(g, irail[3], rail[k].x, rail[k].y, 0);
				else
					Draw2XImage(g, irail[6], rail[k].x, rail[k].y, 0);
				// The stage lists for types 7, 8, 9 and 10 do not overlap, so in any stage smog
				// shows on one rail type only. Type 12 never smokes.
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
		// Auto rails are updated before they are drawn, so this frame shows their current kind.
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

}
