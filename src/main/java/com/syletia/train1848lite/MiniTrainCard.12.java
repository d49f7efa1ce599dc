package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface view that draws the drifting wind sprites and the trains, moving each train one step
 * along the tile grid per draw call.
 */
class MiniTrainCard extends SurfaceView
  implements SurfaceHolder.Callback, Runnable
{
  // Per-frame movement offsets, indexed by [speed][step]
  private final int[][] table;

  /**
   * Wind sprites. Each one either waits on its timer (state other than 1) or drifts and bounces
   * (state 1).
   */
  private Teap[] teap;
  Bitmap[] imgWind;
  int teap_count;
  static int swWidth;
  static int swHeight;
  static int sound = 0;
  static int swFrame2;
  static int swFrame3;
  static int swFrame4;
  /**
   * Shared static loop counter for draw_Wind. Any code reached from inside that loop that also
   * writes i changes the loop's iteration.
   */
  static int i;
  int MY_TRAIN_COUNT;
  private Train[] train;
  int rail_count;
  private Rail[] rail;
  int auto_rail_count;
  private Rail[] auto_rail;
  Bitmap imgIconPolice;
  Bitmap[] imgSheriff;
  Bitmap[] imgEnemyA;
  Bitmap[] imgEnemyB;
  Bitmap[] imgEnemyC;
  Bitmap[] imgEnemyD;
  Bitmap imgIconCoin;
  static int tri = 0;
  /**
   * Set to 2 when one of the player's trains reaches a blocked tile. Nothing in this class clears
   * it, so while it stays 2, every train drawn afterwards reverses too, enemy trains included.
   */
  static int train_turnBack = 0;
  static int l = 0;
  static int al = 0;
  static int wind = 12;
  Bitmap[] imgTrainA;
  Bitmap[] imgTrunkA;
  Bitmap[] imgTrunkC;
  Bitmap[] clu;
  boolean isStepFoward;
  int box_item;
  int[][] curmap;

  /**
   * Moves every active wind sprite 2 px on each axis per call and draws it, and counts down the
   * timers of inactive ones.
   */
  public void draw_Wind(Canvas g)
  {
    for (i = 0; i < this.teap_count; i++) {
      if (this.teap[i].state == 1) {
        // Move diagonally and bounce off the screen edges
        switch (this.teap[i].dir) {
        // Directions are 1 = right/down, 2 = left/down, 3 = left/up, 4 = right/up. Only one edge
        // is tested per frame, x first, so a sprite hitting a corner turns on x now and on y on a
        // later frame.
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
        // The sprite is drawn after the move, so the first frame shown is already 2 px away from
        // its stored start.
        Draw2XImage(g, this.imgWind[this.teap[i].frame], this.teap[i].x, this.teap[i].y, 0);

        // Frames cycle 0 to 7, so imgWind needs at least 8 bitmaps.
        this.teap[i].frame += 1;
        if (this.teap[i].frame > 7)
          this.teap[i].frame = 0;
      }
      else {
        // Inactive wind waits for its timer before appearing
        if (--this.teap[i].timer < 0) {
          // The sprite becomes active here but is first drawn on the next call. The sound plays
          // only when sound is 0.
          if (sound == 0) PlaySound(wind, false);
          this.teap[i].state = 1;
        }
      }
    }
  }

  /**
   * Draws train trainIdx for its facing and then, unless it is stopped, advances it one step
   * toward the next tile. dir 0 moves up (indy - 1), 2 down, 4 left and 6 right; any other value
   * is neither drawn nor moved.
   */
  public void Drawtrain(Canvas g, int trainIdx)
  {
    // tri marks an enemy reversal and must not carry over from the previously drawn train.
    tri = 0;
    int train_sel = trainIdx;
    // stop is cleared on every call where stop_timer is already 0. Setting stop without a timer
    // therefore holds the train for this call only.
    if (this.train[trainIdx].stop_timer > 0)
      this.train[trainIdx].stop_timer -= 1;
    else {
      this.train[trainIdx].stop = 0;
    }
    switch (this.train[train_sel].dir) {
    case 0:
      // Linear search for the rail and auto rail on the tile ahead. With no match, l ends at
      // rail_count and al at auto_rail_count.
      for (l = 0; (l < this.rail_count) && ((
        (this.rail[l].indx != this.train[train_sel].indx) || (this.rail[l].indy != this.train[train_sel].indy - 1))); l++);
      for (al = 0; (al < this.auto_rail_count) && ((
        (this.auto_rail[al].indx != this.train[train_sel].indx) || (this.auto_rail[al].indy != this.train[train_sel].indy - 1))); al++);
      // Each sprite sheet holds one block of frames per facing: offset 0 up, 8 right, 16 down, 24
      // left. When isStepFoward is false, the player train and its wagons use the opposite block,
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
        // The player train and wagons blink at alpha 100 while box_item is 2, on frames where
        // swFrame2 is 0. Alpha is set back to 255 after drawing.
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepFoward) {
          // Wagon train_sel reads kind slot train_sel - 1 of train 0. A type 2 train therefore
          // needs index 1 or higher, and train[0].kind needs at least train_sel entries. The
          // TrunkC look is used only when that slot is 6 and lies within kind_count.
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
        if (this.isStepFoward)
          Draw2XImage(g, this.imgTrainA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }

        if (this.isStepFoward)
          Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
        }SetAlpha(255);
      }

      // A stopped train is still drawn but neither moves nor checks for blocks. The map is read
      // one tile ahead, so that tile must exist in curmap. rail[l] or auto_rail[al] is read only
      // when that tile holds one of the listed codes, so such tiles need a matching entry.
      if (this.train[train_sel].stop != 1) {
        // Blocked rail ahead: own trains turn back, others reverse on their own
        if ((((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 7) && (this.rail[l].kind == 1)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 9) && (this.rail[l].kind == 5)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 10) && (this.rail[l].kind == 4)) || ((this.curmap[(this.train[train_sel].indy - 1)][this.train[train_sel].indx] == 11) && (this.auto_rail[al].kind == 1))) && (this.train[train_sel].step == 1))
        {
          // The block check fires only at step 1, the first step into a tile. Own trains set the
          // shared turn-back flag; other trains set tri, which lasts only for this call.
          if (train_sel < this.MY_TRAIN_COUNT)
            train_turnBack = 2;
          else
            tri = 1;
        }
        // At step 0 the train only turns to face the other way and does not move this frame; the
        // break also skips the rest of this case.
        if ((train_turnBack == 2) && (this.train[train_sel].step == 0)) {
          this.train[train_sel].dir = 2;
          break;
        }if ((train_turnBack == 2) && (this.train[train_sel].step != 0)) {
          this.train[train_sel].dir = 2;
          // Mid-tile reversal. The index moves to the tile being entered and the step is mirrored,
          // so the run back covers the same distance. Example: speed 4, step 1 gives step 4; the
          // next call wraps it to step 0 and moves the index back to the starting tile.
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
          // step runs from 0 to speed; moving past speed wraps it to 0 and advances the tile index
          // by one.
          this.train[train_sel].step++;
        } else {
          this.train[train_sel].step = 0;
          this.train[train_sel].indy--;
        }if (train_sel == 0) Log.d("TRAIN DIR0", "SPD = " + this.train[train_sel].speed + ", STEP = " + this.train[train_sel].step);
        // The pixel offset is looked up after the step update, so each row of table needs speed +
        // 1 entries.
        this.train[train_sel].y -= this.table[this.train[train_sel].speed][this.train[train_sel].step];
      }break;
    // Mirror of dir 0: the down sprite block, with the block check made one tile below using its
    // own code and kind pairs.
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
        if (this.isStepFoward) {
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
        if (this.isStepFoward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 16)], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[swFrame4], this.train[train_sel].x - 2, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepFoward)
          Draw2XImage(g, this.clu[(swFrame3 + 9)], this.train[train_sel].x - 2, this.train[train_sel].y - 15, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 0)], this.train[train_sel].x - 2, this.train[train_sel].y - 5, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
        // Each direction pairs map codes with rail kinds differently. For code 11 the check reads
        // auto_rail instead of rail.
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

        // Horizontal sprites are drawn at x and vertical ones at x - 2. The extra sprite's offsets
        // differ for each facing.
        Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 7) {
        Draw2XImage(g, this.imgEnemyD[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
      } else if (this.train[train_sel].type == 3) {
        Draw2XImage(g, this.imgSheriff[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);

        Draw2XImage(g, this.imgIconPolice, this.train[train_sel].x - 2, this.train[train_sel].y - 16, 1);
      } else if (this.train[train_sel].type == 2) {
        if ((this.box_item == 2) && (swFrame2 == 0)) SetAlpha(100);
        if (this.isStepFoward) {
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
        if (this.isStepFoward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepFoward)
          Draw2XImage(g, this.clu[(swFrame3 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame3 + 6)], this.train[train_sel].x - 3, this.train[train_sel].y - 11, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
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
        if (this.isStepFoward) {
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
        if (this.isStepFoward) {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 8)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }
        else {
          Draw2XImage(g, this.imgTrainA[(swFrame4 + 24)], this.train[train_sel].x, this.train[train_sel].y - 10, 1);
        }SetAlpha(255);
        if (this.isStepFoward)
          Draw2XImage(g, this.clu[(swFrame2 + 6)], this.train[train_sel].x - 5, this.train[train_sel].y - 11, 1);
        else {
          Draw2XImage(g, this.clu[(swFrame2 + 3)], this.train[train_sel].x + 3, this.train[train_sel].y - 11, 1);
        }
      }

      if (this.train[train_sel].stop != 1) {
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
}
