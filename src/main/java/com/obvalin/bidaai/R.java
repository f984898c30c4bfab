package com.obvalin.bidaai;

public final class R {
  private R() {}

  public static final class anim {
    public static final int dialog_bottom_in = 2130837540;

    public static final int dialog_bottom_out = 2130837541;

    public static final int fade_in = 2130837542;

    public static final int fade_out = 2130837543;

    public static final int left_in = 2130837545;

    public static final int left_out = 2130837546;

    public static final int push_bottom_in = 2130837550;

    public static final int push_bottom_out = 2130837551;

    public static final int right_in = 2130837552;

    public static final int right_out = 2130837553;

    public static final int scale_in = 2130837554;

    public static final int scale_out = 2130837555;

    public static final int top_in = 2130837556;

    public static final int top_out = 2130837557;

    private anim() {}
  }

  public static final class attr {
    public static final int SwipeBackLayoutStyle = 2130968576;

    public static final int bannerAnimDuration = 2130968654;

    public static final int bannerAnimScroll = 2130968655;

    public static final int bannerAutoScroll = 2130968656;

    public static final int bannerPageAlpha = 2130968657;

    public static final int bannerPageMargin = 2130968658;

    public static final int bannerPagePercent = 2130968659;

    public static final int bannerPageScale = 2130968660;

    public static final int bannerScrollDuration = 2130968661;

    public static final int border_color = 2130968700;

    public static final int border_width = 2130968701;

    public static final int buttonColor = 2130968725;

    public static final int cd_animator_time = 2130968742;

    public static final int cd_animator_time_unit = 2130968743;

    public static final int cd_arc_color = 2130968744;

    public static final int cd_arc_width = 2130968745;

    public static final int cd_bg_color = 2130968746;

    public static final int cd_circle_radius = 2130968747;

    public static final int cd_location = 2130968748;

    public static final int cd_retreat_type = 2130968749;

    public static final int cd_text_color = 2130968750;

    public static final int cd_text_size = 2130968751;

    public static final int circleColor = 2130968785;

    public static final int color_error_circle = 2130968852;

    public static final int color_finger_on = 2130968853;

    public static final int color_finger_up = 2130968854;

    public static final int color_no_finger_inner_circle = 2130968855;

    public static final int color_no_finger_outer_circle = 2130968856;

    public static final int cornerRadius = 2130968888;

    public static final int count = 2130968894;

    public static final int dhv_color = 2130968926;

    public static final int edge_flag = 2130968959;

    public static final int edge_size = 2130968960;

    public static final int isStickNav = 2130969122;

    public static final int layout_height = 2130969220;

    public static final int layout_width = 2130969229;

    public static final int margin_between_vircle = 2130969259;

    public static final int maxProgress = 2130969304;

    public static final int max_scale = 2130969307;

    public static final int minProgress = 2130969317;

    public static final int min_scale = 2130969321;

    public static final int offBackground = 2130969372;

    public static final int onBackground = 2130969373;

    public static final int open_animator = 2130969380;

    public static final int open_rotate = 2130969381;

    public static final int open_rotate_revert = 2130969382;

    public static final int open_scale = 2130969383;

    public static final int open_scale_revert = 2130969384;

    public static final int open_translate = 2130969385;

    public static final int open_translate_revert = 2130969386;

    public static final int outer_circle_width = 2130969387;

    public static final int progress = 2130969447;

    public static final int progressBackColor = 2130969448;

    public static final int progressColor = 2130969451;

    public static final int progressMargin = 2130969452;

    public static final int revert_duration = 2130969468;

    public static final int roundHeight = 2130969471;

    public static final int roundWidth = 2130969473;

    public static final int scale_center = 2130969476;

    public static final int shadow_bottom = 2130969489;

    public static final int shadow_left = 2130969490;

    public static final int shadow_right = 2130969491;

    public static final int stickOffset = 2130969615;

    public static final int time = 2130969739;

    public static final int tll_dotColor = 2130969756;

    public static final int tll_dotRadius = 2130969757;

    public static final int tll_height = 2130969758;

    public static final int tll_lineColor = 2130969759;

    public static final int tll_lineWidth = 2130969760;

    public static final int tll_padding = 2130969761;

    public static final int tll_textColor = 2130969762;

    public static final int tll_textSize = 2130969763;

    public static final int tryTimes = 2130969793;

    private attr() {}
  }

