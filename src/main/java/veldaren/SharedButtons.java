/*
 * Static helpers. register hooks a property listener onto the holder's window, and update asks the
 * PlafManager singleton to refresh a window.
 */
package veldaren;

import java.awt.Window;

import trader.common.WindowButtonHolder;

import veldaren.plaf.PlafManager;

/**
 * Keeps the window buttons of a {@link SharedButtonsWindow} in step with the window: each change of
 * one of its properties (title, icon, ...) lays its blade and buttons out again.
 */
public final class SharedButtons {

    private SharedButtons() {
    }

    public static void register(WindowButtonHolder holder) {
        // Each call adds another listener, so registering the same holder twice attaches two
        // listeners to its window.
        holder.getWindow().addPropertyChangeListener(new PropertyRefreshListener(holder));
    }

    static void update(Window window) {
        PlafManager.getInstance().update(window);
    }
}
