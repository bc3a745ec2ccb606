/*
 * Each countDown returns a distinct value, so from a positive start exactly one caller sees 0;
 * later calls go below zero.
 */
package jutils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts down from a start value, from any thread; the caller that reaches zero does the
 * finishing work.
 */
public class Countdown
{
	private final AtomicInteger count;

	public Countdown( int count) {
		this.count = new AtomicInteger( count);
	}

	/** Counts one down and returns what is left. */
	public int countDown() {
		return count.decrementAndGet();
	}
}
