// Stand-in for AndroidX WorkManager's SettableFuture: set, fail, cancel, chain to another, read, listen.
package work.futures;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableFuture implements ListenableFuture<Object> {
    public boolean done;
    // The result, or a Cancellation once cancelled.
    public Object value;
    public Throwable exception;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value, null);
    }

    public boolean setException(Throwable exception) {
        // A null exception completes the future with a null result here, while AndroidX throws
        // NullPointerException.
        return complete(null, exception);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here, and a future passed to setFuture is not
        // cancelled, while AndroidX's AbstractFuture interrupts when asked and cancels that
        // future.
        return complete(new Cancellation(), null);
    }

    // This future completes as the other one does.
    public boolean setFuture(ListenableFuture other) {
        if (isDone()) {
            return false;
        }
        // Until the other future completes, set and setException still succeed here, while in
        // AndroidX they return false from the moment setFuture returns true.
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (CancellationException e) {
                cancel(false);
            } catch (Throwable e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    public boolean complete(Object value, Throwable exception) {
        ArrayList<Runnable> waiting;
        synchronized (this) {
            if (this.done) {
                return false;
            }
            this.done = true;
            this.value = value;
            this.exception = exception;
            notifyAll();
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable call = () -> executor.execute(listener);
        synchronized (this) {
            if (!this.done) {
                this.listeners.add(call);
                return;
            }
        }
        call.run();
    }

    @Override
    public synchronized boolean isDone() {
        return this.done;
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.value instanceof Cancellation;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!this.done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!this.done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    public Object result() throws ExecutionException {
        if (this.value instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        }
        return this.value;
    }
}
