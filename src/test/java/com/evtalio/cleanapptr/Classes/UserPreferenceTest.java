/*
 * Checks with Robolectric that UserPreference writes an end date, a flag and a balance under the
 * caller's key and reads each back. It also checks that isAdFreeFinished, which reads the date
 * stored under the literal key USER_END_DATE_NAME, reports finished unless that date lies in the
 * future.
 */
package com.evtalio.cleanapptr.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UserPreferenceTest {

    /**
     * Each test asserts the default first (DEFAULT, false, 0), so it relies on storage starting
     * empty for every test.
     */
    private final UserPreference preference = new UserPreference(RuntimeEnvironment.getApplication());

    @Test
    public void endDateIsStoredAndReadBack() {
        assertEquals("DEFAULT", preference.getAdsFreeDateFromDisk("END"));
        preference.setNewEndDate("2030-01-02", "END");
        assertEquals("2030-01-02", preference.getAdsFreeDateFromDisk("END"));
    }

    @Test
    public void showAdsFlagIsStoredAndReadBack() {
        assertFalse(preference.getShowAdsFlag("ADS"));
        preference.setShowAdsFlag(true, "ADS");
        assertTrue(preference.getShowAdsFlag("ADS"));
    }

    @Test
    public void balanceIsStoredAndReadBack() {
        assertEquals(0, preference.getBalanceFromDisk("BALANCE"));
        preference.setBalanceToDisk("BALANCE", 250);
        assertEquals(250, preference.getBalanceFromDisk("BALANCE"));
    }

    @Test
    public void adFreeFinishesWithoutAFutureEndDate() {
        assertTrue(preference.isAdFreeFinished());
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // An unparseable string, a past date and the current second must all count as finished.
        // Now is formatted in the same yyyy-MM-dd HH:mm:ss pattern, so a date equal to now is not
        // treated as still running.
        for (String date : new String[] {"next week", "2000-01-01 00:00:00", now}) {
            preference.setNewEndDate(date, "USER_END_DATE_NAME");
            assertTrue(date, preference.isAdFreeFinished());
        }
        // A far-future date is the only case here expected to leave ad-free time running.
        preference.setNewEndDate("2999-01-01 00:00:00", "USER_END_DATE_NAME");
        assertFalse(preference.isAdFreeFinished());
    }
}
