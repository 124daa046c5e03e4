package com.elvora.kingMzb;

public final class R {
    public static final class anim {
        public static final int translate_back_entrance_activity = 0x7f040000;
        public static final int translate_back_exit_activity = 0x7f040001;
        public static final int translate_go_entrance_activity = 0x7f040002;
        public static final int translate_go_exit_activity = 0x7f040003;
    }
    public static final class attr {
        public static final int childSize = 0x7f010000;
        public static final int fromDegrees = 0x7f010001;
        public static final int leftHolderWidth = 0x7f010003;
        public static final int toDegrees = 0x7f010002;
    }
    public static final class color {
        public static final int bg_status_color=0x7f060000;
        public static final int bg_title_bar=0x7f060001;
        public static final int blue = 0x7f060002;
        public static final int colorAccent = 0x7f060003;
        public static final int colorPrimary = 0x7f060004;
        public static final int colorPrimaryDark = 0x7f060005;
        public static final int grey = 0x7f060006;
        public static final int init_bg_color=0x7f060007;
        public static final int init_text_color=0x7f060008;
        public static final int light_grey_bg = 0x7f060009;
        public static final int navpage=0x7f06000a;
        public static final int orange = 0x7f06000b;
        public static final int tab_item_nor_color=0x7f06000c;
        public static final int tab_item_select=0x7f06000d;
        public static final int tab_text_color=0x7f060010;
        public static final int text_color = 0x7f06000e;
        public static final int transparent=0x7f06000f;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int fab_margin = 0x7f070002;
        public static final int menuChildSize=0x7f070003;
        public static final int menuFromDegrees=0x7f070004;
        public static final int menuSize=0x7f070005;
        public static final int menuToDegrees=0x7f070006;
        public static final int nav_header_height = 0x7f070007;
        public static final int nav_header_vertical_spacing = 0x7f070008;
        public static final int suspend_content_height = 0x7f070009;
        public static final int suspend_content_wight = 0x7f07000a;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int binghesdk_image_float_left=0x7f020001;
        public static final int binghesdk_image_float_logo=0x7f020002;
        public static final int binghesdk_image_float_right=0x7f020003;
        public static final int binghesdk_menu_account=0x7f020004;
        public static final int binghesdk_menu_bg=0x7f020005;
        public static final int binghesdk_menu_chat=0x7f020006;
        public static final int binghesdk_menu_gift=0x7f020007;
        public static final int binghesdk_menu_hide=0x7f020008;
        public static final int close=0x7f020009;
        public static final int composer_button=0x7f02000a;
        public static final int composer_button_normal=0x7f02000b;
        public static final int composer_button_pressed=0x7f02000c;
        public static final int composer_icn_plus=0x7f02000d;
        public static final int composer_icn_plus_normal=0x7f02000e;
        public static final int composer_icn_plus_pressed=0x7f02000f;
        public static final int dialog_close=0x7f020010;
        public static final int float_bottom=0x7f020011;
        public static final int float_btn=0x7f020012;
        public static final int float_left=0x7f020013;
        public static final int float_right=0x7f020014;
        public static final int float_top=0x7f020015;
        public static final int ic_icon=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int ic_point1=0x7f020018;
        public static final int ic_point2=0x7f020019;
        public static final int ic_point3=0x7f02001a;
        public static final int ic_point4=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int icon_pro=0x7f02001d;
        public static final int init_traverse_logo=0x7f02001e;
        public static final int init_vertical_logo=0x7f02001f;

        public static final int kxyx_arrow_icon_grey = 0x7f020020;
        public static final int kxyx_arrow_right = 0x7f020021;
        public static final int kxyx_arrow_right_white = 0x7f020022;
        public static final int kxyx_bg_bottom = 0x7f020023;
        public static final int kxyx_bg_eee = 0x7f020024;
        public static final int kxyx_bg_fff = 0x7f020025;
        public static final int kxyx_bg_register = 0x7f020026;

