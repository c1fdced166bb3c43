package com.renlebex;

/**
 * Every field in this class is a static final int with a constant initializer, so Java treats it
 * as a compile-time constant. Any class that reads one gets the number copied into its own
 * bytecode. Changing a value here has no effect on such a class until that class is recompiled
 * too. The constant form is also what lets these fields appear in annotation arguments and switch
 * case labels.
 */
public final class R2 {

    /**
     * Holds 273 consecutive values, from 1287 through 1559, with no gaps and no repeats. The
     * values are ordered by a plain character-by-character sort of the names, not by meaning. A
     * new name placed in the middle would need every later value shifted up by one to keep both
     * the order and the gap-free run.
     */
    public static final class color {

      /**
       * This is the lowest value in this nested class. Nothing below 1287 is used here.
       */
      public static final int abc_background_cache_hint_selector_material_dark = 1287;

      public static final int abc_background_cache_hint_selector_material_light = 1288;

      public static final int abc_btn_colored_borderless_text_material = 1289;

      public static final int abc_btn_colored_text_material = 1290;

      public static final int abc_color_highlight_material = 1291;

      public static final int abc_decor_view_status_guard = 1292;

      public static final int abc_decor_view_status_guard_light = 1293;

      public static final int abc_hint_foreground_material_dark = 1294;

      public static final int abc_hint_foreground_material_light = 1295;

      public static final int abc_primary_text_disable_only_material_dark = 1296;

      public static final int abc_primary_text_disable_only_material_light = 1297;

      public static final int abc_primary_text_material_dark = 1298;

      public static final int abc_primary_text_material_light = 1299;

      public static final int abc_search_url_text = 1300;

      public static final int abc_search_url_text_normal = 1301;

      public static final int abc_search_url_text_pressed = 1302;

      public static final int abc_search_url_text_selected = 1303;

      public static final int abc_secondary_text_material_dark = 1304;

      public static final int abc_secondary_text_material_light = 1305;

      public static final int abc_tint_btn_checkable = 1306;

      public static final int abc_tint_default = 1307;

      public static final int abc_tint_edittext = 1308;

      public static final int abc_tint_seek_thumb = 1309;

      public static final int abc_tint_spinner = 1310;

      public static final int abc_tint_switch_track = 1311;

      public static final int accent_material_dark = 1312;

      public static final int accent_material_light = 1313;

      /**
       * The androidx_ names sort after accent_ because the comparison is character by character
       * ('n' after 'c'). The resulting value, 1314, follows directly from that position.
       */
      public static final int androidx_core_ripple_material_light = 1314;

      public static final int androidx_core_secondary_text_default_material_light = 1315;

      public static final int avatar_hard_gray = 1316;

      public static final int avatar_hard_green = 1317;

      public static final int avatar_hard_yellow = 1318;

      public static final int avatar_soft_gray = 1319;

      public static final int avatar_soft_green = 1320;

      public static final int avatar_soft_yellow = 1321;

      /**
       * Because of the name order, a short name like background lands between avatar_ and
       * background_floating_material_dark. It does not come first in its group, so its value,
       * 1322, cannot be read as a "base" for the background_ entries.
       */
      public static final int background = 1322;

      public static final int background_floating_material_dark = 1323;

      public static final int background_floating_material_light = 1324;

      public static final int background_material_dark = 1325;

      public static final int background_material_light = 1326;

      public static final int background_panel = 1327;

      public static final int black = 1328;

      public static final int bright_foreground_disabled_material_dark = 1329;

      public static final int bright_foreground_disabled_material_light = 1330;

      public static final int bright_foreground_inverse_material_dark = 1331;

      public static final int bright_foreground_inverse_material_light = 1332;

      public static final int bright_foreground_material_dark = 1333;

      public static final int bright_foreground_material_light = 1334;

      public static final int browser_actions_bg_grey = 1335;

      public static final int browser_actions_divider_color = 1336;

      public static final int browser_actions_text_color = 1337;

      public static final int browser_actions_title_color = 1338;

      public static final int button_email_background_color_selector = 1339;

      public static final int button_facebook_background_color_selector = 1340;

      public static final int button_google_map_background_color_selector = 1341;

      public static final int button_material_dark = 1342;

      public static final int button_material_light = 1343;

      public static final int button_share_background_color_selector = 1344;

