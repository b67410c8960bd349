package com.ucweb.h5accelerator;

public final class R {
    public static final class color {
        public static final int bg_transparent = 2131034114;
        public static final int dialog_tv_bg = 2131034113;
        public static final int dialog_tv_text = 2131034112;
    }

    public static final class drawable {
        public static final int close_dialog = 2130837506;
        public static final int ic_launcher = 2130837703;
    }

    public static final class id {
        public static final int closeDialog = 2131230997;
        public static final int dialogLayout = 2131230996;
        public static final int webView = 2131230998;
    }

    public static final class layout {
        public static final int mydialog = 2130903094;
    }

    public static final class string {
        public static final int announcement = 2131099650;
        public static final int app_name = 2131099648;
        public static final int closeDialog = 2131099649;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int MyDialog = 2131165186;
    }
}
