/*
 * Builds a readable platform label of the form "Android <codename> <release>" from the running
 * device's API level and release string.
 */
package com.nordano.ired.utils;

import android.os.Build;

public class SystemUtils {

    /**
     * The API level picks the codename, and the MR1 releases share their base name. For example,
     * API 28 with release "9" gives "Android Pie 9". Levels outside KitKat to Pie add no codename,
     * which leaves two spaces before the release, as in "Android  10".
     */
    public static String getAndroidVersionName() {
        StringBuilder strBud = new StringBuilder();
        strBud.append("Android").append(" ");
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.KITKAT: {
                strBud.append("KitKat");
                break;
            }
            case Build.VERSION_CODES.LOLLIPOP: {
                strBud.append("Lollipop");
                break;
            }
            case Build.VERSION_CODES.LOLLIPOP_MR1: {
                strBud.append("Lollipop");
                break;
            }
            case Build.VERSION_CODES.M: {
                strBud.append("Marshmallow");
                break;
            }
            case Build.VERSION_CODES.N: {
                strBud.append("Nougat");
                break;
            }
            case Build.VERSION_CODES.N_MR1: {
                strBud.append("Nougat");
                break;
            }
            case Build.VERSION_CODES.O: {
                strBud.append("Oreo");
                break;
            }
            case Build.VERSION_CODES.O_MR1: {
                strBud.append("Oreo");
                break;
            }
            case Build.VERSION_CODES.P: {
                strBud.append("Pie");
                break;
            }
        }
        strBud.append(" ").append("" + Build.VERSION.RELEASE);
        return strBud.toString();
    }
}
