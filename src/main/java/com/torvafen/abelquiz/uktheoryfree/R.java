package com.torvafen.abelquiz.uktheoryfree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aa_info_bce9ad0b02=0x7f020000;
        public static final int aa_info_landscape_93e819749f=0x7f020001;
        public static final int ad1_7263a497eb=0x7f020002;
        public static final int ad1_landscape_2eadba9a96=0x7f020003;
        public static final int ad1_portrait_0f2a12f961=0x7f020004;
        public static final int appicon=0x7f020005;
        public static final int background=0x7f020006;
        public static final int facebook_icon=0x7f020007;
        public static final int facebook_login=0x7f020008;
        public static final int facebook_login_down=0x7f020009;
        public static final int facebook_login_wide=0x7f02000a;
        public static final int facebook_login_wide_down=0x7f02000b;
        public static final int facebook_logout=0x7f02000c;
        public static final int facebook_logout_down=0x7f02000d;
        public static final int images_answer_76fd2b49c6=0x7f02000e;
        public static final int images_answer_on_a37328fcc1=0x7f02000f;
        public static final int images_back_8e7a71396f=0x7f020010;
        public static final int images_back_on_3e169b0366=0x7f020011;
        public static final int images_back_up_3c5b3056ff=0x7f020012;
        public static final int images_back_up_on_af2e3fcd23=0x7f020013;
        public static final int images_correct_77bbb2dcd7=0x7f020014;
        public static final int images_correct_on_81e69b5b12=0x7f020015;
        public static final int images_finish_e17fb6d535=0x7f020016;
        public static final int images_finish_on_a9f8e0c5f7=0x7f020017;
        public static final int images_flag_e1e0d72bba=0x7f020018;
        public static final int images_flag_on_cf67ccd6bb=0x7f020019;
        public static final int images_next_d1152385d8=0x7f02001a;
        public static final int images_next_on_c247ee60e5=0x7f02001b;
        public static final int images_pause_ce0f0ca946=0x7f02001c;
        public static final int images_pause_on_fa2b66f2d7=0x7f02001d;
        public static final int images_review_0e56f3e8b7=0x7f02001e;
        public static final int images_review_on_b52cb77490=0x7f02001f;
        public static final int images_wrong_27f07e3fe7=0x7f020020;
        public static final int images_wrong_on_84cc74617a=0x7f020021;
        public static final int mm_footer_ce9cee5809=0x7f020022;
    }
    public static final class layout {
        public static final int titanium_tabgroup=0x7f030000;
    }
    public static final class style {
        public static final int Theme_Titanium=0x7f040000;
    }
}
