package veldaren.wintab;

/**
 * A window tab model that decides whether it takes part in window selection, and names the
 * object its selections come from.
 */
public interface WintabSelectionSource {

    boolean isSelectionSupported();

    /** The object the tab's selections come from. */
    Object getSource();
}
