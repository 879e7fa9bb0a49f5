/*
 * Realm-persisted airline record whose five text fields are filled by Gson from JSON keys of the
 * same names, or through the convenience constructor.
 */
package com.drarimex.spain.th.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Airline extends RealmObject {
    /**
     * Primary key with no JSON mapping, getter or setter in this class. The five-argument
     * constructor leaves it at 0, and default Gson serialization would still write it under the
     * key id because it is not transient.
     */
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("iata")
    private String iata;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("digitCode")
    private String digitCode;
    @Expose
    @SerializedName("icao")
    private String icao;
    @Expose
    @SerializedName("country")
    private String country;

    public Airline() {
    }

    /**
     * Realm needs the no-argument constructor above; this one sets only the descriptive fields and
     * not id.
     */
    public Airline(String iata, String name, String digitCode, String icao, String country) {
        this.iata = iata;
        this.name = name;
        this.digitCode = digitCode;
        this.icao = icao;
        this.country = country;
    }

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDigitCode() {
        return digitCode;
    }

    public void setDigitCode(String digitCode) {
        this.digitCode = digitCode;
    }

    public String getIcao() {
        return icao;
    }

    public void setIcao(String icao) {
        this.icao = icao;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
