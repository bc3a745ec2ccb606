/*
 * Uses ConfigSupport unchanged, so an investment adds no options below the buttons.
 */
package portfolio;

/**
 * The options of an investment: the same as a reallocation's (none of its own).
 */
class InvestConfigSupport extends ConfigSupport {
    InvestConfigSupport(PortfolioConfig config) {
        super(config);
    }
}
