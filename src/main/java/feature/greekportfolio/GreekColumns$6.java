package feature.greekportfolio;

/** The change in net value column of the greek portfolio. */
final class GreekColumns$6 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$6(String key, String explanation) {
        super(key, explanation);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getChangeInNetValue();
    }
}
