/*
 * Static helpers for an Android app, grouped loosely into text and number formatting, chat and
 * conversation list handling, view and keyboard helpers, bitmap scaling and a shared loading
 * overlay. The class holds no instance state. Its only shared state is the overlay binding kept in
 * each BaseActivity's binding field. Every showLoadingProgress variant creates or reuses that one
 * overlay inside the activity's main_layout. hideLoadingProgress later finds the same overlay by
 * id, so a show call must come first for the hide to have anything to act on.
 */
package com.renreto.tourbarstravel.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.Constants;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.customControls.FacebookLoadingLayout;
import com.renreto.tourbarstravel.databinding.CustomProgressLayoutBinding;
import com.renreto.tourbarstravel.models.ChatMessageModel;
import com.renreto.tourbarstravel.models.ConversationModel;
import com.renreto.tourbarstravel.models.firebase.FirChatMessageNewModel;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  /**
   * Static fields are initialised in textual order, so this path must be declared before
   * CAMERA_IMAGE_BUCKET_ID, which hashes it.
   */
  public static final String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
  public static final String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);

  private static Typeface mTypeFace;

  /**
   * Lower-cases the path and uses its String hash as decimal text. getCameraImages compares this
   * value against MediaStore's BUCKET_ID column.
   */
  public static String getBucketId(String path) {
    return String.valueOf(path.toLowerCase().hashCode());
  }

  /**
   * Replaces each <br> and each literal two-character escape text such as a backslash followed by
   * n (not a real line break) with one space. The combined \r\n escape is handled before the
   * single ones, so it becomes one space rather than two.
   */
  public static String bindClearMessage(String text) {
    text = text.replaceAll("<br>", " ");
    text = text.replaceAll("\\\\r\\\\n", " ");
    text = text.replaceAll("\\\\r", " ");
    text = text.replaceAll("\\\\n", " ");
    return text;
  }

  /**
   * Wraps the fragment in a full HTML page: a head with a font-face style, and a body with
   * justified text. It is loaded with empty base and history URLs, so relative links in the
   * fragment have no base to resolve against.
   */
  public static void loadWebViewWithHTMLString(String value, WebView webView) {
    String font = "<head>" +
        "<style>" +
        "@font-face {font-family: 'verdana';src: url('${font_url_name}');}" +
        "body {font-family: 'verdana';}" +
        "</style>" +
        "</head>";
    font = font.replace("${font_url_name}", String.valueOf(Constants.TYPE_FACE_FONT_IDEALIST));

    String mime = "text/html";
    String encoding = "UTF-8";
    value = "<body style=\"font-family: verdana; text-align:justify;\">" + value + "</body>";
    value = "<html>" + font + value + "</html>";
    webView.loadDataWithBaseURL("", value, mime, encoding, "");
  }

  /**
   * Returns file paths of images in the camera bucket. No sort order is requested, so the order
   * comes from the provider.
   */
  public static List<String> getCameraImages(Context context) {
    final String[] projection = {MediaStore.Images.Media.DATA};
    final String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
    final String[] selectionArgs = {CAMERA_IMAGE_BUCKET_ID};
    final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
    // The list is presized to the row count.
    ArrayList<String> result = new ArrayList<>(cursor.getCount());
    if (cursor.moveToFirst()) {
      final int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      do {
        final String data = cursor.getString(dataColumn);
        // Each row is inserted at index 0, so the returned list is in reverse cursor order.
        result.add(0, data);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return result;
  }

  /**
   * If the model already begins with the manufacturer (case-sensitive), only the model is used.
   * For example, manufacturer "acme" with model "X1" gives "Acme X1".
   */
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  /**
   * Upper-cases the first letter at the start and after each whitespace. Non-letters do not use up
   * the pending capital, so "2nd gen" becomes "2Nd Gen". Null or empty input is returned as is.
   */
  private static String capitalize(String s) {
    if (TextUtils.isEmpty(s)) {
      return s;
    }
    char[] arr = s.toCharArray();
    boolean capitalizeNext = true;
    String phrase = "";
    for (char c : arr) {
      if (capitalizeNext && Character.isLetter(c)) {
        phrase += Character.toUpperCase(c);
        capitalizeNext = false;
        continue;
      } else if (Character.isWhitespace(c)) {
        capitalizeNext = true;
      }
      phrase += c;
    }
    return phrase;
  }

  /**
   * Sends a HEAD request on a new thread and runs executeAfter on that same background thread only
   * for a 200 response. Any other status, or any exception, silently skips it.
   */
  public static void ifFileExistsOnUrl(final String URLName, final Runnable executeAfter) {
    new Thread() {
      @Override
      public void run() {
        try {
          // setFollowRedirects is static in HttpURLConnection, so this turns off redirects for
          // every later connection in the process. A 3xx reply is therefore treated as not found.
          HttpURLConnection.setFollowRedirects(false);
          HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
          con.setRequestMethod("HEAD");
          if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            if (executeAfter != null) {
              executeAfter.run();
            }
          }
        } catch (Exception e) {
        }
      }
    }.start();
  }

  /**
   * Removes only the first entry whose id matches. A missing id leaves the list unchanged.
   */
  public static void removeConversation(List<ConversationModel> conversationList, ConversationModel conversationModel) {
    for (int i = 0; i < conversationList.size(); i++) {
      ConversationModel c = conversationList.get(i);
      if (conversationModel.id == c.id) {
        conversationList.remove(i);
        break;
      }
    }
  }

  /**
   * Inserts before the first entry the new one outranks, otherwise appends at the end. No
   * duplicate check is made.
   */
  public static void addConversation(List<ConversationModel> conversationList, ConversationModel conversationModel) {
    for (int i = 0; i < conversationList.size(); i++) {
      ConversationModel c = conversationList.get(i);
      // The new entry outranks an existing one when it is newer by utime, when it is unread while
      // the other is read, or when it is vip 1 against vip 0. Any one of these is enough. For
      // example, a read entry with utime 50 placed against a list headed by utime 40 goes to index
      // 0.
      if (conversationModel.utime > c.utime || !conversationModel.read && c.read || (conversationModel.vip == 1 && c.vip == 0)) {
        conversationList.add(i, conversationModel);
        return;
      }
    }
    conversationList.add(conversationModel);
  }

  /**
   * Expects milliseconds, unlike displayDate, which expects seconds.
   */
  public static String formatHumanDate(long unixTime) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(unixTime);

    // This replaces the UTC zone set above, so the output uses the device's zone. Input 0 gives
    // "1970-01-01" in UTC but "1969-12-31" in zones west of it.
    sdf.setTimeZone(TimeZone.getDefault());
    String date = sdf.format(cal.getTime());
    return date;
  }

  /**
   * Fills images from <img> src values in message. It returns at once if images is already
   * non-empty, so repeated calls do not scan again.
   */
  public static void extractImage(FirChatMessageNewModel chatMessageModel) {
    if (chatMessageModel.images != null && chatMessageModel.images.size() > 0)
      return ;

    // Turns escaped \" back into a plain quote so src attributes in escaped HTML can be matched.
    // The message field itself is updated.
    chatMessageModel.message = chatMessageModel.message.replaceAll("\\\\\"", "\"");
    chatMessageModel.images = new ArrayList<>();
    Pattern p = Pattern.compile("(<img([^>]+)src=\"([^>\"]+)\"([^>]+)>)");
    Matcher matcher = p.matcher(chatMessageModel.message);
    while (matcher.find()) {
      String image = matcher.group(3);
      image = image.replace("http://", "https://");
      chatMessageModel.images.add(image);
    }
  }

  /**
   * Like extractImage, but it always resets images, does no quote unescaping, and walks a list of
   * chat messages.
   */
  public static void chatImagesExtractor(List<ChatMessageModel> chatMessages) {
    for (ChatMessageModel messageModel : chatMessages) {
      messageModel.images = new ArrayList<>();
      Pattern p = Pattern.compile("(<img([^>]+)src=\"([^>\"]+)\"([^>]+)>)");
      Matcher matcher = p.matcher(messageModel.message);
      while (matcher.find()) {
        String image = matcher.group(3);
        image = image.replace("http://", "https://");
        messageModel.images.add(image);
      }
    }
  }

  /**
   * The same extraction as chatImagesExtractor, applied to conversation messages.
   */
  public static void conversationImagesExtractor(List<ConversationModel> conversationModels) {
    for (ConversationModel messageModel : conversationModels) {
      messageModel.images = new ArrayList<>();
      Pattern p = Pattern.compile("(<img([^>]+)src=\"([^>\"]+)\"([^>]+)>)");
      Matcher matcher = p.matcher(messageModel.message);
      while (matcher.find()) {
        String image = matcher.group(3);
        image = image.replace("http://", "https://");
        messageModel.images.add(image);
      }
    }
  }

  public static String displayDate(long unixTime) {
    Date date = new Date(unixTime * 1000L); // *1000 is to convert seconds to milliseconds
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // A fixed offset four hours behind GMT, independent of the device zone. Input 0 gives
    // "1969-12-31", because midnight UTC is 20:00 of the previous day at that offset.
    sdf.setTimeZone(TimeZone.getTimeZone("GMT-4")); // give a timezone reference for formatting
    String formattedDate = sdf.format(date);
    return formattedDate;
  }

  /**
   * Works only on RelativeLayouts. It adds a small right-aligned error label, sized to the
   * container's own layout params, and swaps in the error background.
   */
  public static void highlightError(View view, String errorMessage) {
    if (view == null || !(view instanceof RelativeLayout))
      return;
    RelativeLayout item = (RelativeLayout) view;
    TextView textView = new TextView(view.getContext());
    textView.setText(errorMessage);
    textView.setTypeface(Constants.TYPE_FACE_FONT_IDEALIST);
    textView.setTextSize(10f);
    textView.setTextColor(view.getResources().getColor(R.color.errors_color));
    textView.setGravity(Gravity.RIGHT);
    textView.setLayoutParams(new RelativeLayout.LayoutParams(item.getLayoutParams().width, item.getLayoutParams().height));
    // The autoboxed tag 136 is how highlightErrorRemove finds this label. Each call adds another
    // label, and each remove call drops one.
    textView.setTag(136);
    item.addView(textView);
    item.setBackgroundResource(R.drawable.error_shape);
  }

  /**
   * The background is cleared only when a tagged label was found, so a view never highlighted
   * keeps its background.
   */
  public static void highlightErrorRemove(View view) {
    if (view == null || !(view instanceof RelativeLayout))
      return;
    RelativeLayout item = (RelativeLayout) view;
    if (item.findViewWithTag(136) != null) {
      item.removeView(item.findViewWithTag(136));
      item.setBackgroundResource(0);
    }
  }

  public static void startActivity(Context context, Class<? extends Activity> targetActivityClass) {
    Intent detailsIntent = new Intent(context, targetActivityClass);
    context.startActivity(detailsIntent);
  }

  /**
   * Both intents go into one task stack. The second activity is shown, and Back returns to the
   * first.
   */
  public static void startActivities(Context context, Class<? extends Activity> targetActivityClass, Class<? extends Activity> targetActivityClass2) {
    context.startActivities(new Intent[]{new Intent(context, targetActivityClass), new Intent(context, targetActivityClass2)});
  }

  /**
   * The back button is made visible and wired only when an action is given. Otherwise its
   * visibility is left as the layout set it.
   */
  public static void setBarTitle(Context context, View view, String title, Runnable backButtonAction) {
    ((TextView) view.findViewById(R.id.toolbar_title)).setText(title);
    if (backButtonAction != null) {
      final View backButton = view.findViewById(R.id.back_button);
      backButton.setVisibility(View.VISIBLE);
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The tap animation is started with no completion callback, so the action runs at once
          // rather than after the animation.
          AnimationUtils.applyAnimationWithRunnable(context, backButton, R.anim.animation_tap, 0, null);
          backButtonAction.run();
        }
      });
    }
  }

  /**
   * Subtracts the years, then one more when today's day of year is before the birth day of year.
   * For example, a year difference of 24 with today at day 165 and the birthday at day 166 gives
   * 23.
   */
  public static int getAge(Date dateOfBirth) {
    Calendar today = Calendar.getInstance();
    Calendar birthDate = Calendar.getInstance();

    int age = 0;
    birthDate.setTime(dateOfBirth);
    int year = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

    if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
      age = year - 1;
    } else {
      age = year;
    }
    return new Integer(age);
  }

  public static boolean isTablet(Context context) {
    // True for the large and xlarge screen size buckets.
    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * Returns the installed versionName, or an empty string if the package lookup fails.
   */
  public static  String getAppVersion(Context context) {
    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    if (packageInfo != null)
      return packageInfo.versionName;
    else
      return "";
  }

  /**
   * Returns 32 lower-case hex characters. If MD5 is unavailable, the input is returned unchanged.
   */
  public static String md5(String s) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset, so the hash depends on that encoding for
      // non-ASCII text.
      digest.update(s.getBytes());
      byte[] messageDigest = digest.digest();

      // Create Hex String
      StringBuilder hexString = new StringBuilder();
      for (byte aMessageDigest : messageDigest) {
        // Masking with 0xFF keeps negative bytes positive, and the loop below pads to two digits.
        // For example, byte -1 gives "ff" and byte 10 gives "0a".
        String h = Integer.toHexString(0xFF & aMessageDigest);
        while (h.length() < 2)
          h = "0" + h;
        hexString.append(h);
      }
      return hexString.toString();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return s;
  }

  /**
   * Returns the 16 raw digest bytes, or null if MD5 is unavailable.
   */
  public static byte[] md5(byte[] array) {
    try {
      // Create MD5 Hash
      MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
      digest.update(array);
      byte[] messageDigest = digest.digest();
      return messageDigest;
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Uses the application's display metrics, not a caller context. The cast truncates, so 10 dp at
   * density 2.625 gives 26.25, which becomes 26.
   */
  public static int dpToPx(int dp) {
    DisplayMetrics displayMetrics = RenretoApplication.getInstance().getResources().getDisplayMetrics();
    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    return px;
  }

  /**
   * Inserts thousands separators into a plain digit string and pads a one-digit fraction to two
   * digits. "1234567" becomes "1,234,567", and "1234.5" becomes "1,234.50".
   */
  public static String decimalWithCommas(String source) {
    String regex = "(\\d)(\\d)(\\d)(\\d)(?=\\.)";
    String decimalSubstiuter = "$1,$2$3$4";
    // A dot is appended so the first pattern always has a dot to anchor on. It is removed again
    // below if no fraction followed.
    if (!source.contains("."))
      source += ".";
    String target = source.replaceFirst(regex, decimalSubstiuter);
    // Each pass splits the leftmost run of four digits that sits before a comma, until nothing
    // changes. For example, "1234,567." becomes "1,234,567.".
    while (!target.equals(target.replaceFirst("(\\d)(\\d)(\\d)(\\d)(?=\\,)", "$1,$2$3$4")))
      target = target.replaceFirst("(\\d)(\\d)(\\d)(\\d)(?=\\,)", "$1,$2$3$4");
    if (target.substring(target.length() - 1).equals("."))
      target = target.substring(0, target.length() - 1);
    // Only one group exists, so $10 means group 1 followed by a literal 0.
    target = target.replaceFirst("\\.(\\d)$", ".$10");
    return target;
  }

  /**
   * True only when the whole string has the form +1-ddd-ddd-dddd, detected by the replacement
   * changing it.
   */
  public static boolean phoneNumberCorrect(String source) {
    return !source.equals(source.replaceFirst("^\\+1-(\\d{3})-(\\d{3})-(\\d{4})$", ""));
  }

  /**
   * Requires a full match of Android's EMAIL_ADDRESS pattern, not just a matching substring.
   */
  public static boolean isEmailValid(CharSequence email) {
    boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
    return Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * Strips non-digits first, so "4111 1111 1111 1111" is read as VISA. It returns null when no
   * prefix-and-length rule matches. A null input throws inside the try and also ends as null.
   */
  public static String getCreditCardType(String creditCard) {
    String creditCardType = null;
    try {
      creditCard = creditCard.replaceAll("\\D", "");
      if (creditCard.matches("^4[0-9]{12}(?:[0-9]{3})?$"))
        creditCardType = "VISA";
      else if (creditCard.matches("^5[1-5][0-9]{14}$"))
        creditCardType = "MASTERCARD";
      else if (creditCard.matches("^3[47][0-9]{13}$"))
        creditCardType = "AMEX";
      else if (creditCard.matches("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"))
        creditCardType = "DINER";
      else if (creditCard.matches("^6(?:011|5[0-9]{2})[0-9]{12}$"))
        creditCardType = "DISCOVER";
      else if (creditCard.matches("^(?:2131|1800|35\\d{3})\\d{11}$"))
        creditCardType = "JCB";
    } catch (Exception e) {
      e.printStackTrace();
    }
    return creditCardType;
  }


  /**
   * Groups a digit-only string of up to 16 digits into blocks of four. Longest patterns are tried
   * first, and once a space is inserted the later anchored patterns cannot match. For example,
   * "123456" becomes "1234 56". Longer input, or input with non-digits, is returned unchanged.
   */
  public static String cardWithSpaces(String source) {
    String _source = source.replaceFirst("^(\\d{4})(\\d{4})(\\d{4})(\\d{1,4})$", "$1 $2 $3 $4");
    _source = _source.replaceFirst("^(\\d{4})(\\d{4})(\\d{1,4})$", "$1 $2 $3");
    _source = _source.replaceFirst("^(\\d{4})(\\d{1,4})$", "$1 $2");
    return _source;
  }

  /**
   * Keeps only the last block of a 13 to 16 digit number. For example, "4111111111111111" becomes
   * "**** **** **** 1111". Other input is returned unchanged.
   */
  public static String cardHideVisual(String source) {
    String cardMask = "**** **** **** $4";
    source = source.replaceFirst("^(\\d{4})(\\d{4})(\\d{4})(\\d{1,4})$", cardMask);
    return source;
  }

  /**
   * Turns three or four digits into MM/Y or MM/YY and clamps any month above 12 to 12. For
   * example, "135" becomes "13/5" and then "12/5". Input that already has a slash is clamped too.
   */
  public static String expirationDateWithSlash(String source) {
    source = source.replaceFirst("^(\\d{2})(\\d{1,2})$", "$1/$2");
    if (source.contains("/") && Integer.parseInt(source.substring(0, source.indexOf("/"))) > 12) {
      source = source.replaceFirst("^(\\d{2})/", "12/");
    }
    return source;
  }

  /**
   * Produces, for example, "Hello" from "hELLO". Null and empty input are returned as is.
   */
  public static String firstUpperOtherLowerCase(String source) {
    String result = source;
    if (source != null && source.length() > 0) {
      result = source.substring(0, 1).toUpperCase() + source.substring(1).toLowerCase();
    }
    return result;
  }

  /**
   * The context must be a BaseActivity. Nothing happens when no view has focus.
   */
  public static void hideSoftKeyboard(Context context) {
    BaseActivity activity = (BaseActivity) context;
    View view = activity.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static void showSoftKeyboard(EditText editText, Context context) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
  }

  /**
   * Passes only with at least four characters and at least one ASCII upper-case letter, lower-case
   * letter and digit. Each class is detected by whether removing it changes the string. "Ab1x"
   * passes, while "abc1" fails because it has no capital.
   */
  public static boolean passwordProperEntered(String password) {
    boolean result = true;

    if (password.length() < 4)
      result = false;

    if (password.equals(password.replaceAll("([A-Z]+)", "")))
      result = false;

    if (password.equals(password.replaceAll("([a-z]+)", "")))
      result = false;

    if (password.equals(password.replaceAll("([0-9]+)", "")))
      result = false;

    return result;
  }

  /**
   * Returns null when the substring is absent. Only the first occurrence gets the span, and the
   * exclusive flags keep text typed at either edge out of it.
   */
  public static SpannableString MakeSubStringClickable(String fullString, String substring,
                                                       ClickableSpan clickableSpan) {
    if (fullString.indexOf(substring) < 0) {
      return null;
    }

    SpannableString spannableString = new SpannableString(
        fullString);
    SubStringIndices indices = GetSubStringIndices(fullString,
        substring);

    spannableString.setSpan(clickableSpan, indices.startIndex,
        indices.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannableString;

  }

  /**
   * The end index is exclusive. For example, "Read terms" with "terms" gives 5 and 10.
   */
  public static SubStringIndices GetSubStringIndices(String fullString,
                                                     String substring) {
    Integer startIndex = fullString.indexOf(substring);
    Integer endIndex = startIndex + substring.length();

    SubStringIndices subStringIndices = new SubStringIndices(startIndex,
        endIndex);
    return subStringIndices;

  }

  /**
   * Holds the span bounds. The outer class reads the private fields directly, which a nested class
   * allows.
   */
  private static class SubStringIndices {

    private Integer startIndex;
    private Integer endIndex;

    private SubStringIndices(Integer startIndex, Integer endIndex) {
      this.startIndex = startIndex;
      this.endIndex = endIndex;
    }

  }

  /**
   * Finds main_layout under the activity's content view. Any failure, such as a non-BaseActivity
   * context, a missing view or the wrong view type, is swallowed and gives null.
   */
  public static RelativeLayout getMainContainerLayout(Context context) {
    RelativeLayout mainLayout = null;
    try {
      BaseActivity activity = (BaseActivity) context;
      ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
      mainLayout = (RelativeLayout) viewGroup.
          findViewById(R.id.main_layout);
    } catch (Exception e) {
    }
    return mainLayout;
  }

  /**
   * The same lookup as getMainContainerLayout, with an explicit null check on the content view.
   */
  public static RelativeLayout getRootContainerLayout(Context context) {
    RelativeLayout rootLayout = null;
    try {
      BaseActivity activity = (BaseActivity) context;
      ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
      if (viewGroup != null) {
        rootLayout = (RelativeLayout) viewGroup.
            findViewById(R.id.main_layout);
      }
    } catch (Exception e) {
    }
    return rootLayout;
  }

  public static LinearLayout showLoadingProgress(final Context context) {
    return showLoadingProgress(context, false);
  }

  /**
   * Progress overlay with upload text, percentage and a cancel button. The first call per activity
   * inflates it into main_layout and stores the binding on the activity. Later calls reuse it and
   * fade it back in unless noAnimation is set.
   */
  public static LinearLayout showLoadingProgress(final Context context, final String uploadTextValue, final String percentageValue, final boolean noAnimation, final Runnable cancelRunnable) {
    if (context == null)
      return null;
    final RelativeLayout mainLayout = getMainContainerLayout(context);
    final BaseActivity activity = ((BaseActivity) context);
    CustomProgressLayoutBinding binding = activity.binding;
    if (mainLayout != null) {
      if (binding == null) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_progress_layout, mainLayout, true);
        activity.binding = binding;
        binding.progressLayout.setGravity(Gravity.CENTER);
        binding.progressIndicatorPopup.setVisibility(View.VISIBLE);
        binding.progressIndicatorPopup.initAnimationBase();
      } else {
        binding.progressLayout.setGravity(Gravity.CENTER);
        if (binding.progressLayout.getVisibility() != View.VISIBLE) {
          binding.progressLayout.setVisibility(View.VISIBLE);
          if (!noAnimation) {
            binding.progressIndicatorPopup.initAnimationBase();
            AnimationUtils.applyAnimationWithFinalShow(context, binding.progressLayout, R.anim.animation_fade_out_fast, 0);
          }
        }
      }
      binding.background.setBackgroundColor(context.getResources().getColor(R.color.back_transparent));
      binding.uploadText.setVisibility(View.VISIBLE);
      binding.cancelButton.setVisibility(View.VISIBLE);
      binding.percentage.setVisibility(View.VISIBLE);
      binding.uploadText.setText(uploadTextValue);
      binding.percentage.setText(percentageValue);
      // The listener is replaced on every call, so only the latest cancelRunnable is used.
      binding.cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (cancelRunnable != null) {
            cancelRunnable.run();
          }
        }
      });
      binding.executePendingBindings();
      // Keeps the overlay above siblings that were added to main_layout after it.
      binding.getRoot().bringToFront();
      return (LinearLayout) mainLayout.findViewById(R.id.progress_layout);
    }
    return null;
  }

  /**
   * Plain spinner overlay. It is centred, or bottom-centred when showUnnderNavigation is set. It
   * hides the upload widgets and clears the tint that the upload variant may have left on the
   * shared binding.
   */
  public static LinearLayout showLoadingProgress(final Context context, boolean showUnnderNavigation) {
    if (context == null)
      return null;
    final RelativeLayout mainLayout = getMainContainerLayout(context);
    final BaseActivity activity = ((BaseActivity) context);
    CustomProgressLayoutBinding binding = activity.binding;
    if (mainLayout != null) {
      if (binding == null) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_progress_layout, mainLayout, true);
        activity.binding = binding;
        binding.progressLayout.setGravity(!showUnnderNavigation ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.progressIndicatorPopup.setVisibility(View.VISIBLE);
        binding.progressIndicatorPopup.initAnimationBase();
      } else {
        binding.progressLayout.setGravity(!showUnnderNavigation ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        if (binding.progressLayout.getVisibility() != View.VISIBLE) {
          binding.progressLayout.setVisibility(View.VISIBLE);
          binding.progressIndicatorPopup.initAnimationBase();
          AnimationUtils.applyAnimationWithFinalShow(context, binding.progressLayout, R.anim.animation_fade_out_fast, 0);
        }
      }
      binding.background.setBackgroundColor(0);
      binding.uploadText.setVisibility(View.GONE);
      binding.cancelButton.setVisibility(View.GONE);
      binding.percentage.setVisibility(View.GONE);
      binding.executePendingBindings();
      binding.getRoot().bringToFront();
      return (LinearLayout) mainLayout.findViewById(R.id.progress_layout);
    }
    return null;
  }

  /**
   * Like the two-argument variant, but showUnnderNavigation places the spinner top-centred. It
   * always gives the background a 60 dp top margin. The other variants never reset that margin, so
   * it stays on this activity's overlay.
   */
  public static LinearLayout showLoadingProgress(final Context context, boolean setMargins, boolean showUnnderNavigation) {
    if (context == null)
      return null;
    final RelativeLayout mainLayout = getMainContainerLayout(context);
    final BaseActivity activity = ((BaseActivity) context);
    CustomProgressLayoutBinding binding = activity.binding;
    if (mainLayout != null) {
      if (binding == null) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_progress_layout, mainLayout, true);
        activity.binding = binding;
        binding.progressLayout.setGravity(!showUnnderNavigation ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.background.getLayoutParams();
        layoutParams.setMargins(0, dpToPx(60), 0,0);
        binding.background.setLayoutParams(layoutParams);
        binding.progressIndicatorPopup.setVisibility(View.VISIBLE);
        binding.progressIndicatorPopup.initAnimationBase();
      } else {
        binding.progressLayout.setGravity(!showUnnderNavigation ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.background.getLayoutParams();
        layoutParams.setMargins(0, dpToPx(60), 0,0);
        binding.background.setLayoutParams(layoutParams);
        if (binding.progressLayout.getVisibility() != View.VISIBLE) {
          binding.progressLayout.setVisibility(View.VISIBLE);
          binding.progressIndicatorPopup.initAnimationBase();
          AnimationUtils.applyAnimationWithFinalShow(context, binding.progressLayout, R.anim.animation_fade_out_fast, 0);
        }
      }
      binding.background.setBackgroundColor(0);
      binding.uploadText.setVisibility(View.GONE);
      binding.cancelButton.setVisibility(View.GONE);
      binding.percentage.setVisibility(View.GONE);
      binding.executePendingBindings();
      binding.getRoot().bringToFront();
      return (LinearLayout) mainLayout.findViewById(R.id.progress_layout);
    }
    return null;
  }

  public static void hideLoadingProgress(final Context context) {
    hideLoadingProgress(context, null);
  }

  /**
   * The upload widgets are hidden at once. The fade-out, and afterHideLoadingRunnable, run only
   * once the indicator's stop animation reports back.
   */
  public static void hideLoadingProgress(final Context context, final Runnable afterHideLoadingRunnable) {
    if (context == null)
      return;

    if (context instanceof BaseActivity) {
      BaseActivity activity = (BaseActivity) context;
      if (activity.binding != null) {
        activity.binding.uploadText.setVisibility(View.GONE);
        activity.binding.cancelButton.setVisibility(View.GONE);
        activity.binding.percentage.setVisibility(View.GONE);
      }
    }

    final RelativeLayout mainLayout = getMainContainerLayout(context);
    if (mainLayout != null) {
      final LinearLayout progressLayout = (LinearLayout) mainLayout.findViewById(
          R.id.progress_layout);
      if (progressLayout != null) {
        View view = progressLayout.findViewById(R.id.progress_indicator_popup);
        // If there is no main layout, no overlay, or an indicator of another type, the callback is
        // never run.
        if (view instanceof FacebookLoadingLayout) {
          ((FacebookLoadingLayout) progressLayout.findViewById(
              R.id.progress_indicator_popup)).stopAnimationBase(new Runnable() {
            @Override
            public void run() {
              LinearLayout background = (LinearLayout) progressLayout.findViewById(R.id.background);
              background.setBackgroundColor(0);
              // When the overlay is already hidden, the callback runs without another animation.
              if (progressLayout.getVisibility() == View.VISIBLE) {
                AnimationUtils.applyAnimationWithRunnable(context, progressLayout, R.anim.animation_fade_in_fast, 0, new Runnable() {
                  @Override
                  public void run() {
                    progressLayout.setVisibility(View.GONE);
                    if (afterHideLoadingRunnable != null) {
                      afterHideLoadingRunnable.run();
                    }
                  }
                });
              } else {
                if (afterHideLoadingRunnable != null) {
                  afterHideLoadingRunnable.run();
                }
              }
            }
          });
        }
      }
    }
  }

  /**
   * Scales by 10 to the power of places, rounds half up, then scales back. For example, 1.2367
   * with 2 places gives 123.67, then 124, then 1.24. Negative places throw.
   */
  public static double round(double value, int places) {
    if (places < 0) throw new IllegalArgumentException();

    long factor = (long) Math.pow(10, places);
    value = value * factor;
    long tmp = Math.round(value);
    return (double) tmp / factor;
  }

  /**
   * Rewrites "YYYY-MM-DDT..." as "MM/DD/YYYY" and drops the time part. A string without the T part
   * is returned unchanged.
   */
  public static String dateVisualExtract(String source ) {
    String target = source.replaceAll("^(\\d+)\\-(\\d+)\\-(\\d+)T(.+)$", "$2/$3/$1");
    return target;
  }

  /**
   * Returns the width in dp. For example, 1080 px at density 2.625 gives about 411.4.
   */
  public static float displayWidth(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int height = displayMetrics.heightPixels;
    float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
    float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
    return dpWidth;
  }

  /**
   * Returns the height in dp, pixels divided by density.
   */
  public static float displayHeight(Context context) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    float dpHeight = displayMetrics.heightPixels / displayMetrics.density;
    return dpHeight;
  }

  /**
   * Shows a list popup anchored to the view, sized to its widest row. Any dismissal is forwarded
   * to clickListener.dismiss. If show fails, the popup is dismissed quietly and still returned.
   */
  public static ListPopupWindow showListPopup(Context context, View anchor, String[] strings, final PopupCustomArrayAdapter.ClickListener clickListener) {
    final ListPopupWindow popup = new ListPopupWindow(context);
    PopupCustomArrayAdapter popupArrayAdapter = new PopupCustomArrayAdapter(context, popup, android.R.layout.simple_list_item_1, strings);
    popupArrayAdapter.setClickListener(clickListener);
    popup.setAdapter(popupArrayAdapter);
    popup.setAnchorView(anchor);
    popup.setContentWidth(Utils.measureContentWidth(context, popupArrayAdapter));
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        clickListener.dismiss();
      }
    });
    try {
      popup.show();
    } catch (Exception e) {
      try {
        popup.dismiss();
      } catch (Exception ee) {}
    }
    return popup;
  }
  /**
   * Measures each row with unspecified specs so every row reports its natural width, and returns
   * the largest width. An empty adapter gives 0.
   */
  private static int measureContentWidth(Context context, ListAdapter listAdapter) {
    ViewGroup mMeasureParent = null;
    int maxWidth = 0;
    View itemView = null;
    int itemType = 0;

    final ListAdapter adapter = listAdapter;
    final int widthMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    final int heightMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    final int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      final int positionType = adapter.getItemViewType(i);
      // A row view is reused only between rows of the same view type. Passing a view of another
      // type back to getView would give it the wrong layout.
      if (positionType != itemType) {
        itemType = positionType;
        itemView = null;
      }

      if (mMeasureParent == null) {
        mMeasureParent = new FrameLayout(context);
      }

      itemView = adapter.getView(i, itemView, mMeasureParent);
      itemView.measure(widthMeasureSpec, heightMeasureSpec);

      final int itemWidth = itemView.getMeasuredWidth();

      if (itemWidth > maxWidth) {
        maxWidth = itemWidth;
      }
    }
    return maxWidth;
  }

  public static Uri resourceToUri(Context context, int resID) {
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
        "://" + context.getResources().getResourcePackageName(resID)
        + '/' + context.getResources().getResourceTypeName(resID)
        + '/' + context.getResources().getResourceEntryName(resID) );
  }

  /**
   * Scales so the longer side is at most 1000 px and keeps the aspect ratio. For example,
   * 4000x3000 has a ratio of 4, so it becomes 1000x750. Sizes are truncated by the int cast.
   */
  public static Bitmap getBitmapMax1000(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    double newWidth = width;
    double newHeight = height;
    if (width > height) {
      if (width > 1000) {
        double procent =  (double) width / (double) 1000;
        newWidth = (double) width / procent;
        newHeight = (double) height / procent;
      }
    }

    // Square images take this branch, so a 1200x1200 bitmap becomes 1000x1000.
    if (width <= height) {
      if (height > 1000) {
        double procent =  (double) height / (double) 1000;
        newWidth = (double) width / procent;
        newHeight = (double) height / procent;
      }
    }
    return Bitmap.createScaledBitmap(bitmap, (int)newWidth, (int)newHeight, true);
  } // end of getBitmapMax1000

  /**
   * Uses a third of each side with integer division, so 1000x750 becomes 333x250. A side under 3
   * px becomes 0, which createScaledBitmap rejects.
   */
  public static Bitmap getBitmapMaxThumbnail(Bitmap bitmap) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int newWidth = width / 3;
    int newHeight = height / 3;
    return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
  }

  /**
   * Turns null into an empty string and returns any other value unchanged.
   */
  public static String nullToStringOrString(String string) {
    return string == null ? "" : string;
  }
}
