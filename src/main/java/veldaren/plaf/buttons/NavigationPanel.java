/*
 * Lays an ExpandButton and a title TagButton side by side in a horizontal BoxLayout and paints a
 * rounded gradient backdrop behind them. One ButtonMouseAdapter, added to the panel and to both
 * buttons, calls the static package hooks: a press saves the title color and shows the expand
 * button pressed, a release restores both, and enter and exit toggle hovered. paintGradient picks
 * its colors from hovered and the expand button's model flags. Expand button clicks run the
 * current action through ForwardingActionListener.
 */
package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import veldaren.SelectableButton;
import jutils.ColorPalette;

import trader.action.TradeAction;
import trader.common.tag.ActionGroup;
import trader.common.tag.TagButton;
import trader.extendedentry.attached.AppFonts;

import obtator.veldaren.plaf.PaintUtils;
import obtator.jutils.DebugFlags;

/**
 * Creates boxlayout based panel that include expand button and text buttom
 *
 */

public class NavigationPanel extends JPanel
{
	
	private static final double DEFAULT_RATIO = 0.5;
        
    /**
     * Null when built with the one-argument constructor, until setAction is called;
     * ForwardingActionListener reads it at every click.
     */
    private AbstractAction action;
    // created before the expand button, which registers it in its constructor
    private final MouseListener mouseHandler = new ButtonMouseAdapter(this);
    private final ExpandButton expandButton = new ExpandButton(this);
    private final JButton titleButton;
    
    /**
     * Foreground saved on press and put back on release; null until the first press.
     */
    private Color titleColor;
    /**
     * Set on enter and cleared on exit; under state 0 it decides whether the gradient start comes
     * from the expand button.
     */
    private boolean hovered;
    
    
    public void setAction(AbstractAction action) {
		this.action = action;
	}
    
    protected boolean isCollapsed()
    {
    	return false;
    }

	public NavigationPanel(ActionGroup actionTag) {
		this(null, actionTag);
	}
	
    public NavigationPanel(TradeAction trAction, ActionGroup actionTag)
    {
    	super();
    	// Read once; under a non-zero state neither button is sized or added to the panel.
    	int activeState = NavigationDirection.activeState;
    	this.action = trAction;
        this.setOpaque(false);
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.addMouseListener(mouseHandler);
        
        titleButton = new TagButton(actionTag);
        titleButton.setBorder(BorderFactory.createEmptyBorder(1, 0, 3, 8));
        titleButton.setBackground(Color.BLACK);
        titleButton.setContentAreaFilled(false);
        titleButton.setFocusable(false);
        titleButton.addMouseListener(mouseHandler);
        titleButton.setHorizontalAlignment(SwingConstants.RIGHT);
        titleButton.setHorizontalTextPosition(SwingConstants.RIGHT);
        titleButton.setAlignmentY(0.5f);
        titleButton.setFont(AppFonts.getLabelFont());
        expandButton.setFont(AppFonts.getLabelFont());
        
        // The title's preferred height sizes the square expand button; under state 0 a height of
        // 20 becomes 21 for both buttons.
        int h = titleButton.getPreferredSize().height;
        
        if (activeState == 0) {
        	// keep the height odd
        	if ((h % 2) == 0) {
                h++;
            }
            expandButton.setPreferredSize(new Dimension(h, h));
            expandButton.setMinimumSize(new Dimension(h, h));
            expandButton.setMaximumSize(new Dimension(h, h));
            // Keeps the title's preferred width but forces the shared height so both buttons line
            // up in the row.
            titleButton.setPreferredSize(new Dimension(titleButton.getPreferredSize().width, h));
            
            this.add(expandButton);
            this.add(titleButton);
        }

        if (activeState != 0) {
        	DebugFlags.enabled = !DebugFlags.enabled;
        }
        
     }
 
