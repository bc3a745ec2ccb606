/*
 * A single action without arguments, run when a service step is done.
 */
package jconnection.service;

/**
 * Work to run when a service step is done (for example cleaning up after an engine).
 */
public interface Callback {

    void invoke();
}
