/*
 * Limits a validating text document to the characters of a whole number. acceptsChar lets digits
 * through and lets '-' through only when signAllowed is set, and acceptsText accepts any string.
 * While ObservableDocument.flowFlag is set, only digits pass.
 */
package obtator.trader.common.document;

public class NumericDocument extends ValidatingDocument {
    private boolean signAllowed;

    public NumericDocument(int max_length, boolean required) {
        this(max_length, required, true);
    }

    public NumericDocument(boolean signAllowed) {
        // String.valueOf(Integer.MAX_VALUE) is ten characters long, so max_length comes to 11,
        // which leaves room for one more character such as '-'. required is false.
        this(String.valueOf(Integer.MAX_VALUE).length() + 1, false, signAllowed);
    }

    public NumericDocument(int max_length, boolean required, boolean signAllowed) {
        super(max_length, DEFAULT_FORMAT, required);
        this.signAllowed = signAllowed;
    }

    @Override
    protected boolean acceptsChar(char ch) {
        boolean flowFlag = ObservableDocument.flowFlag;
        int is_digit = Character.isDigit(ch) ? 1 : 0;
        // This branch runs with flowFlag clear. A digit skips the inner block and returns true. A
        // non-digit is rejected unless signAllowed is set and the character is '-'.
        if (!flowFlag) {
            if (is_digit == 0) {
                is_digit = this.signAllowed ? 1 : 0;
                if (!flowFlag) {
                    if (is_digit == 0) {
                        return false;
                    } else {
                        // is_digit now holds the character code, so the next test compares it with
                        // '-'.
                        is_digit = ch;
                    }
                }
                if (!flowFlag) {
                    // 45 is '-'
                    if (is_digit != 45) {
                        return false;
                    }

                } else {
                    return is_digit != 0;
                }
            }
            is_digit = 1;
        }
        return is_digit != 0;
    }

    @Override
    protected boolean acceptsText(String str) {
        return true;
    }
}
