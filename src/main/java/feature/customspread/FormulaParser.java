/*
 * Splits a formula string into tokens and reports each one to a TokenListener as a type plus a
 * start and end offset, throwing ParserException with a localized message and the offending span
 * on the first syntax error. It scans one character at a time, keeping the previous significant
 * token type, the start of pending value text and the parenthesis depth. Characters with no case
 * of their own build up a value that flushValue checks and reports when the next delimiter or the
 * end of the string arrives.
 */
package feature.customspread;

import ji18n.Language;

import obtator.jutils.DebugFlags;

class FormulaParser {

    public static void tokenize(final String s, final TokenListener listener) throws ParserException {
        if (DebugFlags.isBlank(s)) {
            return;
        }

        // lastEndTokenIndex is where the pending value text starts; a null lastType means operand
        // position, as after an operator or '('.
        int offset = 0;
        int lastEndTokenIndex = 0;
        int parenDepth = 0;
        TokenParser.TokenType lastType = null;

        while (offset < s.length()) {

            // Digits, letters, '.' and any other character with no case fall through the switch
            // and only lengthen the pending value span.
            char c = s.charAt(offset);
            switch (c) {
            case '\n':
            case '\r':
            case ' ':
                // Whitespace is reported as NoOp but leaves lastType as it was, so in "2 +" the
                // '+' still follows a Value.
                lastType = flushValue(listener, lastType, s, lastEndTokenIndex, offset);
                listener.onToken(s, TokenParser.TokenType.NoOp, offset, offset + 1);
                lastEndTokenIndex = offset + 1;
                break;

            case '+':
            case '-':
            case '*':
            case '/':
            case '^':
                lastType = flushValue(listener, lastType, s, lastEndTokenIndex, offset);

                if (c == '-') {
                    // A minus in operand position is a sign, otherwise a binary operator
                    listener.onToken(s, isOperatorContext(lastType) ? TokenParser.TokenType.Unary_Minus : TokenParser.TokenType.Operator, offset, offset + 1);
                } else if (isOperatorContext(lastType)) {
                    // '+', '*', '/' and '^' in operand position are rejected, for example a
                    // leading "*" or the '+' in "2*+3".
                    throw new ParserException(Language.get(ERR_UNEXPECTED, String.valueOf(c)), offset, offset + 1);
                } else {
                    listener.onToken(s, TokenParser.TokenType.Operator, offset, offset + 1);
                }
                // A unary minus is also recorded as Operator, so in "2--3" the second '-' becomes
                // Unary_Minus and "3" is read in operand position.
                lastType = TokenParser.TokenType.Operator;

                lastEndTokenIndex = offset + 1;
                break;

            case '"':
                lastType = flushValue(listener, lastType, s, lastEndTokenIndex, offset);

                if (isOperatorContext(lastType)) {

                    // A quoted symbol is accepted only in operand position, and its text runs up
                    // to the next '"'.
                    int symbolEndOffset = s.indexOf('"', offset + 1);

                    if (symbolEndOffset == -1) {

                        throw new ParserException(Language.get(ERR_UNFINISHED_STOCK, s.substring(offset)), offset, s.length());
                    }

                    String symbol = s.substring(offset + 1, symbolEndOffset);

                    if (DebugFlags.isBlank(symbol)) {

                        throw new ParserException(Language.get(ERR_BLANK_SYMBOL), offset, symbolEndOffset + 1);
                    }

                    // Stock name cannot contains "\n" characters 
                    if (symbol.indexOf('\n') >= 0) {

                        throw new ParserException(Language.get(ERR_UNFINISHED_STOCK, symbol), offset, offset + 1 + symbol.indexOf('\n'));
                    }

                    listener.onToken(s, TokenParser.TokenType.Symbol, offset, symbolEndOffset + 1);
                    // offset points at the closing quote, and the increment at the bottom of the
                    // loop moves past it.
                    offset = symbolEndOffset;
                    lastType = TokenParser.TokenType.Symbol;

                } else {
                    throw new ParserException(Language.get(ERR_UNEXPECTED, String.valueOf(c)), offset, offset + 1);
                }

                lastEndTokenIndex = offset + 1;
                break;

            case '(':
                lastType = flushValue(listener, lastType, s, lastEndTokenIndex, offset);

                if (isOperatorContext(lastType)) {
                    listener.onToken(s, TokenParser.TokenType.LeftParen, offset, offset + 1);
                    lastType = TokenParser.TokenType.LeftParen;
                } else {
                    throw new ParserException(Language.get(ERR_UNEXPECTED, String.valueOf(c)), offset, offset + 1);
                }

                lastEndTokenIndex = offset + 1;
                parenDepth++;
                break;

            case ')':
                lastType = flushValue(listener, lastType, s, lastEndTokenIndex, offset);

                // ')' needs an open '(' and an operand before it, so "()" and "(2+)" both fail
                // here.
                if (parenDepth != 0 && !isOperatorContext(lastType)) {
                    listener.onToken(s, TokenParser.TokenType.RightParen, offset, offset + 1);
                    lastType = TokenParser.TokenType.RightParen;
                } else {
                    throw new ParserException(Language.get(ERR_UNEXPECTED, String.valueOf(c)), offset, offset + 1);
                }

                lastEndTokenIndex = offset + 1;
                parenDepth--;
                break;
            }

            offset++;
        }

        // Reports value text that runs to the end of the string, as in "1+2".
        if (lastEndTokenIndex < s.length()) {
            lastType = flushValue(listener, lastType, s, lastEndTokenIndex, s.length());
        }

        // A trailing operator is checked before the depth, so "(2+" reports Parser_Uncompleted
        // rather than a missing ')'.
        if (isOperatorContext(lastType)) {
            throw new ParserException(Language.get(ERR_UNCOMPLETED), s.length(), s.length());
        }

        if (parenDepth != 0) {
            throw new ParserException(Language.get(ERR_MISSING_RIGHT_PAREN), s.length(), s.length());
        }
    }

