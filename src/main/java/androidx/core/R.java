package androidx.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int alpha = 2130968618;
        public static final int font = 2130968697;
        public static final int fontProviderAuthority = 2130968699;
        public static final int fontProviderCerts = 2130968700;
        public static final int fontProviderFetchStrategy = 2130968701;
        public static final int fontProviderFetchTimeout = 2130968702;
        public static final int fontProviderPackage = 2130968703;
        public static final int fontProviderQuery = 2130968704;
        public static final int fontStyle = 2130968705;
        public static final int fontVariationSettings = 2130968706;
        public static final int fontWeight = 2130968707;
        public static final int ttcIndex = 2130968845;

        private attr() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099732;
        public static final int notification_icon_bg_color = 2131099733;
        public static final int ripple_material_light = 2131099745;
        public static final int secondary_text_default_material_light = 2131099747;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int compat_notification_large_icon_max_height = 2131165270;
        public static final int compat_notification_large_icon_max_width = 2131165271;
        public static final int notification_action_icon_size = 2131165281;
        public static final int notification_action_text_size = 2131165282;
        public static final int notification_big_circle_margin = 2131165283;
        public static final int notification_content_margin_start = 2131165284;
        public static final int notification_large_icon_height = 2131165285;
        public static final int notification_large_icon_width = 2131165286;
        public static final int notification_main_column_padding_top = 2131165287;
        public static final int notification_media_narrow_margin = 2131165288;
        public static final int notification_right_icon_size = 2131165289;
        public static final int notification_right_side_padding_top = 2131165290;
        public static final int notification_small_icon_background_padding = 2131165291;
        public static final int notification_small_icon_size_as_large = 2131165292;
        public static final int notification_subtext_size = 2131165293;
        public static final int notification_top_pad = 2131165294;
        public static final int notification_top_pad_large_text = 2131165295;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230863;
        public static final int notification_bg = 2131230864;
        public static final int notification_bg_low = 2131230865;
        public static final int notification_bg_low_normal = 2131230866;
        public static final int notification_bg_low_pressed = 2131230867;
        public static final int notification_bg_normal = 2131230868;
        public static final int notification_bg_normal_pressed = 2131230869;
        public static final int notification_icon_background = 2131230870;
        public static final int notification_template_icon_bg = 2131230871;
        public static final int notification_template_icon_low_bg = 2131230872;
        public static final int notification_tile_bg = 2131230873;
        public static final int notify_panel_notification_icon_bg = 2131230874;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296301;
        public static final int blocking = 2131296304;
        public static final int chronometer = 2131296321;
        public static final int forever = 2131296348;
        public static final int icon = 2131296352;
        public static final int icon_group = 2131296353;
        public static final int info = 2131296362;
        public static final int italic = 2131296363;
        public static final int line1 = 2131296366;
        public static final int line3 = 2131296367;
        public static final int normal = 2131296380;
        public static final int notification_background = 2131296381;
        public static final int notification_main_column = 2131296382;
        public static final int notification_main_column_container = 2131296383;
        public static final int right_icon = 2131296389;
        public static final int right_side = 2131296390;
        public static final int tag_transition_group = 2131296424;
        public static final int tag_unhandled_key_event_manager = 2131296425;
        public static final int tag_unhandled_key_listeners = 2131296426;
        public static final int text = 2131296427;
        public static final int text2 = 2131296428;
        public static final int time = 2131296434;
        public static final int title = 2131296435;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361797;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131427364;
        public static final int notification_action_tombstone = 2131427365;
        public static final int notification_template_custom_big = 2131427372;
        public static final int notification_template_icon_group = 2131427373;
        public static final int notification_template_part_chronometer = 2131427377;
        public static final int notification_template_part_time = 2131427378;

        private layout() {}
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131558552;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624172;
        public static final int TextAppearance_Compat_Notification_Info = 2131624173;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624175;
        public static final int TextAppearance_Compat_Notification_Time = 2131624178;
        public static final int TextAppearance_Compat_Notification_Title = 2131624180;
        public static final int Widget_Compat_NotificationActionContainer = 2131624286;
        public static final int Widget_Compat_NotificationActionText = 2131624287;

        private style() {}
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {android.R.attr.color, android.R.attr.alpha, 2130968618};
        public static final int[] FontFamily = {2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130968697, 2130968705, 2130968706, 2130968707, 2130968845};
        public static final int[] GradientColor = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
        public static final int[] GradientColorItem = {android.R.attr.color, android.R.attr.offset};

        private styleable() {}
    }
}
