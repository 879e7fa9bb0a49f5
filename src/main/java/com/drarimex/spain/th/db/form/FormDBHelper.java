package com.drarimex.spain.th.db.form;

import android.content.Context;
import android.util.Log;

import com.drarimex.spain.th.enums.ProvinceEnum;
import com.drarimex.spain.th.enums.RegionEnum;
import com.drarimex.spain.th.models.Airline;
import com.drarimex.spain.th.models.CCD;
import com.drarimex.spain.th.models.City;
import com.drarimex.spain.th.models.MasterDataDB;
import com.drarimex.spain.th.models.User;
import com.drarimex.spain.th.models.group.Accommodation;
import com.drarimex.spain.th.models.group.PermanentAddress;
import com.drarimex.spain.th.models.group.Questionnaire;
import com.drarimex.spain.th.models.response.DataFormResponse;
import com.drarimex.spain.th.utils.DateUtilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import static io.realm.Sort.ASCENDING;
import static io.realm.Sort.DESCENDING;

/**
 * Static helpers that read and write forms, CCDs, airlines, cities and master data. Every write
 * runs in its own Realm transaction.
 */
public class FormDBHelper {

    /**
     * Fixed primary key of the single master data row. Every read and write uses this id.
     */
    private static final int MasterIndexId = 770;

    public FormDBHelper() {}

    /**
     * Stores the master data in a single row, creating it on the first call and overwriting the
     * text afterwards.
     */
    public static void addMasterDataDB(Realm realm, final String masterData) {
        // check to see if it’s already in Realm
        realm.executeTransaction(transactionRealm -> {

            // check to see if it’s already in Realm
            RealmQuery<MasterDataDB> query =  realm.where(MasterDataDB.class);
            MasterDataDB mData = query.equalTo("id", MasterIndexId).findFirst();

            // if it is not in Realm, create it, otherwise, update it
            if (mData == null){
                mData = transactionRealm.createObject(MasterDataDB.class, MasterIndexId);
            }

            // set data
            mData.setMasterData(masterData);
        });
    }

    public static MasterDataDB getMasterDataDB(Realm realm) {
        RealmQuery<MasterDataDB> query = realm.where(MasterDataDB.class);
        return query.equalTo("id", MasterIndexId).findFirst();
    }

    /**
     * Upserts airlines keyed by their index in the given list.
     */
    public static void addAirlinesDB(Realm realm, final ArrayList<Airline> airlines){
        // The list position is used as the primary key, so a second call overwrites rows by
        // position and not by airline identity. Rows whose id is at or beyond the new list size
        // stay in the table. Each element is committed in its own transaction.
        for(int a = 0; a<airlines.size(); a++) {
            final int i = a;

            realm.executeTransaction(transactionRealm -> {

                // check to see if it’s already in Realm
                RealmQuery<Airline> query = realm.where(Airline.class);
                Airline airline = query.equalTo("id", i).findFirst();

                // if it is not in Realm, create it, otherwise, update it
                if (airline == null){
                    airline = transactionRealm.createObject(Airline.class,i);
                }
                // set data
                airline.setIata(airlines.get(i).getIata());
                airline.setName(airlines.get(i).getName());
                airline.setDigitCode(airlines.get(i).getDigitCode());
                airline.setIcao(airlines.get(i).getIcao());
                airline.setCountry(airlines.get(i).getCountry());

            });
        }
    }

    /**
     * this method will return airlines from Realm
     * @param realm Realm
     * @return
     */
    public static OrderedRealmCollection<Airline> getAirlinesList(Realm realm)
    {
        return realm.where(Airline.class).findAll();
    }

    /**
     * Upserts cities keyed by their index in the given list.
     */
    public static void addCitiesDB(Realm realm, final ArrayList<City> cities){
        // The list position is used as the primary key, as in addAirlinesDB. Each city is
        // committed in its own transaction, so an exception keeps the cities already written.
        for(int a = 0; a<cities.size(); a++) {
            final int i = a;

            realm.executeTransaction(transactionRealm -> {

                // check to see if it’s already in Realm
                RealmQuery<City> query = realm.where(City.class);
                City city = query.equalTo("id", i).findFirst();

                // if it is not in Realm, create it, otherwise, update it
                if (city == null){
                    city = transactionRealm.createObject(City.class,i);
                }
                // set data
                city.setName(cities.get(i).getName());
                city.setCode(cities.get(i).getCode());
                city.setRegionCode(cities.get(i).getRegionCode());
                city.setProvinceCode(cities.get(i).getProvinceCode());
                city.setZipCode(cities.get(i).getZipCode());

            });
        }
    }

