/*
 * Plain holder for an item's position, grid index, state and kind.
 */
package com.syletia.train1848lite;

class Item
{
	int x,y,indx,indy,state;
	/*
	 * 0 : 증기기관차
	 * 1 : 오토바이
	 * 2 : 미끄럼틀
	 */
	int type;
}
