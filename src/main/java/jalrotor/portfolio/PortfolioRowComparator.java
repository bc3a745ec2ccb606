/*
 * Orders portfolio table rows using the grouping mode, sort column and direction it reads from the
 * table model through PortfolioTableModel's static accessors on each compare. A child row is
 * compared through its parent, so children stay with their parent. Rows of the same position fall
 * back to section ordering. Grouping by security type or by page order decides first, and only
 * rows it cannot separate reach the column sort. The symbol order list is kept by reference, so
 * changes made to it by its owner affect later comparisons.
 */
package jalrotor.portfolio;

import feature.market.ConvertingPriceRule;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import jfix.SecType;

import pelbetec.LiquidateLastAction;

import jutils.ArrayUtils;

class PortfolioRowComparator implements Comparator<PortfolioRow> {
    /**
     * Tickers in page order, where a ticker's index is its rank. When this is null, page-order
     * grouping is skipped.
     */
    private List<String> symbolOrder;
    final PortfolioTableModel tableModel;

    PortfolioRowComparator(PortfolioTableModel tableModel, List symbolOrder) {
        this.tableModel = tableModel;
        this.symbolOrder = symbolOrder;
    }

    @Override
    public int compare(PortfolioRow row1, PortfolioRow row2) {
        // A null on either side is treated as equal rather than throwing.
        if ((row1 == null) || (row2 == null)) {
            return 0;
        }
        // Margin rows that share a parent are ordered by PortfolioRow.comparator alone, ignoring
        // grouping and column. This also applies when both rows have a null parent.
        if ((row1.isMargin()) && (row2.isMargin())
                && (row1.getParent() == row2.getParent())) {
            return PortfolioRow.comparator.compare(row1, row2);
        }
        // Each row with a parent is replaced by that parent, so a child sorts where its parent
        // does. For example, child A of parent P compared with top-level row Q becomes P compared
        // with Q.
        if (row1.getParent() != row2.getParent()) {
            PortfolioRow parent1 = row1.getParent();
            PortfolioRow parent2 = row2.getParent();
            row1 = parent1 != null ? parent1 : row1;
            row2 = parent2 != null ? parent2 : row2;
        }
        boolean samePosition = row1.getPosition().equals(row2.getPosition());
        if (samePosition) {
            return compareByDirection(row1, row2);
        }
        // grouping 1: by security type
        if (PortfolioTableModel.getGroupingMode(tableModel) == 1) {
            SecType secType1 = row1.getContract();
            SecType secType2 = row2.getContract();
            // Rows without a security type sort last, and the others follow the reverse of
            // SecType's natural order.
            if (secType1 == null) {
                return secType2 == null ? 0 : 1;
            }
            if (secType2 == null) {
                return -1;
            }
            return -secType1.compareTo(secType2);
        }
        // grouping 2: by position in the page order list, unlisted rows last
        if ((PortfolioTableModel.getGroupingMode(tableModel) == 2) && (symbolOrder != null)
                && !Objects.equals(row1.getPosition().getTicker(), row2.getPosition().getTicker())) {
            // An unlisted ticker gets rank Integer.MAX_VALUE and sorts after every listed one.
            // With order [X, Y], comparing a Y row with an unlisted Z row gives 1 against
            // MAX_VALUE, so it returns -1. Equal ranks fall through to the column sort.
            int i = symbolOrder.indexOf(row1.getPosition().getTicker());
            int j = symbolOrder.indexOf(row2.getPosition().getTicker());
            if (i == -1) {
                i = Integer.MAX_VALUE;
            }
            if (j == -1) {
                j = Integer.MAX_VALUE;
            }
            if (i != j) {
                return i > j ? 1 : -1;
            }
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 1) {
            // Two option rows with listeners compare by the key symbol+expiry+right, and those
            // with the same key compare by strike. For example, two calls with the same symbol and
            // expiry order by strike, and descending order reverses this.
            if ((row1.getContract() != null) && (row2.getContract() != null)
                    && (row1.getContract().isOption()) && (row2.getContract().isOption())
                    && (row1.getListener() != null) && (row2.getListener() != null)) {
                String key1 = row1.getListener().getSymbol() + row1.getListener().getExpiry() + row1.getListener().getRight();
                String key2 = row2.getListener().getSymbol() + row2.getListener().getExpiry() + row2.getListener().getRight();
                if (key1.equals(key2)) {
                    int m = Double.compare(row1.getListener().getStrike(), row2.getListener().getStrike());
                    return PortfolioTableModel.isAscending(tableModel) ? m : -m;
                }
                return PortfolioTableModel.isAscending(tableModel) ? key1.compareTo(key2) : key2.compareTo(key1);
            }
            String description1 = row1.getDescription();
            String description2 = row2.getDescription();
            // Empty descriptions sort last in both directions, because the direction is applied
            // only when both descriptions are non-empty.
            if (ArrayUtils.isEmpty(description1)) {
                return ArrayUtils.isEmpty(description2) ? 0 : 1;
            }
            if (ArrayUtils.isEmpty(description2)) {
                return -1;
            }
            return PortfolioTableModel.isAscending(tableModel) ? description1.compareTo(description2) : description2.compareTo(description1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 2) {
            // When the listener's price rule is a converting one, the value is converted before
            // comparing, so both sides are compared after their own rule's conversion.
            double value1 = ((row1.getListener() != null) && (row1.getListener().getPriceRule().getRuleType().isConverting()))
                    ? ((ConvertingPriceRule) row1.getListener().getPriceRule()).convert(row1.getValue())
                    : row1.getValue();
            double value2 = ((row2.getListener() != null) && (row2.getListener().getPriceRule().getRuleType().isConverting()))
                    ? ((ConvertingPriceRule) row2.getListener().getPriceRule()).convert(row2.getValue())
                    : row2.getValue();
            if (value1 == value2) {
                return 0;
            }
            if (PortfolioTableModel.isAscending(tableModel)) {
                return value1 > value2 ? 1 : -1;
            }
            return value2 > value1 ? 1 : -1;
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 3) {
            String label1 = row1.getLabel();
            String label2 = row2.getLabel();
            // Labels are compared directly, with no null handling.
            return PortfolioTableModel.isAscending(tableModel) ? label1.compareTo(label2) : label2.compareTo(label1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 10) {
            // A null trade code is compared as an empty string, so it sorts first when ascending.
            String tradeCode1 = ArrayUtils.nullToEmpty(row1.getTradeCode());
            String tradeCode2 = ArrayUtils.nullToEmpty(row2.getTradeCode());
            return PortfolioTableModel.isAscending(tableModel) ? tradeCode1.compareTo(tradeCode2) : tradeCode2.compareTo(tradeCode1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 14) {
            // A null category is compared as an empty string, so it sorts first when ascending.
            String category1 = ArrayUtils.nullToEmpty(row1.getPosition().getCategory());
            String category2 = ArrayUtils.nullToEmpty(row2.getPosition().getCategory());
            return PortfolioTableModel.isAscending(tableModel) ? category1.compareTo(category2) : category2.compareTo(category1);
        }
        // The columns in this chain share the numeric comparison below, and any column not handled
        // reaches this point and returns 0.
        double value1;
        double value2;
        if (PortfolioTableModel.getSortColumn(tableModel) == 4) {
            value1 = row1.getPosition().getCost();
            value2 = row2.getPosition().getCost();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 5) {
            value1 = row1.getPosition().getPrice();
            value2 = row2.getPosition().getPrice();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 6) {
            value1 = row1.getTotalUnrealizedPnl();
            value2 = row2.getTotalUnrealizedPnl();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 7) {
            value1 = row1.getTotalRealizedPnl();
            value2 = row2.getTotalRealizedPnl();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 9) {
            // The liquidate-last flag becomes 1 or 0, so flagged positions sort last when
            // ascending and first when descending.
            value1 = LiquidateLastAction.isLiquidateLast(row1.getPosition().getId()) ? 1.0D : 0.0D;
            value2 = LiquidateLastAction.isLiquidateLast(row2.getPosition().getId()) ? 1.0D : 0.0D;
        } else {
            return 0;
        }
        if (value1 == value2) {
            return 0;
        }
        if (PortfolioTableModel.isAscending(tableModel)) {
            return value1 > value2 ? 1 : -1;
        }
        return value2 > value1 ? 1 : -1;
    }


    /**
     * Orders rows of the same position. A row with a section goes after one without, two rows with
     * sections compare by section name, and two rows without sections are equal. The ascending
     * flag is ignored, so this order holds in both directions.
     */
    private int compareByDirection(PortfolioRow row1, PortfolioRow row2) {


        if (row1.hasSection()) {

            if (row2.hasSection()) {
                return row1.getSectionName().compareTo(row2.getSectionName());
            }

            return 1;
        }

        return row2.hasSection() ? -1 : 0;
    }


}
