/*
 * Maps a quote status to cell colors. Halted gets dark red with white text, and stale gets dark
 * gray with light gray. Live or a null status returns null for both, leaving the table's own
 * colors.
 */
package feature.cscreen;

import java.awt.Color;

/**
 * Colors of a screen quote's cells by status: stale quotes greyed, halted ones red; live quotes
 * keep the table's colors (null).
 */
public class CScreenColors {

  public static Color getBackground(CScreenStatus status) {
    // Each halted call builds a new Color of red 0x80 with no green or blue.
    return status == CScreenStatus.HALTED ? new Color(0x80, 0x00, 0x00) : status == CScreenStatus.STALE ? Color.DARK_GRAY : null;
  }

  public static Color getForeground(CScreenStatus status) {
    return status == CScreenStatus.HALTED ? Color.WHITE : status == CScreenStatus.STALE ? Color.LIGHT_GRAY : null;
  }
}
