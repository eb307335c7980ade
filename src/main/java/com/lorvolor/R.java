package com.lorvolor;

public final class R {
    public static final class anim {
        public static final int flip_in_from_bottom = 2130968586;
        public static final int flip_out_to_bottom = 2130968587;
        public static final int flipin = 2130968588;
        public static final int flipout = 2130968589;
        public static final int flipout2 = 2130968590;
        public static final int fliptop = 2130968591;
    }

    public static final class attr {
        public static final int adSize = 2130772001;
        public static final int adSizes = 2130772002;
        public static final int adUnitId = 2130772003;
        public static final int buttonSize = 2130772169;
        public static final int circleCrop = 2130772145;
        public static final int colorScheme = 2130772170;
        public static final int imageAspectRatio = 2130772144;
        public static final int imageAspectRatioAdjust = 2130772143;
        public static final int scopeUris = 2130772171;
    }

    public static final class bool {
        public static final int isAdsShown = 2131296261;
    }

    public static final class color {
        public static final int background = 2131361799;
        public static final int background1 = 2131361800;
        public static final int background3 = 2131361801;
        public static final int borderColor1 = 2131361806;
        public static final int chocolate = 2131361815;
        public static final int common_google_signin_btn_text_dark = 2131361893;
        public static final int common_google_signin_btn_text_dark_default = 2131361816;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361817;
        public static final int common_google_signin_btn_text_dark_focused = 2131361818;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361819;
        public static final int common_google_signin_btn_text_light = 2131361894;
        public static final int common_google_signin_btn_text_light_default = 2131361820;
        public static final int common_google_signin_btn_text_light_disabled = 2131361821;
        public static final int common_google_signin_btn_text_light_focused = 2131361822;
        public static final int common_google_signin_btn_text_light_pressed = 2131361823;
        public static final int common_google_signin_btn_tint = 2131361895;
        public static final int myBlack = 2131361844;
        public static final int myScan = 2131361845;
        public static final int text_brown = 2131361866;
        public static final int text_shadow = 2131361867;
        public static final int text_white = 2131361868;
        public static final int translucent = 2131361869;
        public static final int transparent = 2131361870;
        public static final int white = 2131361871;
    }

    public static final class drawable {
        public static final int alert = 2130837587;
        public static final int back_icon = 2130837588;
        public static final int background_box = 2130837589;
        public static final int best2048_icon = 2130837590;
        public static final int blue = 2130837664;
        public static final int bronze_star = 2130837591;
        public static final int button_rectangle = 2130837592;
        public static final int button_rectangle_pressed = 2130837593;
        public static final int button_selector = 2130837594;
        public static final int camera_crop_height = 2130837595;
        public static final int camera_crop_width = 2130837596;
        public static final int close_img = 2130837597;
        public static final int common_full_open_on_phone = 2130837598;
        public static final int common_google_signin_btn_icon_dark = 2130837599;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837600;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837601;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837602;
        public static final int common_google_signin_btn_icon_disabled = 2130837603;
        public static final int common_google_signin_btn_icon_light = 2130837604;
        public static final int common_google_signin_btn_icon_light_focused = 2130837605;
        public static final int common_google_signin_btn_icon_light_normal = 2130837606;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837607;
        public static final int common_google_signin_btn_text_dark = 2130837608;
        public static final int common_google_signin_btn_text_dark_focused = 2130837609;
        public static final int common_google_signin_btn_text_dark_normal = 2130837610;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837611;
        public static final int common_google_signin_btn_text_disabled = 2130837612;
        public static final int common_google_signin_btn_text_light = 2130837613;
        public static final int common_google_signin_btn_text_light_focused = 2130837614;
        public static final int common_google_signin_btn_text_light_normal = 2130837615;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837616;
        public static final int dim_background = 2130837665;
        public static final int facebook = 2130837617;
        public static final int filled_box = 2130837618;
        public static final int gold_star = 2130837619;
        public static final int googleg_disabled_color_18 = 2130837620;
        public static final int googleg_standard_color_18 = 2130837621;
        public static final int gradient_blue = 2130837623;
        public static final int gradient_for_plus_minus = 2130837624;
        public static final int gradient_grey_black = 2130837625;
        public static final int green_round_box = 2130837626;
        public static final int hand_image = 2130837627;
        public static final int ic_action_menu = 2130837628;
        public static final int ic_reload = 2130837629;
        public static final int icon = 2130837630;
        public static final int icon1 = 2130837631;
        public static final int icon_kukukube = 2130837632;
        public static final int indicator_autocrop = 2130837633;
        public static final int iphone_gradient = 2130837634;
        public static final int like_img = 2130837635;
        public static final int progress_bar_animation = 2130837646;
        public static final int progress_bar_states = 2130837647;
        public static final int progressbar2 = 2130837648;
        public static final int progressbar_states = 2130837649;
        public static final int repeat_pattern_1_img = 2130837650;
        public static final int repeat_pattern_1_selector = 2130837651;
        public static final int repeat_pattern_2_img = 2130837652;
        public static final int repeat_pattern_2_selector = 2130837653;
        public static final int repeat_pattern_3_img = 2130837654;
        public static final int repeat_pattern_3_selector = 2130837655;
        public static final int rounded_box = 2130837656;
        public static final int share = 2130837657;
        public static final int share_icon = 2130837658;
        public static final int silver_star = 2130837659;
        public static final int theme = 2130837660;
        public static final int top_rounded_box = 2130837661;
        public static final int transparent1 = 2130837668;
        public static final int white_box_gradient = 2130837663;
    }

