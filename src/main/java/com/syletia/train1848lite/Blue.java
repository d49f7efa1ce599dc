/*
 * Plain holder for an object's position, grid index, state and type code.
 */
package com.syletia.train1848lite;

class Blue
{
	int x,y,indx,indy,state;
	/*
	 * 0 : normal
	 * 1 : alert
	 * 2 : 좌/우 왕복
	 * 3 : 상/하 왕복
	 */
	int type;
}
