/*
 * Basic menu item look that carries its own Settings object per UI instance, so each item's
 * scalability is separate; callers read and change it through getSettings.
 */
package veldaren.plaf;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Swing's basic menu item look for items that take part when a menu is scaled in an animation;
 * its settings say whether this item does.
 */
public class ScalableMenuItemUI extends BasicMenuItemUI {

    /**
     * Created with the UI and never replaced, so a reference from getSettings stays current.
     */
    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    /**
     * Per-item settings of the look; an item is scalable until told otherwise.
     */
    public static class Settings {
        private boolean scalable = true;

        public boolean isScalable() {
            return scalable;
        }

        public void setScalable(boolean scalable) {
            this.scalable = scalable;
        }
    }
}
