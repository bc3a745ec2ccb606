/*
 * Holds four look flags for a badge and derives its colours from one primary colour. isHidden is
 * the hook subclasses override; showsText, showsShape and isDiamond follow it, while isReversed,
 * isOutlined and hasBorder read their flags alone. The colour getters chain: secondary and light
 * are the primary brightened, dark is the primary darkened only when shadowed, and the border and
 * gradients build on these.
 */
package jcolumn;

import java.awt.Color;

/**
 * How a badge icon is drawn: its colours and its look (raised or pressed, flat or with a border,
 * highlighted, shadowed). Subclasses change the colours or hide the badge.
 */
public class ColorScheme {
    private boolean m_shadowed;
    /**
     * Badges start raised, so isReversed is false until setRaised(false).
     */
    private boolean m_raised = true;
    private boolean m_highlighted;
    private boolean m_flat;

    public void setShadowed(boolean shadowed) {
        m_shadowed = shadowed;
    }

    public void setRaised(boolean raised) {
        m_raised = raised;
    }

    public void setHighlighted(boolean highlighted) {
        m_highlighted = highlighted;
    }

    public void setFlat(boolean flat) {
        m_flat = flat;
    }

    /** Whether nothing is drawn. */
    public boolean isHidden() {
        return false;
    }

    /** The text badge is drawn unless the badge is hidden. */
    public boolean showsText() {
        return !isHidden();
    }

    /** The shape after the badge is drawn unless the badge is hidden or shadowed. */
    public boolean showsShape() {
        return !isHidden() && !m_shadowed;
    }

    /** A highlighted badge shows a filled diamond. */
    public boolean isDiamond() {
        return m_highlighted && !isHidden();
    }

    /** A badge that is not raised is drawn pressed, with its colours reversed. */
    public boolean isReversed() {
        return !m_raised;
    }

    /** A flat badge is drawn as an outline. */
    public boolean isOutlined() {
        return m_flat;
    }

    public boolean hasBorder() {
        // hasBorder is always the opposite of isOutlined.
        return !m_flat;
    }

    public Color getPrimaryColor() {
        return jutils.ColorScheme.HIGHLIGHT;
    }

    public Color getSecondaryColor() {
        return getPrimaryColor().brighter();
    }

    public Color getDarkColor() {
        return m_shadowed ? getPrimaryColor().darker() : getPrimaryColor();
    }

    public Color getLightColor() {
        return getSecondaryColor();
    }

    public Color getBorderColor() {
        // The border is one darker step past dark: two steps below the primary when shadowed, one
        // otherwise.
        return getDarkColor().darker();
    }

    public Color getGradientTopColor() {
        return getDarkColor();
    }

    public Color getGradientBottomColor() {
        return getLightColor();
    }
}
