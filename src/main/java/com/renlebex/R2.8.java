package com.renlebex;

/**
 * This file holds one section of a larger class. It declares the nested
 * resource classes for colors, booleans and attributes, each with its
 * constant identifiers.
 */
public final class R2 {

  /**
   * Each constant here is a compile-time constant, so the compiler copies its value into every
   * class that reads it. Changing a number takes effect only in code that is recompiled against
   * this file. Any class built earlier keeps the old value.
   */
  public static final class attr {
    /**
     * This name starts with an uppercase letter, so it sorts ahead of every lowercase name and
     * takes the lowest value in this class.
     */
    public static final int SharedValue = 40;
    /**
     * This name extends the one above it, and a shorter prefix always sorts first, so it takes the
     * next value, 41.
     */
    public static final int SharedValueId = 41;
    public static final int actionBarDivider = 42;
    public static final int actionBarItemBackground = 43;
    public static final int actionBarPopupTheme = 44;
    public static final int actionBarSize = 45;
    public static final int actionBarSplitStyle = 46;
    public static final int actionBarStyle = 47;
    public static final int actionBarTabBarStyle = 48;
    public static final int actionBarTabStyle = 49;
    public static final int actionBarTabTextStyle = 50;
    public static final int actionBarTheme = 51;
    public static final int actionBarWidgetTheme = 52;
    public static final int actionButtonStyle = 53;
    public static final int actionButtonText = 54;
    public static final int actionDropDownStyle = 55;
    public static final int actionLayout = 56;
    public static final int actionMenuTextAppearance = 57;
    public static final int actionMenuTextColor = 58;
    public static final int actionModeBackground = 59;
    public static final int actionModeCloseButtonStyle = 60;
    public static final int actionModeCloseContentDescription = 61;
    public static final int actionModeCloseDrawable = 62;
    public static final int actionModeCopyDrawable = 63;
    public static final int actionModeCutDrawable = 64;
    public static final int actionModeFindDrawable = 65;
    public static final int actionModePasteDrawable = 66;
    public static final int actionModePopupWindowStyle = 67;
    public static final int actionModeSelectAllDrawable = 68;
    public static final int actionModeShareDrawable = 69;
    public static final int actionModeSplitBackground = 70;
    public static final int actionModeStyle = 71;
    public static final int actionModeTheme = 72;
    public static final int actionModeWebSearchDrawable = 73;
    public static final int actionOverflowButtonStyle = 74;
    public static final int actionOverflowMenuStyle = 75;
    public static final int actionProviderClass = 76;
    public static final int actionTextColorAlpha = 77;
    public static final int actionViewClass = 78;
    public static final int activeColor = 79;
    public static final int activityChooserViewStyle = 80;
    public static final int alertDialogButtonGroupStyle = 81;
    public static final int alertDialogCenterButtons = 82;
    public static final int alertDialogStyle = 83;
    public static final int alertDialogTheme = 84;
    public static final int alignContent = 85;
    public static final int alignItems = 86;
    public static final int allowStacking = 87;
    public static final int allowsPastDatesSelection = 88;
    public static final int alpha = 89;
    public static final int alphabeticModifiers = 90;
    public static final int altSrc = 91;
    public static final int ambientEnabled = 92;
    public static final int animateCircleAngleTo = 93;
    public static final int animateRelativeTo = 94;
    public static final int animationMode = 95;
    public static final int appBarLayoutStyle = 96;
    public static final int appTheme = 97;
    public static final int applyMotionScene = 98;
    public static final int arcMode = 99;
    public static final int arrowHeadLength = 100;
    public static final int arrowShaftLength = 101;
    public static final int attributeName = 102;
    public static final int autoCompleteMode = 103;
    public static final int autoCompleteTextViewStyle = 104;
    public static final int autoSizeMaxTextSize = 105;
    public static final int autoSizeMinTextSize = 106;
    public static final int autoSizePresetSizes = 107;
    public static final int autoSizeStepGranularity = 108;
    public static final int autoSizeTextType = 109;
    public static final int autoTransition = 110;
    public static final int background = 111;
    public static final int backgroundColor = 112;
    public static final int backgroundInsetBottom = 113;
    public static final int backgroundInsetEnd = 114;
    public static final int backgroundInsetStart = 115;
    public static final int backgroundInsetTop = 116;
    public static final int backgroundOverlayColorAlpha = 117;
    public static final int backgroundSplit = 118;
    public static final int backgroundStacked = 119;
    public static final int backgroundTint = 120;
    public static final int backgroundTintMode = 121;
    public static final int badgeGravity = 122;
    public static final int badgeRadius = 123;
    public static final int badgeStyle = 124;
    public static final int badgeTextColor = 125;
    public static final int badgeWidePadding = 126;
    public static final int badgeWithTextRadius = 127;
    public static final int barLength = 128;
    public static final int barrierAllowsGoneWidgets = 129;
    public static final int barrierDirection = 130;
    public static final int barrierMargin = 131;
    /**
     * Names with an underscore sort by the character after the shared prefix. For example,
     * "behavior_autoHide" comes before "behavior_autoShrink" because 'H' comes before 'S'.
     */
    public static final int behavior_autoHide = 132;
    public static final int behavior_autoShrink = 133;
    public static final int behavior_draggable = 134;
    public static final int behavior_expandedOffset = 135;
    public static final int behavior_fitToContents = 136;
    public static final int behavior_halfExpandedRatio = 137;
    public static final int behavior_hideable = 138;
    public static final int behavior_overlapTop = 139;
    public static final int behavior_peekHeight = 140;
    public static final int behavior_saveFlags = 141;
    public static final int behavior_skipCollapsed = 142;
    public static final int blendSrc = 143;
    public static final int borderRound = 144;
    public static final int borderRoundPercent = 145;
    public static final int borderWidth = 146;
    public static final int borderlessButtonStyle = 147;
    public static final int bottomAppBarStyle = 148;
    public static final int bottomInsetScrimEnabled = 149;
    public static final int bottomNavigationStyle = 150;
    public static final int bottomSheetDialogTheme = 151;
    public static final int bottomSheetStyle = 152;
    public static final int boxBackgroundColor = 153;
    public static final int boxBackgroundMode = 154;
    public static final int boxCollapsedPaddingTop = 155;
    public static final int boxCornerRadiusBottomEnd = 156;
    public static final int boxCornerRadiusBottomStart = 157;
    public static final int boxCornerRadiusTopEnd = 158;
    public static final int boxCornerRadiusTopStart = 159;
    public static final int boxStrokeColor = 160;
    public static final int boxStrokeErrorColor = 161;
    public static final int boxStrokeWidth = 162;
    public static final int boxStrokeWidthFocused = 163;
    public static final int brightness = 164;
    public static final int buttonBarButtonStyle = 165;
    public static final int buttonBarNegativeButtonStyle = 166;
    public static final int buttonBarNeutralButtonStyle = 167;
    public static final int buttonBarPositiveButtonStyle = 168;
    public static final int buttonBarStyle = 169;
    public static final int buttonCompat = 170;
    public static final int buttonGravity = 171;
    public static final int buttonIconDimen = 172;
    public static final int buttonPanelSideLayout = 173;
    public static final int buttonSize = 174;
    public static final int buttonStyle = 175;
    public static final int buttonStyleSmall = 176;
    public static final int buttonTint = 177;
    public static final int buttonTintMode = 178;
    public static final int buyButtonAppearance = 179;
    public static final int buyButtonHeight = 180;
    public static final int buyButtonText = 181;
    public static final int buyButtonWidth = 182;
    public static final int cameraBearing = 183;
    public static final int cameraMaxZoomPreference = 184;
    public static final int cameraMinZoomPreference = 185;
    public static final int cameraTargetLat = 186;
    public static final int cameraTargetLng = 187;
    public static final int cameraTilt = 188;
    public static final int cameraZoom = 189;
    public static final int cardBackgroundColor = 190;
    public static final int cardCornerRadius = 191;
    public static final int cardElevation = 192;
    public static final int cardForegroundColor = 193;
    public static final int cardHintText = 194;
    public static final int cardMaxElevation = 195;
    public static final int cardPreventCornerOverlap = 196;
    public static final int cardTextErrorColor = 197;
    public static final int cardTint = 198;
    public static final int cardUseCompatPadding = 199;
    public static final int cardViewStyle = 200;
    public static final int carousel_backwardTransition = 201;
    public static final int carousel_emptyViewsBehavior = 202;
    public static final int carousel_firstView = 203;
    public static final int carousel_forwardTransition = 204;
    public static final int carousel_infinite = 205;
    public static final int carousel_nextState = 206;
    public static final int carousel_previousState = 207;
    public static final int carousel_touchUpMode = 208;
    /**
     * This name shares the prefix "carousel_touchUp" with the one above. The one above continues
     * with 'M' and this one with '_', and 'M' (77) sorts before '_' (95), so
     * "carousel_touchUpMode" gets 208 and this name gets 209.
     */
    public static final int carousel_touchUp_dampeningFactor = 209;
    public static final int carousel_touchUp_velocityThreshold = 210;
    public static final int centerIfNoTextEnabled = 211;
    public static final int chainUseRtl = 212;
    public static final int checkMarkCompat = 213;
    public static final int checkMarkTint = 214;
    public static final int checkMarkTintMode = 215;
    public static final int checkboxStyle = 216;
    public static final int checkedButton = 217;
    public static final int checkedChip = 218;
    public static final int checkedIcon = 219;
    public static final int checkedIconEnabled = 220;
    public static final int checkedIconGravity = 221;
    public static final int checkedIconMargin = 222;
    public static final int checkedIconSize = 223;
    public static final int checkedIconTint = 224;
    public static final int checkedIconVisible = 225;
    public static final int checkedTextViewStyle = 226;
    public static final int chipBackgroundColor = 227;
    public static final int chipCornerRadius = 228;
    public static final int chipEndPadding = 229;
    public static final int chipGroupStyle = 230;
    public static final int chipIcon = 231;
    public static final int chipIconEnabled = 232;
    public static final int chipIconSize = 233;
    public static final int chipIconTint = 234;
    public static final int chipIconVisible = 235;
    public static final int chipMinHeight = 236;
    public static final int chipMinTouchTargetSize = 237;
    public static final int chipSpacing = 238;
    public static final int chipSpacingHorizontal = 239;
    public static final int chipSpacingVertical = 240;
    public static final int chipStandaloneStyle = 241;
    public static final int chipStartPadding = 242;
    public static final int chipStrokeColor = 243;
    public static final int chipStrokeWidth = 244;
    public static final int chipStyle = 245;
    public static final int chipSurfaceColor = 246;
    public static final int circleCrop = 247;
    public static final int circleRadius = 248;
    public static final int circleSpacingAsMultiplierOfCircleRadius = 249;
    /**
     * Uppercase 'P' (80) sorts before lowercase 'f' (102), so "circularProgressIndicatorStyle"
     * gets 250 and the "circularflow_" names follow at 251 to 255.
     */
    public static final int circularProgressIndicatorStyle = 250;
    public static final int circularflow_angles = 251;
    public static final int circularflow_defaultAngle = 252;
    public static final int circularflow_defaultRadius = 253;
    public static final int circularflow_radiusInDP = 254;
    public static final int circularflow_viewCenter = 255;
    public static final int clearsTag = 256;
    public static final int clickAction = 257;
    public static final int clockFaceBackgroundColor = 258;
    public static final int clockHandColor = 259;
    public static final int clockIcon = 260;
    public static final int clockNumberTextColor = 261;
    public static final int closeIcon = 262;
    public static final int closeIconEnabled = 263;
    public static final int closeIconEndPadding = 264;
    public static final int closeIconSize = 265;
    public static final int closeIconStartPadding = 266;
    public static final int closeIconTint = 267;
    public static final int closeIconVisible = 268;
    public static final int closeItemLayout = 269;
    public static final int collapseContentDescription = 270;
    public static final int collapseIcon = 271;
    public static final int collapsedSize = 272;
    public static final int collapsedTitleGravity = 273;
    public static final int collapsedTitleTextAppearance = 274;
    public static final int collapsedTitleTextColor = 275;
    public static final int collapsingToolbarLayoutLargeSize = 276;
    public static final int collapsingToolbarLayoutLargeStyle = 277;
    public static final int collapsingToolbarLayoutMediumSize = 278;
    public static final int collapsingToolbarLayoutMediumStyle = 279;
    public static final int collapsingToolbarLayoutStyle = 280;
    /**
     * This field is an int inside the attr class. It has nothing to do with the nested class
     * R2.color further down. R2.attr.color is the number 281, while R2.color names a type.
     */
    public static final int color = 281;
    public static final int colorAccent = 282;
    public static final int colorBackgroundFloating = 283;
    public static final int colorButtonNormal = 284;
    public static final int colorContainer = 285;
    public static final int colorControlActivated = 286;
    public static final int colorControlHighlight = 287;
    public static final int colorControlNormal = 288;
    public static final int colorError = 289;
    public static final int colorErrorContainer = 290;
    public static final int colorOnBackground = 291;
    public static final int colorOnContainer = 292;
    public static final int colorOnError = 293;
    public static final int colorOnErrorContainer = 294;
    public static final int colorOnPrimary = 295;
    public static final int colorOnPrimaryContainer = 296;
    public static final int colorOnPrimarySurface = 297;
    public static final int colorOnSecondary = 298;
    public static final int colorOnSecondaryContainer = 299;
    public static final int colorOnSurface = 300;
    public static final int colorOnSurfaceInverse = 301;
    public static final int colorOnSurfaceVariant = 302;
    public static final int colorOnTertiary = 303;
    public static final int colorOnTertiaryContainer = 304;
    public static final int colorOutline = 305;
    public static final int colorPrimary = 306;
    public static final int colorPrimaryContainer = 307;
    public static final int colorPrimaryDark = 308;
    public static final int colorPrimaryInverse = 309;
    public static final int colorPrimarySurface = 310;
    public static final int colorPrimaryVariant = 311;
    public static final int colorScheme = 312;
    public static final int colorSecondary = 313;
    public static final int colorSecondaryContainer = 314;
    public static final int colorSecondaryVariant = 315;
    public static final int colorSurface = 316;
    public static final int colorSurfaceInverse = 317;
    public static final int colorSurfaceVariant = 318;
    public static final int colorSwitchThumbNormal = 319;
    public static final int colorTertiary = 320;
    public static final int colorTertiaryContainer = 321;
    /**
     * These names use underscores throughout but still follow the same character-code order. Each
     * one sorts by the first character where it differs from its neighbour, so the "com_" entries
     * run from 322 to 335.
     */
    public static final int com_facebook_auxiliary_view_position = 322;
    public static final int com_facebook_confirm_logout = 323;
    public static final int com_facebook_foreground_color = 324;
    public static final int com_facebook_horizontal_alignment = 325;
    public static final int com_facebook_is_cropped = 326;
    public static final int com_facebook_login_button_radius = 327;
    public static final int com_facebook_login_button_transparency = 328;
    public static final int com_facebook_login_text = 329;
    public static final int com_facebook_logout_text = 330;
    public static final int com_facebook_object_id = 331;
    public static final int com_facebook_object_type = 332;
    public static final int com_facebook_preset_size = 333;
    public static final int com_facebook_style = 334;
    public static final int com_facebook_tooltip_mode = 335;
    public static final int commitIcon = 336;
    public static final int companyName = 337;
    public static final int configurationView = 338;
    public static final int constraintRotate = 339;
    public static final int constraintSet = 340;
    public static final int constraintSetEnd = 341;
    public static final int constraintSetStart = 342;
    /**
     * These names sort by the character after "constraint". 'S' (83) comes before '_' (95), which
     * comes before 's' (115). That gives "constraintSet..." 340 to 342,
     * "constraint_referenced_..." 343 and 344, and "constraints" 345.
     */
    public static final int constraint_referenced_ids = 343;
    public static final int constraint_referenced_tags = 344;
    public static final int constraints = 345;
    public static final int content = 346;
    public static final int contentDescription = 347;
    public static final int contentInsetEnd = 348;
    public static final int contentInsetEndWithActions = 349;
    public static final int contentInsetLeft = 350;
    public static final int contentInsetRight = 351;
    public static final int contentInsetStart = 352;
    public static final int contentInsetStartWithNavigation = 353;
    public static final int contentLayout = 354;
    public static final int contentPadding = 355;
    public static final int contentPaddingBottom = 356;
    public static final int contentPaddingEnd = 357;
    public static final int contentPaddingLeft = 358;
    public static final int contentPaddingRight = 359;
    public static final int contentPaddingStart = 360;
    public static final int contentPaddingTop = 361;
    public static final int contentScrim = 362;
    public static final int contrast = 363;
    public static final int controlBackground = 364;
    public static final int coordinatorLayoutStyle = 365;
    public static final int cornerFamily = 366;
    public static final int cornerFamilyBottomLeft = 367;
    public static final int cornerFamilyBottomRight = 368;
    public static final int cornerFamilyTopLeft = 369;
    public static final int cornerFamilyTopRight = 370;
    public static final int cornerRadius = 371;
    public static final int cornerSize = 372;
    public static final int cornerSizeBottomLeft = 373;
    public static final int cornerSizeBottomRight = 374;
    public static final int cornerSizeTopLeft = 375;
    public static final int cornerSizeTopRight = 376;
    public static final int correctivePadding = 377;
    public static final int counterEnabled = 378;
    public static final int counterMaxLength = 379;
    public static final int counterOverflowTextAppearance = 380;
    public static final int counterOverflowTextColor = 381;
    public static final int counterTextAppearance = 382;
    public static final int counterTextColor = 383;
    public static final int cropviewMaxScale = 384;
    public static final int cropviewMinScale = 385;
    public static final int cropviewShape = 386;
    public static final int cropviewViewportOverlayColor = 387;
    public static final int cropviewViewportOverlayPadding = 388;
    public static final int cropviewViewportRatio = 389;
    public static final int crossfade = 390;
    public static final int currentState = 391;
    /**
     * This is the highest attribute value, 392. It stays below every value in the color and bool
     * classes, so a number alone tells which of these three classes it came from.
     */
    public static final int curveFit = 392;
  }

