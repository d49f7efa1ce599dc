/*
 * Plain holder for a hammer's center, grid index and ready or hit state.
 */
package com.syletia.train1848lite;

class Ihamer
{
	/*
	 * x,y : 망치 중심좌표
	 * indx, indy : 망치 인덱스
	 * state : 망치 상태.
	 * 0 : 준비.
	 * 1 : 맞는 중.
	 */
	int x,y,indx,indy,state;
}
