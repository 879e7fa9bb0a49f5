/*
 * Stores one person's form as a Realm record keyed by an integer id: identity, contact, address,
 * flight and trip details, tutor data, and flags for each validation step. A group form holds
 * other FormDB records in groupUsers. A second constructor builds a member form from a GroupUser,
 * using the same defaults as the no-argument constructor. Apart from the two constructors, every
 * method is a plain getter or setter, so no rules between fields are enforced here and callers
 * decide when each flag changes. Because the class extends RealmObject, once an instance is
 * managed its reads and writes go through Realm, and its setters must run inside a write
 * transaction.
 */
package com.drarimex.spain.th.db.form;

import com.drarimex.spain.th.models.group.Accommodation;
import com.drarimex.spain.th.models.group.GroupUser;
import com.drarimex.spain.th.models.group.PermanentAddress;
import com.drarimex.spain.th.models.group.Questionnaire;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm persists each non-static field as a column. Related objects such as the address,
 * questionnaire and accommodation are stored as links to their own records, not copied inline.
 */
public class FormDB extends RealmObject {

    /**
     * Realm keeps id unique among stored FormDB records. Nothing in this class assigns ids: a form
     * built with the no-argument constructor keeps id 0, so two such forms saved without setId
     * share the same key.
     */
    @PrimaryKey
    private int id;

    private String alias;

    /**
     * Neither constructor sets creationDate or any other Date field, so each stays null until a
     * caller sets it.
     */
    private Date creationDate;
    private boolean redCountry;

    private PermanentAddress permanentAddress;
    private String airLine;
    private String flight;
    private String seat;
    private Date arrivalDate;
    private String countryOrigin;
    private String countryFrom;
    private boolean isTransit;
    private String riskLevel;

    private String name;
    private String surname;
    private Date birthdate;
    private String idCard;
    private String sex;
    private String email;

    private String address;
    private String addressNumber;
    private String city;
    private String zipCode;
    private String country;

    private String phone;
    private String phone2;

    private String tutorIdCard;
    private String tutorName;
    private String tutorSurname;

    private String uuid;
    private String qr;
    private String typeQR;
    /**
     * Neither constructor sets validated, redCountry, legalAcceptance, tutor or loggedUserData, so
     * each starts false by Java default.
     */
    private boolean validated;

    private boolean underage;

    /**
     * Both constructors start all six step flags false, including stepSixValidated, which is
     * declared further down. Nothing here links the flags, so a later step can be marked valid
     * while an earlier one is not.
     */
    private boolean stepOneValidated;
    private boolean stepTwoValidated;
    private boolean stepThreeValidated;
    private boolean stepFourValidated;
    private boolean stepFiveValidated;

    private String locationOrigin;

    /**
     * Nothing here keeps phone in step with phoneBody and phonePrefix. Each is set on its own, and
     * the GroupUser constructor copies all three exactly as the member holds them, without joining
     * or splitting them.
     */
    private String phoneBody;
    private String phonePrefix;

    private String phone2Body;
    private String phone2Prefix;

    private boolean legalAcceptance;

    private boolean tutor;

    private Questionnaire questionnaire;

    private boolean stepSixValidated;

    private Date destinationArrivalDate;
    private String arrivalCountry;
    private String stateTxt;
    private String reasonTrip;

    private Accommodation accommodation;

    private boolean groupForm;

    private boolean loggedUserData;

    /**
     * Self-referencing list through which a group form holds its member forms. Each member is a
     * FormDB record with its own primary key, and the list refers to those records. Neither
     * constructor creates the list, so on a new unmanaged instance it stays null until
     * setGroupUsers is called.
     */
    private RealmList<FormDB> groupUsers;

    /**
     * Both constructors start these four flags true, unlike every other boolean here. The
     * GroupUser constructor then overwrites parentPhone and parentEmail with the member's values,
     * while parentAddress and parentAccommodationAddress stay true.
     */
    private boolean parentAddress, parentAccommodationAddress, parentPhone, parentEmail;

    private boolean cvdValidated;
    /**
     * Starts at 0 in both constructors. The setter stores any int, so counting attempts and
     * applying any limit are up to callers.
     */
    private int cvdValidationAttempts;

    private Date departureDate;