      public static final int button_sms_background_color_selector = 1345;

      public static final int cardview_dark_background = 1346;

      public static final int cardview_light_background = 1347;

      public static final int cardview_shadow_end_color = 1348;

      public static final int cardview_shadow_start_color = 1349;

      public static final int care_label = 1350;

      public static final int care_pink_red_primary_cta = 1351;

      public static final int care_pink_red_primary_cta_50_percent_opaque = 1352;

      public static final int care_secondary_cta = 1353;

      public static final int care_teal_tap_hover = 1354;

      public static final int care_teal_text_link = 1355;

      public static final int care_teal_ui = 1356;

      public static final int checkbox_themeable_attribute_color = 1357;

      /**
       * The com_facebook_ entries run from 1358 to 1373, which is 16 values. They are contiguous
       * only because no other name sorts between them. The value 1374 goes to
       * com_smart_login_code, which sorts right after.
       */
      public static final int com_facebook_blue = 1358;

      public static final int com_facebook_button_background_color = 1359;

      public static final int com_facebook_button_background_color_disabled = 1360;

      public static final int com_facebook_button_background_color_pressed = 1361;

      public static final int com_facebook_button_send_background_color = 1362;

      public static final int com_facebook_button_send_background_color_pressed = 1363;

      public static final int com_facebook_button_text_color = 1364;

      public static final int com_facebook_device_auth_text = 1365;

      public static final int com_facebook_likeboxcountview_border_color = 1366;

      public static final int com_facebook_likeboxcountview_text_color = 1367;

      public static final int com_facebook_likeview_text_color = 1368;

      public static final int com_facebook_messenger_blue = 1369;

      public static final int com_facebook_primary_button_disabled_text_color = 1370;

      public static final int com_facebook_primary_button_pressed_text_color = 1371;

      public static final int com_facebook_primary_button_text_color = 1372;

      public static final int com_facebook_send_button_text_color = 1373;

      public static final int com_smart_login_code = 1374;

      public static final int common_google_signin_btn_text_dark = 1375;

      public static final int common_google_signin_btn_text_dark_default = 1376;

      public static final int common_google_signin_btn_text_dark_disabled = 1377;

      public static final int common_google_signin_btn_text_dark_focused = 1378;

      public static final int common_google_signin_btn_text_dark_pressed = 1379;

      public static final int common_google_signin_btn_text_light = 1380;

      public static final int common_google_signin_btn_text_light_default = 1381;

      public static final int common_google_signin_btn_text_light_disabled = 1382;

      public static final int common_google_signin_btn_text_light_focused = 1383;

      public static final int common_google_signin_btn_text_light_pressed = 1384;

      public static final int common_google_signin_btn_tint = 1385;

      public static final int dark_divider_color = 1386;

      public static final int dark_icon_color_active = 1387;

      public static final int dark_icon_color_inactive = 1388;

      public static final int dark_scrim_10_percent = 1389;

      public static final int dark_scrim_20_percent = 1390;

      public static final int dark_scrim_50_percent = 1391;

      public static final int dark_text_color_disabled_hint = 1392;

      public static final int dark_text_color_primary = 1393;

      public static final int dark_text_color_secondary = 1394;

      public static final int design_bottom_navigation_shadow_color = 1395;

      public static final int design_box_stroke_color = 1396;

      public static final int design_dark_default_color_background = 1397;

      public static final int design_dark_default_color_error = 1398;

      public static final int design_dark_default_color_on_background = 1399;

      public static final int design_dark_default_color_on_error = 1400;

      public static final int design_dark_default_color_on_primary = 1401;

      public static final int design_dark_default_color_on_secondary = 1402;

      public static final int design_dark_default_color_on_surface = 1403;

      public static final int design_dark_default_color_primary = 1404;

      public static final int design_dark_default_color_primary_dark = 1405;

      public static final int design_dark_default_color_primary_variant = 1406;

      public static final int design_dark_default_color_secondary = 1407;

      public static final int design_dark_default_color_secondary_variant = 1408;

      public static final int design_dark_default_color_surface = 1409;

      public static final int design_default_color_background = 1410;

      public static final int design_default_color_error = 1411;

      public static final int design_default_color_on_background = 1412;

      public static final int design_default_color_on_error = 1413;

      public static final int design_default_color_on_primary = 1414;

