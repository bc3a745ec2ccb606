package feature.xmlalgo.inline;

import feature.inline.InlineEditorHost;

/**
 * The editor of an order's XML algo parameters shown inline in its host.
 */
public abstract class XmlAlgoInlineEditor extends XmlAlgoInlinePanel {

    /** What the editor sits in; null when it stands alone. */
    protected abstract InlineEditorHost getHost();
}