    /**
     * Boxed Integer, so Realm stores it as a nullable column. Both constructors set it to 2, and
     * setPlatform only accepts an int, so code in this class never sets it to null.
     */
    private Integer platform;

    private boolean cvdValidatedPdia;

    /**
     * Public no-argument constructor, which Realm needs to create instances when reading. It
     * applies the defaults below and leaves id at 0 and every String, Date and linked object null.
     */
    public FormDB (){
        isTransit = false;
        underage = false;
        parentAddress = true;
        parentAccommodationAddress = true;
        parentPhone = true;
        parentEmail = true;
        stepOneValidated = false;
        stepTwoValidated = false;
        stepThreeValidated = false;
        stepFourValidated = false;
        cvdValidated = false;
        cvdValidatedPdia = false;
        stepFiveValidated = false;
        cvdValidationAttempts = 0;
        stepSixValidated = false;
        platform = 2;
        groupForm = false;
    }

    /**
     * Builds an unsaved form for one group member: it applies the same defaults as the no-argument
     * constructor, then copies the member's identity, contact and seat fields. A null groupUser
     * throws NullPointerException at the first getter call. Birthdate, address, flight, trip and
     * tutor data are not copied and stay null.
     */
    public FormDB (GroupUser groupUser){
        isTransit = false;
        underage = false;
        parentAddress = true;
        parentAccommodationAddress = true;
        parentPhone = true;
        parentEmail = true;
        stepOneValidated = false;
        stepTwoValidated = false;
        stepThreeValidated = false;
        stepFourValidated = false;
        cvdValidated = false;
        cvdValidatedPdia = false;
        stepFiveValidated = false;
        cvdValidationAttempts = 0;
        stepSixValidated = false;
        platform = 2;
        groupForm = false;

        // The copy runs after the defaults, so the member's values win. For example, a member
        // whose isParentPhone() returns false ends with parentPhone false, even though it was set
        // true a few lines above.
        name = groupUser.getName();
        surname = groupUser.getSurname();
        sex = groupUser.getSex();
        seat = groupUser.getSeat();
        idCard = groupUser.getIdCard();
        email = groupUser.getEmail();
        parentPhone = groupUser.isParentPhone();
        parentEmail = groupUser.isParentEmail();
        phone = groupUser.getPhone();
        phoneBody = groupUser.getPhoneBody();
        phonePrefix = groupUser.getPhonePrefix();
        // The form takes the member's id as its primary key. Saving it while another FormDB with
        // the same id is stored runs into the uniqueness rule on id.
        id = groupUser.getId();
    }

    /**
     * The getter reuses the field name isTransit while the setter is setTransit; both read and
     * write that one boolean field.
     */
    public boolean isTransit() {
        return isTransit;
    }

