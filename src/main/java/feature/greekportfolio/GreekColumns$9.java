package feature.greekportfolio;

/** The market size column of the greek portfolio. */
final class GreekColumns$9 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$9(String key) {
        super(key);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getMarketSize();
    }
}
