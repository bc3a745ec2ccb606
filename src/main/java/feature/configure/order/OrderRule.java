package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

/**
 * Base of the order rules. LEFT_ONLY and RIGHT_ONLY are bit flags, so BOTH_SIDES is 3. The
 * disabled flag is one static value shared by every rule and by OrderAttributeLists, so setting it
 * changes all of them at once.
 */
public abstract class OrderRule {
	/**
	 * Constant <code>LEFT_ONLY=1</code>
	 */
	public static final int LEFT_ONLY = 1;
	/**
	 * Constant <code>RIGHT_ONLY=2</code>
	 */
	public static final int RIGHT_ONLY = 2;
	/**
	 * Constant <code>BOTH_SIDES=LEFT_ONLY | RIGHT_ONLY</code>
	 */
	public static final int BOTH_SIDES = LEFT_ONLY | RIGHT_ONLY;
	private final ActionGroup tag;

	/**
	 * <p>
	 * matchesOrder.
	 * </p>
	 * 
	 * @param left
	 *          a {@link belvalio.OrderDefault} object
	 * @param right
	 *          a {@link belvalio.OrderDefault} object
	 * @return a boolean
	 */
	public abstract boolean matchesOrder(OrderDefault left, OrderDefault right);

	/**
	 * <p>
	 * compareOrders.
	 * </p>
	 * 
	 * @param left
	 *          a {@link belvalio.OrderDefault} object
	 * @param right
	 *          a {@link belvalio.OrderDefault} object
	 * @param base
	 *          a {@link belvalio.OrderDefault} object
	 * @return a int
	 */
	public abstract int compareOrders(OrderDefault left, OrderDefault right, OrderDefault base);

	/**
	 * <p>
	 * copyValue.
	 * </p>
	 * 
	 * @param src
	 *          a {@link belvalio.OrderDefault} object
	 * @param target
	 *          a {@link belvalio.OrderDefault} object
	 */
	public abstract void copyValue(OrderDefault src, OrderDefault target);

	/**
	 * <p>
	 * appliesTo.
	 * </p>
	 * 
	 * @param order
	 *          a {@link belvalio.OrderDefault} object
	 * @return a boolean
	 */
	protected abstract boolean appliesTo(OrderDefault order);

	/**
	 * <p>
	 * isSameKind.
	 * </p>
	 * 
	 * @param attr
	 *          a {@link norrivio.Attribute} object
	 * @return a boolean
	 */
	public abstract boolean isSameKind(Attribute<?> attr);

	/**
	 * <p>
	 * isActive.
	 * </p>
	 * 
	 * @return a boolean
	 */
	public boolean isActive() {
		// Rules are active unless a subclass overrides this.
		return true;
	}

	/**
	 * <p>
	 * Constructor for OrderRule.
	 * </p>
	 * 
	 * @param tag
	 *          a {@link trader.common.tag.ActionGroup} object
	 */
	public OrderRule(final ActionGroup tag) {
		this.tag = tag;
	}

	/**
	 * <p>
	 * toString.
	 * </p>
	 * 
	 * @return a {@link java.lang.String} object
	 */
	@Override
	public String toString() {
		// The tag must be non-null, since toString reads its text.
		return tag.getText();
	}

	/**
	 * When set, the rules skip their usual checks.
	 */
	public static boolean disabled;
	/** A second switch the fields read with disabled; off unless set. */
	public static boolean controlFlag;
}
