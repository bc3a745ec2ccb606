/*
 * Holds the state of one monitor: the saved content, the hotkey target, the selected account, and
 * the view component from which its window is found. Each construction overwrites a static
 * reference, so instance() returns the monitor built most recently, which need not be the one on
 * screen. Settings are not stored here but are read live from the client's trader settings.
 */
package feature.activitymonitor;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;

/**
 * One activity monitor: its saved content (what it shows), the account it is set to, the hotkey
 * target of its window and the window it is shown in. The monitor made last is the current one.
 */
public class ActivityMonitor {

    /** Debug switch of the activity monitor's helpers: 0 is the normal mode. */
    public static int state;

    private static ActivityMonitor current;

    private final ActivityMonitorContent content;
    private final HotkeyTarget hotkeyTarget;
    /**
     * Starts at ALL until setAccountSpec is called; selectedAccountSpec and getAccountSpec read
     * this same field.
     */
    private AccountSpec accountSpec = AccountSpec.ALL;
    private java.awt.Component view;

    /** The session's monitor (the component provider makes it): the default content, no hotkey target. */
    public ActivityMonitor() {
        this(new ActivityMonitorContent(), HotkeyHandler.NONE);
    }

    public ActivityMonitor(ActivityMonitorContent content, HotkeyTarget hotkeyTarget) {
        this.content = content;
        this.hotkeyTarget = hotkeyTarget;
        current = this;
    }

    /** The monitor made last. */
    public static ActivityMonitor instance() {
        return current;
    }

    public ActivityMonitorContent getContent() {
        return content;
    }

    public ActivityMonitorConfig getSettings() {
        // Looked up on each call, so every monitor shares the one configuration the client holds.
        return ClientApp.getInstance().getSettings().getTraderSettings().getActivityMonitorConfig();
    }

    public HotkeyTarget getHotkeyTarget() {
        return hotkeyTarget;
    }

    /** The account the monitor shows (AccountSpec.ALL: every account). */
    public AccountSpec selectedAccountSpec() {
        return accountSpec;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void setAccountSpec(AccountSpec spec) {
        accountSpec = spec;
    }

    /** The component the monitor is shown in; its window is the monitor's window. */
    public void setView(java.awt.Component view) {
        this.view = view;
    }

    public Window getWindow() {
        // Returns null before setView is called, and also while the view is not inside a window.
        return view == null ? null : SwingUtilities.getWindowAncestor(view);
    }
}
