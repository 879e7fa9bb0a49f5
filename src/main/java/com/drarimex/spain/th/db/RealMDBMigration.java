/*
 * Upgrades a stored Realm database, one schema version at a time, from whatever version it was
 * saved with up to version 19. The single migrate method holds a chain of if-blocks keyed on
 * oldVersion. Each block makes one version's changes and then increments oldVersion, so the next
 * block's condition becomes true in turn. For example, a file saved at version 3 runs steps 3
 * through 18 in order. Some steps also move existing rows into new linked objects. Every instance
 * compares equal, so Realm treats configurations that use different instances of this class as the
 * same.
 */
package com.drarimex.spain.th.db;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Implements Realm's migration callback; it holds no state, so one instance can be shared or
 * recreated freely.
 */
public class RealMDBMigration implements RealmMigration {

    // SchemaVersion is incremented whenever a change is done in realm database structure.
    public static final long REALM_SCHEMA_VERSION = 19;

    /**
     * Realm calls this when the stored schema version is lower than the configured one, passing
     * the stored version as oldVersion; changes are made through the dynamic API because the model
     * classes may not match the old layout.
     */
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {

        // Every create, get, add and remove below goes through this schema object, so the steps
        // see each other's changes as they run.
        RealmSchema schema = realm.getSchema();

        // Version 0 to 1 adds the Airline table; its int id is the primary key, so two airlines
        // cannot share an id.
        if (oldVersion == 0){
            schema.create("Airline")
                    .addField("id",  int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("iata", String.class)
                    .addField("name", String.class)
                    .addField("digitCode", String.class)
                    .addField("icao", String.class)
                    .addField("country", String.class);

            // Bumping the local copy is what lets the next block run, which chains the steps; a
            // step that forgot this would stop every later step for older files.
            oldVersion++;
        }

        // Version 1 to 2 adds flags and nullable Integer fields to FormDB; Integer.class makes the
        // column nullable while boolean.class does not.
        if (oldVersion == 1){

            schema.get("FormDB")
                    .addField("newForm", boolean.class)
                    .addField("redCountry", boolean.class)
                    .addField("hasTestPcrInt", Integer.class)
                    .addField("animalMarketInt", Integer.class)
                    .addField("hospitalVisitOtherReasons", boolean.class)
                    .addField("hospitalVisitSuspectedCovid", boolean.class)
                    .addField("hospitalWorkerContactCovid", boolean.class)
                    .addField("hospitalWorkerNoContactCovid", boolean.class)
                    .addField("accommodationProvince", String.class);

            oldVersion++;
        }

        // Version 2 to 3 removes newForm and animalMarketInt again, so a file that started at
        // version 1 gets them added in the step above and then dropped here.
        if (oldVersion == 2){
            schema.get("FormDB")
                    .addField("locationOrigin", String.class)
                    .removeField("newForm")
                    .removeField("animalMarket")
                    .removeField("animalMarketInt");

            oldVersion++;
        }

        // Version 3 to 4 moves groups of flat FormDB fields into linked objects: add the link,
        // copy each row's values into a new object, then remove the old fields.
        if (oldVersion == 3){

            // These health fields use the nullable Boolean type, while the FormDB columns they are
            // copied from were added as non-nullable boolean.
            RealmObjectSchema questionnaire = schema.create("Questionnaire")
                    .addField("covidContact", Boolean.class)
                    .addField("illness", Boolean.class)
                    .addField("fever", Boolean.class)
                    .addField("breathProblem", Boolean.class)
                    .addField("cough", Boolean.class)
                    .addField("beInHospital", Boolean.class)
                    .addField("hospitalVisitOtherReasons", Boolean.class)
                    .addField("hospitalVisitSuspectedCovid", Boolean.class)
                    .addField("hospitalWorkerContactCovid", Boolean.class)
                    .addField("hospitalWorkerNoContactCovid", Boolean.class)
                    .addField("hasTestPcrInt", Integer.class);

            // transform visits every existing FormDB row, so each row gets its own Questionnaire
            // object; removing the source fields has to come after the copy, or the values would
            // be lost before they are read.
            schema.get("FormDB")
                    .addRealmObjectField("questionnaire", questionnaire)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Questionnaire has no primary key, so createObject takes just the
                            // class name here.
                            DynamicRealmObject questionnaire = realm.createObject("Questionnaire");
                            questionnaire.setBoolean("covidContact", obj.getBoolean("covidContact"));
                            questionnaire.setBoolean("illness", obj.getBoolean("illness"));
                            questionnaire.setBoolean("fever", obj.getBoolean("fever"));
                            questionnaire.setBoolean("breathProblem", obj.getBoolean("breathProblem"));
                            questionnaire.setBoolean("cough", obj.getBoolean("cough"));
                            questionnaire.setBoolean("beInHospital", obj.getBoolean("beInHospital"));
                            questionnaire.setBoolean("hospitalVisitOtherReasons", obj.getBoolean("hospitalVisitOtherReasons"));
                            questionnaire.setBoolean("hospitalVisitSuspectedCovid", obj.getBoolean("hospitalVisitSuspectedCovid"));
                            questionnaire.setBoolean("hospitalWorkerContactCovid", obj.getBoolean("hospitalWorkerContactCovid"));
                            questionnaire.setBoolean("hospitalWorkerNoContactCovid", obj.getBoolean("hospitalWorkerNoContactCovid"));
                            // The null check keeps an unanswered test count as null in the new
                            // object instead of reading it as a number.
                            questionnaire.set("hasTestPcrInt", obj.isNull("hasTestPcrInt") ? null : obj.getInt("hasTestPcrInt"));

                            // Linking the new object back to its FormDB row is what keeps the
                            // copied answers reachable after the flat fields are removed.
                            obj.set("questionnaire", questionnaire);
                        }
                    })
                    .removeField("covidContact")
                    .removeField("illness")
                    .removeField("fever")
                    .removeField("breathProblem")
                    .removeField("cough")
                    .removeField("beInHospital")
                    .removeField("hospitalVisitOtherReasons")
                    .removeField("hospitalVisitSuspectedCovid")
                    .removeField("hospitalWorkerContactCovid")
                    .removeField("hospitalWorkerNoContactCovid")
                    .removeField("hasTestPcrInt");

