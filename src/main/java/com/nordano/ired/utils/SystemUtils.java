package com.nordano.ired.utils;

import android.os.Build;

public class SystemUtils {

    /**
     * Gives "Android Pie 9" on SDK 28. Levels with no case, such as 20 or anything above 28, get
     * no codename and a double space, as in "Android  10".
     */
    public static String getAndroidVersionName() {
        StringBuilder strBud = new StringBuilder();
        strBud.append("Android").append(" ");
        switch (Build.VERSION.SDK_INT) {
            case 19: {
                strBud.append("KitKat");
                break;
            }
            case 21: {
                strBud.append("Lollipop");
                break;
            }
            case 22: {
                strBud.append("Lollipop");
                break;
            }
            case 23: {
                strBud.append("Marshmallow");
                break;
            }
            case 24: {
                strBud.append("Nougat");
                break;
            }
            case 25: {
                strBud.append("Nougat");
                break;
            }
            case 26: {
                strBud.append("Oreo");
                break;
            }
            case 27: {
                strBud.append("Oreo");
                break;
            }
            case 28: {
                strBud.append("Pie");
                break;
            }
        }
        strBud.append(" ").append("" + Build.VERSION.RELEASE);
        return strBud.toString();
    }
}
