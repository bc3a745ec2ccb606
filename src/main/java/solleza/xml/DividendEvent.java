/*
 * Immutable value for one corporate action, compared and hashed on all five fields so that equal
 * actions collapse in sets and maps. getPaymentType derives special versus regular from the
 * description text.
 */
package solleza.xml;

import feature.mt.shared.history.CorporateActionType;

import java.util.Objects;

/**
 * A corporate action that applies to a bar or tick: its type, date, amount, currency and
 * description.
 */
public class DividendEvent {
    private final CorporateActionType m_type;
    private final String m_date;
    private final double m_amount;
    private final String m_currency;
    private final String m_description;

    public DividendEvent(CorporateActionType type, String date, double amount, String currency, String description) {
        m_type = type;
        m_date = date;
        m_amount = amount;
        m_currency = currency;
        m_description = description;
    }

    public CorporateActionType getActionType() {
        return m_type;
    }

    /** @return the date of the action, which labels it on the chart */
    public String getLabel() {
        return m_date;
    }

    public double getAmount() {
        return m_amount;
    }

    /** @return SPECIAL for a dividend its description calls special, else REGULAR (guess: no field of the event gives it) */
    public feature.mt.shared.history.Adjustment.DividendPaymentType getPaymentType() {
        // Matching ignores case, so a description of Special Cash Dividend gives SPECIAL. A null
        // description, or one without the word, gives REGULAR.
        return m_description != null && m_description.toLowerCase().contains("special")
                ? feature.mt.shared.history.Adjustment.DividendPaymentType.SPECIAL
                : feature.mt.shared.history.Adjustment.DividendPaymentType.REGULAR;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null, so equals(null) is false.
        if (!(obj instanceof DividendEvent)) {
            return false;
        }
        DividendEvent other = (DividendEvent) obj;
        // Objects.equals treats two null strings as equal, so events that lack a currency or
        // description can still match.
        return m_type == other.m_type && Objects.equals(m_date, other.m_date) && m_amount == other.m_amount
                && Objects.equals(m_currency, other.m_currency) && Objects.equals(m_description, other.m_description);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal events always get equal hash
        // codes.
        return Objects.hash(m_type, m_date, m_amount, m_currency, m_description);
    }

    @Override
    public String toString() {
        return m_type + " " + m_date + " " + m_amount + " " + m_currency + " " + m_description;
    }
}
