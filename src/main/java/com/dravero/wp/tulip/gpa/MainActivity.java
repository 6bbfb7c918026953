/*
 * Runs the home screen. onCreate loads stored settings and favorites into the static AppData
 * fields, counts app opens, may reset consent after a configured number of days, starts a consent
 * update, and decides whether to show the banner ad. It then wires the cards and buttons to
 * MainMenuClickListener. The favorite card shows a random favorite's thumbnail, different from the
 * DATA_RECENT_CONTENT_ID item when possible, and the recent card shows that item; both fall back
 * to a placeholder and are rebuilt on every onResume. The ad view and its layout live in AppData
 * and are shared with other activities, so showAd detaches the layout from any earlier parent
 * before adding it here.
 */
package com.dravero.wp.tulip.gpa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import consent.ConsentComponents;
import consent.ConsentInfoProvider;
import consent.ConsentInfo;
import consent.ConsentExecutor;
import consent.ConsentUpdate;

import com.google.android.ump.ConsentDebugSettings;

import params.ConsentRequestParams;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import ui.LayoutHelper;

import app.wallpaper.MainMenuClickListener;
import app.wallpaper.LoadingStateCallback;
import app.wallpaper.InputContentHelper;

import common.AdRequestBuilder;

import adview.AdRequestWrapper;

import data.AppData;

import status.RequirementStatus;

public class MainActivity extends MasterActivity {
	/**
	 * Fallback for IABTCF_gdprApplies when the key is absent, so a missing value counts as GDPR
	 * not applying.
	 */
	public static final int DEFAULT_VALUE = 0;
    /**
     * Trimmed value of DATA_RECENT_CONTENT_ID; an empty string means there is no recent item and
     * selects the placeholder card.
     */
    public String recentContentId;
    public ImageView ivFavCard, ivRecentCard, ivGallery;
    public ImageButton btnFb, btnInsta, btnTwitter, btnGDPR, btnTiktok, btnRateUs, btnShare, btnAbout, btnGooglePlay;
    public TextView textViewHeader;
    public ConsentInfo consentInfo;
    /**
     * Set only by the two-argument setContentView override at the end; onDestroy recycles this
     * tree, and a null root makes that a no-op.
     */
    public ViewGroup contentRoot = null;
    private final AtomicBoolean privacyPopupShown = new AtomicBoolean(false);
    public LinearLayout adContainer;