        public static final int kxyx_bg_title = 0x7f020027;
        public static final int kxyx_checkcode_bg = 0x7f020028;
        public static final int kxyx_circle_bg_float = 0x7f020029;
        public static final int kxyx_close = 0x7f02002a;
        public static final int kxyx_float_close = 0x7f02002b;
        public static final int kxyx_float_custom_service = 0x7f02002c;
        public static final int kxyx_float_giftbag = 0x7f02002d;
        public static final int kxyx_float_logo = 0x7f02002e;
        public static final int kxyx_float_logo_left = 0x7f02002f;
        public static final int kxyx_float_logo_left_unread = 0x7f020030;
        public static final int kxyx_float_logo_right = 0x7f020031;
        public static final int kxyx_float_logo_right_unread = 0x7f020032;
        public static final int kxyx_float_logo_unread = 0x7f020033;
        public static final int kxyx_float_mine = 0x7f020034;
        public static final int kxyx_float_recharge = 0x7f020035;

        public static final int kxyx_grey_point = 0x7f020036;
        public static final int kxyx_grey_point1 = 0x7f020037;
        public static final int kxyx_ic_arror_share_rigjt = 0x7f020038;

        public static final int kxyx_ic_auto_clean = 0x7f020039;
        public static final int kxyx_ic_back = 0x7f02003a;
        public static final int kxyx_ic_check = 0x7f02003b;
        public static final int kxyx_ic_close = 0x7f02003c;
        public static final int kxyx_ic_customer_service = 0x7f02003d;
        public static final int kxyx_ic_customer_service_girl = 0x7f02003e;
        public static final int kxyx_ic_customer_service_girl_with_frame = 0x7f02003f;
        public static final int kxyx_ic_customer_service_waiting_for_you = 0x7f020040;
        public static final int kxyx_ic_exclamatory_mark = 0x7f020041;

        public static final int kxyx_ic_loading = 0x7f020042;
        public static final int kxyx_ic_pay_alipay = 0x7f020043;
        public static final int kxyx_ic_pay_cash_coupon = 0x7f020044;
        public static final int kxyx_ic_pay_platform = 0x7f020045;
        public static final int kxyx_ic_pay_union = 0x7f020046;
        public static final int kxyx_ic_pay_wechat = 0x7f020047;
        public static final int kxyx_ic_share_sina = 0x7f020048;
        public static final int kxyx_ic_share_tencent = 0x7f020049;
        public static final int kxyx_ic_share_wechat = 0x7f02004a;
        public static final int kxyx_ic_switch_account = 0x7f02004b;
        public static final int kxyx_ic_tencent = 0x7f02004c;

        public static final int kxyx_ic_try_play = 0x7f02004d;
        public static final int kxyx_ic_uncheck = 0x7f02004e;
        public static final int kxyx_ic_wechat_qr_code = 0x7f02004f;
        public static final int kxyx_icon_arrows = 0x7f020050;
        public static final int kxyx_my_gift_bag = 0x7f020051;
        public static final int kxyx_no_data = 0x7f020052;
        public static final int kxyx_nomal_notice = 0x7f020053;

        public static final int kxyx_portrait = 0x7f020054;

        public static final int kxyx_rect_black_corners = 0x7f020055;

        public static final int kxyx_red_point = 0x7f020056;
        public static final int kxyx_red_point1 = 0x7f020057;
        public static final int kxyx_rotate_loading = 0x7f020058;
        public static final int kxyx_select_bg_tv_copy = 0x7f020059;
        public static final int kxyx_selector_ckeck = 0x7f02005a;
        public static final int kxyx_selector_color_red_black = 0x7f02005b;
        public static final int kxyx_selector_dialog_bottom = 0x7f02005c;
        public static final int kxyx_selector_stroke_red_gray = 0x7f02005d;
        public static final int kxyx_shape_bg_checkcode_grey = 0x7f02005e;
        public static final int kxyx_shape_bg_corners_main = 0x7f02005f;
        public static final int kxyx_shape_bg_corners_top_main = 0x7f020060;
        public static final int kxyx_shape_bg_corners_verification_code = 0x7f020061;
        public static final int kxyx_shape_bg_gadient_corners = 0x7f020062;
        public static final int kxyx_shape_bg_gadient_corners_bottom = 0x7f020063;
        public static final int kxyx_shape_bg_gradient_corners_no_left_bottom = 0x7f020064;
        public static final int kxyx_shape_bg_gradient_corners_no_left_top_ = 0x7f020065;
        public static final int kxyx_shape_corners_blue = 0x7f020066;
        public static final int kxyx_shape_corners_green = 0x7f020067;
        public static final int kxyx_shape_corners_grey = 0x7f020068;
        public static final int kxyx_shape_rect_corners_oragne = 0x7f020069;
        public static final int kxyx_shape_stroke_corners_blue = 0x7f02006a;
        public static final int kxyx_shape_stroke_gray = 0x7f02006b;
        public static final int kxyx_shape_stroke_gray_corners_bottom = 0x7f02006c;
        public static final int kxyx_shape_stroke_gray_corners_top = 0x7f02006d;
        public static final int kxyx_shape_strokr_corners_gray = 0x7f02006e;

