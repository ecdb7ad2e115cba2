/*
 * Gson model for the login reply: Gson fills the private fields from the JSON keys named by each
 * @SerializedName, and callers read and change them through the getters and setters. Keys match
 * case-sensitively, so capitalized server keys such as "ServerType" and "HelpLinkUrl" must stay
 * spelled as written. Gson first builds the object through the implicit no-argument constructor,
 * so a field with an initializer keeps that value only when its key is missing; an explicit JSON
 * null overwrites a boxed field with null. Every field is a String, Boolean, Integer or boolean,
 * so the object can go through Java serialization.
 */
package com.nordano.ired.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    /**
     * Primitive, so a missing "success" key and a JSON null both leave it false, because Gson
     * skips assigning null to a primitive field.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("developerAppVersion")
    @Expose
    private String developerAppVersion;
    @SerializedName("developerAppURL")
    @Expose
    private String developerAppURL;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("primaryEmail")
    @Expose
    private String primaryEmail;
    /**
     * Starts false only when the key is absent; a reply with "isEmployee": null stores null, so
     * code that unboxes this value must handle null first.
     */
    @SerializedName("isEmployee")
    @Expose
    private Boolean isEmployee = false;
    @SerializedName("isRetailer")
    @Expose
    private Boolean isRetailer = false;
    /**
     * Kept as the raw JSON text; nothing here parses it as a date, so any format check is left to
     * the caller.
     */
    @SerializedName("birthDate")
    @Expose
    private String birthDate;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("profileImageURL")
    @Expose
    private String profileImageURL;
    /**
     * Starts at 0 under the same rule: an absent key keeps 0, and an explicit null from the server
     * replaces it with null.
     */
    @SerializedName("totalPoints")
    @Expose
    private Integer totalPoints = 0;
    @SerializedName("achievementLevel")
    @Expose
    private String achievementLevel;
    @SerializedName("achievementLevelURL")
    @Expose
    private String achievementLevelURL;
    @SerializedName("authToken")
    @Expose
    private String authToken;
    @SerializedName("backgroundImageURL")
    @Expose
    private String backgroundImageURL;
    @SerializedName("promotionBanner")
    @Expose
    private String promotionBanner;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("outletId")
    @Expose
    private String outletId;
    @SerializedName("outletCode")
    @Expose
    private String outletCode;
    /**
     * No initializer, so userRank is null whenever the reply lacks the key, unlike totalPoints and
     * pointsToNextAchievementLevel, which start at 0.
     */
    @SerializedName("userRank")
    @Expose
    private Integer userRank;

    @SerializedName("nextAchievementLevel")
    @Expose
    private String nextAchievementLevel;
    @SerializedName("nextAchievementLevelURL")
    @Expose
    private String nextAchievementLevelURL;
    @SerializedName("pointsToNextAchievementLevel")
    @Expose
    private Integer pointsToNextAchievementLevel = 0;
    /**
     * This flag and the three flags below it default to false only when their keys are absent, the
     * same rule as isEmployee.
     */
    @SerializedName("notification")
    @Expose
    private Boolean notification = false;
    /**
     * No default, so it is null when absent; any unit or range for this number is not checked
     * here.
     */
    @SerializedName("serviceFrequency")
    @Expose
    private Integer serviceFrequency;
    @SerializedName("runAsService")
    @Expose
    private Boolean runAsService = false;
    @SerializedName("useGpsService")
    @Expose
    private Boolean useGpsService = false;
    @SerializedName("enablePushNotification")
    @Expose
    private Boolean enablePushNotification = false;
    /**
     * This field, TermsAndConditions and the three URL fields below start with a capital letter.
     * Their setters therefore assign without "this.": the lowercase parameter name differs in case
     * and does not shadow the field.
     */
    @SerializedName("ServerType")
    @Expose
    private String ServerType;
    /**
     * Stored as plain text; no time parsing happens in this class.
     */
    @SerializedName("pushNotificationTime")
    @Expose
    private String pushNotificationTime;


    @SerializedName("TermsAndConditions")
    @Expose
    private String TermsAndConditions;
    @SerializedName("PrivacyPolicyUrl")
    @Expose
    private String PrivacyPolicyUrl;
    @SerializedName("TermsAndConditionsUrl")
    @Expose
    private String TermsAndConditionsUrl;
    @SerializedName("HelpLinkUrl")
    @Expose
    private String HelpLinkUrl;

    public String getDeveloperAppVersion() {
        return developerAppVersion;
    }

    public void setDeveloperAppVersion(String developerAppVersion) {
        this.developerAppVersion = developerAppVersion;
    }

    public String getDeveloperAppURL() {
        return developerAppURL;
    }

    public void setDeveloperAppURL(String developerAppURL) {
        this.developerAppURL = developerAppURL;
    }

    /**
     * Returns the primitive field, so it never returns null, even though the setter accepts a
     * Boolean.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * The argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    /**
     * Boxed return that can be null after an explicit JSON null, so unboxing it in a condition can
     * throw.
     */
    public Boolean getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(Boolean isEmployee) {
        this.isEmployee = isEmployee;
    }

    public Boolean getIsRetailer() {
        return isRetailer;
    }

    public void setIsRetailer(Boolean isRetailer) {
        this.isRetailer = isRetailer;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    /**
     * Returns 0 when the key was absent, or null when the server sent null explicitly.
     */
    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getAchievementLevel() {
        return achievementLevel;
    }

    public void setAchievementLevel(String achievementLevel) {
        this.achievementLevel = achievementLevel;
    }

    public String getAchievementLevelURL() {
        return achievementLevelURL;
    }

    public void setAchievementLevelURL(String achievementLevelURL) {
        this.achievementLevelURL = achievementLevelURL;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public void setBackgroundImageURL(String backgroundImageURL) {
        this.backgroundImageURL = backgroundImageURL;
    }

    public String getPromotionBanner() {
        return promotionBanner;
    }

    public void setPromotionBanner(String promotionBanner) {
        this.promotionBanner = promotionBanner;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    public Integer getUserRank() {
        return userRank;
    }

    public void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

    public String getNextAchievementLevel() {
        return nextAchievementLevel;
    }

    public void setNextAchievementLevel(String nextAchievementLevel) {
        this.nextAchievementLevel = nextAchievementLevel;
    }

    public String getNextAchievementLevelURL() {
        return nextAchievementLevelURL;
    }

    public void setNextAchievementLevelURL(String nextAchievementLevelURL) {
        this.nextAchievementLevelURL = nextAchievementLevelURL;
    }

    /**
     * Returns 0 when the key was absent, but null if the reply contained
     * "pointsToNextAchievementLevel": null.
     */
    public Integer getPointsToNextAchievementLevel() {
        return pointsToNextAchievementLevel;
    }

    public void setPointsToNextAchievementLevel(Integer pointsToNextAchievementLevel) {
        this.pointsToNextAchievementLevel = pointsToNextAchievementLevel;
    }

    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public Integer getServiceFrequency() {
        return serviceFrequency;
    }

    public void setServiceFrequency(Integer serviceFrequency) {
        this.serviceFrequency = serviceFrequency;
    }

    public Boolean getRunAsService() {
        return runAsService;
    }

    public void setRunAsService(Boolean runAsService) {
        this.runAsService = runAsService;
    }

    public Boolean getUseGpsService() {
        return useGpsService;
    }

    public void setUseGpsService(Boolean useGpsService) {
        this.useGpsService = useGpsService;
    }

    public Boolean getEnablePushNotification() {
        return enablePushNotification;
    }

    public void setEnablePushNotification(Boolean enablePushNotification) {
        this.enablePushNotification = enablePushNotification;
    }

    public String getServerType() {
        return ServerType;
    }

    /**
     * Assigns the capitalized field directly, since the parameter name does not hide it.
     */
    public void setServerType(String serverType) {
        ServerType = serverType;
    }

    public String getPushNotificationTime() {
        return pushNotificationTime;
    }

    public void setPushNotificationTime(String pushNotificationTime) {
        this.pushNotificationTime = pushNotificationTime;
    }

    public String getTermsAndConditions() {
        return TermsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        TermsAndConditions = termsAndConditions;
    }

    public String getPrivacyPolicyUrl() {
        return PrivacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        PrivacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {
        return TermsAndConditionsUrl;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        TermsAndConditionsUrl = termsAndConditionsUrl;
    }

    public String getHelpLinkUrl() {
        return HelpLinkUrl;
    }

    public void setHelpLinkUrl(String helpLinkUrl) {
        HelpLinkUrl = helpLinkUrl;
    }
}
