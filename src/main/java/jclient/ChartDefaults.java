package jclient;

/**
 * The option bits a chart is made with (a bit mask: 4 resets the period, series and boundaries to
 * their defaults, 2 turns Chart Trader on).
 */
public final class ChartDefaults {

    private ChartDefaults() {
    }

    /** Whether the bit (or bits) of the flag are set in the options. */
    public static boolean hasFlag(int options, int flag) {
        return (options & flag) != 0;
    }

}
