/*
 * Declares the folded state a folding panel reads and sets.
 */
package feature.ui;

/**
 * What a folding panel shows of itself: whether it is folded.
 */
public interface PanelSettings {
    boolean isFolded();

    void setFolded(boolean folded);
}
