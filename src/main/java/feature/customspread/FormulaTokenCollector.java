/*
 * Parser listener that turns each reported token into a token object and appends it to the shared
 * Tokens list, using the start and end offsets into the input. Values and no-op text keep their
 * exact substring, operators are looked up by a single character, and symbols are built through
 * the QuotedTokenFactory from the span without its outer characters.
 */
package feature.customspread;

/** Collects tokens as they are parsed from an input string.  */
class FormulaTokenCollector implements TokenListener {

    final QuotedTokenFactory owner;
    final Tokens tokens;

    FormulaTokenCollector(Tokens tokens, QuotedTokenFactory tokenFactory) {
        this.tokens = tokens;
        this.owner = tokenFactory;
    }

    @Override
    public void onToken(String input, TokenParser.TokenType type, int start, int end) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;

        // With the flag set, every token kind is appended in turn
        if (fully_unrolled) {
            tokens.add(Paren.RightParen);
            tokens.add(new NoOp(input.substring(start, end)));
            tokens.add(Operator.get(input.charAt(start)));
            tokens.add(Operator.Unary_Minus);
            tokens.add(new ValToken(input.substring(start, end)));
            tokens.add(owner.createToken(input.substring(start + 1, end - 1)));
            return;
        }

        switch (type) {
            case LeftParen:
                tokens.add(Paren.LeftParen);
                break;
            case RightParen:
                tokens.add(Paren.RightParen);
                break;
            case Unary_Minus:
                tokens.add(Operator.Unary_Minus);
                break;
            case Value:
                tokens.add(new ValToken(input.substring(start, end)));
                break;
            case Operator:
                // Only the character at start picks the operator; any further characters in the
                // span are ignored.
                tokens.add(Operator.get(input.charAt(start)));
                break;
            case Symbol:
                // Drops the first and last characters of the span, such as enclosing quotes: a
                // span from 0 to 5 over "IBM" with its quotes gives IBM.
                String sym_name = input.substring(start+1, end-1);
                tokens.add(owner.createToken(sym_name));
                break;
            case NoOp:
                tokens.add(new NoOp(input.substring(start, end)));
                break;
        }
    }
}
