package feature.greekportfolio;

/** The gamma column of the greek portfolio. */
final class GreekColumns$2 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$2(String key, String explanation) {
        super(key, explanation);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getGamma();
    }
}
