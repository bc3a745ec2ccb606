/*
 * Wraps one contract as a chart source. isEmpty and accept pass straight to the contract, so
 * visitors see the bare Contract2. equals and hashCode both go through the contract, so two points
 * are equal exactly when their contracts are.
 */
package belvalio.chart;

import java.util.Objects;

import jclient.Contract2;

/**
 * Chart source for a single contract.
 */
public class ChartPoint implements ChartSource {
    /** Charts the empty contract. */
    public static final ChartPoint DEFAULT = new ChartPoint(Contract2.EMPTY);

    private final Contract2 m_contract;

    public ChartPoint(Contract2 contract) {
        m_contract = contract;
    }

    /** @return the charted contract */
    public Contract2 getValue() {
        return m_contract;
    }

    @Override
    public boolean isEmpty() {
        return Contract2.isEmpty(m_contract);
    }

    @Override
    public <T> T accept(ChartSourceVisitor<T> visitor) {
        return visitor.visit(m_contract);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChartPoint && Objects.equals(m_contract, ((ChartPoint) other).m_contract);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(m_contract);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for a null contract instead of throwing.
        return String.valueOf(m_contract);
    }
}
