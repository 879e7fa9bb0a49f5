/*
 * Stores, reads and removes the user profile in Realm and converts it to the User model.
 * updateDataUser is the entry point for saving: it looks the profile up by email and either copies
 * every field onto the existing row inside a transaction or delegates to addUserDB to create one.
 * getUserData and getUserNameInitials both read the first UserDB row, and deleteDataUser clears
 * the whole table.
 */
package com.drarimex.spain.th.db.user;

import android.util.Log;

import com.drarimex.spain.th.models.User;

import io.realm.Realm;

import java.util.Locale;

public class UserDBHelper {

    /**
     * Called only from updateDataUser after it found no row with this email, since createObject
     * throws for an existing primary key. Any exception inside the transaction is caught and only
     * logged, so callers get no signal that the save failed.
     */
    private static void addUserDB(Realm realm, UserDB user) {
        try {
            realm.executeTransaction(transactionRealm -> {
                UserDB userDB = transactionRealm.createObject(UserDB.class, user.getEmail());
                userDB.setName(user.getName());
                userDB.setSurname(user.getSurname());
                userDB.setSex(user.getSex());
                userDB.setIdCard(user.getIdCard());
                userDB.setPhone(user.getPhone());
                userDB.setPhonePrefix(user.getPhonePrefix());
                userDB.setPhoneBody(user.getPhoneBody());
                userDB.setPhone2(user.getPhone2());
                userDB.setPhone2Prefix(user.getPhone2Prefix());
                userDB.setPhone2Body(user.getPhone2Body());
                userDB.setBirthdate(user.getBirthdate());
                userDB.setAddress(user.getAddress());
                userDB.setAddressNumber(user.getAddressNumber());
                userDB.setCountry(user.getCountry());
                userDB.setProvince(user.getProvince());
                userDB.setCity(user.getCity());
                userDB.setZipCode(user.getZipCode());
            });
        } catch (Exception ex) {
            Log.e("ADD USER", "Se termina el guardado de usuario FAIL" + ex.getMessage());
        }

    }

    /**
     * Builds up to two letters from the first character of name and surname, skipping null or
     * empty parts, and upper-cases them with Locale.ROOT so locale-specific case rules do not
     * apply. For name "ana" and surname "ruiz" the result is "AR"; with only surname "ruiz" it is
     * "R"; with both empty it is "". Returns null when no user row exists.
     */
    public static String getUserNameInitials(Realm realm) {
        String uName = "";

        UserDB userDB = realm.where(UserDB.class).findFirst();

        if (userDB != null) {
            String name = userDB.getName();
            String surName = userDB.getSurname();

            if (name != null && !name.isEmpty()) {
                uName += name.charAt(0);
            }
            if (surName != null && !surName.isEmpty()) {
                uName += surName.charAt(0);
            }

            return uName.toUpperCase(Locale.ROOT);
        } else {
            return null;
        }

    }

    public static UserDB getUserData(Realm realm) {
        return realm.where(UserDB.class).findFirst();
    }


    public static void updateDataUser(Realm realm, UserDB user) {
        // The lookup by email, the primary key, decides insert versus update; a user with a
        // different email adds a second row rather than replacing the first.
        UserDB userdb = realm.where(UserDB.class).equalTo("email", user.getEmail()).findFirst();
        if (userdb == null) {
            addUserDB(realm, user);
        } else {
            realm.executeTransaction(transactionRealm -> {
                userdb.setName(user.getName());
                userdb.setSurname(user.getSurname());
                userdb.setSex(user.getSex());
                userdb.setIdCard(user.getIdCard());
                userdb.setPhone(user.getPhone());
                userdb.setPhonePrefix(user.getPhonePrefix());
                userdb.setPhoneBody(user.getPhoneBody());
                userdb.setPhone2(user.getPhone2());
                userdb.setPhone2Prefix(user.getPhone2Prefix());
                userdb.setPhone2Body(user.getPhone2Body());
                userdb.setBirthdate(user.getBirthdate());
                userdb.setAddress(user.getAddress());
                userdb.setAddressNumber(user.getAddressNumber());
                userdb.setCountry(user.getCountry());
                userdb.setProvince(user.getProvince());
                userdb.setCity(user.getCity());
                userdb.setZipCode(user.getZipCode());
            });
        }


    }

    public static void deleteDataUser(Realm realm) {
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.delete(UserDB.class);
        });
    }

    /**
     * Copies the fields into the User model, leaving out phoneBody and phone2Body; userDB must be
     * non-null.
     */
    public static User convertUserDBToUser(UserDB userDB) {
        User user = new User();
        user.setName(userDB.getName());
        user.setSurname(userDB.getSurname());
        user.setSex(userDB.getSex());
        user.setIdCard(userDB.getIdCard());
        user.setPhone(userDB.getPhone());
        user.setPhone2(userDB.getPhone2());
        user.setPhonePrefix(userDB.getPhonePrefix());
        user.setPhone2Prefix(userDB.getPhone2Prefix());
        user.setEmail(userDB.getEmail());
        user.setBirthdate(userDB.getBirthdate());
        user.setAddress(userDB.getAddress());
        user.setAddressNumber(userDB.getAddressNumber());
        user.setCountry(userDB.getCountry());
        user.setProvince(userDB.getProvince());
        user.setCity(userDB.getCity());
        user.setZipCode(userDB.getZipCode());
        return user;
    }

}
