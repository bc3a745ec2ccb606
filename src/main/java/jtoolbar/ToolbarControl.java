/*
 * The only thing a control must support is being enabled or disabled.
 */
package jtoolbar;

/**
 * A control placed on a toolbar, such as a button or a drop-down menu.
 */
public interface ToolbarControl {

    void setEnabled(boolean enabled);
}
