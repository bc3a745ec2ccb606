/*
 * Configuration tree node that lists every layout held by a layout manager and gives each one a
 * child page. The constructor builds the list panel, then one LayoutPage per layout, adding it as
 * a child only when acceptsPanel allows it and otherwise marking it hidden in the list panel;
 * subclasses narrow that test. togglePanel and setPanelVisible keep the list's visibility flags
 * and the tree children in step, and the ADD_LAYOUT command is routed to the list panel's add
 * task.
 */
package feature.configure.plugins.custom;

import feature.configure.ApplyableNode;
import feature.configure.ConfigurationCommand;
import feature.configure.data_holders.layout.LayoutListPanel;
import feature.configure.plugins.custom.panel.LayoutPage;
import feature.configure.plugins.generic.ConfigTreeNode;
import feature.configure.plugins.generic.NodeFilter;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.PageTableModel;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutTypes;

import jxmlable.DontObfuscate;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public class ConfigLayoutManagerPlugin extends ConfigTreeNode implements DontObfuscate, ApplyableNode {
    @Override
    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.LAYOUTS;
    }

    public String tagName() {
        return "OtherLayouts";
    }

    public String description() {
        return layoutDesc;
    }

    public boolean includesAllLayouts() {
        return true;
    }
    private final ArLayout m_layoutMgr;
    private final LayoutListPanel m_layoutManager;

    /**
     * constructor
     */
    public ConfigLayoutManagerPlugin(ConfigTreeNode parent) {
        this(parent, getApplication().getLayoutManager());
    }

    public ConfigLayoutManagerPlugin(ConfigTreeNode parent, ArLayout layoutMgr) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        m_layoutMgr = layoutMgr;
        setFilterRule(new NodeFilter(this));
        // Built before the pages and the node panel, since addLayoutPage may call setPanelVisible
        // on it and LayoutManagerPanel reads it through getLayoutManager.
        m_layoutManager = createLayoutManager(m_layoutMgr);

        LayoutManagerPanel lmgrPanel = new LayoutManagerPanel(this, this);

        // notify is false here: pages added during construction need no tree refresh.
        for (Layout layout : layoutMgr) {
            addLayoutPage(layout, false);
        }
        setPanel(lmgrPanel);
    }

    /** The page of one layout; notify shows a page added after construction in the open tree at once. */
    public void addLayoutPage(Layout layout, boolean notify) {
        ConfigTreeNode treeNode;
        LayoutPage layoutPage = LayoutPage.create(this, layout);
        // Scanner layouts get a page that cannot be removed.
        if (LayoutTypes.isScannerLayout(layout)) {
            layoutPage.setRemovable(false);
        }
        layoutPage.initialize();

        // acceptsPanel is overridable; in this class it is just the page's isShown flag.
        if (acceptsPanel(layoutPage)) {
            layoutPage.attachTo(this);
            // upcast selects the inherited addChild overload
            treeNode = layoutPage;
            addChild(treeNode, notify);
        }
        else {
            // A page that is not accepted is never attached; a second acceptsPanel call sets its
            // entry in the list panel to hidden.
            setPanelVisible(layoutPage, acceptsPanel(layoutPage));
        }
        if (notify) {
            getApplication().getConfigurationManager().getFrameManager().refreshTree();
        }
    }

    protected LayoutListPanel createLayoutManager(ArLayout layoutMgr) {
        return new LayoutListPanel(this, layoutMgr);
    }

    protected boolean acceptsPanel(LayoutPage p) {
        return p.isShown();
    }

    @Override
    public void refreshPanel() {
        m_layoutManager.refresh();
        super.refreshPanel();
    }

    private void setPanelVisible(LayoutPage p, boolean isOn) {
        // A negative index means the layout isn't in the manager, and the list panel is then left
        // untouched.
        int layoutIdx = m_layoutMgr.indexOf(p.getLayout());
        if (layoutIdx >= 0) {
            m_layoutManager.setLayoutVisible(layoutIdx, isOn);
        }
    }

    public void togglePanel(LayoutPage p, boolean isOn) {
        setPanelVisible(p, isOn);
        // Turning a page on only updates the list flag; turning it off also removes the page from
        // the tree.
        if (!isOn) {
            removeChild(p);
        }
    }

    @Override
    public void runCommand(ConfigurationCommand command) {
        Runnable task = getCommandTask(command);
        if (task != null) {
            task.run();
        }
    }

    @Override
    public Runnable getCommandTask(ConfigurationCommand command) {
        Runnable task = null;

        // Only ADD_LAYOUT yields a task; every other command returns null, which runCommand treats
        // as nothing to do.
        switch (command) {
            case ADD_LAYOUT:
                task = m_layoutManager.createAddTask();
                break;
        }
        return task;
    }

    public void addLayout(PageTableModel model) {
        m_layoutManager.addLayout(model);
    }

    @Override
    protected void clearListeners() {
        // The list panel's listeners are dropped before the base class clears its own.
        m_layoutManager.removeListeners();
        super.clearListeners();
    }

    /**
     * Static accessor that lets LayoutManagerPanel reach the private list panel.
     */
    static LayoutListPanel getLayoutManager(ConfigLayoutManagerPlugin plugin) {
        return plugin.m_layoutManager;
    }
}
