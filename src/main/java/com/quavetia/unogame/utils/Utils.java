/*
 * Android-side helpers kept in static fields. init loads the default SharedPreferences and the
 * custom font from assets, overrideFonts applies that font through a view tree, and the score
 * getters read per-difficulty played and won counts. The getters call init themselves when
 * preferences are not loaded, while updateMusicFlag expects init to have run already.
 * overrideGetSize fills a Point with the display size by reflection, or else from the older width
 * and height calls.
 */
package com.quavetia.unogame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {

    public static SharedPreferences sharedPrefs;
    public static Typeface CUSTOM_FONT;

    //Keys
    public static String  NORMAL_GAMES_COUNT  = "normal games count";
    public static String  MEDIUM_GAMES_COUNT  = "medium games count";
    public static String  HARD_GAMES_COUNT    = "hard games count";
    public static String  NORMAL_GAMES_WON    = "normal games won";
    public static String  MEDIUM_GAMES_WON    = "medium games won";
    public static String  HARD_GAMES_WON      = "hard games won";
    public static String  MUSIC_TOGGLE        = "music toggle";

    //Screen params
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Activity context){
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        initializeFonts(context);
    }

    private static void initializeFonts(Context context){
        // Reads data/fonts/font.ttf from the app assets. init must run before overrideFonts, or
        // CUSTOM_FONT is still unset.
        CUSTOM_FONT 		= Typeface.createFromAsset(context.getAssets(), "data/fonts/font.ttf");
    }

    //Override typeface
    public static void overrideFonts(final Context context, final View v) {
        try {
            // Groups recurse into every child, so one call on a layout root restyles all nested
            // TextViews.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView )
                ((TextView)v).setTypeface(CUSTOM_FONT);
            else if (v instanceof Button )
                ((Button)v).setTypeface(CUSTOM_FONT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void overrideGetSize(Display display, Point outSize) {
        try {
            // test for new method to trigger exception
            Class<?> pointClass = Class.forName("android.graphics.Point");
            // Looks up Display.getSize(Point) by reflection. If the lookup or the call throws one
            // of the caught exceptions, the catch fills outSize from getWidth and getHeight.
            Method newGetSize = Display.class.getMethod("getSize", new Class[] { pointClass });

            // no exception, so new method is available, just use it
            newGetSize.invoke(display, outSize);
        } catch(NoSuchMethodException | ClassNotFoundException | IllegalArgumentException
                | IllegalAccessException | InvocationTargetException exception) { // Running on an older device
            outSize.x = display.getWidth();
            outSize.y = display.getHeight();
        }
    }

    public static int getPlayedGamesCount(Activity context){
        if(sharedPrefs == null){
        	init(context);
        }
        // Sums played counts across the three difficulties, and missing keys count as 0. For
        // example, 4 hard, 2 medium and 6 normal games give 12.
        return sharedPrefs.getInt(HARD_GAMES_COUNT, 0) + sharedPrefs.getInt(MEDIUM_GAMES_COUNT, 0) + sharedPrefs.getInt(NORMAL_GAMES_COUNT, 0);
    }

    public static int[] getNormalGamesScore(Activity context){
        if(sharedPrefs == null){
        	init(context);
        }
        // Index 0 holds games won and index 1 games played, e.g. {3, 5} for 3 wins out of 5.
        int[] retVal = new int[2];
        retVal[0] = sharedPrefs.getInt(NORMAL_GAMES_WON, 0);
        retVal[1] = sharedPrefs.getInt(NORMAL_GAMES_COUNT, 0);
        return retVal;
    }

    public static int[] getMediumGamesScore(Activity context){
        if(sharedPrefs == null){
        	init(context);
        }
        int[] retVal = new int[2];
        retVal[0] = sharedPrefs.getInt(MEDIUM_GAMES_WON, 0);
        retVal[1] = sharedPrefs.getInt(MEDIUM_GAMES_COUNT, 0);
        return retVal;
    }

    public static int[] getHardGamesScore(Activity context){
        if(sharedPrefs == null){
        	init(context);
        }
        int[] retVal = new int[2];
        retVal[0] = sharedPrefs.getInt(HARD_GAMES_WON, 0);
        retVal[1] = sharedPrefs.getInt(HARD_GAMES_COUNT, 0);
        return retVal;
    }

	public static boolean isMusicOn(Activity context) {
		if (sharedPrefs == null) {
			init(context);
		}
		// Music counts as on until a value has been saved.
		return sharedPrefs.getBoolean(MUSIC_TOGGLE, true);
	}

	public static void updateMusicFlag(boolean isMusicOn) {
		// commit() writes synchronously. sharedPrefs must already be set by init or by an earlier
		// getter.
		sharedPrefs.edit().putBoolean(MUSIC_TOGGLE, isMusicOn).commit();
	}

}
