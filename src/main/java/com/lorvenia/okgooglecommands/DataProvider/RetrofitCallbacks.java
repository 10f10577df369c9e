package com.lorvenia.okgooglecommands.DataProvider;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base callback for the service calls. Callers override both methods and call super; a failed
 * request is reported to the user.
 */
public class RetrofitCallbacks<T> implements Callback<T> {

    Context context;

    public RetrofitCallbacks(Context context) {
        this.context = context;
    }

    /**
     * Retrofit calls this for every HTTP response, error statuses included; those are left to the
     * subclass.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Runs for network, TLS or parse errors.
        Toast.makeText(context, "Request failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
