package com.drarinor.common;

public final class R {
	/**
	 * Holds the view and tag ID constants for this module. The build assigns every value, so code
	 * should refer to the field names and never copy the numbers, which can change whenever resources
	 * are added or removed.
	 */
	public static final class id {
		/**
		 * These fields are static final ints, so the Java compiler inlines each value into every class
		 * that reads it. A class compiled against one set of values keeps the old numbers if it is not
		 * recompiled after the resources change.
		 */
		public static final int BOTTOM_END = 2131296257;
		public static final int BOTTOM_LEFT = 2131296258;
		public static final int BOTTOM_RIGHT = 2131296259;
		public static final int BOTTOM_START = 2131296260;
		/**
		 * The values are not contiguous: 2131296261 through 2131296263 belong to no field here. A loop
		 * over a numeric range would hit IDs that do not exist, so do not iterate over these IDs by
		 * arithmetic.
		 */
		public static final int NO_DEBUG = 2131296264;
		public static final int SHOW_ALL = 2131296266;
		public static final int SHOW_PATH = 2131296267;
		public static final int SHOW_PROGRESS = 2131296268;
		public static final int TOP_END = 2131296270;
		public static final int TOP_LEFT = 2131296271;
		public static final int TOP_RIGHT = 2131296272;
		public static final int TOP_START = 2131296273;
		/**
		 * Fields are sorted by name in character order, so upper-case names come before lower-case
		 * ones. The values rise in the same order, which means an ID's size tells nothing beyond where
		 * its name falls in that sort.
		 */
		public static final int accelerate = 2131296274;
		public static final int accessibility_action_clickable_span = 2131296275;
		/**
		 * The suffixes sort as text, not as numbers, so _10 through _19 fall between _1 and _2. For
		 * example, accessibility_custom_action_2 is 2131296288 while accessibility_custom_action_10 is
		 * 2131296278. A custom action's ID cannot be worked out from its index by adding to the _0
		 * value; look the field up by name instead.
		 */
		public static final int accessibility_custom_action_0 = 2131296276;
		public static final int accessibility_custom_action_1 = 2131296277;
		public static final int accessibility_custom_action_10 = 2131296278;
		public static final int accessibility_custom_action_11 = 2131296279;
		public static final int accessibility_custom_action_12 = 2131296280;
		public static final int accessibility_custom_action_13 = 2131296281;
		public static final int accessibility_custom_action_14 = 2131296282;
		public static final int accessibility_custom_action_15 = 2131296283;
		public static final int accessibility_custom_action_16 = 2131296284;
		public static final int accessibility_custom_action_17 = 2131296285;
		public static final int accessibility_custom_action_18 = 2131296286;
		public static final int accessibility_custom_action_19 = 2131296287;
		public static final int accessibility_custom_action_2 = 2131296288;
		public static final int accessibility_custom_action_20 = 2131296289;
		public static final int accessibility_custom_action_21 = 2131296290;
		public static final int accessibility_custom_action_22 = 2131296291;
		public static final int accessibility_custom_action_23 = 2131296292;
		public static final int accessibility_custom_action_24 = 2131296293;
		public static final int accessibility_custom_action_25 = 2131296294;
		public static final int accessibility_custom_action_26 = 2131296295;
		public static final int accessibility_custom_action_27 = 2131296296;
		public static final int accessibility_custom_action_28 = 2131296297;
		public static final int accessibility_custom_action_29 = 2131296298;
		public static final int accessibility_custom_action_3 = 2131296299;
		public static final int accessibility_custom_action_30 = 2131296300;
		public static final int accessibility_custom_action_31 = 2131296301;
		public static final int accessibility_custom_action_4 = 2131296302;
		public static final int accessibility_custom_action_5 = 2131296303;
		public static final int accessibility_custom_action_6 = 2131296304;
		public static final int accessibility_custom_action_7 = 2131296305;
		public static final int accessibility_custom_action_8 = 2131296306;
		public static final int accessibility_custom_action_9 = 2131296307;
		/**
		 * Each name maps to exactly one ID, and the same ID can be found by findViewById in any layout
		 * that declares it. Lookups should start from the view that owns the wanted layout, or they
		 * may return a view from another one.
		 */
		public static final int action_bar = 2131296309;
		public static final int action_bar_activity_content = 2131296310;
		public static final int action_bar_container = 2131296311;
		public static final int action_bar_root = 2131296312;
		public static final int action_bar_spinner = 2131296313;
		public static final int action_bar_subtitle = 2131296314;
		public static final int action_bar_title = 2131296315;
		public static final int action_container = 2131296316;
		public static final int action_context_bar = 2131296317;
		public static final int action_divider = 2131296318;
		public static final int action_image = 2131296319;
		public static final int action_menu_divider = 2131296320;
		public static final int action_menu_presenter = 2131296321;
		public static final int action_mode_bar = 2131296322;
		public static final int action_mode_bar_stub = 2131296323;
		public static final int action_mode_close_button = 2131296324;
		public static final int action_text = 2131296325;
		public static final int actions = 2131296326;
		public static final int activity_chooser_view_content = 2131296327;
		public static final int add = 2131296328;
		public static final int alertTitle = 2131296330;
		public static final int aligned = 2131296331;
		public static final int animateToEnd = 2131296335;
		public static final int animateToStart = 2131296336;
		public static final int appBar = 2131296337;
		public static final int asConfigured = 2131296339;
		public static final int asterisk = 2131296340;
		public static final int async = 2131296341;
		public static final int auto = 2131296342;
		public static final int autoComplete = 2131296343;
		public static final int autoCompleteToEnd = 2131296344;
		public static final int autoCompleteToStart = 2131296345;
		public static final int background = 2131296347;
		public static final int baseline = 2131296351;
		public static final int blocking = 2131296357;
		public static final int bottom = 2131296358;
		public static final int bounce = 2131296360;
		public static final int box = 2131296361;
		public static final int btnRight = 2131296374;
		public static final int btn_comment_add = 2131296381;
		public static final int buttonPanel = 2131296384;
		public static final int cancel_button = 2131296386;
		public static final int center = 2131296390;
		public static final int chain = 2131296393;
		public static final int checkbox = 2131296395;
		public static final int checked = 2131296396;
		public static final int chip = 2131296397;
		public static final int chip1 = 2131296398;
		public static final int chip2 = 2131296399;
		public static final int chip3 = 2131296400;
		public static final int chip_group = 2131296401;
		public static final int chronometer = 2131296402;
		public static final int circle = 2131296403;
		public static final int cleanEdit = 2131296404;
		public static final int clear_text = 2131296405;
		public static final int confirm_button = 2131296411;
		public static final int container = 2131296413;
		public static final int content = 2131296414;
		public static final int contentPanel = 2131296415;
		public static final int coordinator = 2131296416;
		public static final int cos = 2131296417;
		public static final int custom = 2131296418;
		public static final int customPanel = 2131296419;
		public static final int cut = 2131296420;
		public static final int dataBinding = 2131296421;
		public static final int date_picker_actions = 2131296423;
		public static final int decelerate = 2131296425;
		public static final int decelerateAndComplete = 2131296426;
		public static final int decor_content_parent = 2131296427;
		public static final int default_activity_button = 2131296428;
		public static final int deltaRelative = 2131296429;
		public static final int design_bottom_sheet = 2131296430;
		public static final int design_menu_item_action_area = 2131296431;
		public static final int design_menu_item_action_area_stub = 2131296432;
		public static final int design_menu_item_text = 2131296433;
		public static final int design_navigation_view = 2131296434;
		public static final int dialog_button = 2131296435;
		public static final int dragDown = 2131296442;
		public static final int dragEnd = 2131296443;
		public static final int dragLeft = 2131296444;
		public static final int dragRight = 2131296445;
		public static final int dragStart = 2131296446;
		public static final int dragUp = 2131296447;
		public static final int dropdown_menu = 2131296451;
		public static final int easeIn = 2131296452;
		public static final int easeInOut = 2131296453;
		public static final int easeOut = 2131296454;
		public static final int editContent = 2131296457;
		public static final int edit_query = 2131296469;
		public static final int end = 2131296470;
		public static final int errorTips = 2131296474;
		public static final int expand_activities_button = 2131296477;
		public static final int expanded_menu = 2131296478;
		public static final int fade = 2131296479;
		public static final int fill = 2131296484;
		public static final int filled = 2131296487;
		public static final int fixed = 2131296490;
		public static final int flip = 2131296493;
		public static final int floating = 2131296494;
		public static final int fmLayout = 2131296495;
		public static final int forever = 2131296497;
		public static final int fragment_container_view_tag = 2131296499;
		public static final int ghost_view = 2131296501;
		public static final int ghost_view_holder = 2131296502;
		/**
		 * This ID and the other *_tag and tag_* entries are keys for View.setTag(int, Object). That
		 * method accepts only IDs declared as application resources, which is why the key needs an
		 * entry here rather than an arbitrary int.
		 */
		public static final int glide_custom_view_target_tag = 2131296504;
		public static final int gone = 2131296505;
		public static final int group_divider = 2131296508;
		public static final int guide = 2131296510;
		public static final int hGuideLine = 2131296516;
		public static final int hGuideLineTwo = 2131296517;
		public static final int home = 2131296521;
		public static final int honorRequest = 2131296525;
		public static final int icon = 2131296526;
		public static final int icon_group = 2131296528;
		public static final int ignore = 2131296530;
		public static final int ignoreRequest = 2131296531;
		public static final int image = 2131296532;
		public static final int imgArrow = 2131296539;
		public static final int imgLoadAnim = 2131296550;
		public static final int imgToast = 2131296559;
		public static final int imgTurn = 2131296561;
		public static final int imgType = 2131296562;
		public static final int info = 2131296566;
		public static final int invisible = 2131296567;
		public static final int italic = 2131296569;
		public static final int item_touch_helper_previous_elevation = 2131296570;
		public static final int iv_gif = 2131296576;
		public static final int jumpToEnd = 2131296581;
		public static final int jumpToStart = 2131296582;
		public static final int labeled = 2131296584;
		public static final int largeLabel = 2131296586;
		public static final int layout = 2131296587;
		public static final int left = 2131296588;
		public static final int line = 2131296589;
		public static final int line1 = 2131296590;
		public static final int line3 = 2131296591;
		public static final int linear = 2131296593;
		public static final int listMode = 2131296594;
		public static final int list_item = 2131296595;
		public static final int llToast = 2131296607;
		public static final int loadDialogLayout = 2131296611;
		public static final int locationBottom = 2131296615;
		public static final int locationLeft = 2131296616;
		public static final int locationRight = 2131296617;
		public static final int locationTop = 2131296618;
		public static final int lvRefusePermission = 2131296622;
		public static final int masked = 2131296623;
		public static final int menuAdd = 2131296625;
		public static final int menuLayout = 2131296626;
		public static final int menuSchedule = 2131296627;
		public static final int message = 2131296628;
		public static final int middle = 2131296629;
		public static final int mini = 2131296630;
		public static final int month_grid = 2131296632;
		public static final int month_navigation_bar = 2131296633;
		public static final int month_navigation_fragment_toggle = 2131296634;
		public static final int month_navigation_next = 2131296635;
		public static final int month_navigation_previous = 2131296636;
		public static final int month_title = 2131296637;
		public static final int motion_base = 2131296638;
		public static final int mtrl_calendar_day_selector_frame = 2131296639;
		public static final int mtrl_calendar_days_of_week = 2131296640;
		public static final int mtrl_calendar_frame = 2131296641;
		public static final int mtrl_calendar_main_pane = 2131296642;
		public static final int mtrl_calendar_months = 2131296643;
		public static final int mtrl_calendar_selection_frame = 2131296644;
		public static final int mtrl_calendar_text_input_frame = 2131296645;
		public static final int mtrl_calendar_year_selector_frame = 2131296646;
		public static final int mtrl_card_checked_layer_id = 2131296647;
		public static final int mtrl_child_content_container = 2131296648;
		public static final int mtrl_internal_children_alpha_tag = 2131296649;
		public static final int mtrl_motion_snapshot_view = 2131296650;
		public static final int mtrl_picker_fullscreen = 2131296651;
		public static final int mtrl_picker_header = 2131296652;
		public static final int mtrl_picker_header_selection_text = 2131296653;
		public static final int mtrl_picker_header_title_and_selection = 2131296654;
		public static final int mtrl_picker_header_toggle = 2131296655;
		public static final int mtrl_picker_text_input_date = 2131296656;
		public static final int mtrl_picker_text_input_range_end = 2131296657;
		public static final int mtrl_picker_text_input_range_start = 2131296658;
		public static final int mtrl_picker_title_text = 2131296659;
		public static final int multiply = 2131296660;
		public static final int navigation_header_container = 2131296661;
		public static final int none = 2131296665;
		public static final int normal = 2131296666;
		public static final int notification_background = 2131296667;
		public static final int notification_main_column = 2131296668;
		public static final int notification_main_column_container = 2131296669;
		public static final int off = 2131296675;
		public static final int on = 2131296676;
		public static final int onAttachStateChangeListener = 2131296677;
		public static final int onDateChanged = 2131296678;
		public static final int outline = 2131296680;
		public static final int packed = 2131296681;
		public static final int parallax = 2131296682;
		public static final int parent = 2131296683;
		public static final int parentPanel = 2131296684;
		public static final int parentRelative = 2131296685;
		public static final int parent_matrix = 2131296686;
		public static final int password_toggle = 2131296687;
		public static final int path = 2131296688;
		public static final int pathRelative = 2131296689;
		public static final int percent = 2131296691;
		public static final int permissionIcon = 2131296692;
		public static final int permissionLayout = 2131296693;
		public static final int permissionText = 2131296694;
		public static final int pin = 2131296697;
		public static final int plaintext = 2131296698;
		public static final int position = 2131296700;
		public static final int postLayout = 2131296701;
		public static final int progress_circular = 2131296706;
		public static final int progress_horizontal = 2131296707;
		public static final int radio = 2131296708;
		public static final int rectangles = 2131296713;
		public static final int reverseSawtooth = 2131296720;
		public static final int right = 2131296721;
		/**
		 * rightIcon and right_icon are separate resources with different values, 2131296722 and
		 * 2131296725. Swapping one name for the other finds a different view or none at all.
		 */
		public static final int rightIcon = 2131296722;
		public static final int right_icon = 2131296725;
		public static final int right_side = 2131296726;
		public static final int rlHead = 2131296727;
		public static final int rounded = 2131296732;
		public static final int row_index_key = 2131296734;
		public static final int save_non_transition_alpha = 2131296746;
		public static final int save_overlay_view = 2131296747;
		public static final int sawtooth = 2131296748;
		public static final int scale = 2131296749;
		public static final int screen = 2131296753;
		public static final int scrollIndicatorDown = 2131296755;
		public static final int scrollIndicatorUp = 2131296756;
		public static final int scrollView = 2131296757;
		public static final int scrollable = 2131296758;
		public static final int searchView = 2131296759;
		public static final int search_badge = 2131296760;
		public static final int search_bar = 2131296761;
		public static final int search_button = 2131296762;
		public static final int search_close_btn = 2131296763;
		public static final int search_edit_frame = 2131296764;
		public static final int search_go_btn = 2131296765;
		public static final int search_mag_icon = 2131296766;
		public static final int search_plate = 2131296767;
		public static final int search_src_text = 2131296768;
		public static final int search_voice_btn = 2131296769;
		public static final int select_dialog_listview = 2131296774;
		public static final int selected = 2131296775;
		public static final int shortcut = 2131296777;
		public static final int showPass = 2131296780;
		public static final int sin = 2131296782;
		public static final int slide = 2131296784;
		public static final int smallLabel = 2131296786;
		public static final int snackbar_action = 2131296787;
		public static final int snackbar_text = 2131296788;
		public static final int spacer = 2131296795;
		public static final int special_effects_controller_view_tag = 2131296796;
		public static final int spline = 2131296798;
		public static final int split_action_bar = 2131296799;
		public static final int spread = 2131296800;
		public static final int spread_inside = 2131296801;
		public static final int square = 2131296802;
		public static final int src_atop = 2131296803;
		public static final int src_in = 2131296804;
		public static final int src_over = 2131296805;
		public static final int standard = 2131296806;
		public static final int start = 2131296807;
		public static final int startHorizontal = 2131296808;
		public static final int startVertical = 2131296809;
		public static final int staticLayout = 2131296810;
		public static final int staticPostLayout = 2131296811;
		public static final int stop = 2131296812;
		public static final int stretch = 2131296813;
		public static final int submenuarrow = 2131296815;
		public static final int submit_area = 2131296816;
		public static final int svgType = 2131296818;
		public static final int tabMode = 2131296823;
		/**
		 * Views use these keys to store attached state, so two features must not share one key. A
		 * second setTag with the same ID replaces the first value without any warning.
		 */
		public static final int tag_accessibility_actions = 2131296825;
		public static final int tag_accessibility_clickable_spans = 2131296826;
		public static final int tag_accessibility_heading = 2131296827;
		public static final int tag_accessibility_pane_title = 2131296828;
		public static final int tag_on_apply_window_listener = 2131296829;
		public static final int tag_on_receive_content_listener = 2131296830;
		public static final int tag_on_receive_content_mime_types = 2131296831;
		public static final int tag_screen_reader_focusable = 2131296832;
		public static final int tag_state_description = 2131296833;
		public static final int tag_transition_group = 2131296834;
		public static final int tag_unhandled_key_event_manager = 2131296835;
		public static final int tag_unhandled_key_listeners = 2131296836;
		public static final int tag_window_insets_animation_callback = 2131296837;
		public static final int test_checkbox_android_button_tint = 2131296838;
		public static final int test_checkbox_app_button_tint = 2131296839;
		public static final int test_radiobutton_android_button_tint = 2131296840;
		public static final int test_radiobutton_app_button_tint = 2131296841;
		public static final int text = 2131296842;
		public static final int text2 = 2131296843;
		public static final int textSpacerNoButtons = 2131296862;
		public static final int textSpacerNoTitle = 2131296863;
		public static final int textWatcher = 2131296867;
		public static final int text_input_end_icon = 2131296871;
		public static final int text_input_start_icon = 2131296872;
		public static final int textinput_counter = 2131296873;
		public static final int textinput_error = 2131296874;
		public static final int textinput_helper_text = 2131296875;
		public static final int textinput_placeholder = 2131296876;
		public static final int textinput_prefix_text = 2131296877;
		public static final int textinput_suffix_text = 2131296878;
		public static final int time = 2131296879;
		public static final int timer = 2131296880;
		public static final int title = 2131296881;
		public static final int titleDividerNoCustom = 2131296882;
		public static final int title_template = 2131296883;
		public static final int toolbar = 2131296885;
		public static final int toolbarTitle = 2131296886;
		public static final int toolbarViewStub = 2131296887;
		public static final int top = 2131296888;
		public static final int topPanel = 2131296889;
		public static final int topRefreshLayout = 2131296890;
		public static final int touch_outside = 2131296891;
		public static final int transition_current_scene = 2131296894;
		public static final int transition_layout_save = 2131296895;
		public static final int transition_position = 2131296896;
		public static final int transition_scene_layoutid_cache = 2131296897;
		public static final int transition_transform = 2131296898;
		public static final int triangle = 2131296899;
		public static final int tvBack = 2131296900;
		public static final int tvDate = 2131296901;
		public static final int tvHint = 2131296902;
		public static final int tvLoadTip = 2131296903;
		public static final int tvMenu = 2131296904;
		public static final int tvPermissionCancel = 2131296905;
		public static final int tvPermissionDescribe = 2131296906;
		public static final int tvTitle = 2131296908;
		public static final int tvTry = 2131296909;
		/**
		 * The lower-case "p" in tvpermissionConfirm is part of the declared name. It must be written
		 * exactly this way, unlike tvPermissionCancel and tvPermissionDescribe.
		 */
		public static final int tvpermissionConfirm = 2131296918;
		public static final int txtLoadHint = 2131296972;
		/**
		 * The jump from 2131297027 to 2131297037 after txtToast is another gap. Entries that exist
		 * elsewhere in the app but not in this module get no field in this class.
		 */
		public static final int txtRight = 2131297015;
		public static final int txtSpecialPermission = 2131297018;
		public static final int txtToast = 2131297027;
		public static final int unchecked = 2131297037;
		public static final int uniform = 2131297038;
		public static final int unlabeled = 2131297039;
		public static final int up = 2131297040;
		public static final int vGuideLine = 2131297042;
		public static final int view_offset_helper = 2131297045;
		public static final int view_tree_lifecycle_owner = 2131297046;
		public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297047;
		public static final int view_tree_saved_state_registry_owner = 2131297048;
		public static final int view_tree_view_model_store_owner = 2131297049;
		public static final int visible = 2131297050;
		public static final int visible_removing_fragment_view_tag = 2131297051;
		public static final int withinBounds = 2131297057;
		public static final int wrap = 2131297058;
		public static final int wrap_content = 2131297059;
		/**
		 * The highest value in this class is 2131297061, the last field. Newly added IDs are inserted
		 * in name order, so the values of the fields after them may shift.
		 */
		public static final int zero_corner_chip = 2131297061;
	}

	/**
	 * Layout ids of this module. They take the app's numbers, because includes in app layouts look
	 * head_layout up by the app id and the common mapper must recognise it.
	 */
	public static final class layout {
		public static final int activity_fm = com.prointersection.heather.R.layout.activity_fm;
		public static final int head_layout = com.prointersection.heather.R.layout.head_layout;
		public static final int menu_item_search = com.prointersection.heather.R.layout.menu_item_search;
	}
}
