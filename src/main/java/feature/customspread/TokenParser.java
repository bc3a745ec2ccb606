/*
 * Declares the token kinds; isOperator counts both the binary operators and the unary minus as
 * operators.
 */
package feature.customspread;

/** The kinds of token FormulaParser reports. */
interface TokenParser {

    enum TokenType {
        NoOp, Value, Symbol, Operator, Unary_Minus, LeftParen, RightParen;

        boolean isOperator() {
            return this == Operator || this == Unary_Minus;
        }
    }
}
