/*
 * A mutable slot reached through static accessors that take the holder; the field stays null until
 * setMessage is called.
 */
package jutils;

import java.awt.Component;

/**
 * Holds the message component a dialog shows, so the dialog's close listener can hide and
 * release it.
 */
public class DialogOwnerHolder
{
	private Component message;

	public static Component getMessage( DialogOwnerHolder holder) {
		return holder.message;
	}

	public static void setMessage( DialogOwnerHolder holder, Component message) {
		holder.message = message;
	}
}
