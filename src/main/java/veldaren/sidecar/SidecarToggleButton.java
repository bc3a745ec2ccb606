/*
 * Button with white small-font text that keeps a toggle flag apart from Swing's own selection
 * state, along with its own set of click listeners. The toggle listeners first change the flag
 * when an action fires, then call fireClick. fireClick forwards the event to the registered click
 * listeners.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Flat button keeping its own toggle state
 * and notifying click listeners
 */
public class SidecarToggleButton extends JButton {

	private boolean selected;
	/**
	 * Because this is a HashSet, a listener added twice is kept once, and the order of calls is
	 * unspecified.
	 */
	private Set<ActionListener> listeners = new HashSet<>();

    public boolean isToggled() {
        return selected;
    }

    public void setToggled(boolean b) {
        selected = b;
    }

	public SidecarToggleButton(String text, boolean toggles) {
        this(text, null);
        // When toggles is true, ToggleListener flips the flag on each click; otherwise
        // GuardedToggleListener only sets it, and ignores clicks while the flag is already on.
        addActionListener(toggles ? new ToggleListener(this) : new GuardedToggleListener(this));
    }

    public SidecarToggleButton(String text, ActionListener listener) {
        super(text);
        setForeground(Color.WHITE);
        setFont(SidecarWindow.SMALL_FONT);
        setUI(new ButtonUI2(this));
        if (!SidecarWindow.skipChecks) {
            setBorder(new EmptyBorder(0, 5, 1, 5));
            // With skipChecks false, a null listener is not added, and the constructor only styles
            // the button.
            if (listener == null) {
               return;
            }
        }
        addActionListener(listener);
    }

    public void addClickListener(ActionListener listener) {
        listeners.add(listener);
    }

    void fireClick(ActionEvent event) {
        // With skipChecks set, only the first listener in the set's iteration order is called.
        for (ActionListener listener : listeners) {
            listener.actionPerformed(event);
            if (SidecarWindow.skipChecks) {
                break;
            }
        }
    }
}
