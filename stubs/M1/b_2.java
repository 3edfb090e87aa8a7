// Stand-in for the Mobile Ads executors: a thread pool and a serial executor.
package M1;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
