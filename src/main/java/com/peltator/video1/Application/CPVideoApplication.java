/*
 * Initializes OneSignal push handling when the app's Application object is created, before any
 * activity starts. The received and opened handlers only write log lines and do not change app
 * state. The class also holds a DataHandle that other components can store and read later.
 * videoPlayCount is a static counter that starts at zero and is shared across the process; nothing
 * here changes it.
 */
package com.peltator.video1.Application;

import android.app.Application;
import android.util.Log;

import com.peltator.video1.Interface.DataHandle;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class CPVideoApplication extends Application {

    private DataHandle dataHandle;
    public static int videoPlayCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notifications that arrive while the app is in front still show as system notifications,
        // and the device is unsubscribed while the user has notifications turned off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new pushNotificationReceivedHandler())
                .setNotificationOpenedHandler(new pushNotificationOpenedHandler())
                .init();
    }

    private class pushNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {
            Log.e("APP", "Notification Received ");
            // The log message depends only on whether the app was in front when the notification
            // came in.
            if (notification.isAppInFocus) {
                Log.e("Notificaiton", " APP is in focus");
            } else {
                Log.e("Notificaiton", " APP is not in focus");
            }

        }

    }

    /**
     * Keeps the reference until a later call replaces it. Until the first call, the getter returns
     * null.
     */
    public void setMainActivityContext(DataHandle dataHandle) {
        this.dataHandle = dataHandle;
    }

    public DataHandle getMainActivityContext() {
        return this.dataHandle;
    }

    private class pushNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            Log.e("Notificaiton", " notification opened " + result.notification.isAppInFocus);
        }
    }

}
