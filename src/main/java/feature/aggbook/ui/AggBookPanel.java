package feature.aggbook.ui;

/** The aggregated book feature (ApplicationComponents gives the session's one). */
public interface AggBookPanel {
}
