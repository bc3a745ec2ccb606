package jutils.thread;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import obtator.jutils.DebugFlags;

/**
 * A {@link JPanel} that hosts a {@link JProgressBar} used as a visual
 * countdown.  A private {@link Timer} fires at the given interval and drives
 * the bar, which spans {@code startMillis / intervalMillis} ticks.
 */
public class CountdownBar extends JPanel {
    public static final Color TRACK_COLOR = new Color(188,238,254);
    public static final Color BAR_COLOR = new Color(83,210,253);
    public int getRemaining(){
        return remaining;
    }
    /**
     * Sets whether {@link #restart()} fills the bar completely ({@code true})
     * or empties it ({@code false}).
     *
     * @param b the new counting mode
     */
    public void setCounting(boolean b){
        counting = b;
    }
    /**
     * A Swing Timer, so the listener's ticks run on the EDT.
     */
    private final Timer ticker;

    /**
     * Starts at startMillis and is never changed in this class.
     */
    private int remaining;

    private final int interval;

    private final int maxTicks;

    /**
     * Integer division, so 1000 ms gives 500 and 25 ms gives 12.
     */
    private final int halfInterval;

    private boolean counting=true;

    private final JProgressBar progressBar;

    private final Runnable onComplete;

    private long startTime = 0L;

    /**
     * Constructs a new {@link CountdownBar}.
     *
     * @param startMillis total duration in milliseconds
     * @param intervalMillis timer interval in milliseconds
     * @param onComplete completion task
     */
    public CountdownBar(final int startMillis,final int intervalMillis,final Runnable onComplete) {
        super();
        int i = Animation.mode;
        this.onComplete = onComplete;
        remaining = startMillis;
        interval = intervalMillis;
        halfInterval = intervalMillis / 2;
        final PacedProgressListener listener = new PacedProgressListener(this);
        ticker = new Timer(interval, listener);
        // Integer division drops the remainder, so 10500 ms at 1000 ms per tick gives 10 ticks. An
        // intervalMillis of 0 throws ArithmeticException here.
        maxTicks = startMillis/intervalMillis;
        progressBar = new JProgressBar(0,maxTicks);
        progressBar.setBackground(TRACK_COLOR);
        progressBar.setForeground(BAR_COLOR);
        progressBar.setStringPainted(true);
        progressBar.setString(formatSeconds(0));
        add(progressBar);
        if(i !=0) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }
    }

    /**
     * Whole seconds, truncated, so 1999 ms shows 1. Subclasses may override this for another
     * format.
     */
    protected String formatSeconds(final long ms) {
        return Long.toString(ms/1000);
    }


    @Override
    public void setFont(Font font) {
        // The JPanel constructor calls setFont before progressBar is assigned, so a null bar has
        // to be ignored.
        if(progressBar == null) {

        } else {
            // The font argument is not used. The bar always gets a plain 10-point font.
            progressBar.setFont(new Font(null, Font.PLAIN, 10));
        }
    }


    public void restart() {
        // Starts a stopped timer, or restarts a running one from a full interval.
        ticker.restart();
        startTime = System.currentTimeMillis();
        // In counting mode the bar starts full; otherwise it starts empty.
        progressBar.setValue(counting?maxTicks:0);
        progressBar.setString(formatSeconds(0));
    }

    public void stop() {
        ticker.stop();
    }

    static long getStartTimeOf(CountdownBar countdownBar) {
        return countdownBar.startTime;
    }

    static int getHalfIntervalOf(CountdownBar countdownBar) {
        return countdownBar.halfInterval;
    }

    static boolean isCountingOf(CountdownBar countdownBar) {
        return countdownBar.counting;
    }

    static int getRemainingOf(CountdownBar countdownBar) {
        return countdownBar.remaining;
    }

    static int getIntervalOf(CountdownBar countdownBar) {
        return countdownBar.interval;
    }

    static int getMaxTicksOf(CountdownBar countdownBar) {
        return countdownBar.maxTicks;
    }

    static JProgressBar getProgressBarOf(CountdownBar countdownBar) {
        return countdownBar.progressBar;
    }

    static Runnable getOnCompleteOf(CountdownBar countdownBar) {
        return countdownBar.onComplete;
    }
}
