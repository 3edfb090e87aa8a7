/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, where the action
 * code picks a branch and the target object is cast to the type that branch expects. The branches
 * cover several kinds of click: closing dialogs, opening a chat from a notification banner,
 * leaving the intro screen, starting a subscription purchase, confirming a report, and the clear,
 * dropdown and password-visibility buttons of text fields. Each listener is fixed at construction
 * and holds no other state, so one instance serves repeated clicks.
 */
package app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.TaskRunnable;

import com.garmedex.mobile.GarmedexIntroActivity;
import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.GarmedexRegisterActivity;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.Iterator;

import billing.BillingManager;
import callback.IndexedCallback;
import textfield.ClearTextDelegate;
import textfield.DropdownToggle;
import textfield.PasswordToggleDelegate;
import util.AppStorage;
import util.NetworkUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector. The target must match it: 0 ConnectionsDialog, 1 MessageBannerFragment, 2
     * GarmedexIntroActivity, 3 SubscriptionDialogFragment, 4 ReportDialogFragment, 5
     * MaterialDatePicker, 6 ClearTextDelegate, 7 DropdownToggle, any other value
     * PasswordToggleDelegate. A mismatch throws ClassCastException when the view is clicked.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                ((ConnectionsDialog) this.target).dismiss();
                break;
            }
            case 1: {
                final MessageBannerFragment messageBannerFragment = (MessageBannerFragment) this.target;
                // A null context means the banner is detached, so the click is ignored and the
                // banner stays.
                if (messageBannerFragment.getContext() != null) {
                    final Bundle arguments = messageBannerFragment.mArguments;
                    if (arguments != null) {
                        final String userName = arguments.getString("user_name");
                        // Searches a copy of the registry list, not the registry list itself.
                        final ArrayList<ChatUser> users = new ArrayList<ChatUser>(ChatItemRegistry.chatItems);
                        final Iterator<ChatUser> iterator = users.iterator();
                        ChatUser chatUser;
                        // chatUser is reset to null before each hasNext check, so it ends as the
                        // first user whose name matches, or null once the list runs out. For
                        // example, with names Ann and Bo, "Bo" finds the second user and "Cy"
                        // gives null.
                        while (true) {
                            final boolean hasNext = iterator.hasNext();
                            chatUser = null;
                            if (!hasNext) {
                                break;
                            }
                            chatUser = iterator.next();
                            if (chatUser.name.equals(userName)) {
                                break;
                            }
                        }
                        // If no user matches, nothing happens and the banner is not dismissed.
                        if (chatUser != null) {
                            final ChatFragment chatFragment = new ChatFragment();
                            final Bundle bundle = new Bundle();
                            // The chat screen receives the user as JSON under "GarmedexUserModel".
                            bundle.putString("GarmedexUserModel", AppStorage.gson().toJson(chatUser));
                            chatFragment.setArguments(bundle);
                            ((GarmedexMainActivity)messageBannerFragment.requireActivity()).showSettingsFragment(chatFragment);
                            // The banner slides out only after the chat screen has been handed to
                            // the activity.
                            messageBannerFragment.slideOutAndRemove(messageBannerFragment.mView);
                        }
                    }
                    break;
                }
                break;
            }
            case 2: {
                final GarmedexIntroActivity garmedexIntroActivity = (GarmedexIntroActivity) this.target;
                // When online, the user goes on to registration. When offline, the no-connection
                // sheet is shown and the intro screen stays.
                if (NetworkUtils.isConnected(garmedexIntroActivity)) {
                    garmedexIntroActivity.startActivity(new Intent(garmedexIntroActivity, GarmedexRegisterActivity.class));
                    // Finishing the intro activity removes it from the back stack, so Back does
                    // not return to it.
                    garmedexIntroActivity.finish();
                    break;
                }
                ConnectionsDialog.showConnectionsDialog(garmedexIntroActivity.mFragments.getSupportFragmentManager());
                break;
            }
            case 3: {
                final SubscriptionDialogFragment subscriptionDialogFragment = (SubscriptionDialogFragment) this.target;
                // If either the launcher or the plan is missing, the click does nothing and the
                // dialog stays open.
                if (subscriptionDialogFragment.activityLauncher != null && subscriptionDialogFragment.selectedPlan != null) {
                    subscriptionDialogFragment.dismiss();
                    final IndexedCallback activityLauncher = subscriptionDialogFragment.activityLauncher;
                    final String selectedPlan = subscriptionDialogFragment.selectedPlan;
                    final BillingManager billingManager = (BillingManager) activityLauncher.target;
                    if (selectedPlan != null) {
                        // A response code of -1 or lower stops the purchase here, even though the
                        // dialog has already been dismissed.
                        if (billingManager.responseCode <= -1) {
                            break;
                        }
                        // The same runnable is used on both paths: it runs at once if billing is
                        // connected, otherwise it is passed to startConnection.
                        final TaskRunnable runnable = new TaskRunnable(billingManager, 14, selectedPlan);
                        if (billingManager.connected) {
                            runnable.run();
                            break;
                        }
                        billingManager.startConnection(runnable);
                        break;
                    }
                }
                break;
            }
            case 4: {
                final ReportDialogFragment reportDialogFragment = (ReportDialogFragment) this.target;
                // The dialog is dismissed before the listener runs, and it is dismissed even when
                // no listener is set.
                reportDialogFragment.dismiss();
                final ResultListener listener = reportDialogFragment.listener;
                if (listener != null) {
                    listener.onConfirmed();
                    break;
                }
                break;
            }
            case 5: {
                ((MaterialDatePicker)this.target).dismiss();
                break;
            }
            case 6: {
                final ClearTextDelegate clearTextDelegate = (ClearTextDelegate)this.target;
                final EditText editText = clearTextDelegate.editText;
                // Without an attached field nothing is cleared and refreshState is not called.
                if (editText == null) {
                    break;
                }
                final Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                // refreshState is called only after the text has been cleared.
                clearTextDelegate.refreshState();
                break;
            }
            case 7: {
                ((DropdownToggle)this.target).toggle();
                break;
            }
            default: {
                final PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate)this.target;
                final TextView editText = passwordDelegate.editText;
                if (editText == null) {
                    break;
                }
                // The cursor position is saved before the transformation changes, so it can be put
                // back afterwards.
                final int selectionEnd = editText.getSelectionEnd();
                final TextView currentText = passwordDelegate.editText;
                // Toggles masking. A field showing dots loses its PasswordTransformationMethod and
                // shows plain text, and any other field gets masked.
                if (currentText != null && currentText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    passwordDelegate.editText.setTransformationMethod(null);
                }
                else {
                    passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // A negative value means there was no selection, so no cursor position is
                // restored.
                if (selectionEnd >= 0) {
                    passwordDelegate.editText.setSelection(selectionEnd);
                }
                passwordDelegate.refreshState();
                break;
            }
        }
    }
}
