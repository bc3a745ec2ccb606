/*
 * Holds a period, an optional step name and a last-used time as the mutable record a period
 * chooser saves; the step name is turned into a step only on request, by scanning
 * PeriodBoundaries' table. Equality and hashing cover the period and the step name but not the
 * time, so the same choice used at different moments counts as one entry, while CutoffFilter reads
 * the time to prune old entries.
 */
package solleza.settings;

import java.util.Objects;

import jxmlable.DontObfuscate;

/**
 * A time period with the bar step chosen for it, as a chart's period chooser keeps it, and when it
 * was last used. The step is saved by its name; no step means the chart picks one.
 */
public class TimePeriodData implements DontObfuscate, Cloneable {
    /** Stands for no period chosen. */
    public static final TimePeriodData NONE = new TimePeriodData(TimePeriod.EMPTY, null);

    /**
     * The fields are not final so the settings reader can fill them in after the no-argument
     * constructor.
     */
    private TimePeriod m_period;
    private String m_step;
    /**
     * Zero until set, so unset data counts as older than any positive cutoff.
     */
    private long m_time;

    /** Used when the data is read from the settings file. */
    public TimePeriodData() {
    }

    public TimePeriodData(TimePeriod period, String step) {
        m_period = period;
        m_step = step;
    }

    /** @return the period a chart opens with when nothing else is saved, with no step chosen */
    public static TimePeriodData createDefault() {
        return new TimePeriodData(PeriodPresets.DEFAULT_PRESET, null);
    }

    /** @return the period */
    public TimePeriod getUnit() {
        return m_period;
    }

    /** @return the chosen step, or null when none is chosen or its name is not a known step */
    public TimeStep getTimeStep() {
        if (m_step == null) {
            return null;
        }
        // Scans the whole step table on every call; the result is not kept.
        for (TimeStep step : PeriodBoundaries.getAllSteps()) {
            if (m_step.equals(step.getValue())) {
                return step;
            }
        }
        return null;
    }

    /** Chooses the step by its name (TimeStep.getValue()). */
    public void setStep(String step) {
        m_step = step;
    }

    /** @return true when this is the period and the step chosen for it */
    public boolean matches(TimeStep step, TimePeriod period) {
        // A null step never matches, and a null period matches only when this period is null too.
        return Objects.equals(m_period, period) && step != null && step.getValue().equals(m_step);
    }

    /** @return when the period was last used, in ms */
    public long getTime() {
        return m_time;
    }

    public void setTime(long time) {
        m_time = time;
    }

    @Override
    public TimePeriodData clone() {
        try {
            // The copy is shallow and shares the period instance, while its step name and time can
            // change without affecting the original.
            return (TimePeriodData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // The time is left out, matching hashCode.
        return obj instanceof TimePeriodData && Objects.equals(m_period, ((TimePeriodData) obj).m_period)
                && Objects.equals(m_step, ((TimePeriodData) obj).m_step);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_period, m_step);
    }

    @Override
    public String toString() {
        // Without a step only the period's text is shown.
        return m_period + (m_step != null ? " / " + m_step : "");
    }
}
