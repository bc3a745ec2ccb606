/*
 * Fixes a time step to a name and a length in millis; it reports zero size and count, SECOND as
 * its unit, and is never valid.
 */
package solleza.settings;

import solleza.data.TimeScale;

/**
 * A mark on the scale of steps rather than a step bars are made with: the bound past the longest
 * step, or no bound at all. Its length is given, and it is never a valid step.
 */
final class BoundaryStep extends TimeStep {
    private final String m_name;
    private final long m_millis;

    BoundaryStep(String name, long millis) {
        m_name = name;
        m_millis = millis;
    }

    @Override
    public long getMillis() {
        return m_millis;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public String getLabel() {
        return m_name;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public TimeScale getUnit() {
        return TimeScale.SECOND;
    }

    /** @return the period of the mark's length in seconds */
    @Override
    public TimePeriod toPeriod() {
        // Millis become whole seconds, capped at Integer.MAX_VALUE: 90,500 ms gives 90 seconds,
        // and a length of Long.MAX_VALUE gives 2147483647 seconds instead of an overflowed int.
        return TimePeriod.create((int) Math.min(Integer.MAX_VALUE, m_millis / 1000), TimeScale.SECOND);
    }

    @Override
    public String toString() {
        return m_name;
    }
}
