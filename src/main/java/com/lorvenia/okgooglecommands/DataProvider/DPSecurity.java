/*
 * Sends both requests through newapiService, the match-client interface, enqueuing each so
 * Retrofit runs it asynchronously and reports the result to the given callback.
 */
package com.lorvenia.okgooglecommands.DataProvider;

import com.google.gson.JsonObject;

import retrofit2.Call;

public class DPSecurity extends DataProvider {

    public void getData(RetrofitCallbacks<JsonObject> callback, String fcm_id) {
        Call<JsonObject> call = newapiService.getData(fcm_id);
        call.enqueue(callback);
    }

    public void getVersion(RetrofitCallbacks<JsonObject> callbacks,String version, String fcm_id) {
        Call<JsonObject> call = newapiService.getVersionCode(version,fcm_id);
        call.enqueue(callbacks);
    }
}
