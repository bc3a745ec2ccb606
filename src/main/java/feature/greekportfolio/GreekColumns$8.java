package feature.greekportfolio;

/** The market price column of the greek portfolio. */
final class GreekColumns$8 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$8(String key) {
        super(key);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getMarketPrice();
    }
}
