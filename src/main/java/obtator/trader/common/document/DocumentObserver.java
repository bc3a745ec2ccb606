/*
 * Single callback interface; the state passed tells, for one, whether the dark look is on.
 */
package obtator.trader.common.document;

/**
 * Told when the display state of the windows changes (such as the switch between the dark and the
 * light look), so it can repaint in the new state.
 */
public interface DocumentObserver {

    void stateChanged(DocumentState state);
}
