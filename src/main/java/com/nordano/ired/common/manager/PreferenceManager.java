/*
 * Persists login state, credentials, cached server responses, location and user settings as
 * key/value entries in one private SharedPreferences file named by PREFERENCE_NAME. Callers get an
 * instance through getInstance(Context), and every setter opens an editor, puts one value and
 * commits it. Most getters fall back to a fixed default when the key is absent, while
 * getPrefixIndex takes its fallback from the caller. All instances share the static
 * mSharedPreferences that the constructor assigns. clearSelectedPreferenceData resets only the
 * login flag and three cached responses, and BaseActivity.clearPreferenceAndStopServiceIfRequired
 * invokes it.
 */
package com.nordano.ired.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences manager
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "com.ebestiot.iredcnprefs";
    /**
     * Each key below names one stored entry; renaming a key leaves the old value in the file but
     * unreachable, so its getter then returns the default.
     */
    private static final String IS_LOGGED_IN = "com.maxerience.cokeisLoggedIn";
    private static final String APP_INFO = "com.maxerience.cokeapp_info";
    private static final String USER_LOGIN_RESPONSE = "com.maxerience.cokeuserlogin_response";
    private static final String USERNAME = "com.maxerience.cokeusername";
    private static final String USERNAME_WITH_PREFIX = "com.maxerience.cokeusername_with_prefix";
    private static final String PASSWORD = "com.maxerience.cokepassword";
    private static final String FIRSTNAME = "com.maxerience.cokefirstname";
    private static final String USERHOME_RESPONSE = "com.maxerience.cokeuserhome_response";
    private static final String LOCATIONLIST_RESPONSE = "com.maxerience.cokelocation_list_response";
    private static final String AUTHTOKEN = "com.maxerience.cokeauthtoken";
    private static final String LATITUDE = "com.maxerience.cokelatitude";
    private static final String LONGITUDE = "com.maxerience.cokelongitude";
    private static final String PREFIX_INDEX = "com.maxerience.cokeprefix_index";
    private static final String SCENE_TYPE = "com.maxerience.cokescene_type";
    private static final String LANGUAGE_NAME = "com.maxerience.cokelanguage_name";
    private static final String LAST_UPDATED_TIME_STAMP_FOR_SALES = "com.maxerience.cokelast_updated_time_stamp_for_sales";
    private static final String LAST_ACTIVE_SESSION_UUID = "com.maxerience.cokelast_active_session_uuid";

    private static PreferenceManager mInstance;

    /**
     * Static, so every instance reads and writes through the object bound by the latest
     * construction; getSharedPreferences returns the same object for the same name within a
     * process, so all instances see one file.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Needs a Context only to open the preferences file, and whichever instance comes back works
     * on that same named file.
     */
    public static PreferenceManager getInstance(Context context) {
        if (mInstance == null) {
            return new PreferenceManager(context);
        }
        return mInstance;
    }

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return mSharedPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is on disk when the setter
     * returns; every setter below uses the same edit, put and commit steps.
     */
    public void setIsLoggedIn(boolean isLoggedIn) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        editor.commit();
    }

    public void setLatitude(String val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LATITUDE, val);
        editor.commit();
    }

    /**
     * Latitude and longitude are stored as strings, and before any set the getters return "0.0",
     * which parses to 0.0 with Double.parseDouble.
     */
    public String getLatitude() {
        return mSharedPreferences.getString(LATITUDE, "0.0");
    }

    public void setLongitude(String val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LONGITUDE, val);
        editor.commit();
    }

    public String getLongitude() {
        return mSharedPreferences.getString(LONGITUDE, "0.0");
    }


    public void setPrefixIndex(int val) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(PREFIX_INDEX, val);
        editor.commit();
    }

    /**
     * Unlike the other getters, the fallback comes from the argument: getPrefixIndex(-1) returns
     * -1 until setPrefixIndex has stored a value.
     */
    public int getPrefixIndex(int val) {
        return mSharedPreferences.getInt(PREFIX_INDEX, val);
    }

    public void setUsernameWithPrefix(String usernameWithPrefix) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USERNAME_WITH_PREFIX, usernameWithPrefix);
        editor.commit();
    }

    public String getUsernameWithPrefix() {
        return mSharedPreferences.getString(USERNAME_WITH_PREFIX, "");
    }


    public void setUsername(String user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USERNAME, user);
        editor.commit();
    }

    public String getUsername() {
        return mSharedPreferences.getString(USERNAME, "");
    }

    public void setPassword(String user) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(PASSWORD, user);
        editor.commit();
    }

    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD, "");
    }


    public void setAuthtoken(String authtoken) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(AUTHTOKEN, authtoken);
        editor.commit();
    }

    public String getAuthtoken() {
        return mSharedPreferences.getString(AUTHTOKEN, "");
    }

    /**
     * Server responses are kept as raw strings, and parsing them is left to the callers.
     */
    public void setUserLoginResponse(String userLoginResponse) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USER_LOGIN_RESPONSE, userLoginResponse);
        editor.commit();
    }

    public String getUserLoginResponse() {
        return mSharedPreferences.getString(USER_LOGIN_RESPONSE, "");
    }

    public void setAppInfo(String appInfo) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(APP_INFO, appInfo);
        editor.commit();
    }

    public String getAppInfo() {
        return mSharedPreferences.getString(APP_INFO, "");
    }

    public void setUserHomeResponse(String userHomeResponse) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(USERHOME_RESPONSE, userHomeResponse);
        editor.commit();
    }

    public String getUserHomeResponse() {
        return mSharedPreferences.getString(USERHOME_RESPONSE, "");
    }


    public void setLocationListResponse(String locationListResponse) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LOCATIONLIST_RESPONSE, locationListResponse);
        editor.commit();
    }

    public String getLocationListResponse() {
        return mSharedPreferences.getString(LOCATIONLIST_RESPONSE, "");
    }

    public void setFirstname(String firstname) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(FIRSTNAME, firstname);
        editor.commit();
    }

    public String getFirstname() {
        return mSharedPreferences.getString(FIRSTNAME, "");
    }

    public void setSceneType(String scene_type) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(SCENE_TYPE, scene_type);
        editor.commit();
    }

    public String getSceneType() {
        return mSharedPreferences.getString(SCENE_TYPE, "");
    }

    public void setLanguageName(String language_name) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LANGUAGE_NAME, language_name);
        editor.commit();
    }

    public String getLanguageName() {
        return mSharedPreferences.getString(LANGUAGE_NAME, "");
    }

    public void setLastUpdatedTimeStampForSales(String last_updated_time_stamp_for_sales) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LAST_UPDATED_TIME_STAMP_FOR_SALES, last_updated_time_stamp_for_sales);
        editor.commit();
    }

    /**
     * Defaults to "0" rather than "", so the value parses as a number even before any set:
     * Long.parseLong("0") gives 0, while "" would throw NumberFormatException.
     */
    public String getLastUpdatedTimeStampForSales() {
        return mSharedPreferences.getString(LAST_UPDATED_TIME_STAMP_FOR_SALES, "0");
    }

    public void setLastActiveSessionUuid(String last_active_session_uuid) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(LAST_ACTIVE_SESSION_UUID, last_active_session_uuid);
        editor.commit();
    }

    public String getLastActiveSessionUuid() {
        return mSharedPreferences.getString(LAST_ACTIVE_SESSION_UUID, "");
    }

    /**
     * Calls four separate setters, so four commits run; username, password, auth token, prefix
     * index, location and the remaining keys are kept. Cleared strings become "", the same as
     * their getters' defaults, so getUserHomeResponse() afterwards cannot tell a cleared entry
     * from one never set, and isLoggedIn() returns false.
     */
    public void clearSelectedPreferenceData() {
        setIsLoggedIn(false);
        setUserLoginResponse("");
        setLocationListResponse("");
        setUserHomeResponse("");
    }
}
