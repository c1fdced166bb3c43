package com.renlebex;

/**
 * Every field here is a static final int set from a literal, so each is a constant expression.
 * Java copies the value into every class that reads it. Changing a number here does not reach
 * classes already compiled against the old value until they are recompiled too.
 */
public final class R2 {

  /**
   * The values below run from 6767 to 7054 with no repeats and no holes. That makes 7054 − 6767 +
   * 1 = 288 names, one per declared field. Because they are constant expressions, they can serve
   * as switch case labels and annotation arguments. If two names shared a value, two such case
   * labels would clash at compile time. The type is plain int, so nothing stops one of these being
   * passed where some other kind of int id is expected.
   */
  public static final class style {
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 6767;

    public static final int MaterialAlertDialog_Material3_Title_Panel = 6768;

    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 6769;

    public static final int MaterialAlertDialog_Material3_Title_Text = 6770;

    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 6771;

    public static final int MaterialAlertDialog_MaterialComponents = 6772;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 6773;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 6774;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 6775;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 6776;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 6777;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 6778;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 6779;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 6780;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 6781;

    public static final int MenuItemImageStyle = 6782;

    public static final int MenuItemStyle = 6783;

    public static final int MenuItemTextStyle = 6784;

    public static final int MenuSubheaderTextStyle = 6785;

    public static final int MessengerButton = 6786;

    public static final int MessengerButton_Blue = 6787;

    public static final int MessengerButton_Blue_Large = 6788;

    public static final int MessengerButton_Blue_Small = 6789;

    public static final int MessengerButton_White = 6790;

    public static final int MessengerButton_White_Large = 6791;

    public static final int MessengerButton_White_Small = 6792;

    public static final int MessengerButtonText = 6793;

    public static final int MessengerButtonText_Blue = 6794;

    public static final int MessengerButtonText_Blue_Large = 6795;

    public static final int MessengerButtonText_Blue_Small = 6796;

    public static final int MessengerButtonText_White = 6797;

    public static final int MessengerButtonText_White_Large = 6798;

    public static final int MessengerButtonText_White_Small = 6799;

    public static final int OverImageTabLayoutTextAppearance = 6800;

    public static final int PlacesAutocompleteBase = 6801;

    public static final int PlacesAutocompleteErrorButtonText = 6802;

    public static final int PlacesAutocompleteErrorMessageText = 6803;

    public static final int PlacesAutocompleteFullscreen = 6804;

    public static final int PlacesAutocompleteOverlay = 6805;

    public static final int Platform_AppCompat = 6806;

    public static final int Platform_AppCompat_Light = 6807;

    public static final int Platform_MaterialComponents = 6808;

    public static final int Platform_MaterialComponents_Dialog = 6809;

    public static final int Platform_MaterialComponents_Light = 6810;

    public static final int Platform_MaterialComponents_Light_Dialog = 6811;

    public static final int Platform_ThemeOverlay_AppCompat = 6812;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 6813;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 6814;

    public static final int Platform_V21_AppCompat = 6815;

    public static final int Platform_V21_AppCompat_Light = 6816;

    public static final int Platform_V25_AppCompat = 6817;

    public static final int Platform_V25_AppCompat_Light = 6818;

    public static final int Platform_Widget_AppCompat_Spinner = 6819;

    public static final int PreLollipopDatePickerTheme = 6820;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 6821;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 6822;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 6823;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 6824;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 6825;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 6826;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 6827;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 6828;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 6829;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 6830;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 6831;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 6832;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 6833;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 6834;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 6835;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 6836;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 6837;

    public static final int SecondaryButtonStyle = 6838;

    public static final int SelfServiceBorderlessButtonStyle = 6839;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 6840;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge_Top = 6841;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 6842;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall_Top = 6843;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Full = 6844;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large = 6845;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_End = 6846;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Large_Top = 6847;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 6848;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_None = 6849;

    public static final int ShapeAppearance_M3_Sys_Shape_Corner_Small = 6850;

    public static final int ShapeAppearance_Material3_Corner_ExtraLarge = 6851;

