/*
 * A ConfigTreeNode whose label is the translated tag and whose page comes from a supplier, called
 * when ConfigTreeNode asks for a page.
 */
package feature.configure;

import java.util.function.Supplier;

import jclient.ApplicationMode;

import ji18n.Language;

import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

/**
 * A node of the settings tree named by its tag, whose page is made on first show.
 */
class PageNode extends ConfigTreeNode {
    private final String tag;
    private final Supplier<? extends BaseFormPanel> page;

    PageNode(ConfigTreeNode parent, String tag, Supplier<? extends BaseFormPanel> page) {
        // Every PageNode requires FINANCIAL_DATA mode, whatever mode its parent has.
        super(parent, Language.get(tag), ApplicationMode.FINANCIAL_DATA);
        this.tag = tag;
        this.page = page;
    }

    @Override
    public String tagName() {
        return tag;
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        // A null supplier falls back to ConfigTreeNode's own page; otherwise the supplier runs on
        // each call of this method.
        return page == null ? super.createGraphicNodePanel() : page.get();
    }
}
