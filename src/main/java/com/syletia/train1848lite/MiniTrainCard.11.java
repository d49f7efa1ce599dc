package com.syletia.train1848lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class MiniTrainCard extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /* ===== 화면 / 진행 상태 ===== */
    static int SX;
    static int SY;
    static int clock;
    static int i;
    static int over1;
    static int swFrame2;
    static int timer_bust;
    static int j = 0;
    static int k = 0;
    static int GameSpeed = 50;
    static int state = 0;               // 17: 게임오버
    static int nowtime = 0;
    static int stage = 0;
    static int sound = 0;
    static int vib = 0;
    static int train_turnBack = 0;
    static int item_Copy = 0;
    static int foodcount = 0;
    static int fag = 1;

    // ── 효과음 번호 ──
    static int alarm1 = 1;
    static int run1 = 2;
    static int hurry1 = 4;
    static int cfail = 9;
    static int horse = 16;
    static int sndbomb = 17;

    /* ===== 멤버 변수 ===== */
    int box_item;
    int combo_check;
    int combo_cnt;
    int erail_rail_count;
    int event;
    int eventtime;
    Bitmap hamer1;
    Bitmap hamer2;
    int item_count;
    int item_time;
    int teap_count;
    byte tutostate;
    Bitmap x;
    private Train[] train;

    // ── 기관차/보유 정보 ──
    int my_train_boost_count;
    Bitmap[] bomb;
    Bitmap[] efe;
    Bitmap[] crashmark;
    boolean muhan_mode;
    int m_nHeight;
    int mapAdjY;
    Bitmap[] game_text;
    byte con1_col;

    // ── 시간/스테이지/사운드 상태 ──
    int time_move;
    int STAGE_LIMIT_TIME;
    int TRAIN_COUNT;
    int MY_TRAIN_COUNT;
    boolean isStepFoward;
    int sndTime;
    boolean sndRun;
    byte game_textnum;
    int RCX;
    private Blue[] food;
    private Item[] item;
    private Erail[] erail;
    private Teap[] teap;
    int[][] curmap;     // 현재 맵
    Bitmap[] irail;
    Bitmap[] digit1;
    Bitmap[] digit2;
    Bitmap[] stone;
    Bitmap[] exp;
    Bitmap[] irrail;
    Bitmap[] event_stop;
    Bitmap[] event_slow;
    Bitmap imgPause;
    Bitmap imgOilcur;
    private Iclk iclk;
    private Ihamer ihamer;


    public void Loadtrain(){//열차 맵에로딩
        int train_num =MY_TRAIN_COUNT;//아군 열차 출발 번호
		for(i=0;i<11;i++){
			for(j=0;j<16;j++){
				//로딩중인 위치에 아군열차가 있으면
				if(curmap[i][j]==26){//기관차
					if(stage!=0){//기존 스테이지에선
						// The grid is 11 rows by 16 columns of 18 px cells. For example, j=0 gives
						// x=SX-132 and j=15 gives x=SX+138.
						train[0].x=SX-144+j*18+12;
						train[0].y=SY-90+i*18+1+mapAdjY;
						train[0].indx=j;
						train[0].indy=i;
						train[0].step=0;//상태 대기
                        //꼬리칸
						for(int k=train[0].capacity;k>=0;k--){
							if(train[0].dir==0){//맵 방향이 상일때
								train[k].indx=j;
								train[k].indy=i-(train[0].capacity-k);
							}else if(train[0].dir==2){//맵 방향이 하일때
								train[k].indx=j;
								train[k].indy=i+(train[0].capacity-k);
							}else if(train[0].dir==4){//맵 방향이 좌일때
								train[k].indx=j-(train[0].capacity-k);
								train[k].indy=i;
							}else if(train[0].dir==6){//맵 방향이 우일때
								train[k].indx=j+(train[0].capacity-k);
								train[k].indy=i;
							}
							
							train[k].x=SX-144+train[k].indx*18+12;
							train[k].y=SY-90+train[k].indy*18+1+mapAdjY;
							train[k].step=0;//상태 대기
						}
					}else if((stage==0)&&(tutostate==3)||(tutostate==5)){
						train[0].x=SX-144+j*18+12;
						train[0].y=SY-90+i*18+1+mapAdjY;
						train[0].indx=j;
						train[0].indy=i;
						train[0].step=0;//상태 대기
					}
				}else	if(curmap[i][j]==22){
				}else if(curmap[i][j]==42){//안탁부
					train[train_num].x=SX-144+j*18+12;
					train[train_num].y=SY-90+i*18+1+mapAdjY;
					train[train_num].indx=j;
					train[train_num].indy=i;
					train[train_num].step=0;//상태 대기
					train_num++;
				}else if(curmap[i][j]==44){//천장구
					train[train_num].x=SX-144+j*18+12;
					train[train_num].y=SY-90+i*18+1+mapAdjY;
					train[train_num].indx=j;
					train[train_num].indy=i;
					train[train_num].step=0;//상태 대기
					train_num++;
				}
			}
		}
	}

    public void Tutoblue(Canvas g){//튜토리얼 블루 그리기
    	// food[10].state holds the number of food entries in use. Only entries below it are read.
    	for(int i=0;i<food[10].state;i++){
			if(food[i].state==1){
				if((tutostate==1)||(tutostate==5)){
					Draw2XImage(g,stone[food[i].type], food[i].x, food[i].y-2, 0);
				}else if(tutostate==2){
					Draw2XImage(g,stone[food[i].type], food[i].x, food[i].y-2, 0);
				}
			}
		}
	}

    public void Drawblue(Canvas g){//블루 및 아이템 그리기 함수

    	int STAGE_LIMIT_CHECK1=STAGE_LIMIT_TIME-25;
  		int STAGE_LIMIT_CHECK2=STAGE_LIMIT_TIME-35;
  		int STAGE_LIMIT_CHECK3=STAGE_LIMIT_TIME-32;

  		 //스페셜 블루 그리기
 		 for(i=0;i<food[10].state;i++){//특별아이템 그리기
 			 if(food[i].state==1){
 				 Draw2XImage(g,stone[food[i].type],food[i].x-3, food[i].y-3,0);
 		 	}
 		 }

 		 //획득형 아이템 그리기
 		for(i=0;i<item_count;i++){
 			if(item[i].state==1){
 				Draw2XImage(g,stone[item[i].type], item[i].x-3, item[i].y-3, 0);
 			}
 		}

        if(ihamer.state==1){//철퇴 그리기
          Draw2XImage(g, hamer1, ihamer.x, ihamer.y-2, 0);
        }
	}

    public void Drawtime(Canvas g){//시간 그리기 및 게임오버 판정 함수

    	// The clock drops once every 7, 8 or 11 frames at GameSpeed 50, 60 or 70. Any other speed
    	// never ticks it. The erail fuse countdown runs only at speed 50.
    	if(GameSpeed==50){
    		if(nowtime%7==0){
    			if(box_item!=2){
    				clock--;}
    			if(clock==67){//긴급시간 사운드 재생
    				if(sound==0){
						stopSND();//효과음을 모두 정지한뒤
    					PlaySound(hurry1,false);}
    			}
    			if(item_time>0){
    				item_time--;  }
    			// Once item_time reaches 0, box_item becomes 5, which ends the effects of items 1,
    			// 2 and 3.
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
    			//철도 파괴 유지
    			for(i=0;i<erail_rail_count;i++){
					// State 2 counts down the fuse, state 3 is the explosion, and state 1 is
					// destroyed.
					if(erail[i].state==2){//심지가 탔을때
						if(erail[i].count>0){
							erail[i].count--;//카운트 차감
						}else{
							erail[i].state=3;
							erail[i].count=0;
							//폭발음 출력
							if(sound==0){
								PlaySound(sndbomb,false);
							}//폭음 종료
						}
					}else if(erail[i].state==3){
						erail[i].count++;
						if(erail[i].count>2){
							erail[i].state=1;
							erail[i].count=0;
						}
					}
				}

    		}
    	}else if(GameSpeed==60){
			if(nowtime%8==0){
				if(box_item!=2){
					clock--;}
				if(item_time>0){
    				item_time--;  }
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
			}
		}else if(GameSpeed==70){
			if(nowtime%11==0){
				if(box_item!=2){
					clock--;}
				if(item_time>0){
    				item_time--;  }
    			if(item_time<1){
    				box_item=5;
    			}
    			if(my_train_boost_count>0){
    				my_train_boost_count--;
    			}
			}
		}

       if(!muhan_mode){
    	   Draw2XImage(g,digit1[ train[0].kind_count ] , SX-68, SY-(m_nHeight+140+1), 0);

    	   //자금 그리기
    	   Draw2XImage(g,digit1[ (item_Copy%100)/10 ] , SX-16, SY-(m_nHeight+140+1), 0);
    	   Draw2XImage(g,digit1[ item_Copy%10],SX-11, SY-(m_nHeight+140+1),0);

    	   //스테이지 그리기
    	   Draw2XImage(g,digit1[ (stage%100)/10], SX+99, SY-(m_nHeight+140+1),0);
    	   Draw2XImage(g,digit1[ stage%10],SX+104, SY-(m_nHeight+140+1),0);
       }else{
    	   //콤보 그리기
    	   if(combo_cnt>=10000){
    		   Draw2XImage(g,digit2[ (combo_cnt%100000)/10000], SX+84, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=1000){
    		   Draw2XImage(g,digit2[ (combo_cnt%10000)/1000], SX+89, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=100){
    		   Draw2XImage(g,digit2[ (combo_cnt%1000)/100], SX+94, SY-(m_nHeight+140+1),0);
    	   }
    	   if(combo_cnt>=10){
    	   Draw2XImage(g,digit2[ (combo_cnt%100)/10], SX+99, SY-(m_nHeight+140+1),0);
    	   }
    	   Draw2XImage(g,digit2[ combo_cnt%10],SX+104, SY-(m_nHeight+140+1),0);
       }

    	   //시간제한 그래프 그리기
    	   DrawImage(g, imgOilcur, RCX-75+clock, 0, 0);

         //빈 블루 자리를 클럭 위치로 사용한다.
        if(fag!=0){
          // The first empty food slot gives its position to iclk.
          for(i=0;i<food[10].state;i++){
            if(food[i].state==0){
              iclk.x=food[i].x;
              iclk.y=food[i].y;
              iclk.indx=food[i].indx;
              iclk.indy=food[i].indy;
              iclk.state=food[i].state;
              break;
            }
          }
        }

    	   //게임오버
    	   if(((clock==0))&&(stage!=0)){
    		   if(sound==0){
    			   PlaySound(cfail,false);
    		   }
    		   over1= 1;
			timer_bust=nowtime;
			time_move=0;
            con1_col=0;
    		   state=17;
    	   }

	}

    public void Play(Canvas g){
		//일시정지 이미지 그리기
		DrawImage(g, imgPause, 720, 5, 0);


    	if(sndRun==true){//밀어내기등 출력
			// This is an exact match, so sndRun is cleared only on the frame that equals
			// sndTime+10.
			if(sndTime+10==nowtime){
				sndRun=false;
			}
    	}

    	//철퇴를 가졌을때
    		if(train[0].ham>0){
    	        if(swFrame2==0){
    	        	Draw2XImage(g, hamer1, 4, 4, 0);
                }else{
                	Draw2XImage(g, hamer2, 4, 4, 0);
                }
    		}

    	// This local i shadows the static i, so Drawtime and Drawblue, which loop with the static
    	// i, do not disturb this method's counters.
    	int i;
    	 //철도 그리기
		for(i=0;i<erail_rail_count;i++){
			if(erail[i].type==1){//직선화살표 철도 그리기
				//상태에 따른 그리기
				if(erail[i].state==0){//정상 상태
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
				}else if(erail[i].state==1){//폭발 상태
					Draw2XImage(g, irrail[0], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, crashmark[swFrame2], erail[i].x-1, erail[i].y-12, 0);
				}else if(erail[i].state==2){//심지가 탈때
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, bomb[swFrame2], erail[i].x-3, erail[i].y-3, 0);
					if(erail[i].count>9){//숫자가 10일상일때
						Draw2XImage(g,digit2[ (erail[i].count%100)/10], erail[i].x+6, erail[i].y+6,0);
		        		Draw2XImage(g,digit2[ erail[i].count%10],erail[i].x+10, erail[i].y+6,0);
					}else{//숫자가 10일 미만일때
						Draw2XImage(g,digit2[ erail[i].count], erail[i].x+8, erail[i].y+6,0);
					}
				}else if(erail[i].state==3){//폭발이 있을때
					Draw2XImage(g, irail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, efe[erail[i].count], erail[i].x-3, erail[i].y-6, 0);
				}
			}else{//꺽인 철도 그리기
				//상태에 따른 그리기
				if(erail[i].state==0){//정상 상태
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
				}else if(erail[i].state==1){//폭발 상태
					Draw2XImage(g, irrail[1], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, crashmark[swFrame2], erail[i].x-13, erail[i].y-2, 0);
				}else if(erail[i].state==2){//심지가 탈때
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, bomb[swFrame2], erail[i].x-3, erail[i].y-3, 0);
					if(erail[i].count>9){//숫자가 10일상일때
						Draw2XImage(g,digit2[ (erail[i].count%100)/10], erail[i].x+6, erail[i].y+6,0);
		        		Draw2XImage(g,digit2[ erail[i].count%10],erail[i].x+10, erail[i].y+6,0);
					}else{//숫자가 10일 미만일때
						Draw2XImage(g,digit2[ erail[i].count], erail[i].x+8, erail[i].y+6,0);
					}
				}else if(erail[i].state==3){//폭발이 있을때
					Draw2XImage(g, irail[2], erail[i].x, erail[i].y, 0);
					Draw2XImage(g, efe[erail[i].count], erail[i].x-3, erail[i].y-6, 0);
				}
			}
		}

                // Speed is set only for cars waiting at step 0. Train types other than 0 and 1
                // keep their speed when not boosted.
                if(my_train_boost_count>0){//부스트 아이템을 먹었을때
					for(i=0;i<MY_TRAIN_COUNT;i++){
						if(train[i].step==0){
							if(isStepFoward==true){
								train[i].speed=2;
							}else{
								train[i].speed=3;
							}
						}
					}
				}else{
					for(i=0;i<MY_TRAIN_COUNT;i++){
						if(train[i].step==0){
							if(isStepFoward==true){
								switch(train[0].type){
								case 0:
									train[i].speed=3;
									break;
								case 1:
									train[i].speed=3;
									break;
								}
							}else{
								switch(train[0].type){
								case 0:
									train[i].speed=5;
									break;
								case 1:
									train[i].speed=6;
									break;
								}
							}
						}
					}
				}

			if(stage!=0){
				Drawtime(g);
			}

		 Drawblue(g);
  		//열차 그리기
  		 int n;
   if(stage!=0){
  		// Friendly cars are drawn from the end that leads in the current direction.
  		if(isStepFoward){
  			//아군열차 먼저
  			for(i=0;i<MY_TRAIN_COUNT;i++){
  				Drawtrain(g, i);

  			}

  			if(train_turnBack==2){
				train_turnBack=0;
				isStepFoward=false;
			}
  		}else{
  			for(i=MY_TRAIN_COUNT-1;i>=0;i--){
  				Drawtrain(g, i);
  			}
  			if(train_turnBack==2){
				train_turnBack=0;
				isStepFoward=true;
			}
  		}

  		for(i=MY_TRAIN_COUNT;i<TRAIN_COUNT;i++){
			Drawtrain(g, i);
		}

  		if(sndRun==true){//효과음
			if(train[0].dir==0){
				Draw2XImage(g, game_text[game_textnum], train[0].x-2-16, train[0].y-5, 1);
			}
			else if(train[0].dir==2)
			{Draw2XImage(g, game_text[game_textnum], train[0].x-2-16, train[0].y-15, 1);
			}
			else if(train[0].dir==4)
			{Draw2XImage(g, game_text[game_textnum], train[0].x+3, train[0].y-27, 1);
			}
			else if(train[0].dir==6)
			{Draw2XImage(g, game_text[game_textnum], train[0].x-5, train[0].y-27, 1);
			}
		}

  		if(train[0].stop==0){//꼬리칸 방향 동기화
  			if(isStepFoward){
  				for(i=0;i<MY_TRAIN_COUNT;i++){
  					if(train[i].step==0){
  						Dirtrain(i);
  					}
  				}
  				n=0;
  				//역운항
  				if((train[n].step==0)&&(((train[n].old_dir==2)&&(train[n].dir==0))||
  				    ((train[n].old_dir==0)&&(train[n].dir==2))||((train[n].old_dir==4)&&(train[n].dir==6))||
  				    ((train[n].old_dir==6)&&(train[n].dir==4)))){
  					for(int k=1;k<MY_TRAIN_COUNT;k++){
						if(train[k].dir==0){
							train[k].dir=2;
						}else if(train[k].dir==2){
							train[k].dir=0;
						}else if(train[k].dir==4){
							train[k].dir=6;
						}else{
							train[k].dir=4;
						}
						Dirtrain(k);
  					}
  					isStepFoward=false;
  				}
  			}else{
  				for(i=MY_TRAIN_COUNT-1;i>=0;i--){
  					if(train[i].step==0){
  						Dirtrain(i);
  					}
  				}
  				n=MY_TRAIN_COUNT-1;
  				//역운항
  				if((train[n].step==0)&&(((train[n].old_dir==2)&&(train[n].dir==0))||
  					((train[n].old_dir==0)&&(train[n].dir==2))||((train[n].old_dir==4)&&(train[n].dir==6))||
  					((train[n].old_dir==6)&&(train[n].dir==4)))){
  						for(int k=MY_TRAIN_COUNT-2;k>-1;k--){
  							if(train[k].dir==0){
  								train[k].dir=2;
  							}else if(train[k].dir==2){
  								train[k].dir=0;
  							}else if(train[k].dir==4){
  								train[k].dir=6;
  							}else{
  								train[k].dir=4;
  							}
  						Dirtrain(k);
  					}
  					isStepFoward=true;
  				}
			}
  		}
  		for(i=MY_TRAIN_COUNT;i<TRAIN_COUNT;i++){
			if(train[i].step==0){ Dirtrain(i); }
		}
	}

	//열차 충돌 판정
	for(i=0;i<TRAIN_COUNT;i++){
		// Only enemies of type 4 and up are checked against trains of type 3 and below. The check
		// uses a 6 px box on each axis.
		if(train[i].type>3){
			for(int k=0;k<TRAIN_COUNT;k++){
		    	if((train[k].type<=3)&&(box_item!=2)){
		    		if(HitCheck(train[k].x,train[i].x,6)&&HitCheck(train[k].y,train[i].y,6)){

                            // A contact is ignored while either train stands on a tile 20 or 21
                            // whose erail entry is in state 1.
                            if(!(((curmap[train[k].indy][train[k].indx]==20) && (erail[0].state==1) )
                               ||((curmap[train[k].indy][train[k].indx]==21) && (erail[1].state==1) )
                               ||((curmap[train[i].indy][train[i].indx]==20) && (erail[1].state==1) )
                               ||((curmap[train[i].indy][train[i].indx]==21) && (erail[1].state==1) ))){
		    		
					// The type 3 locomotive stops enemy types 4 and 5 for 80 frames instead of
					// trading cargo.
					if(train[k].type==3){//악마 기관차 충돌
						if((train[i].type==4)||(train[i].type==5)){
							train[i].stop=1;
							train[i].stop_timer=80;//멈춤
						}

					}else{

					if((train[i].type==4)||(train[i].type==5)){
					   if(train[i].kind_count>0){//상대편이 낙석을 가지고 있을때 (내기관차가 낙석을 뺏는다.)

					        // One item moves onto the top of train[0]'s stack only when it has
					        // room. Otherwise nothing moves.
					        if(train[0].kind_count<train[0].capacity){//내 기관차가 꽉차지 않았을경우
					        	train[i].kind_count--;
   				                                           train[0].kind[train[0].kind_count]= train[i].kind[train[i].kind_count];
 				                                           train[0].kind_count++;
 				                                            if(sound==0){
 	                                                                      PlaySound(alarm1,false);}
				                        }
			                     }else{//상대편이 낙석을 가지고 있지않으면
				                if(train[0].kind_count>0){//상대편에게 나의 낙석을 뺏어간다.
					           train[0].kind_count--;
					           train[i].kind[train[i].kind_count]= train[0].kind[train[0].kind_count];
					           train[i].kind_count++;
                                                    if(sound==0){
	                                                     PlaySound(horse,false);}
                            	                    }else{ //서로다 낙석이 없을때 사운드 만 출력해준다.
                                                         if(sound==0){
	                                                   PlaySound(horse,false);}

				                     }
			               }
					}else{
					//충돌 폭발
					Draw2XImage(g, exp[swFrame2], train[0].x-5, train[0].y-5, 0);
					// Any other enemy type ends the game, and all cargo, stops and events are
					// reset.
					train[0].kind_count=0;
					foodcount=0;
					over1= 1;
                    combo_check=0;
                    combo_cnt=0;

                    for(int tr=0;tr< TRAIN_COUNT ;tr++){//초기화 작업
				      train[tr].stop=0;
				      train[tr].kind_count=0;
				      train[tr].stop_timer=0;
				    }

					timer_bust=nowtime;
					eventtime =0;
             		event=0;

					time_move=0;
					con1_col=0;
					state=17;

					if(sound==0){
					  PlaySound(cfail,false);}
					}

						   // Every collision that gets this far sets box_item to 2 for 5 clock
						   // ticks. While it is 2, the clock is frozen and collisions and stop
						   // points are ignored, so one contact cannot fire again on each
						   // following frame.
						   box_item=2;
                            item_time=5;
                           if(vib==0){
                               vib( 1);}
		    }
		}
		}
		}
		}
		}
	}


			//정지 지점 충돌 처리
			for(i=0;i<TRAIN_COUNT;i++){
				for(j=0;j<teap_count;j++){
					if(teap[j].state==1){//작동 중일때
				//열차가 닿았을때
				if(HitCheck(train[i].x,teap[j].x,12)&&HitCheck(train[i].y,teap[j].y,12)){

				sndTime=0;
                                sndRun=false;
                               if(i<MY_TRAIN_COUNT){//아군열차 일때
				   if(box_item!=2){
                                    for(int k=0;k<MY_TRAIN_COUNT;k++){
					train[k].stop_timer=35;  //정지 시간
					train[k].stop=1;  //멈춘다.
					}
                               }
			    }else{//적군 열차일때
                               train[i].stop_timer=35;  //정지 시간
			       train[i].stop=1;  //멈춘다.
			   }
			}
			}
		}
	}

	//랜덤 아템 정보
	if(event!=0){
		draw_Event(g);
	}
        draw_Wind(g);
	//아이템 효과 표시
	 switch(box_item){
		case 1://감속

                    if(item_time>4){
			Draw2XImage(g, event_slow[swFrame2+1], SX, SY-10, 1);
		     }
			break;
		case 3://정지

                     if((item_time>4)&&(swFrame2>0)){
			Draw2XImage(g, event_stop[1], SX, SY-20, 1);
		     }
			break;
		}

	// The running sound plays every 47 frames.
	if(nowtime%47==0){						//운행중 사운드

		if(sound==0){
			PlaySound(run1,false);//운행중
		}
	}
    }

    public void draw_Event(Canvas g){//이벤트 처리
		// Each event ends once eventtime exceeds clock by a margin: more than 15 for event 1, more
		// than 10 for event 2, more than 5 for event 3. Any other nonzero event is cleared on its
		// first call.
		if(((eventtime>clock+15)||(event==3)||(event!=1))&&((eventtime>clock+10)||(event!=2))&&((eventtime>clock+5)||(event!=3))){
			eventtime =0;
            event=0;
		}
	}
}
