/*
 * Registry of tab frames built on WindowCollection: frames live in window slots, and lookups pass
 * a filter or visitor to the collection's findFirst and forEach. Page and tab lookups first find
 * the matching frame, then scan that frame's tab list in order, so the first match wins. Bulk
 * operations wrap their action in a slot visitor applied to every frame. The root slot is taken at
 * construction and marked fixed, and openTab locks the manager while it claims a slot.
 */
package trader.tab;

import java.util.ArrayList;

import jclient.PageTableModel;
import jclient.WindowFacade;
import jclient.Contract2;

import trader.common.SlotCursor;
import trader.common.WindowCollection;
import trader.common.WindowFilter;
import trader.common.WindowSlot;
import trader.common.factory.FeatureTab;

public class TabManager extends WindowCollection implements FeatureTab
{

    public WindowSlot getRoot()
    {
        return root;
    }

    public TabManager()
    {
        super(500);
        // Looks up the slot whose secondary name is "0". It must exist, because the next line
        // calls setFixed on the result.
        root = findBySecondaryName("0");
        root.setFixed(true);
    }

    /** Opens the option chain's tab in a new frame of the group, kept in the first free slot, and shows it. */
    public TabModel openTab(feature.optionchain.OptionChainController chain, pelbetec.selection.SelectionGroup group)
    {
        return openTab("OptionChain", chain.getTabable(), group);
    }

    /** Opens the spread builder's tab in a new frame of the group, kept in the first free slot, and shows it. */
    public TabModel openTab(feature.spreadbuilder.SpreadBuilder builder, pelbetec.selection.SelectionGroup group)
    {
        return openTab("SpreadBuilder", builder.getPanel(), group);
    }

    private TabModel openTab(String configKey, TabPanel tab, pelbetec.selection.SelectionGroup group)
    {
        // The frame is built, grouped and given its tab before it is placed in a slot, so a slot
        // never holds this frame without its tab.
        TabModel frame = new TabModel(configKey);
        frame.setWindowGroup(group.getWindowGroup());
        frame.addTab(tab);
        // Locking the manager keeps picking the free slot and filling it together, relative to
        // other synchronized methods such as findFrame.
        synchronized (this) {
            WindowSlot slot = getFirst(); // the first free slot (iterator() walks the taken ones)
            // With no free slot the frame is still shown and returned, but it is not held in any
            // slot.
            if (slot != null) {
                slot.setWindow(frame);
            }
        }
        // The frame is shown after the lock is released, so making it visible does not hold the
        // manager's monitor.
        frame.setVisible(true);
        return frame;
    }

    public synchronized TabModel findFrame(Class<? extends TabPanel> tabClass)
    {
        return (TabModel)findFirst(new FrameClassMatcher(this, tabClass));
    }

    public void forEachTab(TabVisitor visitor)
    {
        forEach(new TabIterationVisitor(this, visitor));
    }

    public TabPanel findTab(TabFilter filter)
    {
        // Takes two passes: findFirst picks the first frame holding any accepted tab, then
        // findMatchingTab scans that frame again to return the tab itself. Returns null when no
        // frame matches.
        WindowFacade frame = findFirst(new PredicateMatcher(this, filter));
        return frame == null ? null : findMatchingTab(filter, frame);
    }

    private static TabPanel findMatchingTab(TabFilter filter, WindowFacade frame)
    {
        // Returns the first accepted tab in tab-list order, or null if none is accepted. For
        // example, tabs [A, B, C] with B and C accepted yield B.
        TabPanel result = null;
        TabList tabs = ((TabModel)frame).getTabs();
        for(int i = 0; i < tabs.size(); i++)
            if(filter.accepts(tabs.get(i)))
            {
                result = tabs.get(i);
                break;
            }

        return result;
    }

    public TabPanel findPanel(PageTableModel page)
    {
        return findTab(new PageContainsFilter(this, page));
    }

    public TabModel getFrame(PageTableModel page)
    {
        // Returns the first frame containing the page; getTab and findFrame(page) both delegate
        // here.
        return (TabModel)findFirst(new ComponentMatcher(this, page));
    }

    /** The frame showing the page (the adapter page of a tab); null when no frame shows it. */
    public TabModel getTab(PageTableModel page)
    {
        return getFrame(page);
    }

