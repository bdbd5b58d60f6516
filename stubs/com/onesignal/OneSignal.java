/*
 * Stand-in for the OneSignal 3 push SDK (not served by any registry here). It keeps the opened
 * handler that the app registers at start; deliverOpened plays the part of the device when a
 * user opens a notification.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler openedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Hands an opened notification to the registered handler, if there is one. */
    public static void deliverOpened(OSNotificationOpenResult result) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * This only stores the handler. OneSignal's init also registers the device for push, which
         * nothing here does.
         */
        public void init() {
            openedHandler = handler;
        }
    }
}
