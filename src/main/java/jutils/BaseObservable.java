package jutils;

import java.util.Observable;

/**
 * Base of the classes that notify java.util.Observer listeners of their changes; subclasses mark
 * a change with setChanged() and send it with notifyObservers.
 */
public class BaseObservable extends Observable
{
}
