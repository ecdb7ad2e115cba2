/*
 * Detects a case-insensitive "qa:" prefix on a user name, strips it, and maps the prefix index to
 * a server base URL. getValidPrefixIndex returns PRODUCTION_QA (2) for a prefixed name and 0
 * otherwise. getUserNameWithoutPrefix and getServerURL both act on that result. A non-null
 * "ired.server.url" system property overrides whatever index getServerURL receives.
 */
package com.nordano.ired.common.network;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlPrefixUtils {

    public static final class PrefixIndex{
        /**
         * The only nonzero value getValidPrefixIndex returns, and the only case getServerURL
         * routes to the QA host.
         */
        static final int PRODUCTION_QA=2;
    }
    public static final class PrefixName {
        static final String PRODUCTION_QA = "qa:";
    }

    /**
     * 得到用户名前缀对应的索引
     */
    public static int getValidPrefixIndex(String userName) {
        // Trimmed and lowercased before the check, so " QA:bob" counts as prefixed. Null or empty
        // gives 0.
        if (TextUtils.isEmpty(userName) || !userName.trim().toLowerCase().startsWith("qa:")){
            return 0;
        } else{
            return PrefixIndex.PRODUCTION_QA;
        }
    }

    /**
     * 得到前缀去掉之后的 用户名
     *
     * 将输入user name中"qa:"前缀去掉
     * @return String
     */
    public static String getUserNameWithoutPrefix(String userName) {
        if(TextUtils.isEmpty(userName) || !userName.trim().toLowerCase().startsWith("qa:"))
        {return userName;}
        int index = getValidPrefixIndex(userName);
        // A trimmed length over 3 means characters follow "qa:". A bare "qa:" or " QA: " skips
        // this block and ends with "".
        if ((index > 0) && (userName.trim().length() > 3)) {
            String patternStr;
            patternStr = PrefixName.PRODUCTION_QA;

            Pattern pattern = Pattern.compile(patternStr);
            // The match runs on the lowercased copy, but the substring is cut from the original,
            // so casing is kept. For " QA:Bob" the match ends at 4 and the method returns "Bob".
            Matcher matcher = pattern.matcher(userName.toLowerCase());
            if (matcher.find())
                return userName.substring(matcher.end());
            else
                return "";
        }
        // 只有前缀没有用户名
        return "";
    }

    /**
     * 根据前缀索引得到 URL
     */
    public static String getServerURL(int validPrefixIndex) {
        // Checked before the switch, so a set property wins even for index 2.
        if (System.getProperty("ired.server.url") != null) return System.getProperty("ired.server.url");
        String strServerURL = "";
        // Only PRODUCTION_QA selects the QA host. 0 and any other index give production.
        switch (validPrefixIndex) {
            case 0:
                strServerURL = "https://portal.example";
                break;
            case PrefixIndex.PRODUCTION_QA:
                strServerURL = "https://portal-qa.example";
                break;
            default:
                strServerURL = "https://portal.example";
        }
        return strServerURL;
    }

}
