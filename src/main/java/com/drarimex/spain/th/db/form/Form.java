/*
 * Builds the JSON request body for a submitted travel form from a stored FormDB record. The FormDB
 * constructor copies and reshapes the record: empty strings become null, dates become UTC strings,
 * and fixed literals fill appVersion and qrType. Certificate fields are chosen by the
 * questionnaire's reasonCertified value. In group mode each group user is converted recursively
 * into groupInfoForms. A few fields, such as recaptchaReactive and validateOnlyCCD, are set only
 * through setters after construction. Gson's Expose and SerializedName annotations decide which
 * fields appear and under which JSON names.
 */
package com.drarimex.spain.th.db.form;

import com.drarimex.spain.th.utils.AppUtilities;
import com.drarimex.spain.th.utils.DateUtilities;
import com.drarimex.spain.th.utils.MyApplication;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Form {

    /**
     * The constructors never assign formVersion or platform. These declaration defaults are
     * therefore the values every Form carries unless something else changes them.
     */
    @Expose
    @SerializedName("formVersion")
    private String formVersion = "11";
    /**
     * Stays null after construction; only setRecaptchaReactive fills it.
     */
    @Expose
    @SerializedName("recaptchaReactive")
    private String recaptchaReactive;
    @Expose
    @SerializedName("platform")
    private String platform = "2";
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("addressNumber")
    private String addressNumber;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("stateTxt")
    private String stateTxt;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("accommodationCity")
    private String accommodationCity;
    @Expose
    @SerializedName("accommodationRegion")
    private String accommodationRegion;
    @Expose
    @SerializedName("accommodationProvince")
    private String accommodationProvince;
    @Expose
    @SerializedName("accommodationNumber")
    private String accommodationNumber;
    @Expose
    @SerializedName("accommodationName")
    private String accommodationName;
    @Expose
    @SerializedName("accommodationAddress")
    private String accommodationAddress;
    @Expose
    @SerializedName("accommodationZipCode")
    private String accommodationZipCode;
    /**
     * A primitive, so it is false whenever the stored record has no accommodation.
     */
    @Expose
    @SerializedName("accommodationPermanent")
    private boolean accommodationPermanent;
    @Expose
    @SerializedName("seat")
    private String seat;
    /**
     * Built from a single stored string by AppUtilities.transformStringToStringList.
     */
    @Expose
    @SerializedName("countriesFrom")
    private List<String> countriesFrom;
    @Expose
    @SerializedName("locationOrigin")
    private String locationOrigin;
    @Expose
    @SerializedName("reasonTrip")
    private String reasonTrip;
    @Expose
    @SerializedName("airLine")
    private String airLine;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("arrivalDate")
    private String arrivalDate;
    @Expose
    @SerializedName("departureDate")
    private String departureDate;
    @Expose
    @SerializedName("countryOrigin")
    private String countryOrigin;
    /**
     * The FormDB constructor always leaves this null.
     */
    @Expose
    @SerializedName("covidContact")
    private Boolean covidContact;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("flight")
    private String flight;
    @Expose
    @SerializedName("idCard")
    private String idCard;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("legalAcceptance")
    private boolean legalAcceptance;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("phoneBody")
    private String phoneBody;
    @Expose
    @SerializedName("phonePrefix")
    private String phonePrefix;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("surname")
    private String surname;
    @Expose
    @SerializedName("tutor")
    private boolean tutor;
    @Expose
    @SerializedName("tutorIdCard")
    private String tutorIdCard;
    @Expose
    @SerializedName("tutorName")
    private String tutorName;
    @Expose
    @SerializedName("tutorSurname")
    private String tutorSurname;
    @Expose
    @SerializedName("signingTime")
    private String signingTime;
    /**
     * Holds the isGroup argument of the FormDB constructor. It is null only for a Form built with
     * the no-argument constructor.
     */
    @Expose
    @SerializedName("groupForm")
    private Boolean groupForm;
    @Expose
    @SerializedName("birthdate")
    private String birthdate;
    @Expose
    @SerializedName("phone2")
    private String phone2;
    @Expose
    @SerializedName("phone2Prefix")
    private String phone2Prefix;
    @Expose
    @SerializedName("phone2Body")
    private String phone2Body;
    /**
     * Filled only in group mode, with one Form per entry of formDB.getGroupUsers() in the same
     * order. It is null for single forms.
     */
    @Expose
    @SerializedName("groupInfoForms")
    private List<Form> groupInfoForms;
    /**
     * These four parent flags are copied only in group mode and stay null otherwise.
     */
    @Expose
    @SerializedName("parentAddress")
    private Boolean parentAddress;
    @Expose
    @SerializedName("parentAccommodationAddress")
    private Boolean parentAccommodationAddress;
    @Expose
    @SerializedName("parentPhone")
    private Boolean parentPhone;
    @Expose
    @SerializedName("parentEmail")
    private Boolean parentEmail;
    /**
     * The fields destinationArrivalDate, arrivalCountry and qrType carry values only when the
     * record is marked as transit.
     */
    @Expose
    @SerializedName("destinationArrivalDate")
    private String destinationArrivalDate;
    @Expose
    @SerializedName("arrivalCountry")
    private String arrivalCountry;
    @Expose
    @SerializedName("qrType")
    private String qrType;
    @Expose
    @SerializedName("cvdDigital")
    private String cvdDigital;
    @Expose
    @SerializedName("greenCertifiedType")
    private String greenCertifiedType;
    @Expose
    @SerializedName("reasonCertified")
    private String reasonCertified;
    @Expose
    @SerializedName("cvdName")
    private String cvdName;
    @Expose
    @SerializedName("cvdSurname")
    private String cvdSurname;
    @Expose
    @SerializedName("cvdBirthdate")
    private String cvdBirthdate;
    @Expose
    @SerializedName("cvdTestType")
    private String cvdTestType;
    @Expose
    @SerializedName("cvdIssuerCountry")
    private String cvdIssuerCountry;
    @Expose
    @SerializedName("cvdTestDate")
    private String cvdTestDate;
    @Expose
    @SerializedName("cvdTestResult")
    private String cvdTestResult;
    @Expose
    @SerializedName("cvdFirstDatePositiveTest")
    private String cvdFirstDatePositiveTest;
    @Expose
    @SerializedName("cvdCompleteVaccinationDate")
    private String cvdCompleteVaccinationDate;
    @Expose
    @SerializedName("cvdDoseType")
    private String cvdDoseType;
    @Expose
    @SerializedName("cvdVaccineGiven")
    private String cvdVaccineGiven;
    /**
     * The Pdia fields are copied without regard to reasonCertified, unlike the main cvd test
     * fields.
     */
    @Expose
    @SerializedName("cvdDigitalPdia")
    private String cvdDigitalPdia;
    @Expose
    @SerializedName("greenCertifiedTypePdia")
    private String greenCertifiedTypePdia;
    @Expose
    @SerializedName("cvdSurnamePdia")
    private String cvdSurnamePdia;
    @Expose
    @SerializedName("cvdNamePdia")
    private String cvdNamePdia;
    @Expose
    @SerializedName("cvdBirthdatePdia")
    private String cvdBirthdatePdia;
    @Expose
    @SerializedName("cvdTestTypePdia")
    private String cvdTestTypePdia;
    @Expose
    @SerializedName("cvdTestDatePdia")
    private String cvdTestDatePdia;
    @Expose
    @SerializedName("cvdTestResultPdia")
    private String cvdTestResultPdia;
    @Expose
    @SerializedName("cvdIssuerCountryPdia")
    private String cvdIssuerCountryPdia;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    /**
     * Set only through setValidateOnlyCCD. The FormDB constructor leaves it null.
     */
    @Expose
    @SerializedName("validateOnlyCCD")
    private Boolean validateOnlyCCD;

    /**
     * Leaves every field at its Java default except formVersion and platform. As a result,
     * groupForm and isGroupForm() are null here.
     */
    public Form() {
    }


    /**
     * The questionnaire must be non-null, because it is read unconditionally below. In group mode
     * getGroupUsers() must also be non-null. Any null Date leaves the matching string field null
     * rather than failing.
     */
    public Form(FormDB formDB, boolean isGroup) {
        // An empty string is turned into null, so the field holds null rather than "". This
        // pattern repeats for most address and location fields.
        this.address = formDB.getAddress();
        if (address != null && address.equals(""))
            address = null;
        this.addressNumber = formDB.getAddressNumber();
        if (addressNumber != null && addressNumber.equals(""))
            addressNumber = null;
        this.city = formDB.getCity();
        if (city != null && city.equals(""))
            city = null;
        this.country = formDB.getCountry();
        if (country != null && country.equals(""))
            country = null;
        this.stateTxt = formDB.getStateTxt();
        if (stateTxt != null && stateTxt.equals(""))
            stateTxt = null;

        this.zipCode = formDB.getZipCode();
        if (zipCode != null && zipCode.equals(""))
            zipCode = null;

        // With no accommodation, every accommodation field stays null and accommodationPermanent
        // stays false.
        if (formDB.getAccommodation() != null) {
            this.accommodationCity = formDB.getAccommodation().getAccommodationCity();
            if (accommodationCity != null && accommodationCity.equals(""))
                accommodationCity = null;
            this.accommodationRegion = formDB.getAccommodation().getAccommodationRegion();
            if (accommodationRegion != null && accommodationRegion.equals(""))
                accommodationRegion = null;
            this.accommodationProvince = formDB.getAccommodation().getAccommodationProvince();
            if (accommodationProvince != null && accommodationProvince.equals(""))
                accommodationProvince = null;
            this.accommodationNumber = formDB.getAccommodation().getAccommodationNumber();
            if (accommodationNumber != null && accommodationNumber.equals(""))
                accommodationNumber = null;

            this.accommodationName = formDB.getAccommodation().getAccommodationName();
            if (accommodationName != null && accommodationName.equals(""))
                accommodationName = null;
            this.accommodationAddress = formDB.getAccommodation().getAccommodationAddress();
            if (accommodationAddress != null && accommodationAddress.equals(""))
                accommodationAddress = null;
            // Unlike the other accommodation fields, a null value is also replaced below. Once an
            // accommodation exists, this field is never null.
            this.accommodationZipCode = formDB.getAccommodation().getAccommodationZipCode();

            if (accommodationZipCode == null || accommodationZipCode.equals("")) {
                // placeholder when no zip code was given
                accommodationZipCode = "00000";
            }
            this.accommodationPermanent = formDB.getAccommodation().isAccommodationPermanent();
        }
        this.seat = formDB.getSeat();
        if (seat != null && seat.equals(""))
            seat = null;
        // countriesFrom gets no empty-to-null check here; its value is whatever the helper
        // returns.
        this.countriesFrom = AppUtilities.transformStringToStringList(formDB.getCountryFrom());
        this.locationOrigin = formDB.getLocationOrigin();
        if (locationOrigin != null && locationOrigin.equals(""))
            locationOrigin = null;


        // Here the value "-1", not "", is the one turned into null. An empty reasonTrip passes
        // through unchanged.
        this.reasonTrip = formDB.getReasonTrip();
        if (reasonTrip != null && reasonTrip.equals("-1"))
            reasonTrip = null;
        this.address = formDB.getAddress();
        if (address != null && address.equals(""))
            address = null;
        this.addressNumber = formDB.getAddressNumber();
        if (addressNumber != null && addressNumber.equals(""))
            addressNumber = null;
        this.airLine = formDB.getAirLine();
        // Fixed literal that does not depend on the stored record.
        this.appVersion = "4.14.0";
        // Stays null when no arrival date was stored. Departure below follows the same rule.
        if (formDB.getArrivalDate() != null) {
            this.arrivalDate = DateUtilities.getUTCStringFromDate(formDB.getArrivalDate());
        }
        if (formDB.getDepartureDate() != null) {
            this.departureDate = DateUtilities.getUTCStringFromDate(formDB.getDepartureDate());
        }
        this.countryOrigin = formDB.getCountryOrigin();
        this.covidContact = null;
        this.email = formDB.getEmail();
        this.flight = formDB.getFlight();
        this.idCard = formDB.getIdCard();
        // Taken from the application's current language setting, not from the stored record.
        // Building the same record after a language change sends a different code.
        this.language = MyApplication.getInstance().getLanguageEnum().getCode();
        this.legalAcceptance = formDB.isLegalAcceptance();
        this.name = formDB.getName();
        this.phone = formDB.getPhone();
        this.phoneBody = formDB.getPhoneBody();
        this.phonePrefix = formDB.getPhonePrefix();
        this.sex = formDB.getSex();
        this.surname = formDB.getSurname();
        this.tutor = formDB.isTutor();
        this.tutorIdCard = formDB.getTutorIdCard();
        this.tutorName = formDB.getTutorName();
        this.tutorSurname = formDB.getTutorSurname();
        // Stamped with the current time at construction. Building a Form twice from the same
        // record gives two different signing times.
        this.signingTime = DateUtilities.getUTCStringFromDate(new Date());
        this.groupForm = isGroup;
        this.birthdate = formDB.getBirthdate() != null ? DateUtilities.getUTCStringFromDate(formDB.getBirthdate()) : null;
        // Single forms carry the second phone. Group forms, including every nested member, carry
        // members and parent flags instead.
        if (!isGroup) {
            this.phone2 = formDB.getPhone2();
            this.phone2Prefix = formDB.getPhone2Prefix();
            this.phone2Body = formDB.getPhone2Body();
            // An empty phone2Body clears all three second-phone fields, even if phone2 had text.
            // For example, phone2 "600" with body "" sends all three as null. A null body leaves
            // phone2 and phone2Prefix as they were read.
            if (phone2Body != null && phone2Body.equals("")) {
                phone2 = null;
                phone2Body = null;
                phone2Prefix = null;
            }
        } else {
            // Each member is built with isGroup true. It therefore gets its own groupInfoForms
            // from its own getGroupUsers(), its own parent flags and a fresh signingTime, and
            // never gets phone2 fields.
            groupInfoForms = new ArrayList<>();
            for (FormDB formDBYoung : formDB.getGroupUsers()) {
                groupInfoForms.add(new Form(formDBYoung, true));
            }
            parentAddress = formDB.isParentAddress();
            parentAccommodationAddress = formDB.isParentAccommodationAddress();
            parentPhone = formDB.isParentPhone();
            parentEmail = formDB.isParentEmail();

        }
        // A transit record gets qrType "TRANSIT" and its destination data. Every other record has
        // all three fields set to null explicitly.
        if(formDB.isTransit()) {
            this.destinationArrivalDate = formDB.getDestinationArrivalDate() != null ? DateUtilities.getUTCStringFromDate(formDB.getDestinationArrivalDate()) : null;
            this.arrivalCountry = formDB.getArrivalCountry();
            this.qrType = "TRANSIT";
        } else {
            this.destinationArrivalDate = null;
            this.arrivalCountry = null;
            this.qrType = null;
        }

        // Each questionnaire field is read through a separate getQuestionnaire() call, so every
        // one of those calls needs a non-null result.
        this.cvdDigital = formDB.getQuestionnaire().getCvdDigital();
        this.covidContact = null;
        this.greenCertifiedType = formDB.getQuestionnaire().getGreenCertifiedType();
        this.reasonCertified = formDB.getQuestionnaire().getReasonCertifiedType();
        this.cvdName = formDB.getQuestionnaire().getCvdName();
        this.cvdSurname = formDB.getQuestionnaire().getCvdSurname();
        this.cvdBirthdate = formDB.getQuestionnaire().getCvdBirthdate() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdBirthdate()) : null;

        // Only these three values fill the test fields. For any other value, or a null one,
        // cvdTestType, cvdIssuerCountry and all date and result fields stay null. For example,
        // "DIAGNOSTIC_TEST" takes the issuer from getCvdCountryTest().
        if (reasonCertified != null) {
            switch (reasonCertified) {
                case "DIAGNOSTIC_TEST":
                    this.cvdTestType = formDB.getQuestionnaire().getCvdTestType();
                    this.cvdIssuerCountry = formDB.getQuestionnaire().getCvdCountryTest();
                    this.cvdTestDate = formDB.getQuestionnaire().getCvdTestDate() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdTestDate()) : null;
                    this.cvdTestResult = formDB.getQuestionnaire().getCvdTestResult();
                    break;
                // The issuer country is read from the certificate issuer, not the test country.
                // cvdTestDate and cvdTestResult stay null in this case.
                case "RECOVERY":
                    this.cvdTestType = formDB.getQuestionnaire().getCvdRecoverTestType();
                    this.cvdIssuerCountry = formDB.getQuestionnaire().getCvdCertifiedIssuerCountry();
                    this.cvdFirstDatePositiveTest = formDB.getQuestionnaire().getCvdFirstDatePositiveTest() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdFirstDatePositiveTest()) : null;
                    break;
                // cvdTestType is always null for vaccination, and the issuer comes from the
                // vaccination country.
                case "VACCINATION":
                    this.cvdTestType = null;
                    this.cvdIssuerCountry = formDB.getQuestionnaire().getCvdCountryVaccination();
                    this.cvdCompleteVaccinationDate = formDB.getQuestionnaire().getCvdCompleteVaccinationDate() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdCompleteVaccinationDate()) : null;
                    this.cvdDoseType = formDB.getQuestionnaire().getCvdDoseType();
                    this.cvdVaccineGiven = formDB.getQuestionnaire().getCvdVaccineGiven();
                    break;
            }
        }
        this.cvdDigitalPdia = formDB.getQuestionnaire().getCvdDigitalPdia();
        this.greenCertifiedTypePdia = formDB.getQuestionnaire().getGreenCertifiedTypePdia();
        this.cvdSurnamePdia = formDB.getQuestionnaire().getCvdSurnamePdia();
        this.cvdNamePdia = formDB.getQuestionnaire().getCvdNamePdia();
        // As with the other dates, a null Pdia birthdate or test date becomes null, not an empty
        // string.
        this.cvdBirthdatePdia = formDB.getQuestionnaire().getCvdBirthdatePdia() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdBirthdatePdia()) : null;
        this.cvdTestTypePdia = formDB.getQuestionnaire().getCvdTestTypePdia();
        this.cvdTestDatePdia = formDB.getQuestionnaire().getCvdTestDatePdia() != null ? DateUtilities.getUTCStringFromDate(formDB.getQuestionnaire().getCvdTestDatePdia()) : null;
        this.cvdTestResultPdia = formDB.getQuestionnaire().getCvdTestResultPdia();
        this.cvdIssuerCountryPdia = formDB.getQuestionnaire().getCvdIssuerCountryPdia();

    }


    /**
     * Returns a Boolean, not a boolean. Unboxing the result of a no-argument-built Form throws a
     * NullPointerException.
     */
    public Boolean isGroupForm() {
        return groupForm;
    }

    public String getCvdDigital() {
        return cvdDigital;
    }

    public void setGreenCertifiedType(String greenCertifiedType) {
        this.greenCertifiedType = greenCertifiedType;
    }

    public String getGreenCertifiedType() {
        return greenCertifiedType;
    }

    public void setCvdDigital(String cvdDigital) {
        this.cvdDigital = cvdDigital;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public void setRecaptchaReactive(String recaptchaReactive) {
        this.recaptchaReactive = recaptchaReactive;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public String getLocationOrigin() {
        return locationOrigin;
    }

    public void setLocationOrigin(String locationOrigin) {
        this.locationOrigin = locationOrigin;
    }


    public void setValidateOnlyCCD(Boolean validateOnlyCCD) {
        this.validateOnlyCCD = validateOnlyCCD;
    }

    /**
     * Returns null unless setValidateOnlyCCD was called, because no constructor assigns it.
     */
    public Boolean getValidateOnlyCCD() {
        return validateOnlyCCD;
    }

    public String getCvdDigitalPdia() {
        return cvdDigitalPdia;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }
}