    public TabModel findFrame(PageTableModel page)
    {
        return getFrame(page);
    }

    public void showPage(PageTableModel page)
    {
        TabModel frame = getFrame(page);
        // A page that no frame holds is ignored, as in revealPage and updatePage.
        if(frame == null)
            return;
        frame.showPage(page);
    }

    public void revealPage(PageTableModel page)
    {
        TabModel frame = getFrame(page);
        if(frame == null)
            return;
        // A hidden frame is only made visible; toFront is called only on a frame that is already
        // visible.
        if(!frame.isVisible())
        {
            frame.setVisible(true);
            return;
        }
        frame.toFront();
    }

    public void updatePage(PageTableModel page)
    {
        TabModel frame = getFrame(page);
        if(frame == null)
            return;
        frame.updatePage(page);
    }

    public TabModel getFocusedFrame()
    {
        return (TabModel)findFirst(WindowFilter.SENARY_FILTER);
    }

    /**
     * Volatile, so a read on another thread sees the latest write; only activate writes it, always
     * true.
     */
    private volatile boolean m_active;

    /** Whether the tabs were activated (brought up for the user). */
    public boolean isActive()
    {
        return m_active;
    }

    /** Brings the tabs up for the reason; with focus the active tab also takes the keyboard focus. */
    public void activate(boolean focus, TabReason reason)
    {
        // The flag is set before the focus request, so isActive turns true even when no tab can
        // take focus.
        m_active = true;
        TabPanel tab = getActiveTab();
        jutils.ArrayUtils.log("tabs activated: " + reason);
        // Focus goes to the selected tab of the frame getFocusedFrame returns. With no such frame
        // or tab nothing takes focus, but the flag and the log entry still apply.
        if (focus && tab != null)
            tab.requestFocusInWindow();
    }

    public TabPanel getActiveTab()
    {
        TabModel frame = getFocusedFrame();
        if(frame == null)
            return null;
        else
            return frame.getSelectedTab();
    }

    public void closeAll()
    {
        // Visits every frame with TabRefresher, which refreshes each frame's tab controller.
        forEach(new TabRefresher(this));
    }

    public void showTabs(Contract2 contract, boolean activate)
    {
        // ShowTabVisitor passes the contract and flag to showTabs on every frame.
        forEach(new ShowTabVisitor(this, contract, activate));
    }

    public void hideTabs(Contract2 contract, boolean activate)
    {
        // HideTabVisitor passes the contract and flag to hideTabs on every frame.
        forEach(new HideTabVisitor(this, contract, activate));
    }

    public void selectAll()
    {
        // TabSelectionVisitor calls selectAll on every frame.
        forEach(new TabSelectionVisitor(this));
    }

    public void refreshAll()
    {
        forEach(new FrameRefreshVisitor(this));
    }

    public void resetAll()
    {
        forEach(new CalendarPanel(this));
    }

    public TabModel getFrameOf(TabPanel tab)
    {
        return (TabModel)findFirst(new TabOwnerMatcher(this, tab));
    }

    public TabPanel[] findTabs(TabFilter filter)
    {
        ArrayList results = new ArrayList();
        // Unlike findTab, this walks every taken slot and collects every accepted tab from every
        // frame, in slot order and then tab order. It returns an empty array when none match.
        for(SlotCursor cursor = iterator(); cursor.hasNext();)
        {
            // Each slot's window is cast to TabModel, so every slot must hold one.
            TabList tabs = ((TabModel)cursor.next().getWindow()).getTabs();
            for(int i = 0; i < tabs.size(); i++)
            {
                TabPanel tab = tabs.get(i);
                if(filter.accepts(tab))
                    results.add(tab);
            }

        }

        // A zero-length array lets toArray allocate a TabPanel array of exactly the result size.
        return (TabPanel[])results.toArray(new TabPanel[0]);
    }

    /**
     * Package-level entry point that lets PredicateMatcher reuse the private tab scan.
     */
    static TabPanel findMatching(TabFilter filter, WindowFacade frame)
    {
        return findMatchingTab(filter, frame);
    }

    /**
     * Fixed root slot, set once in the constructor.
     */
    private final WindowSlot root;
}
