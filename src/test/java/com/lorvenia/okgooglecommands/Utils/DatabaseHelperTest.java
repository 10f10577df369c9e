/*
 * Checks DatabaseHelper on Robolectric's application context. It stores rows given as
 * ContentValues, lists them as DataModel objects in ascending id order whatever the insert order,
 * and deletes every row.
 */
package com.lorvenia.okgooglecommands.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.lorvenia.okgooglecommands.model.DataModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Icon and content derive from the subject. For example, row(1, "Weather") gives icon
     * Weather.png and content "Ok Google, Weather".
     */
    private static ContentValues row(int id, String subject) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("subject", subject);
        values.put("icon", subject + ".png");
        values.put("content", "Ok Google, " + subject);
        return values;
    }

    @Test
    public void insertsListsInIdOrderAndDeletesAll() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Inserted against id order, so the list order must come from the id.
        helper.insertdata(row(2, "Alarms"));
        helper.insertdata(row(1, "Weather"));

        ArrayList<DataModel> rows = helper.getAllDataModels();
        assertEquals(2, rows.size());
        assertEquals("Weather", rows.get(0).getSubject());
        assertEquals("Weather.png", rows.get(0).getIcon());
        assertEquals("Ok Google, Weather", rows.get(0).getContent());
        // Id 2 was inserted first yet comes second.
        assertEquals(2, rows.get(1).getId());

        helper.deleteAllData();
        assertTrue(helper.getAllDataModels().isEmpty());
    }
}
