package org.app.breath_rate_ad;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class color {
        public static final int dialog_title_blue=0x7f040002;
        public static final int text_num_gray=0x7f040001;
        public static final int transparent=0x7f040000;
    }
    public static final class dimen {
        public static final int dialog_bottom_margin=0x7f050003;
        public static final int dialog_btn_close_right_margin=0x7f050004;
        public static final int dialog_btn_close_top_margin=0x7f050005;
        public static final int dialog_left_margin=0x7f050000;
        public static final int dialog_right_margin=0x7f050002;
        public static final int dialog_title_height=0x7f050007;
        public static final int dialog_title_logo_left_margin=0x7f050006;
        public static final int dialog_top_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int bg_btn=0x7f020000;
        public static final int bg_content=0x7f020001;
        public static final int bg_delwords=0x7f020002;
        public static final int bg_delwords_nor=0x7f020003;
        public static final int bg_delwords_sel=0x7f020004;
        public static final int bg_title=0x7f020005;
        public static final int block1=0x7f020006;
        public static final int block2=0x7f020007;
        public static final int block3=0x7f020008;
        public static final int block4=0x7f020009;
        public static final int block5=0x7f02000a;
        public static final int close_normal=0x7f02000b;
        public static final int close_press=0x7f02000c;
        public static final int close_selector=0x7f02000d;
        public static final int del_pic=0x7f02000e;
        public static final int dialog_bg=0x7f02000f;
        public static final int dialog_editbar_bg=0x7f020010;
        public static final int dialog_editbg=0x7f020011;
        public static final int direct=0x7f020012;
        public static final int dota=0x7f020013;
        public static final int help=0x7f020014;
        public static final int helpbut=0x7f020015;
        public static final int history=0x7f020016;
        public static final int home=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int icon_delwords=0x7f02001a;
        public static final int image_background=0x7f02001b;
        public static final int list_bg=0x7f02001c;
        public static final int num0_img=0x7f02001d;
        public static final int num1_img=0x7f02001e;
        public static final int num2_img=0x7f02001f;
        public static final int num3_img=0x7f020020;
        public static final int num4_img=0x7f020021;
        public static final int num5_img=0x7f020022;
        public static final int num6_img=0x7f020023;
        public static final int num7_img=0x7f020024;
        public static final int num8_img=0x7f020025;
        public static final int num9_img=0x7f020026;
        public static final int plate_bg=0x7f020027;
        public static final int result_num_bg=0x7f020028;
        public static final int selector_tab1_historybutton=0x7f020029;
        public static final int selector_tab1_resultbutton=0x7f02002a;
        public static final int selector_tab1_startbutton=0x7f02002b;
        public static final int selector_tab1_trendbutton=0x7f02002c;
        public static final int tab1_but_bg=0x7f02002d;
        public static final int tab1_button_history=0x7f02002e;
        public static final int tab1_button_history_pressed=0x7f02002f;
        public static final int tab1_button_start=0x7f020030;
        public static final int tab1_button_start_pressed=0x7f020031;
        public static final int tab1_button_trend=0x7f020032;
        public static final int tab1_button_trend_pressed=0x7f020033;
        public static final int tab1_plate=0x7f020034;
        public static final int tab1_result_icon=0x7f020035;
        public static final int tab1_resultbutton=0x7f020036;
        public static final int tab1_resultbutton_pressed=0x7f020037;
        public static final int tab_back=0x7f020038;
        public static final int tab_banner=0x7f020039;
        public static final int tab_bg=0x7f02003a;
        public static final int title_logo=0x7f02003b;
        public static final int trend_diagram_axis_bg=0x7f02003c;
    }
    public static final class id {
        public static final int BANNER=0x7f080000;
        public static final int IAB_BANNER=0x7f080002;
        public static final int IAB_LEADERBOARD=0x7f080003;
        public static final int IAB_MRECT=0x7f080001;
        public static final int SurfaceView01=0x7f08002a;
        public static final int adView=0x7f080022;
        public static final int btnClose=0x7f080017;
        public static final int btnSend=0x7f080018;
        public static final int dialog_edit=0x7f080011;
        public static final int dialog_layout=0x7f080004;
        public static final int etEdit=0x7f080020;
        public static final int flPic=0x7f08001d;
        public static final int ivDelPic=0x7f08001f;
        public static final int ivImage=0x7f08001e;
        public static final int list_date=0x7f080015;
        public static final int list_even=0x7f080014;
        public static final int list_name=0x7f080012;
        public static final int list_times=0x7f080013;
        public static final int llImage=0x7f080019;
        public static final int ll_text_limit_unit=0x7f08001b;
        public static final int ratingBar1=0x7f08000a;
        public static final int ratingBar2=0x7f080010;
        public static final int result_space=0x7f080006;
        public static final int result_space_even=0x7f08000c;
        public static final int rlTitle=0x7f080016;
        public static final int rlTotal=0x7f08001a;
        public static final int tabhost=0x7f080021;
        public static final int tab1=0x7f080023;
        public static final int tab1_digit1=0x7f080007;
        public static final int tab1_digit2=0x7f080005;
        public static final int tab1_even_digit1=0x7f08000d;
        public static final int tab1_even_digit2=0x7f08000b;
        public static final int tab1_historyBut=0x7f080027;
        public static final int tab1_ll_but=0x7f080024;
        public static final int tab1_ll_plate=0x7f080029;
        public static final int tab1_resultBut=0x7f080026;
        public static final int tab1_startBut=0x7f080025;
        public static final int tab1_trendBut=0x7f080028;
        public static final int tab2=0x7f08002b;
        public static final int tab3=0x7f08002c;
        public static final int tab3_list_record=0x7f08002d;
        public static final int tab4=0x7f08002e;
        public static final int tv_text_limit=0x7f08001c;
        public static final int tx1_assess=0x7f080009;
        public static final int tx1_num=0x7f080008;
        public static final int tx2_assess=0x7f08000f;
        public static final int tx2_even=0x7f08000e;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int list_record=0x7f030001;
        public static final int share_mblog_view=0x7f030002;
        public static final int tab_main=0x7f030003;
    }
    public static final class string {
        public static final int age_prompt=0x7f060010;
        public static final int app_name=0x7f060005;
        public static final int assess1=0x7f060013;
        public static final int assess2=0x7f060014;
        public static final int assess3=0x7f060015;
        public static final int assess4=0x7f060016;
        public static final int assess5=0x7f060017;
        public static final int attention=0x7f060000;
        public static final int cancel=0x7f060003;
        public static final int close=0x7f060007;
        public static final int count=0x7f06000d;
        public static final int del_pic=0x7f06000c;
        public static final int delete_all=0x7f060001;
        public static final int hello=0x7f060004;
        public static final int helppage=0x7f060012;
        public static final int instruction=0x7f060018;
        public static final int ok=0x7f060002;
        public static final int please_login=0x7f060009;
        public static final int resultpage=0x7f06000e;
        public static final int send=0x7f060006;
        public static final int send_failed=0x7f06000b;
        public static final int send_sucess=0x7f06000a;
        public static final int sex_prompt=0x7f06000f;
        public static final int share_dialog_title=0x7f060008;
        public static final int tab2_1=0x7f060019;
        public static final int tab2_2=0x7f06001a;
        public static final int tab2_3=0x7f06001b;
        public static final int tab2_4=0x7f06001c;
        public static final int tab2_5=0x7f06001d;
        public static final int tab4_1=0x7f06001e;
        public static final int testpage=0x7f060011;
    }
    public static final class style {
        public static final int ContentOverlay=0x7f070000;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView={
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize=0;
        public static final int com_google_ads_AdView_adUnitId=1;
    }
}