  public static final class color {
    public static final int authentic_text = 2131099677;

    public static final int black = 2131099682;

    public static final int black_text = 2131099683;

    public static final int btn_enabled = 2131099690;

    public static final int colorAccent = 2131099698;

    public static final int colorAccentTransparent = 2131099699;

    public static final int color_090909 = 2131099700;

    public static final int color_1D2E60 = 2131099701;

    public static final int color_939AA3 = 2131099702;

    public static final int color_969FBB = 2131099703;

    public static final int color_FD6334 = 2131099704;

    public static final int color_FF7563 = 2131099705;

    public static final int color_FF9837 = 2131099706;

    public static final int full_transparent = 2131099753;

    public static final int gray = 2131099754;

    public static final int graya = 2131099755;

    public static final int loading_bg = 2131099758;

    public static final int main_mints = 2131100077;

    public static final int my_color_gray = 2131100233;

    public static final int my_color_gray2 = 2131100234;

    public static final int order_color = 2131100237;

    public static final int product_net_text = 2131100250;

    public static final int red = 2131100252;

    public static final int status_bg = 2131100260;

    public static final int theme = 2131100270;

    public static final int title_bg = 2131100271;

    public static final int tv_message_recente_money = 2131100274;

    public static final int white = 2131100275;

    public static final int chat_bg = 2131100276;

    private color() {}
  }

  public static final class dimen {
    public static final int common_loading_progress_size = 2131165271;

    public static final int common_loading_text_lines_spacing = 2131165272;

    public static final int common_loading_text_margin = 2131165273;

    private dimen() {}
  }

  public static final class drawable {
    public static final int btn_user_loginselecter = 2131230815;

    public static final int checkbox_style = 2131230816;

    public static final int home_tab_home_selector = 2131230822;

    public static final int home_tab_my_selector = 2131230823;

    public static final int msg_loading = 2131230855;

    public static final int progress_bar_bg = 2131230885;

    public static final int progress_bar_horizontal = 2131230886;

    public static final int shape_back = 2131230887;

    public static final int shape_back_cash_selected = 2131230888;

    public static final int shape_back_cash_selector = 2131230889;

    public static final int shape_back_cash_text_selector = 2131230890;

    public static final int shape_back_cash_unselected = 2131230891;

    public static final int shape_banner_write = 2131230892;

    public static final int shape_barrage_item_bg = 2131230893;

    public static final int shape_bg_gray_1 = 2131230894;

    public static final int shape_bg_mobile = 2131230895;

    public static final int shape_bg_my = 2131230896;

    public static final int shape_bg_write = 2131230897;

    public static final int shape_blue = 2131230898;

    public static final int shape_btn_enabled = 2131230899;

    public static final int shape_btn_gold_left = 2131230900;

    public static final int shape_btn_nor = 2131230901;

    public static final int shape_btn_sel = 2131230902;

    public static final int shape_btn_vip = 2131230903;

    public static final int shape_color_4c4c4c_radius_8 = 2131230904;

    public static final int shape_color_f2f3f5_radius_8 = 2131230905;

    public static final int shape_dialog_bg = 2131230906;

    public static final int shape_dialog_friends = 2131230907;

    public static final int shape_green = 2131230908;

    public static final int shape_left_triangle = 2131230909;

    public static final int shape_loading_bg = 2131230910;

    public static final int shape_main = 2131230911;

    public static final int shape_main_bg = 2131230912;

    public static final int shape_pay_left = 2131230913;

    public static final int shape_pay_right = 2131230914;

    public static final int shape_red = 2131230915;

    public static final int shape_right_triangle = 2131230916;

    public static final int shape_toast_bg = 2131230917;

    public static final int shape_vip_adapter = 2131230918;

    public static final int shape_vip_adapter_none = 2131230919;

    public static final int shape_vip_skip = 2131230920;

    public static final int shape_yellow = 2131230921;

    public static final int sr_primary = 2131230922;

    public static final int sr_primary_r = 2131230923;

    public static final int ufo_loading = 2131231013;

    public static final int ufo_loading_refresh = 2131231014;

    public static final int shape_chat_left = 2131231015;

    public static final int shape_chat_right = 2131231016;

    private drawable() {}
  }

  public static final class id {
    public static final int all = 2131296331;

    public static final int app_logo = 2131296335;

    public static final int back = 2131296343;