    public static final int ShapeAppearance_Material3_Corner_ExtraSmall = 6852;

    public static final int ShapeAppearance_Material3_Corner_Full = 6853;

    public static final int ShapeAppearance_Material3_Corner_Large = 6854;

    public static final int ShapeAppearance_Material3_Corner_Medium = 6855;

    public static final int ShapeAppearance_Material3_Corner_None = 6856;

    public static final int ShapeAppearance_Material3_Corner_Small = 6857;

    public static final int ShapeAppearance_Material3_LargeComponent = 6858;

    public static final int ShapeAppearance_Material3_MediumComponent = 6859;

    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 6860;

    public static final int ShapeAppearance_Material3_SmallComponent = 6861;

    public static final int ShapeAppearance_Material3_Tooltip = 6862;

    public static final int ShapeAppearance_MaterialComponents = 6863;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 6864;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 6865;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 6866;

    public static final int ShapeAppearance_MaterialComponents_Test = 6867;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 6868;

    public static final int ShapeAppearanceOverlay = 6869;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 6870;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 6871;

    public static final int ShapeAppearanceOverlay_Cut = 6872;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 6873;

    public static final int ShapeAppearanceOverlay_Material3_Button = 6874;

    public static final int ShapeAppearanceOverlay_Material3_Chip = 6875;

    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 6876;

    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 6877;

    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 6878;

    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 6879;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 6880;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 6881;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 6882;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 6883;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6884;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 6885;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 6886;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 6887;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 6888;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 6889;

    /**
     * Declaration order and numeric order part ways here. The field above is 6889 and this one is
     * 6900. The ten values 6890 to 6899 are declared further down under the Stripe_ names. When
     * adding or checking a name, take the number from the whole table, not from the line next to
     * it.
     */
    public static final int Stripe3DS2ActionBar = 6900;

    public static final int Stripe3DS2ActionBarButton = 6901;

    public static final int Stripe3DS2Button = 6902;

    public static final int Stripe3DS2Divider = 6903;

    public static final int Stripe3DS2Divider_Vertical = 6904;

    public static final int Stripe3DS2EditText = 6905;

    public static final int Stripe3DS2FooterChevron = 6906;

    public static final int Stripe3DS2FooterHeader = 6907;

    public static final int Stripe3DS2FooterText = 6908;

    public static final int Stripe3DS2FullScreenDialog = 6909;

    public static final int Stripe3DS2HeaderTextViewStyle = 6910;

    public static final int Stripe3DS2TextButton = 6911;

    public static final int Stripe3DS2TextInputLayout = 6912;

    public static final int Stripe3DS2TextViewStyle = 6913;

    public static final int Stripe3DS2Theme = 6914;

    public static final int StripeActionButtonStyle = 6915;

    public static final int StripeBaseTheme = 6916;

    public static final int StripeDefault3DS2Theme = 6917;

    public static final int StripeDefaultTheme = 6918;

    public static final int StripeErrorTextStyle = 6919;

    public static final int StripePaymentSheetBaseTheme = 6920;

    public static final int StripePaymentSheetDefaultTheme = 6921;

    public static final int StripePaymentSheetLabel = 6922;

    public static final int StripePaymentSheetPaymentMethodsIconContainer = 6923;

    public static final int StripePaymentSheetPaymentMethodsLabel = 6924;

    public static final int StripePaymentSheetTitle = 6925;

    public static final int StripeToolBarStyle = 6926;

    /**
     * These ten names hold 6890 through 6899, filling the gap between 6889 and 6900, though they
     * are declared after 6926. The numbering places the underscore-separated Stripe_ names ahead
     * of Stripe3DS2 and StripeActionButtonStyle, while the declaration order places them after.
     */
    public static final int Stripe_Base_BecsDebitWidget_EditText = 6890;

    public static final int Stripe_Base_BecsDebitWidget_MandateAcceptanceTextView = 6891;

    public static final int Stripe_Base_CardInputWidget_EditText = 6892;

    public static final int Stripe_Base_CardInputWidget_TextInputLayout = 6893;

