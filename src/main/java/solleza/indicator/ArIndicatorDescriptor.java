/*
 * Holds installed indicator descriptors in a list and finds them by indicator class name together
 * with the custom flag. addDescriptor checks through findDescriptor first, so filling the list
 * through it keeps at most one descriptor for each name and flag pair.
 */
package solleza.indicator;

import java.util.ArrayList;

import com.ib.support.indicator.CustomIndicator;

/**
 * The indicators installed in the chart (built-in and from plug-ins), one descriptor each, found
 * by the name of the indicator's class.
 */
public class ArIndicatorDescriptor extends ArrayList<IndicatorDescriptor> {
    private static final long serialVersionUID = 1L;

    public IndicatorDescriptor getDescriptor(int index) {
        return get(index);
    }

    /**
     * @param custom true to look among the indicators plug-ins define themselves, false among the
     *            others
     * @return the descriptor of the indicator of that class; null when there is none
     */
    public IndicatorDescriptor findDescriptor(String indicatorClassName, boolean custom) {
        for (IndicatorDescriptor descriptor : this) {
            // Both the flag and the id must match, so one class name can be listed once as custom
            // and once as not; the first match in list order wins.
            if (descriptor.isCustom() == custom && descriptor.getId().equals(indicatorClassName)) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * Adds the descriptor; one of an indicator already there takes its place when replace is
     * set, and is kept (the new one dropped) otherwise.
     */
    public void addDescriptor(IndicatorDescriptor descriptor, boolean replace) {
        IndicatorDescriptor existing = findDescriptor(descriptor.getId(), descriptor.isCustom());
        // With replace set, the new descriptor takes the old one's index, so the list order does
        // not change.
        if (existing == null) {
            add(descriptor);
        } else if (replace) {
            set(indexOf(existing), descriptor);
        }
    }

    public void removeDescriptor(IndicatorDescriptor descriptor) {
        remove(descriptor);
    }

    /** @return the custom indicator of that class; null when none is installed */
    public CustomIndicator getCustomIndicator(String indicatorClassName) {
        IndicatorDescriptor descriptor = findDescriptor(indicatorClassName, true);
        // Looks only among custom descriptors, then casts to CustomIndicatorDescriptor to read its
        // indicator.
        return descriptor == null ? null : ((CustomIndicatorDescriptor) descriptor).getCustomIndicator();
    }
}
