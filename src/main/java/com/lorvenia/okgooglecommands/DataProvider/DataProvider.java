/*
 * Supplies Retrofit proxies to subclasses: apiService from ApiClient.getClient() and newapiService
 * from getMatchClient(). Field initializers run per object, so each subclass instance builds its
 * own pair.
 */
package com.lorvenia.okgooglecommands.DataProvider;

import com.lorvenia.okgooglecommands.ServiceClient.ApiClient;
import com.lorvenia.okgooglecommands.interfaces.ApiInterface;

public class DataProvider {
    public static DataProvider instance = new DataProvider();
    public ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    public ApiInterface newapiService = ApiClient.getMatchClient().create(ApiInterface.class);

    public static DataProvider getInstance() {
        return instance;
    }

}