        public static final int kxyx_shape_user_tv_bg_gree = 0x7f02006f;
        public static final int kxyx_small_notice = 0x7f020070;
        public static final int kxyx_user_message = 0x7f020071;
        public static final int kxyx_user_platform_money = 0x7f020072;
        public static final int kxyx_user_vouchers = 0x7f020073;

        public static final int load_failure = 0x7f020074; //加载失败资源
        public static final int normal_holo_style_btn_bg = 0x7f020075; //Button背景

        public static final int point_round = 0x7f020076;
        public static final int progress_bg = 0x7f020077;
        public static final int rk = 0x7f020078;
        public static final int rk_ban = 0x7f020079;
        public static final int rk_ban_right = 0x7f02007a;
        public static final int rkbottom = 0x7f02007b;
        public static final int rktop = 0x7f02007c;
        public static final int rotate_progress = 0x7f02007d;
        public static final int sdk_back = 0x7f02007e;
        public static final int sdk_back_bg_pressed = 0x7f020091;
        public static final int sdk_back_bg_selector = 0x7f02007f;

        public static final int sdk_close_normal = 0x7f020080;
        public static final int sdk_close_pressed = 0x7f020081;
        public static final int sdk_web_title_bg = 0x7f020082;
        public static final int shape_bg = 0x7f020083;
        public static final int shape_cicle = 0x7f020084;
        public static final int shape_floating_side = 0x7f020085;
        public static final int shape_green_line = 0x7f020086;
        public static final int splash = 0x7f020087;
        public static final int ssdk_auth_title_back = 0x7f020088;
        public static final int ssdk_back_arr = 0x7f020089;
        public static final int ssdk_logo = 0x7f02008a;
        public static final int ssdk_title_div = 0x7f02008b;
        public static final int web_custom_bg = 0x7f02008c;
        public static final int web_dialog_bg = 0x7f02008d;
        public static final int web_title_bg = 0x7f02008e;
        public static final int web_view_bg = 0x7f02008f;
        public static final int white_small_radio_shape = 0x7f020090;
    }
    public static final class id {
        public static final int btn_bind_phone = 0x7f090046;

        public static final int blockviwe = 0x7f090040;

        public static final int btn_cancel = 0x7f0900ba;
        public static final int btn_open_content = 0x7f090042;
        public static final int content = 0x7f090043;

        public static final int lly_switch_account = 0x7f090049;
        public static final int tv_switch = 0x7f09004a;
        public static final int tv_user_name = 0x7f090048;

        public static final int btn_sure = 0x7f0900b9;
        public static final int cb_auto_login = 0x7f090074;
        public static final int dialog_bg = 0x7f090000;
        public static final int btn1 = 0x7f0900c0;
        public static final int btn1_text = 0x7f0900c1;
        public static final int btn2 = 0x7f0900c3;
        public static final int btn2_text = 0x7f0900c4;
        public static final int btn3 = 0x7f0900c6;
        public static final int btn3_text = 0x7f0900c7;
        public static final int btn4 = 0x7f0900c9;
        public static final int btn4_text = 0x7f0900ca;

        public static final int container_title = 0x7f0900dd;
        public static final int ll_sure = 0x7f09003d;

        public static final int btn_confirm = 0x7f090062;
        public static final int tv_loading = 0x7f0900b8;

        public static final int lly_wechat_pay = 0x7f0900b6;
        public static final int wv_wechat_pay = 0x7f0900b7;
        public static final int activity_user_iv_close = 0x7f0900a2;

        public static final int dialog_close = 0x7f0900bb;
        public static final int dialog_tv_message = 0x7f0900bc;
        public static final int dialog_btn_ok = 0x7f0900bd;
        public static final int btn_quit_game = 0x7f09001b;
        public static final int btn_release_resourse = 0x7f09001c;
        public static final int btn_sdk_version = 0x7f09001d;
        public static final int btn_report_create_role = 0x7f090018;
        public static final int btn_report_upgrade = 0x7f090019;
        public static final int btn_report_enter_game = 0x7f09001a;

