package com.syletia.train1848lite;

/**
 * 自動生成されるリソース参照ファイル<br>
 * このファイルはビルド時に自動的に生成されるファイルで<br>
 * 直接修正しないでください。
 */
public final class R {

			
	/**
	 * リソース：array<br>
	 * 値：    key<br>
	 */
	public static final class array {
		/**
		 * value="@array/CharNames"
		 * @see R.array.CharNames
		 */
		public static final int CharNames=0x7f060000;
		/**
		 * value="@array/CharFeatures"
		 * @see R.array.CharFeatures
		 */
		public static final int CharFeatures=0x7f060001;
		/**
		 * value="@array/Ending"
		 * @see R.array.Ending
		 */
		public static final int Ending=0x7f060002;
		/**
		 * value="@array/Scene3Stage001"
		 * @see R.array.Scene3Stage001
		 */
		public static final int Scene3Stage001=0x7f060003;
		/**
		 * value="@array/Scene3Stage011"
		 * @see R.array.Scene3Stage011
		 */
		public static final int Scene3Stage011=0x7f060004;
		/**
		 * value="@array/Scene3Stage021"
		 * @see R.array.Scene3Stage021
		 */
		public static final int Scene3Stage021=0x7f060005;
		/**
		 * value="@array/Scene3Stage031"
		 * @see R.array.Scene3Stage031
		 */
		public static final int Scene3Stage031=0x7f060006;
		/**
		 * value="@array/Scene3Stage041"
		 * @see R.array.Scene3Stage041
		 */
		public static final int Scene3Stage041=0x7f060007;
		/**
		 * value="@array/InGameHelpStage"
		 * @see R.array.InGameHelpStage
		 */
		public static final int InGameHelpStage=0x7f060008;
		/**
		 * value="@array/InGameQueenStage011"
		 * @see R.array.InGameQueenStage011
		 */
		public static final int InGameQueenStage011=0x7f060009;
		/**
		 * value="@array/InGameQueenStage017"
		 * @see R.array.InGameQueenStage017
		 */
		public static final int InGameQueenStage017=0x7f06000a;
		/**
		 * value="@array/InGameQueenStage021"
		 * @see R.array.InGameQueenStage021
		 */
		public static final int InGameQueenStage021=0x7f06000b;
		/**
		 * value="@array/InGameQueenStage027"
		 * @see R.array.InGameQueenStage027
		 */
		public static final int InGameQueenStage027=0x7f06000c;
		/**
		 * value="@array/InGameQueenStage031"
		 * @see R.array.InGameQueenStage031
		 */
		public static final int InGameQueenStage031=0x7f06000d;
		/**
		 * value="@array/InGameQueenStage041"
		 * @see R.array.InGameQueenStage041
		 */
		public static final int InGameQueenStage041=0x7f06000e;
		/**
		 * value="@array/InGameQueenRank"
		 * @see R.array.InGameQueenRank
		 */
		public static final int InGameQueenRank=0x7f06000f;
		/**
		 * value="@array/MIStage011"
		 * @see R.array.MIStage011
		 */
		public static final int MIStage011=0x7f060010;
		/**
		 * value="@array/MIStage021"
		 * @see R.array.MIStage021
		 */
		public static final int MIStage021=0x7f060011;
		/**
		 * value="@array/MIStage031"
		 * @see R.array.MIStage031
		 */
		public static final int MIStage031=0x7f060012;
		/**
		 * value="@array/MIStage041"
		 * @see R.array.MIStage041
		 */
		public static final int MIStage041=0x7f060013;
		/**
		 * value="@array/HelpText"
		 * @see R.array.HelpText
		 */
		public static final int HelpText=0x7f060014;
		/**
		 * value="@array/GameInfo"
		 * @see R.array.GameInfo
		 */
		public static final int GameInfo=0x7f060015;
		/**
		 * value="@array/nation_name_list"
		 * @see R.array.nation_name_list
		 */
		public static final int nation_name_list=0x7f060016;
	}
			
	public static final class attr {
	}
			