      public static final int design_default_color_on_secondary = 1415;

      public static final int design_default_color_on_surface = 1416;

      public static final int design_default_color_primary = 1417;

      public static final int design_default_color_primary_dark = 1418;

      public static final int design_default_color_primary_variant = 1419;

      public static final int design_default_color_secondary = 1420;

      public static final int design_default_color_secondary_variant = 1421;

      public static final int design_default_color_surface = 1422;

      public static final int design_error = 1423;

      public static final int design_fab_shadow_end_color = 1424;

      public static final int design_fab_shadow_mid_color = 1425;

      public static final int design_fab_shadow_start_color = 1426;

      public static final int design_fab_stroke_end_inner_color = 1427;

      public static final int design_fab_stroke_end_outer_color = 1428;

      public static final int design_fab_stroke_top_inner_color = 1429;

      public static final int design_fab_stroke_top_outer_color = 1430;

      public static final int design_icon_tint = 1431;

      public static final int design_snackbar_background_color = 1432;

      public static final int dim_foreground_disabled_material_dark = 1433;

      public static final int dim_foreground_disabled_material_light = 1434;

      public static final int dim_foreground_material_dark = 1435;

      public static final int dim_foreground_material_light = 1436;

      public static final int error_color_material_dark = 1437;

      public static final int error_color_material_light = 1438;

      public static final int fab_color = 1439;

      public static final int foreground_material_dark = 1440;

      public static final int foreground_material_light = 1441;

      public static final int gallery_image_background = 1442;

      public static final int gray_scrim_20_percent = 1443;

      public static final int highlighted_text_material_dark = 1444;

      public static final int highlighted_text_material_light = 1445;

      public static final int info_zone_header_text = 1446;

      public static final int instagram_pink = 1447;

      public static final int light_icon_color_active = 1448;

      public static final int light_icon_color_inactive = 1449;

      public static final int light_text_color_disabled_hint = 1450;

      public static final int light_text_color_primary = 1451;

      public static final int light_text_color_secondary = 1452;

      public static final int linkedin_blue = 1453;

      /**
       * The m3_ entries begin at 1454 and continue to the end of this class. The other groups here
       * also share a run of values only because their names share a prefix.
       */
      public static final int m3_appbar_overlay_color = 1454;

      public static final int m3_assist_chip_icon_tint_color = 1455;

      public static final int m3_assist_chip_stroke_color = 1456;

      public static final int m3_button_background_color_selector = 1457;

      public static final int m3_button_foreground_color_selector = 1458;

      public static final int m3_button_outline_color_selector = 1459;

      public static final int m3_button_ripple_color = 1460;

      public static final int m3_button_ripple_color_selector = 1461;

      public static final int m3_calendar_item_disabled_text = 1462;

      public static final int m3_calendar_item_stroke_color = 1463;

      public static final int m3_card_foreground_color = 1464;

      public static final int m3_card_ripple_color = 1465;

      public static final int m3_card_stroke_color = 1466;

      public static final int m3_chip_assist_text_color = 1467;

      public static final int m3_chip_background_color = 1468;

      public static final int m3_chip_ripple_color = 1469;

      public static final int m3_chip_stroke_color = 1470;

      public static final int m3_chip_text_color = 1471;

      public static final int m3_dark_default_color_primary_text = 1472;

      public static final int m3_dark_default_color_secondary_text = 1473;

      public static final int m3_dark_highlighted_text = 1474;

      public static final int m3_dark_hint_foreground = 1475;

      public static final int m3_dark_primary_text_disable_only = 1476;

      public static final int m3_default_color_primary_text = 1477;

      public static final int m3_default_color_secondary_text = 1478;

      public static final int m3_dynamic_dark_default_color_primary_text = 1479;

      public static final int m3_dynamic_dark_default_color_secondary_text = 1480;

      public static final int m3_dynamic_dark_highlighted_text = 1481;

      public static final int m3_dynamic_dark_hint_foreground = 1482;

      public static final int m3_dynamic_dark_primary_text_disable_only = 1483;

      public static final int m3_dynamic_default_color_primary_text = 1484;

      public static final int m3_dynamic_default_color_secondary_text = 1485;

      public static final int m3_dynamic_highlighted_text = 1486;

      public static final int m3_dynamic_hint_foreground = 1487;

