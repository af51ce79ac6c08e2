/*
 * Shows one in-app popup at a time for unseen chat messages from WebHelper.userNewMessages, placed
 * in the activity's main container and found again by a fixed view tag.
 * handleChatNotificationPopup swaps in a fresh popup view and scans the message list. Messages
 * from the open conversation are marked seen without a popup, and the first other unseen message
 * is shown with a sound and a 5-second auto-hide timer. hideChatNotificationsPopup animates the
 * popup out, hides it and calls handleChatNotificationPopup again, so queued messages appear one
 * after another. The shared timer field lets a manual close cancel the pending auto-hide.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Picasso;
import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;
import com.renreto.tourbarstravel.activities.BaseActivity;
import com.renreto.tourbarstravel.activities.ChatActivity;
import com.renreto.tourbarstravel.adapters.NotificationsListAdapter;
import com.renreto.tourbarstravel.databinding.ItemNotificationBinding;
import com.renreto.tourbarstravel.helpers.SettingsHelper;
import com.renreto.tourbarstravel.helpers.WebHelper;
import com.renreto.tourbarstravel.models.firebase.FirNewMessageModel;
import com.renreto.tourbarstravel.models.firebase.FirNotificationModel;
import com.renreto.tourbarstravel.utils.AnimationUtils;
import com.renreto.tourbarstravel.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Also implements the notification list adapter's listener, so it can forward close and click
 * events to the hosting BaseActivity.
 */
public class ChatMessagesPopupView extends RelativeLayout implements NotificationsListAdapter.ActionsListener {

    /**
     * Tag used by the static methods to find the single popup instance inside the main container.
     */
    private static final int CHAT_NOTIFICATIONS_POPUP_VIEW_TAG = 496;
    private Context mContext;
    public ItemNotificationBinding binding;
    private LayoutInflater inflater;
    /**
     * True while a popup is on screen, and read by isHandlingChatNotification; it is cleared only
     * when a scan finds no message left to show.
     */
    private boolean isHandling = false;
    /**
     * Auto-hide timer of the popup currently shown, kept so the hide methods can cancel it before
     * it fires.
     */
    Timer timer;

    public ChatMessagesPopupView(Context context) {
        super(context);
        mContext = context;
        setupChatNotificationsList();
    }

