/*
 * Sets up the shared header renderer with the client property "noDistinctFg" set to true; nothing
 * else differs from HeaderRenderer.
 */
package feature.activitymonitor.ui;

import jtable.basic.HeaderRenderer;

/**
 * The header renderer of the activity tables: like the activity monitor tables' headers, without a
 * foreground colour of its own.
 */
class ActivityHeaderRenderer extends HeaderRenderer {
    private static final long serialVersionUID = 1L;

    ActivityHeaderRenderer() {
        putClientProperty("noDistinctFg", Boolean.TRUE);
    }
}
