package feature.greekportfolio;

/** The theta column of the greek portfolio. */
final class GreekColumns$4 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$4(String key, String explanation) {
        super(key, explanation);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getTheta();
    }
}
