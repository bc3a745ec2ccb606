/*
 * Carries a combo's symbol and multiplier as a FIX request. One constructor reads them from an
 * incoming message; the other takes a symbol and a calendar entry. writeTo serializes the symbol,
 * a fixed value and the entry's key, then lets the entry append its own fields.
 */
package jalrorio;

public class ComboContract extends jfix.FixRequest {
    private double multiplier;
    private String symbol;
    private CalendarEntry combo;

    public double getMultiplier() {
        return multiplier;
    }

    public String getSymbol() {
        return symbol;
    }


    public ComboContract(jfix.FixMessage messageSource) {
        symbol = messageSource.getString(320);
        multiplier = messageSource.getDouble(231);
        // A multiplier of Double.MAX_VALUE is not kept: a warning is logged and the multiplier
        // becomes 0.0.
        if (multiplier == Double.MAX_VALUE) {
            jutils.ArrayUtils.warning(
                "Warning: m_comboMultiplier is set to zero");
            multiplier = 0.0;
        }
    }

    public ComboContract(
        String senderCompId,
        CalendarEntry combo) {
        super();
        symbol = senderCompId;
        this.combo = combo;
    }

    @Override
    public void writeTo(StringBuffer buffer) {
        appendTag(buffer, 6040, 36);
        // Tag 320 is the same tag the message constructor reads the symbol from, so the symbol is
        // written back under the tag it was read from.
        appendTag(buffer, 320,
            symbol);
        appendTag(buffer, 207, "BEST");
        appendTag(buffer, 6134, combo.getComboKey());

        // The entry writes its fields after the tags above, so they follow the combo key in the
        // buffer.
        combo.encode(buffer);
    }
}
