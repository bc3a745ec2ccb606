/*
 * Three choices, declared from nearest to furthest out.
 */
package feature.optionhedger;

/** How far out the options a hedge writes or rolls to expire: the nearest expiry, or a month or a quarter out. */
public enum ExpirationDuration {
	NEAREST,
	MONTHLY,
	QUARTERLY
}
