/*
 * Plain per-train data: position, grid cell, heading, movement step and speed, stop timing, and
 * fixed ten-slot cargo arrays.
 */
package com.syletia.train1848lite;

class Train
{
	/*
	 * x, y : 열차 좌표
	 * indx, indy : 맵 위치 index
	 * dir, old_dir : 진행 방향 (0 상, 2 하, 4 좌, 6 우)
	 * step, speed : 칸 안의 이동 단계와 속도
	 * kind, kk : 실은 기름의 종류와 기름 번호 (capacity 최대 10)
	 */
	int x,y;
	int indx,indy;
	int dir,old_dir;
	int step,speed;
	int stop,stop_timer;
	int capacity,type,ham;
	int kind_count;
	int[] kind = new int[10];
	int[] kk = new int[10];
}
