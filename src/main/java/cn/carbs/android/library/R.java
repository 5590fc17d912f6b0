package cn.carbs.android.library;

public final class R {

    private R() {
        // there is no access
    }

    public static final class style {
        public static int dialog = 2131821685;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131755044;

        private string() {
        }
    }

    public static final class layout {
        public static int layout_mddialog = 2131492927;

        private layout() {
        }
    }

    public static final class id {
        public static int btn_no = 2131296464;
        public static int btn_yes = 2131296465;
        public static int iv_title = 2131296656;
        public static int ll_container = 2131296670;
        public static int ll_content = 2131296671;
        public static int rl_buttons = 2131296816;
        public static int rl_title = 2131296817;
        public static int tv_title = 2131296947;

        private id() {
        }
    }

    public static final class dimen {
        public static int md_dialog_bottom_button_padding = 2131100902;
        public static int md_dialog_bottom_button_textsize = 2131100903;
        public static int md_dialog_buttons_height = 2131100904;
        public static int md_dialog_content_textview_height = 2131100905;
        public static int md_dialog_content_textview_padding_left = 2131100906;
        public static int md_dialog_content_textview_textsize = 2131100907;
        public static int md_dialog_margin = 2131100908;
        public static int md_dialog_title_button_margin_right = 2131100909;
        public static int md_dialog_title_height = 2131100910;
        public static int md_dialog_title_imageview_height = 2131100911;
        public static int md_dialog_title_imageview_margin_left = 2131100912;
        public static int md_dialog_title_imageview_margin_right = 2131100913;
        public static int md_dialog_title_textview_padding = 2131100914;
        public static int md_dialog_title_textview_textsize = 2131100915;

        private dimen() {
        }
    }

    public static final class color {
        public static int md_dialog_black_light = 2131034886;
        public static int md_dialog_divider_dark = 2131034887;
        public static int md_dialog_divider_light = 2131034888;
        public static int md_dialog_gray_dark = 2131034889;
        public static int md_dialog_green_dark = 2131034890;
        public static int md_dialog_green_light = 2131034891;
        public static int md_dialog_trans = 2131034892;

        private color() {
        }
    }
}
