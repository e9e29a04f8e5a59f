package androidx.fragment;

/**
 * Fragment 模块资源类
 * 
 * 这是Android Gradle插件生成的资源类，包含Fragment模块的资源ID定义。
 * 注意：此文件为自动生成，无需手动修改。
 */
public final class R {
    
    private R() {}
    
    /**
     * anim资源
     */
    public static final class anim {
        /**
         * Fragment快速退出扩展缓入动画
         */
        public static int fragment_fast_out_extra_slow_in = 2130771996;
        
        private anim() {}
    }
    
    /**
     * animator资源
     */
    public static final class animator {
        /**
         * Fragment关闭进入动画
         */
        public static int fragment_close_enter = 2130837507;
        
        /**
         * Fragment关闭退出动画
         */
        public static int fragment_close_exit = 2130837508;
        
        /**
         * Fragment淡入动画
         */
        public static int fragment_fade_enter = 2130837509;
        
        /**
         * Fragment淡出动画
         */
        public static int fragment_fade_exit = 2130837510;
        
        /**
         * Fragment打开进入动画
         */
        public static int fragment_open_enter = 2130837511;
        
        /**
         * Fragment打开退出动画
         */
        public static int fragment_open_exit = 2130837512;
        
        private animator() {}
    }
    
    /**
     * attr资源
     */
    public static final class attr {
        /**
         * alpha属性
         */
        public static int alpha = 2130903085;
        
        /**
         * font属性
         */
        public static int font = 2130903510;
        
        /**
         * fontProviderAuthority属性
         */
        public static int fontProviderAuthority = 2130903512;
        
        /**
         * fontProviderCerts属性
         */
        public static int fontProviderCerts = 2130903513;
        
        /**
         * fontProviderFetchStrategy属性
         */
        public static int fontProviderFetchStrategy = 2130903514;
        
        /**
         * fontProviderFetchTimeout属性
         */
        public static int fontProviderFetchTimeout = 2130903515;
        
        /**
         * fontProviderPackage属性
         */
        public static int fontProviderPackage = 2130903516;
        
        /**
         * fontProviderQuery属性
         */
        public static int fontProviderQuery = 2130903517;
        
        /**
         * fontStyle属性
         */
        public static int fontStyle = 2130903519;
        
        /**
         * fontVariationSettings属性
         */
        public static int fontVariationSettings = 2130903520;
        
        /**
         * fontWeight属性
         */
        public static int fontWeight = 2130903521;
        
        /**
         * ttcIndex属性
         */
        public static int ttcIndex = 2130904199;
        
        private attr() {}
    }
    
    /**
     * color资源
     */
    public static final class color {
        /**
         * notification_action_color_filter颜色
         */
        public static int notification_action_color_filter = 2131034741;
        
        /**
         * notification_icon_bg_color颜色
         */
        public static int notification_icon_bg_color = 2131034742;
        
        /**
         * ripple_material_light颜色
         */
        public static int ripple_material_light = 2131034755;
        
        /**
         * secondary_text_default_material_light颜色
         */
        public static int secondary_text_default_material_light = 2131034759;
        
        private color() {}
    }
    
    /**
     * dimen资源
     */
    public static final class dimen {
        /**
         * compat_button_inset_horizontal_material尺寸
         */
        public static int compat_button_inset_horizontal_material = 2131099734;
        
        /**
         * compat_button_inset_vertical_material尺寸
         */
        public static int compat_button_inset_vertical_material = 2131099735;
        
        /**
         * compat_button_padding_horizontal_material尺寸
         */
        public static int compat_button_padding_horizontal_material = 2131099736;
        
        /**
         * compat_button_padding_vertical_material尺寸
         */
        public static int compat_button_padding_vertical_material = 2131099737;
        
        /**
         * compat_control_corner_material尺寸
         */
        public static int compat_control_corner_material = 2131099738;
        
        /**
         * compat_notification_large_icon_max_height尺寸
         */
        public static int compat_notification_large_icon_max_height = 2131099739;
        
        /**
         * compat_notification_large_icon_max_width尺寸
         */
        public static int compat_notification_large_icon_max_width = 2131099740;
        
        /**
         * notification_action_icon_size尺寸
         */
        public static int notification_action_icon_size = 2131100331;
        
        /**
         * notification_action_text_size尺寸
         */
        public static int notification_action_text_size = 2131100332;
        
