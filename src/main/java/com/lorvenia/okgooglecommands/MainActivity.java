/*
 * Shows a list of command subjects, and opens DetailActivity when a subject is tapped. When
 * online, the subjects are fetched from a server; when offline, they are read from a local Realm
 * store. onCreate binds the views, findViewById sets up the list, the helpers and a blocking
 * progress dialog, and onStartApp then chooses a path. When online, the data version stored in
 * shared preferences decides between checkVersion and getSubjectData. Both parse the server's data
 * array into modelArrayList, save it to Realm, rebuild the adapter and store the returned version.
 * The modelArrayList, realm and pd fields are shared by all these methods, so findViewById and
 * setRealmObject must run before any of them.
 */
package com.lorvenia.okgooglecommands;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvenia.okgooglecommands.Adapter.AdapterSubject;
import com.lorvenia.okgooglecommands.DataProvider.DPSecurity;
import com.lorvenia.okgooglecommands.DataProvider.RetrofitCallbacks;
import com.lorvenia.okgooglecommands.Utils.ConnectionDetector;
import com.lorvenia.okgooglecommands.Utils.Constant;
import com.lorvenia.okgooglecommands.Utils.DatabaseHelper;
import com.lorvenia.okgooglecommands.Utils.RealmController;
import com.lorvenia.okgooglecommands.interfaces.onClicksEvent;
import com.lorvenia.okgooglecommands.model.DataModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    Activity activity;

    String Version;
    ProgressDialog pd;
    /**
     * The list shown by the adapter; it is filled from a server response or replaced by a fresh
     * list of Realm rows in getRealmData.
     */
    ArrayList<DataModel> modelArrayList;
    Realm realm;
    AdapterSubject adapterSubject;
    DatabaseHelper databaseHelper;
    boolean flag = false;
    Handler handler = new Handler();

    /**
     * Passed unchanged to both server requests.
     */
    String fcm_id = "";

    @BindView(R.id.xRvCommand)
    RecyclerView xRvCommand;

    @BindView(R.id.adView)
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before findViewById, which uses xRvCommand.
        ButterKnife.bind(this);

        findViewById();

        onStartApp();
    }

    /**
     * Sets up shared state rather than looking up views: the list, the database helper, the
     * progress dialog and a vertical layout manager for the RecyclerView.
     */
    private void findViewById() {
        activity = this;

        modelArrayList = new ArrayList<>();

        databaseHelper = new DatabaseHelper(activity);
        pd = new ProgressDialog(activity);
        pd.setMessage("Please Wait");
        // Not cancelable, so it stays up until a network callback dismisses it.
        pd.setCancelable(false);

        xRvCommand.setHasFixedSize(false);
        xRvCommand.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void onStartApp() {
        // Realm is set up first because both the online save and the offline read use the realm
        // field.
        setRealmObject();
        if (checkConnection()) {
            mAdView.setVisibility(View.VISIBLE);
            setAd();
            // Fills Version; an empty value means no version has been saved yet, which leads to
            // the full download below.
            getDataVersion();
            // checkVersion is called when a Version is stored, and getSubjectData is called
            // otherwise.
            if (!Version.isEmpty())
                checkVersion(Version, fcm_id);
            else
                getSubjectData(fcm_id);

        } else {
            // Offline: the ad slot is hidden and whatever Realm holds is shown.
            mAdView.setVisibility(View.GONE);
            getRealmData();
        }
    }

    /**
     * Here we are generating firebase id
     */
    private void generateFcm() {

        Thread r = new Thread() {
            @Override
            public void run() {
                Log.d("Runnable", "Handler is working");

                if (fcm_id != null) {
                    if (!fcm_id.isEmpty()) {
                        handler.removeCallbacks(this);
                        Log.d("Runnable", "ok");
                    } else {
                        subscribeToPushService();
                        handler.postDelayed(this, 100);
                    }
                } else {
                    subscribeToPushService();
                    handler.postDelayed(this, 100);
                }
            }
        };
        r.start();

    }

    /**
     * Subscribes to the "all" topic and requests the fcm token
     */
    private void subscribeToPushService() {
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        Log.d("AndroidBash", "Subscribed");

        FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * here we setting Admob Adview
     */
    private void setAd() {
        Bundle extras = new Bundle();

        // AdMob network extra that limits served ads to the G content rating.
        extras.putString("max_ad_content_rating", "G");

        // The listed test device receives test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAdView.loadAd(adRequest);
    }


    /**
     * This mwthod initialize realm object
     */
    private void setRealmObject() {

        try {
            realm = RealmController.with(this).getRealm();

            // When the controller yields no Realm, a default configuration is registered; the
            // realm field itself stays null here.
            if (realm == null) {
                RealmConfiguration config1 = new RealmConfiguration.Builder(activity)
                        .name("default.realm").schemaVersion(0).build();
                Realm.setDefaultConfiguration(config1);

            }
        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
    }

    /**
     * This method return current verson of data
     */
    private void getDataVersion() {
        // Falls back to an empty string when nothing is stored, so the isEmpty check in onStartApp
        // holds on first launch.
        Version = PreferenceManager.getDefaultSharedPreferences(activity).getString(Constant.VERSION, "");
    }

    /**
     * This method used for check version of data
     *
     * @param version Version
     * @param fcm_id  fcm_id
     */
    public void checkVersion(String version, String fcm_id) {
        // Shown before the request and dismissed in both onResponse and onFailure.
        pd.show();
        RetrofitCallbacks<JsonObject> callbacks = new RetrofitCallbacks<JsonObject>(activity) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    super.onResponse(call, response);
                    pd.dismiss();

                    // Only a 200 status is handled; any other code leaves the list and the screen
                    // as they were.
                    if (response.code() == 200) {
                        // A true result carries fresh data, so the old database rows and the list
                        // are cleared before parsing; a false result shows the Realm copy instead.
                        if (response.body().get("result").getAsBoolean()) {
                            databaseHelper.deleteAllData();
                            if (response.body().get("data") != null) {
                                modelArrayList.clear();

                                JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                    DataModel model = new DataModel();
                                    // Ids arrive as strings, so "42" becomes 42; a non-numeric id
                                    // throws, the catch below logs it, and the rest of this
                                    // response is skipped.
                                    model.setId(Integer.parseInt(jsonObject.get("id").getAsString()));
                                    model.setIcon(jsonObject.get("icon").getAsString());
                                    model.setSubject(jsonObject.get("name").getAsString());
                                    model.setContent(jsonObject.get("content").getAsString());
                                    modelArrayList.add(model);

                                }

                                // Save, then show, then record the version: if storeToRealm
                                // throws, the editor is never reached and the old version stays
                                // stored.
                                storeToRealm();
                                setAdapter();

                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

                                SharedPreferences.Editor editor = pref.edit();
                                // The stored version is what the next launch sends to
                                // checkVersion.
                                editor.putString(Constant.VERSION, response.body().get("version").getAsString());
                                editor.apply();
                            }
                        } else {
                            getRealmData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    super.onFailure(call, t);
                    pd.dismiss();
                } catch (Exception e) {
                    if (e.getMessage() != null)
                        Log.d("Arlen", e.getMessage());
                }
            }
        };
        new DPSecurity().getVersion(callbacks, version, fcm_id);
    }

    /**
     * This method gets data from realm
     */
    private void getRealmData() {
        try {
            // A non-null realm that has data replaces modelArrayList with its DataModel rows; if
            // it has no data, the current list is kept.
            if (realm != null) {
                if (RealmController.with(this).hasData()) {
                    modelArrayList = new ArrayList<>();
                    RealmResults<DataModel> realmResults = realm.where(DataModel.class).findAll();
                    for (int i = 0; i < realmResults.size(); i++) {
                        modelArrayList.add(realmResults.get(i));
                    }
                }
            } else {
                onStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block, even when an exception was caught, so the list is re-rendered
        // from modelArrayList.
        setAdapter();
    }

    /**
     * Here if we hacve internet connection then this method returns true else returns false
     *
     * @return boolean
     */
    private boolean checkConnection() {
        ConnectionDetector detector = new ConnectionDetector(activity);
        return detector.isConnectingToInternet();
    }


    /**
     * This method is used to get subject data from the server
     *
     * @param fcm_id
     */
    private void getSubjectData(String fcm_id) {
        pd.show();
        RetrofitCallbacks<JsonObject> callbacks = new RetrofitCallbacks<JsonObject>(activity) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    super.onResponse(call, response);
                    pd.dismiss();
                    // As in checkVersion, only a 200 status with a true result and a data array
                    // changes anything.
                    if (response.code() == 200) {
                        if (response.body().get("result").getAsBoolean()) {
                            // Parsed rows are appended to modelArrayList without clearing it
                            // first.
                            if (response.body().get("data") != null) {

                                JsonArray jsonArray = response.body().get("data").getAsJsonArray();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                    DataModel model = new DataModel();
                                    // Same string-to-int id parsing as in checkVersion; a bad id
                                    // stops the loop before anything is stored.
                                    model.setId(Integer.parseInt(jsonObject.get("id").getAsString()));
                                    model.setIcon(jsonObject.get("icon").getAsString());
                                    model.setSubject(jsonObject.get("name").getAsString());
                                    model.setContent(jsonObject.get("content").getAsString());
                                    modelArrayList.add(model);

                                }
                                storeToRealm();

                                setAdapter();

                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

                                SharedPreferences.Editor editor = pref.edit();
                                // Saving the version makes later launches take the checkVersion
                                // path.
                                editor.putString(Constant.VERSION, response.body().get("version").getAsString());
                                editor.apply();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                try {
                    super.onFailure(call, t);
                    pd.dismiss();
                } catch (Exception e) {
                    if (e.getMessage() != null)
                        Log.d("Arlen", e.getMessage());
                }
            }
        };
        new DPSecurity().getData(callbacks, fcm_id);
    }

    /**
     * This method saves data to database
     */
    private void storeToRealm() {
        // All rows are written in one transaction; copyToRealmOrUpdate inserts each model or
        // overwrites the row that has the same primary key.
        realm.beginTransaction();
        for (int i = 0; i < modelArrayList.size(); i++)
            realm.copyToRealmOrUpdate(modelArrayList.get(i));
        realm.commitTransaction();
        realm.setAutoRefresh(true);
    }

    /**
     * This method set data to RecyclerView
     */
    private void setAdapter() {
        // A new adapter is built on each call over the current modelArrayList, so a list replaced
        // by getRealmData is picked up.
        adapterSubject = new AdapterSubject(this, modelArrayList, new onClicksEvent() {
            @Override
            public void onClick(String subject, String content) {
                // Opens DetailActivity with the subject under "title" and the content under
                // "content".
                Intent detailIntent = new Intent(activity, DetailActivity.class);
                detailIntent.putExtra("title", subject);
                detailIntent.putExtra("content", content);
                startActivity(detailIntent);
            }
        });
        xRvCommand.setAdapter(adapterSubject);
    }

}
