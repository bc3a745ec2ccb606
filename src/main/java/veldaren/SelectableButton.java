/*
 * JButton with a rounded UI and a toggled flag that persists until setToggled changes it. Once
 * setColors has been called, every toggle change swaps the background between the two colours.
 */
package veldaren;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JButton;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * Rounded button that stays selected (toggled) until told otherwise. With colours set it paints
 * its own background: the highlight colour while toggled, the normal colour otherwise.
 */
public class SelectableButton extends JButton {
    /** Client property: Boolean.TRUE keeps the focus mark from being painted. */
    public static final String SUPPRESS_FOCUS_EFFECT = "SUPPRESS_FOCUS_EFFECT";

    private boolean toggled;
    private Color normalColor;
    private Color highlightColor;

    public SelectableButton(Action action) {
        super(action);
        configureButton();
    }

    /**
     * Sets up the look; subclasses may set client properties before calling this.
     */
    protected void configureButton() {
        setUI(new JtsRoundedButtonUI());
        setRolloverEnabled(true);
        // The property is read only when this runs, so setting it later has no effect until
        // configureButton is called again.
        if (Boolean.TRUE.equals(getClientProperty(SUPPRESS_FOCUS_EFFECT))) {
            setFocusPainted(false);
        }
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        // The background is updated before repaint, so the new colour is drawn.
        applyColors();
        repaint();
    }

    /** The button is highlighted while toggled. */
    public boolean isHighlighted() {
        return toggled;
    }

    public void setColors(Color normal, Color highlight) {
        this.normalColor = normal;
        this.highlightColor = highlight;
        applyColors();
    }

    /** True once colours are set: the button then paints its own background. */
    public boolean usesOwnBackground() {
        // Only the normal colour decides this. A null highlight with the button toggled sets a
        // null background, which in AWT means the parent's background is used.
        return normalColor != null;
    }

    /** Corner arc in pixels. */
    public void setCorners(int arc) {
        // The arc is stored as a client property under the UI class's key, and repaint shows the
        // new corners.
        putClientProperty(JtsRoundedButtonUI.ARC_KEY, arc);
        repaint();
    }

    private void applyColors() {
        // Without a normal colour, setToggled changes only the flag and the background is left
        // alone.
        if (normalColor != null) {
            setBackground(toggled ? highlightColor : normalColor);
        }
    }
}
