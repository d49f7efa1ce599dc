package com.syletia.train1848lite;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stage state is held in these fields; Copymap rebuilds it from a map file each time a stage is
 * loaded.
 */
class MiniTrainCard extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	/**
	 * Copymap uses i and j as its scan counters, so they are shared by every instance and keep the
	 * last cell's indices after a scan.
	 */
	static int i;
	static int j = 0;
	static int k = 0;
	static int stage = 0;

	int copydir, enddir;
	private Train[] train;
	int my_train_boost_count;
	int nowStageType;
	boolean muhan_mode;
	int MAX_FRESH_FOOD;
	int STAGE_LIMIT_TIME;
	int TRAIN_COUNT;
	int MY_TRAIN_COUNT;
	boolean isStepFoward;
	private Erail[] erail;
	int[][] curmap;
	private Ihamer ihamer;

	// Loads the stage map and turns its marker tiles into trains, goals and plain rail
	void Copymap() {
		if (nowStageType == 0) {
			// Single stages from 72 up all reuse single_72.dat, and match stages from 36 up reuse
			// match_36.dat.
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
		// The player's train takes slots 0 to capacity, so other trains start at this index. For
		// example, capacity 2 gives 3 slots, 0..2, and the first other train goes in slot 3.
		MY_TRAIN_COUNT = train[0].capacity + 1;

		isStepFoward = true;

		my_train_boost_count = 0;
		STAGE_LIMIT_TIME = 135;
		for (i = 0; i < erail.length; i++) {
			erail[i].state = -1;
		}
		ihamer.state = -1;

		// The scan is row by row over an 11 x 16 grid, so curmap must be at least that size. Slot
		// numbers for the other trains follow this order.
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

					// Raising TRAIN_COUNT here keeps the player's slots reserved even if no other
					// train has been placed yet.
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					// This loop declares its own k, so the static k is not changed.
					for (int k = 1; k < MY_TRAIN_COUNT; k++) {
						train[k].dir = train[0].dir;
						train[k].old_dir = train[0].dir;
						// This method never sets train[0].speed, so the following cars take
						// whatever speed it already had.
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
					// This raise is needed when a train tile comes before the start tile in scan
					// order. Without it, the train would take a slot the player's cars fill later.
					if (TRAIN_COUNT < MY_TRAIN_COUNT)
						TRAIN_COUNT = MY_TRAIN_COUNT;
					train[TRAIN_COUNT].dir = 4;
					train[TRAIN_COUNT].type = 3;
					train[TRAIN_COUNT].speed = 4;
					train[TRAIN_COUNT].capacity = 0;
					train[TRAIN_COUNT].stop = 0;
					train[TRAIN_COUNT].kind_count = 0;
					TRAIN_COUNT++;

					// A train facing 4 or 6 leaves tile 42, and one facing 0 or 2 leaves tile 44.
					// A cell is visited only once, so the rewritten 42 or 44 is not read again as
					// a new type 4 train.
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
				// A 42 or 44 already on the map is itself a train marker, and it keeps its tile
				// value.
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
					// In muhan mode, 88/89 minus 75 gives 13/14, which count as food in the cases
					// above. Otherwise they drop to 1/2.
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
					// In muhan mode, 90/91 minus 25 gives 65/66, food tiles counted the same way.
					// Otherwise they drop to 1/2.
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
					// In muhan mode, 94/95 become 67/68 and are not counted as food. Otherwise
					// they drop to 1/2.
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

}
