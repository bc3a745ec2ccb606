package feature.analystaction.ui;

/** The analyst actions feature (ApplicationComponents gives the session's one). */
public interface AnalystActionPanel {
}