    private static final boolean isOperatorContext(TokenParser.TokenType type) {
        return type == null || type == TokenParser.TokenType.LeftParen || type.isOperator();
    }

    /**
     * Reports s[lastIndex, index) as a Value if it follows an operator context and
     * Double.parseDouble accepts it, and returns lastType when the span is empty. For "1.5 x",
     * "1.5" becomes a Value at the space, then "x" is flushed at the end after a Value and fails
     * with Parser_Unexpected.
     */
    private static final TokenParser.TokenType flushValue(TokenListener listener, TokenParser.TokenType lastType, String s, int lastIndex, int index) throws ParserException {

        if (lastIndex >= index) {
            return lastType;
        }

        String value = s.substring(lastIndex, index);

        if (isOperatorContext(lastType)) {
            try {
                Double.parseDouble(value);
                listener.onToken(s, TokenParser.TokenType.Value, lastIndex, index);
            } catch (NumberFormatException e) {
                throw new ParserException(Language.get(ERR_INVALID_FORMAT, value), lastIndex, index);
            }
        } else {
            throw new ParserException(Language.get(ERR_UNEXPECTED, value), lastIndex, index);
        }

        return TokenParser.TokenType.Value;
    }

    /**
     * Message keys passed to Language.get, which gets the offending text as an argument where one
     * is supplied.
     */
    private static final String ERR_UNFINISHED_STOCK    = "Parser_Unfinished_stock";
    private static final String ERR_INVALID_FORMAT      = "Parser_Invalid_format";
    private static final String ERR_MISSING_RIGHT_PAREN = "Parser_Missing_RightParen";
    private static final String ERR_UNCOMPLETED         = "Parser_Uncompleted";
    private static final String ERR_BLANK_SYMBOL        = "Parser_Blank_Symbol";
    private static final String ERR_UNEXPECTED          = "Parser_Unexpected";
}
