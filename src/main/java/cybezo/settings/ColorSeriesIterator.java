/*
 * Cycles through a list of series colours without end. A running counter taken modulo the list
 * size picks each colour, and the same counter records how many colours were handed out.
 */
package cybezo.settings;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Hands out the series colours in turn, starting again from the first once all are used, and
 * counts how many it has handed out.
 */
class ColorSeriesIterator implements Iterator<AdjustableChartColor> {
    private final List<AdjustableChartColor> m_colors;
    /**
     * Goes up by one on every next() call and is never reset, so count() can exceed the list size.
     */
    private int m_count;

    ColorSeriesIterator(List<AdjustableChartColor> colors) {
        m_colors = colors;
    }

    /** @return true while there is any colour to give */
    @Override
    public boolean hasNext() {
        return !m_colors.isEmpty();
    }

    @Override
    public AdjustableChartColor next() {
        if (m_colors.isEmpty()) {
            throw new NoSuchElementException();
        }
        // With three colours, calls 0, 1, 2 and 3 return indices 0, 1, 2 and 0. The size is read
        // on each call, so adding or removing colours shifts the cycle.
        return m_colors.get(m_count++ % m_colors.size());
    }

    /** @return how many colours have been handed out */
    int count() {
        return m_count;
    }
}
