package solleza;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;

/**
 * Implementation of {@link ChartEventListener} interface,
 * which transforms chart events into log records.
 */
public final class ChartEventLogger implements ChartEventListener {

    @Override
    public void onEventStart(ChartEventType type) {
        // Logged at INFO in the CHARTS area, tagged "start" or "finish", together with the event
        // type's status message text.
        DataLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, ChartEventLogger.class, "start", type.statusMessage().getText());
    }

    @Override
    public void onEventFinish(ChartEventType type) {
        // onChartReady also ends up here, with HMDS_QUERY as the type.
        DataLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.INFO, ChartEventLogger.class, "finish", type.statusMessage().getText());
    }

    // reported as the finish of the HMDS query
    @Override
    public void onChartReady() {
        onEventFinish(ChartEventType.HMDS_QUERY);
    }
}
