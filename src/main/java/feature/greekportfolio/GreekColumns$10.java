package feature.greekportfolio;

/** The impact column of the greek portfolio. */
final class GreekColumns$10 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$10(String key) {
        super(key);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getImpact();
    }
}
