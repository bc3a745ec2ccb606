/*
 * Empty class declaring no fields, methods or constructors of its own.
 */
package jutils.thread;

class Marker {}
