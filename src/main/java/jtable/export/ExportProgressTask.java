/*
 * Countdown bar that keeps its export task and labels progress as the whole seconds left in a
 * fixed five-second window.
 */
package jtable.export;

import jutils.thread.CountdownBar;

import trader.common.tag.LabelKeys;

class ExportProgressTask extends CountdownBar {

    final private ExportTask exportTask;

    ExportProgressTask( ExportTask task, int maxProgress, int countdownDelay, Runnable onTimoutTask ) {
        super( maxProgress, countdownDelay, onTimoutTask );
        this.exportTask = task;
    }

    /**
     * @return string to display
     */
    @Override
    protected String formatSeconds( long millisElapsed ) {
        // Remaining time is rounded up: after 1200 ms it shows ceil(3.8) = 4 seconds, and past
        // 5000 ms the value becomes zero or negative.
        return Integer.toString( (int) Math.ceil( (5000L - millisElapsed) * 1.0 / 1000.0 ) )
                + " " + LabelKeys.SECONDS;
    }

}
