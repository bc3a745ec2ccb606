/*
 * Keeps a text log of order changes in a read-only text area inside a scroll pane. updateRow
 * formats one line into a buffer under a lock and flushes it at once. flush moves the buffered
 * text into the area, and reset or destroy clears both the buffer and the area.
 */
package trader.common.log;

import java.awt.Color;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.ClientApp;
import jclient.SelectionModel;

import jcolumn.Layout;

import trader.configuration.data.TraderConfig;

/**
 * The activity log panel of a window's activity view: a line for each change of an order the view
 * is told of (time, request, order id, side, size, contract, state), newest last.
 */
@SuppressWarnings("serial")
public class ActivityLog extends JScrollPane {

    private final JTextArea text = new JTextArea();
    /**
     * Guarded by its own monitor, so formatting and draining do not interleave between threads.
     */
    private final StringBuilder pending = new StringBuilder();

    public ActivityLog(ClientApp app, TraderConfig settings, Layout columns) {
        text.setEditable(false);
        setViewportView(text);
    }

    /** Logs the order's state for the request; the line shows at the next flush. */
    public void updateRow(SelectionModel order, int requestId) {
        if (SelectionModel.isEmpty(order)) {
            return;
        }
        synchronized (pending) {
            // A new date format each call, so no formatter is shared; a line reads time, "#" and
            // request id, order id, BUY or SELL, quantity, contract and state.
            pending.append(new SimpleDateFormat("HH:mm:ss").format(new Date())).append("  #").append(requestId)
                    .append("  ").append(order.getOrderId()).append(' ').append(order.isBuy() ? "BUY" : "SELL")
                    .append(' ').append(order.getQuantity()).append(' ').append(order.getContract())
                    .append("  ").append(order.getState()).append('\n');
        }
        // Flushed straight away, so the line appears as soon as updateRow returns.
        flush();
    }

    /** Shows the lines logged since the last flush. */
    public void flush() {
        String lines;
        synchronized (pending) {
            // The buffer is copied and emptied under one lock, so a line appended meanwhile waits
            // for the next flush instead of being lost.
            lines = pending.toString();
            pending.setLength(0);
        }
        if (!lines.isEmpty()) {
            text.append(lines);
        }
    }

    /** Clears the log. */
    public void reset() {
        synchronized (pending) {
            pending.setLength(0);
        }
        // The buffer is emptied first, so nothing pending reappears after the area is cleared.
        text.setText("");
    }

    public void applyFont(Font font) {
        text.setFont(font);
    }

    public void applyColor(Color color) {
        text.setBackground(color);
    }

    public void destroy() {
        reset();
    }
}
