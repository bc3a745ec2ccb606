/*
 * Payoff model of one position leg, either a bought or sold call or put, or stock, scaled by a
 * multiplier, with legs ordered by strike. positionValueAt adds the leg's direction, minus its
 * open stock quantity, plus its payoff at a price, then multiplies the sum by the multiplier.
 */
package trader.option.combo;

class PositionLeg implements Comparable<PositionLeg> {

    private final boolean isBuy;
    private final boolean isStock;
    private final boolean isPut;
    private final int     multiplier;
    private final double strike;
    private       int     quantity;

    public void setQuantity(int quantity){
        this.quantity =quantity;
    }

    public double getPrice() {
        return strike;
    }

    PositionLeg(boolean isBuy, double strike, boolean isPut, int multiplier) {
        this.isBuy = isBuy;
        this.strike = strike;
        this.isPut = isPut;
        isStock = false;
        this.multiplier = multiplier;
    }

    PositionLeg(boolean isBuy, double strike, int multiplier) {
        this.isBuy = isBuy;
        this.isStock = true;
        this.isPut = false;
        this.strike = strike;
        this.multiplier = multiplier;
    }

    /**
     * Example: a bought call with quantity 100, multiplier 10 and price 105 gives (-1 - 0 + 5) *
     * 10 = 40. Bought stock with quantity 5 at price 20 and multiplier 1 gives (0 - 5 + 20) * 1 =
     * 15.
     */
    public int positionValueAt(int toPrice) {
        return (direction() - openQuantity() + payoffAt(toPrice)) * multiplier;
    }

    public int direction() {
        int direction = isStock ? 0 : isBuy ? -1 : 1;
        return direction;
    }

    public int openQuantity() {
        return isStock ? quantity : 0;
    }

    public int payoffAt(int toPrice) {
        int payoff = 0;
        if (isStock) {
            payoff = isBuy ? toPrice : -toPrice;
        } else {
            payoff = isPut ? Math.max(quantity - toPrice, 0) : Math.max(toPrice - quantity, 0);
            payoff = isBuy ? payoff : -payoff;
        }
        return payoff;
    }

    @Override
    public String toString() {
        return String.format("%s %s %s @ (%s,%s)", isBuy ? "Buy" : "Sell", multiplier,
                isStock ? "Stock" : "Opt " + (isPut ? "Put" : "Call"), quantity, strike);
    }

    @Override
    public int compareTo(PositionLeg o) {
        // Sorts in ascending strike order. Equal strikes compare as 0.
        return o.strike < this.strike ? 1 : o.strike > this.strike ? -1 : 0;
    }
}
