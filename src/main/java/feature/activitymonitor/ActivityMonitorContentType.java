/*
 * The declaration order is the order of the window's card buttons.
 */
package feature.activitymonitor;

/** What an activity monitor page shows. */
public enum ActivityMonitorContentType {
    ORDERS, TRADES, POSITIONS, EXECUTIONS, PORTFOLIO, ACCOUNT
}
