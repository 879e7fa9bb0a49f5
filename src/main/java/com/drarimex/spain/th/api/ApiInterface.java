/*
 * Declares the backend's calls as a Retrofit service whose implementation ApiClient.apiInterface
 * creates. Each method only returns a Call, which sends nothing until it is executed or enqueued,
 * as ApiHelper does for sendForm, sendGroupForm and sendConfirmationCode. Bodies go out as JSON
 * through the Gson converter, which writes only @Expose fields. Replies typed String or Integer
 * are read as plain text by the scalars converter, which ApiClient registers before Gson. Paths
 * come from Constants and resolve against the base URL, so moving the server through ApiClient.url
 * moves every call here except getWallet, whose address is given on each call.
 */
package com.drarimex.spain.th.api;

import com.drarimex.spain.th.api.models.Cert;
import com.drarimex.spain.th.api.models.GetQrRequest;
import com.drarimex.spain.th.api.models.GetWalletRequest;
import com.drarimex.spain.th.api.models.RedCountryResponse;
import com.drarimex.spain.th.api.models.RiskZoneRequest;
import com.drarimex.spain.th.api.models.ValueSet;
import com.drarimex.spain.th.db.form.Form;
import com.drarimex.spain.th.db.user.UserDB;
import com.drarimex.spain.th.models.CvdValidation;
import com.drarimex.spain.th.models.MasterData;
import com.drarimex.spain.th.models.User;
import com.drarimex.spain.th.models.Version;
import com.drarimex.spain.th.models.Zone;
import com.drarimex.spain.th.models.response.DataFormResponse;
import com.drarimex.spain.th.models.response.GetQrResponse;
import com.drarimex.spain.th.utils.constants.Constants;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's calls, relative to ApiClient's base URL. Java, so that Kotlin can call the
 * getters both as properties and as methods.
 */
public interface ApiInterface {

    @POST(Constants.VALIDATE_VERSION_ENDPOINT)
    Call<Version> verifyAppVersion(@Body Version version);

    @GET(Constants.MASTER_ENDPOINT)
    Call<MasterData> getMasterData();

    /**
     * The reply body is taken as raw text by the scalars converter, not parsed as JSON.
     */
    @GET(Constants.GET_BACKEND_VERSION_ENDPOINT)
    Call<String> getBackendVersion();

    @GET(Constants.RISK_ZONE_ENDPOINT)
    Call<ArrayList<Zone>> getRiskZones();

    @POST(Constants.EVALUATE_RISK_ZONE_ENDPOINT)
    Call<RedCountryResponse> isRiskZone(@Body RiskZoneRequest request);

    @POST(Constants.FORM_CVD_VALIDATION_ENDPOINT)
    Call<CvdValidation> validateCVDForm(@Body Form form);

    @POST(Constants.FORM_CVD_ENDPOINT)
    Call<ResponseBody> sendForm(@Body Form form);

    @POST(Constants.GROUP_FORM_ENDPOINT)
    Call<ResponseBody> sendGroupForm(@Body Form form);

    /**
     * all is boxed: Retrofit leaves a null query parameter out of the URL, so null sends no "all"
     * while true or false send "all=true" or "all=false".
     */
    @GET(Constants.GET_FORMS_MOBILE_ENDPOINT)
    Call<ArrayList<DataFormResponse>> getFormsMobile(@Query("all") Boolean all);

    @POST(Constants.GET_QR_FORM_ENDPOINT)
    Call<GetQrResponse> getQrForm(@Body GetQrRequest request);

    @POST
    Call<String> getWallet(@Body GetWalletRequest request, @Url String url);

    /**
     * Object as reply type leaves Gson to build untyped maps, lists and primitives, so callers
     * must read the result without a model class.
     */
    @POST(Constants.LOGIN_ENDPOINT)
    Call<Object> loginUser(@Body User user);

    @POST(Constants.VALIDATION_USER_ENDPOINT)
    Call<Object> sendValidationUser(@Body User user);

    @GET(Constants.VALIDATE_EMAIL_ENDPOINT)
    Call<Object> validateEmail(@Path("language") String language, @Path("email") String email);

    /**
     * The Integer reply is read by the scalars converter as a bare number; ApiHelper hands it to
     * the listener as the seconds the code stays valid.
     */
    @POST(Constants.LOGIN_CONFIRM_CODE_ENDPOINT)
    Call<Integer> sendConfirmationCode(@Body User user);

    /**
     * When this call succeeds, ApiClient's interceptor stores the reply's Authorization header as
     * the token, because its path ends with LOGIN_VERIFY_CODE_ENDPOINT.
     */
    @POST(Constants.LOGIN_VERIFY_CODE_ENDPOINT)
    Call<Object> loginVerifyCode(@Body User user);

    @POST(Constants.REGISTER_USER_ENDPOINT)
    Call<UserDB> registerUser(@Body User user);

    /**
     * Reads the profile through the same endpoint that saveUserData writes with PUT; both carry
     * the stored token when one is saved.
     */
    @GET(Constants.USER_DATA_ENDPOINT)
    Call<UserDB> getUserData();

    @PUT(Constants.USER_DATA_ENDPOINT)
    Call<UserDB> saveUserData(@Body User user);

    /**
     * Sends no body; the stored token alone tells the server which session to end.
     */
    @POST(Constants.LOGOUT_ENDPOINT)
    Call<Object> logoutUser();

    @POST(Constants.UNSUBSCRIBE_ENDPOINT)
    Call<Object> unsubscribeUser(@Body User user);

    @GET(Constants.RULES_ENDPOINT)
    Call<String> getRules();

    @GET(Constants.TRUST_CERT_ENDPOINT)
    Call<ArrayList<Cert>> getCertData();

    @GET(Constants.VALUE_SET_ENDPOINT)
    Call<ArrayList<ValueSet>> getValueSets();

    @GET(Constants.COUNTRIES_WITH_RULES_ENDPOINT)
    Call<ArrayList<String>> getCountriesWithRules();
}