    /**
     * this method will return cities from Realm
     * @param realm Realm
     * @return
     */
    public static OrderedRealmCollection<City> getCitiesListFromRegionAndProvince(Realm realm, RegionEnum region, ProvinceEnum province)
    {
        // Each filter applies only when its enum is non-null. With both null, every city is
        // returned.
        OrderedRealmCollection<City> list = null;
        if(region != null && province != null){
           // contains() matches substrings of the stored codes and does not require equality.
           // Results are always sorted by name in descending order.
           list =  realm.where(City.class).contains("regionCode",region.getCode()).contains("provinceCode",province.getCode()).sort("name",DESCENDING).findAll();
        }
        else{
            if(region != null){
                list = realm.where(City.class).contains("regionCode",region.getCode()).sort("name",DESCENDING).findAll();
            }
            else{
                if(province != null) {
                    list = realm.where(City.class).contains("provinceCode", province.getCode()).sort("name", DESCENDING).findAll();
                }
                else{
                    list = realm.where(City.class).sort("name",DESCENDING).findAll();
                }
            }
        }
        return list;
    }

    /**
     * this method will add a CCD to the Realm object and assign it
     * a unique ID
     *
     * @param realm  Realm
     * @param ccd CCD
     * @return CCD Id
     */
    public static int addCCD(Realm realm, CCD ccd){
        // The id is read before the transaction, and the new CCD is created with it. Only alias
        // and data are copied from the argument.
        final int ccdIndex = getNextCCDId(realm);

        // create the CCD
        realm.executeTransaction(transactionRealm -> {
            CCD ccdTransaction = realm.createObject(CCD.class, ccdIndex);
            ccdTransaction.setAlias(ccd.getAlias());
            ccdTransaction.setData(ccd.getData());
        });

        return ccdIndex;
    }

    /**
     * this method will return ccd from Realm
     * @param realm Realm
     * @return
     */
    public static OrderedRealmCollection<CCD> getCCDList(Realm realm)
    {
        // CCDs without an alias are not listed.
        return realm.where(CCD.class).isNotNull("alias").findAll();
    }

    /**
     * this will return a CCD given it's ID
     *
     * @param realm Realm
     * @param ccdId int
     * @return {@link CCD}
     */
    public static CCD getCCD(Realm realm, int ccdId) {
        RealmQuery<CCD> ccdRealms = realm.where(CCD.class);
        return ccdRealms.equalTo("id", ccdId).findFirst();
    }

    public static CCD getCCDbyAlias(Realm realm, String alias) {
        RealmQuery<CCD> ccdRealms = realm.where(CCD.class);
        return ccdRealms.equalTo("alias", alias).findFirst();
    }

    /**
     * this will delete a CCD (given it's ID) from the Realm database
     *
     * @param realm  Realm
     * @param ccdId int
     */
    public static void deleteCCD(Realm realm, int ccdId) {
        final CCD ccd = getCCD(realm, ccdId);
        // Deleting an id that does not exist does nothing.
        if (ccd == null) {
            return;
        }

        realm.executeTransaction(transactionRealm ->
                ccd.deleteFromRealm()
        );
    }

    public static ArrayList<String> getCCDStringList(Realm realm) {
        ArrayList<String> stringCCDList = new ArrayList<>();
        // The aliases come in the same order as getCCDList.
        OrderedRealmCollection<CCD> ccdList = FormDBHelper.getCCDList(realm);
        for (CCD ccd : ccdList) {
            stringCCDList.add(ccd.getAlias());
        }
        return stringCCDList;
    }

    /**
     * this method will add a FormDB to the Realm object and assign it
     * a unique ID
     *
     * @param realm  Realm
     * @param alias String
     * @return Form Id
     */
    public static int addFormDB(Context context, Realm realm, final String alias, final String idCard,
                                final String flight, final Date arrivalDate, Boolean groupForm,
                                Boolean isTransit, User userInfo, boolean isFirstPassenger){
        // The id is read before the transaction starts and passed in as the primary key.
        final int formIndex = getNextId(realm);

        // Create the form
        realm.executeTransaction(transactionRealm -> {
            FormDB form = transactionRealm.createObject(FormDB.class, formIndex);
            form.setAlias(alias);
            form.setIdCard(idCard);
            form.setFlight(flight);
            form.setArrivalDate(arrivalDate);
            form.setGroupForm(groupForm);
            form.setTransit(isTransit);
            form.setAirLine("");
            form.setCountryFrom("");
            form.setLegalAcceptance(false);
            form.setTutor(false);
            form.setValidated(false);
            // Every new form gets its own empty questionnaire and a blank accommodation. Step five
            // and step three write into these objects without creating them.
            form.setQuestionnaire(transactionRealm.createObject(Questionnaire.class));

            // The email is copied whenever user data is given. The remaining personal fields are
            // filled only when isFirstPassenger is false.
            if (userInfo != null) { //in case of auto fill form with user data
                form.setLoggedUserData(true);
                form.setEmail(userInfo.getEmail());

                if (!isFirstPassenger) {
                    form.setName(userInfo.getName());
                    form.setSurname(userInfo.getSurname());
                    form.setBirthdate(DateUtilities.getBirthDateFromString(userInfo.getBirthdate()));
                    form.setSex(userInfo.getSex());
                    form.setPhonePrefix(userInfo.getPhonePrefix());
                    form.setPhoneBody(userInfo.getPhone());

                    form.setPhone2Prefix(userInfo.getPhone2Prefix());
                    form.setPhone2Body(userInfo.getPhone2());

                    form.setAddress(userInfo.getAddress());
                    form.setAddressNumber(userInfo.getAddressNumber());
                    form.setCountry(userInfo.getCountry());
                    form.setStateTxt(userInfo.getProvince());
                    form.setCity(userInfo.getCity());
                    form.setZipCode(userInfo.getZipCode());
                }
            }

            Accommodation accommodation = transactionRealm.createObject(Accommodation.class);
            accommodation.setAccommodationPermanent(false);
            accommodation.setAccommodationName("");
            accommodation.setAccommodationNumber("");
            accommodation.setAccommodationZipCode("");
            accommodation.setAccommodationProvince("");
            accommodation.setAccommodationAddress("");
            accommodation.setAccommodationRegion("");
            accommodation.setAccommodationRegion("");
            form.setAccommodation(accommodation);
        });

        return formIndex;
    }

