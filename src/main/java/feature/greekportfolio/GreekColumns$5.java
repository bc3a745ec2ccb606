package feature.greekportfolio;

/** The quantity column of the greek portfolio. */
final class GreekColumns$5 extends GreekColumns$AbstractNumberColumn {
    GreekColumns$5(String key) {
        super(key);
    }

    @Override
    protected double valueOf(GreekRow row) {
        return row.getQuantity();
    }
}