        /**
         * notification_big_circle_margin尺寸
         */
        public static int notification_big_circle_margin = 2131100333;
        
        /**
         * notification_content_margin_start尺寸
         */
        public static int notification_content_margin_start = 2131100334;
        
        /**
         * notification_large_icon_height尺寸
         */
        public static int notification_large_icon_height = 2131100335;
        
        /**
         * notification_large_icon_width尺寸
         */
        public static int notification_large_icon_width = 2131100336;
        
        /**
         * notification_main_column_padding_top尺寸
         */
        public static int notification_main_column_padding_top = 2131100337;
        
        /**
         * notification_media_narrow_margin尺寸
         */
        public static int notification_media_narrow_margin = 2131100338;
        
        /**
         * notification_right_icon_size尺寸
         */
        public static int notification_right_icon_size = 2131100339;
        
        /**
         * notification_right_side_padding_top尺寸
         */
        public static int notification_right_side_padding_top = 2131100340;
        
        /**
         * notification_small_icon_background_padding尺寸
         */
        public static int notification_small_icon_background_padding = 2131100341;
        
        /**
         * notification_small_icon_size_as_large尺寸
         */
        public static int notification_small_icon_size_as_large = 2131100342;
        
        /**
         * notification_subtext_size尺寸
         */
        public static int notification_subtext_size = 2131100343;
        
        /**
         * notification_top_pad尺寸
         */
        public static int notification_top_pad = 2131100344;
        
        /**
         * notification_top_pad_large_text尺寸
         */
        public static int notification_top_pad_large_text = 2131100345;
        
        private dimen() {}
    }
    
    /**
     * drawable资源
     */
    public static final class drawable {
        /**
         * notification_action_background可绘制资源
         */
        public static int notification_action_background = 2131165406;
        
        /**
         * notification_bg可绘制资源
         */
        public static int notification_bg = 2131165407;
        
        /**
         * notification_bg_low可绘制资源
         */
        public static int notification_bg_low = 2131165408;
        
        /**
         * notification_bg_low_normal可绘制资源
         */
        public static int notification_bg_low_normal = 2131165409;
        
        /**
         * notification_bg_low_pressed可绘制资源
         */
        public static int notification_bg_low_pressed = 2131165410;
        
        /**
         * notification_bg_normal可绘制资源
         */
        public static int notification_bg_normal = 2131165411;
        
        /**
         * notification_bg_normal_pressed可绘制资源
         */
        public static int notification_bg_normal_pressed = 2131165412;
        
        /**
         * notification_icon_background可绘制资源
         */
        public static int notification_icon_background = 2131165413;
        
        /**
         * notification_template_icon_bg可绘制资源
         */
        public static int notification_template_icon_bg = 2131165415;
        
        /**
         * notification_template_icon_low_bg可绘制资源
         */
        public static int notification_template_icon_low_bg = 2131165416;
        
        /**
         * notification_tile_bg可绘制资源
         */
        public static int notification_tile_bg = 2131165417;
        
        /**
         * notify_panel_notification_icon_bg可绘制资源
         */
        public static int notify_panel_notification_icon_bg = 2131165418;
        
        private drawable() {}
    }
    
    /**
     * id资源
     */
    public static final class id {
        /**
         * accessibility_action_clickable_span ID
         */
        public static int accessibility_action_clickable_span = 2131230735;
        
        /**
         * accessibility_custom_action_0 ID
         */
        public static int accessibility_custom_action_0 = 2131230736;
        
        /**
         * accessibility_custom_action_1 ID
         */
        public static int accessibility_custom_action_1 = 2131230737;
        
        /**
         * accessibility_custom_action_10 ID
         */
        public static int accessibility_custom_action_10 = 2131230738;
        
        /**
         * accessibility_custom_action_11 ID
         */
        public static int accessibility_custom_action_11 = 2131230739;
        
        /**
         * accessibility_custom_action_12 ID
         */
        public static int accessibility_custom_action_12 = 2131230740;
        
        /**
         * accessibility_custom_action_13 ID
         */
        public static int accessibility_custom_action_13 = 2131230741;
        
        /**
         * accessibility_custom_action_14 ID
         */
        public static int accessibility_custom_action_14 = 2131230742;
        
        /**
         * accessibility_custom_action_15 ID
         */
        public static int accessibility_custom_action_15 = 2131230743;
        
