package jconnection.service;

/**
 * A change of the data services this client can reach.
 */
public interface ServiceUpdate {

    /** True when the change concerns every service, so every subscription must look again. */
    boolean affectsAll();
}
