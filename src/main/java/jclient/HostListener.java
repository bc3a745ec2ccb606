package jclient;

/**
 * Told by the host of the current market data contract (quotes, level 2, ...); it is added to and
 * removed from contracts by its identity and declares no calls of its own.
 */
public interface HostListener {
}