            // Accommodation copies the same values the flat FormDB fields held, including
            // accommodationProvince, which was added in the version 1 step.
            RealmObjectSchema accommodation = schema.create("Accommodation")
                    .addField("accommodationName", String.class)
                    .addField("accommodationAddress", String.class)
                    .addField("accommodationNumber", String.class)
                    .addField("accommodationCity", String.class)
                    .addField("accommodationProvince", String.class)
                    .addField("accommodationRegion", String.class)
                    .addField("accommodationZipCode", String.class)
                    .addField("accommodationPermanent", boolean.class);

            // The same add, copy and remove order as the questionnaire block; permanence stays a
            // non-nullable boolean here.
            schema.get("FormDB")
                    .addRealmObjectField("accommodation", accommodation)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            DynamicRealmObject accommodation = realm.createObject("Accommodation");
                            accommodation.setString("accommodationName", obj.getString("accommodationName"));
                            accommodation.setString("accommodationAddress", obj.getString("accommodationAddress"));
                            accommodation.setString("accommodationNumber", obj.getString("accommodationNumber"));
                            accommodation.setString("accommodationCity", obj.getString("accommodationCity"));
                            accommodation.setString("accommodationProvince", obj.getString("accommodationProvince"));
                            accommodation.setString("accommodationRegion", obj.getString("accommodationRegion"));
                            accommodation.setString("accommodationZipCode", obj.getString("accommodationZipCode"));
                            accommodation.setBoolean("accommodationPermanent", obj.getBoolean("accommodationPermanent"));

