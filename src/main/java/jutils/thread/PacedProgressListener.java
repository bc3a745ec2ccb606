/*
 * Timer listener that updates a CountdownBar's progress bar from the current time. Each event
 * measures the time since the bar started, turns it into whole intervals, and clamps that count to
 * 0 through the bar's maximum ticks. It then sets the bar's value and text. Once the elapsed time
 * passes the remaining time, it stops the bar and runs its completion callback.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PacedProgressListener implements ActionListener {
    final CountdownBar model;

    PacedProgressListener(CountdownBar model) {
        this.model = model;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int _flag = Animation.guard;
        long elapsedMS = e.getWhen() - CountdownBar.getStartTimeOf(this.model);
        if (_flag == 0) {
            // Events that arrive within half an interval of the start are ignored. After that, the
            // current time is used in place of the event's own timestamp.
            if (elapsedMS < CountdownBar.getHalfIntervalOf(this.model)) {
                return;
            }
            elapsedMS = System.currentTimeMillis();
        }
        long now = elapsedMS;
        long elapsedMS2 = now - CountdownBar.getStartTimeOf(this.model);
        boolean countingDown = CountdownBar.isCountingOf(this.model);
        int elapsedIntervals = countingDown ? 1 : 0;
        if (_flag == 0) {
            // When counting down, the bar shows whole intervals still left. For example, remaining
            // 10000 ms, elapsed 3000 ms and interval 1000 ms give 7 ticks; counting up with the
            // same numbers would show 3.
            if (countingDown) {
                elapsedIntervals = (int) (CountdownBar.getRemainingOf(this.model) - elapsedMS2) / CountdownBar.getIntervalOf(this.model);
            } else {
                elapsedIntervals = (int) (elapsedMS2 / CountdownBar.getIntervalOf(this.model));
            }
        }
        if (_flag == 0) {
            // A negative count is clamped to 0. This happens when counting down after elapsed time
            // has passed the remaining time.
            if (elapsedIntervals < 0) {
                elapsedIntervals = 0;
            }
        }
        if (_flag == 0) {
            int maxTicks = CountdownBar.getMaxTicksOf(this.model);
            if (elapsedIntervals > maxTicks) {
                elapsedIntervals = CountdownBar.getMaxTicksOf(this.model);
            }
        }
        final int ticks = elapsedIntervals;
        CountdownBar.getProgressBarOf(this.model).setValue(ticks);
        CountdownBar.getProgressBarOf(this.model).setString(this.model.formatSeconds(elapsedMS2));
        if (_flag == 0) {
            // Completion comes on the first event where elapsed time is more than the remaining
            // time, and stop() is called before onComplete runs.
            if (elapsedMS2 <= CountdownBar.getRemainingOf(this.model)) {
                return;
            }
            this.model.stop();
        }
        CountdownBar.getOnCompleteOf(this.model).run();
    }
}
