/*
 * Raw message subtype that marks SLB feed traffic and otherwise behaves like RawFixMessage.
 */
package jfix;

/**
 * A securities-lending (SLB) feed message as its text gave it (tag=value fields).
 */
public class RawSlbMessage extends RawFixMessage {

	public RawSlbMessage(String text) {
		super(text);
	}
}
