/*
 * Holds one static helper that puts a component into a scroll pane with horizontal scrolling
 * turned off. The helper then caps the pane's preferred height at a given limit and keeps its
 * width. The class itself cannot be created.
 */
package scanner.sidecar.vehicle;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jutils.UiColors;

/**
 * Factory for creating height-limited scroll panes.
 *
 */
public class ScrollPaneFactory {

    private ScrollPaneFactory() {
        // Throwing here also stops creation through reflection.
        throw new AssertionError();
    }

    public static JScrollPane wrapInScrollPane(final JComponent component,
                                               final int prefHeightLimit) {
        JScrollPane scrollPane = new JScrollPane();

        scrollPane.setBackground(UiColors.PANE_BACKGROUND);

        scrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        scrollPane.getViewport().add(component);
        // Read after the component is added so the size reflects its content; e.g. content 500
        // high with limit 300 gives 300, content 120 high keeps 120.
        Dimension pref = scrollPane.getPreferredSize();
        pref.height = Math.min(pref.height, prefHeightLimit);

        scrollPane.setPreferredSize(pref);
        return scrollPane;
    }
}
