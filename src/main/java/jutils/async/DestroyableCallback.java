/*
 * Wraps a Callback and stops forwarding values and errors once destroy is called; the atomic flag
 * makes destroy visible across threads.
 */
package jutils.async;

import java.util.concurrent.atomic.AtomicBoolean;

import obtator.trader.common.DialogCallback;

public final class DestroyableCallback<V>
implements Callback<V>, DialogCallback
{
	private final Callback<V> callback;
	private final AtomicBoolean destroyed = new AtomicBoolean();

	public DestroyableCallback( Callback<V> callback) {
		this.callback = callback;
	}

	@Override
	public void onValue( V value) {
		// A call already past this check when destroy runs still reaches the wrapped callback.
		if ( destroyed.get() )
			return;
		callback.onValue( value);
	}

	@Override
	public void onError( Throwable error) {
		if ( destroyed.get() )
			return;
		callback.onError( error);
	}

	@Override
	public void destroy() {
		destroyed.set( true);
	}

	@Override
	public String toString() {
		return callback.toString() + ( destroyed.get() ? " destroyed" : "" );
	}
}
