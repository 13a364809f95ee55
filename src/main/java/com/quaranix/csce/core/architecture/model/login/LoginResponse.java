/*
 * Holds one sign-in result as plain mutable fields. Gson fills each field from the JSON key named
 * in its @SerializedName, so renaming a Java field leaves parsing alone, but editing an annotation
 * string changes which key is read. Numbers are boxed Integers and timestamps stay raw Strings, so
 * any key missing from a response leaves its field null rather than 0 or a parsed date. The
 * accessors only store and return values, with no checks or conversion. AppDatabase passes this
 * class to its version-11 migration, so changes to the stored fields concern that database's
 * migrations too.
 */
package com.quaranix.csce.core.architecture.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's session as returned by the sign-in call (Gson, PascalCase names like the
 * other auth API models) and stored in the LoginResponse table, keyed by userId.
 */
public class LoginResponse {

    /**
     * Gson leaves this null when the response has no UserId key; nothing in this class rejects a
     * null or empty value.
     */
    @SerializedName("UserId")
    private String userId;

    /**
     * Boxed so that a missing or JSON-null PersonId stays null; unboxing it into an int, for
     * example in arithmetic, then throws NullPointerException.
     */
    @SerializedName("PersonId")
    private Integer personId;

    /**
     * Kept exactly as received. This class adds no prefix and never compares it with
     * loginExpireDateTime, so callers must check whether it is still usable.
     */
    @SerializedName("Token")
    private String token;

    /**
     * Boxed like every numeric field here; this class gives its values no meaning, so callers must
     * handle null as well as each number.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Email")
    private String email;

    @SerializedName("SendData")
    private Integer sendData;

    @SerializedName("PhoneNumber")
    private String phoneNumber;

    @SerializedName("RedirectUrl")
    private String redirectUrl;

    @SerializedName("CompanyId")
    private Integer companyId;

    @SerializedName("CompanyGuid")
    private String companyGuid;

    @SerializedName("CompanyName")
    private String companyName;

    @SerializedName("LanguageCultureCode")
    private String languageCultureCode;

    /**
     * Id is a different key from UserId; both are Strings, and nothing here ties one to the other
     * or requires them to match.
     */
    @SerializedName("Id")
    private String id;

    /**
     * This and the three date fields below are raw strings in whatever format the server sends.
     * Parse them before comparing, because string order need not match time order.
     */
    @SerializedName("LoginExpireDateTime")
    private String loginExpireDateTime;

    @SerializedName("PasswordExpirationDate")
    private String passwordExpirationDate;

    @SerializedName("AccountExpirationDate")
    private String accountExpirationDate;

    @SerializedName("LastLoginDateTime")
    private String lastLoginDateTime;

    @SerializedName("UserType")
    private Integer userType;

    /**
     * Read from the DeviceUuid key like the others; it stays null when a response omits it.
     */
    @SerializedName("DeviceUuid")
    private String deviceUuid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getSendData() {
        return sendData;
    }

    public void setSendData(Integer sendData) {
        this.sendData = sendData;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCompanyGuid() {
        return companyGuid;
    }

    public void setCompanyGuid(String companyGuid) {
        this.companyGuid = companyGuid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLanguageCultureCode() {
        return languageCultureCode;
    }

    public void setLanguageCultureCode(String languageCultureCode) {
        this.languageCultureCode = languageCultureCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginExpireDateTime() {
        return loginExpireDateTime;
    }

    public void setLoginExpireDateTime(String loginExpireDateTime) {
        this.loginExpireDateTime = loginExpireDateTime;
    }

    public String getPasswordExpirationDate() {
        return passwordExpirationDate;
    }

    public void setPasswordExpirationDate(String passwordExpirationDate) {
        this.passwordExpirationDate = passwordExpirationDate;
    }

    public String getAccountExpirationDate() {
        return accountExpirationDate;
    }

    public void setAccountExpirationDate(String accountExpirationDate) {
        this.accountExpirationDate = accountExpirationDate;
    }

    public String getLastLoginDateTime() {
        return lastLoginDateTime;
    }

    public void setLastLoginDateTime(String lastLoginDateTime) {
        this.lastLoginDateTime = lastLoginDateTime;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }
}