        public static final int btn_game_id = 0x7f09001e;
        public static final int btn_channel_id = 0x7f09001f;
        public static final int back = 0x7f090021;
        public static final int tv_other_title = 0x7f090027;
        public static final int go_back_game = 0x7f090023;

        public static final int title = 0x7f090022;
        public static final int tv_pub_time = 0x7f090028;
        public static final int error_layout = 0x7f090025;
        public static final int item_layout = 0x7f090029;

        public static final int control_hint = 0x7f09002b;
        public static final int control_layout = 0x7f09002a;
        public static final int edit_goods = 0x7f09000b;
        public static final int edit_goods_desc = 0x7f09000c;

        public static final int edit_game_order_sn = 0x7f09000d;
        public static final int edit_game_api_url = 0x7f09000e;
        public static final int edit_game_zone = 0x7f09000f;
        public static final int edit_role_name = 0x7f090010;
        public static final int edit_game_zone_id = 0x7f090011;
        public static final int edit_role_id = 0x7f090012;
        public static final int edit_goods_id = 0x7f090013;
        public static final int edit_coin_num = 0x7f090014;
        public static final int edit_level = 0x7f090015;
        public static final int edit_vip = 0x7f090016;
        public static final int edit_ext = 0x7f090017;

        public static final int lly_edit = 0x7f090071;
        public static final int edit_account = 0x7f090072;
        public static final int edit_password = 0x7f090073;

        public static final int tv_auto_login = 0x7f090075;
        public static final int tv_forget_password = 0x7f090077;
        public static final int img_exclamatory_mark = 0x7f090076;
        public static final int lly_login_register = 0x7f090078;
        public static final int btn_try_pay = 0x7f090079;
        public static final int btn_register = 0x7f09007a;

        public static final int lly_share = 0x7f09007b;

        public static final int image_logo = 0x7f09008d;
        public static final int image_tencent = 0x7f09007c;
        public static final int image_wechat = 0x7f09007d;
        public static final int image_sina = 0x7f09007e;
        public static final int activity_message_detail_tv_player = 0x7f09007f;
        public static final int activity_message_detail_tv_content = 0x7f090080;

        public static final int tv_pay_name = 0x7f09008e;
        public static final int img_right_arror = 0x7f090090;
        public static final int lly_pay_wechat = 0x7f090091;
        public static final int lly_pay_union = 0x7f090093;
        public static final int lly_pay_alipay = 0x7f090092;
        public static final int lly_pay_cash_coupon = 0x7f090094;
        public static final int tv_balance_cash_coupon = 0x7f090095;
        public static final int lly_pay_platform = 0x7f090096;
        public static final int tv_balance_platform = 0x7f090097;
        public static final int tv_user_agreement = 0x7f09009c;
        public static final int tv_immediate_login = 0x7f09009d;

        public static final int cb_user_agreement = 0x7f09009b;
        public static final int tv_content = 0x7f09009e;
        public static final int activity_union_pay = 0x7f09009f;
        public static final int web_union = 0x7f0900a1;
        public static final int progressBar = 0x7f0900a0;

        public static final int activity_user_iv_portrait = 0x7f0900a5;
        public static final int activity_user_tv_user_name = 0x7f0900a6;
        public static final int activity_user_tv_platform_value = 0x7f0900a9;
        public static final int activity_user_tv_vouchers_value = 0x7f0900a8;
        public static final int activity_user_tv_exit = 0x7f0900a7;

        public static final int activity_user_iv_red_point = 0x7f0900a4;
        public static final int activity_user_iv_message = 0x7f0900a3;
        public static final int activity_user_tv_recharge_record = 0x7f0900aa;
        public static final int activity_user_iv_recharge_record = 0x7f0900ab;
        public static final int activity_user_rl_bind = 0x7f0900ac;
        public static final int activity_user_iv_bind = 0x7f0900ad;
        public static final int activity_user_tv_bind = 0x7f0900ae;
        public static final int activity_user_tv_phone = 0x7f0900af;
        public static final int activity_user_iv_bind_arrow = 0x7f0900b0;
        public static final int activity_user_rl_pwd = 0x7f0900b1;
        public static final int activity_user_iv_password_icon = 0x7f0900b2;
        public static final int activity_account_set_tv_password_key = 0x7f0900b3;
        public static final int activity_user_tv_password_value = 0x7f0900b4;
        public static final int activity_user_iv_password_arrow = 0x7f0900b5;
        public static final int lly_phone = 0x7f090055;
        public static final int tv_customer_service_phone = 0x7f090056;
        public static final int lly_tencent = 0x7f090057;

