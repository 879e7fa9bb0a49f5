/*
 * One member of a group form, mapped to and from JSON by Gson. The no-argument constructor leaves
 * defaults: sex is "1" and questionnaire, permanentAddress and accommodation are fresh empty
 * objects. The FormDB constructor instead fills every field from a FormDB record, replacing those
 * defaults with whatever the record returns. The remaining members are plain getters and setters
 * with no validation or cross-field checks.
 */
package com.drarimex.spain.th.models.group;

import com.drarimex.spain.th.db.form.FormDB;
import com.drarimex.spain.th.utils.AppUtilities;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class GroupUser {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("surname")
    private String surname;
    /**
     * The Java field birthdate is written and read under the JSON key "birthday".
     */
    @Expose
    @SerializedName("birthday")
    private Date birthdate;
    /**
     * The default "1" remains for users built with the no-argument constructor and for JSON with
     * no "sex" key; the FormDB constructor overwrites it with the record's value, even a null one.
     */
    @Expose
    @SerializedName("sex")
    private String sex = "1";
    @Expose
    @SerializedName("idCard")
    private String idCard;
    @Expose
    @SerializedName("seat")
    private String seat;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * Primitive flag, false when absent; it is stored and copied independently of phone.
     */
    @Expose
    @SerializedName("parentPhone")
    private boolean parentPhone;
    /**
     * phone, phoneBody and phonePrefix are three separate fields copied one by one; nothing here
     * keeps them consistent with one another.
     */
    @Expose
    @SerializedName("phoneBody")
    private String phoneBody;
    @Expose
    @SerializedName("phonePrefix")
    private String phonePrefix;

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("parentEmail")
    private boolean parentEmail;

    /**
     * Non-null after the no-argument constructor; the FormDB constructor replaces it with the
     * record's questionnaire, which may be null.
     */
    @Expose
    @SerializedName("questionnaire")
    private Questionnaire questionnaire = new Questionnaire();

    /**
     * Like questionnaire and accommodation, starts as an empty object and is replaced by the
     * record's value when the FormDB constructor is used.
     */
    @Expose
    @SerializedName("permanentAddress")
    private PermanentAddress permanentAddress = new PermanentAddress();
    @Expose
    @SerializedName("parentAddress")
    private boolean parentAddress;
    @Expose
    @SerializedName("arrivalDate")
    private Date arrivalDate;
    @Expose
    @SerializedName("accommodation")
    private Accommodation accommodation = new Accommodation();
    @Expose
    @SerializedName("parentAccommodationAddress")
    private boolean parentAccommodationAddress;
    @Expose
    @SerializedName("reasonTrip")
    private String reasonTrip;
    /**
     * A list here, while FormDB holds a single country string that the FormDB constructor
     * converts.
     */
    @Expose
    @SerializedName("countriesFrom")
    private List<String> countriesFrom;
    /**
     * A wrapper type, so it is null when the key is absent; isStepFiveValidated returns it as is.
     */
    @Expose
    @SerializedName("stepFiveValidated")
    private Boolean stepFiveValidated;
    @Expose
    @SerializedName("redCountry")
    private Boolean redCountry;
    /**
     * A primitive counter that starts at 0 and is only changed through the setter or the FormDB
     * constructor.
     */
    @Expose
    @SerializedName("cvdValidationAttempts")
    private int cvdValidationAttempts;

    public GroupUser() {

    }


    /**
     * Copies all 24 fields in turn; a null record throws NullPointerException on the first getter
     * call.
     */
    public GroupUser(FormDB data) {

        this.id = data.getId();
        this.name = data.getName();
        this.surname = data.getSurname();
        this.birthdate = data.getBirthdate();
        this.idCard = data.getIdCard();
        this.sex = data.getSex();
        this.seat = data.getSeat();
        this.parentEmail = data.isParentEmail();
        this.email = data.getEmail();
        this.parentPhone = data.isParentPhone();
        this.phone = data.getPhone();
        this.phoneBody = data.getPhoneBody();
        this.phonePrefix = data.getPhonePrefix();
        this.permanentAddress = data.getPermanentAddress();
        this.parentAddress = data.isParentAddress();
        this.arrivalDate = data.getArrivalDate();
        this.accommodation = data.getAccommodation();
        this.parentAccommodationAddress = data.isParentAccommodationAddress();
        this.reasonTrip = data.getReasonTrip();
        // The only field that is converted rather than assigned: FormDB's single country string
        // becomes a list through AppUtilities.transformStringToStringList.
        this.countriesFrom = AppUtilities.transformStringToStringList(data.getCountryFrom());
        this.questionnaire = data.getQuestionnaire();
        this.stepFiveValidated = data.isStepFiveValidated();
        this.redCountry = data.isRedCountry();
        this.cvdValidationAttempts = data.getCvdValidationAttempts();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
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

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * Returns the stored list object itself, which is null on a default-constructed user until
     * set.
     */
    public List<String> getCountriesFrom() {
        return countriesFrom;
    }

    public void setCountriesFrom(List<String> countriesFrom) {
        this.countriesFrom = countriesFrom;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    /**
     * Returns a Boolean that may be null, so using it directly in a condition can throw
     * NullPointerException on unboxing.
     */
    public Boolean isStepFiveValidated() {
        return stepFiveValidated;
    }

    public void setStepFiveValidated(Boolean stepFiveValidated) {
        this.stepFiveValidated = stepFiveValidated;
    }

    public int getCvdValidationAttempts() {
        return cvdValidationAttempts;
    }

    public void setCvdValidationAttempts(int cvdValidationAttempts) {
        this.cvdValidationAttempts = cvdValidationAttempts;
    }

    /**
     * Like isStepFiveValidated, returns a Boolean that may be null, so unboxing it can throw
     * NullPointerException.
     */
    public Boolean isRedCountry() {
        return redCountry;
    }

    public void setRedCountry(Boolean redCountry) {
        this.redCountry = redCountry;
    }

    public String getReasonTrip() {
        return reasonTrip;
    }

    public void setReasonTrip(String reasonTrip) {
        this.reasonTrip = reasonTrip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public PermanentAddress getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(PermanentAddress permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Accommodation accommodation) {
        this.accommodation = accommodation;
    }


    public boolean isParentAddress() {
        return parentAddress;
    }

    public void setParentAddress(boolean parentAddress) {
        this.parentAddress = parentAddress;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }


    public boolean isParentAccommodationAddress() {
        return parentAccommodationAddress;
    }

    public void setParentAccommodationAddress(boolean parentAccommodationAddress) {
        this.parentAccommodationAddress = parentAccommodationAddress;
    }


    public boolean isParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(boolean parentPhone) {
        this.parentPhone = parentPhone;
    }

    public boolean isParentEmail() {
        return parentEmail;
    }

    public void setParentEmail(boolean parentEmail) {
        this.parentEmail = parentEmail;
    }



}
