/*
 * Static helpers shared across the app. They cover alert dialogs, height animations for expanding
 * and collapsing views, hiding the soft keyboard, the battery-optimization exemption prompt, and
 * reading text from streams and assets. showToast and getActionBarHeight are the toast path the
 * validators and NetworkUtils call for every error message. Smaller helpers check running
 * services, match email patterns, read bar heights, make GUIDs, and format the date and platform
 * name.
 */
package com.nordano.ired.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog.Builder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nordano.ired.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Utils {
    /**
     * Single-button dialog whose button runs listener. isCancelable decides whether Back or an
     * outside tap can dismiss it.
     */
    public static void displayAlertDialog(Context context,
                                          boolean isCancelable,
                                          String strTitle,
                                          String strMessage,
                                          String okLabel,
                                          OnClickListener listener) {
        Builder alertBuilder = new Builder(context);
        alertBuilder.setTitle(strTitle);
        alertBuilder.setMessage(strMessage);
        alertBuilder.setPositiveButton(okLabel, listener);
        alertBuilder.setCancelable(isCancelable);
        alertBuilder.create().show();
    }

    /**
     * Shows a fixed message with three fixed labels; each button only cancels the dialog, and
     * nothing is reported back to the caller.
     */
    public static void displayAlertDialogWithThreeTab(Context context) {
        Builder alertBuilder = new Builder(context);
        alertBuilder.setMessage("test");

        alertBuilder.setPositiveButton("Call Now", (dialog, id) -> {
            dialog.cancel();
        });

        alertBuilder.setNeutralButton("Setup", (dialog, id) -> {
            dialog.cancel();
        });

        alertBuilder.setNegativeButton("Exit", (dialog, id) -> {
            dialog.cancel();
        });
        alertBuilder.create().show();
    }

    public static void displayAlertDialog(Context context,
                                          boolean isCancelable,
                                          String strTitle,
                                          String strMessage,
                                          String okLabel,
                                          OnClickListener listener,
                                          String cancelLabel) {
        Builder alertBuilder = new Builder(context);
        alertBuilder.setTitle(strTitle);
        alertBuilder.setMessage(strMessage);
        alertBuilder.setPositiveButton(okLabel, listener);
        // A null listener means the negative button just dismisses the dialog.
        alertBuilder.setNegativeButton(cancelLabel, null);
        alertBuilder.setCancelable(isCancelable);
        alertBuilder.create().show();
    }


    public static void displayAlertDialogWithList(Context context,
                                                  String strTitle,
                                                  String[] dataSource,
                                                  OnClickListener listener) {
        Builder alertBuilder = new Builder(context);
        alertBuilder.setTitle(strTitle);
        // The listener receives the index of the tapped entry in dataSource; the list dialog has
        // no buttons.
        alertBuilder.setItems(dataSource, listener);
        alertBuilder.create().show();
    }

    public static void expand(final View view) {
        // Measures at the parent's exact width with unspecified height to find the view's natural
        // height, so the parent must already be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The view starts at 1 pixel tall and grows linearly toward the measured height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT rather than a fixed size, so
                // later content changes can still resize the view.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration is the height in dp, read as milliseconds: 300 px at density 2 animates for 150
        // ms.
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        // Starts from the last measured height, so the view should have been laid out before
        // collapsing.
        final int initialHeight = view.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height shrinks linearly; with 200 px and interpolatedTime 0.25 it becomes
                    // 200 - 50 = 150.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration uses the same dp-as-milliseconds rule as expand.
        animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    public static synchronized void hideSoftKeyboard(final View view) {
        try {
            if (view != null) {
                // Posting runs the hide on the view's message queue after the current work, when
                // the window token is available; a null view does nothing.
                view.post(() -> {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, a new unattached View supplies the window token instead.
        View v = activity.getCurrentFocus();
        if (null == v) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns true below API 23 or when the app is already exempt from battery optimizations.
     * Otherwise it opens the system request screen and returns false at once, whatever the user
     * then chooses. Exceptions are printed and give false.
     */
    public static boolean isDozeWhiteListing(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (pm == null) return false;
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(intent);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads UTF-8 lines and appends "\n" after each, so "\r\n" endings become "\n" and a last line
     * without a newline gains one. Read errors are caught here, so callers get the text read so
     * far instead of an exception. The stream is closed either way.
     */
    public static String readStringFromStream(InputStream inputStream) throws IOException {
        StringBuilder strBuilder = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.forName("utf-8"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String strLine;
            while ((strLine = bufferedReader.readLine()) != null) {
                strBuilder.append(strLine);
                strBuilder.append("\n");
            }
            try {
                inputStream.close();
                inputStreamReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the stream here is the only step that can still throw the declared
            // IOException, since all read errors are caught above.
            inputStream.close();
        }
        return strBuilder.toString();
    }

    /**
     * The message is rendered in the Roboto regular font through FontUtils; a null or empty
     * message gives a toast with empty text.
     */
    public synchronized static void showToast(Context context, String strMessage, int duration, int gravity, float yOffset) {
        Toast toast = Toast.makeText(context, FontUtils.getSpannableFont(context, strMessage, FontUtils.FONT.ROBOTO_REGULAR), duration);
        // Offsets of 1 or less leave both gravity and offset at the system defaults.
        if (yOffset > 1) toast.setGravity(gravity, 0, (int) yOffset);
        toast.show();
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service is matched by exact, fully qualified class name. On Android 8.0 and later
        // the platform returns only the caller's own services from this query.
        final List<ActivityManager.RunningServiceInfo> services = null == activityManager ? null : activityManager.getRunningServices(Integer.MAX_VALUE);
        if (null != services) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
                if (runningServiceInfo.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static synchronized boolean isEmailValid(String strEmail) {
        try {
            return !TextUtils.isEmpty(strEmail) && Patterns.EMAIL_ADDRESS.matcher(strEmail).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the platform dimension by name and returns 0 when no such resource exists. The
     * app's own dimension is used only when the lookup throws.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) context.getResources().getDimension(R.dimen.status_bar_height);
    }

    /**
     * The result is the app's action_bar_height dimension truncated to whole pixels; validators
     * pass it as the toast's vertical offset.
     */
    public static int getActionBarHeight(Context context) {
        try {
            TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // The theme value is computed but the app dimension below is what gets returned
                TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) context.getResources().getDimension(R.dimen.action_bar_height);
    }

    public static String getGUID() {
        // A random UUID in its 36-character form, logged at info level on every call.
        String strGUID = UUID.randomUUID().toString();
        Log.i(Utils.class.getSimpleName(), "GUID: " + strGUID);
        return strGUID;
    }

    public static String getCurrentDate() {
        Date date = new Date();
        // Formats with the default locale and time zone as four-digit year, month and day joined
        // by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Uses the same mapping as SystemUtils.getAndroidVersionName; unlisted API levels add no
     * codename and leave a double space.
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

    public static String getTextFromAssets(Context context, String fileName) {
        // Returns an empty string for a null context, an empty file name, a missing asset or a
        // read failure. Otherwise it returns the text with each line ending in "\n".
        String strData = "";
        if (null != context && !TextUtils.isEmpty(fileName)) {
            try {
                InputStream inputStream = context.getAssets().open(fileName);
                strData = readStringFromStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strData;
    }
}
