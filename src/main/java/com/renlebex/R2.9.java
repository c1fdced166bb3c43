package com.renlebex;

// Nested resource-identifier classes for attributes, arrays and animations, with their integer constants.
public final class R2 {

    /**
     * Each field here is a static final int set from a literal, so Java treats it as a
     * compile-time constant. Code in other classes that names one uses the number itself, and can
     * put it in switch case labels and annotation values. A changed value reaches those classes
     * only when they are rebuilt too.
     */
    public static final class anim {

        /**
         * Animation identifiers run from 1 to 38 with no gaps, one value per name, in ascending
         * name order. None of these numbers appears again in array or attr, so an int alone says
         * which entry it is across all three classes.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        public static final int design_bottom_sheet_slide_in = 25;
        public static final int design_bottom_sheet_slide_out = 26;
        public static final int design_snackbar_in = 27;
        public static final int design_snackbar_out = 28;
        public static final int fragment_fast_out_extra_slow_in = 29;
        public static final int mtrl_bottom_sheet_slide_in = 30;
        public static final int mtrl_bottom_sheet_slide_out = 31;
        public static final int mtrl_card_lowers_interpolator = 32;
        public static final int slide_up = 33;
        public static final int stay = 34;
        public static final int stripe_card_widget_progress_fade_in = 35;
        public static final int stripe_card_widget_progress_fade_out = 36;
        public static final int stripe_paymentsheet_transition_fade_in = 37;
        /**
         * 38 is the highest animation value. The next number, 39, is held by array.ordinals, so a
         * new animation given 39 would collide with that constant.
         */
        public static final int stripe_paymentsheet_transition_fade_out = 38;
    }

    /**
     * This class holds a single constant. Its value continues the animation sequence instead of
     * starting again at 1, which keeps every identifier in this file distinct.
     */
    public static final class array {

        /**
         * A switch that mixes animation and array identifiers relies on this being 39 and not one
         * of 1 to 38. Duplicate case labels fail to compile.
         */
        public static final int ordinals = 39;
    }

    /**
     * Attribute identifiers span 856 to 1282: 427 names with one value each and no gaps. Values
     * rise with the names, sorted by character code, so uppercase letters sort before lowercase
     * ones and underscores after them. For example, motionEffect_viewTransition (860) comes before
     * motionInterpolator (861), which comes before motion_postLayoutCollision (867).
     */
    public static final class attr {

