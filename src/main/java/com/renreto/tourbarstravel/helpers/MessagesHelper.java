package com.renreto.tourbarstravel.helpers;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.ActivateAccountWithEmailActivity;
import com.renreto.tourbarstravel.activities.EditProfileActivity;
import com.renreto.tourbarstravel.activities.MyPhotosActivity;
import com.renreto.tourbarstravel.databinding.DialogMessageButtonBinding;
import com.renreto.tourbarstravel.databinding.DialogMessageTiitleWithButtonsBinding;
import com.renreto.tourbarstravel.models.ButtonModel;
import com.renreto.tourbarstravel.utils.Utils;

public class MessagesHelper {

    /**
     * Created by the private constructor or lazily by checkDialogService.
     */
    private static DialogHelper mDialogHelper;
    /**
     * Shared by every call and by every click handler, so it always holds the most recently built
     * dialog.
     */
    private static Dialog dialog;

    private MessagesHelper(Context context) {
        mDialogHelper = new DialogHelper();
    }

    public static void checkDialogService()
    {
        if(mDialogHelper == null)
        {
            mDialogHelper = new DialogHelper();
        }
    }

    /**
     * Error messages use the "Error" title and the default Okay button.
     */
    public static void errorMessage(Context mContext, String message)
    {
        showMessage(mContext, "Error", message, null);

    }

    public static void showMessage(final Context mContext, final String title, final String message, final ButtonModel[] buttons)
    {
        showMessage(mContext, title, message, buttons, false);
    }

    public static void showMessage(final Context mContext, final String title, final String message, final ButtonModel[] buttons, boolean skipStepCheck)
    {
        // Building the dialog on the main looper lets background callbacks call showMessage.
        // Because the post runs later, several quick calls each replace the dialog built before
        // them.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(dialog!= null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }

                dialog = new Dialog(mContext);
                // Converts the screen width from pixels to dp by dividing by the density.
                int deviceWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels / mContext.getResources().getDisplayMetrics().density);
                final int dpMargin = Utils.dpToPx(40);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                final DialogMessageTiitleWithButtonsBinding dialogMessageTiitleWithButtonsBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_message_tiitle_with_buttons, null, false);
                dialog.setContentView(dialogMessageTiitleWithButtonsBinding.getRoot());

                dialogMessageTiitleWithButtonsBinding.title.setText(title);
                dialogMessageTiitleWithButtonsBinding.message.setText(message);

                // The minimum width is taken from the screen width less a margin, so the dialog
                // spans most of the screen rather than wrapping its text.
                dialogMessageTiitleWithButtonsBinding.dialogMainLayout.setMinimumWidth(Utils.dpToPx(deviceWidth - dpMargin));

                // The step shortcut appears when any setup step is pending, unless the caller
                // passes skipStepCheck or the title is exactly "Upload rules".
                if((SettingsHelper.isStep1() || SettingsHelper.isStep2() || SettingsHelper.isStep3()) && !skipStepCheck && !title.equals("Upload rules")) {
                    dialogMessageTiitleWithButtonsBinding.buttonsSpecialContainer.setVisibility(View.VISIBLE);
                    final DialogMessageButtonBinding dialogMessageButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_message_button, null, false);
                    // The steps are checked in order, so if several flags are set, step 1 wins,
                    // then step 2, then step 3.
                    dialogMessageButtonBinding.buttonTitle.setText(SettingsHelper.isStep1() ? "Activate your account" : SettingsHelper.isStep2() ? "Upload your photos" : "Complete your profile");
                    dialogMessageButtonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The step flags are read again at click time, so the target activity
                            // follows the state then, not the state when the dialog was shown.
                            // Step 3 launches two activities together.
                            if(SettingsHelper.isStep1())
                                Utils.startActivity(mContext, ActivateAccountWithEmailActivity.class);
                            else if(SettingsHelper.isStep2())
                                Utils.startActivity(mContext, MyPhotosActivity.class);
                            else if(SettingsHelper.isStep3())
                                Utils.startActivities(mContext, MyPhotosActivity.class, EditProfileActivity.class);
                            dialog.dismiss();
                        }
                    });

                    dialogMessageTiitleWithButtonsBinding.buttonsSpecialContainer.addView(dialogMessageButtonBinding.getRoot());

                    // An inflated root with no parent has no layout params until addView attaches
                    // it, so the params are read after adding. A weight of 1 with a width of 0
                    // makes the button fill the row.
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) dialogMessageButtonBinding.getRoot().getLayoutParams();
                    llp.weight = 1f;
                    llp.width = 0;
                    dialogMessageButtonBinding.getRoot().setLayoutParams(llp);

                    dialogMessageButtonBinding.executePendingBindings();
                } else
                    dialogMessageTiitleWithButtonsBinding.buttonsSpecialContainer.setVisibility(View.GONE);

                if (buttons != null) {
                    for (final ButtonModel button : buttons) {
                        final DialogMessageButtonBinding dialogMessageButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_message_button, null, false);
                        dialogMessageButtonBinding.buttonTitle.setText(button.title);
                        // A button's own action takes precedence over its title. A button with no
                        // action and a title other than "Cancel" or "Okay" gets no click listener,
                        // so tapping it does nothing.
                        if (button.buttonAction != null) {
                            dialogMessageButtonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button.buttonAction.run();
                                    dialog.dismiss();
                                }
                            });
                        } else if (button.title.equals("Cancel")) {
                            // Cancel is drawn in the secondary text colour so it stands apart from
                            // the positive actions.
                            dialogMessageButtonBinding.buttonTitle.setTextColor(RenretoApplication.getInstance().getResources().getColor(R.color.secondary_text));
                            dialogMessageButtonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        } else if (button.title.equals("Okay")) {
                            dialogMessageButtonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }


                        dialogMessageTiitleWithButtonsBinding.buttonsContainer.addView(dialogMessageButtonBinding.getRoot());

                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) dialogMessageButtonBinding.getRoot().getLayoutParams();
                        // The weight is shared equally, so three buttons get 1/3 each and split
                        // the width evenly. An empty array adds no buttons and does not add the
                        // default Okay either.
                        llp.weight = 1f / buttons.length;
                        llp.width = 0;
                        dialogMessageButtonBinding.getRoot().setLayoutParams(llp);

                        dialogMessageButtonBinding.executePendingBindings();
                    }
                } else {
                    final DialogMessageButtonBinding dialogMessageButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_message_button, null, false);
                    dialogMessageButtonBinding.buttonTitle.setText("Okay");
                    dialogMessageButtonBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialogMessageTiitleWithButtonsBinding.buttonsContainer.addView(dialogMessageButtonBinding.getRoot());

                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) dialogMessageButtonBinding.getRoot().getLayoutParams();
                    llp.weight = 1f;
                    llp.width = 0;
                    dialogMessageButtonBinding.getRoot().setLayoutParams(llp);

                    dialogMessageButtonBinding.executePendingBindings();
                }

                dialogMessageTiitleWithButtonsBinding.executePendingBindings();

                // Any exception from show is dropped. The static field then still refers to the
                // dialog that was not shown.
                try {
                    dialog.show();
                } catch (Exception e) {

                }
            }
        });

    }
}
