/*
 * Narrows ValidatingDocument to a per-character rule: acceptsChar defers to isAllowedChar, and
 * acceptsText accepts any whole text, so only the character check limits input.
 */
package obtator.trader.common.document;

/**
 * A text document of limited length that takes the characters its subclass allows one at a time
 * (e.g. letters, digits and '-'); any text made of them passes.
 */
public abstract class FeatureFlags extends ValidatingDocument {
    private static final long serialVersionUID = 1L;

    protected FeatureFlags(int maxLength, boolean required) {
        // Uses the inherited DEFAULT_FORMAT; only the length limit and whether input is required
        // vary.
        super(maxLength, DEFAULT_FORMAT, required);
    }

    /** Whether the character may be typed into the document. */
    protected abstract boolean isAllowedChar(char c);

    @Override
    protected boolean acceptsChar(char ch) {
        return isAllowedChar(ch);
    }

    @Override
    protected boolean acceptsText(String text) {
        return true;
    }
}
