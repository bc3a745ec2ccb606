/*
 * Immutable holder of the modifier mask captured when the user made a choice, so later code can
 * test which keys were held then.
 */
package jclient;

/**
 * The keyboard modifiers held down when the user made a choice (a selection from a list of
 * contracts), as the java.awt.event.InputEvent modifier mask.
 */
public final class Modifiers {

    private final int m_mask;

    public Modifiers(int mask) {
        m_mask = mask;
    }

    public int getMask() {
        return m_mask;
    }
}
