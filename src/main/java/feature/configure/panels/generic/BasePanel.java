/*
 * Lays a page out with a BorderLayout: addContent puts a FILL component in the centre and
 * remembers it as the main component, and puts any other position in the south. The one-argument
 * constructor adds a non-null component as FILL, and addComponent forwards to addContent.
 */
package feature.configure.panels.generic;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A page laid out around one main component.
 */
public class BasePanel extends ConfigPanelBase {
    private static final long serialVersionUID = 1L;

    /** addContent's position for the component that fills the page. */
    public static final int FILL = 101;

    /**
     * Set only by a FILL add and stays null until then; ConfigNodePanel uses that null to decide
     * whether to build its content.
     */
    private Component mainComponent;

    public BasePanel() {
        super.setLayout(new BorderLayout());
    }

    public BasePanel(Component mainComponent) {
        this();
        if (mainComponent != null)
            addContent(mainComponent, FILL);
    }

    public Component getMainComponent() {
        return mainComponent;
    }

    /** Adds c to the page: FILL makes it the main component in the centre, other positions go below. */
    public void addContent(Component c, int position) {
        if (position == FILL) {
            mainComponent = c;
            add(c, BorderLayout.CENTER);
        } else {
            // BorderLayout lays out one component per region, so the latest component added with a
            // non-FILL position is the one laid out below.
            add(c, BorderLayout.SOUTH);
        }
        // Lets the layout run again when content is added after the page is already shown.
        revalidate();
    }

    /** Same as addContent. */
    public void addComponent(Component c, int position) {
        addContent(c, position);
    }
}
