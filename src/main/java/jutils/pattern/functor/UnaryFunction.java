/*
 * Declares a function that maps one argument to one result.
 */
package jutils.pattern.functor;

public interface UnaryFunction<TArgument, TResult> {
    TResult apply(TArgument tArgument);
}