        /**
         * accessibility_custom_action_16 ID
         */
        public static int accessibility_custom_action_16 = 2131230744;
        
        /**
         * accessibility_custom_action_17 ID
         */
        public static int accessibility_custom_action_17 = 2131230745;
        
        /**
         * accessibility_custom_action_18 ID
         */
        public static int accessibility_custom_action_18 = 2131230746;
        
        /**
         * accessibility_custom_action_19 ID
         */
        public static int accessibility_custom_action_19 = 2131230747;
        
        /**
         * accessibility_custom_action_2 ID
         */
        public static int accessibility_custom_action_2 = 2131230748;
        
        /**
         * accessibility_custom_action_20 ID
         */
        public static int accessibility_custom_action_20 = 2131230749;
        
        /**
         * accessibility_custom_action_21 ID
         */
        public static int accessibility_custom_action_21 = 2131230750;
        
        /**
         * accessibility_custom_action_22 ID
         */
        public static int accessibility_custom_action_22 = 2131230751;
        
        /**
         * accessibility_custom_action_23 ID
         */
        public static int accessibility_custom_action_23 = 2131230752;
        
        /**
         * accessibility_custom_action_24 ID
         */
        public static int accessibility_custom_action_24 = 2131230753;
        
        /**
         * accessibility_custom_action_25 ID
         */
        public static int accessibility_custom_action_25 = 2131230754;
        
        /**
         * accessibility_custom_action_26 ID
         */
        public static int accessibility_custom_action_26 = 2131230755;
        
        /**
         * accessibility_custom_action_27 ID
         */
        public static int accessibility_custom_action_27 = 2131230756;
        
        /**
         * accessibility_custom_action_28 ID
         */
        public static int accessibility_custom_action_28 = 2131230757;
        
        /**
         * accessibility_custom_action_29 ID
         */
        public static int accessibility_custom_action_29 = 2131230758;
        
        /**
         * accessibility_custom_action_3 ID
         */
        public static int accessibility_custom_action_3 = 2131230759;
        
        /**
         * accessibility_custom_action_30 ID
         */
        public static int accessibility_custom_action_30 = 2131230760;
        
        /**
         * accessibility_custom_action_31 ID
         */
        public static int accessibility_custom_action_31 = 2131230761;
        
        /**
         * accessibility_custom_action_4 ID
         */
        public static int accessibility_custom_action_4 = 2131230762;
        
        /**
         * accessibility_custom_action_5 ID
         */
        public static int accessibility_custom_action_5 = 2131230763;
        
        /**
         * accessibility_custom_action_6 ID
         */
        public static int accessibility_custom_action_6 = 2131230764;
        
        /**
         * accessibility_custom_action_7 ID
         */
        public static int accessibility_custom_action_7 = 2131230765;
        
        /**
         * accessibility_custom_action_8 ID
         */
        public static int accessibility_custom_action_8 = 2131230766;
        
        /**
         * accessibility_custom_action_9 ID
         */
        public static int accessibility_custom_action_9 = 2131230767;
        
        /**
         * action_container ID
         */
        public static int action_container = 2131230778;
        
        /**
         * action_divider ID
         */
        public static int action_divider = 2131230780;
        
        /**
         * action_image ID
         */
        public static int action_image = 2131230781;
        
        /**
         * action_text ID
         */
        public static int action_text = 2131230787;
        
        /**
         * actions ID
         */
        public static int actions = 2131230788;
        
        /**
         * async ID
         */
        public static int async = 2131230808;
        
        /**
         * blocking ID
         */
        public static int blocking = 2131230819;
        
        /**
         * chronometer ID
         */
        public static int chronometer = 2131230841;
        
        /**
         * dialog_button ID
         */
        public static int dialog_button = 2131230879;
        
        /**
         * forever ID
         */
        public static int forever = 2131230924;
        
        /**
         * fragment_container_view_tag ID
         */
        public static int fragment_container_view_tag = 2131230925;
        
        /**
         * icon ID
         */
        public static int icon = 2131230949;
        
        /**
         * icon_group ID
         */
        public static int icon_group = 2131230950;
        
        /**
         * info ID
         */
        public static int info = 2131230958;
        
        /**
         * italic ID
         */
        public static int italic = 2131230961;
        
        /**
         * line1 ID
         */
        public static int line1 = 2131230970;
        