    public static final int barrageView = 2131296346;

    public static final int bottom = 2131296352;

    public static final int browser_layout = 2131296357;

    public static final int btn_dialogper_back = 2131296358;

    public static final int btn_dialogper_next = 2131296359;

    public static final int btn_du_update = 2131296360;

    public static final int btn_guide_start = 2131296361;

    public static final int btn_submit = 2131296362;

    public static final int btn_switch = 2131296363;

    public static final int btn_vip = 2131296364;

    public static final int cbVipAgreement = 2131296368;

    public static final int civ_main_icon = 2131296385;

    public static final int civ_my = 2131296386;

    public static final int common_web_browser_layout = 2131296393;

    public static final int content_layout = 2131296399;

    public static final int dialog_btn_left = 2131296419;

    public static final int dialog_btn_right = 2131296420;

    public static final int dialog_ll_bottom = 2131296422;

    public static final int dialog_tv_content = 2131296423;

    public static final int dialog_tv_title = 2131296424;

    public static final int dialog_v_line = 2131296425;

    public static final int etLoginCode = 2131296454;

    public static final int etLoginMobile = 2131296455;

    public static final int et_input = 2131296456;

    public static final int et_order_mobile = 2131296457;

    public static final int et_order_nickname = 2131296458;

    public static final int et_order_suggest = 2131296459;

    public static final int finger_center = 2131296468;

    public static final int fl_body = 2131296475;

    public static final int forward = 2131296479;

    public static final int guideline21 = 2131296492;

    public static final int guideline22 = 2131296493;

    public static final int ib_send = 2131296500;

    public static final int image = 2131296506;

    public static final int img_center = 2131296507;

    public static final int item_aboutUs = 2131296514;

    public static final int item_backcash = 2131296515;

    public static final int item_cancel = 2131296516;

    public static final int item_cleanCache = 2131296517;

    public static final int item_invitedCode = 2131296518;

    public static final int item_loginout = 2131296519;

    public static final int item_order = 2131296520;

    public static final int item_phone = 2131296521;

    public static final int item_privacyAgree = 2131296522;

    public static final int item_userAgree = 2131296524;

    public static final int item_wechat = 2131296525;

    public static final int ivAboutasIcon = 2131296526;

    public static final int ivLoginBack = 2131296527;

    public static final int ivVipBack = 2131296528;

    public static final int iv_activity_quit = 2131296529;

    public static final int iv_angle_left = 2131296530;

    public static final int iv_angle_right = 2131296531;

    public static final int iv_copy = 2131296534;

    public static final int iv_dialog_backpay_cancel = 2131296535;

    public static final int iv_dialogpay_alipay = 2131296536;

    public static final int iv_dialogpay_cancel = 2131296537;

    public static final int iv_dialogpay_wx = 2131296538;

    public static final int iv_dilog_know = 2131296539;

    public static final int iv_download_quit = 2131296540;

    public static final int iv_empty = 2131296541;

    public static final int iv_head_left = 2131296542;

    public static final int iv_head_right = 2131296543;

    public static final int iv_headview = 2131296544;

    public static final int iv_img = 2131296545;

    public static final int iv_left_icon = 2131296546;

    public static final int iv_loading = 2131296547;

    public static final int iv_main_grid1 = 2131296548;

    public static final int iv_main_grid2 = 2131296549;

    public static final int iv_main_grid3 = 2131296550;

    public static final int iv_main_grid4 = 2131296551;

    public static final int iv_main_grid5 = 2131296552;

    public static final int iv_main_grid6 = 2131296553;

    public static final int iv_main_grid7 = 2131296554;

    public static final int iv_main_grid8 = 2131296555;

    public static final int iv_my_back = 2131296556;

    public static final int iv_right = 2131296558;

    public static final int iv_right_icon = 2131296559;

    public static final int iv_vip = 2131296560;

    public static final int iv_vip_back = 2131296561;

    public static final int iv_vip_new = 2131296562;

    public static final int left = 2131296567;

    public static final int left_btn = 2131296569;

    public static final int line = 2131296571;

    public static final int llMobileloginCheck = 2131296577;

    public static final int llWxloginCheck = 2131296578;

    public static final int ll_bottom_tab = 2131296579;

    public static final int ll_content = 2131296580;

    public static final int ll_dialogpay_alipay = 2131296581;

    public static final int ll_dialogpay_wx = 2131296582;

