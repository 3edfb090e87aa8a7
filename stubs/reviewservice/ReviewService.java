// Stand-in for Play Core's service connection to the Play Store (only made when a Play Store exists: never here).
package reviewservice;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.s_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskCompletionSource;

public class ReviewService {
    public final Object lock = new Object();
    public final ArrayList<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final s_2 logger = new s_2("ReviewService");
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return this.handler;
    }
}
