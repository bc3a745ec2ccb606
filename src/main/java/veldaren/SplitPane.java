/*
 * Holds the default divider location as a plain value. JSplitPane itself never reads it, so only
 * callers and subclasses that ask for it use it.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * Swing split pane with a default divider location, used when no saved location exists; -1 when
 * there is none.
 */
public class SplitPane extends JSplitPane {
    private int defaultDividerLocation = -1;

    public SplitPane(int orientation, Component left, Component right) {
        super(orientation, left, right);
    }

    public int getDefaultDividerLocation() {
        return defaultDividerLocation;
    }

    public void setDefaultDividerLocation(int location) {
        defaultDividerLocation = location;
    }
}
