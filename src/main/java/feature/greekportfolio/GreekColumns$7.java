package feature.greekportfolio;

/** The net value column of the greek portfolio. */
final class GreekColumns$7 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$7(String key) {
        super(key);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getNetValue();
    }
}
