/*
 * Represents a bar step as a count of one TimeScale unit, and derives its name, label, period and
 * fixed-length status from that unit. Only the count and the unit's XML label are saved. After
 * reading, readResolve swaps in a new instance that holds the real unit constant, which the other
 * methods need set.
 */
package solleza.settings;

import solleza.data.TimeScale;

/**
 * A bar step of a count of one time unit, for example 5 minutes.
 */
public class UnitStep extends TimeStep implements jxmlable.IReadResolvable {
    private final int m_count;
    /** Saved by its label (m_unitLabel): the units are the constants of TimeScale. */
    private final transient TimeScale m_unit;
    private final String m_unitLabel;

    public UnitStep(int count, TimeScale unit) {
        m_count = count;
        m_unit = unit;
        // Deriving the label here makes a constructed step save the same way as one read back.
        m_unitLabel = unit == null ? null : unit.getXmlLabel();
    }

    /** For the XML settings reader, which fills the count and unit label in (a saved chart template). */
    private UnitStep() {
        // Leaves the unit and the label null until the reader fills the label in.
        this(0, null);
    }

    /** The step read from the XML settings, with the unit of its label. */
    @Override
    public Object readResolve() {
        // Matches the label against TimeScale.ALL_UNITS; when nothing matches, the object read is
        // kept as it is, with its unit still null.
        for (TimeScale unit : TimeScale.ALL_UNITS) {
            if (unit.getXmlLabel().equals(m_unitLabel)) {
                return new UnitStep(m_count, unit);
            }
        }
        return this;
    }

    /** @return the count of units */
    @Override
    public int getSize() {
        return m_count;
    }

    /** @return the step in words, as "5 minutes" */
    @Override
    public String getName() {
        // The unit name is singular only for a count of exactly 1: 1 minute, but 5 minutes.
        return m_count + " " + (m_count == 1 ? m_unit.getName() : m_unit.getPluralName());
    }

    /**
     * @return true for a step of months, quarters or years, as TimeStep.hasFixedLength: such steps
     *     are kept without the minimum-step and bar-count checks (ChartModel.filterSettings,
     *     hasExcessBars, resolveSetting), which second to week steps must go through
     */
    @Override
    public boolean isFixed() {
        // guess: months and longer count as fixed as in TimeStep.hasFixedLength; ChartModel's checks
        // only show that second to week steps are not fixed
        return m_unit.isIrregular();
    }

    /** @return the short form of the step, as "5 mins" */
    @Override
    public String getLabel() {
        return m_count + " " + (m_count == 1 ? m_unit.getShortName(true) : m_unit.getShortPluralName(true));
    }

    @Override
    public int getCount() {
        return m_count;
    }

    @Override
    public TimeScale getUnit() {
        return m_unit;
    }

    @Override
    public TimePeriod toPeriod() {
        // Gives a period with the same count and unit as the step.
        return TimePeriod.create(m_count, m_unit);
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object obj) {
        // Units are compared by identity, as the TimeScale units are shared constants; 5 minutes
        // equals only another step of 5 of the same unit.
        return obj instanceof UnitStep && ((UnitStep) obj).m_count == m_count && ((UnitStep) obj).m_unit == m_unit;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal steps hash alike.
        return 31 * m_count + m_unit.hashCode();
    }
}