    public void setTransit(boolean transit) {
        isTransit = transit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean isRedCountry() {
        return redCountry;
    }

    public void setRedCountry(boolean redCountry) {
        this.redCountry = redCountry;
    }

    public PermanentAddress getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(PermanentAddress permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getAirLine() {
        return airLine;
    }

    public void setAirLine(String airLine) {
        this.airLine = airLine;
    }

    public String getFlight() {
        return flight;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public String getCountryFrom() {
        return countryFrom;
    }

    public void setCountryFrom(String countryFrom) {
        this.countryFrom = countryFrom;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public boolean isUnderage() {
        return underage;
    }

    public void setUnderage(boolean underage) {
        this.underage = underage;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getStateTxt() {
        return stateTxt;
    }

    public void setStateTxt(String stateTxt) {
        this.stateTxt = stateTxt;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public boolean isLegalAcceptance() {
        return legalAcceptance;
    }

    public void setLegalAcceptance(boolean legalAcceptance) {
        this.legalAcceptance = legalAcceptance;
    }

    public boolean isTutor() {
        return tutor;
    }

    public void setTutor(boolean tutor) {
        this.tutor = tutor;
    }

    public String getTutorIdCard() {
        return tutorIdCard;
    }

    public void setTutorIdCard(String tutorIdCard) {
        this.tutorIdCard = tutorIdCard;
    }

    public String getTutorName() {
        return tutorName;
    }

    public void setTutorName(String tutorName) {
        this.tutorName = tutorName;
    }

    public String getTutorSurname() {
        return tutorSurname;
    }

    public void setTutorSurname(String tutorSurname) {
        this.tutorSurname = tutorSurname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getTypeQR() {
        return typeQR;
    }

    public void setTypeQR(String typeQR) {
        this.typeQR = typeQR;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public boolean isStepOneValidated() {
        return stepOneValidated;
    }

    public void setStepOneValidated(boolean stepOneValidated) {
        this.stepOneValidated = stepOneValidated;
    }

    public boolean isStepTwoValidated() {
        return stepTwoValidated;
    }

    public void setStepTwoValidated(boolean stepTwoValidated) {
        this.stepTwoValidated = stepTwoValidated;
    }

    public boolean isStepThreeValidated() {
        return stepThreeValidated;
    }

    public void setStepThreeValidated(boolean stepThreeValidated) {
        this.stepThreeValidated = stepThreeValidated;
    }

    public boolean isStepFourValidated() {
        return stepFourValidated;
    }

    public void setStepFourValidated(boolean stepFourValidated) {
        this.stepFourValidated = stepFourValidated;
    }

    public boolean isStepFiveValidated() {
        return stepFiveValidated;
    }

    public void setStepFiveValidated(boolean stepFiveValidated) {
        this.stepFiveValidated = stepFiveValidated;
    }

    public boolean isStepSixValidated() {
        return stepSixValidated;
    }

    public void setStepSixValidated(boolean stepSixValidated) {
        this.stepSixValidated = stepSixValidated;
    }

    public String getLocationOrigin() {
        return locationOrigin;
    }

    public void setLocationOrigin(String locationOrigin) {
        this.locationOrigin = locationOrigin;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    public Date getDestinationArrivalDate() {
        return destinationArrivalDate;
    }

    public void setDestinationArrivalDate(Date destinationArrivalDate) {
        this.destinationArrivalDate = destinationArrivalDate;
    }

    public String getArrivalCountry() {
        return arrivalCountry;
    }

    public void setArrivalCountry(String arrivalCountry) {
        this.arrivalCountry = arrivalCountry;
    }

    public String getReasonTrip() {
        return reasonTrip;
    }

    public void setReasonTrip(String reasonTrip) {
        this.reasonTrip = reasonTrip;
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Accommodation accommodation) {
        this.accommodation = accommodation;
    }

    public boolean isGroupForm() {
        return groupForm;
    }

    public void setGroupForm(boolean groupForm) {
        this.groupForm = groupForm;
    }

    /**
     * On an unmanaged instance this returns the field itself, so adding to or removing from the
     * returned list changes this form's members directly. On a managed instance, such changes need
     * a write transaction.
     */
    public RealmList<FormDB> getGroupUsers() {
        return groupUsers;
    }

    /**
     * Replaces the whole member list. Passing null on an unmanaged instance leaves the form with
     * no list, and later callers of getGroupUsers must then handle null.
     */
    public void setGroupUsers(RealmList<FormDB> groupUsers) {
        this.groupUsers = groupUsers;
    }

    public boolean isParentAddress() {
        return parentAddress;
    }

    public void setParentAddress(boolean parentAddress) {
        this.parentAddress = parentAddress;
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

    public boolean isCvdValidated() {
        return cvdValidated;
    }

    public void setCvdValidated(boolean cvdValidated) {
        this.cvdValidated = cvdValidated;
    }

    /**
     * No method here increments the count. Callers read it, add one and set it back: for example,
     * 2 is read and 3 is stored.
     */
    public int getCvdValidationAttempts() {
        return cvdValidationAttempts;
    }

    public void setCvdValidationAttempts(int cvdValidationAttempts) {
        this.cvdValidationAttempts = cvdValidationAttempts;
    }

    public boolean isCvdValidatedPdia() {
        return cvdValidatedPdia;
    }

    public void setCvdValidatedPdia(boolean cvdValidatedPdia) {
        this.cvdValidatedPdia = cvdValidatedPdia;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public boolean isLoggedUserData() {
        return loggedUserData;
    }

    public void setLoggedUserData(boolean loggedUserData) {
        this.loggedUserData = loggedUserData;
    }

    /**
     * Returns the boxed Integer while setPlatform takes an int, so values pass through autoboxing
     * in both directions.
     */
    public Integer getPlatform() {
        return platform;
    }

    /**
     * Autoboxes the argument into the Integer field and accepts any int without a range check.
     */
    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
