package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback,
Runnable {

	static int clock;
	static int i;
	static int over1;
	static int timer_bust;
	static int j = 0;
	static int k = 0;
	static int l = 0;
	static int state = 0;
	static int score = 0;
	static int nowtime = 0;
	static int stage = 0;
	static int sound = 0;
	static int foodcount = 0;
	static int alarm1 = 1;

	static int horse = 16;


	Bitmap imgCButton[];
	Bitmap imgNButton[];

	private Rail[] rail;
	private Blue[] food;
	private Item[] item;
	private Train[] train;
	private Rail[] auto_rail;
	private Erail[] erail;



	static int sclear = 5;
	static int arrive1 = 8;
	static int getst1 = 10;
	static int change1 = 11;
	private Random rnd;


	int TRAIN_COUNT;
	int MY_TRAIN_COUNT;
	int rail_count;
	int auto_rail_count;
	int item_count;
	int sndTime;
	boolean sndRun;
	byte game_textnum;
	int auto_trans_timer;

	int copydir;
	int enddir;
	int[][] curmap;
	int my_train_boost_count;
	int erail_rail_count;





	int MAX_FRESH_FOOD;


	int nowStageType;
	int[] LASTSTAGE;
	int nowRank;
	int[] RANKTABLE;
	int[] RANKMODETABLE;
	int[] NOWRANKMODETABLE;
	boolean railNot;
	boolean muhan_mode;
	boolean rank_mode;
	int RCX, RCY;
	Bitmap note;

	Paint ptnText;

	String[] rivalName;

	String[] rivalPhonenum;

	byte con1_col;
	int time_move;
	int[] ranking;
	
	private Ihamer ihamer;
	
	/**
	 * Runs once per train per tile arrival and may change its direction, cargo, tiles and game
	 * state. It reuses the shared static counters i, k and l, so no caller loop may rely on them
	 * across this call.
	 */
	public void Dirtrain(int n) {
		// all player trains share the cargo of train 0
		int capacity_num;
		capacity_num = n;
		if (n < MY_TRAIN_COUNT) {
			capacity_num = 0;
		}

		// Leaves i at the rail on the train's tile, or at rail_count if none matches. Cases 7 to
		// 10 and 12 read rail[i] afterwards.
		for (i = 0; i < rail_count; i++) {
			if (rail[i].indx == train[n].indx
					&& rail[i].indy == train[n].indy) {
				break;
			}
		}

		// Saved before any case can change dir, so old_dir always holds the heading on entry.
		train[n].old_dir = train[n].dir;

		switch (curmap[train[n].indy][train[n].indx]) {

		case 1:

		case 2:

		case 17:

			train[n].dir = train[n].dir;

			break;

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

		case 11:

			for (i=0; i < auto_rail_count; i++) {
				if (auto_rail[i].indx == train[n].indx
						&& auto_rail[i].indy == train[n].indy) {

					// Kind 1 reverses trains heading 0 or 2 and lets 4 or 6 pass. Any other kind
					// does the opposite.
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
			// i may equal rail_count here, so the match is checked again before reading rail[i].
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

		case 13:

		case 14:

			// Cargo goes to train capacity_num, so a player train fills train 0's hold.
			if (train[capacity_num].kind_count < train[capacity_num].capacity) {
				// food[10].state is the loop bound here, not a pickup flag.
				for (k = 0; k < food[10].state; k++) {
					if (food[k].indx == train[n].indx
							&& food[k].indy == train[n].indy
							&& food[k].state == 1) {

						food[k].state = 0;

						train[capacity_num].kind[train[capacity_num].kind_count] = 6;
						train[capacity_num].kk[train[capacity_num].kind_count] = k;

						// Turns the tile into plain track on the train's axis (dir 0/2 gives 2,
						// 4/6 gives 1), so the food is not picked up again.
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

		case 20:

			// This barrier only acts on trains heading 4 or 6. Case 21 handles the 0/2 axis.
			if (train[n].dir == 4 || train[n].dir == 6) {


				for (i = 0; i < erail_rail_count; i++) {
					if (erail[i].indx == train[n].indx
							&& erail[i].indy == train[n].indy) {
						if (erail[i].state == 1) {

							// State 1: train 0 spends one ham to clear it. Any other train, or
							// train 0 with no ham, bounces back.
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

							// State 2 is cleared by player trains only. Others pass without
							// changing it.
							if (n < MY_TRAIN_COUNT) {
								erail[i].state = 0;
							}
						} else if (erail[i].state == 3) {


							// State 3 always turns the train back.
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

		case 22:

			train[n].dir = enddir;

			if (muhan_mode == false) {

				if (n == 0 || n == MY_TRAIN_COUNT - 1) {
					// The break below leaves only this for loop, so kind_count is not reset when
					// the stage is cleared.
					for (i = 0; i < train[0].kind_count; i++) {
						foodcount += train[0].kind_count; 

						
						
						if (foodcount == MAX_FRESH_FOOD) {
							if (train[0].kind_count != 0) {
								
									if(sound==0) PlaySound(sclear, false); 
								}
							
							if (muhan_mode == false
									&& stage == LASTSTAGE[nowStageType]) {
								score += clock * 10 + foodcount * 10;
							}

							// Rank comes from the clock: above 67 gives 5, above 54 gives 4, above
							// 40 gives 3, above 27 gives 2, otherwise 1. For example, clock 50
							// gives rank 3.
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

							// RANKTABLE keeps the best rank per stage and never lowers it.
							if (nowRank > RANKTABLE[stage]) {
								RANKTABLE[stage] = nowRank;
							}

							state = 27;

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
		case 26:

			train[n].dir = copydir;

			break;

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

						// Unlike case 13/14, this stops the player trains even in rank mode.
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

		case 67:

		case 68:

			if (n < MY_TRAIN_COUNT) {
				for (k = 0; k < item_count; k++) {
					if (item[k].indx == train[n].indx
							&& item[k].indy == train[n].indy
							&& item[k].state == 1) {
						item[k].state = 0;

						// Only type 0 has an effect. The pickup sound still plays for any type.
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
			
		case 83:
			if ((train[n].dir == 4 || train[n].dir == 6) && n < MY_TRAIN_COUNT) {
				if(ihamer.state == 1){
					if(sound==0) PlaySound(getst1, false); 
					ihamer.state = 0;
					// The hammer is always credited to train 0, whichever player train collected
					// it.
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

		// In rank mode a round ends as soon as train 0 holds MAX_FRESH_FOOD items. This is checked
		// after every move, not only at case 22.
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
				// Adds 20 points per rank, so rank 3 adds 60. The whole table is copied when this
				// total beats the stored best.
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
					state = 108;
				} else {
					state = 5;
				}
			}
		}

	}

	/**
	 * Call once per frame. Every 40 calls it flips each type-11 auto rail between kind 1 and 2.
	 */
	public void TransAutorail() {

		auto_trans_timer--;
		if (auto_trans_timer <= 0) {
			for (int change = 0; change < auto_rail_count; change++) {

				boolean isChange = true;
				// A rail with any train on it keeps its kind, so a train is never switched
				// mid-tile.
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
					
						// Plays once per rail that flips.
						if(sound==0) PlaySound(change1, false); 
					
					break;

				}
			}

			auto_trans_timer = 40;
		}

	}

	/**
	 * Only modes 0 and 1 draw anything. The outline is drawn at doubled coordinates; x=10, w=20
	 * gives left 22 and right 56.
	 */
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
	 * Focus 0 highlights the left button and 1 the right. Any other value leaves both
	 * unhighlighted.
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
	 * Both bounds are exclusive: center 10 with range 3 is true only for 8 through 12.
	 */
	private boolean HitCheck(int center, int value, int range) {
		return (((center - range) < value) && (value < (center + range)));
	}

	/**
	 * The upper bound is exclusive, so low=3, high=7 yields 3 to 6. ArithmeticException is thrown
	 * when the divisor is zero (high 0 in the first branch, or low equal to high).
	 */
	int Rand1(int low, int high) {
		int rand1;
		int im1;
		int im2;

		im1 = 0;
		im2 = 0;
		if (low == 0) {
			// The remainder is smaller than high in magnitude, so abs keeps it within 0 to high-1.
			im1 = Math.abs(rnd.nextInt() % high);
			// The short cast wraps results above 32767.
			rand1 = (short) im1;
		} else if (high == 0) {
			im1 = Math.abs(rnd.nextInt() % low);
			// With high 0 the result lies between -(|low|-1) and 0.
			rand1 = -im1;
		} else if (high < 0) {
			im1 = Math.abs(rnd.nextInt() % (low - high));
			im2 = im1;
			// For negative high the result counts down from high. For example, low=-2, high=-8
			// gives -8 down to -13.
			rand1 = -im2 + high;
		} else {
			im1 = Math.abs(rnd.nextInt() % (high - low));
			im2 = im1;
			rand1 = im2 + low;
		}
		return rand1;
	}

	/**
	 * Slot 5 holds the current score. Only at stage 50 are the six slots sorted in descending
	 * order, so the lowest ends up in slot 5.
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
	 * A null name or number is stored as an empty string, so later reads never meet null.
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
}
