/*
 * The contract a tape's views work against: they read the shown time and rows, report how many
 * rows fit, ask which moves are allowed and why, and hear changes through listeners.
 */
package feature.tape.navigation;

import java.util.List;
import java.util.Map;

import belvalio.chart.ChartSource;

import jmarketrules.FilterOptions;

import veldaren.plaf.buttons.NavigationDirection;

import feature.tape.TapeDirection;

/**
 * Where a time and sales tape stands: the time it shows (0 for now), the way it lists its rows,
 * and which way it may move; listeners hear each change.
 */
public interface NavigationState {

    /** The time the tape shows in milliseconds; 0 while it follows the market. */
    long getTime();

    /**
     * Moves the tape to end at this time in epoch milliseconds; DateTimeJumpPanel passes the text
     * the user typed, parsed.
     */
    void setEndTime(long endTime);

    /** The rows of the chart source the tape shows from its time, in its direction. */
    List getRows(ChartSource source);

    TapeDirection getDirection();

    /** How many rows the tape's table shows, which is how far one step moves. */
    void setVisibleRows(int rows);

    boolean isAllowed(NavigationDirection direction);

    /** Why the tape can or cannot move that way. */
    String getTooltip(NavigationDirection direction);

    /** The price rules of the tape's contract, by rule id. */
    Map<String, FilterOptions> getMarketRules();

    /**
     * TapeView adds its listener when it is built and removes it in destroy, so each add should be
     * paired with a remove.
     */
    void addListener(NavigationListener listener);

    void removeListener(NavigationListener listener);
}
