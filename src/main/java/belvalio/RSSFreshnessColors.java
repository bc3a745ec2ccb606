/*
 * Holds three optional colors. applyDefaults fills only those still null with the look and feel's
 * table foreground, so it takes effect on what remains unset after the saved colors are in place.
 */
package belvalio;

import java.awt.Color;

import javax.swing.UIManager;

import jxmlable.DontObfuscate;

/**
 * The colors RSS news items are shown in by how fresh they are: new, recent and old. A color not
 * chosen takes the table's own foreground (applyDefaults).
 */
public class RSSFreshnessColors implements DontObfuscate {

    private Color m_newColor;
    private Color m_recentColor;
    private Color m_oldColor;

    public Color getNewColor() {
        return m_newColor;
    }

    public void setNewColor(Color color) {
        m_newColor = color;
    }

    public Color getRecentColor() {
        return m_recentColor;
    }

    public void setRecentColor(Color color) {
        m_recentColor = color;
    }

    public Color getOldColor() {
        return m_oldColor;
    }

    public void setOldColor(Color color) {
        m_oldColor = color;
    }

    /** Gives every color not chosen the table's foreground. */
    public void applyDefaults() {
        // Read at call time; if the look and feel has no such key, this is null and the unset
        // colors stay null. Once the colors are filled, a later call changes nothing.
        Color foreground = UIManager.getColor("Table.foreground");
        if (m_newColor == null) {
            m_newColor = foreground;
        }
        if (m_recentColor == null) {
            m_recentColor = foreground;
        }
        if (m_oldColor == null) {
            m_oldColor = foreground;
        }
    }
}
