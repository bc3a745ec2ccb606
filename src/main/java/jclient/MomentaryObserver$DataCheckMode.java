/*
 * Three points at which a momentary observer may check for its value.
 */
package jclient;

/**
 * When a momentary observer checks whether its value is there: on creation, on each response, or
 * when the value is read.
 */
public enum MomentaryObserver$DataCheckMode {
    ON_CREATE,
    ON_RESPONSE,
    ON_GET;
}
