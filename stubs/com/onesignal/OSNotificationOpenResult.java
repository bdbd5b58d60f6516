/*
 * Stand-in for the OneSignal 3 push SDK (not served by any registry here): what the opened
 * handler receives, a notification with its title and body.
 */
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();

    public OSNotificationOpenResult(String title, String body) {
        notification.payload.title = title;
        notification.payload.body = body;
    }

    /**
     * Only title and body are written, while OneSignal's version also writes the action and the
     * other payload fields.
     */
    public JSONObject toJSONObject() {
        try {
            return new JSONObject().put("notification", new JSONObject().put("payload",
                    new JSONObject().put("title", notification.payload.title).put("body", notification.payload.body)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class OSNotification {
        public OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public String title;
        public String body;
    }
}
