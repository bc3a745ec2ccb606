/*
 * Bundles the trading state of a chart window. The owner, activity factory and contract selector
 * are fixed at construction. The trader config and group link are created here once and handed out
 * as live objects, so every panel that holds this context sees the same layout, link flag and
 * activity visibility.
 */
package com.ib.chart.trader;

import jcolumn.Layout;

import jclient.SelectionModel;

import belvalio.IContentProvider;

import trader.common.activity.ActivityFactory;

/**
 * What the trading panels of a chart window share: the window (owner of the activity view), the
 * activity factory, the trader settings, the window group link and the contract selector that
 * selections from linked windows go to.
 */
public class TraderContext {

    /** The chart trader's settings: the layout of its activity view. */
    public static final class Config {
        /**
         * Starts as a fresh Layout, so getActivitySettings returns a layout unless null is set
         * explicitly.
         */
        private Layout activitySettings = new Layout();

        public Layout getActivitySettings() {
            return activitySettings;
        }

        public void setActivitySettings(Layout activitySettings) {
            this.activitySettings = activitySettings;
        }
    }

    /** Whether the chart follows and broadcasts the selections of its window group. */
    public static final class GroupLink {
        /**
         * False by default, so a new context starts unlinked from its window group.
         */
        private boolean linked;

        public boolean isLinked() {
            return linked;
        }

        public void setLinked(boolean linked) {
            this.linked = linked;
        }
    }

    /** Takes the contract selected in a linked window. */
    public interface ContractSelector {
        void select(SelectionModel selection);
    }

    private final IContentProvider owner;
    private final ActivityFactory activityFactory;
    private final ContractSelector contractSelector;
    /**
     * These references are final, but their contents change through their setters; the getters
     * return these same instances, so a change made through one panel is visible to all.
     */
    private final Config traderConfig = new Config();
    private final GroupLink groupLink = new GroupLink();
    /**
     * The activity view starts out shown.
     */
    private boolean activityVisible = true;

    public TraderContext(IContentProvider owner, ActivityFactory activityFactory, ContractSelector contractSelector) {
        this.owner = owner;
        this.activityFactory = activityFactory;
        this.contractSelector = contractSelector;
    }

    public IContentProvider getOwner() {
        return owner;
    }

    public ActivityFactory getActivityFactory() {
        return activityFactory;
    }

    public Config getTraderConfig() {
        return traderConfig;
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }

    public ContractSelector getContractSelector() {
        return contractSelector;
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    public void setActivityVisible(boolean activityVisible) {
        this.activityVisible = activityVisible;
    }
}