      public static final int m3_dynamic_primary_text_disable_only = 1488;

      public static final int m3_elevated_chip_background_color = 1489;

      public static final int m3_highlighted_text = 1490;

      public static final int m3_hint_foreground = 1491;

      public static final int m3_navigation_bar_item_with_indicator_icon_tint = 1492;

      public static final int m3_navigation_bar_item_with_indicator_label_tint = 1493;

      public static final int m3_navigation_bar_ripple_color_selector = 1494;

      public static final int m3_navigation_item_background_color = 1495;

      public static final int m3_navigation_item_icon_tint = 1496;

      public static final int m3_navigation_item_ripple_color = 1497;

      public static final int m3_navigation_item_text_color = 1498;

      public static final int m3_popupmenu_overlay_color = 1499;

      public static final int m3_primary_text_disable_only = 1500;

      public static final int m3_radiobutton_ripple_tint = 1501;

      public static final int m3_ref_palette_black = 1502;

      /**
       * The numeric suffixes are compared as text, not as numbers. So neutral0 (1503), neutral10
       * (1504) and neutral100 (1505) come before neutral20 (1506). Code that steps through these
       * values to walk tones from light to dark would visit 100 right after 10.
       */
      public static final int m3_ref_palette_dynamic_neutral0 = 1503;

      public static final int m3_ref_palette_dynamic_neutral10 = 1504;

      public static final int m3_ref_palette_dynamic_neutral100 = 1505;

      public static final int m3_ref_palette_dynamic_neutral20 = 1506;

      public static final int m3_ref_palette_dynamic_neutral30 = 1507;

      public static final int m3_ref_palette_dynamic_neutral40 = 1508;

      public static final int m3_ref_palette_dynamic_neutral50 = 1509;

      public static final int m3_ref_palette_dynamic_neutral60 = 1510;

      public static final int m3_ref_palette_dynamic_neutral70 = 1511;

      public static final int m3_ref_palette_dynamic_neutral80 = 1512;

      public static final int m3_ref_palette_dynamic_neutral90 = 1513;

      public static final int m3_ref_palette_dynamic_neutral95 = 1514;

      public static final int m3_ref_palette_dynamic_neutral99 = 1515;

      /**
       * Same text-order rule: neutral_variant0 sorts after every plain neutral entry because '_'
       * follows the digits. Its value, 1516, therefore comes after neutral99 at 1515.
       */
      public static final int m3_ref_palette_dynamic_neutral_variant0 = 1516;

      public static final int m3_ref_palette_dynamic_neutral_variant10 = 1517;

      public static final int m3_ref_palette_dynamic_neutral_variant100 = 1518;

      public static final int m3_ref_palette_dynamic_neutral_variant20 = 1519;

      public static final int m3_ref_palette_dynamic_neutral_variant30 = 1520;

      public static final int m3_ref_palette_dynamic_neutral_variant40 = 1521;

      public static final int m3_ref_palette_dynamic_neutral_variant50 = 1522;

      public static final int m3_ref_palette_dynamic_neutral_variant60 = 1523;

      public static final int m3_ref_palette_dynamic_neutral_variant70 = 1524;

      public static final int m3_ref_palette_dynamic_neutral_variant80 = 1525;

      public static final int m3_ref_palette_dynamic_neutral_variant90 = 1526;

      public static final int m3_ref_palette_dynamic_neutral_variant95 = 1527;

      public static final int m3_ref_palette_dynamic_neutral_variant99 = 1528;

      public static final int m3_ref_palette_dynamic_primary0 = 1529;

      public static final int m3_ref_palette_dynamic_primary10 = 1530;

      public static final int m3_ref_palette_dynamic_primary100 = 1531;

      public static final int m3_ref_palette_dynamic_primary20 = 1532;

      public static final int m3_ref_palette_dynamic_primary30 = 1533;

      public static final int m3_ref_palette_dynamic_primary40 = 1534;

      public static final int m3_ref_palette_dynamic_primary50 = 1535;

      public static final int m3_ref_palette_dynamic_primary60 = 1536;

      public static final int m3_ref_palette_dynamic_primary70 = 1537;

      public static final int m3_ref_palette_dynamic_primary80 = 1538;

      public static final int m3_ref_palette_dynamic_primary90 = 1539;

      public static final int m3_ref_palette_dynamic_primary95 = 1540;

