package feature.search.ui;

/** The search window feature (ApplicationComponents gives the session's one). */
public interface SearchPanel {
}
