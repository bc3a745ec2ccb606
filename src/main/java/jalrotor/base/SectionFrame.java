/*
 * Lays out a section's title line above its content and keeps the section's chosen currency,
 * telling the registered change listeners whenever it really changes; setFxState restores that
 * currency from a saved state. The menu button opens the frame's popup menu just beneath itself
 * but is not placed in the title line here; the section fetches it for its tool bar. Registry
 * holds the window's frames for saving and closing.
 */
package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The frame of one section of the account window: a title line (title, an optional extra
 * component, the menu button) above the section's content, and the currency the section shows
 * its values in (listeners hear each change).
 */
public class SectionFrame extends JPanel {
    /** The frames of the account window's sections, in the order they were registered. */
    public static class Registry {
        /**
         * Copy-on-write, so frames can be registered or removed while another thread iterates;
         * getFrames hands out a separate list.
         */
        private final List<SectionFrame> frames = new CopyOnWriteArrayList<SectionFrame>();

        public void register(SectionFrame frame) {
            // Duplicates are ignored, so a frame keeps the position of its first registration.
            if (!frames.contains(frame))
                frames.add(frame);
        }

        public void unregister(SectionFrame frame) {
            frames.remove(frame);
        }

        public List<SectionFrame> getFrames() {
            return new ArrayList<SectionFrame>(frames);
        }
    }

    private final BaseSection<?> section;
    private final String tag;
    private final JPopupMenu menu = new JPopupMenu();
    private final JButton menuButton = new JButton("\u25BE");
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being notified.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private String selectedCurrency;

    public SectionFrame(BaseSection<?> section, String title, String tag, JComponent extra, JComponent content) {
        super(new BorderLayout());
        this.section = section;
        this.tag = tag;
        JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        head.add(new JLabel(title));
        if (extra != null)
            head.add(extra);
        menuButton.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
        // The menu opens just below the button, aligned with its left edge.
        menuButton.addActionListener(e -> menu.show(menuButton, 0, menuButton.getHeight()));
        add(head, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    public BaseSection<?> getSection() { return section; }
    public String getTag() { return tag; }
    public JPopupMenu getMenu() { return menu; }
    /** The button that opens the frame's menu (the section puts it on its tool bar). */
    public Component getMenuButton() { return menuButton; }

    public void addListener(ChangeListener l) { listeners.add(l); }
    public void removeListener(ChangeListener l) { listeners.remove(l); }

    public String getSelectedCurrency() { return selectedCurrency; }

    /** Shows the values in this currency; the listeners hear the change. */
    public void setSelectedCurrency(String currency) {
        // Setting the same currency again, null included, fires nothing.
        if (currency == null ? selectedCurrency == null : currency.equals(selectedCurrency))
            return;
        selectedCurrency = currency;
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners)
            l.stateChanged(e);
    }

    /** Restores the saved FX state of the section: the currency it showed. */
    public void setFxState(Object state) {
        // A null state keeps the current currency; any other object is taken by its toString.
        if (state != null)
            setSelectedCurrency(state.toString());
    }
}