    public static final int loading_bar = 2131296584;

    public static final int loading_ll = 2131296585;

    public static final int loading_msg = 2131296586;

    public static final int loading_text = 2131296587;

    public static final int ly_code = 2131296588;

    public static final int ly_mobile = 2131296589;

    public static final int message_icon = 2131296613;

    public static final int message_info = 2131296614;

    public static final int mobileloginCheck = 2131296621;

    public static final int notificationPercent = 2131296666;

    public static final int notificationProgress = 2131296667;

    public static final int notificationTitle = 2131296668;

    public static final int pageIndicatorView = 2131296677;

    public static final int pb_du_updating = 2131296686;

    public static final int pb_web = 2131296687;

    public static final int rb_1 = 2131296702;

    public static final int rb_2 = 2131296703;

    public static final int rb_3 = 2131296704;

    public static final int rb_4 = 2131296705;

    public static final int recy_drawcash = 2131296707;

    public static final int right = 2131296709;

    public static final int rlLoginWx = 2131296714;

    public static final int rlVipItemRoot = 2131296715;

    public static final int rl_container = 2131296716;

    public static final int rl_selector = 2131296717;

    public static final int rvVip = 2131296720;

    public static final int rv_msg = 2131296722;

    public static final int shimmer_text = 2131296749;

    public static final int srl_drawcash = 2131296776;

    public static final int tab_iv_loan = 2131296799;

    public static final int tab_iv_my = 2131296800;

    public static final int tab_rl_loan = 2131296801;

    public static final int tab_rl_my = 2131296802;

    public static final int title = 2131296838;

    public static final int top = 2131296842;

    public static final int tvAboutasPolicy = 2131296856;

    public static final int tvAboutasService = 2131296857;

    public static final int tvAboutasVersion = 2131296858;

    public static final int tvDialogVipPay = 2131296859;

    public static final int tvLoginAgreement = 2131296860;

    public static final int tvLoginMobile = 2131296861;

    public static final int tvLoginNext = 2131296862;

    public static final int tvLoginSendcode = 2131296863;

    public static final int tvMobileAgreement = 2131296864;

    public static final int tvVipAgreement = 2131296865;

    public static final int tvVipItemCurMoney = 2131296866;

    public static final int tvVipItemLable = 2131296867;

    public static final int tvVipItemMoney = 2131296868;

    public static final int tvVipItemTitle = 2131296869;

    public static final int tvVipPay = 2131296870;

    public static final int tv_activity_back = 2131296871;

    public static final int tv_activity_title = 2131296872;

    public static final int tv_content = 2131296873;

    public static final int tv_dialog_backpay = 2131296874;

    public static final int tv_dialogpay_pay = 2131296875;

    public static final int tv_dialogper_agreement = 2131296876;

    public static final int tv_dialogper_policy = 2131296877;

    public static final int tv_download_progress = 2131296878;

    public static final int tv_du_dialogdetails = 2131296879;

    public static final int tv_link = 2131296880;

    public static final int tv_msg_content = 2131296881;

    public static final int tv_my_account_id = 2131296882;

    public static final int tv_order_cause = 2131296883;

    public static final int tv_order_mobile = 2131296884;

    public static final int tv_order_nickname = 2131296885;

    public static final int tv_order_suggest = 2131296886;

    public static final int tv_orderrecord_copy = 2131296887;

    public static final int tv_orderrecord_date = 2131296888;

    public static final int tv_orderrecord_money = 2131296889;

    public static final int tv_orderrecord_name = 2131296890;

    public static final int tv_orderrecord_no = 2131296891;

    public static final int tv_phone = 2131296892;

    public static final int tv_right = 2131296894;

    public static final int tv_time = 2131296895;

    public static final int tv_title = 2131296896;

    public static final int tv_vip_hint = 2131296897;

    public static final int tv_vip_next = 2131296898;

    public static final int tv_vip_text = 2131296899;

    public static final int tv_wechat = 2131296900;

    public static final int vp_guide_viewpager = 2131296913;

    public static final int wxloginCheck = 2131296919;

    public static final int name = 2131296920;

    private id() {}
  }

  public static final class layout {
    public static final int activity_aboutus = 2131492892;

    public static final int activity_backcash2 = 2131492893;

    public static final int activity_chat = 2131492894;

    public static final int activity_common_web = 2131492895;

