package jclient;

/**
 * The direction a contract description query went (elrelin.DescriptionListener is told it with the
 * descriptions); no caller reads anything from it.
 */
public interface QueryDirection {
}
