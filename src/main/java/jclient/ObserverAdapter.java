/*
 * No-op base Observer: subclasses override update only for the notices they care about and can be
 * added to any Observable.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer that ignores every notice; subclasses override {@link #update(Observable, Object)}
 * for the notices they follow.
 */
public abstract class ObserverAdapter implements Observer {

    @Override
    public void update(Observable observable, Object argument) {
    }
}
