/*
 * Shared app values: a fixed preferences name, the font faces and screen width that
 * RenretoApplication fills in, and the version-check URL. That URL is built when the class is
 * first initialised, from an application string resource. Constants must therefore first be
 * touched after RenretoApplication.onCreate has set its instance.
 */
package com.renreto.tourbarstravel;

import android.graphics.Typeface;

public class Constants {
    /**
     * Name of the preferences file that holds the settings JSON. Changing it loses stored settings.
     */
    public static final String SETTINGS_KEY = "renretoSettings";

    /**
     * Reassigned with a new share link before every use.
     */
    public static String SHARE_FACEBOOK_URL = "";

    /**
     * The app font, regular and light faces. Loaded from assets by RenretoApplication.
     */
    public static Typeface TYPE_FACE_FONT_IDEALIST;
    public static Typeface TYPE_FACE_FONT_IDEALIST_LIGHT;

    /**
     * JSON file on the app's server with the latest version, read by the version check.
     */
    public static final String URL_CHECK_VERSION_SIREN = "https://" + RenretoApplication.getInstance().getString(R.string.serverSideUrl) + "/versionAndroid.json";

    /**
     * Screen width in pixels, set by RenretoApplication.
     */
    public static int screenWidth;
}
