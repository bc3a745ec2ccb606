/*
 * Base for square navigation buttons whose side is fixed at construction: preferred and minimum
 * sizes are a buttonSize square, and the maximum keeps that width with unbounded height. Subclass
 * constructors call setDirection right after this one, which also sets the tooltip. The UI then
 * reads direction, text alignment and the highlight flag while painting.
 */
package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;

public abstract class NavigationButton extends AbstractButton
{
	
//Direction the button points to
    private NavigationDirection direction;
//Side length of the square button
    private int buttonSize;
    
    /**
     * Read by NavigationButtonUpDownUI.paintText: 2 paints text normally, 5 draws it turned a
     * quarter turn, and any other value is reported as an error.
     */
    private int textAlignment = 2;

    /**
     * One-shot flag, cleared by the UI on its next paint.
     */
    private boolean highlighted;

    public int getButtonSize()
    {
        return this.buttonSize;
    }

    public NavigationDirection getDirection()
    {
        return direction;
    }
	public int getTextAlignment() {
		return textAlignment;
	}
	public boolean isRotated()
    {
        return false;
    }
    public boolean isHighlighted()
    {
        return highlighted;
    }
    
	public void setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
	}
	
    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }
	
    public NavigationButton(int buttonSize)
    {
        super();
        this.buttonSize = buttonSize;
        setModel(new DefaultButtonModel());
        putClientProperty("SUPPRESS_FOCUS_EFFECT", Boolean.TRUE);
        putClientProperty("Button.suppressButtonOutline", Boolean.TRUE);
        // Subclasses install a static shared UI here; it already exists, since static initializers
        // run before any constructor.
        updateUI();
        setBackground(Color.BLACK);
        setOpaque(false);
        setBorder(null);
    }

    public void setDirection(NavigationDirection direction)
    {
        this.direction = direction;
        // direction must be non-null, since its tooltip text is read.
        setToolTipText(direction.tooltipText());
    }

    @Override
    public Dimension getMinimumSize()
    {
        final int size = getButtonSize();
        final Dimension result = new Dimension(size, size);
        return result;
    }

    /**
     * Width is fixed to {@link #getButtonSize()}, height is unbounded.
     * @return the maximum size
     */
    @Override
    public Dimension getMaximumSize()
    {
        final int height = getButtonSize();
        final Dimension result = new Dimension(height,Integer.MAX_VALUE);
        return result;
    }

    /**
     * Same as {@link #getMinimumSize()}.
     * @return a square with sides of {@link #getButtonSize()}
     */
    @Override
    public Dimension getPreferredSize()
    {
        return getMinimumSize();
    }

}
