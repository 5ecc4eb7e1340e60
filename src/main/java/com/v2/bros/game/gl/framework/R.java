package com.v2.bros.game.gl.framework;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020044;
        public static final int icon=0x7f020049;
    }
    public static final class id {
        public static final int mainLayout=0x7f07004b;
    }
    public static final class layout {
        public static final int main=0x7f030017;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
