package xyz.mivavel.freegamesdb;

public final class R {
    private R() {}

    public static final class array {
        public static int gamedetail_instructions = 0x7f030000;
        public static int games_instructions = 0x7f030001;
        public static int options_instructions = 0x7f030002;
        public static int platform_list = 0x7f030003;
        public static int sort_by_list = 0x7f030004;
        public static int start_instructions = 0x7f030005;
        public static int tags_list = 0x7f030006;

        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int purple_200 = 0x7f0602f8;
        public static int purple_500 = 0x7f0602f9;
        public static int purple_700 = 0x7f0602fa;
        public static int teal_200 = 0x7f060307;
        public static int teal_700 = 0x7f060308;
        public static int white = 0x7f06030d;

        private color() {}
    }

    public static final class dimen {
        public static int padding_large = 0x7f07031b;
        public static int padding_medium = 0x7f07031c;
        public static int padding_small = 0x7f07031d;
        public static int padding_tiny = 0x7f07031e;
        public static int thickness_divider = 0x7f07031f;

        private dimen() {}
    }

    public static final class drawable {
        public static int freegamesdb = 0x7f080087;
        public static int ic_broken_image = 0x7f080089;
        public static int ic_connection_error = 0x7f080092;
        public static int ic_launcher_background = 0x7f080094;
        public static int ic_launcher_foreground = 0x7f080095;
        public static int loading_img = 0x7f08009f;

        private drawable() {}
    }

    public static final class font {
        public static int top_secret = 0x7f090000;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f11001c;
        public static int attention = 0x7f11001e;
        public static int back_button = 0x7f11001f;
        public static int clear_all = 0x7f110030;
        public static int clear_items_question = 0x7f110031;
        public static int font_posttext = 0x7f11003d;
        public static int font_pretext = 0x7f11003e;
        public static int font_title = 0x7f11003f;
        public static int font_url = 0x7f110040;
        public static int free_to_play = 0x7f110041;
        public static int ftg_posttext = 0x7f110042;
        public static int ftg_pretext = 0x7f110043;
        public static int ftg_title = 0x7f110044;
        public static int ftg_url = 0x7f110045;
        public static int game_detail = 0x7f110046;
        public static int game_photo = 0x7f110047;
        public static int games = 0x7f110048;
        public static int graphics = 0x7f110049;
        public static int help = 0x7f11004a;
        public static int loading = 0x7f110050;
        public static int loading_failed = 0x7f110051;
        public static int memory = 0x7f1100b1;
        public static int min_sys_req = 0x7f1100b2;
        public static int no = 0x7f1100f2;
        public static int no_games_found = 0x7f1100f3;
        public static int options = 0x7f1100f5;
        public static int os = 0x7f1100f6;
        public static int platform = 0x7f1100fc;
        public static int processor = 0x7f1100fd;
        public static int retry = 0x7f110100;
        public static int search_games = 0x7f110101;
        public static int search_options = 0x7f110103;
        public static int select_platform = 0x7f110107;
        public static int select_sort_by = 0x7f110108;
        public static int sort_by = 0x7f11010c;
        public static int storage = 0x7f110111;
        public static int tags = 0x7f110114;
        public static int unavailable = 0x7f110118;
        public static int view = 0x7f110119;
        public static int view_game_site = 0x7f11011a;
        public static int yes = 0x7f11011b;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_FreeGamesDB = 0x7f120059;
        public static int Theme_FreeGamesDB = 0x7f12022d;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;

        private xml() {}
    }
}
