package com.seltetix.app.promo;

public final class R {
    public static final class color {
        public static final int black_transparent_light=0x7f08001e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a000d;
        public static final int activity_vertical_margin=0x7f0a000e;
    }
    public static final class drawable {
        public static final int circle=0x7f020005;
        public static final int cross=0x7f020040;
        public static final int ic_launcher=0x7f020044;
    }
    public static final class id {
        public static final int action_settings=0x7f070054;
        public static final int clickLayout=0x7f07004d;
        public static final int crossImgView=0x7f07004e;
        public static final int promoImgView=0x7f07004c;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int promotion=0x7f030018;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f05004f;
        public static final int app_name=0x7f050001;
        public static final int hello_world=0x7f050050;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060008;
        public static final int Theme_CustomDialog=0x7f060007;
    }
}