    public ChatMessagesPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupChatNotificationsList();
    }

    public ChatMessagesPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setupChatNotificationsList();
    }

    /**
     * Every constructor calls this, so the binding exists as soon as the view is built.
     */
    public void setupChatNotificationsList() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // With attachToRoot set to true, the item_notification layout becomes a child of this
        // RelativeLayout, and binding exposes its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.item_notification, this, true);
    }

    /**
     * Fills the popup for one message: the sender's thumbnail or the app icon, a fixed "just now"
     * time, the sender name and a close icon. Any exception is swallowed, which leaves the popup
     * partly filled.
     */
    public void setupChatNotification(FirNewMessageModel chatNotification) {
        try {
            chatNotification.idKey = chatNotification.idKey.equals(Integer.valueOf(SettingsHelper.myId())) ? "1" : chatNotification.idKey;
            binding.notificationBack.setBackgroundResource(R.color.notificationInfo);
            binding.notificationText.setTextColor(binding.notificationBack.getResources().getColor(R.color.notificationInfoText));

            // An idKey of "1" loads the bundled app icon instead of a thumbnail from WebHelper.
            if (chatNotification.idKey.equals("1")) {
                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(R.drawable.app_icon)
                        .fit()
                        .fit()
                        .error(R.drawable.empty_image)
                        .into(binding.notificationImage);
            } else {
                Picasso.with(RenretoApplication.getInstance().getApplicationContext())
                        .load(WebHelper.getImageThumb(chatNotification.idKey, chatNotification.picture))
                        .fit()
                        .fit()
                        .error(R.drawable.empty_image)
                        .into(binding.notificationImage);
            }
            binding.notificationTime.setText("just now");
            binding.notificationText.setText(chatNotification.name + " has sent you a message !");
            binding.notificationClose.setImageDrawable(new IconicsDrawable(binding.notificationBack.getContext(), FontAwesome.Icon.faw_times)
                    .paddingDp(5)
                    .color(binding.notificationBack.getContext().getResources().getColor(R.color.primary_text)));
            binding.executePendingBindings();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when there is no main container or no popup view, so callers can treat
     * "nothing attached" as "not busy".
     */
    public static boolean isHandlingChatNotification(Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        if (mainContainer != null) {
            final ChatMessagesPopupView listView = ((ChatMessagesPopupView) mainContainer.findViewWithTag(CHAT_NOTIFICATIONS_POPUP_VIEW_TAG));

            if (listView != null) {
                return listView.isHandling;
            }
        }
        return false;
    }

    /**
     * Each call removes the old popup and adds a new one, so the container never holds more than
     * one view with this tag.
     */
    public static void handleChatNotificationPopup(final Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        ChatMessagesPopupView listView = ((ChatMessagesPopupView) mainContainer.findViewWithTag(CHAT_NOTIFICATIONS_POPUP_VIEW_TAG));
        if (listView != null) {
            mainContainer.removeView(listView);
        }

        listView = new ChatMessagesPopupView(context);
        listView.setTag(CHAT_NOTIFICATIONS_POPUP_VIEW_TAG);
        mainContainer.addView(listView);
        // addView without explicit params gives the child the container's default
        // RelativeLayout.LayoutParams, which makes this cast valid.
        RelativeLayout.LayoutParams lp = (LayoutParams) listView.getLayoutParams();
        // Offsets the popup 56dp from the container's top edge and insets it 10dp on each side.
        lp.topMargin = Utils.dpToPx(56);
        lp.leftMargin = Utils.dpToPx(10);
        lp.rightMargin = Utils.dpToPx(10);
        listView.setLayoutParams(lp);
        listView.binding.notificationImage.getLayoutParams().width = Utils.dpToPx(30);
        listView.binding.notificationImage.getLayoutParams().height = Utils.dpToPx(30);
        // The popup starts hidden, so if no message qualifies it stays attached but invisible.
        listView.setVisibility(GONE);

        // Scans in list order and stops at the first message that gets a popup, so the earliest
        // unseen message is shown first.
        for (int i = 0; i < WebHelper.userNewMessages.size(); i++) {
            FirNewMessageModel chatNotification = WebHelper.userNewMessages.get(i);

            // A message with either seen flag set is skipped and never shows a popup.
            if (chatNotification.wasSeen || chatNotification.wasSeenFromList) {
                continue;
            }
            // Messages from the currently open conversation are only marked as seen, without a popup
            if (chatNotification.idKey.equals(ChatActivity.targetUser + "")
                    || ChatActivity.conversationModel != null
                    && (chatNotification.idKey.equals(ChatActivity.conversationModel.targetId)
                    || chatNotification.idKey.equals(ChatActivity.conversationModel.idKey))
                    || chatNotification.idKey.equals(ChatActivity.targetUser + "")) {

                ((BaseActivity) mainContainer.getContext()).getFirebaseHandler().markChatNotificationsSeen(chatNotification);

            } else {
                // Marks the view busy before it is filled and shown, so isHandlingChatNotification
                // reports true from this point on.
                listView.isHandling = true;
                listView.setupChatNotification(chatNotification);
                listView.setVisibility(VISIBLE);

                AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.chat_popup_appear, 0);
                ((BaseActivity) mainContainer.getContext()).getFirebaseHandler().markChatNotificationsSeen(chatNotification);
                // Sets the flag on the shared list entry too, so the next scan, started by the
                // hide chain, moves on to the next message.
                chatNotification.wasSeen = true;

                ((BaseActivity) mainContainer.getContext()).soundHelper.playSound("chat.mp3");
                // Tapping the popup body runs the "conversations" action of the hosting activity.
                listView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((!SettingsHelper.amIVip() && !SettingsHelper.amIPremium() || !SettingsHelper.amIMan() || !SettingsHelper.amIVerified()) && SettingsHelper.amIMan()) {
                            ((BaseActivity) mainContainer.getContext()).performAction("conversations");
                        } else {
                            ((BaseActivity) mainContainer.getContext()).performAction("conversations");
                        }
                    }
                });

                listView.binding.notificationClose.setVisibility(VISIBLE);

                // The close button hides the popup at once, which also cancels the timer and goes
                // on to the next queued message.
                listView.binding.notificationClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            hideChatNotificationsPopup(mainContainer.getContext());
                        } catch (Exception e) {}
                    }
                });

                // java.util.Timer runs its task on a background thread, so the hide call is posted
                // back to the UI thread before it touches views.
                final Timer timer = new Timer();
                listView.timer = timer;
                timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       try {
                                           ((BaseActivity) mainContainer.getContext()).runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   hideChatNotificationsPopup(mainContainer.getContext());
                                               }
                                           });
                                       } catch (Exception ignore) {

                                       }
                                       // Ends the timer's background thread after its single run.
                                       timer.cancel();
                                   }
                               }
                        , 5000);
                // Returning here leaves isHandling true; the remaining messages are shown later by
                // the call at the end of hideChatNotificationsPopup.
                return;
            }
        }
        // Reached only when the whole list was scanned without showing a popup.
        listView.isHandling = false;
    }

    /**
     * Cancels the auto-hide and plays the disappear animation, but unlike
     * hideChatNotificationsPopup it neither sets GONE nor moves on to the next message.
     */
    public static void hideChatNotificationsPopupStop(Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        final ChatMessagesPopupView listView = ((ChatMessagesPopupView) mainContainer.findViewWithTag(CHAT_NOTIFICATIONS_POPUP_VIEW_TAG));

        if (listView != null) {
            if (listView.timer != null) {
                listView.timer.cancel();
            }

            AnimationUtils.applyAnimation(context, listView.binding.getRoot(), R.anim.chat_popup_disappear, 0);
        }
    }

    /**
     * Unlike handleChatNotificationPopup, this does nothing when no popup view is found.
     */
    public static void hideChatNotificationsPopup(final Context context) {
        final RelativeLayout mainContainer = Utils.getMainContainerLayout(context);
        final ChatMessagesPopupView listView = ((ChatMessagesPopupView) mainContainer.findViewWithTag(CHAT_NOTIFICATIONS_POPUP_VIEW_TAG));

        if (listView != null) {
            if (listView.timer != null) {
                listView.timer.cancel();
            }
            // The callback runs after the disappear animation, so the view is set GONE only once
            // the animation has played.
            AnimationUtils.applyAnimationWithRunnable(context, listView.binding.getRoot(), R.anim.chat_popup_disappear, 0, new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(GONE);
                    try {
                        if (context != null) {
                            ((BaseActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Starts the next scan, which builds a new popup for the next
                                    // unseen message or leaves a hidden view with isHandling
                                    // false.
                                    handleChatNotificationPopup(context);
                                }
                            });
                        }
                    } catch (Exception ignore) {

                    }
                }
            });
        }
    }

    /**
     * Listener callback: deletes the notification through the Firebase handler of the activity
     * held in mContext.
     */
    @Override
    public void closeClicked(View parent, int position, FirNotificationModel notificationMessage) {
        ((BaseActivity) mContext).getFirebaseHandler().deleteNotification(notificationMessage);
    }

    @Override
    public void notificationClicked(View parent, int position, FirNotificationModel notificationMessage) {
        // Runs the notification's onClick action only when it is a non-empty string; null or ""
        // does nothing.
        if (notificationMessage.onClick != null && notificationMessage.onClick.length() > 0) {
            ((BaseActivity) parent.getContext()).performAction(notificationMessage.onClick);
        }
    }
}
