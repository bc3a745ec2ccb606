/*
 * A static, synchronized set of subscribed windows held through weak keys, so a window no longer
 * referenced anywhere else drops out without being unsubscribed.
 */
package jclient;

import java.awt.Window;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The windows subscribed to model updates: a window is subscribed while it shows live model data.
 */
public final class WindowSubscriptions {

    private static final Set<Window> s_subscribed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Window, Boolean>()));

    private WindowSubscriptions() {
    }

    /**
     * Setting the same state twice changes nothing.
     */
    public static void setSubscribed(Window window, boolean subscribed) {
        if (subscribed) {
            s_subscribed.add(window);
        } else {
            s_subscribed.remove(window);
        }
    }

    public static boolean isSubscribed(Window window) {
        return s_subscribed.contains(window);
    }
}
