/*
 * Tabbed pane look that keeps a style number for subclasses and repaints tab titles. An enabled
 * tab's colour comes from getTabForeground. A disabled tab uses the look-and-feel's disabled
 * foreground. A null colour from either falls back to the pane's foreground.
 */
package veldaren;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

/**
 * Tabbed pane look drawn in a style; subclasses choose the colour of each tab's title
 * (getTabForeground).
 */
public class GraphicTabPaneUI extends BasicTabbedPaneUI {

    /** The plain style: titles in the pane's foreground colour. */
    public static final int DEFAULT_STYLE = 0;

    private final int style;

    public GraphicTabPaneUI(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    /** Colour of the title of the tab at tabIndex. */
    protected Color getTabForeground(int tabIndex) {
        return tabPane.getForeground();
    }

    @Override
    protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
                             String title, Rectangle textRect, boolean isSelected) {
        g.setFont(font);
        View view = getTextViewForTab(tabIndex);
        // A title given as HTML has a text view that paints with its own colours, so
        // getTabForeground is not consulted for it.
        if (view != null) {
            view.paint(g, textRect);
            return;
        }
        Color color = tabPane.isEnabledAt(tabIndex) ? getTabForeground(tabIndex) : UIManager.getColor("TabbedPane.disabledForeground");
        g.setColor(color != null ? color : tabPane.getForeground());
        // The baseline is the text rectangle's top plus the font ascent. The mnemonic index picks
        // the character to underline, and a negative index underlines none.
        BasicGraphicsUtils.drawStringUnderlineCharAt(tabPane, (java.awt.Graphics2D) g, title,
                tabPane.getDisplayedMnemonicIndexAt(tabIndex), textRect.x, textRect.y + metrics.getAscent());
    }
}
