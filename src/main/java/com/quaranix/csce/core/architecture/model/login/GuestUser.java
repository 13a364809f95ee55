/*
 * A plain mutable holder for a guest's name, contact and company details, two yes-or-no choices
 * and a permission number. Each field has one getter and one setter, and none of them checks,
 * copies or converts what it is given. Fields start at Java defaults: null strings, false flags
 * and 0 for the numbers.
 */
package com.quaranix.csce.core.architecture.model.login;

/**
 * A user of the app without an account, stored in the GuestUser table (id is assigned by the
 * database).
 */
public class GuestUser {

    /**
     * Stays 0 until setId is called.
     */
    private int id;

    private String firstName;

    private String lastName;

    private String email;

    private String companyName;

    private String companyAddress;

    private String region;

    private String phoneNumber;

    /**
     * The boolean getters use the is prefix, so JavaBean-style tools see this property as
     * shareAnonymousData.
     */
    private boolean shareAnonymousData;

    /**
     * Starts false, so a new guest has not opted in until setReceiveInformation(true) is called.
     */
    private boolean receiveInformation;

    /**
     * Stored as given, with no range check here.
     */
    private int userPermission;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isShareAnonymousData() {
        return shareAnonymousData;
    }

    public void setShareAnonymousData(boolean shareAnonymousData) {
        this.shareAnonymousData = shareAnonymousData;
    }

    public boolean isReceiveInformation() {
        return receiveInformation;
    }

    public void setReceiveInformation(boolean receiveInformation) {
        this.receiveInformation = receiveInformation;
    }

    public int getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(int userPermission) {
        this.userPermission = userPermission;
    }
}
