package com.apps.iman.al_kursi;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int androidcolors = 2130903040;
        public static final int chtec_titles = 2130903041;
        public static final int chtec_values = 2130903042;
        public static final int lng_titles = 2130903043;
        public static final int lng_values = 2130903044;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int blue = 2131099682;
        public static final int colorAccent = 2131099695;
        public static final int colorPrimary = 2131099696;
        public static final int colorPrimaryDark = 2131099697;
        public static final int darkblue = 2131099698;
        public static final int darkgreen = 2131099699;
        public static final int darkorange = 2131099700;
        public static final int darkpurple = 2131099701;
        public static final int darkred = 2131099702;
        public static final int gray = 2131099749;
        public static final int green = 2131099750;
        public static final int orange = 2131100379;
        public static final int purple = 2131100389;
        public static final int red = 2131100390;
        public static final int white = 2131100405;
        public static final int yellow = 2131100406;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int fab_margin = 2131165330;
        public static final int nav_header_height = 2131165959;
        public static final int nav_header_vertical_spacing = 2131165960;
        public static final int size_text = 2131165983;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int check_mark = 2131230849;
        public static final int corners = 2131230850;
        public static final int ic_az = 2131230858;
        public static final int ic_check_checked = 2131230859;
        public static final int ic_check_white = 2131230860;
        public static final int ic_de = 2131230863;
        public static final int ic_en = 2131230864;
        public static final int ic_es = 2131230865;
        public static final int ic_expand_more = 2131230866;
        public static final int ic_font_settings = 2131230867;
        public static final int ic_font_settings_white = 2131230868;
        public static final int ic_fr = 2131230869;
        public static final int ic_http = 2131230870;
        public static final int ic_info = 2131230871;
        public static final int ic_it = 2131230872;
        public static final int ic_kk = 2131230874;
        public static final int ic_language = 2131230875;
        public static final int ic_language_white = 2131230876;
        public static final int ic_menu_camera = 2131230880;
        public static final int ic_menu_gallery = 2131230881;
        public static final int ic_menu_manage = 2131230882;
        public static final int ic_menu_send = 2131230883;
        public static final int ic_menu_share = 2131230884;
        public static final int ic_menu_slideshow = 2131230885;
        public static final int ic_new_pause = 2131230890;
        public static final int ic_new_play = 2131230891;
        public static final int ic_pt = 2131230892;
        public static final int ic_repeat = 2131230893;
        public static final int ic_repeat_one = 2131230894;
        public static final int ic_repeat_pressed = 2131230895;
        public static final int ic_ru = 2131230896;
        public static final int ic_save_white = 2131230897;
        public static final int ic_settings_white = 2131230899;
        public static final int ic_speaker = 2131230900;
        public static final int ic_speaker_white = 2131230901;
        public static final int ic_star = 2131230902;
        public static final int ic_tr = 2131230903;
        public static final int ic_uz = 2131230904;
        public static final int ic_vniz = 2131230905;
        public static final int ic_vverh = 2131230906;
        public static final int imanappsvk = 2131230907;
        public static final int item_background = 2131230908;
        public static final int item_default = 2131230909;
        public static final int item_pressed = 2131230910;
        public static final int side_nav_bar = 2131230984;

        private drawable() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131886107;
        public static final int app_name = 2131886109;
        public static final int ar_full = 2131886111;
        public static final int ar_part_1 = 2131886112;
        public static final int ar_part_2 = 2131886113;
        public static final int ar_part_3 = 2131886114;
        public static final int ar_part_4 = 2131886115;
        public static final int ar_part_5 = 2131886116;
        public static final int ar_part_6 = 2131886117;
        public static final int choose_reciter = 2131886127;
        public static final int default_cur_pos = 2131886130;
        public static final int dignity = 2131886131;
        public static final int exit = 2131886134;
        public static final int functions = 2131886139;
        public static final int if_you_can_help = 2131886142;
        public static final int imanapps = 2131886143;
        public static final int imanapps_site = 2131886144;
        public static final int imanapps_telegram = 2131886145;
        public static final int myLocale = 2131886247;
        public static final int navigation_drawer_close = 2131886248;
        public static final int navigation_drawer_open = 2131886249;
        public static final int share = 2131886261;
        public static final int the_first_part = 2131886266;
        public static final int the_last_part = 2131886267;
        public static final int title_about = 2131886268;
        public static final int title_arab = 2131886269;
        public static final int title_dostoinstvo = 2131886270;
        public static final int title_example = 2131886271;
        public static final int title_font_settings = 2131886272;
        public static final int title_full = 2131886273;
        public static final int title_in_parts = 2131886274;
        public static final int title_language = 2131886275;
        public static final int title_minus_size_font = 2131886276;
        public static final int title_plus_size_font = 2131886277;
        public static final int title_share = 2131886278;
        public static final int title_show_arabic_text = 2131886279;
        public static final int title_show_transcript_text = 2131886280;
        public static final int title_show_translite_text = 2131886281;
        public static final int title_transcription = 2131886282;
        public static final int title_translite = 2131886283;
        public static final int transcript_full = 2131886284;
        public static final int transcript_part_1 = 2131886285;
        public static final int transcript_part_2 = 2131886286;
        public static final int transcript_part_3 = 2131886287;
        public static final int transcript_part_4 = 2131886288;
        public static final int transcript_part_5 = 2131886289;
        public static final int transcript_part_6 = 2131886290;
        public static final int translite_full = 2131886291;
        public static final int translite_part_1 = 2131886292;
        public static final int translite_part_2 = 2131886293;
        public static final int translite_part_3 = 2131886294;
        public static final int translite_part_4 = 2131886295;
        public static final int translite_part_5 = 2131886296;
        public static final int translite_part_6 = 2131886297;

        private string() {
        }
    }

    public static final class raw {
        public static final int absh1 = 2131820544;
        public static final int absh2 = 2131820545;
        public static final int absh3 = 2131820546;
        public static final int absh4 = 2131820547;
        public static final int absh5 = 2131820548;
        public static final int absh6 = 2131820549;
        public static final int abshfull = 2131820550;
        public static final int mr1 = 2131820551;
        public static final int mr2 = 2131820552;
        public static final int mr3 = 2131820553;
        public static final int mr4 = 2131820554;
        public static final int mr5 = 2131820555;
        public static final int mr6 = 2131820556;
        public static final int mrfull = 2131820557;

        private raw() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131296320;
        public static final int bCancel = 2131296339;
        public static final int bChooseChtec = 2131296340;
        public static final int bDignityAyat = 2131296341;
        public static final int bExit = 2131296342;
        public static final int bFontSettings = 2131296343;
        public static final int bOk = 2131296344;
        public static final int cbArab = 2131296354;
        public static final int cbTranscript = 2131296355;
        public static final int cbTranslite = 2131296356;
        public static final int drawer_layout = 2131296410;
        public static final int exampleArab = 2131296423;
        public static final int exampleTranscript = 2131296424;
        public static final int exampleTranslite = 2131296425;
        public static final int fabPlay = 2131296429;
        public static final int hide = 2131296454;
        public static final int ivMinusArab = 2131296472;
        public static final int ivMinusTranscript = 2131296473;
        public static final int ivMinusTranslite = 2131296474;
        public static final int ivPlay = 2131296475;
        public static final int ivPlusArab = 2131296476;
        public static final int ivPlusTranscript = 2131296477;
        public static final int ivPlusTranslite = 2131296478;
        public static final int listView = 2131296490;
        public static final int nav_Telegram = 2131296553;
        public static final int nav_dignity = 2131296554;
        public static final int nav_full = 2131296555;
        public static final int nav_language = 2131296556;
        public static final int nav_particle = 2131296557;
        public static final int nav_settings = 2131296558;
        public static final int nav_share = 2131296559;
        public static final int nav_siteImanApps = 2131296560;
        public static final int nav_view = 2131296561;
        public static final int next = 2131296570;
        public static final int pause = 2131296604;
        public static final int prev = 2131296614;
        public static final int relLayout = 2131296621;
        public static final int repeat = 2131296622;
        public static final int scrollView = 2131296640;
        public static final int scrollView5 = 2131296641;
        public static final int seekbar = 2131296653;
        public static final int tab_layout = 2131296693;
        public static final int text = 2131296707;
        public static final int textView = 2131296714;
        public static final int textView2 = 2131296715;
        public static final int time = 2131296725;
        public static final int time_current = 2131296726;
        public static final int toolbar = 2131296731;
        public static final int tvArab = 2131296743;
        public static final int tvArabText = 2131296744;
        public static final int tvCSizeArab = 2131296745;
        public static final int tvCSizeTranscript = 2131296746;
        public static final int tvCSizeTranslite = 2131296747;
        public static final int tvIfTranslate = 2131296748;
        public static final int tvTitle = 2131296749;
        public static final int tvTranscript = 2131296750;
        public static final int tvTranscriptText = 2131296751;
        public static final int tvTranslite = 2131296752;
        public static final int tvTransliteText = 2131296753;
        public static final int viewPager = 2131296759;

        private id() {
        }
    }

    public static final class integer {
        public static final int size_text = 2131361861;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int app_bar_main = 2131492893;
        public static final int dialog_choose_chtec = 2131492910;
        public static final int dialog_choose_language = 2131492911;
        public static final int dialog_dignity = 2131492912;
        public static final int dialog_font_settings = 2131492913;
        public static final int dialog_settings = 2131492914;
        public static final int fragment_layout = 2131492916;
        public static final int item_ayat = 2131492918;
        public static final int item_chtec = 2131492919;
        public static final int item_language = 2131492920;
        public static final int nav_header_main = 2131492972;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int main = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951627;
        public static final int AppTheme_AppBarOverlay = 2131951628;
        public static final int AppTheme_NoActionBar = 2131951629;
        public static final int AppTheme_NoActionBar_FullScreen = 2131951630;
        public static final int AppTheme_PopupOverlay = 2131951631;

        private style() {
        }
    }

    public static final class xml {
        public static final int data_extraction_rules = 2132082688;
        public static final int my_backup_rules = 2132082689;

        private xml() {
        }
    }
}