        /**
         * This is the lowest attribute value. Since anim and array use only 1 to 39, no attribute
         * shares a number with them.
         */
        public static final int motionEffect_start = 856;
        public static final int motionEffect_strict = 857;
        public static final int motionEffect_translationX = 858;
        public static final int motionEffect_translationY = 859;
        public static final int motionEffect_viewTransition = 860;
        public static final int motionInterpolator = 861;
        public static final int motionPath = 862;
        public static final int motionPathRotate = 863;
        public static final int motionProgress = 864;
        public static final int motionStagger = 865;
        public static final int motionTarget = 866;
        public static final int motion_postLayoutCollision = 867;
        public static final int motion_triggerOnCollision = 868;
        public static final int moveWhenScrollAtTop = 869;
        public static final int multiChoiceItemLayout = 870;
        public static final int navigationContentDescription = 871;
        public static final int navigationIcon = 872;
        public static final int navigationIconTint = 873;
        public static final int navigationMode = 874;
        public static final int navigationRailStyle = 875;
        public static final int navigationViewStyle = 876;
        public static final int nestedScrollFlags = 877;
        public static final int nestedScrollViewStyle = 878;
        public static final int nestedScrollable = 879;
        public static final int numOfMonthsInFuture = 880;
        public static final int numOfMonthsInPast = 881;
        public static final int number = 882;
        public static final int numericModifiers = 883;
        public static final int onCross = 884;
        public static final int onHide = 885;
        public static final int onNegativeCross = 886;
        public static final int onPositiveCross = 887;
        public static final int onShow = 888;
        public static final int onStateTransition = 889;
        public static final int onTouchUp = 890;
        public static final int overlapAnchor = 891;
        public static final int overlay = 892;
        public static final int paddingBottomNoButtons = 893;
        public static final int paddingBottomSystemWindowInsets = 894;
        public static final int paddingEnd = 895;
        public static final int paddingLeftSystemWindowInsets = 896;
        public static final int paddingRightSystemWindowInsets = 897;
        public static final int paddingStart = 898;
        public static final int paddingTopNoTitle = 899;
        public static final int paddingTopSystemWindowInsets = 900;
        public static final int panelBackground = 901;
        public static final int panelMenuListTheme = 902;
        public static final int panelMenuListWidth = 903;
        public static final int passwordToggleContentDescription = 904;
        public static final int passwordToggleDrawable = 905;
        public static final int passwordToggleEnabled = 906;
        public static final int passwordToggleTint = 907;
        public static final int passwordToggleTintMode = 908;
        public static final int pathMotionArc = 909;
        public static final int path_percent = 910;
        public static final int percentHeight = 911;
        public static final int percentWidth = 912;
        public static final int percentX = 913;
        public static final int percentY = 914;
        public static final int perpendicularPath_percent = 915;
        public static final int pivotAnchor = 916;
        public static final int placeholderText = 917;
        public static final int placeholderTextAppearance = 918;
        public static final int placeholderTextColor = 919;
        public static final int placeholder_emptyVisibility = 920;
        public static final int polarRelativeTo = 921;
        public static final int popupMenuBackground = 922;
        public static final int popupMenuStyle = 923;
        public static final int popupTheme = 924;
        public static final int popupWindowStyle = 925;
        public static final int prefixText = 926;
        public static final int prefixTextAppearance = 927;
        public static final int prefixTextColor = 928;
        public static final int preserveIconSpacing = 929;
        public static final int pressedTranslationZ = 930;
        public static final int progressBarPadding = 931;
        public static final int progressBarStyle = 932;
        public static final int quantizeMotionInterpolator = 933;
        public static final int quantizeMotionPhase = 934;
        public static final int quantizeMotionSteps = 935;
        public static final int queryBackground = 936;
        public static final int queryHint = 937;
        public static final int queryPatterns = 938;
        public static final int radioButtonStyle = 939;
        public static final int rangeFillColor = 940;
        public static final int ratingBarStyle = 941;
        public static final int ratingBarStyleIndicator = 942;
        public static final int ratingBarStyleSmall = 943;
        public static final int reactiveGuide_animateChange = 944;
        public static final int reactiveGuide_applyToAllConstraintSets = 945;
        public static final int reactiveGuide_applyToConstraintSet = 946;
        public static final int reactiveGuide_valueId = 947;
        public static final int recyclerViewStyle = 948;
        public static final int region_heightLessThan = 949;
        public static final int region_heightMoreThan = 950;
        public static final int region_widthLessThan = 951;
        public static final int region_widthMoreThan = 952;
        public static final int reverseLayout = 953;
        public static final int rippleColor = 954;
        public static final int rotationCenterId = 955;
        public static final int round = 956;
        public static final int roundPercent = 957;
        public static final int saturation = 958;
        public static final int scaleFromTextSize = 959;
        public static final int scopeUris = 960;
        public static final int scrimAnimationDuration = 961;
        public static final int scrimBackground = 962;
        public static final int scrimVisibleHeightTrigger = 963;
        public static final int searchHintIcon = 964;
        public static final int searchIcon = 965;
        public static final int searchViewStyle = 966;
        public static final int seekBarStyle = 967;
        public static final int selectableItemBackground = 968;
        public static final int selectableItemBackgroundBorderless = 969;
        public static final int selectionRequired = 970;
        public static final int selectorSize = 971;
        public static final int setsTag = 972;
        public static final int shapeAppearance = 973;
        public static final int shapeAppearanceLargeComponent = 974;
        public static final int shapeAppearanceMediumComponent = 975;
        public static final int shapeAppearanceOverlay = 976;
        public static final int shapeAppearanceSmallComponent = 977;
        public static final int shimmer_auto_start = 978;
        public static final int shimmer_base_alpha = 979;
        public static final int shimmer_base_color = 980;
        public static final int shimmer_clip_to_children = 981;
        public static final int shimmer_colored = 982;
        public static final int shimmer_direction = 983;
        public static final int shimmer_dropoff = 984;
        public static final int shimmer_duration = 985;
        public static final int shimmer_fixed_height = 986;
        public static final int shimmer_fixed_width = 987;
        public static final int shimmer_height_ratio = 988;
        public static final int shimmer_highlight_alpha = 989;
        public static final int shimmer_highlight_color = 990;
        public static final int shimmer_intensity = 991;
        public static final int shimmer_repeat_count = 992;
        public static final int shimmer_repeat_delay = 993;
        public static final int shimmer_repeat_mode = 994;
        public static final int shimmer_shape = 995;
        public static final int shimmer_tilt = 996;
        public static final int shimmer_width_ratio = 997;
        public static final int shortcutMatchRequired = 998;
        public static final int shouldRequirePostalCode = 999;
        public static final int shouldRequireUsZipCode = 1000;
        public static final int shouldShowPostalCode = 1001;
        public static final int showAnimationBehavior = 1002;
        public static final int showAsAction = 1003;
        public static final int showDelay = 1004;
        public static final int showDivider = 1005;
        public static final int showDividerHorizontal = 1006;
        public static final int showDividerVertical = 1007;
        public static final int showDividers = 1008;
        public static final int showMotionSpec = 1009;
        public static final int showPaths = 1010;
        public static final int showText = 1011;
        public static final int showTitle = 1012;
        public static final int showToolbarShadow = 1013;
        public static final int shrinkMotionSpec = 1014;
        public static final int simpleItemLayout = 1015;
        public static final int simpleItems = 1016;
        public static final int singleChoiceItemLayout = 1017;
        public static final int singleLine = 1018;
        public static final int singleSelection = 1019;
        public static final int sizePercent = 1020;
        public static final int sliderStyle = 1021;
        public static final int snackbarButtonStyle = 1022;
        public static final int snackbarStyle = 1023;
        public static final int snackbarTextViewStyle = 1024;
        public static final int spanCount = 1025;
        public static final int spinBars = 1026;
        public static final int spinnerDropDownItemStyle = 1027;
        public static final int spinnerStyle = 1028;
        public static final int splitTrack = 1029;
        public static final int springBoundary = 1030;
        public static final int springDamping = 1031;
        public static final int springMass = 1032;
        public static final int springStiffness = 1033;
        public static final int springStopThreshold = 1034;
        public static final int srcCompat = 1035;
        public static final int stackFromEnd = 1036;
        public static final int staggered = 1037;
        public static final int startIconCheckable = 1038;
        public static final int startIconContentDescription = 1039;
        public static final int startIconDrawable = 1040;
        public static final int startIconTint = 1041;
        public static final int startIconTintMode = 1042;
        public static final int state_above_anchor = 1043;
        public static final int state_collapsed = 1044;
        public static final int state_collapsible = 1045;
        public static final int state_dragged = 1046;
        public static final int state_liftable = 1047;
        public static final int state_lifted = 1048;
        public static final int statusBarBackground = 1049;
        public static final int statusBarForeground = 1050;
        public static final int statusBarScrim = 1051;
        public static final int strokeColor = 1052;
        public static final int strokeWidth = 1053;
        public static final int subMenuArrow = 1054;
        public static final int subheaderColor = 1055;
        public static final int subheaderInsetEnd = 1056;
        public static final int subheaderInsetStart = 1057;
        public static final int subheaderTextAppearance = 1058;
        public static final int submitBackground = 1059;
        public static final int subtitle = 1060;
        public static final int subtitleCentered = 1061;
        public static final int subtitleTextAppearance = 1062;
        public static final int subtitleTextColor = 1063;
        public static final int subtitleTextStyle = 1064;
        public static final int suffixText = 1065;
        public static final int suffixTextAppearance = 1066;
        public static final int suffixTextColor = 1067;
        public static final int suggestionRowLayout = 1068;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 1069;
        public static final int switchMinWidth = 1070;
        public static final int switchPadding = 1071;
        public static final int switchStyle = 1072;
        public static final int switchTextAppearance = 1073;
        public static final int tabBackground = 1074;
        public static final int tabContentStart = 1075;
        public static final int tabGravity = 1076;
        public static final int tabIconTint = 1077;
        public static final int tabIconTintMode = 1078;
        public static final int tabIndicator = 1079;
        public static final int tabIndicatorAnimationDuration = 1080;
        public static final int tabIndicatorAnimationMode = 1081;
        public static final int tabIndicatorColor = 1082;
        public static final int tabIndicatorFullWidth = 1083;
        public static final int tabIndicatorGravity = 1084;
        public static final int tabIndicatorHeight = 1085;
        public static final int tabInlineLabel = 1086;
        public static final int tabMaxWidth = 1087;
        public static final int tabMinWidth = 1088;
        public static final int tabMode = 1089;
        public static final int tabPadding = 1090;
        public static final int tabPaddingBottom = 1091;
        public static final int tabPaddingEnd = 1092;
        public static final int tabPaddingStart = 1093;
        public static final int tabPaddingTop = 1094;
        public static final int tabRippleColor = 1095;
        public static final int tabSecondaryStyle = 1096;
        public static final int tabSelectedTextColor = 1097;
        public static final int tabStyle = 1098;
        public static final int tabTextAppearance = 1099;
        public static final int tabTextColor = 1100;
        public static final int tabUnboundedRipple = 1101;
        public static final int targetId = 1102;
        public static final int telltales_tailColor = 1103;
        public static final int telltales_tailScale = 1104;
        public static final int telltales_velocityMode = 1105;
        public static final int textAllCaps = 1106;
        public static final int textAppearanceBody1 = 1107;
        public static final int textAppearanceBody2 = 1108;
        public static final int textAppearanceBodyLarge = 1109;
        public static final int textAppearanceBodyMedium = 1110;
        public static final int textAppearanceBodySmall = 1111;
        public static final int textAppearanceButton = 1112;
        public static final int textAppearanceCaption = 1113;
        public static final int textAppearanceDisplayLarge = 1114;
        public static final int textAppearanceDisplayMedium = 1115;
        public static final int textAppearanceDisplaySmall = 1116;
        public static final int textAppearanceHeadline1 = 1117;
        public static final int textAppearanceHeadline2 = 1118;
        public static final int textAppearanceHeadline3 = 1119;
        public static final int textAppearanceHeadline4 = 1120;
        public static final int textAppearanceHeadline5 = 1121;
        public static final int textAppearanceHeadline6 = 1122;
        public static final int textAppearanceHeadlineLarge = 1123;
        public static final int textAppearanceHeadlineMedium = 1124;
        public static final int textAppearanceHeadlineSmall = 1125;
        public static final int textAppearanceLabelLarge = 1126;
        public static final int textAppearanceLabelMedium = 1127;
        public static final int textAppearanceLabelSmall = 1128;
        public static final int textAppearanceLargePopupMenu = 1129;
        public static final int textAppearanceLineHeightEnabled = 1130;
        public static final int textAppearanceListItem = 1131;
        public static final int textAppearanceListItemSecondary = 1132;
        public static final int textAppearanceListItemSmall = 1133;
        public static final int textAppearanceOverline = 1134;
        public static final int textAppearancePopupMenuHeader = 1135;
        public static final int textAppearanceSearchResultSubtitle = 1136;
        public static final int textAppearanceSearchResultTitle = 1137;
        public static final int textAppearanceSmallPopupMenu = 1138;
        public static final int textAppearanceSubtitle1 = 1139;
        public static final int textAppearanceSubtitle2 = 1140;
        public static final int textAppearanceTitleLarge = 1141;
        public static final int textAppearanceTitleMedium = 1142;
        public static final int textAppearanceTitleSmall = 1143;
        public static final int textBackground = 1144;
        public static final int textBackgroundPanX = 1145;
        public static final int textBackgroundPanY = 1146;
        public static final int textBackgroundRotate = 1147;
        public static final int textBackgroundZoom = 1148;
        public static final int textColor = 1149;
        public static final int textColorAlertDialogListItem = 1150;
        public static final int textColorSearchUrl = 1151;
        public static final int textEndPadding = 1152;
        public static final int textFillColor = 1153;
        public static final int textInputFilledDenseStyle = 1154;
        public static final int textInputFilledExposedDropdownMenuStyle = 1155;
        public static final int textInputFilledStyle = 1156;
        public static final int textInputLayoutFocusedRectEnabled = 1157;
        public static final int textInputOutlinedDenseStyle = 1158;
        public static final int textInputOutlinedExposedDropdownMenuStyle = 1159;
        public static final int textInputOutlinedStyle = 1160;
        public static final int textInputStyle = 1161;
        public static final int textLocale = 1162;
        public static final int textOutlineColor = 1163;
        public static final int textOutlineThickness = 1164;
        public static final int textPanX = 1165;
        public static final int textPanY = 1166;
        public static final int textSize = 1167;
        public static final int textStartPadding = 1168;
        public static final int textureBlurFactor = 1169;
        public static final int textureEffect = 1170;
        public static final int textureHeight = 1171;
        public static final int textureWidth = 1172;
        public static final int theme = 1173;
        public static final int themeLineHeight = 1174;
        public static final int thickness = 1175;
        public static final int thumbColor = 1176;
        public static final int thumbElevation = 1177;
        public static final int thumbRadius = 1178;
        public static final int thumbStrokeColor = 1179;
        public static final int thumbStrokeWidth = 1180;
        public static final int thumbTextPadding = 1181;
        public static final int thumbTint = 1182;
        public static final int thumbTintMode = 1183;
        public static final int tickColor = 1184;
        public static final int tickColorActive = 1185;
        public static final int tickColorInactive = 1186;
        public static final int tickMark = 1187;
        public static final int tickMarkTint = 1188;
        public static final int tickMarkTintMode = 1189;
        public static final int tickVisible = 1190;
        public static final int tint = 1191;
        public static final int tintMode = 1192;
        public static final int title = 1193;
        public static final int titleCentered = 1194;
        public static final int titleCollapseMode = 1195;
        public static final int titleEnabled = 1196;
        public static final int titleMargin = 1197;
        public static final int titleMarginBottom = 1198;
        public static final int titleMarginEnd = 1199;
        public static final int titleMarginStart = 1200;
        public static final int titleMarginTop = 1201;
        public static final int titleMargins = 1202;
        public static final int titlePositionInterpolator = 1203;
        public static final int titleTextAppearance = 1204;
        public static final int titleTextColor = 1205;
        public static final int titleTextStyle = 1206;
        public static final int toolbarId = 1207;
        public static final int toolbarNavigationButtonStyle = 1208;
        public static final int toolbarStyle = 1209;
        public static final int toolbarSurfaceStyle = 1210;
        public static final int toolbarTextColorStyle = 1211;
        public static final int tooltipForegroundColor = 1212;
        public static final int tooltipFrameBackground = 1213;
        public static final int tooltipStyle = 1214;
        public static final int tooltipText = 1215;
        public static final int topInsetScrimEnabled = 1216;
        public static final int touchAnchorId = 1217;
        public static final int touchAnchorSide = 1218;
        public static final int touchRegionId = 1219;
        public static final int track = 1220;
        public static final int trackColor = 1221;
        public static final int trackColorActive = 1222;
        public static final int trackColorInactive = 1223;
        public static final int trackCornerRadius = 1224;
        public static final int trackHeight = 1225;
        public static final int trackThickness = 1226;
        public static final int trackTint = 1227;
        public static final int trackTintMode = 1228;
        public static final int transformPivotTarget = 1229;
        public static final int transitionDisable = 1230;
        public static final int transitionEasing = 1231;
        public static final int transitionFlags = 1232;
        public static final int transitionPathRotate = 1233;
        public static final int transitionShapeAppearance = 1234;
        public static final int triggerId = 1235;
        public static final int triggerReceiver = 1236;
        public static final int triggerSlack = 1237;
        public static final int ttcIndex = 1238;
        public static final int uiCompass = 1239;
        public static final int uiMapToolbar = 1240;
        public static final int uiRotateGestures = 1241;
        public static final int uiScrollGestures = 1242;
        public static final int uiScrollGesturesDuringRotateOrZoom = 1243;
        public static final int uiTiltGestures = 1244;
        public static final int uiZoomControls = 1245;
        public static final int uiZoomGestures = 1246;
        public static final int upDuration = 1247;
        public static final int useCompatPadding = 1248;
        public static final int useMaterialThemeColors = 1249;
        public static final int useViewLifecycle = 1250;
        public static final int values = 1251;
        public static final int verticalOffset = 1252;
        public static final int verticalOffsetWithText = 1253;
        public static final int viewInflaterClass = 1254;
        public static final int viewTransitionMode = 1255;
        public static final int viewTransitionOnCross = 1256;
        public static final int viewTransitionOnNegativeCross = 1257;
        public static final int viewTransitionOnPositiveCross = 1258;
        public static final int visibilityMode = 1259;
        public static final int voiceIcon = 1260;
        public static final int warmth = 1261;
        public static final int waveDecay = 1262;
        public static final int waveOffset = 1263;
        public static final int wavePeriod = 1264;
        public static final int wavePhase = 1265;
        public static final int waveShape = 1266;
        public static final int waveVariesBy = 1267;
        public static final int windowActionBar = 1268;
        public static final int windowActionBarOverlay = 1269;
        public static final int windowActionModeOverlay = 1270;
        public static final int windowFixedHeightMajor = 1271;
        public static final int windowFixedHeightMinor = 1272;
        public static final int windowFixedWidthMajor = 1273;
        public static final int windowFixedWidthMinor = 1274;
        public static final int windowMinWidthMajor = 1275;
        public static final int windowMinWidthMinor = 1276;
        public static final int windowNoTitle = 1277;
        public static final int windowTransitionStyle = 1278;
        public static final int yearSelectedStyle = 1279;
        public static final int yearStyle = 1280;
        public static final int yearTodayStyle = 1281;
        /**
         * This is the highest value in the file. An entry added after it needs a number above 1282
         * to stay distinct from every constant here.
         */
        public static final int zOrderOnTop = 1282;
    }
}
