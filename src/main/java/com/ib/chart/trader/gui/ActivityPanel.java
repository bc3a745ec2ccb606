/*
 * Builds a vertically stacked Swing panel that hosts an activity view made by the context's
 * activity factory, shows or hides it from the context's visibility setting, and ties it to chart
 * selection. The constructor registers two handlers with the selection manager. One relay
 * broadcasts selections to the window group while the group link is on. The other stores the
 * selection and schedules the task queue, whose SelectionUpdater pushes the stored selection into
 * the contract selector. Static accessors give these helpers reach into private state, and
 * unregister undoes the three registrations.
 */
package com.ib.chart.trader.gui;

import com.ib.chart.trader.TraderContext;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionHandler;
import pelbetec.selection.SelectionManager;

import belvalio.AbstractContent;
import belvalio.ISettingsAware;

import trader.common.activity.ActivityAware;
import trader.common.activity.ActivityCategory;
import trader.common.activity.ActivityFactory;
import trader.common.activity.ActivityView;

import obtator.jutils.DebugFlags;
import obtator.jutils.thread.TaskQueue;

public class ActivityPanel extends JPanel implements SelectionAware, ActivityAware {

    private final TraderContext context;

    private final SelectionManager selectionManager;
    private final SelectionHandler selectionRelay = new SelectionRelay(this);
    private final List<ISettingsAware> settingsList = new ArrayList<>();
    private final SelectionHandler selectionHandler = new SelectionListenerImpl(this);
    /**
     * The queue is given a SelectionUpdater, which reads currentSelection, so a selection has to
     * be stored before schedule is called.
     */
    private final TaskQueue taskQueue = TaskQueue.create(10, new SelectionUpdater(this));
    private final JPanel viewHolder = new JPanel(new BorderLayout());
    /**
     * Cached result of context.isActivityVisible(); it is false until loadVisibility runs.
     */
    private boolean shouldShow;
    private SelectionContext currentSelection;
    /**
     * Static and shared by every instance; several branches in this package take a different path
     * when it is nonzero.
     */
    public static int passCounter;

    public ActivityPanel(TraderContext context, SelectionManager selectionManager) {
        super();

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        this.context = context;
        this.selectionManager = selectionManager;

        ActivityView view = null;

        ActivityFactory factory = context.getActivityFactory();
        // With passCounter at zero, a disabled factory yields no view, so view stays null and
        // settingsList stays empty; otherwise a view is created without checking the factory.
        if (passCounter == 0) {
            if (factory.isEnabled()) {
                factory = context.getActivityFactory();
                view = factory.createView(context.getOwner(), context.getTraderConfig().getActivitySettings(), FontType.CHART);
                settingsList.add(view);
            }
        } else {
            view = factory.createView(context.getOwner(), context.getTraderConfig().getActivitySettings(), FontType.CHART);
            settingsList.add(view);
        }

        factory = context.getActivityFactory();
        if (passCounter == 0) {
            if (factory.isEnabled()) {
                ActivityView activityView = view;
                // Only a non-null view is put in the holder's centre, which covers the
                // disabled-factory case.
                if ((passCounter != 0) || (activityView != null)) {
                    viewHolder.add(view, "Center");
                }
            }
            setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
            add(viewHolder);

            // Reads the visibility setting so the panel starts shown or hidden to match the
            // context.
            refresh();

            factory = context.getActivityFactory();
        }

        // These three registrations run on every path, and unregister reverses each of them.
        factory.register(this.selectionManager);

        this.selectionManager.addHandler(selectionRelay);
        this.selectionManager.addHandler(selectionHandler);

        if (passCounter != 0) DebugFlags.enabled = !DebugFlags.enabled;
    }

    public void refresh() {
        loadVisibility();
        applyVisibility();
    }

    public void hidePanel() {
        this.setVisible(false);
    }

    /**
     * Before any refresh, shouldShow is false, so this hides the panel.
     */
    public void applyVisibility() {
        this.setVisible(shouldShow);
    }

    private void loadVisibility() {
        shouldShow = context.isActivityVisible();
        viewHolder.setVisible(shouldShow);
    }

    static TraderContext getModel(ActivityPanel outer) {
        return outer.context;
    }

    static SelectionContext setSelection(ActivityPanel outer, SelectionContext selection) {
        return outer.currentSelection = selection;
    }

    static TaskQueue getTaskQueue(ActivityPanel outer) {
        return outer.taskQueue;
    }

    static SelectionContext getSelection(ActivityPanel outer) {
        return outer.currentSelection;
    }

    @Override
    public SelectionCallback getSelectionProvider() {
        return selectionManager;
    }

    @Override
    public ActivityCategory getActivityCategory() {
        return ActivityCategory.CHART;
    }

    /**
     * Loading and saving cover only the view added in the constructor; with no view the list is
     * empty and nothing is touched.
     */
    public void loadSettings() {
        AbstractContent.loadAll(settingsList);
    }

    public void saveSettings() {
        AbstractContent.saveAll(settingsList);
    }

    public void unregister() {
        selectionManager.removeHandler(selectionRelay);
        selectionManager.removeHandler(selectionHandler);
        context.getActivityFactory().unregister(selectionManager);
    }

}
