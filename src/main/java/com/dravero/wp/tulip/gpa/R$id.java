package com.dravero.wp.tulip.gpa;

/**
 * View ids must match those in the packaged layouts. findViewById returns null for an id that is
 * not in the current layout, and the first call on that view then throws NullPointerException.
 */
public final class R$id {
    public static int adView = 2131296315;
    public static int adViewLarge = 2131296316;
    public static int btnAbout = 2131296334;
    public static int btnFb = 2131296335;
    public static int btnGDPR = 2131296336;
    public static int btnGooglePlay = 2131296337;
    public static int btnInsta = 2131296338;
    public static int btnRateUs = 2131296339;
    public static int btnShare = 2131296340;
    public static int btnTiktok = 2131296341;
    public static int btnTwitter = 2131296342;
    public static int btnWallpaper = 2131296343;
    public static int frameAdView = 2131296375;
    public static int gridViewImages = 2131296378;
    public static int imageViewSplash = 2131296389;
    public static int ivFavBg = 2131296393;
    public static int ivFavCard = 2131296394;
    public static int ivGallery = 2131296395;
    public static int ivRecentBg = 2131296396;
    public static int ivRecentCard = 2131296397;
    public static int linearLayoutPrivacyPolicy = 2131296403;
    public static int linearLayoutScrollView = 2131296404;
    public static int llAdViewLarge = 2131296407;
    public static int llAds = 2131296408;
    public static int llButton = 2131296409;
    public static int llTopSection = 2131296410;
    public static int pagerImage = 2131296428;
    public static int relativeLayoutHeader = 2131296438;
    public static int relativeLayoutMain = 2131296439;
    public static int rlButton = 2131296444;
    public static int textViewHeader = 2131296500;
    public static int tgbFavorite = 2131296501;
    public static int thumbImage = 2131296502;
    public static int tvAppVersion = 2131296514;
    public static int tvPrivacyPolicy = 2131296515;
}
