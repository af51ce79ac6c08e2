/*
 * Checks TimeUtils.getAge against today's calendar date and TimeUtils.timeAgoChat against offsets
 * from the current time, with the time given in milliseconds or in seconds.
 */
package com.renreto.tourbarstravel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Calendar;

import org.junit.Test;

/** The age rule behind registration and the relative times the chat shows. */
public class TimeUtilsTest {

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);

        assertEquals(18, TimeUtils.getAge(year - 18, month, day));
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Someone whose 18th birthday is tomorrow is still 17.
        assertEquals(17, TimeUtils.getAge(tomorrow.get(Calendar.YEAR) - 18,
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));
        // A birth date tomorrow in the current year lies in the future and must throw.
        assertThrows(IllegalArgumentException.class,
                () -> TimeUtils.getAge(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void chatTimesReadInMillisecondsOrSeconds() {
        long now = System.currentTimeMillis();

        assertEquals("now", TimeUtils.timeAgoChat(now, true));
        assertEquals("5 minutes ago", TimeUtils.timeAgoChat(now - 5 * 60_000L, true));
        // With false the stamp is read as seconds, so now / 1000 - 300 is 5 minutes.
        assertEquals("5 minutes ago", TimeUtils.timeAgoChat(now / 1000 - 5 * 60, false));
        // The extra minute puts the span just past three whole days.
        assertEquals("3 days ago", TimeUtils.timeAgoChat(now - 3 * 86_400_000L - 60_000L, true));
        assertEquals("more than a month ago", TimeUtils.timeAgoChat(now - 40 * 86_400_000L, true));
    }
}
