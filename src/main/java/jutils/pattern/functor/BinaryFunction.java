/*
 * Declares a function that takes one value of each of two types and returns one result.
 */
package jutils.pattern.functor;

public interface BinaryFunction<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
