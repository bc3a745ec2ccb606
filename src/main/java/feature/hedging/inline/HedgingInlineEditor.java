package feature.hedging.inline;

import feature.inline.InlineEditorHost;

/**
 * The editor of an order's hedging parameters shown inline in its host.
 */
public abstract class HedgingInlineEditor extends HedgingInlinePanel {

    /** What the editor sits in; null when it stands alone. */
    protected abstract InlineEditorHost getHost();
}
