package cn.com.jalrenia.cartip;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771998;
        public static int zoon_in = 2130772016;

        private anim() {
        }
    }

    public static final class attr {
        public static int frameColor = 2130903574;
        public static int margin = 2130903791;
        public static int strokeWidth = 2130904108;
        public static int textColor = 2130904204;

        private attr() {
        }
    }

    public static final class color {
        public static int bg = 2131034145;
        public static int bg_color = 2131034146;
        public static int black = 2131034147;
        public static int blue = 2131034148;
        public static int colorAccent = 2131034163;
        public static int colorError = 2131034164;
        public static int colorInfo = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int colorSuccess = 2131034168;
        public static int colorWarning = 2131034169;
        public static int colorWhite = 2131034170;
        public static int color_item_bg = 2131034171;
        public static int consent_button_normal_color = 2131034172;
        public static int consent_button_press_color = 2131034173;
        public static int consent_button_stroke_color = 2131034174;
        public static int consent_material_blue = 2131034175;
        public static int consent_text_color = 2131034176;
        public static int consent_text_color_light = 2131034177;
        public static int crop__button_bar = 2131034178;
        public static int crop__button_text = 2131034179;
        public static int crop__selector_focused = 2131034180;
        public static int crop__selector_pressed = 2131034181;
        public static int dialog_bg_color = 2131034220;
        public static int dialog_button_press_color = 2131034221;
        public static int dialog_button_text_color = 2131034222;
        public static int dialog_button_text_select_color = 2131034223;
        public static int dialog_header_color = 2131034224;
        public static int dialog_message_color = 2131034225;
        public static int exit_background_color = 2131034232;
        public static int exit_black = 2131034233;
        public static int exit_button_border_color = 2131034234;
        public static int exit_button_normal_color = 2131034235;
        public static int exit_button_press_color = 2131034236;
        public static int exit_dialog_bg_color = 2131034237;
        public static int exit_dialog_button_normal_color = 2131034238;
        public static int exit_dialog_button_press_color = 2131034239;
        public static int exit_dialog_button_text_color = 2131034240;
        public static int exit_dialog_button_text_select_color = 2131034241;
        public static int exit_dialog_cancel_button_color = 2131034242;
        public static int exit_dialog_cancel_button_press_color = 2131034243;
        public static int exit_dialog_cancel_button_text_color = 2131034244;
        public static int exit_dialog_continue_button_color = 2131034245;
        public static int exit_dialog_continue_button_press_color = 2131034246;
        public static int exit_dialog_continue_button_stroke_color = 2131034247;
        public static int exit_dialog_continue_button_text_color = 2131034248;
        public static int exit_dialog_header_bg_color = 2131034249;
        public static int exit_dialog_header_color = 2131034250;
        public static int exit_dialog_header_text_color = 2131034251;
        public static int exit_dialog_message_color = 2131034252;
        public static int exit_dialog_message_text_color = 2131034253;
        public static int exit_gray = 2131034254;
        public static int exit_header_text_color = 2131034255;
        public static int exit_home_static_app_bg_black = 2131034256;
        public static int exit_home_static_app_bg_white = 2131034257;
        public static int exit_home_static_app_select_color = 2131034258;
        public static int exit_native_ad_text_bg = 2131034259;
        public static int exit_native_ad_txt_border_color = 2131034260;
        public static int exit_native_bg_color = 2131034261;
        public static int exit_native_border_color = 2131034262;
        public static int exit_native_install_btn_color = 2131034263;
        public static int exit_native_install_btn_press_color = 2131034264;
        public static int exit_native_off_white_color = 2131034265;
        public static int exit_native_text_color_summery = 2131034266;
        public static int exit_native_text_color_title = 2131034267;
        public static int exit_no_text_color = 2131034268;
        public static int exit_no_text_select_color = 2131034269;
        public static int exit_text_color = 2131034270;
        public static int exit_text_select_color = 2131034271;
        public static int exit_transparent = 2131034272;
        public static int exit_white = 2131034273;
        public static int exit_white_press = 2131034274;
        public static int exit_white_transparent = 2131034275;
        public static int exit_yes_text_color = 2131034276;
        public static int exit_yes_text_select_color = 2131034277;
        public static int gray = 2131034280;
        public static int green = 2131034281;
        public static int material_blue = 2131034719;
        public static int material_blue_grey_800 = 2131034720;
        public static int material_blue_grey_900 = 2131034721;
        public static int material_blue_grey_950 = 2131034722;
        public static int material_deep_teal_200 = 2131034724;
        public static int material_deep_teal_500 = 2131034725;
        public static int material_green = 2131034800;
        public static int material_grey_100 = 2131034801;
        public static int material_grey_300 = 2131034802;
        public static int material_grey_50 = 2131034803;
        public static int material_grey_600 = 2131034804;
        public static int material_grey_800 = 2131034805;
        public static int material_grey_850 = 2131034806;
        public static int material_grey_900 = 2131034807;
        public static int material_red = 2131034874;
        public static int native_ad_text_bg = 2131034948;
        public static int native_ad_txt_border_color = 2131034949;
        public static int native_bg_color = 2131034950;
        public static int native_border_color = 2131034951;
        public static int native_install_btn_color = 2131034952;
        public static int native_install_btn_press_color = 2131034953;
        public static int native_off_white_color = 2131034954;
        public static int native_rating_empty_color = 2131034955;
        public static int native_rating_fill_color = 2131034956;
        public static int native_text_color_summery = 2131034957;
        public static int native_text_color_title = 2131034958;
        public static int notch_item_color = 2131034959;
        public static int orange = 2131034962;
        public static int purple = 2131034971;
        public static int purple_2 = 2131034972;
        public static int purple_200 = 2131034973;
        public static int purple_500 = 2131034974;
        public static int purple_700 = 2131034975;
        public static int red = 2131034976;
        public static int ripple_color = 2131034977;
        public static int ripple_material_dark = 2131034978;
        public static int ripple_material_light = 2131034979;
        public static int selected = 2131034984;
        public static int setting_header_bg_color = 2131034985;
        public static int setting_header_text_color = 2131034986;
        public static int setting_rel_press_color = 2131034987;
        public static int setting_text_color_summery = 2131034988;
        public static int setting_text_color_title = 2131034989;
        public static int setting_view_color = 2131034990;
        public static int single_bg_color = 2131034991;
        public static int teal_200 = 2131034998;
        public static int teal_700 = 2131034999;
        public static int test_color = 2131035000;
        public static int text_color = 2131035001;
        public static int tool_bar_color = 2131035002;
        public static int tool_bar_color_accent = 2131035003;
        public static int tool_bar_color_dark = 2131035004;
        public static int tool_bar_color_item_press = 2131035005;
        public static int tool_bar_color_light = 2131035006;
        public static int tool_bar_title_text_color = 2131035007;
        public static int transparent = 2131035010;
        public static int un_selected = 2131035011;
        public static int white = 2131035012;

        private color() {
        }
    }

    public static final class dimen {
        public static int ad_banner_height = 2131100389;
        public static int ad_margin_below = 2131100390;
        public static int ad_native_banner_height = 2131100391;
        public static int ad_native_height = 2131100392;
        public static int ad_rectangle_height = 2131100393;
        public static int ad_side_margin = 2131100394;
        public static int app_name_text_size = 2131100395;
        public static int crop__bar_height = 2131100408;
        public static int default_dimension = 2131100410;
        public static int height_preview = 2131100464;
        public static int material_text_view_test_line_height = 2131100895;
        public static int material_text_view_test_line_height_override = 2131100896;
        public static int setting_rel_height = 2131101129;
        public static int setting_text_margin_left = 2131101130;
        public static int setting_text_margin_top = 2131101131;
        public static int setting_text_size_summary = 2131101132;
        public static int setting_text_size_title = 2131101133;
        public static int setting_view_height = 2131101134;
        public static int view_margin_top = 2131101143;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int account_center_info_diwen = 2131165303;
        public static int allert = 2131165304;
        public static int arrow = 2131165305;
        public static int back_img = 2131165308;
        public static int background_bottom_view = 2131165309;
        public static int background_item_color_frame3 = 2131165310;
        public static int baseline_done = 2131165311;
        public static int black_bg = 2131165312;
        public static int black_circle = 2131165313;
        public static int btn_b = 2131165314;
        public static int btn_gradent = 2131165319;
        public static int button_edit_bg = 2131165324;
        public static int button_edit_lockscreen = 2131165325;
        public static int button_red_over = 2131165326;
        public static int button_yellow_over = 2131165327;
        public static int category_items_gradent = 2131165328;
        public static int check_not = 2131165329;
        public static int check_yes = 2131165330;
        public static int checkbox = 2131165331;
        public static int checkbox_false = 2131165332;
        public static int checkbox_true = 2131165333;
        public static int checked = 2131165334;
        public static int close_btn = 2131165335;
        public static int coloritem_gradent = 2131165336;
        public static int consent_button_normal = 2131165337;
        public static int consent_button_press = 2131165338;
        public static int consent_button_selector = 2131165339;
        public static int delete_black = 2131165344;
        public static int delete_button_selector_img = 2131165345;
        public static int delete_not = 2131165346;
        public static int dialog_background = 2131165352;
        public static int dialog_background_dark = 2131165353;
        public static int dialog_button_normal = 2131165354;
        public static int dialog_button_press = 2131165355;
        public static int dialog_button_selector = 2131165356;
        public static int dialog_button_text_selector = 2131165357;
        public static int done_d = 2131165358;
        public static int edit = 2131165359;
        public static int edit_bg = 2131165360;
        public static int enable_disable_btn = 2131165361;
        public static int exit_ad_info = 2131165362;
        public static int exit_app_no_text_selector = 2131165363;
        public static int exit_app_text_selector = 2131165364;
        public static int exit_border = 2131165365;
        public static int exit_border_shadow = 2131165366;
        public static int exit_button_no_normal = 2131165367;
        public static int exit_button_no_press = 2131165368;
        public static int exit_button_no_selector = 2131165369;
        public static int exit_button_normal = 2131165370;
        public static int exit_button_press = 2131165371;
        public static int exit_button_selector = 2131165372;
        public static int exit_cancel_button_normal = 2131165373;
        public static int exit_cancel_button_press = 2131165374;
        public static int exit_cancel_button_selector = 2131165375;
        public static int exit_continue_button_normal = 2131165376;
        public static int exit_continue_button_press = 2131165377;
        public static int exit_continue_button_selector = 2131165378;
        public static int exit_dialog_background = 2131165379;
        public static int exit_dialog_button_normal = 2131165380;
        public static int exit_dialog_button_press = 2131165381;
        public static int exit_dialog_button_selector = 2131165382;
        public static int exit_dialog_button_text_selector = 2131165383;
        public static int exit_home_static_app_bg_normal = 2131165384;
        public static int exit_home_static_app_bg_press = 2131165385;
        public static int exit_home_static_app_bg_selector = 2131165386;
        public static int exit_native_ad_background = 2131165387;
        public static int exit_native_install_btn = 2131165388;
        public static int exit_native_install_btn_press = 2131165389;
        public static int exit_native_install_btn_selector = 2131165390;
        public static int exit_text_selector = 2131165391;
        public static int exit_white_rounded_bg = 2131165392;
        public static int gray_circle = 2131165393;
        public static int ic_accept = 2131165394;
        public static int ic_action_back_white = 2131165395;
        public static int ic_clock_black_24dp = 2131165407;
        public static int ic_close = 2131165408;
        public static int ic_setting = 2131165420;
        public static int icon = 2131165422;
        public static int icon_account_head = 2131165423;
        public static int icon_color = 2131165424;
        public static int icon_compass = 2131165425;
        public static int icon_continue = 2131165426;
        public static int icon_count_reduce = 2131165427;
        public static int icon_gps = 2131165428;
        public static int icon_help = 2131165429;
        public static int icon_kefu = 2131165430;
        public static int icon_notification = 2131165431;
        public static int icon_overlay = 2131165432;
        public static int icon_pause = 2131165433;
        public static int icon_quit = 2131165434;
        public static int icon_refresh = 2131165435;
        public static int icon_satellite = 2131165436;
        public static int icon_size_increase = 2131165437;
        public static int icon_speed = 2131165438;
        public static int icon_status = 2131165439;
        public static int icon_vip = 2131165440;
        public static int icon_wechat = 2131165441;
        public static int img_back = 2131165442;
        public static int img_delete = 2131165443;
        public static int img_next = 2131165444;
        public static int imgbg = 2131165445;
        public static int info = 2131165447;
        public static int make = 2131165459;
        public static int multicoloritem_gradent = 2131165507;
        public static int notchitem_gradent = 2131165509;
        public static int off_button = 2131165523;
        public static int offwhite_bg = 2131165524;
        public static int on_button = 2131165525;
        public static int permission_circle = 2131165526;
        public static int rect_gray = 2131165527;
        public static int rect_green = 2131165528;
        public static int rect_white = 2131165529;
        public static int right = 2131165530;
        public static int search_bg = 2131165531;
        public static int selector_check_box = 2131165532;
        public static int setting_rel_selector = 2131165533;
        public static int single_bg_gradent = 2131165534;
        public static int square_bg = 2131165535;
        public static int tip_icon_bird = 2131165537;
        public static int tip_icon_dog = 2131165538;
        public static int tip_icon_fish_1 = 2131165539;
        public static int tip_icon_fish_2 = 2131165540;
        public static int tip_icon_flower = 2131165541;
        public static int tip_icon_heart = 2131165542;
        public static int tip_icon_heat = 2131165543;
        public static int tip_icon_hudie = 2131165544;
        public static int tip_icon_meihua = 2131165545;
        public static int tip_icon_moon = 2131165546;
        public static int tip_icon_null = 2131165547;
        public static int tip_icon_pig = 2131165548;
        public static int tip_icon_sandian = 2131165549;
        public static int tip_icon_snow = 2131165550;
        public static int tip_icon_star_1 = 2131165551;
        public static int tip_icon_star_2 = 2131165552;
        public static int tool_bar_header = 2131165553;
        public static int tool_bar_item_press_bg = 2131165554;
        public static int tool_bar_item_selector = 2131165555;
        public static int vip_bg = 2131165558;
        public static int vip_level_1 = 2131165559;
        public static int vip_level_2 = 2131165560;
        public static int vip_pic = 2131165561;
        public static int white_bg = 2131165563;
        public static int white_circle = 2131165564;
        public static int wrong = 2131165565;

        private drawable() {
        }
    }

    public static final class font {
        public static int sansemibold = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int account_contactus_ll = 2131296304;
        public static int account_contactus_ll_guide_2 = 2131296305;
        public static int account_freevsvip_ll = 2131296306;
        public static int account_huiyuanxieyi = 2131296307;
        public static int account_info_detail_expire = 2131296308;
        public static int account_info_detail_ll = 2131296309;
        public static int account_info_detail_nickname = 2131296310;
        public static int account_info_detail_vip = 2131296311;
        public static int account_info_detail_vip_ll = 2131296312;
        public static int account_info_detail_vip_refresh = 2131296313;
        public static int account_info_head = 2131296314;
        public static int account_info_login_cb = 2131296315;
        public static int account_info_login_iv = 2131296316;
        public static int account_info_login_ll = 2131296317;
        public static int account_info_login_rl = 2131296318;
        public static int account_info_login_txt = 2131296319;
        public static int account_info_login_yinsi = 2131296320;
        public static int account_info_rl = 2131296321;
        public static int account_info_yinsi_rl = 2131296322;
        public static int account_logout_ll = 2131296323;
        public static int account_logout_ll_contactus = 2131296324;
        public static int account_logout_ll_del = 2131296325;
        public static int account_logout_ll_logout = 2131296326;
        public static int account_vip_money_1_rl = 2131296327;
        public static int account_vip_money_1_txt = 2131296328;
        public static int account_vip_money_1_yuanjia = 2131296329;
        public static int account_vip_money_2_rl = 2131296330;
        public static int account_vip_money_2_txt = 2131296331;
        public static int account_vip_money_3_rl = 2131296332;
        public static int account_vip_money_4_rl = 2131296333;
        public static int account_vip_pay_rl = 2131296334;
        public static int account_vip_pay_rl_txt = 2131296335;
        public static int account_vip_rl = 2131296336;
        public static int account_vip_title = 2131296337;
        public static int ball_10_left_x_1 = 2131296380;
        public static int ball_10_left_x_2 = 2131296381;
        public static int ball_10_left_y_1 = 2131296382;
        public static int ball_10_left_y_2 = 2131296383;
        public static int ball_10_right_x_1 = 2131296384;
        public static int ball_10_right_x_2 = 2131296385;
        public static int ball_10_right_y_1 = 2131296386;
        public static int ball_10_right_y_2 = 2131296387;
        public static int ball_1_left_x_1 = 2131296388;
        public static int ball_1_left_x_2 = 2131296389;
        public static int ball_1_right_x_1 = 2131296390;
        public static int ball_1_right_x_2 = 2131296391;
        public static int ball_2_left_x_1 = 2131296392;
        public static int ball_2_left_x_2 = 2131296393;
        public static int ball_2_left_y_1 = 2131296394;
        public static int ball_2_left_y_2 = 2131296395;
        public static int ball_2_right_x_1 = 2131296396;
        public static int ball_2_right_x_2 = 2131296397;
        public static int ball_2_right_y_1 = 2131296398;
        public static int ball_2_right_y_2 = 2131296399;
        public static int ball_3_left_x_1 = 2131296400;
        public static int ball_3_left_x_2 = 2131296401;
        public static int ball_3_right_x_1 = 2131296402;
        public static int ball_3_right_x_2 = 2131296403;
        public static int ball_4_left_x_1 = 2131296404;
        public static int ball_4_left_x_2 = 2131296405;
        public static int ball_4_left_y_1 = 2131296406;
        public static int ball_4_left_y_2 = 2131296407;
        public static int ball_4_right_x_1 = 2131296408;
        public static int ball_4_right_x_2 = 2131296409;
        public static int ball_4_right_y_1 = 2131296410;
        public static int ball_4_right_y_2 = 2131296411;
        public static int ball_5_left_x_1 = 2131296412;
        public static int ball_5_left_x_2 = 2131296413;
        public static int ball_5_right_x_1 = 2131296414;
        public static int ball_5_right_x_2 = 2131296415;
        public static int ball_6_left_x_1 = 2131296416;
        public static int ball_6_left_x_2 = 2131296417;
        public static int ball_6_left_y_1 = 2131296418;
        public static int ball_6_left_y_2 = 2131296419;
        public static int ball_6_right_x_1 = 2131296420;
        public static int ball_6_right_x_2 = 2131296421;
        public static int ball_6_right_y_1 = 2131296422;
        public static int ball_6_right_y_2 = 2131296423;
        public static int ball_7_left_x_1 = 2131296424;
        public static int ball_7_left_x_2 = 2131296425;
        public static int ball_7_right_x_1 = 2131296426;
        public static int ball_7_right_x_2 = 2131296427;
        public static int ball_8_left_x_1 = 2131296428;
        public static int ball_8_left_x_2 = 2131296429;
        public static int ball_8_left_y_1 = 2131296430;
        public static int ball_8_left_y_2 = 2131296431;
        public static int ball_8_right_x_1 = 2131296432;
        public static int ball_8_right_x_2 = 2131296433;
        public static int ball_8_right_y_1 = 2131296434;
        public static int ball_8_right_y_2 = 2131296435;
        public static int ball_9_left_x_1 = 2131296436;
        public static int ball_9_left_x_2 = 2131296437;
        public static int ball_9_right_x_1 = 2131296438;
        public static int ball_9_right_x_2 = 2131296439;
        public static int ball_rl_1 = 2131296440;
        public static int ball_rl_10 = 2131296441;
        public static int ball_rl_2 = 2131296442;
        public static int ball_rl_3 = 2131296443;
        public static int ball_rl_4 = 2131296444;
        public static int ball_rl_5 = 2131296445;
        public static int ball_rl_6 = 2131296446;
        public static int ball_rl_7 = 2131296447;
        public static int ball_rl_8 = 2131296448;
        public static int ball_rl_9 = 2131296449;
        public static int bt_cancel = 2131296463;
        public static int camera_preview = 2131296470;
        public static int dialog_tip_icon_close = 2131296523;
        public static int dialog_tip_icon_item_iv = 2131296524;
        public static int dialog_tip_icon_item_select = 2131296525;
        public static int dialog_tip_icon_rcv = 2131296526;
        public static int dialog_tip_icon_tv = 2131296527;
        public static int dialog_tip_icon_view = 2131296528;
        public static int dialog_update_txt = 2131296529;
        public static int dialog_yingsi_txt = 2131296530;
        public static int feedback_commit = 2131296565;
        public static int feedback_content = 2131296566;
        public static int feedback_error = 2131296567;
        public static int feedback_phone = 2131296568;
        public static int help_progressBar = 2131296600;
        public static int help_webview = 2131296601;
        public static int home_color = 2131296606;
        public static int home_color_ll = 2131296607;
        public static int home_compass_ll = 2131296608;
        public static int home_count_reduce_ll = 2131296609;
        public static int home_data_compass_tv = 2131296610;
        public static int home_data_cv = 2131296611;
        public static int home_data_ll = 2131296612;
        public static int home_data_provider_tv = 2131296613;
        public static int home_data_satellite_tv = 2131296614;
        public static int home_data_speed_tv = 2131296615;
        public static int home_data_status_tv = 2131296616;
        public static int home_gps_ll = 2131296617;
        public static int home_notif_ll = 2131296618;
        public static int home_overlay_ll = 2131296619;
        public static int home_permission_cv = 2131296620;
        public static int home_permission_ll = 2131296621;
        public static int home_provider_ll = 2131296622;
        public static int home_satellite_ll = 2131296623;
        public static int home_setting = 2131296624;
        public static int home_setting_cv = 2131296625;
        public static int home_setting_ll = 2131296626;
        public static int home_size_increase_ll = 2131296627;
        public static int home_speed_ll = 2131296628;
        public static int home_start = 2131296629;
        public static int home_start_rl = 2131296630;
        public static int home_status_ll = 2131296631;
        public static int home_tip_icon = 2131296632;
        public static int home_tip_icon_ll = 2131296633;
        public static int home_title_rl = 2131296634;
        public static int home_toggle_count_reduce = 2131296635;
        public static int home_toggle_gps = 2131296636;
        public static int home_toggle_notif = 2131296637;
        public static int home_toggle_overlay = 2131296638;
        public static int home_toggle_size_increase = 2131296639;
        public static int logo_area = 2131296672;
        public static int main_account_head = 2131296675;
        public static int main_account_rl = 2131296676;
        public static int main_account_vip = 2131296677;
        public static int notif_widget_appname = 2131296753;
        public static int notif_widget_content = 2131296754;
        public static int notif_widget_exit_iv = 2131296755;
        public static int notif_widget_exit_rl = 2131296756;
        public static int notif_widget_exit_tv = 2131296757;
        public static int notif_widget_icon = 2131296758;
        public static int notif_widget_play_iv = 2131296759;
        public static int notif_widget_play_rl = 2131296760;
        public static int notif_widget_play_tv = 2131296761;
        public static int notif_widget_rl = 2131296762;
        public static int notif_widget_title = 2131296763;
        public static int setting_about = 2131296843;
        public static int setting_feedback = 2131296844;
        public static int setting_list_personal_info = 2131296845;
        public static int setting_list_sdk_info = 2131296846;
        public static int setting_title = 2131296847;
        public static int setting_title_rl = 2131296848;
        public static int setting_yingsi = 2131296849;
        public static int setting_yonghuxieyi = 2131296850;
        public static int splash_bg = 2131296870;
        public static int splash_container = 2131296871;
        public static int testjiasu = 2131296907;
        public static int testviewd = 2131296908;
        public static int testviewx = 2131296909;
        public static int testviewy = 2131296910;
        public static int testviewz = 2131296911;
        public static int yingsi_html = 2131296971;

        private id() {
        }
    }

    public static final class layout {
        public static int account_center = 2131492892;
        public static int camera_activity = 2131492893;
        public static int cartip_view = 2131492894;
        public static int dialog_pay_confirm = 2131492913;
        public static int dialog_tip_icon = 2131492914;
        public static int dialog_tip_icon_item = 2131492915;
        public static int dialog_update = 2131492916;
        public static int dialog_yingsi = 2131492917;
        public static int feedback = 2131492919;
        public static int game_setting = 2131492921;
        public static int game_setting_detail = 2131492922;
        public static int help = 2131492923;
        public static int home = 2131492924;
        public static int notif_widget_view = 2131492979;
        public static int notif_widget_view_big = 2131492980;
        public static int splash = 2131492991;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int tip = 2131623936;
        public static int update = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int aboutus = 2131755035;
        public static int aboutus_address = 2131755036;
        public static int aboutus_company = 2131755037;
        public static int aboutus_email = 2131755038;
        public static int account_is_contact_us = 2131755039;
        public static int agree = 2131755040;
        public static int allow = 2131755041;
        public static int app_name = 2131755044;
        public static int cancel = 2131755059;
        public static int car_speed = 2131755060;
        public static int compass_degree = 2131755065;
        public static int continue_text = 2131755066;
        public static int cur_status = 2131755067;
        public static int dialog_msg_download_market = 2131755070;
        public static int dialog_msg_installmarket = 2131755071;
        public static int dialog_msg_updateapp = 2131755072;
        public static int dialog_msg_updateapp_version_name = 2131755073;
        public static int dialog_pay_confirm_content = 2131755074;
        public static int dialog_pay_confirm_title = 2131755075;
        public static int exit = 2131755078;
        public static int feedback = 2131755082;
        public static int feedback_content = 2131755083;
        public static int feedback_content_null = 2131755084;
        public static int feedback_content_tint = 2131755085;
        public static int feedback_newwork_error = 2131755086;
        public static int feedback_phone = 2131755087;
        public static int feedback_phone_null = 2131755088;
        public static int feedback_phone_tint = 2131755089;
        public static int feedback_submit_success = 2131755090;
        public static int gps = 2131755091;
        public static int gps_disable = 2131755092;
        public static int help = 2131755093;
        public static int help_tutorial = 2131755094;
        public static int huiyuanxieyi = 2131755096;
        public static int known = 2131755099;
        public static int list_personal_info = 2131755109;
        public static int list_sdk_info = 2131755110;
        public static int location_provider = 2131755111;
        public static int location_provider_network_tip = 2131755112;
        public static int medium = 2131755151;
        public static int network = 2131755214;
        public static int none = 2131755215;
        public static int param_color = 2131755216;
        public static int param_color_default = 2131755217;
        public static int param_color_select = 2131755218;
        public static int param_color_title = 2131755219;
        public static int param_count_reduce = 2131755220;
        public static int param_setting = 2131755221;
        public static int param_size_increase = 2131755222;
        public static int param_tip_icon = 2131755223;
        public static int pause = 2131755229;
        public static int pausing = 2131755230;
        public static int permission_error = 2131755231;
        public static int permission_gps = 2131755232;
        public static int permission_gps_msg = 2131755233;
        public static int permission_gps_title = 2131755234;
        public static int permission_manager = 2131755235;
        public static int permission_notif = 2131755236;
        public static int permission_notif_msg = 2131755237;
        public static int permission_notif_title = 2131755238;
        public static int permission_overlay = 2131755239;
        public static int permission_overlay_msg = 2131755240;
        public static int permission_overlay_title = 2131755241;
        public static int real_time_data = 2131755242;
        public static int reset = 2131755243;
        public static int running = 2131755244;
        public static int satellite_signal = 2131755245;
        public static int setting = 2131755250;
        public static int start = 2131755253;
        public static int starting = 2131755254;
        public static int status_bottom = 2131755256;
        public static int status_left = 2131755257;
        public static int status_right = 2131755258;
        public static int status_stop = 2131755259;
        public static int status_top = 2131755260;
        public static int status_uniform_speed = 2131755261;
        public static int stop = 2131755262;
        public static int strong = 2131755263;
        public static int submit = 2131755264;
        public static int tips = 2131755268;
        public static int try_over_toast_tip_color = 2131755269;
        public static int try_over_toast_tip_count = 2131755270;
        public static int try_over_toast_tip_icon = 2131755271;
        public static int try_over_toast_tip_size = 2131755272;
        public static int try_over_toast_tip_start = 2131755273;
        public static int update_market = 2131755274;
        public static int update_title = 2131755275;
        public static int update_webpage = 2131755276;
        public static int weak = 2131755277;
        public static int yinsi = 2131755278;
        public static int yinsi_dialog_content = 2131755279;
        public static int yinsi_dialog_title = 2131755280;
        public static int yonghuxieyi = 2131755281;

        private string() {
        }
    }

    public static final class style {
        public static int ActionButtonStyle = 2131820547;
        public static int AppTheme = 2131820559;
        public static int Dialog90 = 2131820839;
        public static int Dialog95 = 2131820840;
        public static int DialogTheme = 2131820841;
        public static int MyActionBar = 2131820862;
        public static int MyToolBarTheme = 2131820863;
        public static int TestStyleWithLineHeight = 2131820957;
        public static int TestStyleWithoutLineHeight = 2131820958;
        public static int TransparentBackground = 2131821299;
        public static int TransparentBackground_Exit = 2131821300;

        private style() {
        }
    }

    public static final class styleable {
        public static int RadioButtonView_frameColor = 0;
        public static int RadioButtonView_margin = 1;
        public static int[] RadioButtonView = {
                2130903574, 2130903791, 2130904108, 2130904204
        };
        public static int RadioButtonView_strokeWidth = 2;
        public static int RadioButtonView_textColor = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static int provider_paths = 2131951616;

        private xml() {
        }
    }
}
