package torlerel;

/**
 * The settings of the tick manager (ClientApp.getTickManager().getSettings()), as the chart's
 * high/low update reads them; no caller in the tree asks them anything yet.
 */
public interface TickSettings
{
}