    public static final int activity_contactus = 2131492896;

    public static final int activity_guide = 2131492897;

    public static final int activity_main = 2131492898;

    public static final int activity_mobile_login = 2131492899;

    public static final int activity_my = 2131492900;

    public static final int activity_order_record = 2131492901;

    public static final int activity_settings = 2131492902;

    public static final int activity_splash = 2131492903;

    public static final int activity_vip = 2131492904;

    public static final int activity_web = 2131492905;

    public static final int activity_wx_login = 2131492906;

    public static final int dialog_backpay = 2131492923;

    public static final int dialog_download_progress = 2131492924;

    public static final int dialog_main = 2131492925;

    public static final int dialog_pay = 2131492926;

    public static final int dialog_powe2 = 2131492927;

    public static final int dialog_power = 2131492928;

    public static final int dialog_vip = 2131492929;

    public static final int fragment_main_first = 2131492930;

    public static final int fragment_select_text = 2131492931;

    public static final int header_layout = 2131492932;

    public static final int item_barrageview = 2131492933;

    public static final int item_empty_cash = 2131492934;

    public static final int item_guide1 = 2131492935;

    public static final int item_guide2 = 2131492936;

    public static final int item_guide3 = 2131492937;

    public static final int item_list_orderrecord = 2131492938;

    public static final int item_msg_img = 2131492939;

    public static final int item_msg_link = 2131492940;

    public static final int item_msg_text = 2131492941;

    public static final int item_rv_vip = 2131492942;

    public static final int item_settings = 2131492944;

    public static final int loading = 2131492945;

    public static final int loadingdialog = 2131492946;

    public static final int message = 2131492965;

    public static final int notification_item = 2131492999;

    public static final int progress_horizontal = 2131493007;

    public static final int swipeback_layout = 2131493015;

    public static final int title_bar_ = 2131493032;

    public static final int toast_view = 2131493033;

    public static final int view_dialog_update = 2131493034;

    public static final int web_header_layout = 2131493035;

    private layout() {}
  }

  public static final class mipmap {
    public static final int bg_dialog_vip_btn = 2131558400;

    public static final int bg_dialog_vip_top = 2131558401;

    public static final int bg_dialog_vip_top_1 = 2131558402;

    public static final int bg_guide1 = 2131558403;

    public static final int bg_guide2 = 2131558404;

    public static final int bg_guide3 = 2131558405;

    public static final int bg_main_grid1 = 2131558406;

    public static final int bg_main_grid2 = 2131558407;

    public static final int bg_main_grid3 = 2131558408;

    public static final int bg_main_grid4 = 2131558409;

    public static final int bg_main_grid5 = 2131558410;

    public static final int bg_main_grid6 = 2131558411;

    public static final int bg_main_grid7 = 2131558412;

    public static final int bg_main_grid8 = 2131558413;

    public static final int bg_my = 2131558414;

    public static final int bg_my_label = 2131558415;

    public static final int bg_pay_top = 2131558416;

    public static final int bg_vip_btn = 2131558417;

    public static final int bg_vip_top1 = 2131558418;

    public static final int bg_vip_top2 = 2131558419;

    public static final int bg_vip_top2_1 = 2131558420;

    public static final int bg_vip_top2_2 = 2131558421;

    public static final int bg_vip_top3 = 2131558422;

    public static final int cancel_product_dialog = 2131558423;

    public static final int emoji_00 = 2131558424;

    public static final int emoji_01 = 2131558425;

    public static final int emoji_02 = 2131558426;

    public static final int emoji_03 = 2131558427;

    public static final int emoji_04 = 2131558428;

    public static final int ic_activity_quit = 2131558429;

    public static final int ic_alipay = 2131558430;

    public static final int ic_arrow = 2131558431;

    public static final int ic_arrow_back = 2131558432;

    public static final int ic_arrow_more = 2131558433;

    public static final int ic_call_wx = 2131558434;

    public static final int ic_chat_left1 = 2131558435;

    public static final int ic_chat_left2 = 2131558436;

    public static final int ic_chat_left3 = 2131558437;

    public static final int ic_chat_left4 = 2131558438;

    public static final int ic_chat_left5 = 2131558439;

    public static final int ic_chat_left6 = 2131558440;

    public static final int ic_chat_left7 = 2131558441;

    public static final int ic_chat_left8 = 2131558442;

    public static final int ic_close = 2131558443;

