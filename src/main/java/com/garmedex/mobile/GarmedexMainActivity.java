/*
 * Hosts the main screen and hands message delivery between the foreground and the background.
 * onCreate starts an in-app review request and calls BillingManager.purchase for non-premium
 * users. It also builds a periodic request for GarmedexBackgroundMessageWorker, prepares the
 * in-app message scheduler, loads the banner ad, adds the first fragment and sets up a chats
 * badge. While the activity is visible, the scheduler runs and the periodic work is cancelled. On
 * pause, the scheduler stops and the work is enqueued if AutoMessageSettings reports active chats.
 * updateUnreadBadge shows the badge when any chat's last-message record in "Chats" is unread.
 */
package com.garmedex.mobile;

import work.Constraints;
import work.Logger;
import work.PeriodicWorkRequest;
import work.PeriodicWorkRequestBuilder;

import workmanager.WorkManager;
import workmanager.EnqueueUniquePeriodicWork;

import core.CompletionCallback;
import core.ReviewManager;
import core.WorkSpec;

import workops.CancelUniqueWorkRunnable;

import executor.TaskExecutor;

import callback.IndexedCallback;

import reviewerrors.ReviewException;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.emoji2.text.s_2;
import androidx.emoji2.text.MessageScheduler;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import review.PlayReviewManager;
import review.ReviewInfo;

import reviewservice.ReviewService;
import reviewservice.ReviewRequestTask;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import appcompat.BaseActivity;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.BaseAdView;

import automessages.AutoMessageSettings;

import badges.BadgeDrawable;
import badges.BadgeState;

import billing.BillingManager;

import menus.NavigationMenuView;

import navigation.NavigationBarConstants;
import navigation.NavigationBarItemView;
import navigation.NavigationBarView;

import navlisteners.NavigationItemSelectedListener;

import shapes.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ui.TaskRunnable;

import app.chat.ChatItemRegistry;
import app.chat.ChatUser;
import app.chat.CallFragment;
import app.chat.ChatFragment;
import app.chat.RandomChatFragment;

import prefs.AppState;
import util.AppStorage;

