/*
 * Plain data for one wind sprite, with no behaviour of its own.
 */
package com.syletia.train1848lite;

class Teap
{
	/*
	 * x, y : 바람 좌표
	 * dir : 이동 방향 (1~4)
	 * frame : 애니메이션 프레임
	 * state : 1 이면 움직이는 중
	 * timer : 나타날 때까지 남은 시간
	 */
	int x,y;
	int dir,frame;
	int state,timer;
}
