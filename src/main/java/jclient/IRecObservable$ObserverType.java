/*
 * With ALL as its only constant, a notice never narrows to one kind of observer.
 */
package jclient;

/**
 * Which kinds of a record's observers a change notice reaches; ALL reaches every kind.
 */
public enum IRecObservable$ObserverType {
    ALL
}
