/*
 * Counts, for each bar of its source, how often the bar has been computed and hands that count to
 * the output as the bar's value. initialize must run first, because every other method reads the
 * source or output it stores. The counts live in an array indexed by bar that grows on demand, and
 * reset empties both the array and the output.
 */
package jplugin;

import java.util.Arrays;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

/**
 * The calculator of the update debug indicator: for each bar, how many times it was computed (the
 * first load, then once for every live update of the bar), shown as text.
 */
class UpdateDebugCalculator implements IndicatorCalculator {
    private final String name;
    private ValueSource source;
    private SignalChecker output;
    private int[] updates = new int[0];

    UpdateDebugCalculator(String name) {
        this.name = name;
    }

    @Override
    public void initialize(IndicatorSettings settings, ValueSource[] sources, SignalChecker[] outputs) {
        // Only the first source and the first output are used.
        source = sources[0];
        output = outputs[0];
    }

    @Override
    public int computeSignal(int index) {
        // An index outside the source is not counted, and -1 comes back instead of the output's
        // result.
        if (index < 0 || index >= source.size()) {
            return -1;
        }
        // Grows to at least index + 1, doubling where that is larger: length 4 with index 10 gives
        // max(11, 8) = 11, and length 8 with index 8 gives 16.
        if (updates.length <= index) {
            updates = Arrays.copyOf(updates, Math.max(index + 1, updates.length * 2));
        }
        // The pre-increment makes a bar's first computation show 1, and each later one adds 1.
        return output.update(false, source.getTime(index), ++updates[index]);
    }

    @Override
    public void reset() {
        // After reset, the next computation of every bar starts again at 1.
        updates = new int[0];
        output.clear();
    }

    @Override
    public int getValueCount() {
        return source.size();
    }

    @Override
    public int getLookback() {
        return 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
