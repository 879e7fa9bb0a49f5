/*
 * Realm entity for a city. Gson maps the snake_case JSON keys cod_city, cod_region, cod_province
 * and postal_code onto camelCase fields, so a field can be renamed freely but changing a
 * SerializedName breaks parsing.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class City extends RealmObject {
    /**
     * Has no JSON key, getter or setter here, and both constructors leave it at 0.
     */
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Holds the value of cod_city; getCode returns this value, not the primary key.
     */
    @Expose
    @SerializedName("cod_city")
    private String code;
    @Expose
    @SerializedName("cod_region")
    private String regionCode;
    @Expose
    @SerializedName("cod_province")
    private String provinceCode;
    @Expose
    @SerializedName("postal_code")
    private String zipCode;

    public City() {

    }

    /**
     * Does not touch id, so instances built here all carry the default key value 0.
     */
    public City(String name, String code, String regionCode, String provinceCode, String zipCode) {
        this.name = name;
        this.code = code;
        this.regionCode = regionCode;
        this.provinceCode = provinceCode;
        this.zipCode = zipCode;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
