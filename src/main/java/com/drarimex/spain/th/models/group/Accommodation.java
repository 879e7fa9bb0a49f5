/*
 * Accommodation address that Gson maps from JSON and that extends RealmObject, so Realm can store
 * it. The constructor sets six text fields to empty strings; the zip code and the
 * from-permanent-address flag stay null. InitData copies all nine fields from another instance.
 * The from-permanent-address flag is stored as a nullable Boolean but always read back as a
 * primitive, with null treated as false.
 */
package com.drarimex.spain.th.models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Accommodation extends RealmObject {

    @Expose
    @SerializedName("accommodationName")
    private String accommodationName;
    @Expose
    @SerializedName("accommodationAddress")
    private String accommodationAddress;
    @Expose
    @SerializedName("accommodationNumber")
    private String accommodationNumber;
    @Expose
    @SerializedName("accommodationCity")
    private String accommodationCity;
    @Expose
    @SerializedName("accommodationRegion")
    private String accommodationRegion;
    @Expose
    @SerializedName("accommodationZipCode")
    private String accommodationZipCode;
    /**
     * A primitive, so it is false whenever the key is missing or the object is new.
     */
    @Expose
    @SerializedName("accommodationPermanent")
    private boolean accommodationPermanent;
    /**
     * Boxed so a missing JSON key can stay null; the getter turns null into false, and because the
     * setter takes a primitive, the value cannot be set back to null through it.
     */
    @Expose
    @SerializedName("accommodationFromPermanentAddress")
    private Boolean accommodationFromPermanentAddress;
    @Expose
    @SerializedName("accommodationProvince")
    private String accommodationProvince;

    /**
     * Realm needs a public no-argument constructor, and Gson uses it as well, so a text key
     * missing from the JSON keeps "" instead of null; the zip code is not initialised here and
     * stays null.
     */
    public Accommodation() {
        this.accommodationName = "";
        this.accommodationAddress = "";
        this.accommodationNumber = "";
        this.accommodationCity = "";
        this.accommodationProvince = "";
        this.accommodationRegion = "";
    }

    /**
     * Copies through the source's getters, so a null source throws NullPointerException. A null
     * flag in the source arrives here as false, not null, because
     * isAccommodationFromPermanentAddress converts it.
     */
    public void InitData(Accommodation data) {
        this.accommodationName = data.getAccommodationName();
        this.accommodationAddress = data.getAccommodationAddress();
        this.accommodationNumber = data.getAccommodationNumber();
        this.accommodationCity = data.getAccommodationCity();
        this.accommodationProvince = data.getAccommodationProvince();
        this.accommodationRegion = data.getAccommodationRegion();
        this.accommodationZipCode = data.getAccommodationZipCode();
        this.accommodationPermanent = data.isAccommodationPermanent();
        this.accommodationFromPermanentAddress = data.isAccommodationFromPermanentAddress();
    }

    public String getAccommodationName() {
        return accommodationName;
    }

    public void setAccommodationName(String accommodationName) {
        this.accommodationName = accommodationName;
    }

    public String getAccommodationAddress() {
        return accommodationAddress;
    }

    public void setAccommodationAddress(String accommodationAddress) {
        this.accommodationAddress = accommodationAddress;
    }

    public String getAccommodationNumber() {
        return accommodationNumber;
    }

    public void setAccommodationNumber(String accommodationNumber) {
        this.accommodationNumber = accommodationNumber;
    }

    public String getAccommodationCity() {
        return accommodationCity;
    }

    public void setAccommodationCity(String accommodationCity) {
        this.accommodationCity = accommodationCity;
    }

    public String getAccommodationRegion() {
        return accommodationRegion;
    }

    public void setAccommodationRegion(String accommodationRegion) {
        this.accommodationRegion = accommodationRegion;
    }

    public String getAccommodationZipCode() {
        return accommodationZipCode;
    }

    public void setAccommodationZipCode(String accommodationZipCode) {
        this.accommodationZipCode = accommodationZipCode;
    }

    public boolean isAccommodationPermanent() {
        return accommodationPermanent;
    }

    public void setAccommodationPermanent(boolean accommodationPermanent) {
        this.accommodationPermanent = accommodationPermanent;
    }

    public String getAccommodationProvince() {
        return accommodationProvince;
    }

    public void setAccommodationProvince(String accommodationProvince) {
        this.accommodationProvince = accommodationProvince;
    }

    /**
     * null gives false, Boolean.TRUE gives true and Boolean.FALSE gives false.
     */
    public boolean isAccommodationFromPermanentAddress() {
        if (accommodationFromPermanentAddress == null)
            return false;
        else
            return accommodationFromPermanentAddress.booleanValue();
    }

    /**
     * The primitive argument is autoboxed into the Boolean field, so after any call the field is
     * no longer null.
     */
    public void setAccommodationFromPermanentAddress(boolean accommodationFromPermanentAddress) {
        this.accommodationFromPermanentAddress = accommodationFromPermanentAddress;
    }
}