	/**
	 * リソース：drawable<br>
	 * 値：      filepath<br>
	 */
	public static final class drawable {
		public static final int anykey_000_png=0x7f020000;
		public static final int aqua_ad_png=0x7f020001;
		public static final int arrow_red_png=0x7f020002;
		public static final int bgrank_0_png=0x7f020003;
		public static final int bgrank_1_png=0x7f020004;
		public static final int bgrank_2_png=0x7f020005;
		public static final int bgrank_3_png=0x7f020006;
		public static final int bgrank_4_png=0x7f020007;
		public static final int bgrank_5_png=0x7f020008;
		public static final int bgselect_0_png=0x7f020009;
		public static final int bgselect_1_png=0x7f02000a;
		public static final int bgselect_2_png=0x7f02000b;
		public static final int bgselect_3_png=0x7f02000c;
		public static final int bgselect_4_png=0x7f02000d;
		public static final int bgselect_5_png=0x7f02000e;
		public static final int bgselect_6_png=0x7f02000f;
		public static final int bgselect_7_png=0x7f020010;
		public static final int bgselect_bg_png=0x7f020011;
		public static final int bomb_0_png=0x7f020012;
		public static final int bomb_1_png=0x7f020013;
		public static final int bomb_text_png=0x7f020014;
		public static final int cbtn_0_png=0x7f020015;
		public static final int cbtn_1_png=0x7f020016;
		public static final int cbtn_chal_0_png=0x7f020017;
		public static final int cbtn_chal_1_png=0x7f020018;
		public static final int cbtn_chal_2_png=0x7f020019;
		public static final int clear_000_png=0x7f02001a;
		public static final int clear_001_png=0x7f02001b;
		public static final int clk_000_png=0x7f02001c;
		public static final int clk_001_png=0x7f02001d;
		public static final int clr_back_png=0x7f02001e;
		public static final int clu_0_png=0x7f02001f;
		public static final int clu_10_png=0x7f020020;
		public static final int clu_11_png=0x7f020021;
		public static final int clu_1_png=0x7f020022;
		public static final int clu_2_png=0x7f020023;
		public static final int clu_3_png=0x7f020024;
		public static final int clu_4_png=0x7f020025;
		public static final int clu_5_png=0x7f020026;
		public static final int clu_6_png=0x7f020027;
		public static final int clu_7_png=0x7f020028;
		public static final int clu_8_png=0x7f020029;
		public static final int clu_9_png=0x7f02002a;
		public static final int copyright_png=0x7f02002b;
		public static final int crashmark_0_png=0x7f02002c;
		public static final int crashmark_1_png=0x7f02002d;
		public static final int digit1_000_png=0x7f02002e;
		public static final int digit1_001_png=0x7f02002f;
		public static final int digit1_002_png=0x7f020030;
		public static final int digit1_003_png=0x7f020031;
		public static final int digit1_004_png=0x7f020032;
		public static final int digit1_005_png=0x7f020033;
		public static final int digit1_006_png=0x7f020034;
		public static final int digit1_007_png=0x7f020035;
		public static final int digit1_008_png=0x7f020036;
		public static final int digit1_009_png=0x7f020037;
		public static final int digit2_000_png=0x7f020038;
		public static final int digit2_001_png=0x7f020039;
		public static final int digit2_002_png=0x7f02003a;
		public static final int digit2_003_png=0x7f02003b;
		public static final int digit2_004_png=0x7f02003c;
		public static final int digit2_005_png=0x7f02003d;
		public static final int digit2_006_png=0x7f02003e;
		public static final int digit2_007_png=0x7f02003f;
		public static final int digit2_008_png=0x7f020040;
		public static final int digit2_009_png=0x7f020041;
		public static final int digit3_000_png=0x7f020042;
		public static final int digit3_001_png=0x7f020043;
		public static final int digit3_002_png=0x7f020044;
		public static final int digit3_003_png=0x7f020045;
		public static final int digit3_004_png=0x7f020046;
		public static final int digit3_005_png=0x7f020047;
		public static final int digit3_006_png=0x7f020048;
		public static final int digit3_007_png=0x7f020049;
		public static final int digit3_008_png=0x7f02004a;
		public static final int digit3_009_png=0x7f02004b;
		public static final int digit4_000_png=0x7f02004c;
		public static final int digit4_001_png=0x7f02004d;
		public static final int digit4_002_png=0x7f02004e;
		public static final int digit4_003_png=0x7f02004f;
		public static final int digit4_004_png=0x7f020050;
		public static final int digit4_005_png=0x7f020051;
		public static final int digit4_006_png=0x7f020052;
		public static final int digit4_007_png=0x7f020053;
		public static final int digit4_008_png=0x7f020054;
		public static final int digit4_009_png=0x7f020055;
		public static final int drumbox_png=0x7f020056;
		public static final int drumprice_png=0x7f020057;
		public static final int dust_0_png=0x7f020058;
		public static final int dust_1_png=0x7f020059;
		public static final int dust_2_png=0x7f02005a;
		public static final int ea_000_png=0x7f02005b;
		public static final int earth_000_png=0x7f02005c;
		public static final int efe_0_png=0x7f02005d;
		public static final int efe_1_png=0x7f02005e;
		public static final int efe_2_png=0x7f02005f;
		public static final int end_000_png=0x7f020060;
		public static final int ending_bg_png=0x7f020061;
		public static final int enemy_a0_png=0x7f020062;
		public static final int enemy_a10_png=0x7f020063;
		public static final int enemy_a11_png=0x7f020064;
		public static final int enemy_a12_png=0x7f020065;
		public static final int enemy_a13_png=0x7f020066;
		public static final int enemy_a14_png=0x7f020067;
		public static final int enemy_a15_png=0x7f020068;
		public static final int enemy_a16_png=0x7f020069;
		public static final int enemy_a17_png=0x7f02006a;
		public static final int enemy_a18_png=0x7f02006b;
		public static final int enemy_a19_png=0x7f02006c;
		public static final int enemy_a1_png=0x7f02006d;
		public static final int enemy_a20_png=0x7f02006e;
		public static final int enemy_a21_png=0x7f02006f;
		public static final int enemy_a22_png=0x7f020070;
		public static final int enemy_a23_png=0x7f020071;
		public static final int enemy_a24_png=0x7f020072;
		public static final int enemy_a25_png=0x7f020073;
		public static final int enemy_a26_png=0x7f020074;
		public static final int enemy_a27_png=0x7f020075;
		public static final int enemy_a28_png=0x7f020076;
		public static final int enemy_a29_png=0x7f020077;
		public static final int enemy_a2_png=0x7f020078;
		public static final int enemy_a30_png=0x7f020079;
		public static final int enemy_a31_png=0x7f02007a;
		public static final int enemy_a3_png=0x7f02007b;
		public static final int enemy_a4_png=0x7f02007c;
		public static final int enemy_a5_png=0x7f02007d;
		public static final int enemy_a6_png=0x7f02007e;
		public static final int enemy_a7_png=0x7f02007f;
		public static final int enemy_a8_png=0x7f020080;
		public static final int enemy_a9_png=0x7f020081;
		public static final int enemy_b0_png=0x7f020082;
		public static final int enemy_b10_png=0x7f020083;
		public static final int enemy_b11_png=0x7f020084;
		public static final int enemy_b12_png=0x7f020085;
		public static final int enemy_b13_png=0x7f020086;
		public static final int enemy_b14_png=0x7f020087;
		public static final int enemy_b15_png=0x7f020088;
		public static final int enemy_b16_png=0x7f020089;
		public static final int enemy_b17_png=0x7f02008a;
		public static final int enemy_b18_png=0x7f02008b;
		public static final int enemy_b19_png=0x7f02008c;
		public static final int enemy_b1_png=0x7f02008d;
		public static final int enemy_b20_png=0x7f02008e;
		public static final int enemy_b21_png=0x7f02008f;
		public static final int enemy_b22_png=0x7f020090;
		public static final int enemy_b23_png=0x7f020091;
		public static final int enemy_b24_png=0x7f020092;
		public static final int enemy_b25_png=0x7f020093;
		public static final int enemy_b26_png=0x7f020094;
		public static final int enemy_b27_png=0x7f020095;
		public static final int enemy_b28_png=0x7f020096;
		public static final int enemy_b29_png=0x7f020097;
		public static final int enemy_b2_png=0x7f020098;
		public static final int enemy_b30_png=0x7f020099;
		public static final int enemy_b31_png=0x7f02009a;
		public static final int enemy_b3_png=0x7f02009b;
		public static final int enemy_b4_png=0x7f02009c;
		public static final int enemy_b5_png=0x7f02009d;
		public static final int enemy_b6_png=0x7f02009e;
		public static final int enemy_b7_png=0x7f02009f;
		public static final int enemy_b8_png=0x7f0200a0;
		public static final int enemy_b9_png=0x7f0200a1;
		public static final int enemy_c0_png=0x7f0200a2;
		public static final int enemy_c10_png=0x7f0200a3;
		public static final int enemy_c11_png=0x7f0200a4;
		public static final int enemy_c12_png=0x7f0200a5;
		public static final int enemy_c13_png=0x7f0200a6;
		public static final int enemy_c14_png=0x7f0200a7;
		public static final int enemy_c15_png=0x7f0200a8;
		public static final int enemy_c16_png=0x7f0200a9;
		public static final int enemy_c17_png=0x7f0200aa;
		public static final int enemy_c18_png=0x7f0200ab;
		public static final int enemy_c19_png=0x7f0200ac;
		public static final int enemy_c1_png=0x7f0200ad;
		public static final int enemy_c20_png=0x7f0200ae;
		public static final int enemy_c21_png=0x7f0200af;
		public static final int enemy_c22_png=0x7f0200b0;
		public static final int enemy_c23_png=0x7f0200b1;
		public static final int enemy_c24_png=0x7f0200b2;
		public static final int enemy_c25_png=0x7f0200b3;
		public static final int enemy_c26_png=0x7f0200b4;
		public static final int enemy_c27_png=0x7f0200b5;
		public static final int enemy_c28_png=0x7f0200b6;
		public static final int enemy_c29_png=0x7f0200b7;
		public static final int enemy_c2_png=0x7f0200b8;
		public static final int enemy_c30_png=0x7f0200b9;
		public static final int enemy_c31_png=0x7f0200ba;
		public static final int enemy_c3_png=0x7f0200bb;
		public static final int enemy_c4_png=0x7f0200bc;
		public static final int enemy_c5_png=0x7f0200bd;
		public static final int enemy_c6_png=0x7f0200be;
		public static final int enemy_c7_png=0x7f0200bf;
		public static final int enemy_c8_png=0x7f0200c0;
		public static final int enemy_c9_png=0x7f0200c1;
		public static final int enemy_d0_png=0x7f0200c2;
		public static final int enemy_d10_png=0x7f0200c3;
		public static final int enemy_d11_png=0x7f0200c4;
		public static final int enemy_d12_png=0x7f0200c5;
		public static final int enemy_d13_png=0x7f0200c6;
		public static final int enemy_d14_png=0x7f0200c7;
		public static final int enemy_d15_png=0x7f0200c8;
		public static final int enemy_d16_png=0x7f0200c9;
		public static final int enemy_d17_png=0x7f0200ca;
		public static final int enemy_d18_png=0x7f0200cb;
		public static final int enemy_d19_png=0x7f0200cc;
		public static final int enemy_d1_png=0x7f0200cd;
		public static final int enemy_d20_png=0x7f0200ce;
		public static final int enemy_d21_png=0x7f0200cf;
		public static final int enemy_d22_png=0x7f0200d0;
		public static final int enemy_d23_png=0x7f0200d1;
		public static final int enemy_d24_png=0x7f0200d2;
		public static final int enemy_d25_png=0x7f0200d3;
		public static final int enemy_d26_png=0x7f0200d4;
		public static final int enemy_d27_png=0x7f0200d5;
		public static final int enemy_d28_png=0x7f0200d6;
		public static final int enemy_d29_png=0x7f0200d7;
		public static final int enemy_d2_png=0x7f0200d8;
		public static final int enemy_d30_png=0x7f0200d9;
		public static final int enemy_d31_png=0x7f0200da;
		public static final int enemy_d3_png=0x7f0200db;
		public static final int enemy_d4_png=0x7f0200dc;
		public static final int enemy_d5_png=0x7f0200dd;
		public static final int enemy_d6_png=0x7f0200de;
		public static final int enemy_d7_png=0x7f0200df;
		public static final int enemy_d8_png=0x7f0200e0;
		public static final int enemy_d9_png=0x7f0200e1;
		public static final int eq_000_png=0x7f0200e2;
		public static final int event_change_000_png=0x7f0200e3;
		public static final int event_change_001_png=0x7f0200e4;
		public static final int event_sap_png=0x7f0200e5;
		public static final int event_slow_000_png=0x7f0200e6;
		public static final int event_slow_001_png=0x7f0200e7;
		public static final int event_slow_002_png=0x7f0200e8;
		public static final int event_stop_000_png=0x7f0200e9;
		public static final int event_stop_001_png=0x7f0200ea;
		public static final int event_sup_000_png=0x7f0200eb;
		public static final int event_sup_001_png=0x7f0200ec;
		public static final int exit_png=0x7f0200ed;
		public static final int exp_000_png=0x7f0200ee;
		public static final int exp_001_png=0x7f0200ef;
		public static final int fail_000_png=0x7f0200f0;
		public static final int game_text_000_png=0x7f0200f1;
		public static final int game_text_001_png=0x7f0200f2;
		public static final int game_text_002_png=0x7f0200f3;
		public static final int game_text_003_png=0x7f0200f4;
		public static final int game_text_004_png=0x7f0200f5;
		public static final int game_tile_0_png=0x7f0200f6;
		public static final int game_tile_1_png=0x7f0200f7;
		public static final int game_tile_2_png=0x7f0200f8;
		public static final int game_tile_3_png=0x7f0200f9;
		public static final int game_tile_4_png=0x7f0200fa;
		public static final int game_tile_5_png=0x7f0200fb;
		public static final int syletia_png=0x7f0200fc;
		public static final int gameover_bg_png=0x7f0200fd;
		public static final int gameover_text_png=0x7f0200fe;
		public static final int grade_info_png=0x7f0200ff;
		public static final int grade_png=0x7f020100;
		public static final int hamer_000_png=0x7f020101;
		public static final int hamer_001_png=0x7f020102;
		public static final int helpbox_png=0x7f020103;
		public static final int hiscore_png=0x7f020104;
		public static final int ibang_000_png=0x7f020105;
		public static final int icon=0x7f020106;
		public static final int iconcoin_png=0x7f020107;
		public static final int iconpolice_png=0x7f020108;
		public static final int irail_000_png=0x7f020109;
		public static final int irail_001_png=0x7f02010a;
		public static final int irail_002_png=0x7f02010b;
		public static final int irail_003_png=0x7f02010c;
		public static final int irail_004_png=0x7f02010d;
		public static final int irail_005_png=0x7f02010e;
		public static final int irail_006_png=0x7f02010f;
		public static final int irail_007_png=0x7f020110;
		public static final int irrail_000_png=0x7f020111;
		public static final int irrail_001_png=0x7f020112;
		public static final int item_000_png=0x7f020113;
		public static final int item_001_png=0x7f020114;
		public static final int levelt_000_png=0x7f020115;
		public static final int loading_00_png=0x7f020116;
		public static final int loading_01_png=0x7f020117;
		public static final int loading_02_png=0x7f020118;
		public static final int lock_png=0x7f020119;
		public static final int mainmenu_0_png=0x7f02011a;
		public static final int mainmenu_0o_png=0x7f02011b;
		public static final int mainmenu_1_png=0x7f02011c;
		public static final int mainmenu_1o_png=0x7f02011d;
		public static final int mainmenu_2_png=0x7f02011e;
		public static final int mainmenu_2o_png=0x7f02011f;
		public static final int mainmenu_3_png=0x7f020120;
		public static final int mainmenu_3o_png=0x7f020121;
		public static final int menu_arrow_left_png=0x7f020122;
		public static final int menu_arrow_right_png=0x7f020123;
		public static final int mg_arrow_000_png=0x7f020124;
		public static final int mg_arrow_001_png=0x7f020125;
		public static final int mg_arrow_002_png=0x7f020126;
		public static final int mg_arrow_003_png=0x7f020127;
		public static final int mg_drop_000_png=0x7f020128;
		public static final int mg_drop_001_png=0x7f020129;
		public static final int mg_drop_002_png=0x7f02012a;
		public static final int mg_drop_003_png=0x7f02012b;
		public static final int mg_drop_004_png=0x7f02012c;
		public static final int mg_drop_005_png=0x7f02012d;
		public static final int mg_final_png=0x7f02012e;
		public static final int mg_rail_png=0x7f02012f;
		public static final int mg_train_x_png=0x7f020130;
		public static final int my_board_png=0x7f020131;
		public static final int nationflag_0_png=0x7f020132;
		public static final int nationflag_10_png=0x7f020133;
		public static final int nationflag_11_png=0x7f020134;
		public static final int nationflag_12_png=0x7f020135;
		public static final int nationflag_13_png=0x7f020136;
		public static final int nationflag_14_png=0x7f020137;
		public static final int nationflag_15_png=0x7f020138;
		public static final int nationflag_16_png=0x7f020139;
		public static final int nationflag_17_png=0x7f02013a;
		public static final int nationflag_18_png=0x7f02013b;
		public static final int nationflag_19_png=0x7f02013c;
		public static final int nationflag_1_png=0x7f02013d;
		public static final int nationflag_20_png=0x7f02013e;
		public static final int nationflag_21_png=0x7f02013f;
		public static final int nationflag_22_png=0x7f020140;
		public static final int nationflag_23_png=0x7f020141;
		public static final int nationflag_24_png=0x7f020142;
		public static final int nationflag_25_png=0x7f020143;
		public static final int nationflag_26_png=0x7f020144;
		public static final int nationflag_27_png=0x7f020145;
		public static final int nationflag_28_png=0x7f020146;
		public static final int nationflag_29_png=0x7f020147;
		public static final int nationflag_2_png=0x7f020148;
		public static final int nationflag_30_png=0x7f020149;
		public static final int nationflag_31_png=0x7f02014a;
		public static final int nationflag_3_png=0x7f02014b;
		public static final int nationflag_4_png=0x7f02014c;
		public static final int nationflag_5_png=0x7f02014d;
		public static final int nationflag_6_png=0x7f02014e;
		public static final int nationflag_7_png=0x7f02014f;
		public static final int nationflag_8_png=0x7f020150;
		public static final int nationflag_9_png=0x7f020151;
		public static final int nbtn_0_png=0x7f020152;
		public static final int nbtn_1_png=0x7f020153;
		public static final int nbtn_chal_0_png=0x7f020154;
		public static final int nbtn_chal_1_png=0x7f020155;
		public static final int nbtn_chal_2_png=0x7f020156;
		public static final int note_000_png=0x7f020157;
		public static final int oil_bar_png=0x7f020158;
		public static final int oil_cur_png=0x7f020159;
		public static final int ok_game_png=0x7f02015a;
		public static final int ok_png=0x7f02015b;
		public static final int onoff_000_png=0x7f02015c;
		public static final int onoff_001_png=0x7f02015d;
		public static final int pause_000_png=0x7f02015e;
		public static final int pause_png=0x7f02015f;
		public static final int perc_000_png=0x7f020160;
		public static final int perfect_png=0x7f020161;
		public static final int play_png=0x7f020162;
		public static final int popupmenu_0_png=0x7f020163;
		public static final int popupmenu_0o_png=0x7f020164;
		public static final int popupmenu_1_png=0x7f020165;
		public static final int popupmenu_1o_png=0x7f020166;
		public static final int prol_bg_0_png=0x7f020167;
		public static final int prol_bg_1_png=0x7f020168;
		public static final int prol_bg_2_png=0x7f020169;
		public static final int rails_000_png=0x7f02016a;
		public static final int rails_001_png=0x7f02016b;
		public static final int rank_board_png=0x7f02016c;
		public static final int ranking_bg_png=0x7f02016d;
		public static final int ranking_png=0x7f02016e;
		public static final int rbtn_i0_png=0x7f02016f;
		public static final int rbtn_i1_png=0x7f020170;
		public static final int rbtn_i2_png=0x7f020171;
		public static final int sap_000_png=0x7f020172;
		public static final int score_0_png=0x7f020173;
		public static final int score_1_png=0x7f020174;
		public static final int scoret_000_png=0x7f020175;
		public static final int sge_000_png=0x7f020176;
		public static final int sheriff0_png=0x7f020177;
		public static final int sheriff10_png=0x7f020178;
		public static final int sheriff11_png=0x7f020179;
		public static final int sheriff12_png=0x7f02017a;
		public static final int sheriff13_png=0x7f02017b;
		public static final int sheriff14_png=0x7f02017c;
		public static final int sheriff15_png=0x7f02017d;
		public static final int sheriff16_png=0x7f02017e;
		public static final int sheriff17_png=0x7f02017f;
		public static final int sheriff18_png=0x7f020180;
		public static final int sheriff19_png=0x7f020181;
		public static final int sheriff1_png=0x7f020182;
		public static final int sheriff20_png=0x7f020183;
		public static final int sheriff21_png=0x7f020184;
		public static final int sheriff22_png=0x7f020185;
		public static final int sheriff23_png=0x7f020186;
		public static final int sheriff24_png=0x7f020187;
		public static final int sheriff25_png=0x7f020188;
		public static final int sheriff26_png=0x7f020189;
		public static final int sheriff27_png=0x7f02018a;
		public static final int sheriff28_png=0x7f02018b;
		public static final int sheriff29_png=0x7f02018c;
		public static final int sheriff2_png=0x7f02018d;
		public static final int sheriff30_png=0x7f02018e;
		public static final int sheriff31_png=0x7f02018f;
		public static final int sheriff3_png=0x7f020190;
		public static final int sheriff4_png=0x7f020191;
		public static final int sheriff5_png=0x7f020192;
		public static final int sheriff6_png=0x7f020193;
		public static final int sheriff7_png=0x7f020194;
		public static final int sheriff8_png=0x7f020195;
		public static final int sheriff9_png=0x7f020196;
		public static final int skip_png=0x7f020197;
		public static final int smog_0_png=0x7f020198;
		public static final int smog_1_png=0x7f020199;
		public static final int smog_2_png=0x7f02019a;
		public static final int smog_3_png=0x7f02019b;
		public static final int smsbox_png=0x7f02019c;
		public static final int smsbtn_0_png=0x7f02019d;
		public static final int smsbtn_1_png=0x7f02019e;
		public static final int smsbtn_2_png=0x7f02019f;
		public static final int stage_back_0_png=0x7f0201a0;
		public static final int stage_back_1_png=0x7f0201a1;
		public static final int stage_rank_0_png=0x7f0201a2;
		public static final int stage_rank_1_png=0x7f0201a3;
		public static final int stage_rank_2_png=0x7f0201a4;
		public static final int stage_rank_3_png=0x7f0201a5;
		public static final int stage_rank_4_png=0x7f0201a6;
		public static final int stage_rank_5_png=0x7f0201a7;
		public static final int stagesel_bg_png=0x7f0201a8;
		public static final int stagesel_top_png=0x7f0201a9;
		public static final int start_000_png=0x7f0201aa;
		public static final int stone_000_png=0x7f0201ab;
		public static final int stone_001_png=0x7f0201ac;
		public static final int stone_002_png=0x7f0201ad;
		public static final int stone_003_png=0x7f0201ae;
		public static final int stone_004_png=0x7f0201af;
		public static final int stone_005_png=0x7f0201b0;
		public static final int stone_006_png=0x7f0201b1;
		public static final int stone_007_png=0x7f0201b2;
		public static final int stone_008_png=0x7f0201b3;
		public static final int super_png=0x7f0201b4;
		public static final int tail_000_png=0x7f0201b5;
		public static final int tail_001_png=0x7f0201b6;
		public static final int tbtn_i0_png=0x7f0201b7;
		public static final int tbtn_i1_png=0x7f0201b8;
		public static final int timec_000_png=0x7f0201b9;
		public static final int timeover_000_png=0x7f0201ba;
		public static final int timeover_001_png=0x7f0201bb;
		public static final int title_bg_png=0x7f0201bc;
		public static final int title_logo_png=0x7f0201bd;
		public static final int title_text_0_png=0x7f0201be;
		public static final int title_text_1_png=0x7f0201bf;
		public static final int title_text_2_png=0x7f0201c0;
		public static final int title_text_3_png=0x7f0201c1;
		public static final int title_text_4_png=0x7f0201c2;
		public static final int title_text_5_png=0x7f0201c3;
		public static final int title_text_6_png=0x7f0201c4;
		public static final int totc_000_png=0x7f0201c5;
		public static final int train_a0_png=0x7f0201c6;
		public static final int train_a10_png=0x7f0201c7;
		public static final int train_a11_png=0x7f0201c8;
		public static final int train_a12_png=0x7f0201c9;
		public static final int train_a13_png=0x7f0201ca;
		public static final int train_a14_png=0x7f0201cb;
		public static final int train_a15_png=0x7f0201cc;
		public static final int train_a16_png=0x7f0201cd;
		public static final int train_a17_png=0x7f0201ce;
		public static final int train_a18_png=0x7f0201cf;
		public static final int train_a19_png=0x7f0201d0;
		public static final int train_a1_png=0x7f0201d1;
		public static final int train_a20_png=0x7f0201d2;
		public static final int train_a21_png=0x7f0201d3;
		public static final int train_a22_png=0x7f0201d4;
		public static final int train_a23_png=0x7f0201d5;
		public static final int train_a24_png=0x7f0201d6;
		public static final int train_a25_png=0x7f0201d7;
		public static final int train_a26_png=0x7f0201d8;
		public static final int train_a27_png=0x7f0201d9;
		public static final int train_a28_png=0x7f0201da;
		public static final int train_a29_png=0x7f0201db;
		public static final int train_a2_png=0x7f0201dc;
		public static final int train_a30_png=0x7f0201dd;
		public static final int train_a31_png=0x7f0201de;
		public static final int train_a3_png=0x7f0201df;
		public static final int train_a4_png=0x7f0201e0;
		public static final int train_a5_png=0x7f0201e1;
		public static final int train_a6_png=0x7f0201e2;
		public static final int train_a7_png=0x7f0201e3;
		public static final int train_a8_png=0x7f0201e4;
		public static final int train_a9_png=0x7f0201e5;
		public static final int trunk_a0_png=0x7f0201e6;
		public static final int trunk_a10_png=0x7f0201e7;
		public static final int trunk_a11_png=0x7f0201e8;
		public static final int trunk_a12_png=0x7f0201e9;
		public static final int trunk_a13_png=0x7f0201ea;
		public static final int trunk_a14_png=0x7f0201eb;
		public static final int trunk_a15_png=0x7f0201ec;
		public static final int trunk_a16_png=0x7f0201ed;
		public static final int trunk_a17_png=0x7f0201ee;
		public static final int trunk_a18_png=0x7f0201ef;
		public static final int trunk_a19_png=0x7f0201f0;
		public static final int trunk_a1_png=0x7f0201f1;
		public static final int trunk_a20_png=0x7f0201f2;
		public static final int trunk_a21_png=0x7f0201f3;
		public static final int trunk_a22_png=0x7f0201f4;
		public static final int trunk_a23_png=0x7f0201f5;
		public static final int trunk_a24_png=0x7f0201f6;
		public static final int trunk_a25_png=0x7f0201f7;
		public static final int trunk_a26_png=0x7f0201f8;
		public static final int trunk_a27_png=0x7f0201f9;
		public static final int trunk_a28_png=0x7f0201fa;
		public static final int trunk_a29_png=0x7f0201fb;
		public static final int trunk_a2_png=0x7f0201fc;
		public static final int trunk_a30_png=0x7f0201fd;
		public static final int trunk_a31_png=0x7f0201fe;
		public static final int trunk_a3_png=0x7f0201ff;
		public static final int trunk_a4_png=0x7f020200;
		public static final int trunk_a5_png=0x7f020201;
		public static final int trunk_a6_png=0x7f020202;
		public static final int trunk_a7_png=0x7f020203;
		public static final int trunk_a8_png=0x7f020204;
		public static final int trunk_a9_png=0x7f020205;
		public static final int trunk_b0_png=0x7f020206;
		public static final int trunk_b10_png=0x7f020207;
		public static final int trunk_b11_png=0x7f020208;
		public static final int trunk_b12_png=0x7f020209;
		public static final int trunk_b13_png=0x7f02020a;
		public static final int trunk_b14_png=0x7f02020b;
		public static final int trunk_b15_png=0x7f02020c;
		public static final int trunk_b16_png=0x7f02020d;
		public static final int trunk_b17_png=0x7f02020e;
		public static final int trunk_b18_png=0x7f02020f;
		public static final int trunk_b19_png=0x7f020210;
		public static final int trunk_b1_png=0x7f020211;
		public static final int trunk_b20_png=0x7f020212;
		public static final int trunk_b21_png=0x7f020213;
		public static final int trunk_b22_png=0x7f020214;
		public static final int trunk_b23_png=0x7f020215;
		public static final int trunk_b24_png=0x7f020216;
		public static final int trunk_b25_png=0x7f020217;
		public static final int trunk_b26_png=0x7f020218;
		public static final int trunk_b27_png=0x7f020219;
		public static final int trunk_b28_png=0x7f02021a;
		public static final int trunk_b29_png=0x7f02021b;
		public static final int trunk_b2_png=0x7f02021c;
		public static final int trunk_b30_png=0x7f02021d;
		public static final int trunk_b31_png=0x7f02021e;
		public static final int trunk_b3_png=0x7f02021f;
		public static final int trunk_b4_png=0x7f020220;
		public static final int trunk_b5_png=0x7f020221;
		public static final int trunk_b6_png=0x7f020222;
		public static final int trunk_b7_png=0x7f020223;
		public static final int trunk_b8_png=0x7f020224;
		public static final int trunk_b9_png=0x7f020225;
		public static final int trunk_c0_png=0x7f020226;
		public static final int trunk_c10_png=0x7f020227;
		public static final int trunk_c11_png=0x7f020228;
		public static final int trunk_c12_png=0x7f020229;
		public static final int trunk_c13_png=0x7f02022a;
		public static final int trunk_c14_png=0x7f02022b;
		public static final int trunk_c15_png=0x7f02022c;
		public static final int trunk_c16_png=0x7f02022d;
		public static final int trunk_c17_png=0x7f02022e;
		public static final int trunk_c18_png=0x7f02022f;
		public static final int trunk_c19_png=0x7f020230;
		public static final int trunk_c1_png=0x7f020231;
		public static final int trunk_c20_png=0x7f020232;
		public static final int trunk_c21_png=0x7f020233;
		public static final int trunk_c22_png=0x7f020234;
		public static final int trunk_c23_png=0x7f020235;
		public static final int trunk_c24_png=0x7f020236;
		public static final int trunk_c25_png=0x7f020237;
		public static final int trunk_c26_png=0x7f020238;
		public static final int trunk_c27_png=0x7f020239;
		public static final int trunk_c28_png=0x7f02023a;
		public static final int trunk_c29_png=0x7f02023b;
		public static final int trunk_c2_png=0x7f02023c;
		public static final int trunk_c30_png=0x7f02023d;
		public static final int trunk_c31_png=0x7f02023e;
		public static final int trunk_c3_png=0x7f02023f;
		public static final int trunk_c4_png=0x7f020240;
		public static final int trunk_c5_png=0x7f020241;
		public static final int trunk_c6_png=0x7f020242;
		public static final int trunk_c7_png=0x7f020243;
		public static final int trunk_c8_png=0x7f020244;
		public static final int trunk_c9_png=0x7f020245;
		public static final int tryagain_png=0x7f020246;
		public static final int wind_0_png=0x7f020247;
		public static final int wind_1_png=0x7f020248;
		public static final int wind_2_png=0x7f020249;
		public static final int wind_3_png=0x7f02024a;
		public static final int wind_4_png=0x7f02024b;
		public static final int wind_5_png=0x7f02024c;
		public static final int wind_6_png=0x7f02024d;
		public static final int wind_7_png=0x7f02024e;
		public static final int x_000_png=0x7f02024f;
	}
			
