package feature.greekportfolio;

/** The vega column of the greek portfolio. */
final class GreekColumns$3 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$3(String key, String explanation) {
        super(key, explanation);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getVega();
    }
}
