/*
 * Shows one of several custom dialogs on the main thread, chosen by a DialogTypeModel value.
 * Callers first set the public text and runnable fields, then call createDialog, which posts the
 * work to the main looper. The fields are read when that post runs, not when createDialog is
 * called. A single static Dialog is shared by every instance, so while any dialog is on screen new
 * requests are dropped. Each case inflates its layout, fills title and message, sets a minimum
 * width from the screen size, wires its buttons and shows the dialog.
 */
package com.renreto.tourbarstravel.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.models.DialogTypeModel;
import com.renreto.tourbarstravel.utils.Utils;

/**
 * Dialog Helper Class
 *
 */
public class DialogHelper {
    /**
     * Static, so the guard in createDialog sees dialogs opened through any DialogHelper instance;
     * it is replaced on every accepted request.
     */
    private static Dialog dialog;

    /**
     * Kept so the transparent dialog's delayed dismissal can reach the activity's UI thread.
     */
    private Context mContext;
    private SettingsHelper mSettingsHelper;

    private TextView mTitleTextView;
    private TextView mDescriptionTextView;
    private TextView mOkTextView;
    private TextView mCancelTextView;

    /**
     * Title and message are not cleared after use, so a later dialog shows the previous text
     * unless the caller sets them again.
     */
    public String simpleMessage;
    public String simpleMessageTitle;

    /**
     * One-shot button labels for the yes/no dialog: once applied they are cleared, so the
     * following yes/no dialog falls back to the layout's own labels.
     */
    public String okText;
    public String cancelText;

    /**
     * The positive runnable runs on OK in the yes/no dialog and on any dismissal in the two
     * runnable-on-dismiss types; the negative one is used only by the yes/no cancel button.
     */
    public Runnable onPositibeRun;
    public Runnable onNegativeRun;

    public TextView dialogOkButton;

    public Runnable captureImageCamera;
    public Runnable captureImageFiles;
    public Bitmap capturedImageBitmap;
    public ImageView capturedImage;

    private LinearLayout mMainLayout;

    /**
     * Creator
     *
     * @param id
     * @param context
     */
    public void createDialog(final DialogTypeModel id, final Context context) {
        this.mContext = context;

        // Posting to the main looper lets callers use this from any thread; the dialog appears
        // later, after createDialog has already returned.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // dialog already exists
                if (dialog != null && dialog.isShowing()) {
                    // The request is dropped, not queued, and okText and cancelText stay set, so
                    // they apply to the next yes/no dialog that does show.
                    return;
                }

                dialog = new Dialog(context);

                // max screen width
                int width = (int)(context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);

                // left margin
                int left = Utils.dpToPx(40);

                // Android requires window features to be requested before content is set, so this
                // must come before every setContentView below.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // A type without a case here creates a dialog that is never shown; because it is
                // not showing, the next request is still accepted.
                switch(id) {
                    case DIALOG_QUESTION_YES_NO:
                        dialog.setContentView(R.layout.dialog_exit_application);

                        mTitleTextView = dialog.findViewById(R.id.title);
                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mCancelTextView = dialog.findViewById(R.id.dialog_cancel_button);
                        mOkTextView = dialog.findViewById(R.id.dialog_ok_button);

                        mTitleTextView.setText(simpleMessageTitle);
                        mDescriptionTextView.setText(simpleMessage);

                        if(cancelText != null) {
                            mCancelTextView.setText(cancelText);
                            cancelText = null;
                        }
                        if(okText != null) {
                            mOkTextView.setText(okText);
                            okText = null;
                        }

                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        // The minimum width subtracts the left margin twice, once per side, before
                        // passing the result through Utils.dpToPx.
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - (left * 2)));

                        mCancelTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel dismisses before running its callback, while OK runs its
                                // callback first and dismisses after, so onPositibeRun runs while
                                // the dialog is still on screen.
                                dialog.dismiss();
                                if(onNegativeRun != null) {
                                    onNegativeRun.run();
                                }
                            }
                        });

                        mOkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onPositibeRun != null) {
                                    onPositibeRun.run();
                                }
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    // Informational only: OK just dismisses and neither runnable is used.
                    case  DIALOG_SIMPLE_MESSAGE_WITH_TITLE:
                        dialog.setContentView(R.layout.dialog_simple_message_with_title);

                        mTitleTextView = dialog.findViewById(R.id.title);
                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mOkTextView = dialog.findViewById(R.id.dialog_ok_button);

                        mTitleTextView.setText(simpleMessageTitle);
                        mDescriptionTextView.setText(simpleMessage);

                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - (left * 2)));

                        mOkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    case DIALOG_SIMPLE_MESSAGE:
                        dialog.setContentView(R.layout.dialog_simple_message);

                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mOkTextView = dialog.findViewById(R.id.dialog_ok_button);

                        mDescriptionTextView.setText(simpleMessage);

                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        // This single-message layout subtracts the left margin once rather than
                        // twice as the titled dialogs do.
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - left));

                        mOkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();

                        break;
                    case DIALOG_SIMPLE_MESSAGE_WITH_RUNNABLE_ON_DISMISS:
                        dialog.setContentView(R.layout.dialog_simple_message);

                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mOkTextView = dialog.findViewById(R.id.dialog_ok_button);

                        mDescriptionTextView.setText(simpleMessage);

                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - left));

                        mOkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Because the callback hangs on dismissal rather than on the button, it
                        // also runs when the dialog is closed another way, such as with the back
                        // key, since the dialog is left cancelable.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(onPositibeRun != null) {
                                    onPositibeRun.run();
                                }
                            }
                        });

                        dialog.show();
                        break;
                    case  DIALOG_SIMPLE_MESSAGE_WITH_TITLE_WITH_RUNNABLE_ON_DISMISS:
                        dialog.setContentView(R.layout.dialog_simple_message_with_title);

                        mTitleTextView = dialog.findViewById(R.id.title);
                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mOkTextView = dialog.findViewById(R.id.dialog_ok_button);

                        mTitleTextView.setText(simpleMessageTitle);
                        mDescriptionTextView.setText(simpleMessage);

                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - (left * 2)));

                        mOkTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(onPositibeRun != null) {
                                    onPositibeRun.run();
                                }
                            }
                        });
                        dialog.show();
                        break;
                    // No buttons are wired here, so the timed dismissal below or a cancel by the
                    // user are the only ways it closes.
                    case DIALOG_TRANSPARENT:
                        dialog.setContentView(R.layout.dialog_transparent_message);
                        mDescriptionTextView = dialog.findViewById(R.id.description);
                        mDescriptionTextView.setText(simpleMessage);
                        mMainLayout = dialog.findViewById(R.id.dialog_main_layout);
                        // The delayed runnable dismisses the dialog created here, 3000 ms later,
                        // even if the static field holds another dialog by then. The cast of
                        // mContext is outside the try, so a non-BaseActivity context throws there.
                        mMainLayout.setMinimumWidth(Utils.dpToPx(width - left));

                        // autodismiss after 3s
                        final Dialog transparentDialog = dialog;
                        // A Handler built without a looper binds to the current thread, which is
                        // the main thread here because this code runs inside the post above.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            transparentDialog.dismiss();
                                        } catch (Exception e) {
                                            // fail silently
                                        }
                                    }
                                });
                            }
                        }, 3000);
                        dialog.show();
                        break;
                }
            }
        });
    }

    public void exitApplication() {
        // Ends the whole process at once with status 0, without finishing activities through their
        // normal lifecycle.
        System.exit(0);
    }
}
