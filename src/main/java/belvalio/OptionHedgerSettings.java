/*
 * Keeps the two tab contents as fields and hands each one out wrapped in a Saved lambda.
 */
package belvalio;

import feature.optionhedger.rollover.RolloverOptionsContent;
import feature.optionhedger.write.WriteOptionsContent;

import jxmlable.DontObfuscate;

/**
 * The saved settings of the option hedger windows: the content of the option writer tab and of
 * the rollover tab, each read when its tab is made.
 */
public class OptionHedgerSettings implements DontObfuscate {
    /** The saved content of one tab. */
    public interface Saved<T> {
        T getValue();
    }

    private WriteOptionsContent m_write = new WriteOptionsContent();
    private RolloverOptionsContent m_rollover = new RolloverOptionsContent();

    public Saved<WriteOptionsContent> getWriteSettings() {
        // The lambda reads the field when getValue is called, not when the wrapper is made. A
        // caller holding the wrapper therefore sees the content held at that later call.
        return () -> m_write;
    }

    public Saved<RolloverOptionsContent> getRolloverSettings() {
        return () -> m_rollover;
    }
}
