package feature.greekportfolio;

/** The delta column of the greek portfolio. */
final class GreekColumns$1 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$1(String key, String explanation) {
        super(key, explanation);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getDelta();
    }
}
