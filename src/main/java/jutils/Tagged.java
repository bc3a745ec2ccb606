package jutils;

/**
 * Marker interface for tagged objects
 */
public interface Tagged { }