import tasks.TaskCompletionSource;
import tasks.Task;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public class GarmedexMainActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Built in onCreate and driven by onResume and onPause, which check it for null before use.
     */
    public MessageScheduler messageScheduler;
    /**
     * Badge on the chats menu item. updateUnreadBadge dereferences it, so it must be set before
     * that method first runs, as onCreate does.
     */
    public BadgeDrawable badgeDrawable;
    public RelativeLayout contentContainer;
    /**
     * Built once in onCreate and reused by every enqueue in onPause.
     */
    public PeriodicWorkRequest periodicWorkRequest;
    public ReviewInfo reviewInfo;
    public RelativeLayout secondaryContainer;
    public ReviewManager reviewManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        // The application context is preferred; the activity itself is used only when that context
        // is null.
        this.reviewManager = new ReviewManager(new PlayReviewManager(applicationContext == null ? this : applicationContext));
        PlayReviewManager playManager = (PlayReviewManager) this.reviewManager.delegate;
        s_2 playCoreLogger = PlayReviewManager.LOGGER;
        Object[] objArr = {playManager.packageName};
        playCoreLogger.e("requestInAppReview (%s)", objArr);
        Task reviewTask;
        // Without a review service, the task is failed at once with a ReviewException instead of
        // contacting the service.
        if (playManager.service == null) {
            playCoreLogger.c("Play Store app is either not installed or not the official version");
            ReviewException reviewException = new ReviewException(-1, 2);
            reviewTask = new Task();
            reviewTask.setException(reviewException);
        } else {
            TaskCompletionSource complete_source = new TaskCompletionSource();
            ReviewService invoker = playManager.service;
            ReviewRequestTask sourceRestakerTask = new ReviewRequestTask(playManager, complete_source, complete_source, 2);
            // The completion source is added to the service's pending list, and a
            // CompletionCallback is put on its task, under the service lock before any request is
            // posted.
            synchronized (invoker.lock) {
                invoker.pendingSources.add(complete_source);
                complete_source.task.addListener(new CompletionCallback(invoker, 18, complete_source));
            }
            synchronized (invoker.lock) {
                // connectionCount grows on every request. A previous value above zero only adds a
                // debug line when PlayCore debug logging is enabled.
                if (invoker.connectionCount.getAndIncrement() > 0) {
                    s_2 playCoreLogger2 = invoker.logger;
                    Object[] objArr2 = new Object[0];
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", s_2.j(playCoreLogger2.q, "Already connected to the service.", objArr2));
                    }
                }
            }
            ReviewRequestTask runner = new ReviewRequestTask(invoker, complete_source, sourceRestakerTask, 0);
            // The request runs on the service's own handler, and reviewTask then refers to the
            // completion source's task.
            invoker.handler().post(runner);
            reviewTask = complete_source.task;
        }
        // Attached on both branches, to either the failed task or the service-backed one.
        reviewTask.addListener(new IndexedCallback(3, this));
        BillingManager consentManager = BillingManager.getInstance();
        getApplicationContext();
        if (!consentManager.isPremium()) {
            BillingManager.getInstance().purchase(this.mFragments.getSupportFragmentManager(), this);
        }
        LinkedHashSet triggerSet = new LinkedHashSet<>();
        // triggerSet is empty, so both branches yield an empty trigger set.
        Set triggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(triggerSet) : EmptySet.INSTANCE;
        Constraints workConstraints = new Constraints(2, false, false, false, false, -1L, -1L, triggers);
        TimeUnit interval = TimeUnit.MINUTES;
        PeriodicWorkRequestBuilder requestBuilder = new PeriodicWorkRequestBuilder(GarmedexBackgroundMessageWorker.class);
        Intrinsics.checkNotNullParameter(interval, "repeatIntervalTimeUnit");
        WorkSpec workSpec = requestBuilder.workSpec;
        // Worked values: 15 minutes is 900000 ms and 5 minutes is 300000 ms, each exactly the
        // minimum. Neither warning fires, and the request gets a 900000 ms interval with a 300000
        // ms flex window.
        long millis = interval.toMillis(15L);
        long millis2 = interval.toMillis(5L);
        String str = WorkSpec.TAG;
        if (millis < 900000) {
            Logger.get().warning(str, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        // The interval is raised to 900000 ms when shorter; nothing lowers it.
        workSpec.intervalDuration = millis < 900000 ? 900000L : millis;
        if (millis2 < 300000) {
            Logger.get().warning(str, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (millis2 > workSpec.intervalDuration) {
            Logger.get().warning(str, "Flex duration greater than interval duration; Changed to " + millis);
        }
        // Clamp the flex duration into [300000, interval]
        long intervalMillis = workSpec.intervalDuration;
        // intervalDuration is at least 900000 at this point, so the range check does not fail for
        // these values.
        if (300000L > intervalMillis) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + intervalMillis
                    + " is less than minimum 300000.");
        }
        if (millis2 < 300000L) {
            millis2 = 300000L;
        } else if (millis2 > intervalMillis) {
            millis2 = intervalMillis;
        }
        workSpec.flexDuration = millis2;
        // The constraints are set before build, so the built request carries them.
        requestBuilder.workSpec.constraints = workConstraints;
        this.periodicWorkRequest = (PeriodicWorkRequest) requestBuilder.build();
        Context context = this;
        AppStorage.init(context);
        // HasUserEnteredBefore reads false only on the first launch and is set to true right
        // after.
        boolean isUserNew = !((SharedPreferences) AppStorage.prefs.preferences).getBoolean("HasUserEnteredBefore", false);
        if (isUserNew) {
            AppStorage.prefs.putBoolean("HasUserEnteredBefore", true);
        }
        // Filled from the same auto_responses array the background worker uses, only when not yet
        // loaded in this process.
        if (AutoMessageSettings.messages == null) {
            String[] stringArray = getResources().getStringArray(R.array.auto_responses);
            AutoMessageSettings.messages = new ArrayList<>(Arrays.asList(stringArray));
        }
        this.messageScheduler = new MessageScheduler();
        this.messageScheduler.context = getApplicationContext();
        this.messageScheduler.handler = new Handler(Looper.getMainLooper());
        this.messageScheduler.random = new Random();
        // The scheduler holds the app context, a main-looper handler, a Random and this runnable.
        // onResume schedules the runnable and onPause stops it.
        this.messageScheduler.task = new TaskRunnable(this.messageScheduler, 21, this);
        BaseAdView adView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest(new AdRequestBuilder(3));
        adView.loadAd(request);
        NavigationBarView bottomNavigationView = (BottomNavigationView) findViewById(R.id.top);
        ImageView logoIcon = (ImageView) findViewById(R.id.logo_icon);
        this.contentContainer = (RelativeLayout) findViewById(R.id.content_container);
        this.secondaryContainer = (RelativeLayout) findViewById(R.id.chat_secondary_container);
        // A recreated activity gets its fragments back from the fragment manager, so
        // RandomChatFragment is added only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager FragmentMgr = this.mFragments.getSupportFragmentManager();
            BackStackRecord FragmentTrx = new BackStackRecord(FragmentMgr);
            FragmentTrx.replace(R.id.fragment_container, new RandomChatFragment());
            FragmentTrx.commitInternal(false);
        }
        bottomNavigationView.setOnItemSelectedListener(new NavigationItemSelectedListener(this, 1, logoIcon));
        // The chats badge is taken from the menu's badge array, or created and stored there. It is
        // then attached to the item view with the same id, if one exists.
        NavigationMenuView chatMenu = bottomNavigationView.menuView;
        int chatItemId = R.id.menu_chats;
        int[] navControlIds = NavigationBarConstants.STATE_SET;
        SparseArray navRootViews = chatMenu.badgeDrawables;
        BadgeDrawable chatBadge = (BadgeDrawable) navRootViews.get(chatItemId);
        if (chatBadge == null) {
            Context context3 = chatMenu.getContext();
            BadgeDrawable chatBadge2 = new BadgeDrawable(context3, null);
            navRootViews.put(chatItemId, chatBadge2);
            chatBadge = chatBadge2;
        }
        NavigationBarItemView found = null;
        NavigationBarItemView[] itemViews = chatMenu.buttons;
        // When buttons is null, the badge is stored but attached to no view.
        if (itemViews != null) {
            for (NavigationBarItemView itemView : itemViews) {
                if (itemView.getId() == chatItemId) {
                    found = itemView;
                    break;
                }
            }
        }
        if (found != null) {
            found.setBadge(chatBadge);
        }
        this.badgeDrawable = chatBadge;
        int badgeColor = getResources().getColor(R.color.blue_primary);
        Integer numValueOf = Integer.valueOf(badgeColor);
        BadgeState badgeState = chatBadge.state;
        badgeState.overriding.backgroundColor = numValueOf;
        badgeState.current.backgroundColor = Integer.valueOf(badgeColor);
        ColorStateList backgroundColor = ColorStateList.valueOf(chatBadge.state.current.backgroundColor);
        MaterialShapeDrawable materialDrawable = chatBadge.shapeDrawable;
        // The shape is refilled and redrawn only when its fill is not already this ColorStateList.
        if (materialDrawable.drawableState.fillColor != backgroundColor) {
            materialDrawable.setFillColor(backgroundColor);
            chatBadge.invalidateSelf();
        }
        updateUnreadBadge();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The scheduler stops when the activity leaves the foreground. When AutoMessageSettings
        // counts any active chats, the request built in onCreate is enqueued as unique work named
        // "GarmedexPeriodicWork", which onResume cancels again.
        if (this.messageScheduler != null) {
            this.messageScheduler.stop();
        }
        Context context = this;
        if (AutoMessageSettings.getActiveCount(context) > 0) {
            WorkManager instance = WorkManager.getInstance(context);
            PeriodicWorkRequest workRequest = this.periodicWorkRequest;
            new EnqueueUniquePeriodicWork(instance, "GarmedexPeriodicWork", 2, Collections.singletonList(workRequest)).enqueue();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, stores whether the first grant result is granted (0). An empty
        // result array counts as not granted.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                AppStorage.prefs.putBoolean("NotificationPermissionRequested", false);
            } else {
                AppStorage.prefs.putBoolean("NotificationPermissionRequested", true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessageScheduler scheduler = this.messageScheduler;
        if (scheduler != null) {
            Context context = scheduler.context;
            // Scheduling needs both AppState.isActive and at least one active chat. For example,
            // nextDouble() of 0.5 gives 15000 + 30000 = 45000 ms.
            if (AppState.isActive(context) && AutoMessageSettings.getActiveCount(context) > 0) {
                scheduler.running = true;
                // Random delay between 30 and 60 seconds
                long delay = (long) (scheduler.random.nextDouble() * 30000.0d) + 30000L;
                scheduler.handler.postDelayed(scheduler.task, delay);
            }
        }
        // On each resume, the banner is shown and resumed for non-premium users, and hidden and
        // paused for premium users.
        if (!BillingManager.getInstance().isPremium()) {
            AdView adView = (AdView) findViewById(R.id.adView);
            if (adView != null) {
                adView.setVisibility(0);
                adView.resume();
                adView.requestLayout();
            }
        } else {
            AdView adView2 = (AdView) findViewById(R.id.adView);
            if (adView2 != null) {
                adView2.setVisibility(8);
                adView2.pause();
            }
        }
        // Refreshed on every resume so records written while away, including the background
        // worker's unread ones, are reflected.
        updateUnreadBadge();
        WorkManager instance = WorkManager.getInstance(this);
        // Cancelling the unique work by name on the WorkManager task executor stops background
        // delivery while this activity is in the foreground.
        CancelUniqueWorkRunnable cancelRunnable = new CancelUniqueWorkRunnable(instance, "GarmedexPeriodicWork", true);
        ((TaskExecutor) instance.taskExecutor).execute(cancelRunnable);
    }

    /**
     * Any fragment already in chat_secondary_fragment is first removed in a transaction that is
     * not on the back stack. The new fragment then replaces it with slide animations and is added
     * to the back stack, so going back pops it.
     */
    public final void showChatFragment(CallFragment fragmentInstance) {
        Fragment existingFragment = this.mFragments.getSupportFragmentManager().findFragmentById(R.id.chat_secondary_fragment);
        if (existingFragment != null) {
            FragmentManager FragmentMgr = this.mFragments.getSupportFragmentManager();
            BackStackRecord FragmentTrx = new BackStackRecord(FragmentMgr);
            FragmentTrx.remove(existingFragment);
            FragmentTrx.commitInternal(false);
        }
        this.secondaryContainer.setVisibility(0);
        FragmentManager FragmentMgr2 = this.mFragments.getSupportFragmentManager();
        BackStackRecord FragmentTrx2 = new BackStackRecord(FragmentMgr2);
        FragmentTrx2.mEnterAnim = R.anim.slide_in_left;
        FragmentTrx2.mExitAnim = R.anim.slide_out_right;
        FragmentTrx2.mPopEnterAnim = R.anim.slide_in_right;
        FragmentTrx2.mPopExitAnim = R.anim.slide_out_left;
        FragmentTrx2.replace(R.id.chat_secondary_fragment, fragmentInstance);
        FragmentTrx2.addToBackStack();
        FragmentTrx2.commitInternal(false);
    }

    /**
     * Same steps as showChatFragment, but it targets fragment_container_secondary and makes
     * contentContainer visible.
     */
    public final void showSettingsFragment(ChatFragment fragmentInstance) {
        Fragment existingFragment = this.mFragments.getSupportFragmentManager().findFragmentById(R.id.fragment_container_secondary);
        if (existingFragment != null) {
            FragmentManager FragmentMgr = this.mFragments.getSupportFragmentManager();
            BackStackRecord FragmentTrx = new BackStackRecord(FragmentMgr);
            FragmentTrx.remove(existingFragment);
            FragmentTrx.commitInternal(false);
        }
        this.contentContainer.setVisibility(0);
        FragmentManager FragmentMgr2 = this.mFragments.getSupportFragmentManager();
        BackStackRecord FragmentTrx2 = new BackStackRecord(FragmentMgr2);
        FragmentTrx2.mEnterAnim = R.anim.slide_in_left;
        FragmentTrx2.mExitAnim = R.anim.slide_out_right;
        FragmentTrx2.mPopEnterAnim = R.anim.slide_in_right;
        FragmentTrx2.mPopExitAnim = R.anim.slide_out_left;
        FragmentTrx2.replace(R.id.fragment_container_secondary, fragmentInstance);
        FragmentTrx2.addToBackStack();
        FragmentTrx2.commitInternal(false);
    }

    /**
     * A chat counts as unread when its last-message record exists and its third '|' field does not
     * parse as true; chats without a record are skipped. For example, "1000|hi|false" makes the
     * badge visible, while "1000|hi|true" does not. The loop stops at the first unread chat.
     */
    public final void updateUnreadBadge() {
        ArrayList shuffledChats = ChatItemRegistry.shuffledChats;
        boolean hasUnreadChats = false;
        SharedPreferences chatPrefs = getSharedPreferences("Chats", 0);
        Iterator<ChatUser> it = ChatItemRegistry.chatItems.iterator();
        while (true) {
            if (it.hasNext()) {
                String lastMessagePrefKey = it.next().name + "_lastMessage";
                String lastMessageString = chatPrefs.getString(lastMessagePrefKey, null);
                // Stored as "time|message|read"; an unread flag marks the chat as unread
                if (lastMessageString != null && !Boolean.parseBoolean(lastMessageString.split("\\|")[2])) {
                    hasUnreadChats = true;
                    break;
                }
            } else {
                break;
            }
        }
        // The result goes into both the overriding and the current badge state, then to the
        // drawable's own visibility.
        Boolean value = Boolean.valueOf(hasUnreadChats);
        BadgeState badgeState = this.badgeDrawable.state;
        badgeState.overriding.visible = value;
        badgeState.current.visible = value;
        this.badgeDrawable.setVisible(this.badgeDrawable.state.current.visible, false);
    }
}
