/*
 * A compound input field that inflates a data-bound layout into itself and, depending on the
 * setupEditText overload called, behaves as a plain or password text field, a multiline field with
 * a length counter, a tap-to-pick selector, or a location field that queries Places autocomplete
 * as the user types. Every overload funnels into the eight-argument setupEditText, which must run
 * before any member that touches binding, because binding stays null until then. The shorter
 * overloads set isLocation, isWithResult or inputType first, since the main setup reads those
 * fields while building the view. A tapped suggestion goes through itemClick, which sets
 * blockOneSearch so its own text change does not start another query, and the add button appends
 * the current text to resultsList.
 */
package com.renreto.tourbarstravel.customControls;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.adapters.PopupCustomArrayAdapter;
import com.renreto.tourbarstravel.adapters.ResultsAdapter;
import com.renreto.tourbarstravel.databinding.DnEdittextBinding;
import com.renreto.tourbarstravel.helpers.MessagesHelper;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.models.UserModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DnEditText extends RelativeLayout implements ResultsAdapter.ActionsListener, PopupCustomArrayAdapter.ClickListener, GoogleApiClient.OnConnectionFailedListener, DatePickerDialog.OnDateSetListener {
    private static final int GOOGLE_API_CLIENT_ID = 0;
    /**
     * Filled by the date selector listener and by onDateSet; monthOfYear is stored 1-based
     * (January is 1), unlike Calendar.MONTH.
     */
    public int dayOfMonth;
    public int year;
    public int monthOfYear;
    /**
     * Holds the last value chosen in the list selector or passed to setResult; it stays empty
     * until one of those runs, and the date selector does not update it.
     */
    public String pickerResult = "";
    /**
     * One-shot flag: when true, the next text change skips the autocomplete query and resets the
     * flag to false.
     */
    public boolean blockOneSearch = false;
    /**
     * Starts true and is only changed by location search: set false when a query starts and true
     * once a matching response holds at least one prediction; the add button refuses input while
     * it is false.
     */
    public boolean isSuggestionsExist = true;
    public String[] selectorValues;
    private DnEdittextBinding binding;
    /**
     * Tracks whether the small floating label is shown, so the label animations run only on the
     * empty-to-non-empty and non-empty-to-empty transitions.
     */
    private boolean labelShowed = false;
    private boolean isHiddenText = false;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private LayoutInflater inflater;
    private GoogleApiClient mGoogleApiClient;
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    private ResultsAdapter mResultAdapter;
    /**
     * Handed to ResultsAdapter at setup; the code mutates this list in place and then calls
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<String> resultsList = new ArrayList<>();
    private boolean isLocation = false;
    private boolean isWithResult = false;
    private ListPopupWindow popupWindow;
    /**
     * Holds at most four suggestion strings from the latest matching response; itemClick reads
     * from it by position.
     */
    private List<String> places = new ArrayList<>();


    /**
     * None of the constructors inflate anything; the view has no children until a setupEditText
     * overload is called.
     */
    public DnEditText(Context context) {
        super(context);
    }

    public DnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DnEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Throws if called before setupEditText, because binding is still null.
     */
    public String getText() {
        return binding.dnEdittext.getText().toString();
    }

    public EditText getEditText() {
        return binding.dnEdittext;
    }

    /**
     * Copies the main layout's width and height params so the error overlay takes the same size;
     * these may be pixel sizes or the match-parent and wrap-content constants, copied as they are.
     */
    public void showError(String error) {
        binding.errorContainer.setVisibility(VISIBLE);
        binding.errorText.setText(error);


        binding.errorContainer.getLayoutParams().width = binding.mainLayout.getLayoutParams().width;
        binding.errorContainer.getLayoutParams().height = binding.mainLayout.getLayoutParams().height;

    }

    /**
     * Also called on every text change and when the date selector is tapped, so a shown error
     * clears as soon as the user acts.
     */
    public void hideError() {
        binding.errorContainer.setVisibility(GONE);
    }

    /**
     * The flags stay on the instance, so a later call through a shorter overload keeps whatever
     * values were set here.
     */
    public void setupEditText(Context context, boolean isLocation, boolean isWithResult, FontAwesome.Icon icon, String label, int imeOptions) {
        this.isLocation = isLocation;
        this.isWithResult = isWithResult;
        setupEditText(context, icon, label, imeOptions, false);
    }

    /**
     * Copies the given items rather than keeping the argument; an empty list just clears, and a
     * null list throws at size().
     */
    public void setResultList(List<String> resultsList) {
        this.resultsList.clear();
        if (resultsList.size() > 0) {
            this.resultsList.addAll(resultsList);
        }

        // The refresh runs only when an adapter exists, which happens only for fields set up with
        // isWithResult, and it casts the context to BaseActivity to post onto the UI thread.
        if (mResultAdapter != null)
            ((BaseActivity) binding.dnEdittext.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mResultAdapter.notifyDataSetChanged();
                }
            });
    }

    /**
     * Writes into the same result view that the selector dialogs fill.
     */
    public void setResult(String text) {
        this.pickerResult = text;
        binding.dnResultMain.setText(pickerResult);

    }

    public List<String> getResultList() {
        return resultsList;
    }

    public void setupEditText(Context context, boolean isLocation, FontAwesome.Icon icon, String label, int imeOptions) {
        this.isLocation = isLocation;
        setupEditText(context, icon, label, imeOptions, false);
    }

    public void setupEditText(Context context, FontAwesome.Icon icon, String label, int imeOptions) {
        setupEditText(context, icon, label, imeOptions, false);
    }

    /**
     * inputType must be stored before delegating because the main setup applies the field, not a
     * parameter, to the edit text.
     */
    public void setupEditText(Context context, FontAwesome.Icon icon, String label, int inputType, int imeOptions) {
        this.inputType = inputType;
        setupEditText(context, icon, label, imeOptions, false);
    }

    /**
     * Defaults to showing the counter for multiline fields and to no selector.
     */
    public void setupEditText(Context context, FontAwesome.Icon icon, String label, int imeOptions, boolean isMultiline) {
        setupEditText(context, icon, label, imeOptions, isMultiline, true, false, null);
    }

    /**
     * Selector form with no icon, not multiline and no counter; a null values array gives the date
     * selector and a non-null one gives the list selector.
     */
    public void setupEditText(Context context, String label, boolean isSelector, String[] values) {
        setupEditText(context, null, label, InputType.TYPE_CLASS_TEXT, false, false, isSelector, values);
    }

    public void setupEditText(final Context context, FontAwesome.Icon icon, final String label, int imeOptions, boolean isMultiline, boolean isCounter) {
        setupEditText(context, icon, label, imeOptions, isMultiline, isCounter, false, null);
    }

    /**
     * Each call inflates a fresh layout with no parent and adds it as a new child at the end, so
     * calling it twice leaves two inflated layouts inside this view.
     */
    public void setupEditText(final Context context, FontAwesome.Icon icon, final String label, int imeOptions, boolean isMultiline, boolean isCounter, boolean isSelector, String[] values) {
        if (inflater == null)
            inflater = LayoutInflater.from(getContext());

        binding = DataBindingUtil.inflate(inflater, R.layout.dn_edittext, null, false);

        // The layout manager and adapter are only built here, so mResultAdapter stays null for
        // fields without results.
        if (isWithResult) {
            mLinearLayoutManager = new WrapContentLinearLayoutManager(context);
            binding.resultList.setLayoutManager(mLinearLayoutManager);
            mResultAdapter = new ResultsAdapter(resultsList, this);
            binding.resultList.setAdapter(mResultAdapter);
        }

        // Making the edit text non-focusable keeps the keyboard closed and lets the tap reach the
        // click listener that opens the picker.
        if (isSelector) {
            binding.dnEdittext.setFocusable(false);
            binding.arrowDown.setVisibility(View.VISIBLE);
            binding.dnEdittext.getBackground().setColorFilter(getResources().getColor(R.color.layout_background), PorterDuff.Mode.SRC_ATOP);
            binding.dnEdittext.setTextSize(14);
            binding.dnLabelMain.setTextSize(14);
            binding.dnResultMain.setTextSize(14);

            // A null values array selects the date picker path; selectorValues is stored as null
            // in that case.
            if (values == null) {
                this.selectorValues = values;
                binding.dnEdittext.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideError();
                        new SingleDateAndTimePickerDialog.Builder(binding.dnEdittext.getContext())
                                .bottomSheet()
                                .curved()
                                .displayMinutes(false)
                                .displayHours(false)
                                .displayDays(false)
                                .displayMonth(true)
                                .displayYears(true)
                                .displayDaysOfMonth(true)
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        date.getYear();
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);

                                        String formattedDate = dateFormat.format(date);

                                        binding.dnResultMain.setText(formattedDate);

                                        year = cal.get(Calendar.YEAR);
                                        // Calendar.MONTH is zero-based, so adding one stores 1 to
                                        // 12, for example 0 becomes 1.
                                        monthOfYear = cal.get(Calendar.MONTH) + 1;
                                        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                                    }
                                }).display();
                    }
                });
            } else {
                this.selectorValues = values;
                binding.dnEdittext.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);


                        View dialogView = inflater.inflate(R.layout.number_picker_dialog, null);
                        builder.setTitle(label);
                        builder.setMessage("");
                        builder.setView(dialogView);