    public static final class id {
        public static final int activityLayout = 2131427437;
        public static final int adView = 2131427453;
        public static final int adjust_height = 2131427357;
        public static final int adjust_width = 2131427358;
        public static final int auto = 2131427367;
        public static final int backButtonImgView = 2131427433;
        public static final int backViewBt = 2131427440;
        public static final int brandURLViewBt = 2131427432;
        public static final int brightnessViewBt = 2131427487;
        public static final int dark = 2131427368;
        public static final int dialog_buttons = 2131427425;
        public static final int dialog_message = 2131427424;
        public static final int dialog_title = 2131427423;
        public static final int drawerItemsLayout = 2131427431;
        public static final int drawerLayout = 2131427430;
        public static final int easyModeViewBt = 2131427482;
        public static final int hardModeViewBt = 2131427484;
        public static final int helpModeViewBt = 2131427488;
        public static final int highestScoreViewTxt = 2131427485;
        public static final int icon_only = 2131427364;
        public static final int itemViewImg = 2131427428;
        public static final int itemViewTxt = 2131427429;
        public static final int light = 2131427369;
        public static final int liveWallpaperViewBt = 2131427455;
        public static final int mediumModeViewBt = 2131427483;
        public static final int noViewBt = 2131427427;
        public static final int none = 2131427342;
        public static final int otherAppsViewBt = 2131427456;
        public static final int scoreViewTxt = 2131427438;
        public static final int shareAppViewBt = 2131427486;
        public static final int standard = 2131427365;
        public static final int timeViewTxt = 2131427439;
        public static final int titleViewTxt = 2131427434;
        public static final int uninstallViewBt = 2131427457;
        public static final int webView = 2131427436;
        public static final int webViewProgressBar = 2131427435;
        public static final int wide = 2131427366;
        public static final int yesViewBt = 2131427426;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131492867;
    }

    public static final class layout {
        public static final int dialog_layout = 2130903068;
        public static final int drawer_item = 2130903069;
        public static final int drawer_layout = 2130903070;
        public static final int fragment_web_layout = 2130903071;
        public static final int help_activity = 2130903072;
        public static final int home_activity = 2130903073;
        public static final int more_option_layout = 2130903076;
        public static final int rate_us_dialog = 2130903092;
        public static final int share_request_dialog = 2130903096;
        public static final int welcome_screen_activity = 2130903099;
    }

    public static final class string {
        public static final int accept = 2131099667;
        public static final int app_2048 = 2131099725;
        public static final int app_id = 2131099726;
        public static final int app_name = 2131099727;
        public static final int back_to_play = 2131099696;
        public static final int banner_ads_id = 2131099729;
        public static final int close = 2131099697;
        public static final int common_google_play_services_enable_button = 2131099668;
        public static final int common_google_play_services_enable_text = 2131099669;
        public static final int common_google_play_services_enable_title = 2131099670;
        public static final int common_google_play_services_install_button = 2131099671;
        public static final int common_google_play_services_install_text = 2131099672;
        public static final int common_google_play_services_install_title = 2131099673;
        public static final int common_google_play_services_notification_ticker = 2131099674;
        public static final int common_google_play_services_unknown_issue = 2131099675;
        public static final int common_google_play_services_unsupported_text = 2131099676;
        public static final int common_google_play_services_update_button = 2131099677;
        public static final int common_google_play_services_update_text = 2131099678;
        public static final int common_google_play_services_update_title = 2131099679;
        public static final int common_google_play_services_updating_text = 2131099680;
        public static final int common_google_play_services_wear_update_text = 2131099681;
        public static final int common_open_on_phone = 2131099682;
        public static final int common_signin_button_text = 2131099683;
        public static final int common_signin_button_text_long = 2131099684;
        public static final int controls = 2131099698;
        public static final int create_calendar_message = 2131099685;
        public static final int create_calendar_title = 2131099686;
        public static final int debug_menu_ad_information = 2131099687;
        public static final int debug_menu_creative_preview = 2131099688;
        public static final int debug_menu_title = 2131099689;
        public static final int debug_menu_troubleshooting = 2131099690;
        public static final int decline = 2131099691;
        public static final int error = 2131099731;
        public static final int exit = 2131099699;
        public static final int eye_test = 2131099733;
        public static final int follow_us = 2131099734;
        public static final int follow_us_facebook_page = 2131099700;
        public static final int game_over = 2131099701;
        public static final int high_score = 2131099702;
        public static final int highest_score = 2131099735;
        public static final int internet_not_available = 2131099736;
        public static final int interstitial_ads_id = 2131099737;
        public static final int keep_playing = 2131099738;
        public static final int rank_not_available = 2131099703;
        public static final int reset = 2131099704;
        public static final int score = 2131099705;
        public static final int share = 2131099739;
        public static final int share_your_rank = 2131099706;
        public static final int store_picture_message = 2131099694;
        public static final int store_picture_title = 2131099695;
        public static final int tips_tricks = 2131099740;
        public static final int tutorial = 2131099741;
        public static final int undo = 2131099707;
        public static final int world_ranking = 2131099708;
        public static final int you_win = 2131099709;
        public static final int your_medal = 2131099710;
        public static final int your_rank = 2131099711;
        public static final int your_rank_in_the_world = 2131099712;
    }

    public static final class style {
        public static final int Theme_CustomDialog = 2131230993;
        public static final int Theme_IAPTheme = 2131230994;
        public static final int Transparent = 2131231002;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
