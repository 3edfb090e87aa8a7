/*
 * Delivers one canned message to one chat user in the background and announces it with a
 * notification. Each run takes a random entry from the auto_responses list that is not yet in the
 * "AutoMessages" set, and a random chat user with no "_lastMessage" record. If either pool is
 * empty, the run fails without writing anything. Otherwise it appends the message to the user's
 * history set, writes an unread last-message record, marks the message as used, and posts a
 * notification if the platform allows it. All of this state lives in the "Chats" preferences,
 * which GarmedexMainActivity reads to show its unread badge.
 */
package com.garmedex.mobile;

import work.Data;
import work.FailureResult;
import work.SuccessResult;
import work.WorkerResult;

import notification.NotifyTask;
import notification.SideChannelManager;
import notification.NotificationManagerCompat;
import notification.NotificationBuilder;

import contextcompat.ContextCompat;

import channels.ChannelHelper;

import compat.ColorCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.chat.ChatItemRegistry;
import app.chat.ChatUser;

public class GarmedexBackgroundMessageWorker extends Worker {
    /**
     * Shared list of every response string. The first worker built in the process fills it from
     * the auto_responses array, and later instances reuse it. doWork copies it before filtering,
     * so it is not changed there.
     */
    public static ArrayList autoMessages;

    public GarmedexBackgroundMessageWorker(Context c, WorkerParameters params) {
        super(c, params);
        if (autoMessages == null) {
            autoMessages = new ArrayList(Arrays.asList(c.getResources().getStringArray(R.array.auto_responses)));
        }
    }

    @Override
    public final WorkerResult doWork() {
        Context c = getApplicationContext();
        SharedPreferences sp = c.getSharedPreferences("Chats", 0);
        SharedPreferences.Editor ed = sp.edit();
        // Copied so the set returned by getStringSet is not changed in place. The copy gains the
        // chosen message later and is written back.
        Set usedMessages = new HashSet(sp.getStringSet("AutoMessages", new HashSet()));
        ArrayList validMessages = new ArrayList(autoMessages);
        // removeAll drops every copy of each used string, so a response repeated in the array
        // counts as used after one send. Once all responses are used, the list is empty and each
        // run fails.
        validMessages.removeAll(usedMessages);
        String message;
        if (validMessages.isEmpty()) {
            message = null;
        } else {
            Collections.shuffle(validMessages);
            message = (String) validMessages.get(0);
        }
        if (message == null) {
            return new FailureResult();
        }
        ChatItemRegistry.loadIcons(c);
        ArrayList potentialUsers = new ArrayList(ChatItemRegistry.shuffledChats);
        SharedPreferences sp2 = c.getSharedPreferences("Chats", 0);
        ArrayList eligibleUsers = new ArrayList();
        Iterator it = potentialUsers.iterator();
        while (it.hasNext()) {
            ChatUser user = (ChatUser) it.next();
            String lastMessageKey = user.name + "_lastMessage";
            // A user qualifies only while no last-message record exists. This run writes that
            // record, so each user gets at most one message from this worker.
            if (!sp2.contains(lastMessageKey)) {
                eligibleUsers.add(user);
            }
        }
        ChatUser selectedUser;
        if (eligibleUsers.isEmpty()) {
            selectedUser = null;
        } else {
            Collections.shuffle(eligibleUsers);
            selectedUser = (ChatUser) eligibleUsers.get(0);
        }
        if (selectedUser == null) {
            return new FailureResult();
        }
        String userId = selectedUser.name;
        SharedPreferences chatPrefs = c.getSharedPreferences("Chats", 0);
        // The timestamp in each "RECEIVER|time|message" entry keeps repeated texts from collapsing
        // into one set element.
        Set historySet = new HashSet(chatPrefs.getStringSet(userId, new HashSet()));
        long currentTimeMillis = System.currentTimeMillis();
        historySet.add("RECEIVER|" + currentTimeMillis + "|" + message);
        SharedPreferences.Editor chatEd = chatPrefs.edit();
        chatEd.putStringSet(userId, historySet);
        // Stored as "time|message|false". The trailing false is the read flag that
        // updateUnreadBadge in GarmedexMainActivity checks.
        chatEd.putString(userId + "_lastMessage", currentTimeMillis + "|" + message + "|false");
        chatEd.apply();
        // ed was opened at the start of the run and carries only this change. It is applied after
        // the chat edits are queued.
        usedMessages.add(message);
        ed.putStringSet("AutoMessages", usedMessages);
        ed.apply();
        String displayUserId = selectedUser.name;
        // Storage is updated even when no notification is posted. Posting needs API below 33 or
        // POST_NOTIFICATIONS reported as granted (0).
        if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(c, "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationManagerCompat notificationManager = new NotificationManagerCompat(c);
            Intent notificationIntent = new Intent(c, GarmedexSplashActivity.class);
            notificationIntent.setFlags(268468224);
            // The current time cut to int serves as both the notification id and the PendingIntent
            // request code. Each notification therefore gets its own id and pending intent.
            int notificationId = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getActivity(c, notificationId, notificationIntent, 201326592);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = ChannelHelper.newChannel();
                ChannelHelper.configure(channel);
                NotificationManager channelManager = c.getSystemService(NotificationManager.class);
                if (channelManager != null) {
                    channelManager.createNotificationChannel(channel);
                }
            }
            String title = c.getString(R.string.notification_title);
            String text = c.getString(R.string.notification_text, displayUserId);
            NotificationBuilder builder = new NotificationBuilder(c, "GarmedexChannel");
            builder.notification.icon = R.drawable.ic_logo;
            builder.color = ColorCompat.getColor(c, R.color.gray_dark);
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(text);
            builder.priority = 1;
            builder.contentIntent = pendingIntent;
            builder.applyFlags();
            Notification notification = builder.build();
            BaseBundle bundle = notification.extras;
            // If the built notification's extras ask for the side channel, it is handed to the
            // shared SideChannelManager's handler, which is created lazily under LOCK. Any system
            // notification with the same id is then cancelled. Otherwise the notification is
            // posted directly.
            if (bundle != null && bundle.getBoolean("android.support.useSideChannel")) {
                NotifyTask notifyTask = new NotifyTask(c.getPackageName(), notificationId, notification);
                synchronized (NotificationManagerCompat.LOCK) {
                    if (NotificationManagerCompat.sideChannelManager == null) {
                        NotificationManagerCompat.sideChannelManager = new SideChannelManager(c.getApplicationContext());
                    }
                    NotificationManagerCompat.sideChannelManager.handler.obtainMessage(0, notifyTask).sendToTarget();
                }
                notificationManager.notificationManager.cancel(null, notificationId);
            } else {
                notificationManager.notificationManager.notify(null, notificationId, notification);
            }
        }
        // Success is reported whether or not a notification was shown.
        return new SuccessResult(Data.EMPTY);
    }
}
