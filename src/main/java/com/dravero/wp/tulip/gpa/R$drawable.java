package com.dravero.wp.tulip.gpa;

/**
 * Drawable ids must match the packaged resource table, since each is passed to resource lookups
 * such as BitmapFactory.decodeResource. A wrong number loads another resource or throws.
 */
public final class R$drawable {
    public static int about = 2131230799;
    public static int bg = 2131230803;
    public static int button_favorite = 2131230812;
    public static int button_instagram = 2131230813;
    public static int button_like = 2131230814;
    public static int button_selector = 2131230815;
    public static int button_selector_2 = 2131230816;
    public static int button_shareapp = 2131230817;
    public static int button_tiktok = 2131230818;
    public static int button_twitter = 2131230819;
    public static int fb = 2131230839;
    public static int gallery = 2131230840;
    public static int gdpr = 2131230841;
    public static int google_play_badge = 2131230842;
    public static int ic_favorite = 2131230852;
    public static int ic_favorite_border = 2131230853;
    public static int insta = 2131230854;
    public static int like = 2131230855;
    public static int photo_frame_fav = 2131230871;
    public static int photo_frame_recent = 2131230872;
    public static int photo_placeholder = 2131230873;
    public static int shareapp = 2131230875;
    public static int splashlogo = 2131230876;
    public static int start = 2131230877;
    public static int tiktok = 2131230879;
    public static int twitter = 2131230882;
    public static int youtube = 2131230883;
}
