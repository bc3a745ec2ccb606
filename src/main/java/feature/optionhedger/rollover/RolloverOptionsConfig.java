/*
 * Keeps the rollover tab's saved settings on top of the common trader settings, which the
 * constructor tags as ConfigType.ROLLOVER_OPTIONS. The activity layout starts as the ORDERS column
 * set and the rollover layout starts empty. The expiry window starts at 30 days. Each setter
 * replaces the whole value.
 */
package feature.optionhedger.rollover;

import jcolumn.Layout;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the rollover options tab: its hotkeys and columns (as every trader window), the
 * column layout of its activity view and of its rollover table, and the expiry window a rollover
 * query asks for.
 */
public class RolloverOptionsConfig extends TraderConfig {
    /**
     * Taken from the ORDERS column set when the config is built, so a new config starts with the
     * same columns as that set.
     */
    private Layout m_activitySettings = jcolumn.ColumnSets.ORDERS.get();
    private Layout m_rolloverSettings = new Layout();
    /** Days from today: options expiring within this window are offered for rolling. */
    private int m_daysToExpiry = 30;

    public RolloverOptionsConfig() {
        super(ConfigType.ROLLOVER_OPTIONS);
    }

    public Layout getActivitySettings() { return m_activitySettings; }
    public void setActivitySettings(Layout layout) { m_activitySettings = layout; }
    public Layout getRolloverSettings() { return m_rolloverSettings; }
    public void setRolloverSettings(Layout layout) { m_rolloverSettings = layout; }
    public int getDaysToExpiry() { return m_daysToExpiry; }
    public void setDaysToExpiry(int days) { m_daysToExpiry = days; }
}
