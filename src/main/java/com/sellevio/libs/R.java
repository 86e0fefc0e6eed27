package com.sellevio.libs;

public final class R {

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361792;
        public static final int activity_vertical_margin = 2131361793;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837659;
    }

    public static final class id {
        public static final int action_settings = 2131165275;
    }

    public static final class layout {
        public static final int activity_main = 2130903064;
    }

    public static final class menu {
        public static final int main = 2131623936;
    }

    public static final class string {
        public static final int action_settings = 2131230748;
        public static final int app_name = 2131230747;
        public static final int hello_world = 2131230749;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
    }
}
