package com.renlebex;

// Resource identifier constants for strings, plurals, menus and layouts.
public final class R2 {
    /**
     * Every field below is a static final int set from a literal, so Java treats it as a
     * compile-time constant and copies the number into each class that reads it. A class compiled
     * against an older value keeps that old number until it is recompiled as well.
     */
    public static final class string {
        /**
         * This is the lowest string value. The next number down that any constant here uses is
         * 0x1467, in plurals, so the string block begins 1229 numbers higher (0x1934 - 0x1467 =
         * 0x4CD).
         */
        public static final int you_ll_have_to_log_in_first = 0x00001934;
        public static final int you_ll_have_to_log_in_to_redeem = 0x00001935;
        public static final int you_ll_need_at_least_one_kid_for_a_membership = 0x00001936;
        public static final int you_ll_need_at_least_one_kid_for_a_reservation = 0x00001937;
        public static final int you_ll_need_at_least_one_payment_method_to_continue = 0x00001938;
        public static final int you_ll_need_to_create_an_account_in_order_to_spend_your_gift_card = 0x00001939;
        public static final int you_now_got = 0x0000193a;
        public static final int you_reserved_parent_series = 0x0000193b;
        public static final int your_information_is_always_sent_over_a_secure_encrypted_connection = 0x0000193c;
        public static final int your_photos = 0x0000193d;
        public static final int your_purchases = 0x0000193e;
        public static final int your_x_just_got_better = 0x0000193f;
        /**
         * This is the highest value in the file. A string added after it would take 0x1941 without
         * meeting any other group.
         */
        public static final int zip_helper = 0x00001940;
    }
    /**
     * The single entry, 0x1467, is exactly one past the last menu value, 0x1466, so the layout,
     * menu and plurals blocks form one unbroken run. The 1228 numbers from 0x1468 to 0x1933 are
     * not used by any constant here.
     */
    public static final class plurals {
        /**
         * This is the only plurals constant. Its number is pinned between menu.user_photo (0x1466)
         * and the unused range above it.
         */
        public static final int mtrl_badge_content_description = 0x00001467;
    }
    /**
     * Menus hold 16 entries, 0x1457 to 0x1466 (0x1466 - 0x1457 + 1 = 16), rising by one in name
     * order. A menu appended here cannot take 0x1467 without colliding with
     * plurals.mtrl_badge_content_description.
     */
    public static final class menu {
        /**
         * This is the first menu value, one past layout.wallet_test_layout at 0x1456.
         */
        public static final int about = 0x00001457;
        public static final int add_a_kid = 0x00001458;
        public static final int add_friend = 0x00001459;
        public static final int add_payment_method = 0x0000145a;
        public static final int edit_remove = 0x0000145b;
        public static final int email = 0x0000145c;
        /**
         * Sorting by name puts example_menu before example_menu2, so each gets the next number in
         * turn (0x145d, then 0x145e).
         */
        public static final int example_menu = 0x0000145d;
        public static final int example_menu2 = 0x0000145e;
        public static final int listing = 0x0000145f;
        public static final int map = 0x00001460;
        public static final int payment_auth_web_view_menu = 0x00001461;
        public static final int profile = 0x00001462;
        public static final int profile_photo = 0x00001463;
        public static final int search = 0x00001464;
        public static final int tune = 0x00001465;
        public static final int user_photo = 0x00001466;
    }
    /**
     * Layouts hold 370 entries, 0x12e5 to 0x1456 (0x1456 - 0x12e5 + 1 = 0x172 = 370), rising by
     * one in name order. Because the numbers follow the sort, a name inserted mid-list has no free
     * number between its neighbours. Its only gap-free slot is after 0x1456, and that number is
     * already menu.about's.
     */
    public static final class layout {
        /**
         * This is the lowest value across all groups. Nothing in the file is numbered below
         * 0x12e5.
         */
        public static final int abc_action_bar_title_item = 0x000012e5;
        public static final int abc_action_bar_up_container = 0x000012e6;
        public static final int abc_action_menu_item_layout = 0x000012e7;
        public static final int abc_action_menu_layout = 0x000012e8;
        public static final int abc_action_mode_bar = 0x000012e9;
        public static final int abc_action_mode_close_item_material = 0x000012ea;
        public static final int abc_activity_chooser_view = 0x000012eb;
        public static final int abc_activity_chooser_view_list_item = 0x000012ec;
        public static final int abc_alert_dialog_button_bar_material = 0x000012ed;
        public static final int abc_alert_dialog_material = 0x000012ee;
        public static final int abc_alert_dialog_title_material = 0x000012ef;
        public static final int abc_cascading_menu_item_layout = 0x000012f0;
        public static final int abc_dialog_title_material = 0x000012f1;
        public static final int abc_expanded_menu_layout = 0x000012f2;
        public static final int abc_list_menu_item_checkbox = 0x000012f3;
        public static final int abc_list_menu_item_icon = 0x000012f4;
        public static final int abc_list_menu_item_layout = 0x000012f5;
        public static final int abc_list_menu_item_radio = 0x000012f6;
        public static final int abc_popup_menu_header_item_layout = 0x000012f7;
        public static final int abc_popup_menu_item_layout = 0x000012f8;
        public static final int abc_screen_content_include = 0x000012f9;
        public static final int abc_screen_simple = 0x000012fa;
        public static final int abc_screen_simple_overlay_action_mode = 0x000012fb;
        public static final int abc_screen_toolbar = 0x000012fc;
        public static final int abc_search_dropdown_item_icons_2line = 0x000012fd;
        public static final int abc_search_view = 0x000012fe;
        public static final int abc_select_dialog_material = 0x000012ff;
        /**
         * The count carries straight across the 0x12ff to 0x1300 boundary. The low byte wrapping
         * to zero has no special meaning here.
         */
        public static final int abc_tooltip = 0x00001300;
        public static final int activity_add_kid = 0x00001301;
        public static final int activity_add_payment_method = 0x00001302;
        public static final int activity_bookmarks = 0x00001303;
        public static final int activity_confirmation_code = 0x00001304;
        public static final int activity_credits = 0x00001305;
        public static final int activity_discover_category = 0x00001306;
        public static final int activity_discover_date = 0x00001307;
        public static final int activity_discover_online = 0x00001308;
        public static final int activity_event_listing = 0x00001309;
        public static final int activity_event_package_listing = 0x0000130a;
        public static final int activity_extras = 0x0000130b;
        public static final int activity_feed = 0x0000130c;
        public static final int activity_form = 0x0000130d;
        public static final int activity_instructor_full = 0x0000130e;
        public static final int activity_instructor_simple = 0x0000130f;
        public static final int activity_location = 0x00001310;
        public static final int activity_map = 0x00001311;
        public static final int activity_membership = 0x00001312;
        public static final int activity_organization_listing = 0x00001313;
        public static final int activity_payment_methods = 0x00001314;
        public static final int activity_payment_sheet = 0x00001315;
        public static final int activity_person_data = 0x00001316;
        public static final int activity_phone_number = 0x00001317;
        public static final int activity_photos = 0x00001318;
        public static final int activity_product_listing = 0x00001319;
        public static final int activity_profile = 0x0000131a;
        public static final int activity_profile_photo = 0x0000131b;
        public static final int activity_purchase = 0x0000131c;
        public static final int activity_purchases = 0x0000131d;
        public static final int activity_reservation = 0x0000131e;
        public static final int activity_reservations = 0x0000131f;
        public static final int activity_reset_password = 0x00001320;
        public static final int activity_review = 0x00001321;
        public static final int activity_reviews = 0x00001322;
        public static final int activity_share = 0x00001323;
        public static final int activity_sign_in = 0x00001324;
        public static final int activity_store = 0x00001325;
        public static final int activity_user_photos = 0x00001326;
        public static final int activity_venue_no_map = 0x00001327;
        public static final int activity_venue_with_map = 0x00001328;
        public static final int activity_waitlist = 0x00001329;
        public static final int activity_webview = 0x0000132a;
        public static final int activity_welcome = 0x0000132b;
        /**
         * Ordering is by plain character comparison, so every name starting with "activity_" comes
         * before "add_": the third characters compare as 't' before 'd'? No: "ac" sorts before
         * "ad", and that alone settles it.
         */
        public static final int add_payment_method_activity = 0x0000132c;
        public static final int add_payment_method_card_view = 0x0000132d;
        public static final int add_payment_method_row = 0x0000132e;
        public static final int address_widget = 0x0000132f;
        public static final int becs_debit_widget = 0x00001330;
        public static final int browser_actions_context_menu_page = 0x00001331;
        public static final int browser_actions_context_menu_row = 0x00001332;
        public static final int card_brand_spinner_dropdown = 0x00001333;
        public static final int card_brand_spinner_main = 0x00001334;
        public static final int card_brand_view = 0x00001335;
        public static final int card_event = 0x00001336;
        public static final int card_input_widget = 0x00001337;
        public static final int card_instructor = 0x00001338;
        public static final int card_multiline_widget = 0x00001339;
        public static final int card_organization = 0x0000133a;
        public static final int card_purchase = 0x0000133b;
        public static final int card_reservation = 0x0000133c;
        public static final int card_store_item = 0x0000133d;
        public static final int card_venue_with_map = 0x0000133e;
        public static final int card_widget_progress_view = 0x0000133f;
        public static final int com_facebook_activity_layout = 0x00001340;
        public static final int com_facebook_device_auth_dialog_fragment = 0x00001341;
        public static final int com_facebook_login_fragment = 0x00001342;
        public static final int com_facebook_smart_device_dialog_fragment = 0x00001343;
        public static final int com_facebook_tooltip_bubble = 0x00001344;
        public static final int country_autocomplete_view = 0x00001345;
        public static final int country_text_view = 0x00001346;
        public static final int custom_dialog = 0x00001347;
        public static final int design_bottom_navigation_item = 0x00001348;
        public static final int design_bottom_sheet_dialog = 0x00001349;
        public static final int design_layout_snackbar = 0x0000134a;
        public static final int design_layout_snackbar_include = 0x0000134b;
        public static final int design_layout_tab_icon = 0x0000134c;
        public static final int design_layout_tab_text = 0x0000134d;
        public static final int design_menu_item_action_area = 0x0000134e;
        public static final int design_navigation_item = 0x0000134f;
        public static final int design_navigation_item_header = 0x00001350;
        public static final int design_navigation_item_separator = 0x00001351;
        public static final int design_navigation_item_subheader = 0x00001352;
        public static final int design_navigation_menu = 0x00001353;
        public static final int design_navigation_menu_item = 0x00001354;
        public static final int design_text_input_end_icon = 0x00001355;
        public static final int design_text_input_start_icon = 0x00001356;
        public static final int fpx_bank_item = 0x00001357;
        public static final int fpx_payment_method = 0x00001358;
        public static final int fragment_filter = 0x00001359;
        public static final int fragment_menu = 0x0000135a;
        public static final int fragment_payment_sheet_loading = 0x0000135b;
        public static final int fragment_paymentsheet_add_card = 0x0000135c;
        public static final int fragment_paymentsheet_payment_methods_list = 0x0000135d;
        public static final int fragment_reservations = 0x0000135e;
        public static final int google_pay_row = 0x0000135f;
        public static final int item_extras_disclaimer = 0x00001360;
        public static final int item_extras_extra = 0x00001361;
        public static final int item_extras_kid = 0x00001362;
        public static final int item_form_boolean_form_field = 0x00001363;
        public static final int item_form_confirmation_form_field = 0x00001364;
        public static final int item_form_initial_form_field = 0x00001365;
        public static final int item_form_multi_select_option = 0x00001366;
        public static final int item_form_number_form_field = 0x00001367;
        public static final int item_form_select_form_field = 0x00001368;
        public static final int item_form_single_select_option = 0x00001369;
        public static final int item_form_text_form_field = 0x0000136a;
        public static final int item_gallery_double_landscape = 0x0000136b;
        public static final int item_gallery_double_portrait = 0x0000136c;
        public static final int item_gallery_landscape_portrait = 0x0000136d;
        public static final int item_gallery_portrait_landscape = 0x0000136e;
        public static final int item_google_attribution = 0x0000136f;
        public static final int item_instructor_about = 0x00001370;
        public static final int item_instructor_organization = 0x00001371;
        public static final int item_listing_about = 0x00001372;
        public static final int item_listing_organization = 0x00001373;
        public static final int item_listing_reusable_simple_section = 0x00001374;
        public static final int item_listing_series = 0x00001375;
        public static final int item_listing_session = 0x00001376;
        public static final int item_listing_subheader = 0x00001377;
        public static final int item_listing_trial = 0x00001378;
        public static final int item_listing_venue = 0x00001379;
        public static final int item_location = 0x0000137a;
        public static final int item_map_organization = 0x0000137b;
        public static final int item_organization_about = 0x0000137c;
        public static final int item_payment_methods_payment_method = 0x0000137d;
        public static final int item_pos_payment_methods = 0x0000137e;
        public static final int item_profile_caregiver = 0x0000137f;
        public static final int item_profile_communication_preference = 0x00001380;
        public static final int item_profile_header = 0x00001381;
        public static final int item_profile_kid = 0x00001382;
        public static final int item_purchase_event_package_header = 0x00001383;
        public static final int item_purchase_membership_header = 0x00001384;
        public static final int item_purchase_product_header = 0x00001385;
        public static final int item_purchase_reusable_simple_section = 0x00001386;
        public static final int item_purchase_subtotal = 0x00001387;
        public static final int item_reservation_caregiver = 0x00001388;
        public static final int item_reservation_extras = 0x00001389;
        public static final int item_reservation_header = 0x0000138a;
        public static final int item_reservation_kid = 0x0000138b;
        public static final int item_reservation_payment_method = 0x0000138c;
        public static final int item_reservation_tickets = 0x0000138d;
        public static final int item_reusable_event = 0x0000138e;
        public static final int item_reusable_feed_loading = 0x0000138f;
        public static final int item_reusable_feed_message = 0x00001390;
        public static final int item_reusable_footer = 0x00001391;
        public static final int item_reusable_header = 0x00001392;
        public static final int item_reusable_instructor = 0x00001393;
        public static final int item_reusable_review = 0x00001394;
        public static final int item_reusable_set_filters = 0x00001395;
        public static final int item_reusable_subheader = 0x00001396;
        public static final int item_reviews_review = 0x00001397;
        public static final int item_school = 0x00001398;
        public static final int item_state_layout_empty_content = 0x00001399;
        public static final int item_user_credit = 0x0000139a;
        public static final int item_user_profile_review = 0x0000139b;
        public static final int item_venue_about = 0x0000139c;
        public static final int item_view_pager_event = 0x0000139d;
        public static final int item_view_pager_photo = 0x0000139e;
        public static final int item_waitlist_kid = 0x0000139f;
        public static final int item_waitlist_tickets = 0x000013a0;
        public static final int layout_paymentsheet_add_card_item = 0x000013a1;
        public static final int layout_paymentsheet_payment_method_item = 0x000013a2;
        /**
         * Digits sort before letters, so m3_ names come before masked_ and material_ ones.
         */
        public static final int m3_alert_dialog = 0x000013a3;
        public static final int m3_alert_dialog_actions = 0x000013a4;
        public static final int m3_alert_dialog_title = 0x000013a5;
        public static final int m3_auto_complete_simple_item = 0x000013a6;
        public static final int masked_card_row = 0x000013a7;
        public static final int masked_card_view = 0x000013a8;
        public static final int material_chip_input_combo = 0x000013a9;
        public static final int material_clock_display = 0x000013aa;
        public static final int material_clock_display_divider = 0x000013ab;
        public static final int material_clock_period_toggle = 0x000013ac;
        public static final int material_clock_period_toggle_land = 0x000013ad;
        public static final int material_clockface_textview = 0x000013ae;
        public static final int material_clockface_view = 0x000013af;
        public static final int material_radial_view_group = 0x000013b0;
        public static final int material_textinput_timepicker = 0x000013b1;
        public static final int material_time_chip = 0x000013b2;
        public static final int material_time_input = 0x000013b3;
        public static final int material_timepicker = 0x000013b4;
        public static final int material_timepicker_dialog = 0x000013b5;
        public static final int material_timepicker_textinput_display = 0x000013b6;
        /**
         * Each mdtp name ending in _v2 sits directly after its base name, because the base name is
         * a prefix of the _v2 name. The two therefore hold adjacent numbers, for example 0x13b7
         * and 0x13b8.
         */
        public static final int mdtp_date_picker_dialog = 0x000013b7;
        public static final int mdtp_date_picker_dialog_v2 = 0x000013b8;
        public static final int mdtp_date_picker_header_view = 0x000013b9;
        public static final int mdtp_date_picker_header_view_v2 = 0x000013ba;
        public static final int mdtp_date_picker_selected_date = 0x000013bb;
        public static final int mdtp_date_picker_selected_date_v2 = 0x000013bc;
        public static final int mdtp_date_picker_view_animator = 0x000013bd;
        public static final int mdtp_date_picker_view_animator_v2 = 0x000013be;
        /**
         * "daypicker" sorts after "date_picker" because 'y' comes after 't'. That is why this
         * entry follows the whole date_picker run rather than sitting among it.
         */
        public static final int mdtp_daypicker_group = 0x000013bf;
        public static final int mdtp_done_button = 0x000013c0;
        public static final int mdtp_time_header_label = 0x000013c1;
        public static final int mdtp_time_picker_dialog = 0x000013c2;
        public static final int mdtp_time_picker_dialog_v2 = 0x000013c3;
        public static final int mdtp_time_title_view = 0x000013c4;
        public static final int mdtp_time_title_view_v2 = 0x000013c5;
        public static final int mdtp_year_label_text_view = 0x000013c6;
        public static final int messenger_button_send_blue_large = 0x000013c7;
        public static final int messenger_button_send_blue_round = 0x000013c8;
        public static final int messenger_button_send_blue_small = 0x000013c9;
        public static final int messenger_button_send_white_large = 0x000013ca;
        public static final int messenger_button_send_white_round = 0x000013cb;
        public static final int messenger_button_send_white_small = 0x000013cc;
        public static final int mtrl_alert_dialog = 0x000013cd;
        public static final int mtrl_alert_dialog_actions = 0x000013ce;
        public static final int mtrl_alert_dialog_title = 0x000013cf;
        public static final int mtrl_alert_select_dialog_item = 0x000013d0;
        public static final int mtrl_alert_select_dialog_multichoice = 0x000013d1;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x000013d2;
        public static final int mtrl_auto_complete_simple_item = 0x000013d3;
        public static final int mtrl_calendar_day = 0x000013d4;
        public static final int mtrl_calendar_day_of_week = 0x000013d5;
        public static final int mtrl_calendar_days_of_week = 0x000013d6;
        public static final int mtrl_calendar_horizontal = 0x000013d7;
        public static final int mtrl_calendar_month = 0x000013d8;
        public static final int mtrl_calendar_month_labeled = 0x000013d9;
        public static final int mtrl_calendar_month_navigation = 0x000013da;
        public static final int mtrl_calendar_months = 0x000013db;
        public static final int mtrl_calendar_vertical = 0x000013dc;
        public static final int mtrl_calendar_year = 0x000013dd;
        public static final int mtrl_layout_snackbar = 0x000013de;
        public static final int mtrl_layout_snackbar_include = 0x000013df;
        public static final int mtrl_navigation_rail_item = 0x000013e0;
        public static final int mtrl_picker_actions = 0x000013e1;
        public static final int mtrl_picker_dialog = 0x000013e2;
        public static final int mtrl_picker_fullscreen = 0x000013e3;
        public static final int mtrl_picker_header_dialog = 0x000013e4;
        public static final int mtrl_picker_header_fullscreen = 0x000013e5;
        public static final int mtrl_picker_header_selection_text = 0x000013e6;
        public static final int mtrl_picker_header_title_text = 0x000013e7;
        public static final int mtrl_picker_header_toggle = 0x000013e8;
        public static final int mtrl_picker_text_input_date = 0x000013e9;
        public static final int mtrl_picker_text_input_date_range = 0x000013ea;
        public static final int notification_action = 0x000013eb;
        public static final int notification_action_tombstone = 0x000013ec;
        public static final int notification_media_action = 0x000013ed;
        public static final int notification_media_cancel_action = 0x000013ee;
        public static final int notification_template_big_media = 0x000013ef;
        public static final int notification_template_big_media_custom = 0x000013f0;
        public static final int notification_template_big_media_narrow = 0x000013f1;
        public static final int notification_template_big_media_narrow_custom = 0x000013f2;
        public static final int notification_template_custom_big = 0x000013f3;
        public static final int notification_template_icon_group = 0x000013f4;
        public static final int notification_template_lines_media = 0x000013f5;
        public static final int notification_template_media = 0x000013f6;
        public static final int notification_template_media_custom = 0x000013f7;
        public static final int notification_template_part_chronometer = 0x000013f8;
        public static final int notification_template_part_time = 0x000013f9;
        public static final int payment_auth_web_view_activity = 0x000013fa;
        public static final int payment_flow_activity = 0x000013fb;
        public static final int payment_methods_activity = 0x000013fc;
        public static final int payment_sheet_buy_button = 0x000013fd;
        /**
         * place_ names sort before places_ names because '_' comes before 's' in character order.
         */
        public static final int place_autocomplete_fragment = 0x000013fe;
        public static final int place_autocomplete_item_powered_by_google = 0x000013ff;
        public static final int place_autocomplete_item_prediction = 0x00001400;
        public static final int place_autocomplete_progress = 0x00001401;
        public static final int places_autocomplete_activity = 0x00001402;
        public static final int places_autocomplete_fragment = 0x00001403;
        public static final int places_autocomplete_impl_error = 0x00001404;
        public static final int places_autocomplete_impl_fragment_fullscreen = 0x00001405;
        public static final int places_autocomplete_impl_fragment_overlay = 0x00001406;
        public static final int places_autocomplete_impl_powered_by_google = 0x00001407;
        public static final int places_autocomplete_impl_search_bar = 0x00001408;
        public static final int places_autocomplete_prediction = 0x00001409;
        public static final int select_dialog_item_material = 0x0000140a;
        public static final int select_dialog_multichoice_material = 0x0000140b;
        public static final int select_dialog_singlechoice_material = 0x0000140c;
        public static final int shipping_info_page = 0x0000140d;
        public static final int shipping_method_page = 0x0000140e;
        public static final int shipping_method_view = 0x0000140f;
        public static final int shipping_method_widget = 0x00001410;
        public static final int stripe_activity = 0x00001411;
        public static final int stripe_brand_zone_view = 0x00001412;
        public static final int stripe_challenge_activity = 0x00001413;
        public static final int stripe_challenge_submit_dialog = 0x00001414;
        public static final int stripe_challenge_zone_multi_select_view = 0x00001415;
        public static final int stripe_challenge_zone_single_select_view = 0x00001416;
        public static final int stripe_challenge_zone_text_view = 0x00001417;
        public static final int stripe_challenge_zone_view = 0x00001418;
        public static final int stripe_challenge_zone_web_view = 0x00001419;
        public static final int stripe_information_zone_view = 0x0000141a;
        public static final int stripe_progress_view_layout = 0x0000141b;
        public static final int support_simple_spinner_dropdown_item = 0x0000141c;
        public static final int test_action_chip = 0x0000141d;
        public static final int test_chip_zero_corner_radius = 0x0000141e;
        public static final int test_design_checkbox = 0x0000141f;
        public static final int test_design_radiobutton = 0x00001420;
        public static final int test_exposed_dropdown_menu = 0x00001421;
        public static final int test_navigation_bar_item_layout = 0x00001422;
        public static final int test_reflow_chipgroup = 0x00001423;
        public static final int test_toolbar = 0x00001424;
        public static final int test_toolbar_custom_background = 0x00001425;
        public static final int test_toolbar_elevation = 0x00001426;
        public static final int test_toolbar_surface = 0x00001427;
        public static final int text_view_with_line_height_from_appearance = 0x00001428;
        public static final int text_view_with_line_height_from_layout = 0x00001429;
        public static final int text_view_with_line_height_from_style = 0x0000142a;
        /**
         * "with_theme" sorts after "with_line" because 't' comes after 'l'. "without" still comes
         * last, since '_' comes before 'o'.
         */
        public static final int text_view_with_theme_line_height = 0x0000142b;
        public static final int text_view_without_line_height = 0x0000142c;
        public static final int view_about = 0x0000142d;
        public static final int view_activity_extras = 0x0000142e;
        public static final int view_add_kid = 0x0000142f;
        public static final int view_add_payment_method = 0x00001430;
        public static final int view_ages = 0x00001431;
        public static final int view_alert_dialog_add_caregiver = 0x00001432;
        public static final int view_alert_dialog_progress = 0x00001433;
        public static final int view_avatar = 0x00001434;
        public static final int view_calendar = 0x00001435;
        public static final int view_credits = 0x00001436;
        public static final int view_day_of_week = 0x00001437;
        public static final int view_edit_text_alert_dialog = 0x00001438;
        public static final int view_edit_text_alert_dialog_email = 0x00001439;
        public static final int view_empty = 0x0000143a;
        public static final int view_event_pager = 0x0000143b;
        public static final int view_fab_action_frame = 0x0000143c;
        public static final int view_feed_search_suggestion_item = 0x0000143d;
        public static final int view_filter = 0x0000143e;
        public static final int view_filter_types_no_categories = 0x0000143f;
        public static final int view_filter_types_with_categories = 0x00001440;
        public static final int view_location = 0x00001441;
        public static final int view_menu_progress_bar = 0x00001442;
        public static final int view_month = 0x00001443;
        public static final int view_organization_listing_filter = 0x00001444;
        /**
         * view_pager comes before its longer variant view_pager_organization_listing because it is
         * a prefix of it. view_payment_methods follows both, since "pag" sorts before "pay".
         */
        public static final int view_pager = 0x00001445;
        public static final int view_pager_organization_listing = 0x00001446;
        public static final int view_payment_methods = 0x00001447;
        public static final int view_person_form = 0x00001448;
        public static final int view_profile_photo = 0x00001449;
        public static final int view_purchase_panel = 0x0000144a;
        public static final int view_recycler = 0x0000144b;
        public static final int view_socials_image = 0x0000144c;
        public static final int view_state_loading = 0x0000144d;
        public static final int view_state_message = 0x0000144e;
        public static final int view_state_recycler = 0x0000144f;
        public static final int view_state_recycler_with_swipe_to_refresh = 0x00001450;
        public static final int view_toast = 0x00001451;
        public static final int view_toolbar = 0x00001452;
        public static final int view_toolbar_shadow = 0x00001453;
        public static final int view_webview = 0x00001454;
        public static final int view_yelp = 0x00001455;
        /**
         * This is the last layout value. The next number, 0x1457, belongs to menu.about, so no
         * layout can be appended here without renumbering menus and plurals.
         */
        public static final int wallet_test_layout = 0x00001456;
    }
}
