/*
 * An immutable holder that passes a contract, its command text and its tick size together. Nothing
 * here parses the command or applies the tick size.
 */
package jccp;

import jclient.Contract2;

/**
 * A command for a contract's computer (a chart command: book rows as "side/level/size@price",
 * comma separated), with the tick size its prices are stepped by.
 */
public class ComputationRequest
{
	private final Contract2 contract;
	private final String command;
	private final double tickSize;

	public ComputationRequest( Contract2 contract, String command, double tickSize) {
		this.contract = contract;
		this.command = command;
		this.tickSize = tickSize;
	}

	public Contract2 getContract() {
		return contract;
	}

	public String getCommand() {
		return command;
	}

	public double getTickSize() {
		return tickSize;
	}
}
