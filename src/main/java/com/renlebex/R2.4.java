package com.renlebex;

/**
 * Holds only compile-time int constants. Java copies each value into every class that reads it at
 * compile time. After a value here changes, every class that uses it must be recompiled, or it
 * keeps the old number. Because the values are constant expressions, they can also be used as
 * switch case labels and annotation arguments.
 */
public final class R2 {

  /**
   * The values in this class run without gaps from 7328 to 7604, one per field, 277 in all, and no
   * two fields share a value. Any tool or check that relies on every style constant being unique
   * needs that to stay true whenever a field is added or renumbered.
   */
  public static final class style {
    /**
     * This is the lowest value in this class. Code that tests whether a number falls in this
     * block's range would start at 7328 and end at 7604.
     */
    public static final int Widget_AppCompat_ListMenuView=7328;
    public static final int Widget_AppCompat_ListPopupWindow=7329;
    public static final int Widget_AppCompat_ListView=7330;
    public static final int Widget_AppCompat_ListView_DropDown=7331;
    public static final int Widget_AppCompat_ListView_Menu=7332;
    public static final int Widget_AppCompat_PopupMenu=7333;
    public static final int Widget_AppCompat_PopupMenu_Overflow=7334;
    public static final int Widget_AppCompat_PopupWindow=7335;
    public static final int Widget_AppCompat_ProgressBar=7336;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=7337;
    public static final int Widget_AppCompat_RatingBar=7338;
    public static final int Widget_AppCompat_RatingBar_Indicator=7339;
    public static final int Widget_AppCompat_RatingBar_Small=7340;
    public static final int Widget_AppCompat_SearchView=7341;
    public static final int Widget_AppCompat_SearchView_ActionBar=7342;
    public static final int Widget_AppCompat_SeekBar=7343;
    public static final int Widget_AppCompat_SeekBar_Discrete=7344;
    public static final int Widget_AppCompat_Spinner=7345;
    public static final int Widget_AppCompat_Spinner_DropDown=7346;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=7347;
    public static final int Widget_AppCompat_Spinner_Underlined=7348;
    public static final int Widget_AppCompat_TextView=7349;
    public static final int Widget_AppCompat_TextView_SpinnerItem=7350;
    public static final int Widget_AppCompat_Toolbar=7351;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=7352;
    public static final int Widget_Compat_NotificationActionContainer=7353;
    public static final int Widget_Compat_NotificationActionText=7354;
    /**
     * The Design group covers 7355 to 7365, sitting between the Compat pair (7353 and 7354) and
     * the first Material3 field (7366). Inserting a field into this range means shifting every
     * later value by one.
     */
    public static final int Widget_Design_AppBarLayout=7355;
    public static final int Widget_Design_BottomNavigationView=7356;
    public static final int Widget_Design_BottomSheet_Modal=7357;
    public static final int Widget_Design_CollapsingToolbar=7358;
    public static final int Widget_Design_FloatingActionButton=7359;
    public static final int Widget_Design_NavigationView=7360;
    public static final int Widget_Design_ScrimInsetsFrameLayout=7361;
    public static final int Widget_Design_Snackbar=7362;
    public static final int Widget_Design_TabLayout=7363;
    public static final int Widget_Design_TextInputEditText=7364;
    public static final int Widget_Design_TextInputLayout=7365;
    /**
     * The Material3 and MaterialComponents groups reuse many of the same name suffixes, such as
     * Badge, Slider and Snackbar. Each one is still a separate constant with its own value, for
     * example Widget_Material3_Badge is 7373 and Widget_MaterialComponents_Badge is 7514. Picking
     * the wrong prefix compiles without error but gives a different number.
     */
    public static final int Widget_Material3_ActionBar_Solid=7366;
    public static final int Widget_Material3_ActionMode=7367;
    public static final int Widget_Material3_AppBarLayout=7368;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox=7369;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense=7370;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox=7371;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense=7372;
    public static final int Widget_Material3_Badge=7373;
    public static final int Widget_Material3_BottomAppBar=7374;
    public static final int Widget_Material3_BottomNavigationView=7375;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator=7376;
    public static final int Widget_Material3_BottomSheet=7377;
    public static final int Widget_Material3_BottomSheet_Modal=7378;
    public static final int Widget_Material3_Button=7379;
    public static final int Widget_Material3_Button_ElevatedButton=7380;
    public static final int Widget_Material3_Button_ElevatedButton_Icon=7381;
    public static final int Widget_Material3_Button_Icon=7382;
    public static final int Widget_Material3_Button_IconButton=7383;
    public static final int Widget_Material3_Button_OutlinedButton=7384;
    public static final int Widget_Material3_Button_OutlinedButton_Icon=7385;
    public static final int Widget_Material3_Button_TextButton=7386;
    public static final int Widget_Material3_Button_TextButton_Dialog=7387;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush=7388;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon=7389;
    public static final int Widget_Material3_Button_TextButton_Icon=7390;
    public static final int Widget_Material3_Button_TextButton_Snackbar=7391;
    public static final int Widget_Material3_Button_TonalButton=7392;
    public static final int Widget_Material3_Button_TonalButton_Icon=7393;
    public static final int Widget_Material3_Button_UnelevatedButton=7394;
    public static final int Widget_Material3_CardView_Elevated=7395;
    public static final int Widget_Material3_CardView_Filled=7396;
    public static final int Widget_Material3_CardView_Outlined=7397;
    public static final int Widget_Material3_CheckedTextView=7398;
    public static final int Widget_Material3_Chip_Assist=7399;
    public static final int Widget_Material3_Chip_Assist_Elevated=7400;
    public static final int Widget_Material3_Chip_Filter=7401;
    public static final int Widget_Material3_Chip_Filter_Elevated=7402;
    public static final int Widget_Material3_Chip_Input=7403;
    public static final int Widget_Material3_Chip_Input_Elevated=7404;
    public static final int Widget_Material3_Chip_Input_Icon=7405;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated=7406;
    public static final int Widget_Material3_Chip_Suggestion=7407;
    public static final int Widget_Material3_Chip_Suggestion_Elevated=7408;
    public static final int Widget_Material3_ChipGroup=7409;
    public static final int Widget_Material3_CircularProgressIndicator=7410;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall=7411;
    public static final int Widget_Material3_CircularProgressIndicator_Medium=7412;
    public static final int Widget_Material3_CircularProgressIndicator_Small=7413;
    public static final int Widget_Material3_CollapsingToolbar=7414;
    public static final int Widget_Material3_CollapsingToolbar_Large=7415;
    public static final int Widget_Material3_CollapsingToolbar_Medium=7416;
    public static final int Widget_Material3_CompoundButton_CheckBox=7417;
    public static final int Widget_Material3_CompoundButton_RadioButton=7418;
    public static final int Widget_Material3_CompoundButton_Switch=7419;
    public static final int Widget_Material3_DrawerLayout=7420;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary=7421;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary=7422;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface=7423;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary=7424;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary=7425;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary=7426;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface=7427;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary=7428;
    public static final int Widget_Material3_FloatingActionButton_Large_Primary=7429;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary=7430;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface=7431;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary=7432;
    public static final int Widget_Material3_FloatingActionButton_Primary=7433;
    public static final int Widget_Material3_FloatingActionButton_Secondary=7434;
    public static final int Widget_Material3_FloatingActionButton_Surface=7435;
    public static final int Widget_Material3_FloatingActionButton_Tertiary=7436;
    public static final int Widget_Material3_Light_ActionBar_Solid=7437;
    public static final int Widget_Material3_LinearProgressIndicator=7438;
    public static final int Widget_Material3_MaterialCalendar=7439;
    public static final int Widget_Material3_MaterialCalendar_Day=7440;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid=7441;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected=7442;
    public static final int Widget_Material3_MaterialCalendar_Day_Today=7443;
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel=7444;
    public static final int Widget_Material3_MaterialCalendar_DayTextView=7445;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen=7446;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton=7447;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider=7448;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout=7449;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection=7450;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen=7451;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle=7452;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton=7453;
    public static final int Widget_Material3_MaterialCalendar_Item=7454;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton=7455;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView=7456;
    public static final int Widget_Material3_MaterialCalendar_Year=7457;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected=7458;
    public static final int Widget_Material3_MaterialCalendar_Year_Today=7459;
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton=7460;
    public static final int Widget_Material3_MaterialDivider=7461;
    public static final int Widget_Material3_MaterialDivider_Heavy=7462;
    public static final int Widget_Material3_MaterialTimePicker=7463;
    public static final int Widget_Material3_MaterialTimePicker_Button=7464;
    public static final int Widget_Material3_MaterialTimePicker_Clock=7465;
    public static final int Widget_Material3_MaterialTimePicker_Display=7466;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider=7467;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText=7468;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText=7469;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout=7470;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton=7471;
    public static final int Widget_Material3_NavigationRailView=7472;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator=7473;
    public static final int Widget_Material3_NavigationView=7474;
    public static final int Widget_Material3_PopupMenu=7475;
    public static final int Widget_Material3_PopupMenu_ContextMenu=7476;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow=7477;
    public static final int Widget_Material3_PopupMenu_Overflow=7478;
    public static final int Widget_Material3_Slider=7479;
    public static final int Widget_Material3_Snackbar=7480;
    public static final int Widget_Material3_Snackbar_FullWidth=7481;
    public static final int Widget_Material3_Snackbar_TextView=7482;
    public static final int Widget_Material3_TabLayout=7483;
    public static final int Widget_Material3_TabLayout_OnSurface=7484;
    public static final int Widget_Material3_TabLayout_Secondary=7485;
    public static final int Widget_Material3_TextInputEditText_FilledBox=7486;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense=7487;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox=7488;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense=7489;
    public static final int Widget_Material3_TextInputLayout_FilledBox=7490;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense=7491;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=7492;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu=7493;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox=7494;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense=7495;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=7496;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu=7497;
    public static final int Widget_Material3_Toolbar=7498;
    public static final int Widget_Material3_Toolbar_OnSurface=7499;
    public static final int Widget_Material3_Toolbar_Surface=7500;
    public static final int Widget_Material3_Tooltip=7501;
    /**
     * The MaterialComponents group starts at 7502, directly after Widget_Material3_Tooltip (7501).
     * The Material3 group therefore covers 7366 to 7501, which is 136 values.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary=7502;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=7503;
    public static final int Widget_MaterialComponents_ActionBar_Solid=7504;
    public static final int Widget_MaterialComponents_ActionBar_Surface=7505;
    public static final int Widget_MaterialComponents_ActionMode=7506;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary=7507;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=7508;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface=7509;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=7510;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=7511;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=7512;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=7513;
    public static final int Widget_MaterialComponents_Badge=7514;
    public static final int Widget_MaterialComponents_BottomAppBar=7515;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=7516;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=7517;
    public static final int Widget_MaterialComponents_BottomNavigationView=7518;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=7519;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=7520;
    public static final int Widget_MaterialComponents_BottomSheet=7521;
    public static final int Widget_MaterialComponents_BottomSheet_Modal=7522;
    public static final int Widget_MaterialComponents_Button=7523;
    public static final int Widget_MaterialComponents_Button_Icon=7524;
    public static final int Widget_MaterialComponents_Button_OutlinedButton=7525;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=7526;
    public static final int Widget_MaterialComponents_Button_TextButton=7527;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=7528;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=7529;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=7530;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=7531;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=7532;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=7533;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=7534;
    public static final int Widget_MaterialComponents_CardView=7535;
    public static final int Widget_MaterialComponents_CheckedTextView=7536;
    /**
     * The file puts ChipGroup before the Chip_ fields, but its value, 7541, is higher than all
     * four of them (7537 to 7540). Do not work out a field's value from where it sits in the file,
     * and do not assume neighbouring lines differ by one.
     */
    public static final int Widget_MaterialComponents_ChipGroup=7541;
    /**
     * Chip_Action through Chip_Filter take 7537 to 7540 in the order they appear. That fills the
     * gap between CheckedTextView (7536) and ChipGroup (7541).
     */
    public static final int Widget_MaterialComponents_Chip_Action=7537;
    public static final int Widget_MaterialComponents_Chip_Choice=7538;
    public static final int Widget_MaterialComponents_Chip_Entry=7539;
    public static final int Widget_MaterialComponents_Chip_Filter=7540;
    public static final int Widget_MaterialComponents_CircularProgressIndicator=7542;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=7543;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=7544;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=7545;
    public static final int Widget_MaterialComponents_CollapsingToolbar=7546;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=7547;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=7548;
    public static final int Widget_MaterialComponents_CompoundButton_Switch=7549;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=7550;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=7551;
    public static final int Widget_MaterialComponents_FloatingActionButton=7552;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=7553;
    public static final int Widget_MaterialComponents_LinearProgressIndicator=7554;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=7555;
    public static final int Widget_MaterialComponents_MaterialCalendar=7556;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day=7557;
    /**
     * DayOfWeekLabel (7561) and DayTextView (7562) appear above the three Day_ fields, which hold
     * the lower values 7558 to 7560. In value order, each Day_ field follows Day (7557) directly.
     * The Material3 calendar block above lists the same names in value order, so the two blocks
     * are arranged differently.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel=7561;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=7562;
    /**
     * Day_Invalid, Day_Selected and Day_Today are 7558, 7559 and 7560. They sit between Day (7557)
     * and DayOfWeekLabel (7561) in value even though they come after both in the file.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=7558;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=7559;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=7560;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=7563;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=7564;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=7565;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=7566;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=7567;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=7568;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=7569;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=7570;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=7571;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item=7572;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=7573;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=7574;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year=7575;
    /**
     * YearNavigationButton (7578) is listed before Year_Selected (7576) and Year_Today (7577). In
     * value order it comes last among the Year fields, just before MaterialDivider (7579).
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=7578;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=7576;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=7577;
    public static final int Widget_MaterialComponents_MaterialDivider=7579;
    public static final int Widget_MaterialComponents_NavigationRailView=7580;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored=7581;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=7582;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact=7583;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=7584;
    public static final int Widget_MaterialComponents_NavigationView=7585;
    public static final int Widget_MaterialComponents_PopupMenu=7586;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=7587;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=7588;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow=7589;
    public static final int Widget_MaterialComponents_ProgressIndicator=7590;
    public static final int Widget_MaterialComponents_ShapeableImageView=7591;
    public static final int Widget_MaterialComponents_Slider=7592;
    public static final int Widget_MaterialComponents_Snackbar=7593;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=7594;
    public static final int Widget_MaterialComponents_Snackbar_TextView=7595;
    public static final int Widget_MaterialComponents_TabLayout=7596;
    public static final int Widget_MaterialComponents_TabLayout_Colored=7597;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=7598;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=7599;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=7600;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=7601;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=7602;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=7603;
    /**
     * This is the highest value in this class. A field added at the end of this block without
     * renumbering would take 7605, as long as no other constant in use already holds it.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=7604;
  }
}