    /**
     * Undoes activate: puts back the saved title color, unpresses and disarms the expand button,
     * then repaints so the gradient drops its pressed color.
     */
    private void onMouseRelease(final MouseEvent e)
    {
    	restoreTitleColor();
    	resetButtonState(e);
        repaint();
    }
    
    private void resetButtonState(final MouseEvent e)
    {
        expandButton.getModel().setPressed(false);
        expandButton.getModel().setArmed(false);
    }
    
    private void restoreTitleColor()
    {
        this.titleButton.setForeground(titleColor);
    }
    
    private void activate()
    {
        saveTitleColor();
        showPressedState();
    }
	
    private void showPressedState()
    {
        final Dimension dim = this.getSize();
        // Armed, pressed and rollover together are what paintGradient and resolveButtonColor test
        // for the pressed colors.
        this.expandButton.getModel().setArmed(true);
        this.expandButton.getModel().setPressed(true);
        this.expandButton.getModel().setRollover(true);
        // Paints the expand button at once rather than queueing a repaint; the rectangle is the
        // panel's size, read in the button's own coordinates.
        this.expandButton.paintImmediately(new Rectangle(0, 0, dim.width, dim.height));
    }

    private void saveTitleColor()
    {
        this.titleColor = this.titleButton.getForeground();
        this.titleButton.repaint();
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
    	int activeState = NavigationDirection.activeState;
    	JButton jb = expandButton;
    	// Under state 0, the expand button follows enabled and the title turns white on black or
    	// takes the disabled text color. Under any other state, the expand button only gets the
    	// disabled foreground and keeps its enabled flag.
    	if (activeState == 0) {
    		expandButton.setEnabled(enabled);
            if (enabled)
            {
            	jb = this.titleButton;
	            titleButton.setBackground(Color.black);
	            titleButton.setForeground(Color.white);
	            if(activeState!=0) { 	            	            	
                    jb.setForeground(ColorPalette.getDisabledTextColor());
	        }
            }else
            {
                jb = this.titleButton;	            
                jb.setForeground(ColorPalette.getDisabledTextColor());
            }
    	} else
    	{
    		jb.setForeground(ColorPalette.getDisabledTextColor());
		}   	
    	super.setEnabled(enabled);
    }

    private void onMouseEnter()
    {
        this.hovered = true;
        repaint();
    }

    private void onMouseExit()
    {
        this.hovered = false;
        // Clearing rollover removes the pressed highlight from paintGradient even while the button
        // is still held.
        this.expandButton.getModel().setRollover(false);
        repaint();
    }
    
    @Override
    protected void paintComponent(Graphics g)
    {
        // Swing paints children after this, so the buttons sit on top of the backdrop.
        super.paintComponent(g);
        paintGradient((Graphics2D) g);
    }

