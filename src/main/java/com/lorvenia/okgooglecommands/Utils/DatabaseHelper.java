/*
 * Stores rows of subject, icon and content text in one SQLite table, Google_Data, keyed by an
 * autoincrementing id. Callers insert rows as ContentValues, read every row back as DataModel
 * objects in id order, or clear the table. Each method opens the database, does its work and
 * closes it again, and catches exceptions by logging them instead of throwing.
 */
package com.lorvenia.okgooglecommands.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorvenia.okgooglecommands.model.DataModel;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run, which drops and recreates the table, discarding all
     * stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "ok_google_db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_DATA_TABLE = "CREATE TABLE Google_Data(id INTEGER PRIMARY KEY AUTOINCREMENT,subject TEXT,icon TEXT,content TEXT)";
        db.execSQL(CREATE_DATA_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Google_Data");
        onCreate(db);
    }

    public long insertdata(ContentValues values) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; an
            // exception here yields 0 instead.
            long idata = db.insert("Google_Data",null, values);
            db.close();
            return idata;
        } catch (Exception e) {
            Log.d("Error In SQLite", e.getMessage());
            return 0;
        }
    }

    public ArrayList<DataModel> getAllDataModels() {
        ArrayList<DataModel> DataModels = new ArrayList<>();
        String selectQuery = "SELECT  * FROM Google_Data ORDER BY id ASC";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    DataModel datamodel = new DataModel();
                    datamodel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    datamodel.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                    datamodel.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                    datamodel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    DataModels.add(datamodel);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            // Any exception replaces the list with null, so callers must check for null; an empty
            // table gives an empty list.
            DataModels = null;
            Log.d("Error In SQLite", e.getMessage());
        }
        return DataModels;
    }

    public void deleteAllData() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes the rows but keeps the table; with AUTOINCREMENT, later ids continue after
            // the highest id used before.
            db.execSQL("DELETE FROM " + "Google_Data");
            db.close();
        }catch (Exception e) {
            Log.d("Error In SQLite", e.getMessage());
        }
    }
}
