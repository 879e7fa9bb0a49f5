/*
 * Realm entity for a user profile that also maps to and from JSON through Gson, with each field's
 * @SerializedName giving its JSON key and @Expose opting it in. The email is the primary key, so
 * UserDBHelper keys inserts and updates on it. Every field is a plain string, including the birth
 * date and the phone parts, with no format checks here.
 */
package com.drarimex.spain.th.db.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class UserDB extends RealmObject implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("surname")
    @Expose
    private String surname;
    @SerializedName("sex")
    @Expose
    private String sex;
    @SerializedName("idCard")
    @Expose
    private String idCard;
    /**
     * phone and phone2 are stored alongside separate prefix and body fields; nothing in this class
     * keeps the combined value and its parts in step, so callers set each one.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phone2")
    @Expose
    private String phone2;
    @SerializedName("phonePrefix")
    @Expose
    private String phonePrefix;
    @SerializedName("phoneBody")
    @Expose
    private String phoneBody;
    @SerializedName("phone2Prefix")
    @Expose
    private String phone2Prefix;
    @SerializedName("phone2Body")
    @Expose
    private String phone2Body;
    /**
     * Primary key: Realm rejects a second row with the same email, and UserDBHelper.updateDataUser
     * looks rows up by this field to decide between insert and update.
     */
    @PrimaryKey
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as text; its format is whatever the JSON source or the caller supplies.
     */
    @SerializedName("birthdate")
    @Expose
    private String birthdate;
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
     * The JSON key is stateTxt while the field and its accessors are named province, so JSON
     * producers and consumers must use stateTxt.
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

    /**
     * Realm needs a public no-argument constructor; sex starts as "0" so objects created this way
     * have a non-null value.
     */
    public UserDB() {
        sex = "0";
    }


    /**
     * Parameter order differs from field order (email comes first, and phone2 follows phoneBody),
     * so callers must pass arguments in the order declared here. The sex argument replaces the
     * initial "0", even when it is null.
     */
    public UserDB(String email, String name, String surname, String sex, String idCard, String phone, String phonePrefix, String phoneBody, String phone2, String phone2Prefix, String phone2Body, String birthdate, String address, String addressNumber, String country, String province, String city, String zipCode) {
        this.sex = "0";
        this.name = name;
        this.surname = surname;
        this.sex = sex;
        this.idCard = idCard;
        this.phone = phone;
        this.phonePrefix = phonePrefix;
        this.phoneBody = phoneBody;
        this.phone2 = phone2;
        this.phone2Prefix = phone2Prefix;
        this.phone2Body = phone2Body;
        this.email = email;
        this.birthdate = birthdate;
        this.address = address;
        this.addressNumber = addressNumber;
        this.country = country;
        this.province = province;
        this.city = city;
        this.zipCode = zipCode;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Realm does not allow the primary key of a managed object to change after creation, so this
     * setter is meant for unmanaged instances.
     */
    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone2Body() {
        return phone2Body;
    }

    public void setPhone2Body(String phone2Body) {
        this.phone2Body = phone2Body;
    }

    public String getPhone2Prefix() {
        return phone2Prefix;
    }

    public void setPhone2Prefix(String phone2Prefix) {
        this.phone2Prefix = phone2Prefix;
    }

    public String getPhoneBody() {
        return phoneBody;
    }

    public void setPhoneBody(String phoneBody) {
        this.phoneBody = phoneBody;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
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
