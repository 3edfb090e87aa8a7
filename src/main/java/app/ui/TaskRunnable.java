/*
 * Runs one of many unrelated small jobs from a single Runnable, picked by the integer kind fixed
 * at construction. Each job reads target and payload through casts that must match that kind. An
 * instance is built with the right pair of objects and handed to an executor, handler or thread,
 * and run then performs that kind's job. The auto-message kind instead reposts this same instance
 * on its scheduler's handler until the scheduler stops. The jobs cover overflow menu opening, work
 * scheduling and foreground updates, serial execution, activity recreation, billing timeouts,
 * worker thread setup, ad loading and overlay work, and service broker connection results.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.work.Worker;

import com.garmedex.mobile.GarmedexMainActivity;
import com.garmedex.mobile.R;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.Rw;
import com.google.android.gms.internal.ads.VC;
import com.google.android.gms.internal.ads.ld;
import com.google.android.gms.internal.ads.r8;
import com.google.android.gms.internal.ads.s5;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.ux;
import com.google.android.gms.internal.ads.y8;
import com.google.common.util.concurrent.ListenableFuture;

import ads.client.AdClientSettings;
import ads.client.AdOverlayContainer;
import ads.client.AdRequestData;
import ads.client.AdRequestParcels;
import ads.dynamic.ObjectWrapper;
import ads.dynamic.Wrapper;
import ads.metrics.Metrics;
import ads.overlay.AdOverlay;
import ads.overlay.OverlayTask;
import ads.runtime.AdsRuntime;
import ads.signals.SignalCollector;
import ads.signals.TaggingJsInterface;
import ads.util.AdLog;
import ads.view.AdLoader;
import ads.AdRequest;
import ads.BaseAdView;
import api.ConnectionResult;
import api.client.ApiClient;
import api.common.AccountAccessor;
import api.internal.ApiConnection;
import api.internal.ApiKey;
import api.internal.ApiManager;
import app.activity.FragmentHost;
import app.chat.ChatItemRegistry;
import app.chat.ChatUser;
import app.chat.ChatsFragment;
import app.chat.ChatsViewModel;
import app.chat.MessageBannerFragment;
import app.compat.ActivityRecreator;
import app.compat.RecreationCallbacks;
import app.menu.MenuBuilder;
import app.menu.MenuCallback;
import app.menu.MenuPopupHelper;
import automessages.AutoMessageSettings;
import app.widget.DeferredCall;
import billing.SkuDetailsHandler;
import billingclient.BillingConnection;
import billingclient.BillingLogEvents;
import billingclient.BillingResponse;
import billingclient.BillingResponses;
import billing.client.ProductListener;
import billing.client.ServiceBrokerCallback;
import prefs.AppState;
import helpers.WorkSpecs;
import images.ThrowableStrategy;
import images.executor.ExecutorThreadFactory;
import jobs.Job;
import viewmodels.ViewModelProvider;
import core.WorkSpec;
import tasks.BillingCallback;
import tasks.QueuedTask;
import work.ForegroundInfo;
import work.ForegroundUpdater;
import work.Logger;
import work.WorkerResult;
import work.constraints.ConstraintListeners;
import executor.TaskExecutor;
import work.foreground.ForegroundDispatcher;
import work.futures.Cancellation;
import work.futures.SettableFuture;
import work.impl.WorkerWrapper;
import work.scheduler.DelayedWorkTracker;
import work.utils.ForegroundTask;
import work.utils.ForegroundUpdaterImpl;
import work.utils.SerialExecutor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Runs one of several small tasks, chosen by {@link #kind}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run. Target and payload are cast to the types that branch expects, so
     * a mismatched pair fails with ClassCastException only when run executes.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order here is payload, kind, target, unlike the three-argument constructor below,
     * which takes target, payload, kind; swapping them mixes up the casts in run without any
     * compile error.
     */
    public TaskRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 24. startTime must be on the SystemClock.elapsedRealtime clock, because case 24
     * subtracts it from a reading of that clock.
     */
    public TaskRunnable(to tracker, Long startTime) {
        this.kind = 24;
        this.target = tracker;
        this.payload = startTime;
    }

    /**
     * Fills the same fields as the first constructor, but in the order target, payload, kind.
     */
    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case ends in return or throw, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                // Opens a presenter's overflow popup: payload is the presenter and target is the
                // popup to show. The menu callback is told of the mode change before anything is
                // shown.
                MenuPresenter presenter = (MenuPresenter) this.payload;
                MenuBuilder menu = presenter.menu;
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View) presenter.menuView;
                // A null window token means the menu view is not attached to a window; then
                // nothing is shown and the popup is not stored.
                if (menuView != null && menuView.getWindowToken() != null) {
                    MenuPopupHelper popup = (OverflowPopup) this.target;
                    if (!popup.isShowing()) {
                        // Without an anchor view the popup is neither shown nor stored, so
                        // presenter.overflowPopup keeps its old value.
                        if (popup.anchorView != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = (OverflowPopup) this.target;
                        }
                    } else {
                        presenter.overflowPopup = (OverflowPopup) this.target;
                    }
                }
                // This field is cleared on each path through case 0, which lets
                // ActionProviderWrapper.onForwardingStopped hide the overflow menu instead of
                // returning false.
                presenter.postedOpenRunnable = null;
                return;
            }
            case 1:
                ((DeferredCall) this.payload).action.invoke();
                return;
            case 12:
                // The finally block advances the serial queue even when the task throws, so one
                // failing task cannot stall the ones queued after it. scheduleNext is called while
                // holding the executor's lock.
                try {
                    ((Runnable) this.payload).run();
                    return;
                } finally {
                    synchronized (((SerialExecutor) this.target).lock) {
                        ((SerialExecutor) this.target).scheduleNext();
                    }
                }
            case 13:
                // Skips the update if the task's future is already cancelled. Otherwise it blocks
                // on target, which holds the worker's ForegroundInfo. Any failure, including the
                // null case below, is stored in the task's future rather than propagated.
                if (!(((ForegroundTask) this.payload).future.value instanceof Cancellation)) {
                    try {
                        ForegroundInfo foregroundInfo = (ForegroundInfo) ((SettableFuture) this.target).get();
                        if (foregroundInfo == null) {
                            String message = "Worker was marked important ("
                                    + ((ForegroundTask) this.payload).workSpec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        Logger.get().debug(ForegroundTask.TAG,
                                "Updating notification for " + ((ForegroundTask) this.payload).workSpec.workerClassName);
                        Object task = this.payload;
                        SettableFuture future = ((ForegroundTask) task).future;
                        ForegroundUpdater updater = ((ForegroundTask) task).foregroundUpdater;
                        Context context = ((ForegroundTask) task).context;
                        UUID id = ((ForegroundTask) task).worker.getId();
                        ForegroundUpdaterImpl updaterImpl = (ForegroundUpdaterImpl) updater;
                        updaterImpl.getClass();
                        SettableFuture updateFuture = new SettableFuture();
                        // The notification update runs on the updater's task executor as
                        // QueuedTask kind 1. Chaining updateFuture into the task's future makes
                        // that future complete only when the update does.
                        QueuedTask updateTask = new QueuedTask(updaterImpl, updateFuture, id, foregroundInfo, context, 1);
                        ((TaskExecutor) updaterImpl.taskExecutor).execute(updateTask);
                        future.setFuture(updateFuture);
                    } catch (Throwable e) {
                        ((ForegroundTask) this.payload).future.setException(e);
                    }
                }
                return;
            case 2:
                ((RecreationCallbacks) this.target).currentToken = this.payload;
                return;
            case 3:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.payload);
                return;
            case 11: {
                // Target is a work spec id. The spec is tracked only while the processor is still
                // running it and it has constraints.
                WorkSpec workSpec = ((ForegroundDispatcher) this.payload).workManager.processor
                        .getRunningWorkSpec((String) this.target);
                if (workSpec != null && workSpec.hasConstraints()) {
                    // Both maps are updated under the dispatcher's lock, keyed by the same
                    // generational id, so the stored spec and its listener job are added together.
                    synchronized (((ForegroundDispatcher) this.payload).lock) {
                        ((ForegroundDispatcher) this.payload).workSpecsById.put(WorkSpecs.generationalId(workSpec), workSpec);
                        Object dispatcher = this.payload;
                        // Listens for constraint changes on the task executor's dispatcher, with
                        // the foreground dispatcher itself as the receiver.
                        Job job = ConstraintListeners.listen(((ForegroundDispatcher) dispatcher).constraintsTracker, workSpec,
                                ((TaskExecutor) ((ForegroundDispatcher) dispatcher).taskExecutor).dispatcher,
                                (ForegroundDispatcher) dispatcher);
                        ((ForegroundDispatcher) this.payload).trackedJobs.put(WorkSpecs.generationalId(workSpec), job);
                    }
                }
                return;
            }
            case 4:
                try {
                    // Invokes a stop method by reflection on target, passing payload as the token.
                    // The variant that takes a reason string is preferred, and the older one is
                    // used only when the reason variant is null.
                    Method performStop = ActivityRecreator.performStopWithReason;
                    Object token = this.payload;
                    if (performStop != null) {
                        performStop.invoke(this.target, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(this.target, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only the framework's own stop failure is passed on
                    if (e.getClass() == RuntimeException.class
                            && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    // Any other throwable, including an InvocationTargetException from the
                    // reflected call, is logged here and not rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            case 5:
                androidx.fragment.app.FragmentTransition.setViewVisibility((ArrayList) this.target, View.INVISIBLE);
                return;
            case 6:
                ((androidx.fragment.app.PendingOperation) this.target).complete();
                return;
            case 7:
                try {
                    // Target is completed either with the worker's ForegroundInfo or with the
                    // thrown error, so a failure here does not leave it pending.
                    ForegroundInfo foregroundInfo = ((Worker) this.payload).getForegroundInfo();
                    ((SettableFuture) this.target).set(foregroundInfo);
                } catch (Throwable e) {
                    ((SettableFuture) this.target).setException(e);
                }
                return;
            case 8:
                // Starts the worker only if the result future has not been cancelled meanwhile.
                // Target is a prerequisite future awaited with get; if it throws, the error
                // becomes the result and the worker is not started.
                if (!(((WorkerWrapper) this.payload).resultFuture.value instanceof Cancellation)) {
                    try {
                        ((ListenableFuture) this.target).get();
                        Logger.get()
                                .debug(
                                        WorkerWrapper.TAG,
                                        "Starting work for "
                                                + ((WorkerWrapper) this.payload)
                                                .workSpec
                                                .workerClassName);
                        Object wrapper = this.payload;
                        ((WorkerWrapper) wrapper)
                                .resultFuture
                                .setFuture(((WorkerWrapper) wrapper).worker.startWork());
                    } catch (Throwable e) {
                        ((WorkerWrapper) this.payload).resultFuture.setException(e);
                    }
                }
                return;
            case 9: {
                // Reads the finished result, with target as the description string used in the log
                // messages. onWorkFinished runs in finally on every path, including the early
                // returns for a null result and for cancellation.
                WorkerWrapper wrapper = (WorkerWrapper) this.payload;
                try {
                    WorkerResult result = (WorkerResult) wrapper.resultFuture.get();
                    if (result == null) {
                        Logger.get().error(WorkerWrapper.TAG,
                                wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        return;
                    }
                    Logger.get().debug(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a " + result + ".");
                    // A non-null result is stored on the wrapper before the finally block calls
                    // onWorkFinished.
                    wrapper.result = result;
                    return;
                } catch (CancellationException e) {
                    Logger logger = Logger.get();
                    String tag = WorkerWrapper.TAG;
                    String message = (String) this.target + " was cancelled";
                    // Four equals android.util.Log.INFO, so the cancellation is logged only when
                    // the logger's minimum level is info or lower.
                    if (logger.level <= 4) {
                        Log.i(tag, message, e);
                    }
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    // An interrupted or failed wait is logged as an error, and wrapper.result is
                    // not set.
                    Logger.get().error(WorkerWrapper.TAG,
                            (String) this.target + " failed because it threw an exception/error", e);
                } finally {
                    wrapper.onWorkFinished();
                }
                return;
            }
            case 10:
                // Target is the delayed work spec and payload is the tracker whose scheduler now
                // receives it.
                Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + ((WorkSpec) this.target).id);
                ((DelayedWorkTracker) this.payload).scheduler.schedule((WorkSpec) this.target);
                return;
            case 14: {
                // Kinds 14, 15 and 17 each log a failure built from the shared billing timeout
                // result. Kind 14 then passes null to the sku details handler, and kind 15 passes
                // the timeout result to the product listener.
                BillingConnection client = (BillingConnection) this.target;
                SkuDetailsHandler handler = (SkuDetailsHandler) this.payload;
                client.getClass();
                client.logFailure(BillingLogEvents.failureEvent(24, 8, BillingResponses.timeoutResult));
                handler.applySkuDetails(null);
                return;
            }
            case 15: {
                BillingConnection client = (BillingConnection) this.target;
                ProductListener listener = (ProductListener) this.payload;
                client.getClass();
                client.logFailure(BillingLogEvents.failureEvent(24, 9, BillingResponses.timeoutResult));
                BillingResponse result = BillingResponses.timeoutResult;
                com.google.android.gms.internal.play_billing.d_2 listHolder =
                        com.google.android.gms.internal.play_billing.f_2.q;
                listener.onResult(result, com.google.android.gms.internal.play_billing.j_2.t);
                return;
            }
            case 16: {
                BillingConnection client = (BillingConnection) this.target;
                if (client.broadcastManager.listener != null) {
                    client.broadcastManager.listener.getClass();
                } else {
                    com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                            "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 17: {
                BillingConnection client = (BillingConnection) this.target;
                BillingCallback callback = (BillingCallback) this.payload;
                client.getClass();
                client.logFailure(BillingLogEvents.failureEvent(24, 3, BillingResponses.timeoutResult));
                callback.getClass();
                return;
            }
            case 18: {
                // If target has not finished or been cancelled by the time this runs, it is
                // cancelled with interruption, and payload, when not null, runs as the timeout
                // callback. A task that already completed is left alone, and the callback does not
                // run.
                Future future = (Future) this.target;
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable onTimeout = (Runnable) this.payload;
                    future.cancel(true);
                    com.google.android.gms.internal.play_billing.s_2.e("BillingClient",
                            "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
                return;
            }
            case 19:
                // Ten is Process.THREAD_PRIORITY_BACKGROUND; it is applied to the current thread
                // before target runs on it.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.target).run();
                return;
            case 20: {
                // Runs target on a thread from the executor's factory. With
                // preventNetworkOperations set, StrictMode crashes the process on any network
                // access from this thread.
                ExecutorThreadFactory factory = (ExecutorThreadFactory) this.payload;
                if (factory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                            new StrictMode.ThreadPolicy.Builder()
                                    .detectNetwork()
                                    .penaltyDeath()
                                    .build());
                }
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Throwable e) {
                    // A throwable from target is handled according to the factory's strategy kind.
                    // Kind 21 logs it when error-level logging (Log level 6) is enabled for the
                    // tag, kind 20 drops it, and any other kind rethrows it wrapped in a
                    // RuntimeException.
                    switch (((ThrowableStrategy) factory.throwableStrategy).kind) {
                        case 21:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e(
                                        "GlideExecutor",
                                        "Request threw uncaught throwable",
                                        e);
                                return;
                            }
                            return;
                        case 20:
                            return;
                        default:
                            throw new RuntimeException(
                                    "Request threw uncaught throwable", e);
                    }
                }
            }
            case 21: {
                // Posts a random unsent auto message from a random new user, then schedules the next one
                androidx.emoji2.text.MessageScheduler scheduler = (androidx.emoji2.text.MessageScheduler) this.payload;
                // A stopped scheduler ends the loop: returning before postDelayed means this
                // runnable is not posted again.
                if (!scheduler.running) {
                    return;
                }
                // When inactive or when the count is zero or less, the scheduler is stopped
                // and no new run is posted.
                if (!AppState.isActive((Context) this.target)
                        || AutoMessageSettings.getActiveCount((Context) this.target) <= 0) {
                    scheduler.stop();
                    return;
                }
                // Target must be the main activity class, not just any Context, because it is cast
                // to that class once a message is delivered.
                Context context = (Context) this.target;
                if (AppState.isActive(context)) {
                    SharedPreferences sharedPrefs =
                            context.getSharedPreferences("Chats", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // Copied, since sets returned by SharedPreferences must not be modified
                    Set<String> sentMessages =
                            new HashSet<>(sharedPrefs.getStringSet("AutoMessages", new HashSet<>()));

                    // Unsent messages are the configured messages minus those already recorded
                    // under AutoMessages. removeAll drops every equal copy, so a message listed
                    // twice counts as sent once either copy has been used.
                    ArrayList<String> unsentMessages = new ArrayList<>(AutoMessageSettings.messages);
                    unsentMessages.removeAll(sentMessages);
                    String message;
                    if (unsentMessages.isEmpty()) {
                        message = null;
                    } else {
                        // Shuffling and taking the first element picks at random. When no message
                        // is left, message stays null and nothing is posted, but the loop still
                        // reschedules below.
                        Collections.shuffle(unsentMessages);
                        message = unsentMessages.get(0);
                    }

                    if (message != null) {
                        ArrayList<ChatUser> allRecommendedUsers =
                                new ArrayList<>(
                                        ChatItemRegistry.shuffledChats);
                        SharedPreferences chatsPrefs =
                                context.getSharedPreferences(
                                        "Chats", Context.MODE_PRIVATE);
                        ArrayList<ChatUser> availableRecommendedUsers =
                                new ArrayList<>();
                        for (ChatUser userItem : allRecommendedUsers) {
                            // A user counts as new only while no name_lastMessage key exists. The
                            // write below creates that key, so a user who receives a message here
                            // is not picked again while the key remains.
                            if (!chatsPrefs.contains(
                                    userItem.name + "_lastMessage")) {
                                availableRecommendedUsers.add(userItem);
                            }
                        }
                        ChatUser recommendedUser;
                        if (availableRecommendedUsers.isEmpty()) {
                            recommendedUser = null;
                        } else {
                            Collections.shuffle(availableRecommendedUsers);
                            recommendedUser = availableRecommendedUsers.get(0);
                        }

                        if (recommendedUser != null) {
                            SharedPreferences prefs =
                                    context.getSharedPreferences(
                                            "Chats", Context.MODE_PRIVATE);

                            // Each chat entry is stored as RECEIVER|millis|message in the user's
                            // string set, and the last-message value as millis|message|false.
                            // Entries sent at different milliseconds stay distinct in the set.
                            Set<String> chatSet =
                                    new HashSet<>(prefs.getStringSet(
                                            recommendedUser.name, new HashSet<>()));
                            long currentTime = System.currentTimeMillis();
                            String newMessage =
                                    "RECEIVER" + "|" + currentTime + "|" + message;
                            chatSet.add(newMessage);

                            SharedPreferences.Editor chatEditor = prefs.edit();
                            chatEditor.putStringSet(recommendedUser.name, chatSet);
                            String lastMessage =
                                    currentTime + "|" + message + "|false";
                            chatEditor.putString(
                                    recommendedUser.name + "_lastMessage",
                                    lastMessage);
                            // The chat entry is applied before AutoMessages is updated. Both
                            // writes use apply, so they reach disk asynchronously.
                            chatEditor.apply();

                            sentMessages.add(message);
                            editor.putStringSet("AutoMessages", sentMessages);
                            editor.apply();

                            // The chat list and unread badge are refreshed from the stored chats,
                            // so the new message appears in the open activity.
                            GarmedexMainActivity activity =
                                    (GarmedexMainActivity) context;
                            ChatsViewModel vm =
                                    (ChatsViewModel) new ViewModelProvider(activity)
                                            .get(ChatsViewModel.class);
                            ArrayList<ChatUser> list =
                                    ChatItemRegistry.loadRecentChats(context);
                            vm.chatsLiveData.setValue(list);
                            activity.updateUnreadBadge();
                            FragmentHost host = activity.mFragments;
                            androidx.fragment.app.Fragment chatsFragment =
                                    host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            androidx.fragment.app.Fragment chatFragment =
                                    host.getSupportFragmentManager().findFragmentById(R.id.fragment_container_secondary);
                            androidx.fragment.app.Fragment nearbyFragment =
                                    host.getSupportFragmentManager().findFragmentById(R.id.chat_secondary_fragment);
                            // The banner appears only when none of the three containers shows a
                            // visible fragment. The first container's fragment must also be a
                            // ChatsFragment to count as open.
                            boolean chatsOpened =
                                    chatsFragment instanceof ChatsFragment
                                            && chatsFragment.isVisible();
                            boolean chatOpened =
                                    chatFragment != null
                                            && chatFragment.isAdded()
                                            && chatFragment.isVisible();
                            boolean nearbyOpened =
                                    nearbyFragment != null
                                            && nearbyFragment.isAdded()
                                            && nearbyFragment.isVisible();

                            if (!chatsOpened && !chatOpened && !nearbyOpened) {
                                androidx.fragment.app.Fragment oldBannerFragment =
                                        host.getSupportFragmentManager().findFragmentById(R.id.banner_container);
                                // An existing banner is removed in its own transaction first. A
                                // new MessageBannerFragment then replaces the container content
                                // and is added to the back stack.
                                if (oldBannerFragment != null) {
                                    androidx.fragment.app.FragmentManager fm = host.getSupportFragmentManager();
                                    fm.getClass();
                                    androidx.fragment.app.BackStackRecord transaction =
                                            new androidx.fragment.app.BackStackRecord(fm);
                                    transaction.remove(oldBannerFragment);
                                    transaction.commitInternal(false);
                                }
                                androidx.fragment.app.Fragment bannerFragment =
                                        new MessageBannerFragment();
                                Bundle args = new Bundle();
                                // The banner receives the user's name, the user's photo resource
                                // and the message text as arguments.
                                args.putString("user_name", recommendedUser.name);
                                args.putString("message", message);
                                args.putInt(
                                        "user_photo",
                                        recommendedUser.photo);
                                bannerFragment.setArguments(args);
                                androidx.fragment.app.FragmentManager fm = host.getSupportFragmentManager();
                                fm.getClass();
                                androidx.fragment.app.BackStackRecord transaction =
                                        new androidx.fragment.app.BackStackRecord(fm);
                                transaction.replace(
                                        R.id.banner_container,
                                        bannerFragment);
                                transaction.addToBackStack();
                                transaction.commitInternal(false);
                                activity.findViewById(R.id.banner_container)
                                        .setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The next run is 30 to 60 seconds away, because nextDouble returns a value in [0,
                // 1); for example, 0.5 gives 30000 + 15000 = 45000 ms. Reposting this same
                // instance keeps the same target and payload for the next round.
                long nextDelay =
                        30000L + (long) (scheduler.random.nextDouble() * 30000);
                scheduler.handler.postDelayed(this, nextDelay);
                return;
            }
            case 22: {
                AdOverlayContainer container = (AdOverlayContainer) this.target;
                Wrapper wrapper = (Wrapper) this.payload;
                container.getClass();
                // Payload wraps the view to show; it is unwrapped and added to the container's
                // frame.
                View wrap = (View) ObjectWrapper.unwrap(wrapper);
                container.frame.addView(wrap);
                return;
            }
            case 23:
                ((AdOverlay) ((OverlayTask) this.target).overlay)
                        .activity.getWindow()
                        .setBackgroundDrawable((Drawable) this.payload);
                return;
            case 24: {
                // Records the time elapsed since startTime under the tracker's fixed key. For
                // example, a start of 5000 and a current reading of 5250 records 250 ms.
                to tracker = (to) this.target;
                Long startTime = (Long) this.payload;
                AdsRuntime.instance.clock.getClass();
                Metrics.recordTiming(
                        tracker,
                        "cld_r",
                        SystemClock.elapsedRealtime() - startTime);
                return;
            }
            case 25: {
                SignalCollector collector = (SignalCollector) this.target;
                Hn[] signals = (Hn[]) this.payload;
                collector.getClass();
                // Only the first element of the payload array is used, and a null there sends
                // nothing to the sink.
                Hn signal = signals[0];
                if (signal != null) {
                    VC converted = ux.Y2(signal);
                    collector.sink.accept(converted);
                    return;
                }
                return;
            }
            case 26: {
                TaggingJsInterface jsInterface = (TaggingJsInterface) this.target;
                // Signals are appended to the click URL before it opens. With flag y8.nb on and
                // clickSignals present, clickSignals appends them; otherwise signalAppender does.
                String url = (String) this.payload;
                jsInterface.getClass();
                Uri uri = Uri.parse(url);
                s5 error;
                try {
                    r8 flag = y8.nb;
                    if ((Boolean) AdClientSettings.instance.flags.get(flag)) {
                        Rw clickSignals = jsInterface.clickSignals;
                        if (clickSignals != null) {
                            uri = clickSignals.a(
                                    uri,
                                    jsInterface.context,
                                    jsInterface.webView,
                                    null);
                        } else {
                            uri =
                                    jsInterface.signalAppender.a(
                                            uri,
                                            jsInterface.context,
                                            jsInterface.webView,
                                            null);
                        }
                    } else {
                        uri =
                                jsInterface.signalAppender.a(
                                        uri,
                                        jsInterface.context,
                                        jsInterface.webView,
                                        null);
                    }
                } catch (s5 e) {
                    // On failure the error is logged and reported, and uri keeps the value parsed
                    // from payload, so the click still opens the URL, just without signals.
                    error = e;
                    AdLog.warn("Failed to append the click signal to URL: ", error);
                    AdsRuntime.instance.errorReporter.report(
                            "TaggingLibraryJsInterface.recordClick",
                            error);
                }
                jsInterface.clickHandler.open(uri.toString(), null);
                return;
            }
            case 27: {
                AdLoader loader = (AdLoader) this.target;
                AdRequestData request = (AdRequestData) this.payload;
                loader.getClass();
                try {
                    // Builds a request parcel from the loader's context and hands it to the remote
                    // loader service. A RemoteException is logged and not rethrown.
                    loader.loaderService.loadAd(AdRequestParcels.create(loader.context, request));
                } catch (RemoteException e) {
                    AdLog.error("Failed to load ad.", e);
                }
                return;
            }
            case 28: {
                BaseAdView adView = (BaseAdView) this.target;
                AdRequest request = (AdRequest) this.payload;
                try {
                    // An IllegalStateException from the delegate is reported under the tag
                    // BaseAdView.loadAd and not rethrown.
                    adView.delegate.loadAd(request.data);
                    return;
                } catch (IllegalStateException e) {
                    ld.a(adView.getContext())
                            .c("BaseAdView.loadAd", e);
                    return;
                }
            }
            default: {
                Object callbacks = this.payload;
                ServiceBrokerCallback callback = (ServiceBrokerCallback) callbacks;
                // Handles a service broker connection result, with payload as the callback and
                // target as the ConnectionResult. If the manager no longer holds a connection for
                // the callback's key, the result is dropped.
                ApiConnection connection =
                        (ApiConnection)
                                ((ApiManager) callback.manager).connections.get(
                                        (ApiKey) callback.apiKey);
                if (connection == null) {
                    return;
                }
                Object result = this.target;
                // An error code of zero takes the connected path; any other result is passed to
                // the connection as a failure.
                if (((ConnectionResult) result).errorCode == 0) {
                    ((ServiceBrokerCallback) callbacks).serviceBrokerConnected = true;
                    // Clients that require sign-in get the remote service only when an account
                    // accessor is present, using the callback's scopes. Other clients are asked
                    // with no accessor and their own scopes.
                    if (((ApiClient) ((ServiceBrokerCallback) callbacks).client).requiresSignIn()) {
                        if (((ServiceBrokerCallback) callbacks).serviceBrokerConnected) {
                            AccountAccessor accessor = (AccountAccessor) ((ServiceBrokerCallback) callbacks).accountAccessor;
                            if (accessor != null) {
                                ((ApiClient) ((ServiceBrokerCallback) callbacks).client)
                                        .getRemoteService(
                                                accessor,
                                                (Set)
                                                        ((ServiceBrokerCallback) callbacks).scopes);
                            }
                        }
                    } else {
                        try {
                            ((ApiClient) ((ServiceBrokerCallback) callbacks).client)
                                    .getRemoteService(
                                            null,
                                            ((ApiClient) ((ServiceBrokerCallback) callbacks).client)
                                                    .getScopes());
                        } catch (SecurityException e) {
                            // When getting the service throws SecurityException, the client is
                            // disconnected and the connection is failed with a new
                            // ConnectionResult of code 10.
                            Log.e(
                                    "GoogleApiManager",
                                    "Failed to get service from broker. ",
                                    e);
                            ((ApiClient) ((ServiceBrokerCallback) callbacks).client)
                                    .disconnect("Failed to get service from broker.");
                            connection.onConnectionFailed(new ConnectionResult(10), null);
                        }
                    }
                } else {
                    connection.onConnectionFailed((ConnectionResult) result, null);
                }
                return;
            }
        }
    }
}
