package app.chat;

import com.garmedex.mobile.R;

/**
 * Timed steps of a call. Action 0 fires when ringing ends; every other action closes the call 5
 * seconds later.
 */
public final class ChatFragmentRunnable implements Runnable {

    public final int action;
    public final CallFragment fragment;

    public ChatFragmentRunnable(CallFragment callsFragmentParam, int action) {
        this.action = action;
        fragment = callsFragmentParam;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // After random delay, show Call Ended
                fragment.statusView.setText(fragment.getResources().getString(R.string.fragment_calls_call_ended));

                // Stop and release ringtone
                if (fragment.ringtonePlayer != null && fragment.ringtonePlayer.isPlaying()) {
                    // The player is only stopped and released here if it is still playing.
                    fragment.ringtonePlayer.stop();
                    fragment.ringtonePlayer.release();
                    fragment.ringtonePlayer = null;
                }

                // This keeps onResume from starting the ringtone again after the call has shown as
                // ended.
                fragment.playRingtone = false;

                // Set runnable after 5 seconds to end CallsFragment
                fragment.handler.postDelayed(new ChatFragmentRunnable(fragment, 1), /* 5 Seconds */ 5000L);
                break;
            }
            default: {
                // End CallsFragment after 5 seconds
                fragment.endCall();
                break;
            }
        }
    }

}