    /**
     * Opens the URL with an ACTION_VIEW intent; any failure, such as no app able to handle it, is
     * only printed.
     */
    public static void openUrl(MainActivity context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(i);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Reads a TCF bit string with 1-based positions: isFlagSet("0101", 2) checks charAt(1) and is
     * true, while position 5 is past the end and gives false. Position must be at least 1.
     */
    public static boolean isFlagSet(String content, int position) {
        return content.length() >= position && content.charAt(position - 1) == '1';
    }

	/**
	 * True only when each of purposes 2, 7, 9 and 10 is allowed either by its legitimate-interest
	 * bit together with vendor 755's legitimate-interest bit, or by its consent bit together with
	 * vendor 755's consent bit. A missing key becomes an empty string, so every check on it fails
	 * and the result is false.
	 */
	public static boolean hasConsent(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String IABTCF_PurposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "") != null ? sharedPreferences.getString("IABTCF_PurposeConsents", "") : "";
        String IABTCF_VendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "") != null ? sharedPreferences.getString("IABTCF_VendorConsents", "") : "";
        String IABTCF_VendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "") != null ? sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "") : "";
        String IABTCF_PurposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "") != null ? sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "") : "";
        boolean googleId = isFlagSet(IABTCF_VendorConsents, 755);
        boolean googleIdLI = isFlagSet(IABTCF_VendorLegitimateInterests, 755);
        List<Integer> positions = Arrays.asList(2,7,9,10);
        for (int position : positions) {
            if (!(isFlagSet(IABTCF_PurposeLegitimateInterests, position) && googleIdLI ||
                    isFlagSet(IABTCF_PurposeConsents, position) && googleId))
                return false;
        }
        return true;
    }
    
    /**
     * Replaces the folder part with "thumbnail": "wallpapers/rose.jpg" becomes
     * "thumbnail/rose.jpg". Only the second segment is kept, so "a/b/c" gives "thumbnail/b". A
     * name without a separator throws on s[1], and the caught exception returns the name
     * unchanged.
     */
    public static String thumbnailPath(String name) {
    	try {
    		String ds = "" + File.separatorChar;
        	String s[] = name.split(ds);
        	name = "thumbnail" + File.separatorChar + s[1];
    	} catch (Exception e) {}
    	return name;
    }
    
    /**
     * Walks the tree depth-first, children before their parent, clearing backgrounds and ImageView
     * drawables. A failed cast to ViewGroup or ImageView just skips that step, so any view type is
     * accepted.
     */
    public static void recycleViews(View v) {
		if (v == null) return;
		try {
	    	ViewGroup vg = (ViewGroup) v;
	    	for (int i=0; i<vg.getChildCount();++i) 
	    		MainActivity.recycleViews(vg.getChildAt(i));
        }
        catch (Exception e) {}
		try {
			v.setBackgroundDrawable(null);
		} catch (Exception e) {}
		try {
			ImageView i = (ImageView) v;
			i.setImageDrawable(null);
			i.setBackgroundDrawable(null);
		} catch (Exception e) {}
	}
    
    /**
     * Decodes an asset bitmap and rescales it, keeping its width and deriving the height from the
     * ContentDefaultHeight and ContentDefaultWidth integers. Any failure, such as a missing asset,
     * returns null, and callers pass that straight to setBackground.
     */
    public final BitmapDrawable loadAssetDrawable(String name) {
        try {
        	InputStream bkg_is = this.getAssets().open(name);
        	Bitmap original = BitmapFactory.decodeStream(bkg_is);
         	Bitmap resized = Bitmap.createScaledBitmap(
         			original, 
         			original.getWidth(), 
         			original.getWidth() * (this.getResources().getInteger(R.integer.ContentDefaultHeight) / this.getResources().getInteger(R.integer.ContentDefaultWidth)), 
         			false);
         	return new BitmapDrawable(this.getResources(), resized);
        }
        catch (Exception ex) { return null; }
    }
    
    /**
     * When the configured content size is square, crops a centered square: a 1080x1920 bitmap
     * gives y = 420 and a 1080x1080 slice. For a bitmap wider than tall, y is negative,
     * createBitmap throws, and null is returned. Non-square configs return the bitmap uncropped.
     */
    public final BitmapDrawable loadResourceDrawable(Integer id) {
        try {
         	Bitmap b = BitmapFactory.decodeResource(this.getResources(), id);
         	if (this.getResources().getInteger(R.integer.ContentDefaultHeight) == this.getResources().getInteger(R.integer.ContentDefaultWidth)) {
         		int y = (b.getHeight()-b.getWidth())/2;
         		b = Bitmap.createBitmap(b, 0, y, b.getWidth(), (int)(b.getWidth() * (this.getResources().getInteger(R.integer.ContentDefaultHeight) / (float)this.getResources().getInteger(R.integer.ContentDefaultWidth))));
         	} 
         	return new BitmapDrawable(this.getResources(),b);
        }
        catch (Exception ex) { return null; }
    }

    /**
     * Repeats the card sizing and thumbnail choice from onCreate, so returning from another screen
     * picks up changed favorites or a new recent item, and then requests a fresh ad.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Card height follows the configured aspect ratio: with 1920 as height and 1080 as width,
        // kx is about 1.78, and a 300 px wide card becomes 533 px tall. This needs the card's
        // layout width to be an explicit pixel size.
        float kx = (float) this.getResources().getInteger(R.integer.ContentDefaultHeight) / this.getResources().getInteger(R.integer.ContentDefaultWidth);
        float hh = ivFavCard.getLayoutParams().width*kx;
        ivFavCard.getLayoutParams().height   = (int)hh;
        ivRecentCard.getLayoutParams().height  = (int)hh;

        // recent
        recentContentId = AppData.preferences.getString("DATA_RECENT_CONTENT_ID", "").trim();

        // fav
        if (AppData.favorites == null || AppData.favorites.size() == 0) {
            ivFavCard.setBackground(loadResourceDrawable(R.drawable.photo_placeholder));
        } else {
            int nLast = AppData.favorites.size()-1;
            // A random favorite is chosen. If it equals the recent item (ignoring case) and
            // another favorite exists, a neighbour is used instead: the next one, or the previous
            // one when n is last. With [a, b, c], recent c and n = 2, b is shown.
            int n = new Random().nextInt(AppData.favorites.size());
            String rid = AppData.favorites.get(n);
            if (rid.compareToIgnoreCase(recentContentId) == 0 && AppData.favorites.size() > 1) {
                if (n<nLast)
                    rid = AppData.favorites.get(n+1);
                else
                    rid = AppData.favorites.get(n-1);
            }
            ivFavCard.setBackground(loadAssetDrawable(thumbnailPath(rid)));
        }

        //recent
        if (recentContentId.isEmpty()) {
            ivRecentCard.setBackground(loadResourceDrawable(R.drawable.photo_placeholder));
        } else {
            ivRecentCard.setBackground(loadAssetDrawable(thumbnailPath(recentContentId)));
        }

        ivFavCard.invalidate();
        ivRecentCard.invalidate();
        showAd();
    }

	/**
	 * The first call inflates the shared ad layout and stores it, with its ad view, in AppData;
	 * later calls reuse it and only send a new request. The LoadingStateCallback mode 0 or 1 tells
	 * the two cases apart. Every exception is swallowed, so a missing view leaves the screen
	 * without an ad.
	 */
	public final void showAd() {
		try {
			if (AppData.adLayout == null) {
				AppData.adLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.ads_adrect, null, false);
                AppData.adView = AppData.adLayout.findViewById(R.id.adViewLarge);
                AdRequestWrapper r = new AdRequestWrapper(new AdRequestBuilder(0x16));
                // Blocking descendant focus keeps the ad's inner views from taking focus.
                AppData.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                AppData.adView.loadAd(r);
                AppData.adView.setAdListener(new LoadingStateCallback(this,0));
            } else {
                AdRequestWrapper r = new AdRequestWrapper(new AdRequestBuilder(0x16));
                AppData.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                AppData.adView.loadAd(r);
                AppData.adView.setAdListener(new LoadingStateCallback(this,1));
            }
            // A view can have only one parent, so the shared layout is removed from wherever it
            // was last added before being attached here; otherwise addView throws.
            ViewGroup parent = (ViewGroup) AppData.adLayout.getParent();
			if (parent != null) parent.removeView(AppData.adLayout);
            adContainer.addView(AppData.adLayout);
            adContainer.invalidate();
        } catch (final Exception e) {}
	}

	/**
	 * Queues an asynchronous consent update, then decides about the ad immediately from the TCF
	 * values already stored. The update runs on the background executor, so this decision uses
	 * whatever values exist at the moment of the call.
	 */
	public final void requestConsentAndAds() {
		try {
			ConsentRequestParams r;
            // Debug geography 1 and the listed hashed test devices apply only when the consent
            // debug flag from the splash screen is set.
            if (AppData.consentDebugMode) {
                // consent debug mode: register the test devices
                ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(this);
                debugSettingsBuilder.setDebugGeography(1);
                debugSettingsBuilder.addTestDeviceHashedId("8E786B49BAFF296153ECF1781C290F30");
                debugSettingsBuilder.addTestDeviceHashedId("DAF18868E258C05789D506F42B7AAE7B");
                debugSettingsBuilder.addTestDeviceHashedId("C36401F88DFB1C4DCADBF67B24986F25");
                debugSettingsBuilder.addTestDeviceHashedId("66A554E459E1095CA070B76F74DAE171");
                debugSettingsBuilder.addTestDeviceHashedId("BEC2DB5633E57078911C6F8599B59278");
                debugSettingsBuilder.addTestDeviceHashedId("9746EA71547AE5E6A483DAC823548F61");
                debugSettingsBuilder.addTestDeviceHashedId("6F4D1BC1DFB83D2D2ACE43F05759D3DB");
                debugSettingsBuilder.addTestDeviceHashedId("EB2E5A0E41336AD0A902FFA4ED3799A7");
                debugSettingsBuilder.addTestDeviceHashedId("2A29A7F7340A492EB29A647F07D9EC58");
                debugSettingsBuilder.addTestDeviceHashedId("111C196B87110ABA5FF532AFC7F45DE8");
                ConsentDebugSettings debugSettings = debugSettingsBuilder.build();
                AdRequestBuilder builder = new AdRequestBuilder(21, false);
                builder.debugSettings = debugSettings;
                r = new ConsentRequestParams(builder);
            } else {
               r = new ConsentRequestParams(new AdRequestBuilder(21, false));
            }
            
            final MainActivity activity = this;
            final ConsentInfo _consentInfo = this.consentInfo;
            final InputContentHelper successListener = new InputContentHelper(activity);
            final InputContentHelper failureListener = new InputContentHelper(activity);

            // requested is written under the shared lock before the update is queued. onCreate
            // reads it under the same lock to choose the privacy options state.
            synchronized (_consentInfo.lock) {
                _consentInfo.requested = true;
            }

            ConsentComponents components = _consentInfo.components;
            ((ConsentExecutor) components.backgroundExecutor).execute(new ConsentUpdate(components, activity, r, successListener, failureListener, 2, false));
            
            SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            // GDPR applies only when the stored flag is exactly 1; otherwise the ad is shown with
            // no consent check. Under GDPR without consent, the shared ad layout is made invisible
            // but stays in place.
            boolean isGdpr = sharedPreferences.getInt("IABTCF_gdprApplies", DEFAULT_VALUE) == 1;
            if (!isGdpr)
                showAd();
            else {                	
            	boolean hasConsent = hasConsent(this);
            	if (hasConsent)
            		showAd();
            	else
            		if (AppData.adLayout != null) AppData.adLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {}
	}
    
	/**
	 * A long press on Back finishes the activity and then ends the whole process with System.exit;
	 * other keys get the default handling.
	 */
	@Override
	public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK    ) {
    		try {
	    		finish();
		    	System.exit(0);
    		} catch (Exception e) {}
    		return true;
    	}
    	else
    		return super.onKeyLongPress(keyCode, event);
    }
    public int cntrack = 0;

	/**
	 * Destroys the shared ad view held in AppData, then clears drawables from the view tree
	 * recorded in contentRoot.
	 */
	@Override
	public final void onDestroy() {
        if (AppData.adView != null)
            try { AppData.adView.destroy(); } catch (Exception e) {}
		MainActivity.recycleViews(contentRoot);
		contentRoot = null;
		super.onDestroy();
    	System.gc();
	}

	@Override
	public final void onPause() {
		super.onPause();
    	System.gc();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

    /**
     * Order matters here. AppData.preferences must exist before settings, favorites and the open
     * counter are read. consentInfo must be set before requestConsentAndAds, which locks on it and
     * marks it requested before the privacy button check below reads that flag.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		LayoutHelper.setupActivity(this);
		if (AppData.preferences == null)
			AppData.preferences = this.getSharedPreferences("data", Context.MODE_PRIVATE);
		AppData.loadSettings(this);
		// Favorites are copied out of the stored string set, whose iteration order is not fixed; a
		// missing set gives an empty list.
		Set<String> set = AppData.preferences.getStringSet("DATA_FAVORITE_CONTENT_LIST", null);
        if (set != null)
            AppData.favorites = new ArrayList<>(set);
        else
            AppData.favorites = new ArrayList<>();
        AppData.loadAppInfo(this);
		initDeviceInfo();
        // The open count is incremented and written with commit, which saves synchronously.
        long cnt = AppData.preferences.getLong("DATA_APP_OPEN_COUNT", 0);
        adContainer = findViewById(R.id.llAds);
        SharedPreferences.Editor editor = AppData.preferences.edit();
        editor.putLong("DATA_APP_OPEN_COUNT",(cnt+1));
		editor.commit();
        
        // consent form
        ConsentComponents consentInformationProvider = ConsentComponents.getInstance(this);
        this.consentInfo = (ConsentInfo) ((ConsentInfoProvider) consentInformationProvider.informationProvider).get();

        boolean resetConsent = false;
        try {
            // automatic reset check
            int resetIn = this.getResources().getInteger(R.integer.show_consent_interval_days);
            // If the stored yyyyMMdd stamp is at least show_consent_interval_days old, consent is
            // reset before the request. With an interval of 7, a stamp 10 days back gives days =
            // 10 and a reset. An empty stamp or a parse error leaves consent as it is.
            String lastUpdate = AppData.preferences.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
            Date today = new Date();
            DateFormat df = new SimpleDateFormat("yyyyMMdd");

            if (!lastUpdate.isEmpty()) {
                Date diff = df.parse(lastUpdate);
                long days = Math.abs((today.getTime() - diff.getTime()) / (1000 * 60 * 60 * 24));
                if (days >= resetIn)
                    resetConsent = true;
            }
        } catch (Exception e) { }
        if (resetConsent)
            this.consentInfo.reset();

        requestConsentAndAds();
        
        // AppData.adView must already exist here, set by the splash screen or by showAd; in debug
        // mode it is hidden.
        if (!AppData.consentDebugMode)
            AppData.adView.setVisibility(View.VISIBLE);
        else
    	    AppData.adView.setVisibility(View.GONE);

    	LayoutHelper.setupMainLayout(this.findViewById(R.id.relativeLayoutMain));

        this.textViewHeader = this.findViewById(R.id.textViewHeader);
        this.ivFavCard = this.findViewById(R.id.ivFavCard);
        this.ivRecentCard = this.findViewById(R.id.ivRecentCard);
        this.ivGallery = this.findViewById(R.id.ivGallery);


        this.btnRateUs = this.findViewById(R.id.btnRateUs);
        this.btnShare = this.findViewById(R.id.btnShare);
		this.btnInsta = this.findViewById(R.id.btnInsta);
		this.btnFb = this.findViewById(R.id.btnFb);
        this.btnGDPR = this.findViewById(R.id.btnGDPR);
		this.btnTwitter = this.findViewById(R.id.btnTwitter);
		this.btnTiktok = this.findViewById(R.id.btnTiktok);
        this.btnGooglePlay = this.findViewById(R.id.btnGooglePlay);
        this.btnAbout = this.findViewById(R.id.btnAbout);


       TextView tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
       tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        recentContentId = AppData.preferences.getString("DATA_RECENT_CONTENT_ID", "").trim();



        try {
            boolean requested;
            synchronized (this.consentInfo.lock) {
                requested = this.consentInfo.requested;
            }
            // Before any request the state is 1; otherwise the stored status string is parsed by
            // RequirementStatus. Any exception while reading it hides the button.
            int PrivacyOptionsState = !requested ? 1 : RequirementStatus.parse(this.consentInfo.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN"));
            // the privacy options button is shown only when they are required
            if (PrivacyOptionsState == 3)
                btnGDPR.setVisibility(View.VISIBLE);
            else
                btnGDPR.setVisibility(View.GONE);
        } catch (Exception e) {
            btnGDPR.setVisibility(View.GONE);
        }

        // Same sizing and favorite selection as onResume, so both paths show cards of equal height
        // and pick thumbnails by the same rule.
        float kx = (float) this.getResources().getInteger(R.integer.ContentDefaultHeight) / this.getResources().getInteger(R.integer.ContentDefaultWidth);

        float hh = ivFavCard.getLayoutParams().width*kx;
        ivFavCard.getLayoutParams().height = (int)hh;
        ivRecentCard.getLayoutParams().height  = (int)hh;

        // fav
        if (AppData.favorites == null || AppData.favorites.size() == 0) {
            ivFavCard.setBackground(loadResourceDrawable(R.drawable.photo_placeholder));
        } else {
            int nLast = AppData.favorites.size()-1;
            int n = new Random().nextInt(AppData.favorites.size());
            String rid = AppData.favorites.get(n);
            if (rid.compareToIgnoreCase(recentContentId) == 0 && AppData.favorites.size() > 1) {
                if (n<nLast)
                    rid = AppData.favorites.get(n+1);
                else
                    rid = AppData.favorites.get(n-1);
            }
            ivFavCard.setBackground(loadAssetDrawable(thumbnailPath(rid)));
        }

        ivFavCard.invalidate();
        
        //recent
        if (recentContentId.isEmpty()) {
            ivRecentCard.setBackground(loadResourceDrawable(R.drawable.photo_placeholder));
        } else {
            ivRecentCard.setBackground(loadAssetDrawable(thumbnailPath(recentContentId)));
        }
        ivRecentCard.invalidate();
        // Each control gets its own MainMenuClickListener mode number, 0 through 12; the listener
        // decides what each number does.
        this.textViewHeader.setOnClickListener(new MainMenuClickListener(this, 4));
        ivGallery.setOnClickListener(new MainMenuClickListener(this, 5));
        ivFavCard.setOnClickListener(new MainMenuClickListener(this, 6));
        ivRecentCard.setOnClickListener(new MainMenuClickListener(this, 7));
        btnAbout.setOnClickListener(new MainMenuClickListener(this, 8));
        btnRateUs.setOnClickListener(new MainMenuClickListener(this, 9));
        btnShare.setOnClickListener(new MainMenuClickListener(this, 10));
        btnGooglePlay.setOnClickListener(new MainMenuClickListener(this, 11));
        btnInsta.setOnClickListener(new MainMenuClickListener(this, 12));
        btnFb.setOnClickListener(new MainMenuClickListener(this, 0));
        btnTwitter.setOnClickListener(new MainMenuClickListener(this, 1));
        btnGDPR.setOnClickListener(new MainMenuClickListener(this, 2));
        btnTiktok.setOnClickListener(new MainMenuClickListener(this, 3));
    }
    
    /**
     * Back only finishes this activity, without the process exit done on a long press.
     */
    @Override
    public final void onBackPressed() {
    	finish();
    }

    /**
     * Records the root view for onDestroy; it is stored only when this overload is called.
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentRoot = (ViewGroup) view; // mindig a gyökér view-t tárold
    }
}