                            obj.set("accommodation", accommodation);
                        }
                    })
                    .removeField("accommodationName")
                    .removeField("accommodationAddress")
                    .removeField("accommodationNumber")
                    .removeField("accommodationCity")
                    .removeField("accommodationProvince")
                    .removeField("accommodationRegion")
                    .removeField("accommodationZipCode")
                    .removeField("accommodationPermanent");

            // PermanentAddress starts empty for existing rows; no transform fills it, so its link
            // stays null until the app sets it.
            RealmObjectSchema permanentAddress = schema.create("PermanentAddress")
                    .addField("address", String.class)
                    .addField("addressNumber", String.class)
                    .addField("city", String.class)
                    .addField("country", String.class)
                    .addField("stateTxt", String.class)
                    .addField("zipCode", String.class);

            // groupUsers is a list of FormDB pointing at the same table, so one form can hold the
            // forms of the other people in its group.
            schema.get("FormDB")
                    .addRealmObjectField("permanentAddress", permanentAddress)
                    .addField("groupForm", boolean.class)
                    .addField("parentAddress", boolean.class)
                    .addField("parentAccommodationAddress", boolean.class)
                    .addField("parentPhone", boolean.class)
                    .addField("parentEmail", boolean.class)
                    .addRealmListField("groupUsers", schema.get("FormDB"));

            oldVersion++;
        }

        // Version 4 to 5 adds a keyed string store for master data and a separate NewQuestionnaire
        // class with certificate fields.
        if (oldVersion == 4){

            schema.create("MasterDataDB")
                    .addField("id",  int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("masterData", String.class);

            RealmObjectSchema newQuestionnaire = schema.create("NewQuestionnaire")
                    .addField("covidContact", Boolean.class)
                    .addField("cvdDigital", String.class)
                    .addField("greenCertifiedType", String.class)
                    .addField("reasonCertifiedType", String.class)
                    .addField("cvdName", String.class)
                    .addField("cvdSurname", String.class)
                    .addField("cvdBirthdate", Date.class)
                    .addField("cvdVaccineGiven", String.class)
                    .addField("cvdCompleteVaccinationDate", Date.class)
                    .addField("cvdCountryVaccination", String.class)
                    .addField("cvdTestType", String.class)
                    .addField("cvdTestDate", Date.class)
                    .addField("cvdTestResult", String.class)
                    .addField("cvdCountryTest", String.class)
                    .addField("cvdRecoverTestType", String.class)
                    .addField("cvdFirstDatePositiveTest", Date.class)
                    .addField("cvdCertifiedIssuerCountry", String.class);

            // Non-nullable columns added here, such as cvdValidationAttempts, start at the type's
            // default for existing rows, zero or false, while the Date and String columns start as
            // null.
            schema.get("FormDB")
                    .addRealmObjectField("newQuestionnaire", newQuestionnaire)
                    .addField("isTransit", boolean.class)
                    .addField("cvdValidated", boolean.class)
                    .addField("birthdate", Date.class)
                    .addField("destinationArrivalDate", Date.class)
                    .addField("typeQR", String.class)
                    .addField("cvdValidationAttempts", int.class)
                    .addField("arrivalCountry", String.class);

            oldVersion++;
        }

        // Version 5 to 6 adds the CCD table, keyed by an int id and holding an alias and a data
        // string.
        if (oldVersion == 5){

            schema.create("CCD")
                    .addField("id",  int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("alias", String.class)
                    .addField("data", String.class);

            oldVersion++;
        }

        // Version 6 to 7 folds the certificate fields into Questionnaire and drops the separate
        // NewQuestionnaire class.
        if (oldVersion == 6){

            // The link is removed first so that no FormDB field still refers to NewQuestionnaire
            // when that class is removed below.
            schema.get("FormDB")
                    .removeField("newQuestionnaire");

            // Questionnaire drops every health field except covidContact and gains the same
            // certificate fields NewQuestionnaire had; values in existing NewQuestionnaire objects
            // are not copied across.
            schema.get("Questionnaire")
                    .removeField("hasTestPcrInt")
                    .removeField("hospitalWorkerNoContactCovid")
                    .removeField("hospitalWorkerContactCovid")
                    .removeField("hospitalVisitSuspectedCovid")
                    .removeField("hospitalVisitOtherReasons")
                    .removeField("beInHospital")
                    .removeField("cough")
                    .removeField("breathProblem")
                    .removeField("fever")
                    .removeField("illness")
                    .addField("cvdDigital", String.class)
                    .addField("greenCertifiedType", String.class)
                    .addField("reasonCertifiedType", String.class)
                    .addField("cvdName", String.class)
                    .addField("cvdSurname", String.class)
                    .addField("cvdBirthdate", Date.class)
                    .addField("cvdVaccineGiven", String.class)
                    .addField("cvdCompleteVaccinationDate", Date.class)
                    .addField("cvdCountryVaccination", String.class)
                    .addField("cvdTestType", String.class)
                    .addField("cvdTestDate", Date.class)
                    .addField("cvdTestResult", String.class)
                    .addField("cvdCountryTest", String.class)
                    .addField("cvdRecoverTestType", String.class)
                    .addField("cvdFirstDatePositiveTest", Date.class)
                    .addField("cvdCertifiedIssuerCountry", String.class);

            // Removing the class discards all of its objects along with it.
            schema.remove("NewQuestionnaire");

            oldVersion++;
        }

        // Version 7 to 8 adds CertDB keyed by the string kid, so storing a second certificate with
        // the same kid clashes with the first instead of adding a row.
        if (oldVersion == 7){

            schema.create("CertDB")
                    .addField("kid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("country", String.class)
                    .addField("certificateType", String.class)
                    .addField("thumbprint", String.class)
                    .addField("signature", String.class)
                    .addField("rawData", String.class)
                    .addField("timestamp", String.class); //timestamp converted into string

            oldVersion++;
        }

        // Version 8 to 9 adds RulesDB and ValueSetDB, both keyed by string ids; RulesDB stores its
        // update time as a Date, ValueSetDB as a String.
        if (oldVersion == 8){

            schema.create("RulesDB")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("country", String.class)
                    .addField("ruleType", String.class)
                    .addField("version", String.class)
                    .addField("validFrom", Date.class)
                    .addField("validTo", Date.class)
                    .addField("ruleRawValue", String.class)
                    .addField("lastUpdateDate", Date.class);

            schema.create("ValueSetDB")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("validationData", String.class)
                    .addField("jsonPayload", String.class)
                    .addField("lastUpdateDate", String.class);

            oldVersion++;
        }

        // Version 9 to 10 adds a nullable Boolean flag to Accommodation, so existing
        // accommodations read as null rather than false.
        if (oldVersion == 9){

            schema.get("Accommodation")
                    .addField("accommodationFromPermanentAddress", Boolean.class);

            oldVersion++;
        }

        // Version 10 to 11 adds the City table, keyed by an int id and carrying region and
        // province codes, plus a riskLevel string on each form.
        if (oldVersion == 10){

            schema.create("City")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("code", String.class)
                    .addField("regionCode", String.class)
                    .addField("provinceCode", String.class)
                    .addField("zipCode", String.class);

            schema.get("FormDB")
                    .addField("riskLevel", String.class);

            oldVersion++;
        }

        // Version 11 to 12 adds the dose type to the questionnaire.
        if (oldVersion == 11){

            schema.get("Questionnaire")
                    .addField("cvdDoseType", String.class);

            oldVersion++;
        }

        // Version 12 to 13 adds a second set of certificate fields with the Pdia suffix, alongside
        // the originals, and a matching validated flag on FormDB.
        if (oldVersion == 12){

            schema.get("Questionnaire")
                    .addField("greenCertifiedTypePdia", String.class)
                    .addField("cvdSurnamePdia", String.class)
                    .addField("cvdNamePdia", String.class)
                    .addField("cvdBirthdatePdia", Date.class)
                    .addField("cvdDigitalPdia", String.class)
                    .addField("cvdTestTypePdia", String.class)
                    .addField("cvdTestDatePdia", Date.class)
                    .addField("cvdTestResultPdia", String.class)
                    .addField("cvdIssuerCountryPdia", String.class);

            schema.get("FormDB")
                    .addField("cvdValidatedPdia", boolean.class);

            oldVersion++;
        }

        // Version 13 to 14 drops the last of the original health fields from Questionnaire and
        // marks forms as underage, false for existing rows.
        if (oldVersion == 13){

            schema.get("Questionnaire")
                    .removeField("covidContact");

            schema.get("FormDB")
                    .addField("underage", boolean.class);

            oldVersion++;
        }

        // Version 14 to 15 adds UserDB keyed by email, so each email can hold only one user;
        // unlike FormDB, its birthdate is stored as a String.
        if (oldVersion == 14){

            schema.create("UserDB")
                    .addField("email", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("surname", String.class)
                    .addField("sex", String.class)
                    .addField("idCard", String.class)
                    .addField("phone", String.class)
                    .addField("phonePrefix", String.class)
                    .addField("phoneBody", String.class)
                    .addField("phone2", String.class)
                    .addField("phone2Prefix", String.class)
                    .addField("phone2Body", String.class)
                    .addField("birthdate", String.class)
                    .addField("address", String.class)
                    .addField("addressNumber", String.class)
                    .addField("country", String.class)
                    .addField("province", String.class)
                    .addField("zipCode", String.class);

            oldVersion++;
        }

        // Version 15 to 16 adds the city to stored users.
        if (oldVersion == 15){

            schema.get("UserDB")
                    .addField("city", String.class);

            oldVersion++;
        }

        // Version 16 to 17 adds a departure date to each form, null for existing rows.
        if (oldVersion == 16){

            schema.get("FormDB")
                    .addField("departureDate", Date.class);

            oldVersion++;
        }

        // Version 17 to 18 removes three FormDB fields and adds a loggedUserData flag, false for
        // existing rows.
        if (oldVersion == 17){

            schema.get("FormDB")
                    .removeField("language")
                    .removeField("phonePrefixCountryCode")
                    .removeField("phone2PrefixCountryCode")
                    .addField("loggedUserData", boolean.class);

            oldVersion++;
        }

        // Last step, version 18 to 19; no increment follows because no later block reads
        // oldVersion.
        if (oldVersion == 18) {

            // The rename keeps the existing values under the name qr and frees the name uuid, so a
            // new empty uuid column can be added; existing rows get null for both new fields.
            schema.get("FormDB")
                    .renameField("uuid","qr")
                    .addField("uuid", String.class)
                    .addField("platform", Integer.class);
        }
    }

    /**
     * Realm compares migrations when it checks whether two configurations for the same file match,
     * so equality by type alone lets separately built instances pass that check.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof RealMDBMigration);
    }

    /**
     * Must agree with equals, so every instance returns the same hash, taken from the class
     * itself.
     */
    @Override
    public int hashCode() {
        return RealMDBMigration.class.hashCode();
    }
}
