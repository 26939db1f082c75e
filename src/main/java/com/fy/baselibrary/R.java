package com.fy.baselibrary;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_loading = 2130771980;
        public static final int anim_slide_bottom_in = 2130771981;
        public static final int anim_slide_bottom_out = 2130771982;
        public static final int anim_slide_left_in = 2130771983;
        public static final int anim_slide_left_out = 2130771984;
        public static final int anim_slide_right_in = 2130771985;
        public static final int anim_slide_right_out = 2130771986;
        public static final int push_scale_bottom_in = 2130772007;
        public static final int push_scale_bottom_out = 2130772008;
        public static final int push_scale_left_in = 2130772009;
        public static final int push_scale_left_out = 2130772010;
        public static final int push_scale_right_in = 2130772011;
        public static final int push_scale_right_out = 2130772012;
        public static final int push_scale_top_in = 2130772013;
        public static final int push_scale_top_out = 2130772014;

        private anim() {}
    }

    public static final class animator {
        public static final int refresh_rotate = 2130837525;

        private animator() {}
    }

    public static final class array {
        public static final int imgHeadBgColor = 2130903044;
        public static final int languageList = 2130903045;

        private array() {}
    }

    public static final class attr {
        public static final int bgColorRound = 2130968675;
        public static final int bottomLeftRadius = 2130968679;
        public static final int bottomRightRadius = 2130968681;
        public static final int circleWidthRound = 2130968757;
        public static final int currentColorRound = 2130968842;
        public static final int cv_background_color = 2130968854;
        public static final int cv_fill_triangle = 2130968855;
        public static final int cv_gravity = 2130968856;
        public static final int cv_min_size = 2130968857;
        public static final int cv_padding = 2130968858;
        public static final int cv_text = 2130968859;
        public static final int cv_text_all_caps = 2130968860;
        public static final int cv_text_bold = 2130968861;
        public static final int cv_text_color = 2130968862;
        public static final int cv_text_size = 2130968863;
        public static final int drawableType = 2130968908;
        public static final int fadingEdge = 2130968964;
        public static final int fixed_content_bottom = 2130968973;
        public static final int fixed_content_left = 2130968974;
        public static final int fixed_content_right = 2130968975;
        public static final int fixed_content_top = 2130968976;
        public static final int iconLocationType = 2130969045;
        public static final int layout_type = 2130969172;
        public static final int loadSpeedRound = 2130969194;
        public static final int max_offset_bottom = 2130969248;
        public static final int max_offset_left = 2130969249;
        public static final int max_offset_right = 2130969250;
        public static final int max_offset_top = 2130969251;
        public static final int pull_animator_bottom = 2130969347;
        public static final int pull_animator_left = 2130969348;
        public static final int pull_animator_right = 2130969349;
        public static final int pull_animator_top = 2130969350;
        public static final int radius = 2130969365;
        public static final int roll_back_duration = 2130969383;
        public static final int sticky_factor = 2130969455;
        public static final int svgDrawable = 2130969471;
        public static final int svgTintColor = 2130969472;
        public static final int textColorRound = 2130969537;
        public static final int textSizeRound = 2130969544;
        public static final int topLeftRadius = 2130969581;
        public static final int topRightRadius = 2130969582;
        public static final int trigger_offset_bottom = 2130969601;
        public static final int trigger_offset_left = 2130969602;
        public static final int trigger_offset_right = 2130969603;
        public static final int trigger_offset_top = 2130969604;
        public static final int wheelview_dividerColor = 2130969621;
        public static final int wheelview_dividerWidth = 2130969622;
        public static final int wheelview_gravity = 2130969623;
        public static final int wheelview_lineSpacingMultiplier = 2130969624;
        public static final int wheelview_textColorCenter = 2130969625;
        public static final int wheelview_textColorOut = 2130969626;
        public static final int wheelview_textSize = 2130969627;

        private attr() {}
    }

    public static final class color {
        public static final int appHeadBg = 2131099679;
        public static final int black = 2131099684;
        public static final int blue = 2131099685;
        public static final int colorAccent = 2131099706;
        public static final int green = 2131099780;
        public static final int lblue = 2131099792;
        public static final int orange = 2131099911;
        public static final int personal_title_bg = 2131099913;
        public static final int pink = 2131099914;
        public static final int red = 2131099935;
        public static final int state_background = 2131099948;
        public static final int stroke = 2131099950;
        public static final int transforTop = 2131099977;
        public static final int transparent = 2131099978;
        public static final int txtLight = 2131099981;
        public static final int txtSecondColor = 2131099982;
        public static final int txtSuperColor = 2131099983;
        public static final int waterMarkBg = 2131099997;
        public static final int waterMarkContent = 2131099998;
        public static final int white = 2131099999;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;
        public static final int itemSplit_line = 2131165342;
        public static final int loadMoreHeight = 2131165350;
        public static final int load_anim = 2131165351;
        public static final int load_more_max_offset = 2131165352;
        public static final int max_offset = 2131165358;
        public static final int pickerview_textsize = 2131165538;
        /**
         * 默认刷新View 高度
         */
        public static final int refreshHeight = 2131165546;
        public static final int rvDropDown = 2131165547;
        public static final int rvRefreshAnim = 2131165548;
        public static final int rv_divider_height = 2131165549;
        public static final int shape_Stroke = 2131165550;
        public static final int spacing__large = 2131165551;
        public static final int spacing_medium = 2131165553;
        public static final int spacing_medium_large = 2131165554;
        public static final int spacing_medium_small = 2131165555;
        public static final int spacing_small = 2131165556;
        public static final int spacing_small_much = 2131165557;
        public static final int txt_large = 2131165568;
        public static final int txt_medium = 2131165569;
        public static final int txt_medium_small = 2131165570;
        public static final int txt_small = 2131165571;
        public static final int txt_small_mi_much = 2131165572;
        public static final int txt_small_much = 2131165573;

        private dimen() {}
    }

    public static final class drawable {
        public static final int svg_arrow = 2131231016;
        public static final int svg_refresh = 2131231017;

        private drawable() {}
    }

    public static final class id {
        public static final int BOTTOM_LEFT = 2131296258;
        public static final int BOTTOM_RIGHT = 2131296259;
        public static final int TOP_LEFT = 2131296271;
        public static final int TOP_RIGHT = 2131296272;
        public static final int background = 2131296347;
        public static final int btnRight = 2131296374;
        public static final int center = 2131296390;
        public static final int content = 2131296414;
        public static final int hGuideLine = 2131296516;
        public static final int hGuideLineTwo = 2131296517;
        public static final int imgArrow = 2131296539;
        public static final int imgToast = 2131296559;
        public static final int imgTurn = 2131296561;
        public static final int imgType = 2131296562;
        public static final int left = 2131296588;
        public static final int llToast = 2131296607;
        public static final int locationBottom = 2131296615;
        public static final int locationLeft = 2131296616;
        public static final int locationRight = 2131296617;
        public static final int locationTop = 2131296618;
        public static final int lvRefusePermission = 2131296622;
        public static final int menuLayout = 2131296626;
        public static final int permissionIcon = 2131296692;
        public static final int permissionLayout = 2131296693;
        public static final int permissionText = 2131296694;
        public static final int right = 2131296721;
        public static final int rightIcon = 2131296722;
        public static final int svgType = 2131296818;
        public static final int toolbar = 2131296885;
        public static final int toolbarTitle = 2131296886;
        public static final int toolbarViewStub = 2131296887;
        public static final int topRefreshLayout = 2131296890;
        public static final int tvDate = 2131296901;
        public static final int tvHint = 2131296902;
        public static final int tvLoadTip = 2131296903;
        public static final int tvPermissionCancel = 2131296905;
        public static final int tvPermissionDescribe = 2131296906;
        public static final int tvTry = 2131296909;
        public static final int tvpermissionConfirm = 2131296918;
        public static final int txtSpecialPermission = 2131297018;
        public static final int txtToast = 2131297027;
        public static final int vGuideLine = 2131297042;

        private id() {}
    }

    public static final class layout {
        public static final int activity_head = 2131492908;
        public static final int dialog_permission = 2131492936;
        public static final int dialog_permission_item = 2131492937;
        public static final int state_include_emptydata = 2131493064;
        public static final int state_include_error = 2131493066;
        public static final int state_include_networkerror = 2131493067;
        public static final int toast_view = 2131493083;
        public static final int view_load_more = 2131493086;
        public static final int view_top_refresh = 2131493087;

        private layout() {}
    }

    public static final class string {
        public static final int DomainError = 2131820547;
        public static final int accessError = 2131820582;
        public static final int appNoInstall = 2131820630;
        public static final int back = 2131820645;
        public static final int cancel = 2131820656;
        public static final int certificateValidationFailed = 2131820659;
        public static final int clickRetry = 2131820667;
        public static final int complete = 2131820675;
        public static final int confirmInternetRetry = 2131820678;
        public static final int connectionException = 2131820684;
        public static final int dataNull = 2131820702;
        public static final int dataParsingError = 2131820703;
        public static final int data_loading = 2131820704;
        public static final int deauthorization = 2131820705;
        public static final int default_always_message = 2131820706;
        public static final int default_special_permission = 2131820707;
        public static final int default_special_permission_content = 2131820708;
        public static final int easyPullAnimatorBottom = 2131820725;
        public static final int easyPullAnimatorTop = 2131820726;
        public static final int fyFloatDialog = 2131820781;
        public static final int fyNotify = 2131820782;
        public static final int fySdCard = 2131820783;
        public static final int fySysSet = 2131820784;
        public static final int fyVPNConn = 2131820785;
        public static final int idle = 2131820811;
        public static final int installApp = 2131820815;
        public static final int internetError = 2131820821;
        public static final int netConnTimeout = 2131820919;
        public static final int networkUnavailable = 2131820920;
        public static final int nfcTurnedOn = 2131820924;
        public static final int ok = 2131820944;
        public static final int openNotificationPermission = 2131820949;
        public static final int permission = 2131820965;
        public static final int permissionAllSuccess = 2131820966;
        public static final int permissionFail = 2131820967;
        public static final int permissionSuccess = 2131820968;
        public static final int pleaseUseCorrectNumber = 2131820980;
        public static final int ready = 2131821022;
        public static final int requestFail = 2131821034;
        public static final int responseTimeout = 2131821036;
        public static final int search = 2131821047;
        public static final int set = 2131821069;
        public static final int sslAuthenticationFail = 2131821088;
        public static final int systemNoNfc = 2131821108;
        public static final int systemNoTorch = 2131821109;
        public static final int typeConversionError = 2131821119;

        private string() {}
    }

    public static final class style {
        public static final int AnimDown = 2131886083;
        public static final int AnimLeft = 2131886084;
        public static final int AnimRight = 2131886085;
        public static final int AnimTop = 2131886086;
        public static final int AnimUp = 2131886087;
        public static final int BaseAppTheme = 2131886309;
        public static final int SplashTheme = 2131886408;
        public static final int WindowAnimationFadeInOut = 2131886817;
        public static final int animfade = 2131886818;
        public static final int appBarStyle = 2131886819;
        public static final int appBarTheme = 2131886820;
        public static final int commonDialog = 2131886823;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CornerVew = {
            2130968854, 2130968855, 2130968856, 2130968857, 2130968858,
            2130968859, 2130968860, 2130968861, 2130968862, 2130968863
        };
        public static final int CornerVew_cv_background_color = 0;
        public static final int CornerVew_cv_fill_triangle = 1;
        public static final int CornerVew_cv_gravity = 2;
        public static final int CornerVew_cv_min_size = 3;
        public static final int CornerVew_cv_padding = 4;
        public static final int CornerVew_cv_text = 5;
        public static final int CornerVew_cv_text_all_caps = 6;
        public static final int CornerVew_cv_text_bold = 7;
        public static final int CornerVew_cv_text_color = 8;
        public static final int CornerVew_cv_text_size = 9;

        public static final int[] EasyPullLayout = {
            2130968973, 2130968974, 2130968975, 2130968976,
            2130969248, 2130969249, 2130969250, 2130969251,
            2130969347, 2130969348, 2130969349, 2130969350,
            2130969383, 2130969455, 2130969601, 2130969602,
            2130969603, 2130969604
        };
        public static final int EasyPullLayout_fixed_content_bottom = 0;
        public static final int EasyPullLayout_fixed_content_left = 1;
        public static final int EasyPullLayout_fixed_content_right = 2;
        public static final int EasyPullLayout_fixed_content_top = 3;
        public static final int EasyPullLayout_max_offset_bottom = 4;
        public static final int EasyPullLayout_max_offset_left = 5;
        public static final int EasyPullLayout_max_offset_right = 6;
        public static final int EasyPullLayout_max_offset_top = 7;
        public static final int EasyPullLayout_pull_animator_bottom = 8;
        public static final int EasyPullLayout_pull_animator_left = 9;
        public static final int EasyPullLayout_pull_animator_right = 10;
        public static final int EasyPullLayout_pull_animator_top = 11;
        public static final int EasyPullLayout_roll_back_duration = 12;
        public static final int EasyPullLayout_sticky_factor = 13;
        public static final int EasyPullLayout_trigger_offset_bottom = 14;
        public static final int EasyPullLayout_trigger_offset_left = 15;
        public static final int EasyPullLayout_trigger_offset_right = 16;
        public static final int EasyPullLayout_trigger_offset_top = 17;

        public static final int[] EasyPullLayout_LayoutParams = { 2130969172 };
        public static final int EasyPullLayout_LayoutParams_layout_type = 0;

        public static final int[] MetroItemRound = {
            2130968679, 2130968681, 2130969365, 2130969581, 2130969582
        };
        public static final int MetroItemRound_bottomLeftRadius = 0;
        public static final int MetroItemRound_bottomRightRadius = 1;
        public static final int MetroItemRound_radius = 2;
        public static final int MetroItemRound_topLeftRadius = 3;
        public static final int MetroItemRound_topRightRadius = 4;

        public static final int[] RoundProgressBar = {
            2130968675, 2130968757, 2130968842, 2130969194, 2130969537, 2130969544
        };
        public static final int RoundProgressBar_bgColorRound = 0;
        public static final int RoundProgressBar_circleWidthRound = 1;
        public static final int RoundProgressBar_currentColorRound = 2;
        public static final int RoundProgressBar_loadSpeedRound = 3;
        public static final int RoundProgressBar_textColorRound = 4;
        public static final int RoundProgressBar_textSizeRound = 5;

        public static final int[] SmoothHorizontalScrollView = { 2130968964 };
        public static final int SmoothHorizontalScrollView_fadingEdge = 0;

        public static final int[] pickerview = {
            2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627
        };
        public static final int pickerview_wheelview_dividerColor = 0;
        public static final int pickerview_wheelview_dividerWidth = 1;
        public static final int pickerview_wheelview_gravity = 2;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
        public static final int pickerview_wheelview_textColorCenter = 4;
        public static final int pickerview_wheelview_textColorOut = 5;
        public static final int pickerview_wheelview_textSize = 6;

        public static final int[] svgCompat = {
            2130968908, 2130969045, 2130969471, 2130969472
        };
        public static final int svgCompat_drawableType = 0;
        public static final int svgCompat_iconLocationType = 1;
        public static final int svgCompat_svgDrawable = 2;
        public static final int svgCompat_svgTintColor = 3;

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132082691;
        public static final int provider_paths = 2132082692;

        private xml() {}
    }
}