    public static final int ic_code = 2131558444;

    public static final int ic_dialog_permission_bottom = 2131558445;

    public static final int ic_dialog_permission_top = 2131558446;

    public static final int ic_error = 2131558447;

    public static final int ic_has_vip = 2131558448;

    public static final int ic_home_selected = 2131558449;

    public static final int ic_home_unselected = 2131558450;

    public static final int ic_launcher_main = 2131558451;

    public static final int ic_left_arrow = 2131558452;

    public static final int ic_main_top = 2131558453;

    public static final int ic_main_yuan = 2131558454;

    public static final int ic_mobile = 2131558455;

    public static final int ic_msg_collect = 2131558456;

    public static final int ic_msg_copy = 2131558457;

    public static final int ic_msg_delete = 2131558458;

    public static final int ic_msg_forward = 2131558459;

    public static final int ic_msg_quote = 2131558460;

    public static final int ic_msg_rollback = 2131558461;

    public static final int ic_msg_select = 2131558462;

    public static final int ic_msg_select_all = 2131558463;

    public static final int ic_my_avat = 2131558464;

    public static final int ic_my_backkefu = 2131558465;

    public static final int ic_my_entry = 2131558466;

    public static final int ic_my_kefu = 2131558467;

    public static final int ic_my_new = 2131558468;

    public static final int ic_my_selected = 2131558469;

    public static final int ic_my_top_order = 2131558470;

    public static final int ic_my_top_set = 2131558471;

    public static final int ic_my_unselected = 2131558472;

    public static final int ic_no_vip = 2131558473;

    public static final int ic_send = 2131558474;

    public static final int ic_text_clear = 2131558475;

    public static final int ic_vip_back = 2131558476;

    public static final int ic_vip_enable = 2131558477;

    public static final int ic_vip_lable = 2131558478;

    public static final int ic_vip_none = 2131558479;

    public static final int ic_wx_white_login = 2131558480;

    public static final int icon_copy = 2131558481;

    public static final int icon_empty = 2131558482;

    public static final int icon_list_null = 2131558483;

    public static final int icon_settings_about = 2131558484;

    public static final int icon_settings_cancel = 2131558485;

    public static final int icon_settings_clean = 2131558486;

    public static final int icon_settings_invite = 2131558487;

    public static final int icon_settings_privacy = 2131558488;

    public static final int icon_settings_tel = 2131558489;

    public static final int icon_settings_user = 2131558490;

    public static final int icon_settings_wechat = 2131558491;

    public static final int icon_user_aboutus = 2131558492;

    public static final int icon_user_back_cash = 2131558493;

    public static final int icon_user_contact = 2131558494;

    public static final int icon_user_loginout = 2131558495;

    public static final int icon_user_order = 2131558496;

    public static final int icon_user_privacy = 2131558497;

    public static final int icon_user_user = 2131558498;

    public static final int loading_u1 = 2131558499;

    public static final int loading_u10 = 2131558500;

    public static final int loading_u11 = 2131558501;

    public static final int loading_u12 = 2131558502;

    public static final int loading_u2 = 2131558503;

    public static final int loading_u3 = 2131558504;

    public static final int loading_u4 = 2131558505;

    public static final int loading_u5 = 2131558506;

    public static final int loading_u6 = 2131558507;

    public static final int loading_u7 = 2131558508;

    public static final int loading_u8 = 2131558509;

    public static final int loading_u9 = 2131558510;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131689501;

    public static final int cancel = 2131689506;

    public static final int clean_text = 2131689511;

    public static final int collect = 2131689513;

    public static final int common_empty_msg = 2131689514;

    public static final int common_error_msg = 2131689515;

    public static final int common_loading_message = 2131689516;

    public static final int copy = 2131689517;

    public static final int delete = 2131689518;

    public static final int dialog_pos_text1 = 2131689519;

    public static final int dialog_pos_text2 = 2131689520;

    public static final int dialog_update_hint = 2131689521;

    public static final int dialog_update_now = 2131689522;

    public static final int forward = 2131689534;

    public static final int members_name = 2131689575;

    public static final int netfail = 2131689618;

    public static final int notifyTitle = 2131689619;

    public static final int privacy_name = 2131689630;

    public static final int quote = 2131689631;

    public static final int register_name = 2131689632;

    public static final int rollback = 2131689633;

    public static final int select = 2131689635;

