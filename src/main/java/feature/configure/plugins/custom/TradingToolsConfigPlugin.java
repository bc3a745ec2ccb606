/*
 * Top-level trading tools tree node whose constructor adds its child sections in a fixed order,
 * which becomes their order in the tree. Most sections are always added; others depend on feature
 * flags, the application mode allowing trading actions, account permissions or application-level
 * switches, and a skipped section leaves no gap since later ones simply follow.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.panel.ToolPanelPlugin;
import feature.configure.plugins.custom.section.AdvancedSection;
import feature.configure.plugins.custom.section.BetaSection;
import feature.configure.plugins.custom.section.ColumnsSection;
import feature.configure.plugins.custom.section.DefaultsSection;
import feature.configure.plugins.custom.section.DisplaySection;
import feature.configure.plugins.custom.section.ExpertSection;
import feature.configure.plugins.custom.section.ExtendedSection;
import feature.configure.plugins.custom.section.ExtraSection;
import feature.configure.plugins.custom.section.GeneralSection;
import feature.configure.plugins.custom.section.ListSection;
import feature.configure.plugins.custom.section.MiscSection;
import feature.configure.plugins.custom.section.OptionalSection;
import feature.configure.plugins.custom.section.OrderSection;
import feature.configure.plugins.custom.section.RulesSection;
import feature.configure.plugins.custom.section.SharedSection;
import feature.configure.plugins.custom.section.SpecialSection;
import feature.configure.plugins.custom.section.TradingActionSection;
import feature.configure.plugins.custom.section.WindowSection;
import feature.configure.plugins.generic.ConfigTreeNode;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ButtonConfig;
import trader.common.IconResources;

public class TradingToolsConfigPlugin extends ConfigTreeNode {
    public int getTreeLevels() {
        return 0x2F8A;
    }

    public String tagName() {
        return "Trading_Tools";
    }

    public ButtonConfig icon(JTree tree, boolean expanded) {
        return IconResources.TRADING_TOOLS;
    }

    public TradingToolsConfigPlugin(ConfigTreeNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        // Children are attached in this sequence, so moving a line changes the tree order; the
        // ungated ones are always present.
        addChild(new GeneralSection(this));
        addChild(new ToolOptionsPlugin(this));
        addChild(new ToolSettingsPlugin(this));
        addChild(new DisplaySection(this));
        addChild(new WindowSection(this));
        // Optional sections are gated on application feature flags read at construction; when one
        // is off, the next child takes its place.
        if(getApplication().getFeatures().isOptionalSectionEnabled())
            addChild(new OptionalSection(this));
        addChild(new DefaultsSection(this));
        addChild(new ToolPreferencesPlugin(this));
        if(getApplication().getFeatures().isToolPanelEnabled())
            addChild(new ToolPanelPlugin(this));
        // The trading-action section appears only when the application mode allows trading
        // actions.
        if(getApplication().getMode().allowsTradingAction())
            addChild(new TradingActionSection(this));
        if(getApplication().getFeatures().isExtendedSectionEnabled())
            addChild(new ExtendedSection(this));
        if(getApplication().getFeatures().isAdvancedSectionEnabled())
            addChild(new AdvancedSection(this));
        // The order section needs either the mode allowing trading actions or the account allowing
        // orders, so an account that allows orders gets it even in a mode without trading actions.
        if(getApplication().getMode().allowsTradingAction() || getApplication().getAccountInfo().allowsOrders())
            addChild(new OrderSection(this));
        // Unlike the feature-set flags, this gate and the expert gate are read directly from the
        // application.
        if(getApplication().isSpecialSectionEnabled())
            addChild(new SpecialSection(this));
        addChild(new SharedSection(this));
        addChild(new ListSection(this));
        // ScaleTraderConfigPlugin brings its own font and layout children, so this one line adds a
        // subtree.
        addChild(new ScaleTraderConfigPlugin(this));
        addChild(new OrderTicketPlugin(this));
        addChild(new ToolExtrasPlugin(this));
        if(getApplication().isExpertSectionEnabled())
            addChild(new ExpertSection(this));
        addChild(new MiscSection(this));
        addChild(new ColumnsSection(this));
        addChild(new RulesSection(this));
        if(getApplication().getFeatures().isBetaSectionEnabled())
            addChild(new BetaSection(this));
        if(getApplication().getFeatures().isExtraSectionEnabled())
            addChild(new ExtraSection(this));
    }
}
