/*
 * Draws a blue label with a hand cursor that acts as a link. The mouse listener installed in the
 * constructor turns the hover flag on and off through setHovered, which repaints, and reaches the
 * registered link listeners through getListenerList.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.event.EventListenerList;

/**
 * A text drawn as a link: underlined while the pointer is over it; a click tells its link
 * listeners (see HoverClickListener).
 */
public class TextButton extends JLabel {
    private final EventListenerList listeners = new EventListenerList();
    private boolean hovered;

    public TextButton(String text) {
        super(text);
        setForeground(Color.blue);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new HoverClickListener(this));
    }

    public void addLinkListener(ActionListener listener) {
        listeners.add(ActionListener.class, listener);
    }

    /**
     * A static package-level hook, so the listener can change the state without a public setter;
     * the repaint makes the underline appear or vanish at once.
     */
    static void setHovered(TextButton button, boolean hovered) {
        button.hovered = hovered;
        button.repaint();
    }

    static EventListenerList getListenerList(TextButton button) {
        return button.listeners;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hovered) {
            // The line sits one pixel below the text baseline (top inset plus font ascent) and is
            // as wide as the text, e.g. a top inset of 2 and an ascent of 12 give y = 15.
            int y = getInsets().top + getFontMetrics(getFont()).getAscent() + 1;
            g.setColor(getForeground());
            g.drawLine(getInsets().left, y, getInsets().left + getFontMetrics(getFont()).stringWidth(getText()), y);
        }
    }
}
