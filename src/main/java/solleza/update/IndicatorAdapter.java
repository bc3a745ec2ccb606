/*
 * Callback that turns an indicator result into a new GraphUpdate, using the original tick's start,
 * end and type, and hands it to the TickSink.
 */
package solleza.update;

import com.ib.support.indicator.IndicatorCallback;

class IndicatorAdapter implements IndicatorCallback {

    final GraphUpdate _tick;
    final TickSink m_drafter;

    IndicatorAdapter(TickSink drafter, GraphUpdate tick) {
        m_drafter = drafter;
        _tick = tick;
    }

    @Override
    public void onResult(int size) {
        // A result of -1 sends nothing.
        if (size != -1) {
            // Resubmit the tick carrying the reported value
            GraphUpdate indicatorTick = new GraphUpdate(_tick.getStartDate(), _tick.getEndDate(), _tick.getType(), size);
            m_drafter.accept(indicatorTick);
        }
    }
}