      public static final int m3_ref_palette_dynamic_primary99 = 1541;

      public static final int m3_ref_palette_dynamic_secondary0 = 1542;

      public static final int m3_ref_palette_dynamic_secondary10 = 1543;

      public static final int m3_ref_palette_dynamic_secondary100 = 1544;

      public static final int m3_ref_palette_dynamic_secondary20 = 1545;

      public static final int m3_ref_palette_dynamic_secondary30 = 1546;

      public static final int m3_ref_palette_dynamic_secondary40 = 1547;

      public static final int m3_ref_palette_dynamic_secondary50 = 1548;

      public static final int m3_ref_palette_dynamic_secondary60 = 1549;

      public static final int m3_ref_palette_dynamic_secondary70 = 1550;

      public static final int m3_ref_palette_dynamic_secondary80 = 1551;

      public static final int m3_ref_palette_dynamic_secondary90 = 1552;

      public static final int m3_ref_palette_dynamic_secondary95 = 1553;

      public static final int m3_ref_palette_dynamic_secondary99 = 1554;

      public static final int m3_ref_palette_dynamic_tertiary0 = 1555;

      public static final int m3_ref_palette_dynamic_tertiary10 = 1556;

      public static final int m3_ref_palette_dynamic_tertiary100 = 1557;

      public static final int m3_ref_palette_dynamic_tertiary20 = 1558;

      /**
       * This is the highest value in this nested class, at 1559. The next free number, 1560, is
       * not used by any field in this file.
       */
      public static final int m3_ref_palette_dynamic_tertiary30 = 1559;
    }

    /**
     * Holds 91 consecutive values, from 3139 through 3229, again with no gaps and no repeats. This
     * range does not overlap the one in color, so one int cannot name both a color and a dimen
     * entry here. Inside this class the values follow the same character-by-character name order.
     */
    public static final class dimen {

      /**
       * This is the lowest value in this nested class.
       */
      public static final int places_autocomplete_search_input_text = 3139;

      public static final int places_autocomplete_vertical_dropdown = 3140;

      public static final int purchase_panel_height = 3141;

      /**
       * Names mixing upper and lower case still sort by raw characters. seekBarMinHeight (3142)
       * falls between purchase_panel_height and shadow_height because 'e' comes before 'h'.
       */
      public static final int seekBarMinHeight = 3142;

      public static final int shadow_height = 3143;

      /**
       * The stripe_ entries run from 3144 to 3198, which is 55 values. Of those, the stripe_3ds2_
       * ones take the first 10 because a digit sorts before any letter.
       */
      public static final int stripe_3ds2_brand_zone_horizontal_margin = 3144;

      public static final int stripe_3ds2_brand_zone_max_height = 3145;

      public static final int stripe_3ds2_challenge_activity_padding = 3146;

      public static final int stripe_3ds2_challenge_zone_select_button_label_padding = 3147;

      public static final int stripe_3ds2_challenge_zone_select_button_min_height = 3148;

      public static final int stripe_3ds2_challenge_zone_select_button_offset_margin = 3149;

      public static final int stripe_3ds2_challenge_zone_select_button_vertical_margin = 3150;

      public static final int stripe_3ds2_challenge_zone_text_indicator_padding = 3151;

      public static final int stripe_3ds2_challenge_zone_vertical_padding = 3152;

      public static final int stripe_3ds2_divider = 3153;

      public static final int stripe_3ds2_information_zone_label_padding = 3154;

      public static final int stripe_3ds2_information_zone_vertical_padding = 3155;

      public static final int stripe_activity_total_margin = 3156;

      public static final int stripe_add_address_vertical_margin = 3157;

      public static final int stripe_add_card_element_vertical_margin = 3158;

      public static final int stripe_add_card_expiry_middle_margin = 3159;

      public static final int stripe_add_card_total_margin = 3160;

      public static final int stripe_add_payment_method_vertical_padding = 3161;

      public static final int stripe_android_pay_button_layout_margin = 3162;

      public static final int stripe_android_pay_button_separation = 3163;

      public static final int stripe_android_pay_confirmation_margin = 3164;

      public static final int stripe_becs_debit_widget_edit_text_size = 3165;

      public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = 3166;

      public static final int stripe_card_cvc_initial_margin = 3167;

