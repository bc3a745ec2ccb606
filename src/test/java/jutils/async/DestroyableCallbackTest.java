/*
 * Checks that DestroyableCallback passes values and errors on to the wrapped Callback until
 * destroy is called, and drops both afterwards.
 */
package jutils.async;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DestroyableCallbackTest {

    /** Head timestamp requests: replies pass through until the request is dropped; later ones are lost. */
    @Test
    public void repliesStopOnceDestroyed() {
        List<String> seen = new ArrayList<>();
        DestroyableCallback<Integer> callback = new DestroyableCallback<>(new Callback<Integer>() {
            @Override
            public void onValue(Integer value) {
                seen.add("value " + value);
            }

            @Override
            public void onError(Throwable error) {
                seen.add("error " + error.getMessage());
            }
        });
        callback.onValue(1);
        // While the callback is live, errors are passed on just as values are.
        callback.onError(new IllegalStateException("late"));
        callback.destroy();
        callback.onValue(2);
        callback.onError(new IllegalStateException("dropped"));
        // The list keeps the order of arrival, so the expected text holds only the two calls made
        // before destroy.
        assertEquals("[value 1, error late]", seen.toString());
    }
}
