/*
 * Holds a postal address as six string fields that Gson maps to and from JSON under keys matching
 * the field names, and that Realm can persist because the class extends RealmObject. A new
 * instance starts with every field empty, and InitData overwrites all six from another instance
 * through its getters.
 */
package com.drarimex.spain.th.models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PermanentAddress extends RealmObject {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("addressNumber")
    @Expose
    private String addressNumber;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("stateTxt")
    @Expose
    private String stateTxt;

    @SerializedName("zipCode")
    @Expose
    private String zipCode;

    /**
     * Realm needs a public no-argument constructor, and Gson uses one when it exists, so keys
     * missing from the JSON keep "" instead of null: {"city":"Lugo"} gives city "Lugo" and the
     * other five fields empty.
     */
    public PermanentAddress() {
        this.address            = "";
        this.addressNumber      = "";
        this.city               = "";
        this.country            = "";
        this.stateTxt           = "";
        this.zipCode            = "";
    }

    /**
     * Copies every field as-is, so a null in the source replaces the empty default here; a null
     * argument throws NullPointerException at the first getter call.
     */
    public void InitData(PermanentAddress permanentAddress) {
        this.address            = permanentAddress.getAddress();
        this.addressNumber      = permanentAddress.getAddressNumber();
        this.city               = permanentAddress.getCity();
        this.country            = permanentAddress.getCountry();
        this.stateTxt           = permanentAddress.getStateTxt();
        this.zipCode            = permanentAddress.getZipCode();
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStateTxt() {
        return stateTxt;
    }

    public void setStateTxt(String stateTxt) {
        this.stateTxt = stateTxt;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
