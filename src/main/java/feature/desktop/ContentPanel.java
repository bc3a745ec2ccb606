/*
 * Holds at most one TabPaneUi in the centre of the panel, replacing it on each setContent call.
 * forwardMouseEvent lets mouse events received elsewhere be handled as if they happened on this
 * panel.
 */
package feature.desktop;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import veldaren.plaf.TabPaneUi;

public class ContentPanel extends JPanel {

    private TabPaneUi content;

    public TabPaneUi getContent() {
        return content;
    }

    public ContentPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * The previous content is removed before the new one is stored, so the panel never holds two.
     * Passing null only clears it.
     */
    public void setContent(TabPaneUi content) {
        if (this.content != null) {
            this.remove(this.content);
        }
        this.content = content;
        if (this.content == null) {
            return;
        }
        this.add(this.content, BorderLayout.CENTER);
    }

    public void forwardMouseEvent(MouseEvent e) {
        //we have to fire it from the new component
        MouseEvent eventForHandling = new MouseEvent(this, e.getID(),
                e.getWhen(), e.getModifiers(), e.getX(), e.getY(),
                e.getClickCount(), e.isPopupTrigger(), e.getButton());
        // Drag and move events go through the motion-listener path. Every other event ID falls
        // through to processMouseEvent. The x and y values are copied unchanged, so they are read
        // as this panel's coordinates.
        switch (eventForHandling.getID()) {
            case MouseEvent.MOUSE_DRAGGED:
            case MouseEvent.MOUSE_MOVED:
                processMouseMotionEvent(eventForHandling);
                return;
        }
        processMouseEvent(eventForHandling);
    }
}
