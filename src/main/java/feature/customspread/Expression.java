/*
 * Parses a token list into an expression tree by rewriting the list in place. Each pass folds one
 * operator whose priority is not below the next operator's, then puts the result back at the front
 * and parses again. Parentheses recurse through readOperand.
 */
package feature.customspread;

import java.util.LinkedList;

/**
 * An arithmetic expression parsed from formula tokens
 *
 */
public abstract strictfp class Expression implements RuntimeFlags2 {
	
	public static Expression parse(LinkedList tokens) {		
		Expression operand1;
		Operator op;
		Expression operand2= null;
		LinkedList stack= new LinkedList();
		for (;;) {
			operand1= readOperand(tokens);
			op= readOperator(tokens);
			if (op == null) {
				break;
			}
			operand2= readOperand(tokens);
			Operator nextOp= readOperator(tokens);
			if (nextOp == null) {
				break;
			}
			tokens.addFirst(nextOp);
			// Equal priority folds the left pair first, which makes operators left-associative: a
			// - b - c becomes (a - b) - c.
			if (op.prio() >= nextOp.prio()) {
				break;
			}
			// the following operator binds tighter: defer this one
			tokens.addFirst(operand2);
			// The deferred operand and operator wait on the stack. For a + b * c, the stack holds
			// a and +, the next pass builds b * c, and the list is rebuilt as a + (b*c).
			stack.addLast(operand1);
			stack.addLast(op);
		}
		if(op == null) return operand1;
		Expression lastOperand1= new BinaryExpression(operand1, op, operand2);
		tokens.addFirst(lastOperand1);
		while(!stack.isEmpty()) {
			tokens.addFirst(stack.removeLast());
		}
		return parse(tokens);
	}
	
	private static Operator readOperator(LinkedList<Token> tokens) {
		if(tokens.isEmpty()) return null;
		// A right parenthesis ends the expression but stays in the list, so the caller that
		// consumed the matching left parenthesis can remove it.
		if(tokens.getFirst() == Paren.RightParen) return null;
		return (Operator)tokens.removeFirst();
	}
	
	private static Expression readOperand(LinkedList tokens) {
		// The list must not be empty here.
		Object token= tokens.removeFirst();
		if(token == Operator.Unary_Minus) {
			Expression operand= readOperand(tokens);
			// A minus before a constant is folded: -5 becomes the constant -5. Any other operand
			// is multiplied by -1.0. Unary minus binds only to the operand that follows it.
			if (operand instanceof ConstantExpression) {
				return new ConstantExpression(-ConstantExpression.valueOf((ConstantExpression)operand));
			}
			return new BinaryExpression(operand, Operator.Mult, new ConstantExpression(-1.0));
		}
		if(token == Paren.LeftParen) {
			Expression result= parse(tokens);
			// discard the closing parenthesis
			tokens.removeFirst();
			return result;
		}
		if (token instanceof Expression) {
			return (Expression) token;
		}
		if (token instanceof Stock) {
			return new StockExpression( (Stock) token);
		}
		return new ConstantExpression( ((ValToken)token).getValue());
	}
}
