/*
 * Carries the user data that ApiInterface's account calls send as JSON bodies, from login and code
 * requests to registration and saving the profile. Every field is @Expose and named by
 * @SerializedName, so ApiClient's Gson writes all of them; a field left null is omitted, since
 * that Gson does not serialize nulls. Being Serializable, a User can be put into an Intent or a
 * Bundle as a Serializable extra.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user as sent to the account calls. Like UserDB, province travels as "stateTxt".
 * emailConfirmation true asks for the one-time code by e-mail, false by SMS.
 */
public class User implements Serializable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("surname")
    @Expose
    private String surname;
    @SerializedName("idCard")
    @Expose
    private String idCard;
    /**
     * Held as text; this class sets no date format, so the string goes out as given.
     */
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
    @SerializedName("sex")
    @Expose
    private String sex;
    /**
     * Prefix and number are kept apart, and the second phone likewise, so each is sent under its
     * own key.
     */
    @SerializedName("phonePrefix")
    @Expose
    private String phonePrefix;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phone2Prefix")
    @Expose
    private String phone2Prefix;
    @SerializedName("phone2")
    @Expose
    private String phone2;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * password and confirmPassword are both sent as set; nothing in this class compares them.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * A String, so a typed code keeps any leading zeros.
     */
    @SerializedName("confirmationCode")
    @Expose
    private String confirmationCode;
    /**
     * Boxed, so it may be null and then is not sent. ApiHelper.sendConfirmationCode sends a new
     * User() when given null, whose fields are all null, so the body is written as {}.
     */
    @SerializedName("emailConfirmation")
    @Expose
    private Boolean emailConfirmation;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("addressNumber")
    @Expose
    private String addressNumber;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The field is named province but travels under "stateTxt"; renaming the field keeps the JSON
     * key, while changing the annotation changes it.
     */
    @SerializedName("stateTxt")
    @Expose
    private String province;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2Prefix() {
        return phone2Prefix;
    }

    public void setPhone2Prefix(String phone2Prefix) {
        this.phone2Prefix = phone2Prefix;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public Boolean getEmailConfirmation() {
        return emailConfirmation;
    }

    public void setEmailConfirmation(Boolean emailConfirmation) {
        this.emailConfirmation = emailConfirmation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