    private void paintGradient(Graphics2D g2)
    {
    	 int activeState = NavigationDirection.activeState;
    	
        final Insets insets = getInsets();
        // The backdrop reaches past the insets, 3 pixels left, 2 right and 1 up. A 100 by 21 panel
        // with no insets gives x0 -3, width 105, y0 -1 and height 23.
        int x0 = insets.left -3;
        int width = getWidth() - insets.right - insets.left + 5;
        int y0 = insets.top - 1 ;
        int height = getHeight() + 2;

        final Rectangle clip = g2.getClipBounds();
        g2.setClip(clip.intersection(new Rectangle(x0, x0, width, height)));
        g2.setColor(Color.LIGHT_GRAY);
        // Two rounded fills, the inner one a pixel smaller on each side, leave a light-gray ring
        // around a dark body; their arcs equal their heights, so the ends are round. Height 23
        // gives an outer 99 by 21 at (3, -1) and an inner 97 by 19 at (4, 0).
        PaintUtils.fillRoundedRect(g2, x0 + 6, y0, width - 6, height - 2,  height - 2);
        g2.setColor(Color.DARK_GRAY.darker());
        PaintUtils.fillRoundedRect(g2, x0 + 7, y0 + 1, width - 8, height - 4,  height - 4);
        g2.setClip(clip);
                
        Color startColor;
        if (activeState != 0 || this.hovered)
        {
            startColor = resolveButtonColor(expandButton);            
        }
        else
        {
            startColor = Color.DARK_GRAY.brighter();        
        }
        final Color lightColor;
        // The pressed highlight needs rollover, and under state 0 also armed and pressed.
        if (expandButton.getModel().isRollover()
            && (activeState != 0
                || (expandButton.getModel().isArmed() && expandButton.getModel().isPressed())))
        {
            lightColor = PaintUtils.HIGHLIGHT_PRESSED_COLOR;
        }
        else
        {
        	lightColor = PaintUtils.HIGHLIGHT_COLOR;
        }

        final Shape savedClip = g2.getClip();
        // The gradient runs down from the body's top to 5/8 of the outline height: height 23 gives
        // y 0 to 21 * 5 / 8 = 13.
        g2.setPaint(new GradientPaint(x0 + 7, y0 + 1, startColor, x0 + 7, 
            (height - 2) * 5 / 8, lightColor));
        // Only the top 5/8 of the panel receives the gradient, intersected with the current clip;
        // a 21-high panel keeps 13 rows.
        g2.clipRect(0, 0, width, getHeight() * 5 / 8);
        PaintUtils.fillRoundedRect(g2, x0 + 7, y0 + 1, width - 8, height - 4, height - 4);
        g2.setClip(savedClip);
    }

    /**
     * @return for a {@link SelectableButton} using its own background, that background if the
     *         button is rolled over and a darker value of it otherwise; else the pressed color
     *         while the expand button is pressed and the normal button color otherwise.
     */
    private Color resolveButtonColor(final AbstractButton button)
    {
        int activeState = NavigationDirection.activeState;
        boolean cartion;
    	if (button instanceof SelectableButton)
        {
    		final SelectableButton selButton1 = (SelectableButton) button;
    		    		
            // Under a non-zero state, any SelectableButton counts as using its own background.
            if (activeState != 0 || selButton1.usesOwnBackground())                    
            {
                cartion =true;
            }
            else
            {
                cartion = false;
            }
        }
        else
        {
            cartion = false;
        }

        final boolean enabled;
        if (activeState == 0)
        {
        	if (cartion) {
        		Color c1 = button.getBackground();
                Color c = button.getModel().isRollover() ? c1 : c1.darker();
                return c;
        	}
            enabled = expandButton.getModel().isRollover()
            		&& expandButton.getModel().isArmed()
            		&& expandButton.getModel().isPressed();
        }
        else
        {
            // Under a non-zero state, only the SelectableButton test chooses between the pressed
            // and normal color; the model is not consulted.
            enabled = cartion;
        }
        Color c = enabled ? PaintUtils.BUTTON_PRESSED_COLOR : PaintUtils.BUTTON_COLOR ;
        return c;
    }

	/**
	 * @return the expandButton
	 */
	static ExpandButton getExpandButton(NavigationPanel owner) {
		return owner.expandButton;
	}

	/**
	 * Shows the pressed state of the expand button.
	 */
	static void activateOwner(NavigationPanel owner) {
		owner.activate();
	}
	
	static void enterOwner(NavigationPanel owner)
    {
		owner.onMouseEnter();
    }

    static void exitOwner(NavigationPanel owner)
    {
    	owner.onMouseExit();
    }
    
	static void releaseOwner(NavigationPanel owner, final MouseEvent e) {
		owner.onMouseRelease(e);
	}
	

	/**
	 * @return the mouseHandler
	 */
	static MouseListener getMouseHandler(NavigationPanel owner) {
		return owner.mouseHandler;
	}

	/**
	 * @return the action
	 */
	static AbstractAction getAction(NavigationPanel owner) {
		return owner.action;
	}

}
