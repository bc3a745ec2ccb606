/*
 * Manages at most one JFrame for the time and sales window. openWindow stores the chart source and
 * selection group, creates a frame if none is displayable, and brings it to the front. The
 * window-state methods act on that frame and do nothing while there is none. close disposes the
 * frame and forgets it, so the next openWindow builds a new one. The title is rebuilt from the
 * current source each time it is asked for.
 */
package com.ib.chart.timesales;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.TimeZone;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.WindowDelegate;

import solleza.ChartContext;

import pelbetec.selection.SelectionGroup;

import belvalio.chart.ChartSource;

import trader.common.factory.ClassRegistry;
import trader.tab.TabModel;

/**
 * The plain time and sales window of the session (the one not linked to a chart): one frame,
 * opened for the chart source it is given.
 */
public class TimeSalesWindowDelegate implements WindowDelegate {
    /** The configuration key of the time and sales tab. */
    private static final String CONFIG_KEY = "Time-Sales";

    private final ClientApp client;
    /**
     * This is null before the first openWindow and after close. It can also be non-null but
     * disposed after the user closes the window, and isOpen then reports the window as not open.
     */
    private JFrame frame;
    private ChartSource source;
    private SelectionGroup group;

    public TimeSalesWindowDelegate(ClientApp client) {
        this.client = client;
    }

    @Override
    public ClassRegistry getFactory() {
        return ClassRegistry.NONE;
    }

    /** A tab of the time and sales configuration for the page. */
    @Override
    public TabModel createTapeView(PageTableModel model) {
        return new TabModel(CONFIG_KEY);
    }

    @Override
    public boolean isOpen() {
        // isDisplayable turns false once the frame is disposed, for example through
        // DISPOSE_ON_CLOSE, so a window the user closed is rebuilt on the next openWindow.
        return frame != null && frame.isDisplayable();
    }

    @Override
    public void applySettings(ChartSource settings, SelectionGroup selectionGroup) {
        this.source = settings;
        this.group = selectionGroup;
        if (frame != null) {
            frame.setTitle(getTitle());
        }
    }

    @Override
    public void close() {
        if (frame != null) {
            frame.dispose();
            frame = null;
        }
    }

    @Override
    public void setClosable(boolean closable) {
        if (frame != null) {
            frame.setDefaultCloseOperation(closable ? WindowConstants.DISPOSE_ON_CLOSE : WindowConstants.DO_NOTHING_ON_CLOSE);
        }
    }

    @Override
    public void setMaximized(boolean maximized) {
        if (frame != null) {
            frame.setExtendedState(maximized ? Frame.MAXIMIZED_BOTH : Frame.NORMAL);
        }
    }

    @Override
    public String getTitle() {
        // With no source the title is just "Time & Sales"; with a source, a space and the source's
        // string form are appended.
        return "Time & Sales" + (source == null ? "" : " " + source);
    }

    @Override
    public void restore() {
        if (frame != null) {
            frame.setExtendedState(Frame.NORMAL);
            frame.toFront();
        }
    }

    @Override
    public void minimize() {
        if (frame != null) {
            frame.setExtendedState(Frame.ICONIFIED);
        }
    }

    @Override
    public void setResizable(boolean resizable) {
        if (frame != null) {
            frame.setResizable(resizable);
        }
    }

    /** Opens the window for the chart source (once; later calls bring it to the front). */
    @Override
    public JFrame openWindow(ChartContext context, String classSignature, Object value, SelectionGroup selectionGroup,
            ChartSource settings, TimeZone tz, long beginTime, long endTime, long periodTime) {
        // The settings are stored first so that the title of a newly built frame already names the
        // source.
        applySettings(settings, selectionGroup);
        if (!isOpen()) {
            frame = new JFrame(getTitle());
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JLabel(getTitle()), BorderLayout.NORTH);
            frame.setSize(420, 360);
            frame.setLocationRelativeTo(ClientApp.getMainFrame());
        }
        frame.setVisible(true);
        frame.toFront();
        return frame;
    }

    public ClientApp getClient() {
        return client;
    }

    public SelectionGroup getGroup() {
        return group;
    }
}
