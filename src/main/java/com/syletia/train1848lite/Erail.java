/*
 * Plain holder for a rail piece's center, grid index, state, counter and direction.
 */
package com.syletia.train1848lite;

class Erail
{
	/*
	 * x, y : 레일 중심좌표.
	 * indx, indy : 레일 위치 index
	 * count : 카운터
	 * type : 이동 방향
	 */
	int x,y;
	int indx,indy;
	int state;
	int count;
	int type;	
}
