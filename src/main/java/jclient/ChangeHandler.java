/*
 * Receives option calculation results; defaultInstance supplies a shared DefaultChangeHandler.
 */
package jclient;

public interface ChangeHandler {

    ChangeHandler defaultInstance = new DefaultChangeHandler();

    void handle(optionmodel.OptionCalculation result);
}
