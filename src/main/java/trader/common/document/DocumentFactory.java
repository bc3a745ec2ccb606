/*
 * Static entry points that pass document creation on to DocumentUtils, so text fields and editors
 * get a plain observable document or a numeric one without naming that class.
 */
package trader.common.document;

import obtator.trader.common.document.NumericDocument;
import obtator.trader.common.document.ObservableDocument;

/**
 * Makes the documents of the text fields and table editors.
 */
public final class DocumentFactory {
    /**
     * Never instantiated.
     */
    private DocumentFactory() { }

    public static ObservableDocument createDocument() { return DocumentUtils.createTextDocument(); }

    public static NumericDocument createNumberDocument(int maxLength, boolean required) {
        return DocumentUtils.createNumericDocument(maxLength, required);
    }
}
