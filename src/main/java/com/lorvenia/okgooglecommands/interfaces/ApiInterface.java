/*
 * Declares two Retrofit GET calls returning raw Gson JsonObject bodies; each argument becomes a
 * query parameter, e.g. getVersionCode("3", id) requests
 * google_ok_check_version.php?version=3&fcm_id=id.
 */
package com.lorvenia.okgooglecommands.interfaces;

import com.google.gson.JsonObject;
import com.lorvenia.okgooglecommands.Utils.ServiceUrl;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET(ServiceUrl.GET_ALL_SUBJECT)
    Call<JsonObject> getData(@Query("fcm_id") String fcm_id);

    @GET(ServiceUrl.GET_VERSION)
    Call<JsonObject> getVersionCode(@Query("version") String version, @Query("fcm_id") String fcm_id);
}