//we are getting reference to the widgets here
                        final NumberPicker numberPicker = dialogView.findViewById(R.id.dialog_number_picker);
                        // The wheel runs from 1 to values.length and shows values in order, so a
                        // wheel value v maps to values[v - 1]; with three values, choosing 3 reads
                        // index 2.
                        numberPicker.setMaxValue(values.length);
                        numberPicker.setMinValue(1);
                        numberPicker.setDisplayedValues(values);
                        numberPicker.setWrapSelectorWheel(false);
                        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            }

                        });
                        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // Any exception while reading the choice is swallowed, leaving
                                    // pickerResult and the result view unchanged.
                                    pickerResult = values[numberPicker.getValue() - 1];
                                    binding.dnResultMain.setText(pickerResult);
                                } catch (Exception e) {

                                }

                            }
                        });
                        // Cancelling leaves the previous pickerResult in place.
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog myAlertDialog = builder.create();
                        myAlertDialog.show();

                    }
                });
            }
        }


        // Clearing the text happens before the TextWatcher is attached, so it does not trigger
        // label animations or a location search.
        binding.dnEdittext.setText("");
        binding.addResult.setVisibility(View.GONE);

        // The add button is only made visible by the watcher when the text becomes non-empty and
        // isWithResult is set.
        binding.addResult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWithResult) {

                    // For location fields this rejects text typed without a matching prediction,
                    // since isSuggestionsExist is false from the start of each query until
                    // predictions arrive.
                    if (!isSuggestionsExist) {
                        MessagesHelper.showMessage(binding.dnEdittext.getContext(), "Want to visit", "Unknown location", null);
                        return;
                    }

                    // Clearing the field afterwards fires the watcher with empty text, which hides
                    // the add button and, for location fields, sets isSuggestionsExist to false
                    // without sending a query.
                    resultsList.add(getText());
                    getEditText().setText("");
                    mResultAdapter.notifyDataSetChanged();
                    binding.wantToVisitInfo.setVisibility(VISIBLE);
                }
            }
        });

        binding.executePendingBindings();
        binding.dnEdittext.setInputType(inputType);
        binding.dnIcon.setVisibility(View.GONE);
        // The 10-pixel left padding matches the 10-pixel left margins given to both labels below,
        // so text and labels line up.
        binding.dnEdittext.setPadding(10, 0, 0, 0);

        binding.dnEdittext.setTextSize(16);


        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) binding.dnLabel.getLayoutParams();
        labelParams.setMargins(10, 0, 0, 0);
        binding.dnLabel.setLayoutParams(labelParams);

        RelativeLayout.LayoutParams labelMainParams = (RelativeLayout.LayoutParams) binding.dnLabelMain.getLayoutParams();
        labelMainParams.setMargins(10, 0, 0, 0);
        binding.dnLabelMain.setLayoutParams(labelMainParams);

        binding.dnLabel.setText(label);
        binding.dnLabel.setVisibility(View.GONE);

        binding.dnLabelMain.setText(label);

        binding.dnEdittext.setImeOptions(imeOptions);

        binding.executePendingBindings();


        // The results list and its info text are hidden for logged-out users and when amIMan
        // returns true; otherwise they are shown only for fields with results.
        if (!SettingsHelper.settings.loggedIn || SettingsHelper.amIMan()) {
            binding.resultList.setVisibility(View.GONE);
            binding.wantToVisitInfo.setVisibility(View.GONE);
        } else {
            if (isWithResult) {
                binding.resultList.setVisibility(View.VISIBLE);
                binding.wantToVisitInfo.setVisibility(View.VISIBLE);
            }
        }

        // The password transformation is applied only when inputType equals this variation
        // constant exactly.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD)
            binding.dnEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The counter reports the current length against a fixed 3500, so 12 characters show as
        // "12/3500"; it is refreshed again after every text change.
        if (isMultiline) {
            binding.counter.setVisibility(isCounter ? View.VISIBLE : View.GONE);
            binding.dnEdittext.setSingleLine(false);
            binding.dnEdittext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            binding.counter.setText((binding.dnEdittext.getText().toString().length() + "/3500"));
        }
        binding.executePendingBindings();

        binding.dnEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change replays the tap animation on the icon and clears any error shown.
                AnimationUtils.applyAnimation(getContext(), binding.dnIcon, R.anim.animation_tap, 100);
                hideError();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isMultiline) {
                    binding.counter.setText((binding.dnEdittext.getText().toString().length() + "/3500"));
                }

                // Runs once per transition: typing into an empty field shows the floating label,
                // while later keystrokes find labelShowed already true and skip this block.
                if (binding.dnEdittext.getText().toString().length() > 0 && !labelShowed) {
                    if (isWithResult)
                        binding.addResult.setVisibility(View.VISIBLE);
                    labelShowed = true;
                    binding.dnLabel.setVisibility(View.VISIBLE);

                    // The flag is flipped even when the context is not a BaseActivity, in which
                    // case the animations are skipped.
                    if (getContext() != null && getContext() instanceof BaseActivity)
                        ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The main label is hidden only when its disappear animation
                                // finishes, so it fades out rather than vanishing.
                                AnimationUtils.applyAnimationWithRunnable(getContext(), binding.dnLabelMain, R.anim.animation_disappear, 200, new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.dnLabelMain.setVisibility(View.GONE);
                                    }
                                });

                                binding.dnLabel.setVisibility(VISIBLE);

                                AnimationUtils.applyAnimation(getContext(), binding.dnLabel, R.anim.animation_appear_from_half, 200);
                            }
                        });
                }

                // The reverse transition: emptying the field hides the add button and brings the
                // main label back.
                if (binding.dnEdittext.getText().toString().length() == 0 && labelShowed) {
                    binding.addResult.setVisibility(View.GONE);
                    labelShowed = false;

                    if (getContext() != null && getContext() instanceof BaseActivity)
                        ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AnimationUtils.applyAnimationWithRunnable(getContext(), binding.dnLabel, R.anim.animation_disappear, 200, new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.dnLabel.setVisibility(View.GONE);
                                    }
                                });

                                binding.dnLabelMain.setVisibility(VISIBLE);

                                AnimationUtils.applyAnimation(getContext(), binding.dnLabelMain, R.anim.animation_appear_from_half, 200);
                            }
                        });
                }

                // Location search: a change caused by itemClick is skipped once through
                // blockOneSearch, and every other change starts a new query.
                if (isLocation) {
                    if (blockOneSearch) {
                        blockOneSearch = false;
                    } else {
                        isSuggestionsExist = false;
                        if (getText().length() > 0) {
                            // A new client and session token are created for each query;
                            // Places.createClient requires the Places library to have been
                            // initialized.
                            PlacesClient placesClient = Places.createClient(getContext());
                            final AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
                            final String query = getText();

                            // REGIONS restricts predictions to region-type places.
                            FindAutocompletePredictionsRequest rq =
                                    FindAutocompletePredictionsRequest.builder()
                                            .setTypeFilter(TypeFilter.REGIONS)
                                            .setSessionToken(token)
                                            .setQuery(query)
                                            .build();

                            placesClient.findAutocompletePredictions(rq).
                                    addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                                        @Override
                                        public void onSuccess(FindAutocompletePredictionsResponse response) {
                                            // The query text is captured, so a response for an
                                            // older text is dropped; a response for "Par" that
                                            // arrives after the user typed "Pari" is ignored.
                                            if (!query.equals(getText()))
                                                return;
                                            // Only the first four predictions are kept, but
                                            // isSuggestionsExist becomes true if there is any
                                            // prediction, so seven predictions show four entries.
                                            places.clear();
                                            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                                                if (places.size() < 4)
                                                    places.add(prediction.getFullText(null).toString());
                                                isSuggestionsExist = true;
                                            }

                                            // The previous popup is dismissed before a new one is
                                            // shown, so at most one suggestion list is open at a
                                            // time; any exception while doing so is swallowed.
                                            BaseActivity activity = (BaseActivity) binding.dnEdittext.getContext();
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (popupWindow != null)
                                                            popupWindow.dismiss();

                                                        String[] values = new String[places.size()];
                                                        values = places.toArray(values);

                                                        popupWindow = Utils.showListPopup(binding.dnEdittext.getContext(), binding.dnEdittext, values, DnEditText.this);
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                }
                            });
                        }
                    }
                }
            }
        });

        binding.executePendingBindings();
        this.addView(binding.getRoot());

    }

    /**
     * The value argument is not used; the text comes from places at the tapped position.
     * blockOneSearch is set first because setText fires the watcher, which would otherwise query
     * again for the chosen text.
     */
    @Override
    public void itemClick(View v, int position, String value) {

        blockOneSearch = true;
        binding.dnEdittext.setText(places.get(position));


        // isSuggestionsExist is still true from the response that produced the suggestion, so the
        // add button accepts the chosen text.
        if (isWithResult) {
            binding.wantToVisitInfo.setVisibility(VISIBLE);
        }
    }


    @Override
    public void userClicked(View v, int position, UserModel userModel) {

    }

    /**
     * Connection failures produce no action.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult consResult) {

    }


    /**
     * The picker month is zero-based, so it is used as-is for Calendar and stored plus one; the
     * other Calendar fields keep the current time, which the day, month and year format does not
     * show.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int realYear, int month, int realDayOfMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, realYear);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, realDayOfMonth);

        String formattedDate = dateFormat.format(cal.getTime());

        // This writes into the edit text itself rather than the result view, so it fires the
        // watcher, running the label animation and, for location fields, a search.
        binding.dnEdittext.setText(formattedDate);

        year = realYear;
        monthOfYear = month + 1;
        dayOfMonth = realDayOfMonth;
    }

    /**
     * Dismissal needs no handling.
     */
    @Override
    public void dismiss() {

    }
}
