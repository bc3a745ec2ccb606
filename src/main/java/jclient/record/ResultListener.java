/*
 * A callback that takes the text result of a record subscription.
 */
package jclient.record;

/**
 * Told the text result a record subscription brings (for example the ratios text of a contract).
 */
public interface ResultListener {

    void handleText(String text);
}
