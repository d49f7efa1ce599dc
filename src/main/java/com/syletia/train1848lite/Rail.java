/*
 * Plain data for one rail tile on the map, with no behaviour of its own.
 */
package com.syletia.train1848lite;

class Rail
{
	/*
	 * x, y : 레일 좌표
	 * indx, indy : 레일 위치 index
	 * type : 맵 코드 (7~12)
	 * kind : 현재 레일 모양
	 */
	int x,y;
	int indx,indy;
	int state;
	int type;
	int kind;
}
