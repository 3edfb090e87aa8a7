/*
 * Acts both as a permission-result callback and as a report-confirmation listener for
 * RandomChatFragment. Kind 0 expects a single Boolean grant and starts an audio call. Any other
 * kind expects a permission map and starts a video call only when both camera and microphone are
 * granted. Confirming a report always loads the next user, whatever the kind.
 */
package app.chat;

import java.util.Map;

import results.ActivityResultCallback;

public final class PermissionResultCallback implements ActivityResultCallback, ResultListener {
    public final int kind;
    public final RandomChatFragment host;

    public PermissionResultCallback(final RandomChatFragment host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Ignores the kind.
     */
    @Override
    public final void onConfirmed() {
        this.host.loadNextUser();
    }

    @Override
    public final void onActivityResult(final Object o) {
        final RandomChatFragment host = this.host;
        switch (this.kind) {
            default: {
                final Map map = (Map) o;
                boolean b = false;
                int n2;
                // Only an explicit TRUE counts as granted. A missing entry or a null value counts
                // as denied.
                if (map.get("android.permission.CAMERA") != null && Boolean.TRUE.equals(map.get("android.permission.CAMERA"))) {
                    n2 = 1;
                }
                else {
                    n2 = 0;
                }
                if (map.get("android.permission.RECORD_AUDIO") != null && Boolean.TRUE.equals(map.get("android.permission.RECORD_AUDIO"))) {
                    b = true;
                }
                // For example, CAMERA=true with RECORD_AUDIO=false does nothing, and both true
                // starts the video call.
                if (n2 != 0 && b) {
                    host.startVideoCall();
                    return;
                }
                break;
            }
            case 0: {
                // A denied single permission leaves the fragment unchanged.
                if ((Boolean) o) {
                    host.startAudioCall();
                    return;
                }
                break;
            }
        }
    }
}
