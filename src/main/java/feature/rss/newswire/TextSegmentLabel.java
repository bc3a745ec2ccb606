/*
 * Opaque label for one headline segment. It copies the renderer's font and colors at construction,
 * so the caller may then override the colors for highlighting.
 */
package feature.rss.newswire;

import javax.swing.JLabel;

class TextSegmentLabel extends JLabel {

  final NewsContentRenderer owner;

  TextSegmentLabel(final NewsContentRenderer msg, final String s) {
    super(s);
    owner = msg;
    setOpaque(true);
    setBorder(null);
    setFont(owner.getFont());
    setForeground(owner.getForeground());
    setBackground(owner.getBackground());
  }

}
