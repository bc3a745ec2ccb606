/*
 * Runs LayeredPaneDemo.main on the Swing event thread and finds the showing frame whose content
 * pane holds a JLayeredPane. It then checks the order of the two layered panels, their button
 * labels and their bounds. The frame is disposed in a finally block, so a failed assertion does
 * not leave it open.
 */
package com.ib.chart.trader.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** LayeredPaneDemo's main shows a frame with a small panel layered over a big one. */
public class LayeredPaneDemoJobTest {

    @Test
    public void smallPanelIsLayeredOverBigOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> LayeredPaneDemo.main(new String[0]));
        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            // Among all showing JFrames, the last one found with a layered pane is kept.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof JFrame && f.isShowing() && layered((JFrame) f) != null) frame[0] = (JFrame) f;
            }
        });
        assertNotNull(frame[0]);
        try {
            SwingUtilities.invokeAndWait(() -> {
                JLayeredPane pane = layered(frame[0]);
                // Exactly two components, one in the highest layer and one in the lowest, which
                // are read below.
                assertEquals(2, pane.getComponentCount());
                // the top layer holds the small panel, drawn over the big one it lies within
                Component top = pane.getComponentsInLayer(pane.highestLayer())[0];
                Component bottom = pane.getComponentsInLayer(pane.lowestLayer())[0];
                assertTrue(pane.highestLayer() > pane.lowestLayer());
                assertEquals("Small button", ((JButton) ((JPanel) top).getComponent(0)).getText());
                assertEquals("Big button", ((JButton) ((JPanel) bottom).getComponent(0)).getText());
                // Containment of the bounds shows the small panel lies inside the big one's area,
                // not beside it.
                assertTrue(bottom.getBounds().contains(top.getBounds()));
                assertTrue(top.isShowing() && bottom.isShowing());
            });
        } finally {
            // frame[0] cannot be null here, because assertNotNull ran before the try.
            SwingUtilities.invokeAndWait(frame[0]::dispose);
        }
    }

    private static JLayeredPane layered(JFrame frame) {
        // Only the direct children of the content pane are examined.
        for (Component c : frame.getContentPane().getComponents()) {
            if (c instanceof JLayeredPane) return (JLayeredPane) c;
        }
        return null;
    }
}