	/**
	 * リソース：id<br>
	 */
	public static final class id {
		/** | ID： closeButton<br>
		value="0x7f070001"* @see R.id.closeButton     */
		public static final int closeButton=0x7f070001;
		/** | ID： message<br>
		value="0x7f070000"* @see R.id.message         */
		public static final int message=0x7f070000;
		/** | ID： LayoutTop<br>
		value="0x7f070002"* @see R.id.LayoutTop       */
		public static final int LayoutTop=0x7f070002;
		/** | ID： textView1<br>
		value="0x7f070003"* @see R.id.textView1       */
		public static final int textView1=0x7f070003;
		/** | ID： textView2<br>
		value="0x7f070004"* @see R.id.textView2       */
		public static final int textView2=0x7f070004;
		/** | ID： friendList<br>
		value="0x7f070005"* @see R.id.friendList      */
		public static final int friendList=0x7f070005;
		/** | ID： LayoutBottom<br>
		value="0x7f070006"* @see R.id.LayoutBottom    */
		public static final int LayoutBottom=0x7f070006;
		/** | ID： buttonOK<br>
		value="0x7f070007"* @see R.id.buttonOK        */
		public static final int buttonOK=0x7f070007;
		/** | ID： buttonCancel<br>
		value="0x7f070008"* @see R.id.buttonCancel    */
		public static final int buttonCancel=0x7f070008;
		/** | ID： textView4<br>
		value="0x7f070009"* @see R.id.textView4       */
		public static final int textView4=0x7f070009;
		/** | ID： textView3<br>
		value="0x7f07000a"* @see R.id.textView3       */
		public static final int textView3=0x7f07000a;
		/** | ID： editTextNick<br>
		value="0x7f07000b"* @see R.id.editTextNick    */
		public static final int editTextNick=0x7f07000b;
		/** | ID： spinnerNation<br>
		value="0x7f07000c"* @see R.id.spinnerNation   */
		public static final int spinnerNation=0x7f07000c;
		/** | ID： linearLayout1<br>
		value="0x7f07000d"* @see R.id.linearLayout1   */
		public static final int linearLayout1=0x7f07000d;
		/** | ID： btnJoinOK<br>
		value="0x7f07000e"* @see R.id.btnJoinOK       */
		public static final int btnJoinOK=0x7f07000e;
		/** | ID： btnJoinCancel<br>
		value="0x7f07000f"* @see R.id.btnJoinCancel   */
		public static final int btnJoinCancel=0x7f07000f;
		/** | ID： btnAccessOK<br>
		value="0x7f070010"* @see R.id.btnAccessOK     */
		public static final int btnAccessOK=0x7f070010;
		/** | ID： btnAccessCancel<br>
		value="0x7f070011"* @see R.id.btnAccessCancel */
		public static final int btnAccessCancel=0x7f070011;
	}
			
