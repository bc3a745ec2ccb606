/*
 * Holds the state that drives one portfolio page: the page type shown, the selected row, and a
 * single holder panel whose content and title key each showPanel call replaces. It creates one
 * CalendarPanel for the page and forwards the transfer actions to it. showPage records the new
 * type and tells every listener, even when the type has not changed.
 */
package portfolio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.RowItem;

/**
 * Drives a portfolio page: which page type is shown, the panel below the rows (the investment
 * orders), the row the user selected, and the page's model actions (CalendarPanel).
 */
public class PageController {

    /** Told when the page type shown changes. */
    public interface PageListener {
        void onPage(PortfolioPageType type);
    }

    private final PortfolioPage page;
    private final CalendarPanel calendarPanel;
    private final JPanel panelHolder = new JPanel(new BorderLayout());
    /**
     * The list is copy-on-write, so a listener that adds another listener during showPage does not
     * break the loop, and the new listener is first told on the next call.
     */
    private final List<PageListener> listeners = new CopyOnWriteArrayList<PageListener>();
    /**
     * Stays the portfolio page type until showPage is called.
     */
    private PortfolioPageType pageType = PortfolioPageType.PortfolioPage;
    /**
     * Null until the first onRowSelected call, and after that it holds whatever row the table last
     * reported.
     */
    private RowItem selectedRow;
    private String panelTitle;

    public PageController(PortfolioPage page) {
        this.page = page;
        this.calendarPanel = new CalendarPanel(page);
    }

    public PortfolioPage getPage() {
        return page;
    }

    public CalendarPanel getCalendarPanel() {
        return calendarPanel;
    }

    public PortfolioPageType getPageType() {
        return pageType;
    }

    public void addPageListener(PageListener listener) {
        listeners.add(listener);
    }

    public void showPage(PortfolioPageType type) {
        pageType = type;
        for (PageListener listener : listeners) {
            listener.onPage(type);
        }
    }

    /** The panel shown below the page's rows (the investment's orders), under its title key. */
    public void showPanel(Component panel, String title) {
        // Removing the old content first keeps a single panel in the holder. Revalidate and
        // repaint are needed because the holder may already be on screen showing the old child.
        panelHolder.removeAll();
        panelHolder.add(panel, BorderLayout.CENTER);
        panelTitle = title;
        panelHolder.revalidate();
        panelHolder.repaint();
    }

    public JPanel getPanelHolder() {
        return panelHolder;
    }

    public String getPanelTitle() {
        return panelTitle;
    }

    public void onRowSelected(RowItem row) {
        selectedRow = row;
    }

    public RowItem getSelectedRow() {
        return selectedRow;
    }

    /** The page's secondary action on the selected model row: its value is kept as a snapshot. */
    // guess: the secondary action of a models row is the value snapshot (CalendarPanel.transferSelectedRow)
    public void onSecondaryAction() {
        calendarPanel.transferSelectedRow();
    }

    public void onTransferToModel() {
        calendarPanel.onTransferToModel();
    }
}
