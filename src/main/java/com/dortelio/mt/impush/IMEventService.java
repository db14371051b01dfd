/*
 * Runs as a foreground service that keeps the IM login in step with UserSession and turns IM
 * refresh callbacks into RefreshUnReadEvent posts on the default EventBus. onCreate creates the
 * notification channel on Android O and later, goes foreground, and installs one refresh listener
 * on the TIMManager singleton, which onDestroy removes again. On every start, onStartCommand
 * compares the session's userid with the IM's login user and logs in only when they differ.
 */
package com.dortelio.mt.impush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dortelio.mt.R;
import com.dortelio.mt.home.event.RefreshUnReadEvent;
import com.dortelio.mt.login.entity.UserSession;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The IM's event service, in the foreground: keeps the IM logged in as the session's user and posts
 * RefreshUnReadEvent when the conversations or their unread counts change.
 */
public class IMEventService extends Service {
    private static final String TAG = "IMEventService";
    private static final String CHANNEL_ID = "im_event";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O; older versions ignore the builder's
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "消息服务", NotificationManager.IMPORTANCE_LOW));
        }
        // startForeground needs a nonzero notification id, and 1 is the id used here.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.sv_chat)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在接收消息")
                .build());
        // The listener is global to TIMManager, so a later setRefreshListener call elsewhere would
        // replace it; both callbacks post the same event, which carries no data.
        TIMManager.getInstance().setRefreshListener(new TIMRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new RefreshUnReadEvent());
            }

            @Override
            public void onRefreshConversation(List<TIMConversation> conversations) {
                EventBus.getDefault().post(new RefreshUnReadEvent());
            }
        });
    }

    /** Each start logs the IM in again when the session's user is not the one logged in. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String userid = UserSession.getUserid();
        // A null userid means no session and skips the login; an equal login user avoids logging
        // in again when the service is started repeatedly.
        if (userid != null && !userid.equals(TIMManager.getInstance().getLoginUser())) {
            TIMManager.getInstance().login(userid, "", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "login " + userid + " failed: " + code + " " + desc);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "login " + userid);
                }
            });
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which this method does not read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clears the global listener so the IM stops posting events through this instance once it
        // is gone.
        TIMManager.getInstance().setRefreshListener(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
