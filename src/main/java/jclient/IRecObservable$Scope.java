/*
 * ALL is the only constant, so scope never narrows which observers a notice reaches.
 */
package jclient;

/**
 * Which of a record's observers a change notice reaches, by the part of the record they follow;
 * ALL reaches every one.
 */
public enum IRecObservable$Scope {
    ALL
}
