package com.renlebex;

// Generated resource-ID holder: styleable constants for Material components, menus, motion layouts,
// navigation views, search and shape appearance, and the shimmer frame layout.
public final class R2 {
    /**
     * Every constant here is a compile-time constant, so javac copies its value into each class
     * that reads it. A changed value only reaches callers after they are recompiled. No two
     * constants in this class share a value. They fill 8915 to 8918, then 8925 to 9268 with no
     * holes; nothing uses 8919 to 8924.
     */
    public static final class styleable {
        /**
         * The class's lowest values belong to this group, 8915 to 8918. The next group starts at
         * 8925, so the four entries here stand apart from the unbroken run that follows.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 8915;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 8916;
        public static final int MaterialAlertDialog_backgroundInsetStart = 8917;
        public static final int MaterialAlertDialog_backgroundInsetTop = 8918;
        public static final int MaterialAutoCompleteTextView_android_inputType = 8925;
        public static final int MaterialAutoCompleteTextView_simpleItemLayout = 8926;
        public static final int MaterialAutoCompleteTextView_simpleItems = 8927;
        /**
         * This group is listed above MaterialButton, but its values 8949 to 8951 come after
         * MaterialButton's 8928 to 8948. Listing order does not match value order, so read each
         * value by its exact name.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 8949;
        public static final int MaterialButtonToggleGroup_selectionRequired = 8950;
        public static final int MaterialButtonToggleGroup_singleSelection = 8951;
        /**
         * The group spans 8928 to 8948, 21 entries (8948 - 8928 + 1). The android_ entries take
         * the low end in the order background, insetLeft, insetRight, insetTop, insetBottom,
         * checkable. The rest follow alphabetically from 8934. So a name's listed neighbour is not
         * its numeric neighbour: insetBottom is 8932, not 8930.
         */
        public static final int MaterialButton_android_background = 8928;
        public static final int MaterialButton_android_checkable = 8933;
        public static final int MaterialButton_android_insetBottom = 8932;
        public static final int MaterialButton_android_insetLeft = 8929;
        public static final int MaterialButton_android_insetRight = 8930;
        public static final int MaterialButton_android_insetTop = 8931;
        public static final int MaterialButton_backgroundTint = 8934;
        public static final int MaterialButton_backgroundTintMode = 8935;
        public static final int MaterialButton_cornerRadius = 8936;
        public static final int MaterialButton_elevation = 8937;
        public static final int MaterialButton_icon = 8938;
        public static final int MaterialButton_iconGravity = 8939;
        public static final int MaterialButton_iconPadding = 8940;
        public static final int MaterialButton_iconSize = 8941;
        public static final int MaterialButton_iconTint = 8942;
        public static final int MaterialButton_iconTintMode = 8943;
        public static final int MaterialButton_rippleColor = 8944;
        public static final int MaterialButton_shapeAppearance = 8945;
        public static final int MaterialButton_shapeAppearanceOverlay = 8946;
        public static final int MaterialButton_strokeColor = 8947;
        public static final int MaterialButton_strokeWidth = 8948;
        /**
         * The android_ inset entries run insetLeft 8962, insetRight 8963, insetTop 8964,
         * insetBottom 8965. The item entries then follow in name order up to 8971, ten entries in
         * all.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 8965;
        public static final int MaterialCalendarItem_android_insetLeft = 8962;
        public static final int MaterialCalendarItem_android_insetRight = 8963;
        public static final int MaterialCalendarItem_android_insetTop = 8964;
        public static final int MaterialCalendarItem_itemFillColor = 8966;
        public static final int MaterialCalendarItem_itemShapeAppearance = 8967;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 8968;
        public static final int MaterialCalendarItem_itemStrokeColor = 8969;
        public static final int MaterialCalendarItem_itemStrokeWidth = 8970;
        public static final int MaterialCalendarItem_itemTextColor = 8971;
        /**
         * Calendar holds 8952 to 8961, and CalendarItem follows at 8962, though CalendarItem is
         * listed first. Keep the two prefixes apart, because the names differ only by the suffix.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 8952;
        public static final int MaterialCalendar_dayInvalidStyle = 8953;
        public static final int MaterialCalendar_daySelectedStyle = 8954;
        public static final int MaterialCalendar_dayStyle = 8955;
        public static final int MaterialCalendar_dayTodayStyle = 8956;
        public static final int MaterialCalendar_nestedScrollable = 8957;
        public static final int MaterialCalendar_rangeFillColor = 8958;
        public static final int MaterialCalendar_yearSelectedStyle = 8959;
        public static final int MaterialCalendar_yearStyle = 8960;
        public static final int MaterialCalendar_yearTodayStyle = 8961;
        public static final int MaterialCardView_android_checkable = 8972;
        public static final int MaterialCardView_cardForegroundColor = 8973;
        public static final int MaterialCardView_checkedIcon = 8974;
        public static final int MaterialCardView_checkedIconGravity = 8975;
        public static final int MaterialCardView_checkedIconMargin = 8976;
        public static final int MaterialCardView_checkedIconSize = 8977;
        public static final int MaterialCardView_checkedIconTint = 8978;
        /**
         * MaterialButton_rippleColor is 8944 and this one is 8979. Constants with the same
         * attribute part are distinct values in different groups and cannot stand in for one
         * another. The same holds for shapeAppearance, strokeColor and strokeWidth.
         */
        public static final int MaterialCardView_rippleColor = 8979;
        public static final int MaterialCardView_shapeAppearance = 8980;
        public static final int MaterialCardView_shapeAppearanceOverlay = 8981;
        public static final int MaterialCardView_state_dragged = 8982;
        public static final int MaterialCardView_strokeColor = 8983;
        public static final int MaterialCardView_strokeWidth = 8984;
        public static final int MaterialCheckBox_buttonTint = 8985;
        public static final int MaterialCheckBox_centerIfNoTextEnabled = 8986;
        public static final int MaterialCheckBox_useMaterialThemeColors = 8987;
        public static final int MaterialDivider_dividerColor = 8988;
        public static final int MaterialDivider_dividerInsetEnd = 8989;
        public static final int MaterialDivider_dividerInsetStart = 8990;
        public static final int MaterialDivider_dividerThickness = 8991;
        public static final int MaterialDivider_lastItemDecorated = 8992;
        public static final int MaterialRadioButton_buttonTint = 8993;
        public static final int MaterialRadioButton_useMaterialThemeColors = 8994;
        public static final int MaterialShape_shapeAppearance = 8995;
        public static final int MaterialShape_shapeAppearanceOverlay = 8996;
        /**
         * The android_lineHeight and plain lineHeight entries are separate constants with adjacent
         * values, 8998 and 8999. MaterialTextView repeats the pattern with 9001 and 9002.
         */
        public static final int MaterialTextAppearance_android_letterSpacing = 8997;
        public static final int MaterialTextAppearance_android_lineHeight = 8998;
        public static final int MaterialTextAppearance_lineHeight = 8999;
        /**
         * Here android_textAppearance takes the group's first value, 9000, though it is listed
         * second. The android_ entries come before lineHeight at 9002.
         */
        public static final int MaterialTextView_android_lineHeight = 9001;
        public static final int MaterialTextView_android_textAppearance = 9000;
        public static final int MaterialTextView_lineHeight = 9002;
        public static final int MaterialTimePicker_clockIcon = 9003;
        public static final int MaterialTimePicker_keyboardIcon = 9004;
        public static final int MaterialToolbar_logoAdjustViewBounds = 9005;
        public static final int MaterialToolbar_logoScaleType = 9006;
        public static final int MaterialToolbar_navigationIconTint = 9007;
        public static final int MaterialToolbar_subtitleCentered = 9008;
        public static final int MaterialToolbar_titleCentered = 9009;
        /**
         * MenuGroup spans 9010 to 9015. By value the order is enabled, id, visible, menuCategory,
         * orderInCategory, checkableBehavior, which is neither the listing order nor alphabetical.
         */
        public static final int MenuGroup_android_checkableBehavior = 9015;
        public static final int MenuGroup_android_enabled = 9010;
        public static final int MenuGroup_android_id = 9011;
        public static final int MenuGroup_android_menuCategory = 9013;
        public static final int MenuGroup_android_orderInCategory = 9014;
        public static final int MenuGroup_android_visible = 9012;
        /**
         * MenuItem spans 9016 to 9038, 23 entries. The 13 android_ entries hold 9016 to 9028 in a
         * non-alphabetical order starting with icon. The 10 remaining entries hold 9029 to 9038 in
         * name order, so the first entries listed here are numerically the highest of the group
         * but one.
         */
        public static final int MenuItem_actionLayout = 9029;
        public static final int MenuItem_actionProviderClass = 9030;
        public static final int MenuItem_actionViewClass = 9031;
        public static final int MenuItem_alphabeticModifiers = 9032;
        public static final int MenuItem_android_alphabeticShortcut = 9025;
        public static final int MenuItem_android_checkable = 9027;
        public static final int MenuItem_android_checked = 9019;
        public static final int MenuItem_android_enabled = 9017;
        public static final int MenuItem_android_icon = 9016;
        public static final int MenuItem_android_id = 9018;
        public static final int MenuItem_android_menuCategory = 9021;
        public static final int MenuItem_android_numericShortcut = 9026;
        public static final int MenuItem_android_onClick = 9028;
        public static final int MenuItem_android_orderInCategory = 9022;
        public static final int MenuItem_android_title = 9023;
        public static final int MenuItem_android_titleCondensed = 9024;
        public static final int MenuItem_android_visible = 9020;
        public static final int MenuItem_contentDescription = 9033;
        public static final int MenuItem_iconTint = 9034;
        public static final int MenuItem_iconTintMode = 9035;
        public static final int MenuItem_numericModifiers = 9036;
        public static final int MenuItem_showAsAction = 9037;
        public static final int MenuItem_tooltipText = 9038;
        /**
         * The android_ entries run from windowAnimationStyle 9039 to itemIconDisabledAlpha 9045.
         * preserveIconSpacing and subMenuArrow take the last two values, 9046 and 9047.
         */
        public static final int MenuView_android_headerBackground = 9043;
        public static final int MenuView_android_horizontalDivider = 9041;
        public static final int MenuView_android_itemBackground = 9044;
        public static final int MenuView_android_itemIconDisabledAlpha = 9045;
        public static final int MenuView_android_itemTextAppearance = 9040;
        public static final int MenuView_android_verticalDivider = 9042;
        public static final int MenuView_android_windowAnimationStyle = 9039;
        public static final int MenuView_preserveIconSpacing = 9046;
        public static final int MenuView_subMenuArrow = 9047;
        public static final int MockView_mock_diagonalsColor = 9048;
        public static final int MockView_mock_label = 9049;
        public static final int MockView_mock_labelBackgroundColor = 9050;
        public static final int MockView_mock_labelColor = 9051;
        public static final int MockView_mock_showDiagonals = 9052;
        public static final int MockView_mock_showLabel = 9053;
        /**
         * Motion (9054 to 9063) and MotionEffect (9064 to 9071) are separate groups. The
         * underscore after the prefix is part of what tells them apart.
         */
        public static final int Motion_animateCircleAngleTo = 9054;
        public static final int Motion_animateRelativeTo = 9055;
        public static final int Motion_drawPath = 9056;
        public static final int Motion_motionPathRotate = 9057;
        public static final int Motion_motionStagger = 9058;
        public static final int Motion_pathMotionArc = 9059;
        public static final int Motion_quantizeMotionInterpolator = 9060;
        public static final int Motion_quantizeMotionPhase = 9061;
        public static final int Motion_quantizeMotionSteps = 9062;
        public static final int Motion_transitionEasing = 9063;
        public static final int MotionEffect_motionEffect_alpha = 9064;
        public static final int MotionEffect_motionEffect_end = 9065;
        public static final int MotionEffect_motionEffect_move = 9066;
        public static final int MotionEffect_motionEffect_start = 9067;
        public static final int MotionEffect_motionEffect_strict = 9068;
        public static final int MotionEffect_motionEffect_translationX = 9069;
        public static final int MotionEffect_motionEffect_translationY = 9070;
        public static final int MotionEffect_motionEffect_viewTransition = 9071;
        public static final int MotionHelper_onHide = 9072;
        public static final int MotionHelper_onShow = 9073;
        /**
         * MotionLabel spans 9074 to 9098, 25 entries. The nine android_ entries start at textSize
         * 9074 and end at autoSizeTextType 9082. The sixteen other entries follow alphabetically
         * from 9083.
         */
        public static final int MotionLabel_android_autoSizeTextType = 9082;
        public static final int MotionLabel_android_fontFamily = 9081;
        public static final int MotionLabel_android_gravity = 9078;
        public static final int MotionLabel_android_shadowRadius = 9080;
        public static final int MotionLabel_android_text = 9079;
        public static final int MotionLabel_android_textColor = 9077;
        public static final int MotionLabel_android_textSize = 9074;
        public static final int MotionLabel_android_textStyle = 9076;
        public static final int MotionLabel_android_typeface = 9075;
        public static final int MotionLabel_borderRound = 9083;
        public static final int MotionLabel_borderRoundPercent = 9084;
        public static final int MotionLabel_scaleFromTextSize = 9085;
        public static final int MotionLabel_textBackground = 9086;
        public static final int MotionLabel_textBackgroundPanX = 9087;
        public static final int MotionLabel_textBackgroundPanY = 9088;
        public static final int MotionLabel_textBackgroundRotate = 9089;
        public static final int MotionLabel_textBackgroundZoom = 9090;
        public static final int MotionLabel_textOutlineColor = 9091;
        public static final int MotionLabel_textOutlineThickness = 9092;
        public static final int MotionLabel_textPanX = 9093;
        public static final int MotionLabel_textPanY = 9094;
        public static final int MotionLabel_textureBlurFactor = 9095;
        public static final int MotionLabel_textureEffect = 9096;
        public static final int MotionLabel_textureHeight = 9097;
        public static final int MotionLabel_textureWidth = 9098;
        public static final int MotionLayout_applyMotionScene = 9099;
        public static final int MotionLayout_currentState = 9100;
        public static final int MotionLayout_layoutDescription = 9101;
        public static final int MotionLayout_motionDebug = 9102;
        public static final int MotionLayout_motionProgress = 9103;
        public static final int MotionLayout_showPaths = 9104;
        public static final int MotionScene_defaultDuration = 9105;
        public static final int MotionScene_layoutDuringTransition = 9106;
        public static final int MotionTelltales_telltales_tailColor = 9107;
        public static final int MotionTelltales_telltales_tailScale = 9108;
        public static final int MotionTelltales_telltales_velocityMode = 9109;
        /**
         * The android_ entries run height 9110, width 9111, color 9112, then marginHorizontal and
         * shapeAppearance close the group at 9114.
         */
        public static final int NavigationBarActiveIndicator_android_color = 9112;
        public static final int NavigationBarActiveIndicator_android_height = 9110;
        public static final int NavigationBarActiveIndicator_android_width = 9111;
        public static final int NavigationBarActiveIndicator_marginHorizontal = 9113;
        public static final int NavigationBarActiveIndicator_shapeAppearance = 9114;
        public static final int NavigationBarView_backgroundTint = 9115;
        public static final int NavigationBarView_elevation = 9116;
        public static final int NavigationBarView_itemActiveIndicatorStyle = 9117;
        public static final int NavigationBarView_itemBackground = 9118;
        public static final int NavigationBarView_itemIconSize = 9119;
        public static final int NavigationBarView_itemIconTint = 9120;
        public static final int NavigationBarView_itemPaddingBottom = 9121;
        public static final int NavigationBarView_itemPaddingTop = 9122;
        public static final int NavigationBarView_itemRippleColor = 9123;
        public static final int NavigationBarView_itemTextAppearanceActive = 9124;
        public static final int NavigationBarView_itemTextAppearanceInactive = 9125;
        public static final int NavigationBarView_itemTextColor = 9126;
        public static final int NavigationBarView_labelVisibilityMode = 9127;
        public static final int NavigationBarView_menu = 9128;
        /**
         * The rail entries continue directly after NavigationBarView's last value, 9128, starting
         * at 9129.
         */
        public static final int NavigationRailView_headerLayout = 9129;
        public static final int NavigationRailView_itemMinHeight = 9130;
        public static final int NavigationRailView_menuGravity = 9131;
        public static final int NavigationRailView_paddingBottomSystemWindowInsets = 9132;
        public static final int NavigationRailView_paddingTopSystemWindowInsets = 9133;
        /**
         * NavigationView spans 9134 to 9168, 35 entries. android_layout_gravity, listed third,
         * holds the group's lowest value, 9134, ahead of background 9135.
         */
        public static final int NavigationView_android_background = 9135;
        public static final int NavigationView_android_fitsSystemWindows = 9136;
        public static final int NavigationView_android_layout_gravity = 9134;
        public static final int NavigationView_android_maxWidth = 9137;
        public static final int NavigationView_bottomInsetScrimEnabled = 9138;
        public static final int NavigationView_dividerInsetEnd = 9139;
        public static final int NavigationView_dividerInsetStart = 9140;
        public static final int NavigationView_drawerLayoutCornerSize = 9141;
        public static final int NavigationView_elevation = 9142;
        public static final int NavigationView_headerLayout = 9143;
        public static final int NavigationView_itemBackground = 9144;
        public static final int NavigationView_itemHorizontalPadding = 9145;
        public static final int NavigationView_itemIconPadding = 9146;
        public static final int NavigationView_itemIconSize = 9147;
        public static final int NavigationView_itemIconTint = 9148;
        public static final int NavigationView_itemMaxLines = 9149;
        public static final int NavigationView_itemRippleColor = 9150;
        public static final int NavigationView_itemShapeAppearance = 9151;
        public static final int NavigationView_itemShapeAppearanceOverlay = 9152;
        public static final int NavigationView_itemShapeFillColor = 9153;
        public static final int NavigationView_itemShapeInsetBottom = 9154;
        public static final int NavigationView_itemShapeInsetEnd = 9155;
        public static final int NavigationView_itemShapeInsetStart = 9156;
        public static final int NavigationView_itemShapeInsetTop = 9157;
        public static final int NavigationView_itemTextAppearance = 9158;
        public static final int NavigationView_itemTextColor = 9159;
        public static final int NavigationView_itemVerticalPadding = 9160;
        public static final int NavigationView_menu = 9161;
        public static final int NavigationView_shapeAppearance = 9162;
        public static final int NavigationView_shapeAppearanceOverlay = 9163;
        public static final int NavigationView_subheaderColor = 9164;
        public static final int NavigationView_subheaderInsetEnd = 9165;
        public static final int NavigationView_subheaderInsetStart = 9166;
        public static final int NavigationView_subheaderTextAppearance = 9167;
        public static final int NavigationView_topInsetScrimEnabled = 9168;
        /**
         * OnClick holds only 9169 and 9170. OnSwipe then takes 19 values, 9171 to 9189, all in
         * name order because it has no android_ entries.
         */
        public static final int OnClick_clickAction = 9169;
        public static final int OnClick_targetId = 9170;
        public static final int OnSwipe_autoCompleteMode = 9171;
        public static final int OnSwipe_dragDirection = 9172;
        public static final int OnSwipe_dragScale = 9173;
        public static final int OnSwipe_dragThreshold = 9174;
        public static final int OnSwipe_limitBoundsTo = 9175;
        public static final int OnSwipe_maxAcceleration = 9176;
        public static final int OnSwipe_maxVelocity = 9177;
        public static final int OnSwipe_moveWhenScrollAtTop = 9178;
        public static final int OnSwipe_nestedScrollFlags = 9179;
        public static final int OnSwipe_onTouchUp = 9180;
        public static final int OnSwipe_rotationCenterId = 9181;
        public static final int OnSwipe_springBoundary = 9182;
        public static final int OnSwipe_springDamping = 9183;
        public static final int OnSwipe_springMass = 9184;
        public static final int OnSwipe_springStiffness = 9185;
        public static final int OnSwipe_springStopThreshold = 9186;
        public static final int OnSwipe_touchAnchorId = 9187;
        public static final int OnSwipe_touchAnchorSide = 9188;
        public static final int OnSwipe_touchRegionId = 9189;
        /**
         * Within PopupWindow, popupBackground (9190) comes before popupAnimationStyle (9191).
         * overlapAnchor takes 9192 though it is listed after the BackgroundState entry.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 9191;
        public static final int PopupWindow_android_popupBackground = 9190;
        /**
         * This single-entry group is listed between two PopupWindow entries, but its value 9193
         * lies after all three of them.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 9193;
        public static final int PopupWindow_overlapAnchor = 9192;
        /**
         * android_visibility is 9194 and android_alpha is 9195, opposite to their listing order.
         * The three other entries follow up to 9198.
         */
        public static final int PropertySet_android_alpha = 9195;
        public static final int PropertySet_android_visibility = 9194;
        public static final int PropertySet_layout_constraintTag = 9196;
        public static final int PropertySet_motionProgress = 9197;
        public static final int PropertySet_visibilityMode = 9198;
        /**
         * Each of these two groups has one entry: RadialViewGroup at 9199 and, further down,
         * ScrimInsetsFrameLayout at 9216. Nothing else shares those values.
         */
        public static final int RadialViewGroup_materialCircleRadius = 9199;
        public static final int RangeSlider_minSeparation = 9200;
        public static final int RangeSlider_values = 9201;
        public static final int RecycleListView_paddingBottomNoButtons = 9202;
        public static final int RecycleListView_paddingTopNoTitle = 9203;
        /**
         * Unlike most groups here, the android_ entries of this group are listed in value order
         * (orientation 9204, clipToPadding 9205, descendantFocusability 9206). The group ends at
         * stackFromEnd 9215.
         */
        public static final int RecyclerView_android_orientation = 9204;
        public static final int RecyclerView_android_clipToPadding = 9205;
        public static final int RecyclerView_android_descendantFocusability = 9206;
        public static final int RecyclerView_fastScrollEnabled = 9207;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9208;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9209;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9210;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9211;
        public static final int RecyclerView_layoutManager = 9212;
        public static final int RecyclerView_reverseLayout = 9213;
        public static final int RecyclerView_spanCount = 9214;
        public static final int RecyclerView_stackFromEnd = 9215;
        public static final int ScrimInsetsFrameLayout_insetForeground = 9216;
        /**
         * The name carries the nested Layout segment, so the full prefix is
         * ScrollingViewBehavior_Layout. Its single value is 9217.
         */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9217;
        /**
         * The android_ entries run focusable 9218, maxWidth 9219, inputType 9220, imeOptions 9221.
         * The thirteen other entries follow in name order up to voiceIcon 9234.
         */
        public static final int SearchView_android_focusable = 9218;
        public static final int SearchView_android_imeOptions = 9221;
        public static final int SearchView_android_inputType = 9220;
        public static final int SearchView_android_maxWidth = 9219;
        public static final int SearchView_closeIcon = 9222;
        public static final int SearchView_commitIcon = 9223;
        public static final int SearchView_defaultQueryHint = 9224;
        public static final int SearchView_goIcon = 9225;
        public static final int SearchView_iconifiedByDefault = 9226;
        public static final int SearchView_layout = 9227;
        public static final int SearchView_queryBackground = 9228;
        public static final int SearchView_queryHint = 9229;
        public static final int SearchView_searchHintIcon = 9230;
        public static final int SearchView_searchIcon = 9231;
        public static final int SearchView_submitBackground = 9232;
        public static final int SearchView_suggestionRowLayout = 9233;
        public static final int SearchView_voiceIcon = 9234;
        /**
         * cornerFamily and cornerSize, each with four per-corner variants, take ten consecutive
         * values, 9235 to 9244. The shared prefixes keep them in name order.
         */
        public static final int ShapeAppearance_cornerFamily = 9235;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 9236;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 9237;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 9238;
        public static final int ShapeAppearance_cornerFamilyTopRight = 9239;
        public static final int ShapeAppearance_cornerSize = 9240;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 9241;
        public static final int ShapeAppearance_cornerSizeBottomRight = 9242;
        public static final int ShapeAppearance_cornerSizeTopLeft = 9243;
        public static final int ShapeAppearance_cornerSizeTopRight = 9244;
        /**
         * ShapeableImageView uses its own shapeAppearance (9252) and strokeWidth (9255), distinct
         * from the ShapeAppearance and MaterialButton constants of similar name.
         */
        public static final int ShapeableImageView_contentPadding = 9245;
        public static final int ShapeableImageView_contentPaddingBottom = 9246;
        public static final int ShapeableImageView_contentPaddingEnd = 9247;
        public static final int ShapeableImageView_contentPaddingLeft = 9248;
        public static final int ShapeableImageView_contentPaddingRight = 9249;
        public static final int ShapeableImageView_contentPaddingStart = 9250;
        public static final int ShapeableImageView_contentPaddingTop = 9251;
        public static final int ShapeableImageView_shapeAppearance = 9252;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 9253;
        public static final int ShapeableImageView_strokeColor = 9254;
        public static final int ShapeableImageView_strokeWidth = 9255;
        /**
         * This group holds the highest value in the class, 9268. It has 13 entries (9268 - 9256 +
         * 1), all in name order.
         */
        public static final int ShimmerFrameLayout_shimmer_auto_start = 9256;
        public static final int ShimmerFrameLayout_shimmer_base_alpha = 9257;
        public static final int ShimmerFrameLayout_shimmer_base_color = 9258;
        public static final int ShimmerFrameLayout_shimmer_clip_to_children = 9259;
        public static final int ShimmerFrameLayout_shimmer_colored = 9260;
        public static final int ShimmerFrameLayout_shimmer_direction = 9261;
        public static final int ShimmerFrameLayout_shimmer_dropoff = 9262;
        public static final int ShimmerFrameLayout_shimmer_duration = 9263;
        public static final int ShimmerFrameLayout_shimmer_fixed_height = 9264;
        public static final int ShimmerFrameLayout_shimmer_fixed_width = 9265;
        public static final int ShimmerFrameLayout_shimmer_height_ratio = 9266;
        public static final int ShimmerFrameLayout_shimmer_highlight_alpha = 9267;
        public static final int ShimmerFrameLayout_shimmer_highlight_color = 9268;
    }
}