        /**
         * line3 ID
         */
        public static int line3 = 2131230971;
        
        /**
         * normal ID
         */
        public static int normal = 2131231048;
        
        /**
         * notification_background ID
         */
        public static int notification_background = 2131231050;
        
        /**
         * notification_main_column ID
         */
        public static int notification_main_column = 2131231051;
        
        /**
         * notification_main_column_container ID
         */
        public static int notification_main_column_container = 2131231052;
        
        /**
         * right_icon ID
         */
        public static int right_icon = 2131231087;
        
        /**
         * right_side ID
         */
        public static int right_side = 2131231088;
        
        /**
         * special_effects_controller_view_tag ID
         */
        public static int special_effects_controller_view_tag = 2131231145;
        
        /**
         * tag_accessibility_actions ID
         */
        public static int tag_accessibility_actions = 2131231170;
        
        /**
         * tag_accessibility_clickable_spans ID
         */
        public static int tag_accessibility_clickable_spans = 2131231171;
        
        /**
         * tag_accessibility_heading ID
         */
        public static int tag_accessibility_heading = 2131231172;
        
        /**
         * tag_accessibility_pane_title ID
         */
        public static int tag_accessibility_pane_title = 2131231173;
        
        /**
         * tag_screen_reader_focusable ID
         */
        public static int tag_screen_reader_focusable = 2131231177;
        
        /**
         * tag_transition_group ID
         */
        public static int tag_transition_group = 2131231179;
        
        /**
         * tag_unhandled_key_event_manager ID
         */
        public static int tag_unhandled_key_event_manager = 2131231180;
        
        /**
         * tag_unhandled_key_listeners ID
         */
        public static int tag_unhandled_key_listeners = 2131231181;
        
        /**
         * text ID
         */
        public static int text = 2131231186;
        
        /**
         * text2 ID
         */
        public static int text2 = 2131231187;
        
        /**
         * time ID
         */
        public static int time = 2131231203;
        
        /**
         * title ID
         */
        public static int title = 2131231204;
        
        /**
         * view_tree_lifecycle_owner ID
         */
        public static int view_tree_lifecycle_owner = 2131231230;
        
        /**
         * view_tree_saved_state_registry_owner ID
         */
        public static int view_tree_saved_state_registry_owner = 2131231232;
        
        /**
         * view_tree_view_model_store_owner ID
         */
        public static int view_tree_view_model_store_owner = 2131231233;
        
        /**
         * visible_removing_fragment_view_tag ID
         */
        public static int visible_removing_fragment_view_tag = 2131231235;
        
        private id() {}
    }
    
    /**
     * integer资源
     */
    public static final class integer {
        /**
         * status_bar_notification_info_maxnum整数值
         */
        public static int status_bar_notification_info_maxnum = 2131296315;
        
        private integer() {}
    }
    
    /**
     * layout资源
     */
    public static final class layout {
        /**
         * custom_dialog布局资源
         */
        public static int custom_dialog = 2131427357;
        
        /**
         * notification_action布局资源
         */
        public static int notification_action = 2131427428;
        
        /**
         * notification_action_tombstone布局资源
         */
        public static int notification_action_tombstone = 2131427429;
        
        /**
         * notification_template_custom_big布局资源
         */
        public static int notification_template_custom_big = 2131427430;
        
        /**
         * notification_template_icon_group布局资源
         */
        public static int notification_template_icon_group = 2131427431;
        
        /**
         * notification_template_part_chronometer布局资源
         */
        public static int notification_template_part_chronometer = 2131427432;
        
        /**
         * notification_template_part_time布局资源
         */
        public static int notification_template_part_time = 2131427433;
        
        private layout() {}
    }
    
    /**
     * string资源
     */
    public static final class string {
        /**
         * status_bar_notification_info_overflow字符串资源
         */
        public static int status_bar_notification_info_overflow = 2131689632;
        
        private string() {}
    }
    
    /**
     * style资源
     */
    public static final class style {
        /**
         * TextAppearance_Compat_Notification样式
         */
        public static int TextAppearance_Compat_Notification = 2131755444;
        
        /**
         * TextAppearance_Compat_Notification_Info样式
         */
        public static int TextAppearance_Compat_Notification_Info = 2131755445;
        
        /**
         * TextAppearance_Compat_Notification_Line2样式
         */
        public static int TextAppearance_Compat_Notification_Line2 = 2131755446;
        
