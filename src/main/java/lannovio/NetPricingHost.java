/*
 * Abstract base holding a calculator and two views; a subclass supplies getContext and updateView.
 * The nested types form the window's pricing chain: a Context gives a Pricing, which owns one
 * NetPricing, which holds a calculator.
 */
package lannovio;

/**
 * A book view that shows net prices (prices with the costs of trading in): the calculator of its
 * net prices, the two views showing them and the pricing of its window, which
 * NetPricingConfigListener sets up again when the net pricing settings change.
 */
// guess: no file of the tree makes a host yet; the members are those its listener uses
abstract class NetPricingHost {
	/** The calculator the window's net pricing uses. */
	Object netPricingCalculator;
	/** The view of the net prices and the one of the net positions (NP). */
	View netPricingView;
	View NPView;

	/** The window the host's views are in. */
	abstract Context getContext();

	/** Shows the views again after a change. */
	abstract void updateView();

	interface View {
		void refresh();
	}

	interface Context {
		Pricing getPricing();
	}

	/** The pricing of a window: its net pricing. */
	static class Pricing {
		/**
		 * Final and created with the Pricing, so getNetPricing always returns the same object and
		 * a calculator set on it stays for the Pricing's life.
		 */
		private final NetPricing netPricing = new NetPricing();

		NetPricing getNetPricing() { return netPricing; }
	}

	/** The net pricing of a window: the calculator its net prices come from. */
	static class NetPricing {
		private Object calculator;

		void setCalculator( Object calculator) { this.calculator = calculator; }

		Object getCalculator() { return calculator; }
	}
}
