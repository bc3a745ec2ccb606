/*
 * An ordered list of formula tokens; parse feeds the text to FormulaParser.tokenize with a
 * FormulaTokenCollector bound to this list and the factory, and may fail with ParserException,
 * while clone keeps the token order.
 */
package feature.customspread;

import java.util.LinkedList;

/** The tokens of a formula in their order. */
public class Tokens extends LinkedList<Token> {

    void parse(String text, QuotedTokenFactory factory) throws ParserException {
        FormulaParser.tokenize(text, new FormulaTokenCollector(this, factory));
    }

    /** Stocks are copied, the other tokens are shared. */
    @Override
    public Tokens clone() {
        Tokens copy = new Tokens();
        for (Token t : this) {
            copy.add(t instanceof Stock ? ((Stock) t).clone() : t);
        }
        return copy;
    }
}
