/*
 * A node labelled with its source's provider code. The constructor seeds the capability set with
 * every SourceCapability the provider has, and applyCapability later adds or removes single ones.
 * matchesSource compares by instance or by provider id, setHidden keeps the node out of the
 * default view, and activate enables the source.
 */
package feature.configure.plugins.custom.panel;

import java.util.EnumSet;
import java.util.Set;

import feature.configure.plugins.generic.ConfigTreeNode;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import jclient.ApplicationMode;

/**
 * The settings node of one newswire source (NewswireSourcesPage): labelled with the source's code,
 * it keeps which capabilities of the source are switched on and whether it is hidden in the tree.
 */
public class NewswireSourceNode extends ConfigTreeNode {
    private final NewswireSource source;
    /**
     * An EnumSet holds each capability once, so adding one that is present or removing one that is
     * absent changes nothing.
     */
    private final Set<SourceCapability> capabilities = EnumSet.noneOf(SourceCapability.class);
    private boolean hidden;

    public NewswireSourceNode(ConfigTreeNode parent, NewswireSource source) {
        super(parent, source.getProvider().getCode(), ApplicationMode.FINANCIAL_DATA);
        this.source = source;
        for (SourceCapability c : SourceCapability.values()) {
            if (source.getProvider().hasCapability(c))
                capabilities.add(c);
        }
    }

    /** @return true when the node is the node of this source (same provider) */
    public boolean matchesSource(NewswireSource other) {
        // The identity test comes first; otherwise two sources with equal provider ids match.
        return source == other || source.getProvider().getId().equals(other.getProvider().getId());
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isVisibleByDefault() {
        // A hidden node is never visible by default; otherwise the superclass decides.
        return !hidden && super.isVisibleByDefault();
    }

    /** Switches the source on (its node is shown in the tree). */
    public void activate() {
        source.setEnabled(true);
    }

    /** Switches a capability of the source on or off, when the news item is this source's provider. */
    public void applyCapability(NewsItem newsItem, SourceCapability capability, boolean enable) {
        // Items whose id differs from the provider's id are ignored without error.
        if (!newsItem.getId().equals(source.getProvider().getId()))
            return;
        if (enable)
            capabilities.add(capability);
        else
            capabilities.remove(capability);
    }
}
