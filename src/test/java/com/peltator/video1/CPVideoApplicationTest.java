/*
 * Delivers one in-focus notification marked as opened through OneSignal.deliver, and checks that
 * Robolectric's captured log holds the received, in-focus and opened messages.
 */
package com.peltator.video1;

import static org.junit.Assert.assertEquals;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CPVideoApplicationTest {

    @Test
    public void pushHandlersLogReceivedAndOpenedNotifications() {
        OSNotification notification = new OSNotification();
        notification.isAppInFocus = true;
        OneSignal.deliver(notification, true);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.add(item.msg);
        }
        // Each message is matched whole, with its leading and trailing spaces.
        assertEquals(true, logged.containsAll(List.of("Notification Received ", " APP is in focus", " notification opened true")));
    }
}
