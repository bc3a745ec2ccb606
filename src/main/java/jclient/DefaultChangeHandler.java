/*
 * No-op ChangeHandler: handle ignores the calculation it gets, so passing it changes nothing.
 */
package jclient;

/**
 * The shared handler for callers that want no reaction to a changed calculation: it leaves the
 * calculation as it is.
 */
class DefaultChangeHandler implements ChangeHandler {

    @Override
    public void handle(optionmodel.OptionCalculation result) {
        // nothing to do: the calculation keeps its listeners and mode
    }
}
