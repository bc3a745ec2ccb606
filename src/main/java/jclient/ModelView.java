/*
 * Couples a view to an Observable model. StateModel subclasses expose getState and call
 * stateChanged to notify their observers. The observer from createObserver is added to the model
 * and links it to the view's applyState.
 */
package jclient;

import java.util.Observable;

/**
 * A view that shows the state of an observable model: its ModelObserver, added to the model,
 * hands it the model's current state at each change.
 */
// guess: no file says what the state is; the view takes it as the model gives it
public interface ModelView {

    /** A model whose observers are told of each change of its state. */
    abstract class StateModel extends Observable {
        public abstract Object getState();

        /** Tells the observers that the state changed. */
        protected void stateChanged() {
            // setChanged must come first, because Observable.notifyObservers does nothing unless
            // the changed flag is set.
            setChanged();
            notifyObservers();
        }
    }

    StateModel getModel();

    void applyState(Object state);

    /** The observer to add to the model for this view. */
    default java.util.Observer createObserver() {
        return new ModelObserver(this);
    }
}
