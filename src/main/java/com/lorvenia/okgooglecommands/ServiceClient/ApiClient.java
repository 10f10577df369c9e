/*
 * Builds a Retrofit client for the service's base URL that turns JSON bodies into objects with
 * Gson. Each call builds a new instance, and getMatchClient returns the same kind.
 */
package com.lorvenia.okgooglecommands.ServiceClient;

import com.lorvenia.okgooglecommands.Utils.ServiceUrl;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(ServiceUrl.BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getMatchClient() {
        return getClient();
    }
}