        /**
         * TextAppearance_Compat_Notification_Time样式
         */
        public static int TextAppearance_Compat_Notification_Time = 2131755447;
        
        /**
         * TextAppearance_Compat_Notification_Title样式
         */
        public static int TextAppearance_Compat_Notification_Title = 2131755448;
        
        /**
         * Widget_Compat_NotificationActionContainer样式
         */
        public static int Widget_Compat_NotificationActionContainer = 2131755805;
        
        /**
         * Widget_Compat_NotificationActionText样式
         */
        public static int Widget_Compat_NotificationActionText = 2131755806;
        
        private style() {}
    }
    
    /**
     * styleable资源
     */
    public static final class styleable {
        /**
         * ColorStateListItem_alpha样式可styleable属性索引
         */
        public static int ColorStateListItem_alpha = 3;
        
        /**
         * ColorStateListItem_android_alpha样式可styleable属性索引
         */
        public static int ColorStateListItem_android_alpha = 1;
        
        /**
         * ColorStateListItem_android_color样式可styleable属性索引
         */
        public static int ColorStateListItem_android_color = 0;
        
        /**
         * ColorStateListItem_android_lStar样式可styleable属性索引
         */
        public static int ColorStateListItem_android_lStar = 2;
        
        /**
         * ColorStateListItem_lStar样式可styleable属性索引
         */
        public static int ColorStateListItem_lStar = 4;
        
        /**
         * FontFamilyFont_android_font样式可styleable属性索引
         */
        public static int FontFamilyFont_android_font = 0;
        
        /**
         * FontFamilyFont_android_fontStyle样式可styleable属性索引
         */
        public static int FontFamilyFont_android_fontStyle = 2;
        
        /**
         * FontFamilyFont_android_fontVariationSettings样式可styleable属性索引
         */
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        
        /**
         * FontFamilyFont_android_fontWeight样式可styleable属性索引
         */
        public static int FontFamilyFont_android_fontWeight = 1;
        
        /**
         * FontFamilyFont_android_ttcIndex样式可styleable属性索引
         */
        public static int FontFamilyFont_android_ttcIndex = 3;
        
        /**
         * FontFamilyFont_font样式可styleable属性索引
         */
        public static int FontFamilyFont_font = 5;
        
        /**
         * FontFamilyFont_fontStyle样式可styleable属性索引
         */
        public static int FontFamilyFont_fontStyle = 6;
        
        /**
         * FontFamilyFont_fontVariationSettings样式可styleable属性索引
         */
        public static int FontFamilyFont_fontVariationSettings = 7;
        
        /**
         * FontFamilyFont_fontWeight样式可styleable属性索引
         */
        public static int FontFamilyFont_fontWeight = 8;
        
        /**
         * FontFamilyFont_ttcIndex样式可styleable属性索引
         */
        public static int FontFamilyFont_ttcIndex = 9;
        
        /**
         * FontFamily_fontProviderAuthority样式可styleable属性索引
         */
        public static int FontFamily_fontProviderAuthority = 0;
        
        /**
         * FontFamily_fontProviderCerts样式可styleable属性索引
         */
        public static int FontFamily_fontProviderCerts = 1;
        
        /**
         * FontFamily_fontProviderFetchStrategy样式可styleable属性索引
         */
        public static int FontFamily_fontProviderFetchStrategy = 2;
        
        /**
         * FontFamily_fontProviderFetchTimeout样式可styleable属性索引
         */
        public static int FontFamily_fontProviderFetchTimeout = 3;
        
        /**
         * FontFamily_fontProviderPackage样式可styleable属性索引
         */
        public static int FontFamily_fontProviderPackage = 4;
        
        /**
         * FontFamily_fontProviderQuery样式可styleable属性索引
         */
        public static int FontFamily_fontProviderQuery = 5;
        
        /**
         * FontFamily_fontProviderSystemFontFamily样式可styleable属性索引
         */
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        
        /**
         * FragmentContainerView_android_name样式可styleable属性索引
         */
        public static int FragmentContainerView_android_name = 0;
        
        /**
         * FragmentContainerView_android_tag样式可styleable属性索引
         */
        public static int FragmentContainerView_android_tag = 1;
        
        /**
         * Fragment_android_id样式可styleable属性索引
         */
        public static int Fragment_android_id = 1;
        
