/*
 * Downloads the value sets over Retrofit asynchronously and replaces the local Realm copy with
 * them. On a successful response it first records a refresh timestamp in preferences. It then
 * empties the ValueSetDB table in its own transaction and inserts one ValueSetDB per received item
 * through ValueSetDBHelper. An HTTP error status or a transport failure is reported only through
 * ServiceErrorInterface.onServiceError, and stored rows and the timestamp are left untouched.
 */
package com.drarimex.spain.th.euLibsUtils.services;

import android.content.Context;

import com.drarimex.spain.th.api.ApiClient;
import com.drarimex.spain.th.api.models.ValueSet;
import com.drarimex.spain.th.db.valueSet.ValueSetDB;
import com.drarimex.spain.th.db.valueSet.ValueSetDBHelper;
import com.drarimex.spain.th.ui.validator.fragment.ServiceErrorInterface;
import com.drarimex.spain.th.utils.PreferencesManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValueSetsService {

    /**
     * Returns at once, and results arrive later in the callback, so callers can't assume the table
     * is updated on return. mContext is captured by the callback for the preferences write.
     */
    public static void getValueSets(Context mContext, final ServiceErrorInterface errorInterface) {
        Call<ArrayList<ValueSet>> call = ApiClient.apiInterface().getValueSets();

        call.enqueue(new Callback<ArrayList<ValueSet>>() {
            @Override
            public void onResponse(Call<ArrayList<ValueSet>> call, Response<ArrayList<ValueSet>> response) {
                if (response.isSuccessful()) {
                    // Stamps today's date at 06:35:00 local time, not the moment of the response.
                    // Milliseconds are not reset, so they carry over from the current clock: a
                    // response at 14:02:07.412 stores 06:35:00.412 of that day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 6);
                    calendar.set(Calendar.MINUTE, 35);
                    calendar.set(Calendar.SECOND, 0);
                    PreferencesManager.save(mContext, "UpdateValueSetsDate", calendar.getTimeInMillis());
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // The delete is committed before any insert, so a successful response with a
                    // null body leaves the table empty.
                    realm.delete(ValueSetDB.class);
                    realm.commitTransaction();

                    if (response.body() != null) {
                        for (ValueSet value : response.body()) {
                            ValueSetDB valueSetDB = new ValueSetDB();
                            valueSetDB.setId(value.getId());
                            valueSetDB.setJsonPayload(value.getJsonPayload());
                            valueSetDB.setLastUpdateDate(value.getLastUpdateDate());
                            valueSetDB.setValidationData(value.getValidationData());

                            ValueSetDBHelper.addValueSetDB(realm, valueSetDB);
                        }
                    }
                    // The Realm is closed only on this success path; the error branch never opens
                    // an instance.
                    realm.close();
                } else {
                    errorInterface.onServiceError();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ValueSet>> call, Throwable t) {
                errorInterface.onServiceError();
            }
        });
    }
}