	/**
	 * リソース：layout<br>
	 * 値：      filepath<br>
	 */
	public static final class layout {
		/** value="billing_not_supported.xml" */
		public static final int billing_not_supported=0x7f030000;
		/** value="charge.xml" */
		public static final int charge=0x7f030001;
		/** value="friend.xml" */
		public static final int friend=0x7f030002;
		/** value="friend_check_list_item.xml" */
		public static final int friend_check_list_item=0x7f030003;
		/** value="join.xml" */
		public static final int join=0x7f030004;
		/** value="main.xml" */
		public static final int main=0x7f030005;
		/** value="rank_access.xml" */
		public static final int rank_access=0x7f030006;
	}
			
	/**
	 * リソース：raw<br>
	 * 値：   filepath<br>
	 */
	public static final class raw {
		public static final int bomb_ogg=0x7f040000;
		public static final int clear_ogg=0x7f040001;
		public static final int ending_ogg=0x7f040002;
		public static final int endpointsuccess_ogg=0x7f040003;
		public static final int event_railstop_ogg=0x7f040004;
		public static final int event_smoke_ogg=0x7f040005;
		public static final int fail_ogg=0x7f040006;
		public static final int getstone_ogg=0x7f040007;
		public static final int horse_ogg=0x7f040008;
		public static final int match_10_dat=0x7f040009;
		public static final int match_11_dat=0x7f04000a;
		public static final int match_12_dat=0x7f04000b;
		public static final int match_13_dat=0x7f04000c;
		public static final int match_14_dat=0x7f04000d;
		public static final int match_15_dat=0x7f04000e;
		public static final int match_16_dat=0x7f04000f;
		public static final int match_17_dat=0x7f040010;
		public static final int match_18_dat=0x7f040011;
		public static final int match_19_dat=0x7f040012;
		public static final int match_1_dat=0x7f040013;
		public static final int match_20_dat=0x7f040014;
		public static final int match_21_dat=0x7f040015;
		public static final int match_22_dat=0x7f040016;
		public static final int match_23_dat=0x7f040017;
		public static final int match_24_dat=0x7f040018;
		public static final int match_25_dat=0x7f040019;
		public static final int match_26_dat=0x7f04001a;
		public static final int match_27_dat=0x7f04001b;
		public static final int match_28_dat=0x7f04001c;
		public static final int match_29_dat=0x7f04001d;
		public static final int match_2_dat=0x7f04001e;
		public static final int match_30_dat=0x7f04001f;
		public static final int match_31_dat=0x7f040020;
		public static final int match_32_dat=0x7f040021;
		public static final int match_33_dat=0x7f040022;
		public static final int match_34_dat=0x7f040023;
		public static final int match_35_dat=0x7f040024;
		public static final int match_36_dat=0x7f040025;
		public static final int match_3_dat=0x7f040026;
		public static final int match_4_dat=0x7f040027;
		public static final int match_5_dat=0x7f040028;
		public static final int match_6_dat=0x7f040029;
		public static final int match_7_dat=0x7f04002a;
		public static final int match_8_dat=0x7f04002b;
		public static final int match_9_dat=0x7f04002c;
		public static final int menu_effect_ogg=0x7f04002d;
		public static final int railchange_ogg=0x7f04002e;
		public static final int select_ogg=0x7f04002f;
		public static final int single_10_dat=0x7f040030;
		public static final int single_11_dat=0x7f040031;
		public static final int single_12_dat=0x7f040032;
		public static final int single_13_dat=0x7f040033;
		public static final int single_14_dat=0x7f040034;
		public static final int single_15_dat=0x7f040035;
		public static final int single_16_dat=0x7f040036;
		public static final int single_17_dat=0x7f040037;
		public static final int single_18_dat=0x7f040038;
		public static final int single_19_dat=0x7f040039;
		public static final int single_1_dat=0x7f04003a;
		public static final int single_20_dat=0x7f04003b;
		public static final int single_21_dat=0x7f04003c;
		public static final int single_22_dat=0x7f04003d;
		public static final int single_23_dat=0x7f04003e;
		public static final int single_24_dat=0x7f04003f;
		public static final int single_25_dat=0x7f040040;
		public static final int single_26_dat=0x7f040041;
		public static final int single_27_dat=0x7f040042;
		public static final int single_28_dat=0x7f040043;
		public static final int single_29_dat=0x7f040044;
		public static final int single_2_dat=0x7f040045;
		public static final int single_30_dat=0x7f040046;
		public static final int single_31_dat=0x7f040047;
		public static final int single_32_dat=0x7f040048;
		public static final int single_33_dat=0x7f040049;
		public static final int single_34_dat=0x7f04004a;
		public static final int single_35_dat=0x7f04004b;
		public static final int single_36_dat=0x7f04004c;
		public static final int single_37_dat=0x7f04004d;
		public static final int single_38_dat=0x7f04004e;
		public static final int single_39_dat=0x7f04004f;
		public static final int single_3_dat=0x7f040050;
		public static final int single_40_dat=0x7f040051;
		public static final int single_41_dat=0x7f040052;
		public static final int single_42_dat=0x7f040053;
		public static final int single_43_dat=0x7f040054;
		public static final int single_44_dat=0x7f040055;
		public static final int single_45_dat=0x7f040056;
		public static final int single_46_dat=0x7f040057;
		public static final int single_47_dat=0x7f040058;
		public static final int single_48_dat=0x7f040059;
		public static final int single_49_dat=0x7f04005a;
		public static final int single_4_dat=0x7f04005b;
		public static final int single_50_dat=0x7f04005c;
		public static final int single_51_dat=0x7f04005d;
		public static final int single_52_dat=0x7f04005e;
		public static final int single_53_dat=0x7f04005f;
		public static final int single_54_dat=0x7f040060;
		public static final int single_55_dat=0x7f040061;
		public static final int single_56_dat=0x7f040062;
		public static final int single_57_dat=0x7f040063;
		public static final int single_58_dat=0x7f040064;
		public static final int single_59_dat=0x7f040065;
		public static final int single_5_dat=0x7f040066;
		public static final int single_60_dat=0x7f040067;
		public static final int single_61_dat=0x7f040068;
		public static final int single_62_dat=0x7f040069;
		public static final int single_63_dat=0x7f04006a;
		public static final int single_64_dat=0x7f04006b;
		public static final int single_65_dat=0x7f04006c;
		public static final int single_66_dat=0x7f04006d;
		public static final int single_67_dat=0x7f04006e;
		public static final int single_68_dat=0x7f04006f;
		public static final int single_69_dat=0x7f040070;
		public static final int single_6_dat=0x7f040071;
		public static final int single_70_dat=0x7f040072;
		public static final int single_71_dat=0x7f040073;
		public static final int single_72_dat=0x7f040074;
		public static final int single_7_dat=0x7f040075;
		public static final int single_8_dat=0x7f040076;
		public static final int single_9_dat=0x7f040077;
		public static final int title_ogg=0x7f040078;
		public static final int trainsiren_ogg=0x7f040079;
		public static final int trainsnd_ogg=0x7f04007a;
		public static final int tutorial_ogg=0x7f04007b;
		public static final int warning_ogg=0x7f04007c;
		public static final int wind_ogg=0x7f04007d;
	}
			