    public static final int Stripe_Base_CardMultilineWidget_TextInputLayout = 6894;

    public static final int Stripe_BecsDebitWidget_EditText = 6895;

    public static final int Stripe_BecsDebitWidget_MandateAcceptanceTextView = 6896;

    public static final int Stripe_CardInputWidget_EditText = 6897;

    public static final int Stripe_CardInputWidget_TextInputLayout = 6898;

    public static final int Stripe_CardMultilineWidget_TextInputLayout = 6899;

    /**
     * Numbering picks up at 6927, one past StripeToolBarStyle (6926). The step back to 6890 above
     * is the only place in this class where a field's value is lower than the one declared before
     * it.
     */
    public static final int Subheader = 6927;

    public static final int SubheaderBorderlessButtonStyle = 6928;

    public static final int SubheaderSemibold = 6929;

    public static final int SubheaderSemiboldListing = 6930;

    public static final int TabLayoutTextAppearance = 6931;

    public static final int TabLayoutTheme = 6932;

    /**
     * Test_ names (6933 to 6937) come before TestStyleWithLineHeight (6938). Here the
     * underscore-first numbering and the declaration order agree, unlike the Stripe_ block.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 6933;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 6934;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 6935;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 6936;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 6937;

    public static final int TestStyleWithLineHeight = 6938;

    public static final int TestStyleWithLineHeightAppearance = 6939;

    public static final int TestStyleWithThemeLineHeightAttribute = 6940;

    public static final int TestStyleWithoutLineHeight = 6941;

    public static final int TestThemeWithLineHeight = 6942;

    public static final int TestThemeWithLineHeightDisabled = 6943;

    public static final int TextAppearance_AppCompat = 6944;

    public static final int TextAppearance_AppCompat_Body1 = 6945;

    public static final int TextAppearance_AppCompat_Body2 = 6946;

    public static final int TextAppearance_AppCompat_Button = 6947;

    public static final int TextAppearance_AppCompat_Caption = 6948;

    public static final int TextAppearance_AppCompat_Display1 = 6949;

    public static final int TextAppearance_AppCompat_Display2 = 6950;

    public static final int TextAppearance_AppCompat_Display3 = 6951;

    public static final int TextAppearance_AppCompat_Display4 = 6952;

    public static final int TextAppearance_AppCompat_Headline = 6953;

    public static final int TextAppearance_AppCompat_Inverse = 6954;

    public static final int TextAppearance_AppCompat_Large = 6955;

    public static final int TextAppearance_AppCompat_Large_Inverse = 6956;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 6957;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 6958;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 6959;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 6960;

    public static final int TextAppearance_AppCompat_Medium = 6961;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 6962;

    public static final int TextAppearance_AppCompat_Menu = 6963;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 6964;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 6965;

    public static final int TextAppearance_AppCompat_Small = 6966;

    public static final int TextAppearance_AppCompat_Small_Inverse = 6967;

    public static final int TextAppearance_AppCompat_Subhead = 6968;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 6969;

    public static final int TextAppearance_AppCompat_Title = 6970;

    public static final int TextAppearance_AppCompat_Title_Inverse = 6971;

    public static final int TextAppearance_AppCompat_Tooltip = 6972;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 6973;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 6974;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 6975;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 6976;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 6977;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 6978;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 6979;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 6980;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 6981;

    public static final int TextAppearance_AppCompat_Widget_Button = 6982;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 6983;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 6984;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 6985;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 6986;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 6987;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 6988;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 6989;

    public static final int TextAppearance_AppCompat_Widget_Switch = 6990;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 6991;

    public static final int TextAppearance_Compat_Notification = 6992;

    public static final int TextAppearance_Compat_Notification_Info = 6993;

    public static final int TextAppearance_Compat_Notification_Info_Media = 6994;

    public static final int TextAppearance_Compat_Notification_Line2 = 6995;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 6996;

    public static final int TextAppearance_Compat_Notification_Media = 6997;

    public static final int TextAppearance_Compat_Notification_Time = 6998;

    public static final int TextAppearance_Compat_Notification_Time_Media = 6999;

    public static final int TextAppearance_Compat_Notification_Title = 7000;

    public static final int TextAppearance_Compat_Notification_Title_Media = 7001;

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 7002;

    public static final int TextAppearance_Design_Counter = 7003;

    public static final int TextAppearance_Design_Counter_Overflow = 7004;

    public static final int TextAppearance_Design_Error = 7005;

    public static final int TextAppearance_Design_HelperText = 7006;

    public static final int TextAppearance_Design_Hint = 7007;

    public static final int TextAppearance_Design_Placeholder = 7008;

    public static final int TextAppearance_Design_Prefix = 7009;

    public static final int TextAppearance_Design_Snackbar_Message = 7010;

    public static final int TextAppearance_Design_Suffix = 7011;

    public static final int TextAppearance_Design_Tab = 7012;

    public static final int TextAppearance_M3_Sys_Typescale_BodyLarge = 7013;

    public static final int TextAppearance_M3_Sys_Typescale_BodyMedium = 7014;

    public static final int TextAppearance_M3_Sys_Typescale_BodySmall = 7015;

    public static final int TextAppearance_M3_Sys_Typescale_DisplayLarge = 7016;

    public static final int TextAppearance_M3_Sys_Typescale_DisplayMedium = 7017;

    public static final int TextAppearance_M3_Sys_Typescale_DisplaySmall = 7018;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 7019;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 7020;

    public static final int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 7021;

    public static final int TextAppearance_M3_Sys_Typescale_LabelLarge = 7022;

    public static final int TextAppearance_M3_Sys_Typescale_LabelMedium = 7023;

    public static final int TextAppearance_M3_Sys_Typescale_LabelSmall = 7024;

    public static final int TextAppearance_M3_Sys_Typescale_TitleLarge = 7025;

    public static final int TextAppearance_M3_Sys_Typescale_TitleMedium = 7026;

    public static final int TextAppearance_M3_Sys_Typescale_TitleSmall = 7027;

    public static final int TextAppearance_Material3_ActionBar_Subtitle = 7028;

    public static final int TextAppearance_Material3_ActionBar_Title = 7029;

    public static final int TextAppearance_Material3_BodyLarge = 7030;

    public static final int TextAppearance_Material3_BodyMedium = 7031;

    public static final int TextAppearance_Material3_BodySmall = 7032;

    public static final int TextAppearance_Material3_DisplayLarge = 7033;

    public static final int TextAppearance_Material3_DisplayMedium = 7034;

    public static final int TextAppearance_Material3_DisplaySmall = 7035;

    public static final int TextAppearance_Material3_HeadlineLarge = 7036;

    public static final int TextAppearance_Material3_HeadlineMedium = 7037;

    public static final int TextAppearance_Material3_HeadlineSmall = 7038;

    public static final int TextAppearance_Material3_LabelLarge = 7039;

    public static final int TextAppearance_Material3_LabelMedium = 7040;

    public static final int TextAppearance_Material3_LabelSmall = 7041;

    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 7042;

    public static final int TextAppearance_Material3_TitleLarge = 7043;

    public static final int TextAppearance_Material3_TitleMedium = 7044;

    public static final int TextAppearance_Material3_TitleSmall = 7045;

    public static final int TextAppearance_MaterialComponents_Badge = 7046;

    public static final int TextAppearance_MaterialComponents_Body1 = 7047;

    public static final int TextAppearance_MaterialComponents_Body2 = 7048;

    public static final int TextAppearance_MaterialComponents_Button = 7049;

    public static final int TextAppearance_MaterialComponents_Caption = 7050;

    public static final int TextAppearance_MaterialComponents_Chip = 7051;

    public static final int TextAppearance_MaterialComponents_Headline1 = 7052;

    public static final int TextAppearance_MaterialComponents_Headline2 = 7053;

    /**
     * This is the highest value in the class, 7054.
     */
    public static final int TextAppearance_MaterialComponents_Headline3 = 7054;
  }
}
