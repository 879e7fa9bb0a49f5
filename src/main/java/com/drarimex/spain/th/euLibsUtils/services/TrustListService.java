/*
 * Downloads the list of certificates asynchronously. On success it saves today at 06:20:00 as the
 * update time, empties the CertDB table in one committed transaction, then adds each returned
 * certificate. A non-success response or a failed call reports through
 * errorInterface.onServiceError and leaves the stored certificates untouched.
 */
package com.drarimex.spain.th.euLibsUtils.services;

import android.content.Context;

import com.drarimex.spain.th.api.ApiClient;
import com.drarimex.spain.th.api.models.Cert;
import com.drarimex.spain.th.db.cert.CertDB;
import com.drarimex.spain.th.db.cert.CertDBHelper;
import com.drarimex.spain.th.ui.validator.fragment.ServiceErrorInterface;
import com.drarimex.spain.th.utils.PreferencesManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrustListService {

    public static void getTrustCerts(Context mContext, ServiceErrorInterface errorInterface) {
        ApiClient.apiInterface().getCertData().enqueue(new Callback<ArrayList<Cert>>() {
            @Override
            public void onResponse(Call<ArrayList<Cert>> call, Response<ArrayList<Cert>> response) {
                if (response.isSuccessful()) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 6);
                    calendar.set(Calendar.MINUTE, 20);
                    calendar.set(Calendar.SECOND, 0);
                    PreferencesManager.save(mContext, "UpdateCertDate", calendar.getTimeInMillis());

                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // The old certificates are removed before any new one is added, so an empty
                    // list from the server leaves the table empty.
                    realm.delete(CertDB.class);
                    realm.commitTransaction();
                    realm.close();

                    for (Cert cert : response.body()) {
                        // Each certificate is added with a fresh default Realm instance.
                        CertDBHelper.addCert(Realm.getDefaultInstance(), cert);
                    }
                } else {
                    errorInterface.onServiceError();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Cert>> call, Throwable t) {
                errorInterface.onServiceError();
            }
        });
    }
}