      public static final int stripe_card_expiry_initial_margin = 3168;

      public static final int stripe_card_icon_multiline_padding = 3169;

      public static final int stripe_card_icon_multiline_padding_bottom = 3170;

      public static final int stripe_card_icon_multiline_width = 3171;

      public static final int stripe_card_icon_padding = 3172;

      public static final int stripe_card_number_text_input_layout_progress_start_margin = 3173;

      public static final int stripe_card_number_text_input_layout_progress_top_margin = 3174;

      public static final int stripe_card_widget_min_width = 3175;

      public static final int stripe_card_widget_progress_size = 3176;

      public static final int stripe_list_row_end_padding = 3177;

      public static final int stripe_list_row_height = 3178;

      public static final int stripe_list_row_start_padding = 3179;

      public static final int stripe_list_top_margin = 3180;

      public static final int stripe_masked_card_icon_height = 3181;

      public static final int stripe_masked_card_icon_width = 3182;

      public static final int stripe_masked_card_vertical_padding = 3183;

      public static final int stripe_notification_text_size = 3184;

      public static final int stripe_paymentsheet_buybutton_check_padding = 3185;

      public static final int stripe_paymentsheet_buybutton_corner_radius = 3186;

      public static final int stripe_paymentsheet_buybutton_icon_padding = 3187;

      public static final int stripe_paymentsheet_buybutton_icon_size = 3188;

      public static final int stripe_paymentsheet_outer_spacing = 3189;

      public static final int stripe_paymentsheet_padding_top = 3190;

      public static final int stripe_paymentsheet_paymentmethod_icon_height = 3191;

      public static final int stripe_paymentsheet_paymentmethod_icon_radius = 3192;

      public static final int stripe_paymentsheet_paymentmethod_icon_width = 3193;

      public static final int stripe_shipping_check_icon_width = 3194;

      public static final int stripe_shipping_widget_horizontal_margin = 3195;

      public static final int stripe_shipping_widget_outer_margin = 3196;

      public static final int stripe_shipping_widget_vertical_margin = 3197;

      public static final int stripe_toolbar_elevation = 3198;

      public static final int subtitle_corner_radius = 3199;

      public static final int subtitle_outline_width = 3200;

      public static final int subtitle_shadow_offset = 3201;

      public static final int subtitle_shadow_radius = 3202;

      /**
       * The test_ entries (3203 to 3215) are ordinary constants like the rest. Nothing in this
       * class limits them to test code.
       */
      public static final int test_dimen = 3203;

      public static final int test_mtrl_calendar_day_cornerSize = 3204;

      public static final int test_navigation_bar_active_item_max_width = 3205;

      public static final int test_navigation_bar_active_item_min_width = 3206;

      public static final int test_navigation_bar_active_text_size = 3207;

      public static final int test_navigation_bar_elevation = 3208;

      public static final int test_navigation_bar_height = 3209;

      public static final int test_navigation_bar_icon_size = 3210;

      public static final int test_navigation_bar_item_max_width = 3211;

      public static final int test_navigation_bar_item_min_width = 3212;

      public static final int test_navigation_bar_label_padding = 3213;

      public static final int test_navigation_bar_shadow_height = 3214;

      public static final int test_navigation_bar_text_size = 3215;

      /**
       * textSizeBody1 sorts after every test_ name because 'x' follows 's' at the third letter.
       * That is why the textSize group starts at 3216.
       */
      public static final int textSizeBody1 = 3216;

      public static final int textSizeBody2 = 3217;

      public static final int textSizeDisplay1 = 3218;

      public static final int textSizeDisplay2 = 3219;

      public static final int textSizeHeadline = 3220;

      public static final int textSizeTitle = 3221;

      public static final int tooltip_corner_radius = 3222;

      public static final int tooltip_horizontal_padding = 3223;

      public static final int tooltip_margin = 3224;

      public static final int tooltip_precise_anchor_extra_offset = 3225;

      public static final int tooltip_precise_anchor_threshold = 3226;

      public static final int tooltip_vertical_padding = 3227;

      public static final int tooltip_y_offset_non_touch = 3228;

      /**
       * This is the highest value in this nested class, at 3229. A value computed from a field
       * here by adding an offset leaves the range once the result passes 3229.
       */
      public static final int tooltip_y_offset_touch = 3229;
    }
}
