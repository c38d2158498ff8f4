/*
 * Holds asset paths for fonts and static factories that turn those paths into Typeface objects.
 * Each factory reads context.getAssets() and builds a new Typeface on every call, with nothing
 * cached, so a caller that uses a font many times should keep the returned object. All paths are
 * relative to the app's assets folder, and a factory loads whatever its path field holds when it
 * is called.
 */
package com.jalvotec.hns.constants;

import android.content.Context;
import android.graphics.Typeface;

public class ConstantsH8 {
    /**
     * Default log tag used by ShowLogToast.ShowLog(String).
     */
    public static String TAG="H8";
    /**
     * The path fields are public and non-final, so changing one at runtime changes what the
     * matching factory loads on its next call.
     */
    public static String fontPath_title_main_splash = "font/DroidSerif.ttf";
    public static String fontPath_title_main = "font/CRILLEE_0.TTF";
    public static String fontPath_title_sub = "font/Century_Gothic_Regular.ttf";
    public static String fontPath_cm_icons_notification = "font/cm-icons-notification.ttf";
    public static String fontPath_cm_icomoon = "font/icomoon.ttf";
    public static String fontPath_CMS_IconFonts= "font/CMS_IconFonts.ttf";

    public static String fontPath_cm_unit = "font/unit.ttf";
    public static String fontPath_cm_main_percent = "font/cm_main_percent.ttf";
    public static String fontPath_login_title_georgia = "font/Georgia.ttf";
    public static String fontPath_login_title_nyala = "font/Nyala.ttf";
    public static String fontPath_login_title = "font/century2.ttf";
    public static String fontPath_typeface_AndadaSC= "font/AndadaSC-Regular.otf";
    public static String fontPath_title_all_bold = "font/AndadaSC-Bold.otf";
    public static String fontPath_title_username= "font/AlexBrush-Regular.ttf";
    public static String fontPath_title_CaviarDreams_BoldItalic = "font/CaviarDreams_BoldItalic.ttf";
    public static String fontPath_title_CaviarDreams = "font/CaviarDreams.ttf";
    public static String fontPath_title_Brawler = "font/Brawler.otf";
    public static String fontPath_title_Artifika_Regular = "font/Artifika-Regular.ttf";
    public static String fontPath_title_Digial = "font/digital_7.ttf";
    public static String fontPath_open_sans="font/OpenSans-Semibold.ttf";
    /**
     * This path contains a space, which must match the asset file name exactly.
     */
    public static String card_1="font/Bebas Neue.ttf";
    public static String card_2="font/HelveticaNeueLTStd-MdCn.otf";
    /**
     * card_1 is both a field and a method; Java keeps fields and methods in separate namespaces,
     * so card_1(context) loads the file named by the field card_1, the Bebas Neue font.
     */
    public static Typeface card_1(Context context) {
        Typeface tf_card = Typeface.createFromAsset(context.getAssets(), card_1);
        return tf_card;

    }
    /**
     * Loads the HelveticaNeue condensed .otf file held in the field card_2.
     */
    public static Typeface card_2(Context context) {
        Typeface tf_card2 = Typeface.createFromAsset(context.getAssets(), card_2);
        return tf_card2;

    }
    /**
     * Loads the semibold OpenSans file.
     */
    public static Typeface typeface_Open_Sans(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_open_sans);
        return tf_splash;

    }
    /**
     * Loads digital_7.ttf through fontPath_title_Digial.
     */
    public static Typeface typeface_Digital(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_title_Digial);
        return tf_splash;

    }

    /**
     * Loads CMS_IconFonts.ttf. Like the four factories below it, it feeds a font whose glyphs come
     * from the asset file, so text set in it shows what that file maps to each character.
     */
    public static Typeface typeface_CMS_IconFonts(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_CMS_IconFonts);
        return tf_splash;

    }

    public static Typeface typeface_Cm_icomoon(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_cm_icomoon);
        return tf_splash;

    }

    public static Typeface typeface_Cm_cm_unit(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_cm_unit);
        return tf_splash;

    }

    public static Typeface typeface_Cm_icons_notification(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_cm_icons_notification);
        return tf_splash;

    }

    public static Typeface typeface_Cm_main_percent(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_cm_main_percent);
        return tf_splash;

    }

    public static Typeface typefaceSplash(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_title_main_splash);
        return tf_splash;

    }

    /**
     * Loads Georgia.ttf, not the century2.ttf file held in fontPath_login_title.
     */
    public static Typeface typefaceLoginTitle(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_login_title_georgia);
        return tf_splash;

    }

    /**
     * Loads the bold AndadaSC file through fontPath_title_all_bold, not any of the
     * fontPath_login_title fields.
     */
    public static Typeface typefaceLogin(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_title_all_bold);
        return tf_splash;

    }

    /**
     * Loads CaviarDreams bold italic, not the AlexBrush file held in fontPath_title_username.
     */
    public static Typeface typefaceUserNmae(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_title_CaviarDreams_BoldItalic);
        return tf_splash;

    }

    /**
     * Loads the regular AndadaSC .otf file; typefaceLogin above loads its bold counterpart.
     */
    public static Typeface typefaceAndadaSC(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_typeface_AndadaSC);
        return tf_splash;

    }

    public static Typeface typefaceArtifika(Context context) {
        Typeface tf_splash = Typeface.createFromAsset(context.getAssets(), fontPath_title_Artifika_Regular);
        return tf_splash;

    }

    /**
     * Loads the Century Gothic regular file.
     */
    public static Typeface typefaceSub(Context context) {
        Typeface tf_sub = Typeface.createFromAsset(context.getAssets(), fontPath_title_sub);
        return tf_sub;

    }


    /**
     * Loads CRILLEE_0.TTF. The file name is in upper case, and asset lookup matches names exactly.
     */
    public static Typeface typefaceMain(Context context) {
        Typeface tf_main = Typeface.createFromAsset(context.getAssets(), fontPath_title_main);
        return tf_main;

    }
}
