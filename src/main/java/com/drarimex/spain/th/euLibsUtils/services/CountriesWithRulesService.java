/*
 * Asks the API for the list of countries that have rules, asynchronously. On a successful response
 * it saves the list and an update time to preferences. The update time is today's date at 06:30:00
 * in the device time zone. Failed calls and non-success responses change nothing.
 */
package com.drarimex.spain.th.euLibsUtils.services;

import android.content.Context;

import com.drarimex.spain.th.api.ApiClient;
import com.drarimex.spain.th.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountriesWithRulesService {

    public static void getCountriesWithRules(Context mContext) {

        // enqueue returns at once; the callback runs later when the response arrives.
        ApiClient.apiInterface().getCountriesWithRules().enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                if (response.isSuccessful()) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 6);
                    calendar.set(Calendar.MINUTE, 30);
                    calendar.set(Calendar.SECOND, 0);
                    // Only the hour, minute and second are reset, so the date stays today and the
                    // milliseconds keep the current value.
                    PreferencesManager.save(mContext, "UpdateCountriesWithRulesDate", calendar.getTimeInMillis());
                    PreferencesManager.save(mContext, "CountriesWithRules", response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {

            }
        });
    }
}
