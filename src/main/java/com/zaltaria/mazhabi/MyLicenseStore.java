/*
 * Keeps an integer launch counter in private preferences. The constructor seeds it with 1 the
 * first time, and getLisence and setLisence read and write it with immediate commits.
 */
package com.zaltaria.mazhabi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyLicenseStore {
    SharedPreferences sharedPref_Lisence;
    SharedPreferences.Editor editor_License;
    int lisence;
    Context context_temp;

    MyLicenseStore(Context context) {
        context_temp = context;
        sharedPref_Lisence = context.getSharedPreferences(
                "Lisence", Context.MODE_PRIVATE);
        editor_License = sharedPref_Lisence.edit();
//when  app starts lisence = 1
        lisence = sharedPref_Lisence.getInt("Lisence", -1);
        Log.d("shared cuns", "lisence = " + lisence);
        if (lisence == -1) {
            lisence = 1;
            editor_License.putInt("Lisence", lisence);
            editor_License.commit();
        }
    }

    public int getLisence() {
        Log.d("shared get", "lisence = " + lisence);
        // Returns the persisted value, not the cached field.
        return sharedPref_Lisence.getInt("Lisence", -1);
    }

    public void setLisence(int value) {
        // Preferences and the editor are fetched again before writing, and commit() writes
        // synchronously before the log line.
        sharedPref_Lisence = context_temp.getSharedPreferences(
                "Lisence", Context.MODE_PRIVATE);
        editor_License = sharedPref_Lisence.edit();
        this.lisence = value;
        editor_License.putInt("Lisence", lisence);
        editor_License.commit();
        Log.d("shared set", "lisence = " + lisence);
    }
}