        /**
         * Fragment_android_name样式可styleable属性索引
         */
        public static int Fragment_android_name = 0;
        
        /**
         * Fragment_android_tag样式可styleable属性索引
         */
        public static int Fragment_android_tag = 2;
        
        /**
         * GradientColorItem_android_color样式可styleable属性索引
         */
        public static int GradientColorItem_android_color = 0;
        
        /**
         * GradientColorItem_android_offset样式可styleable属性索引
         */
        public static int GradientColorItem_android_offset = 1;
        
        /**
         * GradientColor_android_centerColor样式可styleable属性索引
         */
        public static int GradientColor_android_centerColor = 7;
        
        /**
         * GradientColor_android_centerX样式可styleable属性索引
         */
        public static int GradientColor_android_centerX = 3;
        
        /**
         * GradientColor_android_centerY样式可styleable属性索引
         */
        public static int GradientColor_android_centerY = 4;
        
        /**
         * GradientColor_android_endColor样式可styleable属性索引
         */
        public static int GradientColor_android_endColor = 1;
        
        /**
         * GradientColor_android_endX样式可styleable属性索引
         */
        public static int GradientColor_android_endX = 10;
        
        /**
         * GradientColor_android_endY样式可styleable属性索引
         */
        public static int GradientColor_android_endY = 11;
        
        /**
         * GradientColor_android_gradientRadius样式可styleable属性索引
         */
        public static int GradientColor_android_gradientRadius = 5;
        
        /**
         * GradientColor_android_startColor样式可styleable属性索引
         */
        public static int GradientColor_android_startColor = 0;
        
        /**
         * GradientColor_android_startX样式可styleable属性索引
         */
        public static int GradientColor_android_startX = 8;
        
        /**
         * GradientColor_android_startY样式可styleable属性索引
         */
        public static int GradientColor_android_startY = 9;
        
        /**
         * GradientColor_android_tileMode样式可styleable属性索引
         */
        public static int GradientColor_android_tileMode = 6;
        
        /**
         * GradientColor_android_type样式可styleable属性索引
         */
        public static int GradientColor_android_type = 2;
        
        /**
         * ColorStateListItem样式可styleable属性数组
         */
        public static int[] ColorStateListItem = {
            16843173, // android:color
            16843551, // android:alpha
            16844359, // android:lStar
            2130903085, // alpha
            2130903613, // lStar
        };
        
        /**
         * FontFamily样式可styleable属性数组
         */
        public static int[] FontFamily = {
            2130903512, // fontProviderAuthority
            2130903513, // fontProviderCerts
            2130903514, // fontProviderFetchStrategy
            2130903515, // fontProviderFetchTimeout
            2130903516, // fontProviderPackage
            2130903517, // fontProviderQuery
            2130903518, // fontProviderSystemFontFamily
        };
        
        /**
         * FontFamilyFont样式可styleable属性数组
         */
        public static int[] FontFamilyFont = {
            16844082, // android:font
            16844083, // android:fontWeight
            16844095, // android:fontStyle
            16844143, // android:ttcIndex
            16844144, // android:fontVariationSettings
            2130903510, // font
            2130903519, // fontStyle
            2130903520, // fontVariationSettings
            2130903521, // fontWeight
            2130904199, // ttcIndex
        };
        
        /**
         * Fragment样式可styleable属性数组
         */
        public static int[] Fragment = {
            16842755, // android:name
            16842960, // android:id
            16842961, // android:tag
        };
        
        /**
         * FragmentContainerView样式可styleable属性数组
         */
        public static int[] FragmentContainerView = {
            16842755, // android:name
            16842961, // android:tag
        };
        
        /**
         * GradientColor样式可styleable属性数组
         */
        public static int[] GradientColor = {
            16843165, // android:startColor
            16843166, // android:endColor
            16843169, // android:type
            16843170, // android:centerX
            16843171, // android:centerY
            16843172, // android:gradientRadius
            16843265, // android:tileMode
            16843275, // android:centerColor
            16844048, // android:startX
            16844049, // android:startY
            16844050, // android:endX
            16844051, // android:endY
        };
        
        /**
         * GradientColorItem样式可styleable属性数组
         */
        public static int[] GradientColorItem = {
            16843173, // android:color
            16844052, // android:offset
        };
        
        private styleable() {}
    }
    
}
