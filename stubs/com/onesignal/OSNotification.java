// Stand-in for OneSignal push notifications, which is not served here: it keeps the handlers it is given and hands them the notifications passed to deliver(), as the push service would; nothing arrives by itself.
package com.onesignal;

public class OSNotification {
    public boolean isAppInFocus;
}
