/*
 * Holds fixed default and max sizes plus optional rules; both getters pass through one adjust step
 * that rounds down through the rules only for SUBMIT, and only when rules exist.
 */
package jclient.order;

/**
 * The default and the largest order size of a contract. For an order about to be submitted the
 * sizes are brought onto the contract's size rules; for a value to show they are given as they
 * are.
 */
public class SizeCalculator {

    private final SizeRules m_rules;
    private final double m_defaultSize;
    private final double m_maxSize;

    public SizeCalculator(SizeRules rules, double defaultSize, double maxSize) {
        m_rules = rules;
        m_defaultSize = defaultSize;
        m_maxSize = maxSize;
    }

    public SizeRules getRules() {
        return m_rules;
    }

    public double getDefaultSize(CalculationIntent intent) {
        return adjust(m_defaultSize, intent);
    }

    public double getMaxSize(CalculationIntent intent) {
        return adjust(m_maxSize, intent);
    }

    private double adjust(double size, CalculationIntent intent) {
        // Example: default 250 with increment 100 and minimum 100 gives 200 for SUBMIT and 250 for
        // RENDER; with null rules both give 250.
        if (intent == CalculationIntent.SUBMIT && m_rules != null) {
            return m_rules.roundDown(size);
        }
        return size;
    }
}