        public static final int tv_customer_service_tencent = 0x7f090058;
        public static final int activity_bind_phone_ace_phone = 0x7f09004d;
        public static final int tv_binded_phone = 0x7f09005c;
        public static final int edit_verification_code = 0x7f09005d;
        public static final int btn_send_verification_code = 0x7f09005e;
        public static final int edit_new_password = 0x7f09005f;
        public static final int textView = 0x7f090060;
        public static final int edit_confirm_password = 0x7f090061;
        public static final int activity_bind_phone_et_checkcode = 0x7f09004e;
        public static final int activity_bind_phone_btn_send_checkcode = 0x7f09004f;
        public static final int activity_bind_phone_tv_ok = 0x7f090050;
        public static final int binghesdk_webview_login_dialog = 0x7f09002c;
        public static final int binghesdk_webview_message = 0x7f09002d;
        public static final int binghesdk_webview_pay = 0x7f09002e;
        public static final int binghesdk_web = 0x7f09002f;
        public static final int ll_menu = 0x7f090030;
        public static final int tv_binghesdk_menu_account = 0x7f090031;
        public static final int tv_binghesdk_menu_gift = 0x7f090032;
        public static final int tv_binghesdk_menu_chat = 0x7f090033;
        public static final int tv_binghesdk_menu_hide = 0x7f090034;
        public static final int binghesdk_float_view = 0x7f090035;
        public static final int binghesdk_float_view_icon_imageView = 0x7f090036;

        public static final int activity_main = 0x7f090007;
        public static final int rly_pay_way = 0x7f09008c;
        public static final int tv_money = 0x7f09008b;
        public static final int tv_choose_pay_way = 0x7f09008f;

        public static final int activity_message_srw = 0x7f090081;
        public static final int activity_message_lv = 0x7f090082;
        public static final int activity_message_empty = 0x7f090083;

        public static final int activity_my_gift_bag_msf = 0x7f090088;
        public static final int activity_my_gift_bag_lv = 0x7f090089;
        public static final int activity_my_gift_bag_iv_empty = 0x7f09008a;

        public static final int tv_init_text = 0x7f090003;
        public static final int iv_init = 0x7f090004;
        public static final int tv_version = 0x7f090005;
        public static final int iv_point = 0x7f090006;
        public static final int activity_game_recharge = 0x7f090063;

        public static final int tv_recharge_amount = 0x7f09006d;
        public static final int view_line = 0x7f090064;
        public static final int rg_charge_line_one = 0x7f090065;
        public static final int rb_rmb_fifty = 0x7f090067;
        public static final int rb_rmb_ten = 0x7f090066;
        public static final int rb_rmb_one_hundred = 0x7f090068;
        public static final int rg_charge_line_two = 0x7f090069;
        public static final int rb_rmb_five_hundred = 0x7f09006a;
        public static final int rb_rmb_one_thousand = 0x7f09006b;
        public static final int rb_rmb_another = 0x7f09006c;

        public static final int tv_amount = 0x7f09006e;

        public static final int edit_recharge_amount = 0x7f090070;
        public static final int btn_immediate_recharge = 0x7f09006f;

        public static final int activity_recharge_record_msf = 0x7f090098;
        public static final int activity_recharge_record_lv = 0x7f090099;
        public static final int activity_recharge_record_empty = 0x7f09009a;

        public static final int activity_change_pwd_et_new = 0x7f090084;
        public static final int activity_change_pwd_et_old = 0x7f090085;
        public static final int activity_change_pwd_et_check = 0x7f090086;
        public static final int activity_change_pwd_btn_ok = 0x7f090087;

        public static final int imageView1 = 0x7f090037;

        public static final int imageView3 = 0x7f090026;
        public static final int webView = 0x7f090024;

        public static final int arc_menu_2 = 0x7f090041;
        public static final int btn_enter_game = 0x7f090045;
        public static final int tv_user = 0x7f090047;
        public static final int img_close = 0x7f090052;
        public static final int img_big_logo = 0x7f090053;
        public static final int img_girl = 0x7f090054;
        public static final int img_text = 0x7f090059;
        public static final int img_big_wechat = 0x7f09005a;
        public static final int tv_follow = 0x7f09005b;
        public static final int lly_title = 0x7f090051;

