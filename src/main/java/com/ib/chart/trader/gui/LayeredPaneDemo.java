package com.ib.chart.trader.gui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import obtator.jutils.DebugFlags;

public class LayeredPaneDemo {
    public static void main(String[] args) {
        JPanel bigPanel = new JPanel();
        bigPanel.setLayout(new BorderLayout());
        bigPanel.add(new JButton("Big button"));
        JPanel smallPanel = new JPanel();
        smallPanel.setLayout(new BorderLayout());
        smallPanel.add(new JButton("Small button"), "North");

        // Higher layer numbers paint above lower ones, so the small panel's button is drawn over
        // the big button.
        JLayeredPane layeredPane = new JLayeredPane();
        // A layered pane lays nothing out: each panel is given its place (the big one fills the
        // frame, the small one sits at its top left).
        bigPanel.setBounds(0, 0, 200, 170);
        smallPanel.setBounds(10, 10, 120, 40);
        layeredPane.add(bigPanel, new Integer(1));
        layeredPane.add(smallPanel, new Integer(2));

        JFrame frame = new JFrame();
        frame.add(layeredPane);
        frame.setSize(200, 200);
        frame.setVisible(true);
        // 3 is JFrame.EXIT_ON_CLOSE, so closing this window ends the JVM.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        if (DebugFlags.enabled) ActivityPanel.passCounter += 1;
    }
}
