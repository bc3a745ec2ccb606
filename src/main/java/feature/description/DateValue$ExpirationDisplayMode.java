/*
 * ExpiryValue adds its expired mark for either SHOW mode; NONE adds no mark.
 */
package feature.description;

/**
 * How an expiry tells that the contract has expired: not at all, as the server reports it, or as
 * the program found it.
 */
public enum DateValue$ExpirationDisplayMode {
	NONE,
	SHOW_EXPIRED_BACKEND,
	SHOW_EXPIRED_TWS
}
