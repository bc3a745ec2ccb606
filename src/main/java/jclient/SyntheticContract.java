package jclient;

/**
 * A contract the client makes up itself (it has no listing of its own, so it names no primary
 * exchange apart from its exchange).
 */
public interface SyntheticContract extends Contract {
}
