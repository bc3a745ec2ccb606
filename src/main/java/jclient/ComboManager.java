/*
 * Holds one ComboVectors instance, made with the manager and handed out by its getter, never
 * replaced.
 */
package jclient;

import jclient.page.ComboVectors;

/**
 * The session's combos: the combo vectors collected while pages' saved rows are restored.
 */
public class ComboManager {

    private final ComboVectors m_comboVectors = new ComboVectors();

    public ComboVectors getComboVectors() {
        return m_comboVectors;
    }
}
