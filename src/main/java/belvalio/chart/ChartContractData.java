/*
 * One contract of a composite chart with its factor and hidden flag, kept so the entry can be
 * saved without the contract object. Only the key, factor and flag are serialized, and only they
 * take part in equals and hashCode, so two entries with the same key match whether or not their
 * contract is known.
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.Objects;

import jclient.Contract2;

import jxmlable.DontObfuscate;

/**
 * One contract of a composite chart: the contract (saved by its key), the factor its values are
 * multiplied by, and whether it is hidden.
 */
public class ChartContractData implements DontObfuscate, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserializing it is null until setContract binds it again; m_contractKey
     * still names it.
     */
    private transient Contract2 m_contract;
    private String m_contractKey;
    private double m_factor = 1.0;
    private boolean m_hidden;

    public ChartContractData() {
    }

    public ChartContractData(Contract2 contract) {
        setContract(contract);
    }

    /** @return the contract, or null while it is not known yet */
    public Contract2 getContract() {
        return m_contract;
    }

    public void setContract(Contract2 contract) {
        m_contract = contract;
        // A null contract leaves the previous key in place.
        if (contract != null) {
            m_contractKey = contract.getKey();
        }
    }

    public String getContractKey() {
        return m_contractKey;
    }

    public double getFactor() {
        return m_factor;
    }

    public void setFactor(double factor) {
        m_factor = factor;
    }

    public boolean isHidden() {
        return m_hidden;
    }

    public void setHidden(boolean hidden) {
        m_hidden = hidden;
    }

    /** Lets go of the contract once the entry is removed from its composite; the key stays. */
    public void release() {
        m_contract = null;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy: the clone shares the same contract object, while key, factor and
            // flag are plain values.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChartContractData)) {
            return false;
        }
        ChartContractData other = (ChartContractData) obj;
        return Objects.equals(m_contractKey, other.m_contractKey) && m_factor == other.m_factor
                && m_hidden == other.m_hidden;
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_contractKey, m_factor, m_hidden);
    }

    @Override
    public String toString() {
        // For example, key K, factor 2 and hidden give "ChartContractData: K x2.0 hidden".
        return "ChartContractData: " + m_contractKey + " x" + m_factor + (m_hidden ? " hidden" : "");
    }
}
