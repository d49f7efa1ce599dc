/*
 * Plain holder for a position, grid index and one of four touch states.
 */
package com.syletia.train1848lite;

class Iclk
{
	int x,y,indx,indy,state;
	/*
	 * 0 : 아무 상태 아님
	 * 1 : 보기만
	 * 2 : 보고, 터치
	 * 3 : 터치됨
	 */
}
