/*
 * Loads one localization JSON asset whose top-level object maps language names to objects of
 * key-to-text pairs. It serves text for the language name saved in PreferenceManager. One shared
 * instance is created lazily by init or getInstance, and getInstance returns null until init has
 * stored a context. reload parses the asset and selects the language object, falling back to
 * English. get then reads from that object and returns the caller's default when the key or object
 * is absent.
 */
package com.nordano.ired.language;

import android.content.Context;
import android.text.TextUtils;

import com.nordano.ired.common.manager.PreferenceManager;
import com.nordano.ired.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Language {
    public static Context context;
    private static final String TAG = "Language";
    public static final String CHINESE_COUNTRY_CODE = "CN";
    public static final String CHINESE_LANGUAGE_CODE = "zh";
    public static final String CHINESE = "Chinese";
    private static Language language;
    private JSONObject rootJsonObject = new JSONObject();
    private JSONObject jsonObject = new JSONObject();
    private String LanguageName = null;
    private String AssetsLocalizationFileName = null;
    public static final String ENGLISH = "English";

    public Language(Context context, String fileName){
        reload(context, fileName);
    }

    public static void init(Context context){
        Language.context = context;
        try {
            if (language == null) {
                language = new Language(context, getLocalizationFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the English object is also absent, optJSONObject yields null and every get returns its
     * default. If parsing throws, the language name is already updated while the previous JSON
     * objects stay in place.
     */
    public synchronized void reload(Context context, String fileName) {
        try {
            LanguageName = PreferenceManager.getInstance(context).getLanguageName();
            AssetsLocalizationFileName=fileName;
            rootJsonObject = new JSONObject(Utils.getTextFromAssets(context, AssetsLocalizationFileName));
            if(TextUtils.isEmpty(LanguageName))LanguageName = ENGLISH;
            if(rootJsonObject != null){
                if(rootJsonObject.has(LanguageName)){
                    jsonObject = rootJsonObject.optJSONObject(LanguageName);
                }else {
                    // Stored language missing from the file: fall back to English
                    LanguageName = ENGLISH;
                    jsonObject = rootJsonObject.optJSONObject(LanguageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized Language getInstance(){
        try {
            if(language == null && context != null){
                language = new Language(context, getLocalizationFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }

    public synchronized String get(String key,String defValue){
        try{
            if(jsonObject != null && jsonObject.has(key)){
                return jsonObject.optString(key, defValue);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // A null or empty default becomes "", so this fallback path never returns null.
        return TextUtils.isEmpty(defValue)?"":defValue;
    }

    public synchronized String getCurrentLanguageName(){
        return LanguageName;
    }

    /**
     * Stores the given value as the language name, then reparses the same asset so the new
     * language takes effect at once.
     */
    public synchronized void setCurrentLanguageName(Context context, String filename){
        PreferenceManager.getInstance(context).setLanguageName(filename);
        reload(context,AssetsLocalizationFileName);
    }

    /**
     * The top-level names are the selectable languages. Returns null when the object has no names
     * or on error.
     */
    public synchronized String[] getLanguageNameList(){
        try{
            if(rootJsonObject != null){
                JSONArray keysJsonArray = rootJsonObject.names();
                if(keysJsonArray != null){
                    String []keys = new String[keysJsonArray.length()];
                    for(int i = 0; i < keysJsonArray.length(); i++){
                        keys[i] = keysJsonArray.optString(i);
                    }
                    return keys;
                }
            }
        }catch (Exception e){
           e.printStackTrace();
        }
        return null;
    }

    private static String getLocalizationFileName() {
        return "ired_cn_localization.json";
    }
}