    /**
     * this method will set the alias name for the FormDB Object
     *
     * @param realm  Realm
     * @param formId
     * @param alias  String
     */
    public static void saveAlias(Realm realm, int formId, final String alias) {
        // formId must refer to an existing form. Otherwise the setter fails inside the
        // transaction.
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                form.setAlias(alias)
        );
    }

    /**
     * this method will set the alias name for the CCD Object
     *
     * @param realm Realm
     * @param ccdId int
     * @param alias String
     */
    public static void saveCCDAlias(Realm realm, int ccdId, final String alias) {
        // ccdId must refer to an existing CCD. Otherwise the setter fails inside the transaction.
        final CCD ccd = FormDBHelper.getCCD(realm, ccdId);
        realm.executeTransaction(transactionRealm ->
                ccd.setAlias(alias)
        );
    }

    /**
     * this method will add a new passenger in a group
     *
     * @param realm  Realm
     * @param formId
     */
    public static void addPassenger(final Realm realm, final int formId, final FormDB userForm) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            // The new member gets a fresh FormDB id, and its step one is already marked validated.
            // The id is read inside the transaction, so it cannot clash with a row created in the
            // same write.
            FormDB groupForm = realm.createObject(FormDB.class, getNextId(realm));

            //update step 1
            groupForm.setName(userForm.getName());
            groupForm.setSurname(userForm.getSurname());
            groupForm.setIdCard(userForm.getIdCard());
            groupForm.setSex(userForm.getSex());
            groupForm.setParentPhone(userForm.isParentPhone());
            groupForm.setPhone(userForm.getPhone());
            groupForm.setPhoneBody(userForm.getPhoneBody());
            groupForm.setPhonePrefix(userForm.getPhonePrefix());
            groupForm.setParentEmail(userForm.isParentEmail());
            groupForm.setEmail(userForm.getEmail());

            groupForm.setStepOneValidated(true);

            //invalidate steps from two onwards
            form.setStepTwoValidated(false);        //2nd step, Address
            form.setStepThreeValidated(false);      //3th step, Trip
            form.setStepFourValidated(false);       //4th step, Origin country
            form.setStepFiveValidated(false);       //5th step, Questionnaire
            form.getGroupUsers().add(groupForm);
        });
    }

    /**
     * this method will delete a user from a group
     *
     * @param realm  Realm
     * @param formId
     */
    public static void deletePassenger(final Realm realm, final int formId, final int userId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            // Only members in this group's list are checked, and a member is removed by its id.
            for (int i = 0; i < form.getGroupUsers().size(); i++) {
                if (form.getGroupUsers().get(i).getId() == userId) {
                    form.getGroupUsers().get(i).deleteFromRealm();
                }
            }
        });
    }

    /**
     * this method will update passenger info
     *
     * @param realm Realm
     * @param editedFormDB
     */
    public static void updatePassenger(final Realm realm, final FormDB editedFormDB) {
            realm.executeTransaction(transactionRealm -> {
                // The form is looked up by the edited copy's id, and only the step-one fields are
                // copied back.
                FormDB form = FormDBHelper.getFormDB(realm, editedFormDB.getId());
                form.setName(editedFormDB.getName());
                form.setSurname(editedFormDB.getSurname());
                form.setIdCard(editedFormDB.getIdCard());
                form.setSex(editedFormDB.getSex());
                form.setParentPhone(editedFormDB.isParentPhone());
                form.setPhone(editedFormDB.getPhone());
                form.setPhoneBody(editedFormDB.getPhoneBody());
                form.setPhonePrefix(editedFormDB.getPhonePrefix());
                form.setParentEmail(editedFormDB.isParentEmail());
                form.setEmail(editedFormDB.getEmail());
            });
    }

    /**
     * this will update a passenger's questionnaire
     *
     * @param realm  Realm
     * @param formId int
     * @param questionnaire     {@link Questionnaire}
     */
    public static void updatePassengerQuestionnaire(final Realm realm, int formId, final Questionnaire questionnaire) {
        realm.executeTransaction(transactionRealm -> {
            FormDB form = FormDBHelper.getFormDB(realm, formId);
            form.setQuestionnaire(questionnaire);
        });
    }

    /**
     * this will update a passenger's permanent address
     *
     * @param realm              Realm
     * @param formId             int
     * @param permanentAddress   PermanentAddress
     * @param parentAddress      Boolean
     */
    public static void updatePassengerAddress(final Realm realm, int formId, final PermanentAddress permanentAddress, final Boolean parentAddress) {
        realm.executeTransaction(transactionRealm -> {
            FormDB form = FormDBHelper.getFormDB(realm, formId);
            // A new address object is created and filled from the argument through InitData, then
            // linked to the form in place of the previous one.
            PermanentAddress address = realm.createObject(PermanentAddress.class);
            address.InitData(permanentAddress);
            form.setPermanentAddress(address);
            form.setParentAddress(parentAddress);
        });
    }

    /**
     * this will update a passenger's accommodation
     *
     * @param realm  Realm
     * @param formId int
     * @param accommodation      {@link Accommodation}
     * @param parentAccommodationAddress Boolean
     */
    public static void updatePassengerAccommodation(final Realm realm, int formId, final Accommodation accommodation, final Boolean parentAccommodationAddress, final String seat) {
        realm.executeTransaction(transactionRealm -> {
            FormDB form = FormDBHelper.getFormDB(realm, formId);
            // A new accommodation object is created and filled from the argument through InitData.
            // It replaces the previous one together with the seat.
            Accommodation accommodationDB = realm.createObject(Accommodation.class);
            accommodationDB.InitData(accommodation);
            form.setAccommodation(accommodationDB);
            form.setParentAccommodationAddress(parentAccommodationAddress);
            form.setSeat(seat);
        });
    }

    /**
     * this will update a passenger's step 4
     *
     * @param realm  Realm
     * @param formId int
     * @param reasonTrip         String
     * @param airline            String
     */
    public static void updatePassengerStep4(final Realm realm, int formId, final String reasonTrip, final String airline) {
        realm.executeTransaction(transactionRealm -> {
            FormDB form = FormDBHelper.getFormDB(realm, formId);
            form.setReasonTrip(reasonTrip);
            // The airline argument is stored in countryFrom.
            form.setCountryFrom(airline);
        });
    }

    /**
     * this will update a specific FormDB Object with the provided data from the step 1
     *
     * @param realm              Realm
     * @param formId             int
     * @param name               String
     * @param surname            String
     * @param birthdate          Date
     * @param sex                String
     * @param idCard             String
     * @param phonePrefix        String
     * @param phone              String
     * @param phone2Prefix       String
     * @param phone2             String
     * @param email              String
     * @param parentPhone        Boolean
     * @param parentEmail        Boolean
     */
    public static void saveStepOne(final Realm realm, int formId, final String name, final String surname, final Date birthdate, final String sex, final String idCard, final String phonePrefix, final String phone, final String phoneBody, final String phone2Prefix, final String phone2, final String phone2Body, final String email, final Boolean parentPhone, final Boolean parentEmail, boolean underage) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setName(name);
            form.setSurname(surname);
            // Birthdate and the second phone fields keep their stored values when null. All other
            // fields are overwritten, null included.
            if (birthdate != null){
                form.setBirthdate(birthdate);
            }
            form.setSex(sex);
            form.setIdCard(idCard);
            form.setPhonePrefix(phonePrefix);
            form.setPhone(phone);
            form.setPhoneBody(phoneBody);
            if (phone2Prefix != null){
                form.setPhone2Prefix(phone2Prefix);
            }
            if (phone2 != null){
                form.setPhone2(phone2);

            }
            if (phone2Body != null){
                form.setPhone2Body(phone2Body);

            }
            form.setEmail(email);
            form.setParentPhone(parentPhone);
            form.setParentEmail(parentEmail);
            form.setUnderage(underage);


            form.setStepOneValidated(true);

        });
    }

    /**
     * this will update a specific FormDB Object with the provided data from the step 2
     *
     * @param realm       Realm
     * @param formId      int
     * @param address     String
     * @param addressNumber    String
     * @param city        String
     * @param country     String
     * @param stateTxt    String
     * @param zipCode     String
     */
    public static void saveStepTwo(final Realm realm, int formId, final String address, final String addressNumber, final String city, final String country, final String stateTxt, final String zipCode) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setAddress(address);
            form.setAddressNumber(addressNumber);
            form.setCity(city);
            form.setCountry(country);
            form.setStateTxt(stateTxt);
            form.setZipCode(zipCode);
            form.setStepTwoValidated(true);
        });
    }

    /**
     * this will update a specific FormDB Object with the provided data from the step 3
     *
     * @param realm       Realm
     * @param formId      int
     * @param airLine     String
     * @param seat        String
     * @param accommodationFromPermanentAddress  boolean
     * @param accommodationName   String
     * @param accommodationAddress   String
     * @param accommodationNumber   String
     * @param accommodationCity   String
     * @param accommodationProvince        String
     * @param accommodationRegion   String
     * @param accommodationZipCode     String
     * @param destinationArrivalDate   Date
     * @param departureDate   Date
     * @param arrivalCountry String
     */
    public static void saveStepThree(final Realm realm, int formId, final String airLine, final String seat,  final boolean accommodationFromPermanentAddress, final String accommodationName, final String accommodationAddress, final String accommodationNumber, final String accommodationCity, final String accommodationProvince, final String accommodationRegion, final String accommodationZipCode, final Date destinationArrivalDate, final Date departureDate, final String arrivalCountry, final Boolean accommodationPermanent) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setAirLine(airLine);
            form.setSeat(seat);

            // Expects the form to already have an accommodation. addFormDB creates one, but
            // saveDataForm does not.
            form.getAccommodation().setAccommodationFromPermanentAddress(accommodationFromPermanentAddress);

            // Null arguments keep the values stored before. City and region are always
            // overwritten, even with null.
            if (accommodationPermanent != null){
                form.getAccommodation().setAccommodationPermanent(accommodationPermanent);
            }
            if (accommodationName != null){
                form.getAccommodation().setAccommodationName(accommodationName);
            }
            if (accommodationAddress != null){
                form.getAccommodation().setAccommodationAddress(accommodationAddress);
            }
            if (accommodationNumber != null){
                form.getAccommodation().setAccommodationNumber(accommodationNumber);
            }
            form.getAccommodation().setAccommodationCity(accommodationCity);

            if (accommodationProvince != null){
                form.getAccommodation().setAccommodationProvince(accommodationProvince);
            }

            form.getAccommodation().setAccommodationRegion(accommodationRegion);

            if (accommodationZipCode != null){
                form.getAccommodation().setAccommodationZipCode(accommodationZipCode);
            }
            if (destinationArrivalDate != null){
                form.setDestinationArrivalDate(destinationArrivalDate);
            }
            if (departureDate != null){
                form.setDepartureDate(departureDate);
            }
            if (arrivalCountry != null){
                form.setArrivalCountry(arrivalCountry);
            }
            form.setStepThreeValidated(true);
        });
    }

    /**
     * this method will put the step 3 in a not validated step, so the user has to do it before going on
     *
     * @param realm       Realm
     * @param formId      int
     */
    public static void invalidateStepThree(final Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                form.setStepThreeValidated(false)
        );
    }

    /**
     * this will update a specific FormDB Object with the provided data from the step 4
     *
     * @param realm       Realm
     * @param formId      int
     * @param countryOrigin     String
     * @param locationOrigin    String
     * @param countryFrom         String
     * @param reasonTrip   String
     */
    public static void saveStepFour(final Realm realm, int formId, final String countryOrigin, final String locationOrigin, final String countryFrom, final String reasonTrip) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setCountryOrigin(countryOrigin);
            form.setLocationOrigin(locationOrigin);
            if (countryFrom != null){
                form.setCountryFrom(countryFrom);
            }
            if (reasonTrip != null) {
                form.setReasonTrip(reasonTrip);
            }
            // Saving step four always leaves it marked not validated. Only setRedCountry marks
            // step four as validated, so that call must follow this one for the form to move past
            // step four.
            form.setStepFourValidated(false);
        });
    }

    /**
     * Copies every certificate field from the given questionnaire except cvdDigital and
     * cvdDoseType, then marks step five validated. saveQuestionnaire copies those two fields as
     * well but leaves the validation flag alone, so pick the method by which side effect is
     * wanted.
     */
    public static void saveStepFive(final Realm realm, int formId, final Questionnaire questionnaire) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);

        realm.executeTransaction(transactionRealm -> {
                form.getQuestionnaire().setGreenCertifiedType(questionnaire.getGreenCertifiedType());
                form.getQuestionnaire().setReasonCertifiedType(questionnaire.getReasonCertifiedType());
                form.getQuestionnaire().setCvdName(questionnaire.getCvdName());
                form.getQuestionnaire().setCvdSurname(questionnaire.getCvdSurname());
                form.getQuestionnaire().setCvdBirthdate(questionnaire.getCvdBirthdate());
                form.getQuestionnaire().setCvdVaccineGiven(questionnaire.getCvdVaccineGiven());
                form.getQuestionnaire().setCvdTestType(questionnaire.getCvdTestType());
                form.getQuestionnaire().setCvdTestResult(questionnaire.getCvdTestResult());
                form.getQuestionnaire().setCvdRecoverTestType(questionnaire.getCvdRecoverTestType());
                form.getQuestionnaire().setCvdCountryVaccination(questionnaire.getCvdCountryVaccination());
                form.getQuestionnaire().setCvdCountryTest(questionnaire.getCvdCountryTest());
                form.getQuestionnaire().setCvdCertifiedIssuerCountry(questionnaire.getCvdCertifiedIssuerCountry());
                form.getQuestionnaire().setCvdCompleteVaccinationDate(questionnaire.getCvdCompleteVaccinationDate());
                form.getQuestionnaire().setCvdTestDate(questionnaire.getCvdTestDate());
                form.getQuestionnaire().setCvdFirstDatePositiveTest(questionnaire.getCvdFirstDatePositiveTest());
            form.setStepFiveValidated(true);
        });
    }

    /**
     * this method will delete the CVD and the criterio (set its value to null)
     *
     * @param realm       Realm
     * @param formId      int
     */
    public static void resetStepFive(final Realm realm, int formId, String criterio) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.getQuestionnaire().setGreenCertifiedType(null);
            form.getQuestionnaire().setReasonCertifiedType(null);
            form.getQuestionnaire().setCvdName(null);
            form.getQuestionnaire().setCvdSurname(null);
            form.getQuestionnaire().setCvdBirthdate(null);
            form.getQuestionnaire().setCvdVaccineGiven(null);
            form.getQuestionnaire().setCvdTestType(null);
            form.getQuestionnaire().setCvdTestResult(null);
            form.getQuestionnaire().setCvdRecoverTestType(null);
            form.getQuestionnaire().setCvdCountryVaccination(null);
            form.getQuestionnaire().setCvdCountryTest(null);
            form.getQuestionnaire().setCvdCertifiedIssuerCountry(null);
            form.getQuestionnaire().setCvdCompleteVaccinationDate(null);
            form.getQuestionnaire().setCvdTestDate(null);
            form.getQuestionnaire().setCvdFirstDatePositiveTest(null);
            // Besides clearing the certificate data, this stores the given risk level and clears
            // both the CVD and step five validation flags.
            form.setRiskLevel(criterio);
            form.setCvdValidated(false);
            form.setStepFiveValidated(false);
        });
    }

    public static void saveQuestionnaire(final Realm realm, int formId, final Questionnaire questionnaire) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.getQuestionnaire().setGreenCertifiedType(questionnaire.getGreenCertifiedType());
            form.getQuestionnaire().setReasonCertifiedType(questionnaire.getReasonCertifiedType());
            form.getQuestionnaire().setCvdDigital(questionnaire.getCvdDigital());
            form.getQuestionnaire().setCvdName(questionnaire.getCvdName());
            form.getQuestionnaire().setCvdSurname(questionnaire.getCvdSurname());
            form.getQuestionnaire().setCvdBirthdate(questionnaire.getCvdBirthdate());
            form.getQuestionnaire().setCvdVaccineGiven(questionnaire.getCvdVaccineGiven());
            form.getQuestionnaire().setCvdTestType(questionnaire.getCvdTestType());
            form.getQuestionnaire().setCvdTestResult(questionnaire.getCvdTestResult());
            form.getQuestionnaire().setCvdRecoverTestType(questionnaire.getCvdRecoverTestType());
            form.getQuestionnaire().setCvdCountryVaccination(questionnaire.getCvdCountryVaccination());
            form.getQuestionnaire().setCvdCountryTest(questionnaire.getCvdCountryTest());
            form.getQuestionnaire().setCvdCertifiedIssuerCountry(questionnaire.getCvdCertifiedIssuerCountry());
            form.getQuestionnaire().setCvdCompleteVaccinationDate(questionnaire.getCvdCompleteVaccinationDate());
            form.getQuestionnaire().setCvdDoseType(questionnaire.getCvdDoseType());
            form.getQuestionnaire().setCvdTestDate(questionnaire.getCvdTestDate());
            form.getQuestionnaire().setCvdFirstDatePositiveTest(questionnaire.getCvdFirstDatePositiveTest());
        });
    }

    public static void saveQuestionnaireAidt(final Realm realm, int formId, final Questionnaire questionnaire) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.getQuestionnaire().setGreenCertifiedTypePdia(questionnaire.getGreenCertifiedTypePdia());
            form.getQuestionnaire().setCvdDigitalPdia(questionnaire.getCvdDigitalPdia());
            form.getQuestionnaire().setCvdNamePdia(questionnaire.getCvdNamePdia());
            form.getQuestionnaire().setCvdSurnamePdia(questionnaire.getCvdSurnamePdia());
            form.getQuestionnaire().setCvdBirthdatePdia(questionnaire.getCvdBirthdatePdia());
            form.getQuestionnaire().setCvdTestTypePdia(questionnaire.getCvdTestTypePdia());
            form.getQuestionnaire().setCvdTestDatePdia(questionnaire.getCvdTestDatePdia());
            form.getQuestionnaire().setCvdTestResultPdia(questionnaire.getCvdTestResultPdia());
            form.getQuestionnaire().setCvdIssuerCountryPdia(questionnaire.getCvdIssuerCountryPdia());
        });
    }

    public static void saveCvdValidated(Realm realm, int formId, boolean cvdValidated) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                form.setCvdValidated(cvdValidated)
        );
    }

    public static void saveCvdValidatedPdia(Realm realm, int formId, boolean cvdValidated) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                form.setCvdValidatedPdia(cvdValidated)
        );
    }

    public static void saveStepSix(Realm realm, int formId, final boolean legalAcceptance, final boolean tutor, final String tutorName, final String tutorSurname, final String tutorIdCard) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setLegalAcceptance(legalAcceptance);
            form.setTutor(tutor);
            form.setTutorName(tutorName);
            form.setTutorSurname(tutorSurname);
            form.setTutorIdCard(tutorIdCard);

            form.setStepSixValidated(true);
        });
    }

    /**
     * this will store the QR data and mark the FormDB Object as validated
     *
     * @param realm       Realm
     * @param formId      int
     * @param qr          String
     * @param typeQR      String
     */
    public static void setValidated(Realm realm, int formId, final String qr, final String typeQR) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setQr(qr);
            form.setTypeQR(typeQR);
            // Marking a form validated moves it after all pending forms in getFormDBList.
            form.setValidated(true);
        });
    }

    public static void setRedCountry(Realm realm, int formId, boolean redCountry, String criterio) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setRedCountry(redCountry);
            // Also stores the risk level and marks step four validated, which saveStepFour never
            // does.
            form.setRiskLevel(criterio);
            form.setStepFourValidated(true);
        });
    }

    public static void IncreaseCvdValidationAttempts(Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        // The read and the write share one transaction, so the count goes up by exactly one per
        // call.
        realm.executeTransaction(transactionRealm -> {
            int validationAttempts = form.getCvdValidationAttempts();
            form.setCvdValidationAttempts(validationAttempts + 1);
        });
    }

    public static void resetQuestionnaire(Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            // Replaces the questionnaire with a new empty object instead of clearing its fields.
            Questionnaire questionnaire = transactionRealm.createObject(Questionnaire.class);
            form.setQuestionnaire(questionnaire);
        });
    }

    public static void resetQuestionnaireAidt(Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        final Questionnaire questionnaire = form.getQuestionnaire();
        realm.executeTransaction(transactionRealm -> {
            // cvdDigitalPdia is not cleared here, although saveQuestionnaireAidt writes it. The
            // questionnaire is read before the transaction, so the form must exist.
            questionnaire.setGreenCertifiedTypePdia(null);
            questionnaire.setCvdNamePdia(null);
            questionnaire.setCvdSurnamePdia(null);
            questionnaire.setCvdBirthdatePdia(null);
            questionnaire.setCvdTestTypePdia(null);
            questionnaire.setCvdTestDatePdia(null);
            questionnaire.setCvdTestResultPdia(null);
            questionnaire.setCvdIssuerCountryPdia(null);
            form.setQuestionnaire(questionnaire);
        });
    }

    public static void resetCvdValidateAndAttempts(Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm -> {
            form.setCvdValidated(false);
            form.setCvdValidationAttempts(0);
            // Validation state and attempts are reset for the form and for every member of its
            // group.
            for (FormDB user : form.getGroupUsers()) {
                user.setCvdValidated(false);
                user.setCvdValidationAttempts(0);
            }
        });
    }

    /**
     * Returns true if the alias is already existed, false otherwise
     *
     * @param realm Realm
     * @param alias String
     * @return boolean
     */
    public static boolean aliasAlreadyExist(Realm realm, String alias) {
        boolean aliasAlreadyExists = false;
        // Only forms with a non-null alias are in this list, which is why getAlias() can be
        // dereferenced. A form without an alias never counts as a duplicate.
        OrderedRealmCollection<FormDB> formList = FormDBHelper.getFormDBList(realm);
        for (FormDB form : formList) {
            if (form.getAlias().equals(alias)) {
                aliasAlreadyExists = true;
                break;
            }
        }
        return aliasAlreadyExists;
    }

    /**
     * Returns true if the idCard, flight, arrivalDate and isTransit are already existed, false otherwise
     *
     * @param realm Realm
     * @param idCard String
     * @param flight String
     * @param arrivalDate Date
     * @param isTransit Boolean
     * @return boolean
     */
    public static boolean existForm(Realm realm, String idCard, String flight, Date arrivalDate, Boolean isTransit) {
        boolean aliasAlreadyExists = false;
        // All four fields must match exactly, and arrivalDate is compared with its time part
        // included. A date with a different time-of-day does not match.
        FormDB form =  realm.where(FormDB.class).equalTo("idCard", idCard).equalTo("flight", flight).equalTo("arrivalDate",arrivalDate).equalTo("isTransit",isTransit).findFirst();
        if (form != null) {
            aliasAlreadyExists = true;
        }
        return aliasAlreadyExists;
    }

    public static boolean isValidCCD(Realm realm, String CCDAlias) {
        CCD ccd =  realm.where(CCD.class).equalTo("alias", CCDAlias).findFirst();
        // Returns true when no CCD uses the alias yet, so that the alias is free to take.
        return ccd == null;
    }

    public static FormDB getFormDB(Realm realm, int formId) {
        RealmQuery<FormDB> formRealms = realm.where(FormDB.class);
        return formRealms.equalTo("id", formId).findFirst();
    }

    /**
     * this method will return not validated Forms first, ordered by arrival date,
     * and then, validated Forms, ordered by arrival date
     *
     * @param realm Realm
     * @return {@link OrderedRealmCollection<FormDB>}
     */
    public static OrderedRealmCollection<FormDB> getFormDBList(Realm realm) {
            // validated sorts false before true, so pending forms come first, and each part is
            // ordered by arrival date. Forms with a null alias are left out.
            return  realm.where(FormDB.class).isNotNull("alias").sort(new String[]{"validated", "arrivalDate"}, new Sort[]{ASCENDING, ASCENDING}).findAll();
    }

    public static OrderedRealmCollection<FormDB> getValidatedFormDBList(Realm realm) {
        // Unlike getFormDBList, this includes forms with a null alias and applies no sort order.
        return  realm.where(FormDB.class).equalTo("validated", true).findAll();
    }


    public static void deleteFormDB(Realm realm, int formId) {
        final FormDB form = FormDBHelper.getFormDB(realm, formId);
        // Deleting an id that does not exist does nothing.
        if (form == null) {
            return;
        }

        realm.executeTransaction(transactionRealm ->
                        form.deleteFromRealm()
        );
    }

    public static Form getFormJsonFromId(Realm realm, int formId) {
        FormDB formDB = FormDBHelper.getFormDB(realm, formId);

        // formId must refer to an existing form. serializeNulls keeps null fields in the logged
        // JSON.
        Form form = new Form(formDB, formDB.isGroupForm());
        final Gson gson = new GsonBuilder().serializeNulls().create();

        Log.i("JSON: ", gson.toJson(form));
        return form;
    }

    /**
     * Creates a new local form from a server response and returns its id.
     */
    public static int saveDataForm(Realm realm, DataFormResponse formData) {
        final int formIndex = getNextId(realm);
        // isTransit is true only for the exact string "TRANSIT". A null qrType gives false.
        boolean isTransit = formData.getQrType() != null && "TRANSIT".equals(formData.getQrType());
        final boolean isGroupForm = formData.isGroupForm() != null && Boolean.TRUE.equals(formData.isGroupForm());
        // Falls back to 2 when the response has no platform.
        final int platform = formData.getPlatform() != null ? formData.getPlatform().intValue() : 2;
        // create the form
        realm.executeTransaction(transactionRealm -> {
            FormDB form = transactionRealm.createObject(FormDB.class, formIndex);
            form.setUuid(formData.getUuidForm());
            // The alias is built as idCard + "_" + flight. For example, "A1" and "B2" give
            // "A1_B2".
            form.setAlias(formData.getIdCard() + "_" + formData.getFlight());
            form.setName(formData.getName());
            form.setSurname(formData.getSurname());
            form.setIdCard(formData.getIdCard());
            form.setEmail(formData.getEmail());
            form.setFlight(formData.getFlight());
            form.setSeat(formData.getSeat());
            form.setArrivalDate(DateUtilities.getDateFromUTCString(formData.getArrivalDate()));
            form.setPlatform(platform);
            form.setGroupForm(isGroupForm);
            form.setTransit(isTransit);
            form.setTypeQR(formData.getQrType());
            form.setLoggedUserData(true);
            // Forms imported from a response are stored already validated and flagged as
            // logged-user data, with no step flags set.
            form.setValidated(true);
        });

        return formIndex;
    }

    public static void updateUuid(Realm realm, int formId, String uuid) {
        final FormDB formDB = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                formDB.setUuid(uuid)
        );
    }

    /**
     * Returns the same managed object that was just updated.
     */
    public static FormDB saveQrFromId(Realm realm, int formId, String qr) {
        FormDB formDB = FormDBHelper.getFormDB(realm, formId);
        realm.executeTransaction(transactionRealm ->
                formDB.setQr(qr)
        );
        return formDB;
    }

    public static void cleanExpired(Realm realm) {
        RealmQuery<FormDB> query =  realm.where(FormDB.class);
        RealmResults<FormDB> formsDBList = query.findAll();
        for (FormDB formDB: formsDBList) {
            // forms whose arrival date is more than 15 days old are removed
            if(DateUtilities.isOlderThan(formDB.getArrivalDate(), 1296000000L)) {
                realm.executeTransaction(transactionRealm -> {
                    formDB.deleteFromRealm();
                });
            }
        }
    }

    /**
     * This method will increment the primary key column by 1, in order to get incremental ids when adding new elements
     *
     * @param realm
     * @return incremental value
     */
    private static int getNextId(Realm realm) {
        // The next id is the current maximum plus one, and 1 when the table is empty. For example,
        // ids 1, 2 and 5 give 6. If the highest row is deleted, its id is handed out again.
        Number currentIdNum = realm.where(FormDB.class).max("id");
        int nextId;
        if(currentIdNum == null) {
            nextId = 1;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        return nextId;
    }

    private static int getNextCCDId(Realm realm) {
        // Same scheme as getNextId, but over CCD ids: the maximum plus one, or 1 when there are
        // none.
        Number currentIdNum = realm.where(CCD.class).max("id");
        int nextId;
        if(currentIdNum == null) {
            nextId = 1;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        return nextId;
    }

}
