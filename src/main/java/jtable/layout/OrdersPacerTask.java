/*
 * Each run only repaints the table; how often it runs depends on whatever schedules it.
 */
package jtable.layout;

/**
 * Redraws a layout table showing orders, at most every 300 ms while its orders change.
 */
final class OrdersPacerTask implements Runnable {
    private final LayoutTable table;

    OrdersPacerTask(LayoutTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        table.repaint();
    }
}