  /**
   * The color identifiers run without gaps from 2340 to 2440, one per name, which makes 101
   * entries. The value is 2340 plus the position in the list.
   */
  public static final class color {
    public static final int quantum_yellow300 = 2340;
    public static final int quantum_yellow400 = 2341;
    /**
     * "50" sorts after "400" and before "500" because its first digit, '5', is compared with '4'
     * and '5' before its length matters. That is why yellow50 sits at 2342, between yellow400 at
     * 2341 and yellow500 at 2343.
     */
    public static final int quantum_yellow50 = 2342;
    public static final int quantum_yellow500 = 2343;
    public static final int quantum_yellow600 = 2344;
    public static final int quantum_yellow700 = 2345;
    public static final int quantum_yellow800 = 2346;
    public static final int quantum_yellow900 = 2347;
    /**
     * 'A' (65) comes after every digit (48 to 57), so the "A"-suffixed shades follow the numbered
     * ones. Here yellow900 is 2347 and yellowA100 is 2348.
     */
    public static final int quantum_yellowA100 = 2348;
    public static final int quantum_yellowA200 = 2349;
    public static final int quantum_yellowA400 = 2350;
    public static final int quantum_yellowA700 = 2351;
    /**
     * At this point the prefix changes, and the ordering keeps going across prefixes without a
     * gap. Each new group continues from the last value of the group before it.
     */
    public static final int radiobutton_themeable_attribute_color = 2352;
    public static final int ripple_material_dark = 2353;
    public static final int ripple_material_light = 2354;
    public static final int secondary_text_default_material_dark = 2355;
    public static final int secondary_text_default_material_light = 2356;
    public static final int secondary_text_disabled_material_dark = 2357;
    public static final int secondary_text_disabled_material_light = 2358;
    public static final int shimmer_care_pink_red_primary_cta = 2359;
    /**
     * Names that share this prefix are grouped together only because they sort together. Nothing
     * in the numbering marks where a group starts or ends.
     */
    public static final int stripe_3ds2_accent = 2360;
    public static final int stripe_3ds2_background = 2361;
    public static final int stripe_3ds2_chevron = 2362;
    public static final int stripe_3ds2_control_activated = 2363;
    public static final int stripe_3ds2_divider = 2364;
    public static final int stripe_3ds2_primary = 2365;
    public static final int stripe_3ds2_primary_dark = 2366;
    public static final int stripe_3ds2_text_color = 2367;
    public static final int stripe_3ds2_text_color_primary = 2368;
    public static final int stripe_3ds2_text_edit = 2369;
    public static final int stripe_3ds2_text_info_toggled = 2370;
    public static final int stripe_3ds2_text_input_fill = 2371;
    public static final int stripe_3ds2_text_input_hint = 2372;
    /**
     * "stripe_accent..." sorts after "stripe_3ds2_..." because 'a' (97) comes after '3' (51). All
     * the digit-led suffixes under a shared prefix come first.
     */
    public static final int stripe_accent_color_default = 2373;
    public static final int stripe_add_payment_method_pressed = 2374;
    public static final int stripe_card_widget_progress_background = 2375;
    public static final int stripe_card_widget_progress_foreground = 2376;
    public static final int stripe_color_text_secondary_default = 2377;
    public static final int stripe_color_text_unselected_primary_default = 2378;
    public static final int stripe_color_text_unselected_secondary_default = 2379;
    public static final int stripe_control_normal_color_default = 2380;
    public static final int stripe_error_text_dark_theme = 2381;
    public static final int stripe_error_text_light_theme = 2382;
    public static final int stripe_paymentsheet_add_card_background = 2383;
    public static final int stripe_paymentsheet_add_card_tint = 2384;
    public static final int stripe_paymentsheet_buybutton_confirming_progress = 2385;
    public static final int stripe_paymentsheet_buybutton_default_background = 2386;
    public static final int stripe_paymentsheet_buybutton_success_background = 2387;
    public static final int stripe_paymentsheet_buybutton_text = 2388;
    public static final int stripe_paymentsheet_payment_method_label_text = 2389;
    public static final int stripe_paymentsheet_selected_payment_method = 2390;
    public static final int stripe_paymentsheet_title_text = 2391;
    public static final int stripe_swipe_start_payment_method = 2392;
    public static final int stripe_swipe_threshold_payment_method = 2393;
    public static final int stripe_text_color_secondary = 2394;
    public static final int stripe_title_text_color = 2395;
    public static final int stripe_toolbar_color_default = 2396;
    public static final int stripe_toolbar_color_default_dark = 2397;
    public static final int styleguide_attendance = 2398;
    /**
     * Here "styleguide_background" (2399) sorts before "styleguide_background_90_percent_opaque"
     * (2400) because a name that is a prefix of another always comes first.
     */
    public static final int styleguide_background = 2399;
    public static final int styleguide_background_90_percent_opaque = 2400;
    public static final int styleguide_blue = 2401;
    public static final int styleguide_camp = 2402;
    public static final int styleguide_class = 2403;
    public static final int styleguide_green_shiso = 2404;
    public static final int styleguide_header_dark_text_color = 2405;
    public static final int styleguide_header_light_text_color = 2406;
    public static final int styleguide_red = 2407;
    public static final int styleguide_waitlist = 2408;
    public static final int styleguide_yellow = 2409;
    public static final int switch_thumb_disabled_material_dark = 2410;
    public static final int switch_thumb_disabled_material_light = 2411;
    public static final int switch_thumb_material_dark = 2412;
    public static final int switch_thumb_material_light = 2413;
    public static final int switch_thumb_normal_material_dark = 2414;
    public static final int switch_thumb_normal_material_light = 2415;
    public static final int tab_title_color_active = 2416;
    public static final int tab_title_color_inactive = 2417;
    public static final int test_color = 2418;
    public static final int test_mtrl_calendar_day = 2419;
    public static final int test_mtrl_calendar_day_selected = 2420;
    public static final int toast_background_color = 2421;
    public static final int tooltip_background_dark = 2422;
    public static final int tooltip_background_light = 2423;
    /**
     * The "transparent", "twitter_blue" and "wallet_..." names follow from 't' and 'w' ordering.
     * After that, "white" at 2439 comes last among the single-word names.
     */
    public static final int transparent = 2424;
    public static final int twitter_blue = 2425;
    public static final int wallet_bright_foreground_disabled_holo_light = 2426;
    public static final int wallet_bright_foreground_holo_dark = 2427;
    public static final int wallet_bright_foreground_holo_light = 2428;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2429;
    public static final int wallet_dim_foreground_holo_dark = 2430;
    public static final int wallet_highlighted_text_holo_dark = 2431;
    public static final int wallet_highlighted_text_holo_light = 2432;
    public static final int wallet_hint_foreground_holo_dark = 2433;
    public static final int wallet_hint_foreground_holo_light = 2434;
    public static final int wallet_holo_blue_light = 2435;
    public static final int wallet_link_text_light = 2436;
    public static final int wallet_primary_text_holo_light = 2437;
    public static final int wallet_secondary_text_holo_dark = 2438;
    public static final int white = 2439;
    /**
     * This is the highest value in the class, 2440, which matches 2340 plus 100 for the 101st
     * entry. A new color that sorts after this name would take 2441.
     */
    public static final int white_70_percent_opaque = 2440;
  }

  /**
   * The boolean identifiers run from 1283 to 1286, four entries in character-code order. This
   * range lies between the attribute and color ranges and overlaps neither.
   */
  public static final class bool {
    /**
     * "abc_action_bar_embed_tabs" comes before "abc_config_actionMenuItemAllCaps" because 'a'
     * comes before 'c' right after "abc_". The "m"-prefixed names follow at 1285 and 1286.
     */
    public static final int abc_action_bar_embed_tabs = 1283;
    public static final int abc_config_actionMenuItemAllCaps = 1284;
    /**
     * Within the "m" names, "md..." sorts before "mt..." because 'd' (100) comes before 't' (116).
     * That is why this name holds 1285 and the next one holds 1286.
     */
    public static final int mdtp_title_all_caps = 1285;
    public static final int mtrl_btn_textappearance_all_caps = 1286;
  }
}
