package belvalio;

import veldaren.SplitPane;

import jutils.ArrayUtils;

import jxmlable.Xmlable;

/**
 * Holds the divider location of a split pane.
 */
public class SplitConfiguration extends ExtendedConfiguration implements Xmlable {
    private static final long serialVersionUID = 1L;
    /**
     * -1 marks "no location known" for both the stored value and the pane's default.
     */
    public static final int DIVIDER_LOCATION_UNKNOWN = -1;
    private int m_dividerLocation = DIVIDER_LOCATION_UNKNOWN; // divider location of split pane of this configuration
    private int m_lastDividerLocation = DIVIDER_LOCATION_UNKNOWN;

    public void setDividerLocation(int location) {
        m_dividerLocation = location;
    }

    /**
     * Precedence: stored location, then the pane's default, then centering once laid out.
     */
    public void applyToSplitPane(final SplitPane splitPane) {
        if (m_dividerLocation != DIVIDER_LOCATION_UNKNOWN) {
            splitPane.setDividerLocation(m_dividerLocation);
            // Restored together with the current location so the pane's last location survives a
            // round trip.
            splitPane.setLastDividerLocation(m_lastDividerLocation);
        } else if (splitPane.getDefaultDividerLocation() != DIVIDER_LOCATION_UNKNOWN) {
            // no stored location, use the split pane's own default
            splitPane.setDividerLocation(splitPane.getDefaultDividerLocation());
        } else {
            // no location known at all, center the divider later if it is still unset
            ArrayUtils.invokeLater(new Runnable() {
                // Runs later so the pane is laid out first; it only centers if nothing set a
                // location in the meantime. 0.5 is a proportion of the pane size.
                public void run() {
                    if (splitPane.getDividerLocation() < 0) {
                        splitPane.setDividerLocation(0.5);
                    }
                }
            });
        }
    }

    /**
     * Stores the raw pane value, so an unset negative location is stored as is.
     */
    public void captureFromSplitPane(SplitPane splitPane) {
        m_dividerLocation = splitPane.getDividerLocation();
        m_lastDividerLocation = splitPane.getLastDividerLocation();
    }

    @Override
    public String getName() {
        return "SplitConfiguration";
    }
}