        public static final int btn_close = 0x7f090002;
        public static final int layout_title = 0x7f090020;
        public static final int btn_title_left = 0x7f09004b;
        public static final int btn_title_right = 0x7f09004c;
        public static final int tv_cancel = 0x7f09003e;
        public static final int tv_commit = 0x7f09003f;
        public static final int dialog_web = 0x7f090001;
        public static final int tv_title = 0x7f090038;

        public static final int iv_close = 0x7f09003a;
        public static final int tv_dialog_title = 0x7f09003b;
        public static final int tv_msg = 0x7f09003c;
        public static final int splash = 0x7f0900e4;
        public static final int tv_subtitle = 0x7f090039;
        public static final int tv_account = 0x7f090044;
        public static final int edit_money = 0x7f09000a;
        public static final int btn_pay = 0x7f090009;

        public static final int btn_login = 0x7f090008;
        public static final int float_ll_menu = 0x7f0900be;
        public static final int float_rl_mine = 0x7f0900bf;
        public static final int float_rl_giftbag = 0x7f0900c5;
        public static final int float_rl_recharge = 0x7f0900c2;
        public static final int float_rl_custom_serve = 0x7f0900c8;
        public static final int float_iv_close = 0x7f0900cb;
        public static final int float_logo = 0x7f0900cc;
        public static final int RemindMessageTextView = 0x7f0900cd;
        public static final int item_message_rl = 0x7f0900ce;
        public static final int item_message_iv_red = 0x7f0900cf;
        public static final int item_message_iv_grey = 0x7f0900d0;
        public static final int item_message_iv_right = 0x7f0900d2;
        public static final int item_message_tv_title = 0x7f0900d1;
        public static final int item_gift_bag_iv_icon = 0x7f0900d3;
        public static final int item_gift_bag_tv_name = 0x7f0900d4;
        public static final int item_gift_bag_tv_value = 0x7f0900d5;
        public static final int item_gift_bag_tv_copy = 0x7f0900d6;
        public static final int item_recharge_record_iv_icon = 0x7f0900d7;
        public static final int item_recharge_record_tv_name = 0x7f0900d8;
        public static final int item_recharge_record_tv_order_num = 0x7f0900d9;
        public static final int item_recharge_record_tv_order_value = 0x7f0900da;
        public static final int item_recharge_record_tv_money = 0x7f0900db;
        public static final int item_recharge_record_tv_time = 0x7f0900dc;
        public static final int tv_title_left = 0x7f0900de;
        public static final int pull_to_refresh_load_progress = 0x7f0900e0;
        public static final int pull_to_refresh_loadmore_text = 0x7f0900e1;
        public static final int tv_title_right = 0x7f0900df;
        public static final int progress_bg = 0x7f0900e2;
        public static final int tv_pro_msg = 0x7f0900e3;
    }
    public static final class layout {
        public static final int activity_dialog_web=0x7f030000;
        public static final int activity_init=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_web=0x7f030003;
        public static final int arc_menu=0x7f030004;
        public static final int binghesdk_activity_login_dialog=0x7f030005;
        public static final int binghesdk_activity_message=0x7f030006;
        public static final int binghesdk_activity_pay=0x7f030007;
        public static final int binghesdk_web=0x7f030008;
        public static final int binghesdk_widget_float_view=0x7f030009;
        public static final int custom_notify=0x7f03000a;
        public static final int dialog_progress_hint=0x7f03000b;
        public static final int dialog_webview=0x7f03000c;
        public static final int float_popup_view=0x7f03000d;
        public static final int floatwindow=0x7f03000e;
        public static final int kxyx_acticity_try_play=0x7f03000f;
        public static final int kxyx_activity_auto_login=0x7f030010;
        public static final int kxyx_activity_bind_phone=0x7f030011;
        public static final int kxyx_activity_customer_service_center=0x7f030012;
        public static final int kxyx_activity_forget_password_have_bind_phone=0x7f030013;
        public static final int kxyx_activity_game_recharge=0x7f030014;
        public static final int kxyx_activity_inpute_account=0x7f030015;
        public static final int kxyx_activity_inpute_recharge_amount=0x7f030016;
        public static final int kxyx_activity_login=0x7f030017;
        public static final int kxyx_activity_message_detail=0x7f030018;
        public static final int kxyx_activity_message_list=0x7f030019;
        public static final int kxyx_activity_modify_pwd_checkcode=0x7f03001a;
        public static final int kxyx_activity_modify_pwd_no_phone=0x7f03001b;
        public static final int kxyx_activity_my_gift_bag=0x7f03001c;
        public static final int kxyx_activity_pay=0x7f03001d;
        public static final int kxyx_activity_pay_way=0x7f03001e;
        public static final int kxyx_activity_recharge_record=0x7f03001f;
        public static final int kxyx_activity_register=0x7f030020;
        public static final int kxyx_activity_register_agreement=0x7f030021;
        public static final int kxyx_activity_union_pay=0x7f030022;
        public static final int kxyx_activity_user_center=0x7f030023;
        public static final int kxyx_activity_wechat_pay=0x7f030024;
        public static final int kxyx_dialog_loading=0x7f030025;
        public static final int kxyx_dialog_logout=0x7f030026;
        public static final int kxyx_dialog_notice_bind_phone=0x7f030027;
        public static final int kxyx_dialog_notice_common=0x7f030028;
        public static final int kxyx_floatview=0x7f030029;
        public static final int kxyx_item_message=0x7f03002a;
        public static final int kxyx_item_my_gift_bag=0x7f03002b;
        public static final int kxyx_item_recharge_record=0x7f03002c;
        public static final int kxyx_layout_title=0x7f03002d;
        public static final int kxyx_lly_loading_more_footview=0x7f03002e;
        public static final int pro_dialog_view=0x7f03002f;
        public static final int ray_menu=0x7f030030;
        public static final int splash=0x7f030031;
    }
    public static final class string {
        //每个R.string.xx都对应一个字符串资源
        public static final int app_name=0x7f050009;
        public static final int app_tip=0x7f05000a;
        public static final int back=0x7f05000b;
        public static final int errcode_cancel=0x7f05000c;
        public static final int errcode_deny=0x7f05000d;
        public static final int errcode_success=0x7f05000e;
        public static final int errcode_unknown=0x7f05000f;
        public static final int generic_error=0x7f050010;
        public static final int generic_server_down=0x7f050011;
        public static final int getting_prepayid=0x7f050012;
        public static final int go_back_game=0x7f050013;
        public static final int hello_world=0x7f050014;
        public static final int inited=0x7f050015;
        public static final int no_inited=0x7f050016;
        public static final int no_internet=0x7f050017;
        public static final int pay_result_callback_msg=0x7f050018;
        public static final int sdk_default_content_description=0x7f050019;
        public static final int ssdk_instapager_login_html=0x7f050000;
        public static final int ssdk_qq=0x7f050007;
        public static final int ssdk_qq_client_inavailable=0x7f050004;
        public static final int ssdk_sinaweibo=0x7f050005;
        public static final int ssdk_symbol_ellipsis=0x7f050008;
        public static final int ssdk_website=0x7f050002;
        public static final int ssdk_wechat=0x7f050006;
        public static final int ssdk_wechat_client_inavailable=0x7f050003;
        public static final int ssdk_weibo_oauth_regiseter=0x7f050001;
        public static final int title_activity_dialog_web=0x7f05001a;
    }
    public static final class style {
        public static final int AppAlertDialog=0x7f080000;
        public static final int BaseAlertDialog=0x7f080001;
        public static final int dialog_activity=0x7f080002;
        public static final int translucent=0x7f080004;
        public static final int web_activity=0x7f080003;
    }
    public static final class styleable {
        public static final int[] ArcLayout={0x7f010000,0x7f010001,0x7f010002};
        /** Attributes that can be used with a ArcLayout.*/
        public static final int ArcLayout_childSize=0;
        public static final int ArcLayout_fromDegrees=1;
        public static final int ArcLayout_toDegrees=2;
        /** Attributes that can be used with a ArcMenu.*/
        public static final int[] ArcMenu={0x7f010000,0x7f010001,0x7f010002};
        public static final int ArcMenu_childSize=0;
        public static final int ArcMenu_fromDegrees=1;
        public static final int ArcMenu_toDegrees=2;
        /** Attributes that can be used with a RayLayout.*/
        public static final int[] RayLayout={0x7f010003};
        public static final int RayLayout_leftHolderWidth=0;
    }
}
