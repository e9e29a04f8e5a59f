package com.example.myapp;

/**
 * R类 - Android自动生成的资源类
 * 
 * 这个类包含了项目中资源的ID引用，包括颜色、布局、控件ID等。
 * 在实际Android项目中，这个类会在编译时自动生成。
 */
public final class R {
    
    private R() {}
    
    /**
     * 颜色资源类
     */
    public static final class color {
        // 主题颜色
        public static int primary = 2131034743;
        public static int primary_dark = 2131034744;
        public static int primary_light = 2131034747;
        public static int secondary = 2131034756;
        public static int secondary_dark = 2131034757;
        public static int surface = 2131034770;
        public static int surface_dark = 2131034771;
        public static int background = 2131034147;
        public static int background_dark = 2131034148;
        
        // 文本颜色
        public static int text_primary = 2131034778;
        public static int text_secondary = 2131034780;
        public static int text_primary_dark = 2131034779;
        public static int text_secondary_dark = 2131034781;
        
        // 状态颜色
        public static int status_good = 2131034767;
        public static int status_moderate = 2131034768;
        public static int status_poor = 2131034769;
        public static int status_critical = 2131034766;
        
        // 传感器颜色
        public static int sensor_temperature = 2131034765;
        public static int sensor_humidity = 2131034763;
        public static int sensor_pressure = 2131034764;
        public static int sensor_air_quality = 2131034762;
        
        // 警报颜色
        public static int alarm_background = 2131034141;
        public static int alarm_background_dark = 2131034142;
        public static int alarm_border = 2131034143;
        public static int alarm_text = 2131034144;
        
        // BLE按钮颜色
        public static int ble_button_color = 2131034154;
        public static int ble_button_color_dark = 2131034155;
        
        // 卡片背景颜色
        public static int card_background = 2131034166;
        public static int card_background_dark = 2131034167;
        
        // 其他颜色
        public static int white = 2131034784;
        public static int black = 2131034153;
        public static int accent = 2131034137;
        public static int accent_dark = 2131034138;
        public static int dark_overlay = 2131034172;
        
        private color() {}
    }
    
    /**
     * 可绘制资源类
     */
    public static final class drawable {
        // 渐变背景
        public static int gradient_background = 2131165321;
        public static int gradient_light = 2131165323;
        public static int gradient_dark = 2131165322;
        
        // 按钮背景
        public static int ble_button_background = 2131165305;
        public static int dialog_rounded_background = 2131165319;
        public static int dialog_rounded_background_dark = 2131165320;
        
        // 图标
        public static int ic_bluetooth = 2131165326;
        public static int ic_alarm = 2131165324;
        public static int ic_temperature = 2131165346;
        public static int ic_humidity = 2131165335;
        public static int ic_pressure = 2131165344;
        
        private drawable() {}
    }
    
    /**
     * 布局资源类
     */
    public static final class layout {
        public static int activity_main = 2131427356;
        public static int dialog_alarm = 2131427373;
        public static int dialog_chart = 2131427374;
        
        private layout() {}
    }
    
    /**
     * 样式资源类
     */
    public static final class style {
        public static int ThemeOverlay_App_SwitchMaterial = 2131755620;
        public static int Theme_MyApp = 2131755618;
        public static int Theme_MyApp_NoActionBar = 2131755619;
        
        private style() {}
    }
    
    /**
     * 图标资源类
     */
    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        
        private mipmap() {}
    }
    
    /**
     * ID资源类 - 包含所有控件的ID
     */
    public static final class id {
        // 顶部栏
        public static int topBar = 2131231210;
        public static int titleTextView = 2131231206;
        public static int bleStatusText = 2131230818;
        public static int themeButton = 2131231202;
        
        // 警报
        public static int alarmIndicator = 2131230795;
        public static int alarmMessage = 2131230796;
        public static int turnOffAlarmButton = 2131231221;
        
        // 卡片布局
        public static int temperatureCard = 2131231183;
        public static int humidityCard = 2131230946;
        public static int pressureCard = 2131231074;
        public static int harmfulGasesCard = 2131230936;
        public static int airQualityCard = 2131230791;
        public static int statusCard = 2131231162;
        
        // 传感器数据
        public static int temperatureValue = 2131231185;
        public static int temperatureTitle = 2131231184;
        public static int humidityValue = 2131230948;
        public static int humidityTitle = 2131230947;
        public static int pressureValue = 2131231077;
        public static int pressureTitle = 2131231076;
        public static int pressureStatus = 2131231075;
        public static int harmfulGasesValue = 2131230938;
        public static int harmfulGasesTitle = 2131230937;
        public static int co2Value = 2131230849;
        public static int airQualityProgress = 2131230792;
        public static int airQualityStatus = 2131230793;
        public static int airQualityTitle = 2131230794;
        public static int statusTitle = 2131231163;
        
        // 图表
        public static int sensorChart = 2131231128;
        public static int chartTitle = 2131230838;
        public static int closeChartButton = 2131230847;
        
        private id() {}
    }
    
}
