/*
 * Single-method callback through which a component is handed a Font to apply.
 */
package jclient;

import java.awt.Font;

public interface SettingsListener {
    void applyFont(Font font);
}
