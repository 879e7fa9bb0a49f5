/*
 * Copies an API Cert into a new CertDB inside one write transaction and reads a stored record back
 * by kid. Both methods run on the Realm instance the caller passes in.
 */
package com.drarimex.spain.th.db.cert;

import com.drarimex.spain.th.api.models.Cert;

import io.realm.Realm;

public class CertDBHelper {

    /**
     * Returns false instead of throwing if the write fails. One cause is a kid that is already
     * stored, because createObject rejects a duplicate primary key. On failure, executeTransaction
     * cancels the transaction, so no partial record stays behind.
     */
    public static boolean addCert(Realm realm, Cert cert) {
        try {
            realm.executeTransaction(realm1 -> {
                CertDB certDB = realm1.createObject(CertDB.class, cert.getKid());
                certDB.setCertificateType(cert.getCertificateType());
                certDB.setCountry(cert.getCountry());
                certDB.setRawData(cert.getRawData());
                certDB.setSignature(cert.getSignature());
                certDB.setThumbprint(cert.getThumbprint());
                certDB.setTimestamp(cert.getTimestamp());
            });
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when no record has this kid; findFirst does not throw in that case.
     */
    public static CertDB getCertDb(Realm realm, String kid){
        return realm.where(CertDB.class).equalTo("kid", kid).findFirst();
    }


}
