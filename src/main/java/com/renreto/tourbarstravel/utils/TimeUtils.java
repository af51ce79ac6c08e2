/*
 * Static date and time helpers: validating and parsing "dd.MM.yy" due dates, computing an age from
 * a birth date, comparing calendar days, and formatting timestamps as clock times, UTC strings or
 * relative "ago" and remaining-time text. Formatting and parsing share the private format and
 * getDate overloads, which build a new SimpleDateFormat on each call. Most helpers take epoch
 * milliseconds; getRelativeTimeToNow takes seconds, and timeAgoChat takes either, depending on its
 * flag.
 */
package com.renreto.tourbarstravel.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils
{
  /**
   * Day, month and two-digit year; SimpleDateFormat places a two-digit year within 80 years before
   * and 20 years after the current date.
   */
  public static final String DUE_DATE_FORMAT               = "dd.MM.yy";
  public static final String FULL_DATE_FORMAT              = "yyyy-MM-dd'T'HH:mm:ss.SSS";

  /**
   * Returns false for null or unparseable input. Non-lenient parsing rejects a day of 32 instead
   * of rolling it into the next month, though characters after a valid date are not examined.
   */
  public static boolean isDueDateValid(final String input)
  {
    if (input == null) return false;

    SimpleDateFormat format = new SimpleDateFormat(DUE_DATE_FORMAT);
    format.setLenient(false);

    try
    {
      Date date = format.parse(input);
      System.out.println(date);
      return true;
    }
    catch (ParseException ignore)
    {
      ignore.printStackTrace();
    }

    return false;
  }


  /**
   * The month is zero-based, matching Calendar.MONTH. Today's fields are read before cal.set
   * overwrites them. Example: a year difference of 30 with birth month 7 and current month 5 gives
   * 29, since the birthday has not yet come this year. A future birth date throws.
   */
  public static int getAge(int year, int month, int day) {
    GregorianCalendar cal = new GregorianCalendar();

    int y, m, d, ag;

    y = cal.get(Calendar.YEAR);
    m = cal.get(Calendar.MONTH);
    d = cal.get(Calendar.DAY_OF_MONTH);

    cal.set(year, month, day);

    ag = y - cal.get(Calendar.YEAR);

    if ((m < cal.get(Calendar.MONTH)) || ((m == cal.get(Calendar.MONTH)) && (d < cal
            .get(Calendar.DAY_OF_MONTH)))){
      --ag;
    }

    if (ag < 0){
      throw new IllegalArgumentException("Age < 0");
    }

    return ag;
  }


  /**
   * Returns 0 when parsing fails, so a bad string is indistinguishable from the epoch.
   */
  public static long getDueDate(String dueDate)
  {
    return getDate(dueDate, DUE_DATE_FORMAT);
  }

  /**
   * Compares year and day of year in the default time zone, so the result depends on the device
   * zone.
   */
  public static boolean isSameDay(long timeA, long timeB)
  {
    Calendar calA = Calendar.getInstance();
    calA.setTimeInMillis(timeA);

    Calendar calB = Calendar.getInstance();
    calB.setTimeInMillis(timeB);

    return calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR)
            && calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR);
  }

  public static String formatFullDate(long time)
  {
    return format(time, FULL_DATE_FORMAT, TimeZone.getTimeZone("UTC"));
  }

  /** Accepts time in seconds */
  public static String getRelativeTimeToNow(long seconds)
  {
    return getRelativeTime(seconds * 1000, System.currentTimeMillis());
  }

  public static String getTimeString(long milliseconds) {
    // Twelve-hour clock with an AM/PM marker, using the default locale and time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
    sdf.setTimeZone( TimeZone.getDefault() );

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(milliseconds);

    return sdf.format(  calendar.getTime() );
  }


  /**
   * Uses minute resolution, so the text never shows seconds.
   */
  public static String getRelativeTime(final long time, final long now)
  {
    return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
  }

  /** private helpers */
  private static String format(long time, String pattern)
  {
    return format(time, pattern, null);
  }

  /**
   * A null timeZone keeps the formatter's default zone.
   */
  private static String format(long time, String pattern, TimeZone timeZone)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    if (timeZone != null)
    {
      sdf.setTimeZone(timeZone);
    }

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);

    return sdf.format(cal.getTime());
  }

  private static long getDate(String date, String format)
  {
    return getDate(date, format, Locale.getDefault());
  }

  private static long getDate(String date, String format, Locale locale)
  {
    SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
    try
    {
      return sdf.parse(date).getTime();
    }
    catch (ParseException pe)
    {
      pe.printStackTrace();
    }

    return 0;
  }

  public static String timeAgo(long starttime){
    // The long division by 1000 runs before the conversion to double, so the difference is in
    // whole seconds. Math.abs makes future times read as "ago" too.
    double difference = Math.abs(new Date().getTime() - starttime) / 1000;

    double seconds = difference;
    double minutes = seconds / 60;
    double hours = minutes / 60;
    double days = hours / 24;

    String remaining = "";
    // Example: 6000 seconds is 100 minutes, at least 90, and hours is about 1.67, under 24, so
    // Math.round gives "2 hours ago". 10 days falls in the 8-to-15 range: "2 weeks ago".
    remaining = seconds < 45  ?   Math.round(seconds) + " seconds ago" :
            seconds < 90  ?   "1 minute ago" :
                    minutes < 45  ?   Math.round(minutes) + " minutes ago" :
                            minutes < 90  ?   "1 hour ago" :
                                    hours < 24    ?   Math.round(hours) + " hours ago" :
                                            hours < 42    ?   "1 day ago" :
                                                    days < 8      ?   "1 week ago" :
                                                            days < 15     ?   "2 weeks ago" :
                                                                    "more than two weeks ago";

    return remaining.replaceAll(",$", "");

  }

  public static String timeAgoChat(long starttime, boolean isMiliseconds){

    // Seconds are scaled to milliseconds so both inputs reach the same difference calculation.
    if(!isMiliseconds) starttime = starttime * 1000;

    double difference = Math.abs(new Date().getTime() - starttime) / 1000;

    double seconds = difference;
    double minutes = seconds / 60;
    double hours = minutes / 60;
    double days = hours / 24;

    String remaining = "";

    // Example: 150 minutes is at least 119, and hours is 2.5, which Math.round makes "3 hours
    // ago"; 3 days gives "3 days ago" and 10 days gives "1 week ago".
    remaining = seconds < 3 ? "now" :
            seconds < 60  ?   Math.round(seconds) + " seconds ago" :
            seconds < 90  ?   "1 minute ago" :
            minutes < 59  ?   Math.round(minutes) + " minutes ago" :
            minutes < 119  ?   "1 hour ago" :
            hours < 24    ?   Math.round(hours) + " hours ago" :
            hours < 47    ?   "1 day ago" :
            days < 7      ?   Math.round(days) + " days ago"   :
            days >= 7 && days < 14      ?   "1 week ago" :
            days < 15     ?   "2 weeks ago" :
            days < 22     ?   "3 weeks ago" :
            days < 29     ?   "4 weeks ago" :
            "more than a month ago";

    return remaining.replaceAll(",$", "");
  }

  /**
   * Splits the absolute difference into 365-day years, days, hours, minutes and seconds, skipping
   * zero parts. Example: 90061 seconds ahead gives "1 days, 1 hours, 1 minutes, 1 seconds". A past
   * end time gives the same text, and a difference under one second gives an empty string.
   */
  public static String timeRemaining(long endtime)
  {
    String remaining = "";

    long seconds = (endtime - System.currentTimeMillis())/1000;
    long minutes = Math.abs(seconds)/60;
    long hours = Math.abs(minutes)/60;
    long days = Math.abs(hours)/24;
    long years = Math.abs(days)/365;

    seconds = Math.abs(seconds) % 60;
    minutes = minutes % 60;
    hours   = hours % 24;
    days    = days % 365;

    remaining = years > 0 ? remaining + years + " years, " : remaining;
    remaining = days  > 0 ? remaining + days  + " days, "  : remaining;
    remaining = hours > 0 ? remaining + hours + " hours, " : remaining;
    remaining = minutes > 0 ? remaining + minutes + " minutes, " : remaining;
    remaining = seconds > 0 ? remaining + seconds + " seconds, " : remaining;

    // Strips the separator left by the last non-zero part.
    return remaining.replaceAll(", $", "");
  }
}
