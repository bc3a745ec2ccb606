/*
 * An option row whose text passes through a FormatDocument, which can be swapped later without
 * losing the text shown. Loading delegates to OptionRow's refresh.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import jutils.FormatDocument;
import jutils.FormattedField;

import trader.common.tag.ActionGroup;

/**
 * A row whose text goes through a format document (sizes may be shown in a compact format).
 */
public class OrderValuePanel extends OptionRow implements FormattedField {
    private static final long serialVersionUID = 1L;

    public OrderValuePanel(ActionGroup label, ActionGroup tip, PriceAccessor accessor) {
        super(label, tip, accessor);
        // The row's document is replaced at construction, so all typed and loaded text goes
        // through the format document.
        setDocument(new FormatDocument());
    }

    public void loadOrder(OrderDefault order) {
        refresh(order);
    }

    @Override
    public void refresh(OrderDefault order) {
        super.refresh(order);
    }

    @Override
    public FormatDocument getFormatDocument() {
        return (FormatDocument) getDocument();
    }

    @Override
    public void setFormatDocument(FormatDocument document) {
        // A new document starts empty, so the text is saved before the swap and put back
        // afterwards through the new document's format.
        String text = getText();
        setDocument(document);
        setText(text);
    }
}
