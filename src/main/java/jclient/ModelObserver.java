/*
 * On any notification, reads the owning view's model state and applies it to the view; the
 * notification argument is ignored.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

class ModelObserver implements Observer {

    ModelObserver(ModelView view) {
        owner = view;
    }

    @Override
    public void update(Observable observable, Object obj) {
        owner.applyState(owner.getModel().getState());
    }

    final ModelView owner;
}
