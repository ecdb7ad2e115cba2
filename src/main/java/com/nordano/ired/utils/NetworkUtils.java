/*
 * Reports whether the active network is connected. isInternetConnected also tells the user with a
 * toast when it is not, and isNetworkAvailable answers silently.
 */
package com.nordano.ired.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.nordano.ired.language.Language;

public class NetworkUtils {

    /**
     * An empty errorMessage is replaced by the localized default before the toast. Any exception,
     * such as a null connectivity manager or a failure in showToast, is printed and yields false.
     * The method is synchronized on the class.
     */
    public static synchronized boolean isInternetConnected(Context context, String errorMessage) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                return true;
            } else {
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = Language.getInstance().get("InternetConnectivityNotAvailable", "Internet connectivity not available, \nPlease turn on!");
                    Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
                } else {
                    Utils.showToast(context, errorMessage, Toast.LENGTH_LONG, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Utils.getActionBarHeight(context));
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null connectivity manager is handled explicitly and counts as not connected; no toast is
     * shown.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