    public static final int select_all = 2131689636;

    public static final int setting = 2131689637;

    public static final int update_app = 2131689838;

    public static final int update_load = 2131689839;

    public static final int update_text4 = 2131689840;

    public static final int update_text5 = 2131689841;

    public static final int update_text6 = 2131689842;

    public static final int url_falil = 2131689843;

    public static final int vip_dialog_text = 2131689844;

    public static final int vip_dialog_pay = 2131689845;

    public static final int power_title = 2131689846;

    public static final int register_link = 2131689847;

    public static final int privacy_link = 2131689848;

    public static final int power_disagree = 2131689849;

    public static final int power_agree = 2131689850;

    public static final int power_exit = 2131689851;

    public static final int power_agree_continue = 2131689852;

    public static final int main_grid1 = 2131689853;

    public static final int main_grid2 = 2131689854;

    public static final int main_grid3 = 2131689855;

    public static final int main_grid4 = 2131689856;

    public static final int main_grid5 = 2131689857;

    public static final int main_grid6 = 2131689858;

    public static final int main_grid7 = 2131689859;

    public static final int main_grid8 = 2131689860;

    public static final int main_tab_home = 2131689861;

    public static final int main_tab_my = 2131689862;

    public static final int title_back = 2131689863;

    public static final int chat_input_hint = 2131689864;

    public static final int chat_send = 2131689865;

    public static final int chat_thinking = 2131689866;
    public static final int guide_next = 2131689867;
    public static final int vip_title = 2131689868;

    public static final int vip_agreement = 2131689869;

    public static final int pay_dialog_title = 2131689870;

    public static final int pay_alipay = 2131689871;

    public static final int pay_wx = 2131689872;

    public static final int pay_now = 2131689873;

    public static final int backpay_title = 2131689874;

    public static final int backpay_content = 2131689875;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme_Base = 2131755016;

    public static final int AppTheme_NoneTranslucent = 2131755017;

    public static final int AppTheme_TranslucentSplish = 2131755018;

    public static final int CustomAppTheme = 2131755283;

    public static final int CustomCheckboxTheme = 2131755284;

    public static final int DialogAnimBottom = 2131755285;

    public static final int NotificationText = 2131755306;

    public static final int NotificationTitle = 2131755307;

    public static final int SelectTextFragment = 2131755340;

    public static final int SwipeBackLayout = 2131755391;

    public static final int dialog = 2131756072;

    public static final int erect_2 = 2131756073;

    public static final int line_1 = 2131756074;

    public static final int loading_small = 2131756075;

    public static final int notice_dialog = 2131756078;

    public static final int view_line_E6E6E6 = 2131756079;

    public static final int MainGridRow = 2131756080;

    public static final int MainGridCell = 2131756081;

    public static final int MainGridTile = 2131756082;

    public static final int MainGridLabel = 2131756083;

    public static final int ChatBubble = 2131756084;

    private style() {}
  }

  public static final class styleable {
    public static final int BannerView_bannerAnimDuration = 0;

    public static final int BannerView_bannerAnimScroll = 1;

    public static final int BannerView_bannerAutoScroll = 2;

    public static final int BannerView_bannerPageAlpha = 3;

    public static final int BannerView_bannerPageMargin = 4;

    public static final int BannerView_bannerPagePercent = 5;

    public static final int BannerView_bannerPageScale = 6;

    public static final int BannerView_bannerScrollDuration = 7;

    public static final int[] BannerView = {
      2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 
      2130968660, 2130968661
    };

    public static final int CircleImageView_border_color = 0;

    public static final int CircleImageView_border_width = 1;

    public static final int[] CircleImageView = {
      2130968700, 2130968701
    };

    public static final int CountDownView_cd_animator_time = 0;

    public static final int CountDownView_cd_animator_time_unit = 1;

    public static final int CountDownView_cd_arc_color = 2;

    public static final int CountDownView_cd_arc_width = 3;

    public static final int CountDownView_cd_bg_color = 4;

    public static final int CountDownView_cd_circle_radius = 5;

    public static final int CountDownView_cd_location = 6;

    public static final int CountDownView_cd_retreat_type = 7;

    public static final int CountDownView_cd_text_color = 8;

    public static final int CountDownView_cd_text_size = 9;

    public static final int[] CountDownView = {
      2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 
      2130968748, 2130968749, 2130968750, 2130968751
    };