	/**
	 * リソース：string<br>
	 */
	public static final class string {
		/** | ID： hello<br>
		value="0x7f050000" */
		public static final int hello=0x7f050000;
		/** | ID： app_name<br>
		value="0x7f050001" */
		public static final int app_name=0x7f050001;
		/** | ID： alert_exit_msg<br>
		value="0x7f050002" */
		public static final int alert_exit_msg=0x7f050002;
		/** | ID： nick_name<br>
		value="0x7f050003" */
		public static final int nick_name=0x7f050003;
		/** | ID： net_info<br>
		value="0x7f050004" */
		public static final int net_info=0x7f050004;
		/** | ID： join_info<br>
		value="0x7f050005" */
		public static final int join_info=0x7f050005;
		/** | ID： nw_pee_info<br>
		value="0x7f050006" */
		public static final int nw_pee_info=0x7f050006;
		/** | ID： error_general<br>
		value="0x7f050007" */
		public static final int error_general=0x7f050007;
		/** | ID： rank_fail<br>
		value="0x7f050008" */
		public static final int rank_fail=0x7f050008;
		/** | ID： rank_success<br>
		value="0x7f050009" */
		public static final int rank_success=0x7f050009;
		/** | ID： net_access<br>
		value="0x7f05000a" */
		public static final int net_access=0x7f05000a;
		/** | ID： already_nick<br>
		value="0x7f05000b" */
		public static final int already_nick=0x7f05000b;
		/** | ID： nick_success<br>
		value="0x7f05000c" */
		public static final int nick_success=0x7f05000c;
		/** | ID： nick_length_info<br>
		value="0x7f05000d" */
		public static final int nick_length_info=0x7f05000d;
		/** | ID： error_nick_length<br>
		value="0x7f05000e" */
		public static final int error_nick_length=0x7f05000e;
		/** | ID： trial_end<br>
		value="0x7f05000f" */
		public static final int trial_end=0x7f05000f;
		/** | ID： trial_full<br>
		value="0x7f050010" */
		public static final int trial_full=0x7f050010;
		/** | ID： trial_go<br>
		value="0x7f050011" */
		public static final int trial_go=0x7f050011;
		/** | ID： trial_later<br>
		value="0x7f050012" */
		public static final int trial_later=0x7f050012;
		/** | ID： trial_init<br>
		value="0x7f050013" */
		public static final int trial_init=0x7f050013;
		/** | ID： Retry<br>
		value="0x7f050014" */
		public static final int Retry=0x7f050014;
		/** | ID： NetErrReconnect<br>
		value="0x7f050015" */
		public static final int NetErrReconnect=0x7f050015;
		/** | ID： GotoMainMenu<br>
		value="0x7f050016" */
		public static final int GotoMainMenu=0x7f050016;
		/** | ID： GotoPayInfo<br>
		value="0x7f050017" */
		public static final int GotoPayInfo=0x7f050017;
		/** | ID： RankTypeSel<br>
		value="0x7f050018" */
		public static final int RankTypeSel=0x7f050018;
		/** | ID： ClearNew<br>
		value="0x7f050019" */
		public static final int ClearNew=0x7f050019;
		/** | ID： PlaySendTrain<br>
		value="0x7f05001a" */
		public static final int PlaySendTrain=0x7f05001a;
		/** | ID： SelcetStage<br>
		value="0x7f05001b" */
		public static final int SelcetStage=0x7f05001b;
		/** | ID： TermsStoryClear<br>
		value="0x7f05001c" */
		public static final int TermsStoryClear=0x7f05001c;
		/** | ID： TermsMapNormal<br>
		value="0x7f05001d" */
		public static final int TermsMapNormal=0x7f05001d;
		/** | ID： TermsMapHard<br>
		value="0x7f05001e" */
		public static final int TermsMapHard=0x7f05001e;
		/** | ID： TermsMapExtream<br>
		value="0x7f05001f" */
		public static final int TermsMapExtream=0x7f05001f;
		/** | ID： TermsMuhanNormal<br>
		value="0x7f050020" */
		public static final int TermsMuhanNormal=0x7f050020;
		/** | ID： TermsMuhanRandom<br>
		value="0x7f050021" */
		public static final int TermsMuhanRandom=0x7f050021;
		/** | ID： BuyInfoStory<br>
		value="0x7f050022" */
		public static final int BuyInfoStory=0x7f050022;
		/** | ID： BuyInfoEasy<br>
		value="0x7f050023" */
		public static final int BuyInfoEasy=0x7f050023;
		/** | ID： BuyInfoNormal<br>
		value="0x7f050024" */
		public static final int BuyInfoNormal=0x7f050024;
		/** | ID： BuyInfoHard<br>
		value="0x7f050025" */
		public static final int BuyInfoHard=0x7f050025;
		/** | ID： BuyInfoExtream<br>
		value="0x7f050026" */
		public static final int BuyInfoExtream=0x7f050026;
		/** | ID： Prologue1<br>
		value="0x7f050027" */
		public static final int Prologue1=0x7f050027;
		/** | ID： Prologue2<br>
		value="0x7f050028" */
		public static final int Prologue2=0x7f050028;
		/** | ID： Prologue3<br>
		value="0x7f050029" */
		public static final int Prologue3=0x7f050029;
		/** | ID： Scene2Stage001<br>
		value="0x7f05002a" */
		public static final int Scene2Stage001=0x7f05002a;
		/** | ID： Scene2Stage011<br>
		value="0x7f05002b" */
		public static final int Scene2Stage011=0x7f05002b;
		/** | ID： Scene2Stage021<br>
		value="0x7f05002c" */
		public static final int Scene2Stage021=0x7f05002c;
		/** | ID： Scene2Stage031<br>
		value="0x7f05002d" */
		public static final int Scene2Stage031=0x7f05002d;
		/** | ID： Scene2Stage041<br>
		value="0x7f05002e" */
		public static final int Scene2Stage041=0x7f05002e;
		/** | ID： EndingWitch<br>
		value="0x7f05002f" */
		public static final int EndingWitch=0x7f05002f;
		/** | ID： rankpopup<br>
		value="0x7f050030" */
		public static final int rankpopup=0x7f050030;
		/** | ID： rankinfo<br>
		value="0x7f050031" */
		public static final int rankinfo=0x7f050031;
		/** | ID： friend_sel<br>
		value="0x7f050032" */
		public static final int friend_sel=0x7f050032;
		/** | ID： friend_max<br>
		value="0x7f050033" */
		public static final int friend_max=0x7f050033;
		/** | ID： reg_list<br>
		value="0x7f050034" */
		public static final int reg_list=0x7f050034;
		/** | ID： notreg_friend<br>
		value="0x7f050035" */
		public static final int notreg_friend=0x7f050035;
		/** | ID： DEFAULT_NATION_CODE<br>
		value="0x7f050036" */
		public static final int DEFAULT_NATION_CODE=0x7f050036;
		/** | ID： pay_completed<br>
		value="0x7f050037" */
		public static final int pay_completed=0x7f050037;
		/** | ID： goto_payinfo<br>
		value="0x7f050038" */
		public static final int goto_payinfo=0x7f050038;
		/** | ID： billing_not_supported_title<br>
		value="0x7f050039" */
		public static final int billing_not_supported_title=0x7f050039;
		/** | ID： billing_not_supported_message<br>
		value="0x7f05003a" */
		public static final int billing_not_supported_message=0x7f05003a;
		/** | ID： cannot_connect_title<br>
		value="0x7f05003b" */
		public static final int cannot_connect_title=0x7f05003b;
		/** | ID： cannot_connect_message<br>
		value="0x7f05003c" */
		public static final int cannot_connect_message=0x7f05003c;
		/** | ID： learn_more<br>
		value="0x7f05003d" */
		public static final int learn_more=0x7f05003d;
		/** | ID： help_url<br>
		value="0x7f05003e" */
		public static final int help_url=0x7f05003e;
		/** | ID： buy<br>
		value="0x7f05003f" */
		public static final int buy=0x7f05003f;
		/** | ID： cancel<br>
		value="0x7f050040" */
		public static final int cancel=0x7f050040;
		/** | ID： edit_payload_accept<br>
		value="0x7f050041" */
		public static final int edit_payload_accept=0x7f050041;
		/** | ID： grade_view<br>
		value="0x7f050042" */
		public static final int grade_view=0x7f050042;
	}
	
}
