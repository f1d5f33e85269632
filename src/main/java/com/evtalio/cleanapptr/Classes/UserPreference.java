/*
 * Stores and reads an ad-free end date, a show-ads flag and integer balances in
 * SecureSharedPreferences, each under a key the caller passes in. It also decides whether the
 * ad-free period is over by comparing the stored date with the current time. The Context sits in a
 * static field that the constructor sets, so every instance uses the context of the most recently
 * built one. Until the first construction that field is null. Each write commits synchronously
 * before returning.
 */
package com.evtalio.cleanapptr.Classes;

import android.content.Context;

import com.github.rtoshiro.secure.SecureSharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UserPreference {

    private static Context context;

    public UserPreference(Context context){
        UserPreference.context = context;
    }
    public String getAdsFreeDateFromDisk(String stringKey) {
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(context);
        // When the key is absent, the marker "DEFAULT" comes back, and isAdFreeFinished treats
        // that marker as having no stored date.
        return sharedPreferences.getString(stringKey, "DEFAULT");
    }

    public void setNewEndDate(String date, String stringKey) {
        SecureSharedPreferences.Editor editor = new SecureSharedPreferences(context).edit();
        editor.putString(stringKey, date);
        // commit() blocks until the value is written, so a read right after this call sees the new
        // date.
        editor.commit();
    }

    public void setShowAdsFlag(Boolean value, String stringKey){
        SecureSharedPreferences.Editor editor = new SecureSharedPreferences(context).edit();
        editor.putBoolean(stringKey, value);
        editor.commit();
    }

    public Boolean getShowAdsFlag(String stringKey){
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(context);
        // Returns false when the flag was never stored.
        return sharedPreferences.getBoolean(stringKey, false);
    }
    /*--------------------------------------------------------------------------------------------
    *                          USER BALANCE
    * -------------------------------------------------------------------------------------------*/
    public int getBalanceFromDisk(String stringKey) {
        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(context);
        // Returns 0 when no balance is stored under the key.
        return sharedPreferences.getInt(stringKey, 0);
    }

    public void setBalanceToDisk(String stringKey, int clean_storage_balance) {
        SecureSharedPreferences.Editor editor = new SecureSharedPreferences(context).edit();
        editor.putInt(stringKey, clean_storage_balance);
        editor.commit();
    }


    // True when no end date is stored, it cannot be parsed, or it is not in the future.
    public boolean isAdFreeFinished(){
        // The key here is fixed, so a date saved with setNewEndDate counts only if it was saved
        // under this key in the yyyy-MM-dd HH:mm:ss pattern.
        String sDate = getAdsFreeDateFromDisk("USER_END_DATE_NAME");
        if(sDate.equalsIgnoreCase("DEFAULT")){
            return true;
        }
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int result = 0;
        try {
            // Formatting and then re-parsing the current time drops the milliseconds, so both
            // sides compare at whole-second precision. A stored date equal to the current second
            // therefore gives 0.
            result = dateFormat.parse(dateFormat.format(c.getTime()))
                    .compareTo(dateFormat.parse(sDate));
        } catch (ParseException e) {
            return true;
        }

        // A positive result means now is past the end date, and zero counts as finished too. Only
        // an end date strictly later than the current second returns false.
        if (result > 0)
            return true;
        else if (result < 0)
            return false;
        else
            return true;
    }
}
