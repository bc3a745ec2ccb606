/*
 * Callback invoked once an authentication deadline has passed.
 */
package obtator.teltelio;

/**
 * Told when an authentication deadline has passed.
 */
public interface AngularDirectionMap {

    void onTimeout();
}