    public static final int DrawHookView_dhv_color = 0;

    public static final int[] DrawHookView = {
      2130968926
    };

    public static final int GestureLockViewGroup_color_error_circle = 0;

    public static final int GestureLockViewGroup_color_finger_on = 1;

    public static final int GestureLockViewGroup_color_finger_up = 2;

    public static final int GestureLockViewGroup_color_no_finger_inner_circle = 3;

    public static final int GestureLockViewGroup_color_no_finger_outer_circle = 4;

    public static final int GestureLockViewGroup_count = 5;

    public static final int GestureLockViewGroup_margin_between_vircle = 6;

    public static final int GestureLockViewGroup_outer_circle_width = 7;

    public static final int GestureLockViewGroup_tryTimes = 8;

    public static final int[] GestureLockViewGroup = {
      2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968894, 
      2130969259, 2130969387, 2130969793
    };

    public static final int ProgressButton_buttonColor = 0;

    public static final int ProgressButton_cornerRadius = 1;

    public static final int ProgressButton_maxProgress = 2;

    public static final int ProgressButton_minProgress = 3;

    public static final int ProgressButton_progress = 4;

    public static final int ProgressButton_progressBackColor = 5;

    public static final int ProgressButton_progressColor = 6;

    public static final int ProgressButton_progressMargin = 7;

    public static final int[] ProgressButton = {
      2130968725, 2130968888, 2130969304, 2130969317, 2130969447, 2130969448, 
      2130969451, 2130969452
    };

    public static final int RoundAngleImageView_roundHeight = 0;

    public static final int RoundAngleImageView_roundWidth = 1;

    public static final int[] RoundAngleImageView = {
      2130969471, 2130969473
    };

    public static final int StickNavLayout_isStickNav = 0;

    public static final int StickNavLayout_stickOffset = 1;

    public static final int[] StickNavLayout = {
      2130969122, 2130969615
    };

    public static final int SwipeBackLayout_edge_flag = 0;

    public static final int SwipeBackLayout_edge_size = 1;

    public static final int SwipeBackLayout_shadow_bottom = 2;

    public static final int SwipeBackLayout_shadow_left = 3;

    public static final int SwipeBackLayout_shadow_right = 4;

    public static final int[] SwipeBackLayout = {
      2130968959, 2130968960, 2130969489, 2130969490, 2130969491
    };

    public static final int TimeLineLayout_tll_dotColor = 0;

    public static final int TimeLineLayout_tll_dotRadius = 1;

    public static final int TimeLineLayout_tll_height = 2;

    public static final int TimeLineLayout_tll_lineColor = 3;

    public static final int TimeLineLayout_tll_lineWidth = 4;

    public static final int TimeLineLayout_tll_padding = 5;

    public static final int TimeLineLayout_tll_textColor = 6;

    public static final int TimeLineLayout_tll_textSize = 7;

    public static final int[] TimeLineLayout = {
      2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 
      2130969762, 2130969763
    };

    public static final int TransformativeImageView_max_scale = 0;

    public static final int TransformativeImageView_min_scale = 1;

    public static final int TransformativeImageView_open_animator = 2;

    public static final int TransformativeImageView_open_rotate = 3;

    public static final int TransformativeImageView_open_rotate_revert = 4;

    public static final int TransformativeImageView_open_scale = 5;

    public static final int TransformativeImageView_open_scale_revert = 6;

    public static final int TransformativeImageView_open_translate = 7;

    public static final int TransformativeImageView_open_translate_revert = 8;

    public static final int TransformativeImageView_revert_duration = 9;

    public static final int TransformativeImageView_scale_center = 10;

    public static final int[] TransformativeImageView = {
      2130969307, 2130969321, 2130969380, 2130969381, 2130969382, 2130969383, 
      2130969384, 2130969385, 2130969386, 2130969468, 2130969476
    };

    public static final int buttonView_circleColor = 0;

    public static final int buttonView_layout_height = 1;

    public static final int buttonView_layout_width = 2;

    public static final int buttonView_offBackground = 3;

    public static final int buttonView_onBackground = 4;

    public static final int buttonView_time = 5;

    public static final int[] buttonView = {
      2130968785, 2130969220, 2130969229, 2130969372, 2130969373, 2130969739
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int network_security_config = 2131886080;

    public static final int provider_paths = 2131886081;

    private xml() {}
  }
}
