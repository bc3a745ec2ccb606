package jalrotor.portfolio;

import feature.market.ConvertingPriceRule;

import java.util.Comparator;
import java.util.List;

import jfix.SecType;

import pelbetec.LiquidateLastAction;

import jutils.ArrayUtils;

/**
 * Orders rows in this sequence: margin children of one parent by PortfolioRow.comparator; children
 * of different parents by their parents; rows of the same position by section; then the grouping
 * mode; then the model's sort column and direction.
 */
class PortfolioRowComparator implements Comparator<PortfolioRow> {
    private List<String> symbolOrder;
    final PortfolioTableModel tableModel;

    PortfolioRowComparator(PortfolioTableModel paramPortfolioTableModel, List paramList) {
        this.tableModel = paramPortfolioTableModel;
        this.symbolOrder = paramList;
    }

    @Override
    public int compare(PortfolioRow paramPortfolioRow1, PortfolioRow paramPortfolioRow2) {
        // A null row compares equal to anything.
        if ((paramPortfolioRow1 == null) || (paramPortfolioRow2 == null)) {
            return 0;
        }
        // Two margin rows under one parent keep the row's own ordering, whatever sort column is
        // chosen.
        if ((paramPortfolioRow1.isMargin()) && (paramPortfolioRow2.isMargin())
                && (paramPortfolioRow1.getParent() == paramPortfolioRow2.getParent())) {
            return PortfolioRow.comparator.compare(paramPortfolioRow1, paramPortfolioRow2);
        }
        // Rows with different parents are compared through their parents, which keeps children
        // next to their parent. A top-level row stands for itself. Example: a child of A against
        // top-level B compares A with B.
        if (paramPortfolioRow1.getParent() != paramPortfolioRow2.getParent()) {
            PortfolioRow localPortfolioRow1 = paramPortfolioRow1.getParent();
            PortfolioRow localPortfolioRow2 = paramPortfolioRow2.getParent();
            paramPortfolioRow1 = localPortfolioRow1 != null ? localPortfolioRow1 : paramPortfolioRow1;
            paramPortfolioRow2 = localPortfolioRow2 != null ? localPortfolioRow2 : paramPortfolioRow2;
        }
        // Rows of one position, such as a parent against its own child, are ordered by section
        // only, never by column.
        boolean bool = paramPortfolioRow1.getPosition().equals(paramPortfolioRow2.getPosition());
        if (bool) {
            return compareByDirection(paramPortfolioRow1, paramPortfolioRow2);
        }
        // grouping 1: by security type
        if (PortfolioTableModel.getGroupingMode(tableModel) == 1) {
            SecType localSecType1 = paramPortfolioRow1.getContract();
            SecType localSecType2 = paramPortfolioRow2.getContract();
            // A null security type sorts last. Otherwise the order is the reverse of SecType's
            // natural order. This branch always returns, so the sort column never applies in this
            // mode.
            if (localSecType1 == null) {
                return localSecType2 == null ? 0 : 1;
            }
            if (localSecType2 == null) {
                return -1;
            }
            return -localSecType1.compareTo(localSecType2);
        }
        // grouping 2: by position in the page order list, unlisted rows last
        if ((PortfolioTableModel.getGroupingMode(tableModel) == 2) && (symbolOrder != null)
                && (paramPortfolioRow1.getQuantity() != paramPortfolioRow2.getQuantity())) {
            int i = symbolOrder.indexOf(String.valueOf(paramPortfolioRow1.getQuantity()));
            int j = symbolOrder.indexOf(String.valueOf(paramPortfolioRow2.getQuantity()));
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
        // Option rows with equal symbol, expiry and right sort by strike; other option rows sort
        // by that concatenated key.
        if (PortfolioTableModel.getSortColumn(tableModel) == 1) {
            if ((paramPortfolioRow1.getContract() != null) && (paramPortfolioRow2.getContract() != null)
                    && (paramPortfolioRow1.getContract().isOption()) && (paramPortfolioRow2.getContract().isOption())
                    && (paramPortfolioRow1.getListener() != null) && (paramPortfolioRow2.getListener() != null)) {
                String str1 = paramPortfolioRow1.getListener().getSymbol() + paramPortfolioRow1.getListener().getExpiry() + paramPortfolioRow1.getListener().getRight();
                String str2 = paramPortfolioRow2.getListener().getSymbol() + paramPortfolioRow2.getListener().getExpiry() + paramPortfolioRow2.getListener().getRight();
                if (str1.equals(str2)) {
                    int m = Double.compare(paramPortfolioRow1.getListener().getStrike(), paramPortfolioRow2.getListener().getStrike());
                    return PortfolioTableModel.isAscending(tableModel) ? m : -m;
                }
                return PortfolioTableModel.isAscending(tableModel) ? str1.compareTo(str2) : str2.compareTo(str1);
            }
            String str1 = paramPortfolioRow1.getDescription();
            String str2 = paramPortfolioRow2.getDescription();
            // An empty description sorts last in both directions, because these returns ignore
            // isAscending.
            if (ArrayUtils.isEmpty(str1)) {
                return ArrayUtils.isEmpty(str2) ? 0 : 1;
            }
            if (ArrayUtils.isEmpty(str2)) {
                return -1;
            }
            return PortfolioTableModel.isAscending(tableModel) ? str1.compareTo(str2) : str2.compareTo(str1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 2) {
            // A converting price rule is applied to each value before the two are compared.
            double d1 = ((paramPortfolioRow1.getListener() != null) && (paramPortfolioRow1.getListener().getPriceRule().getRuleType().isConverting()))
                    ? ((ConvertingPriceRule) paramPortfolioRow1.getListener().getPriceRule()).convert(paramPortfolioRow1.getValue())
                    : paramPortfolioRow1.getValue();
            double d2 = ((paramPortfolioRow2.getListener() != null) && (paramPortfolioRow2.getListener().getPriceRule().getRuleType().isConverting()))
                    ? ((ConvertingPriceRule) paramPortfolioRow2.getListener().getPriceRule()).convert(paramPortfolioRow2.getValue())
                    : paramPortfolioRow2.getValue();
            // Equal values return 0; otherwise the direction flips the sign.
            if (d1 == d2) {
                return 0;
            }
            if (PortfolioTableModel.isAscending(tableModel)) {
                return d1 > d2 ? 1 : -1;
            }
            return d2 > d1 ? 1 : -1;
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 3) {
            String str1 = paramPortfolioRow1.getLabel();
            String str2 = paramPortfolioRow2.getLabel();
            // Unlike columns 10 and 14, labels are not mapped from null to empty here.
            return PortfolioTableModel.isAscending(tableModel) ? str1.compareTo(str2) : str2.compareTo(str1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 10) {
            String str1 = ArrayUtils.nullToEmpty(paramPortfolioRow1.getTradeCode());
            String str2 = ArrayUtils.nullToEmpty(paramPortfolioRow2.getTradeCode());
            return PortfolioTableModel.isAscending(tableModel) ? str1.compareTo(str2) : str2.compareTo(str1);
        }
        if (PortfolioTableModel.getSortColumn(tableModel) == 14) {
            String str1 = ArrayUtils.nullToEmpty(paramPortfolioRow1.getPosition().getCategory());
            String str2 = ArrayUtils.nullToEmpty(paramPortfolioRow2.getPosition().getCategory());
            return PortfolioTableModel.isAscending(tableModel) ? str1.compareTo(str2) : str2.compareTo(str1);
        }
        double d;
        double d2;
        if (PortfolioTableModel.getSortColumn(tableModel) == 4) {
            d = paramPortfolioRow1.getPosition().getCost();
            d2 = paramPortfolioRow2.getPosition().getCost();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 5) {
            d = paramPortfolioRow1.getPosition().getPrice();
            d2 = paramPortfolioRow2.getPosition().getPrice();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 6) {
            d = paramPortfolioRow1.getTotalUnrealizedPnl();
            d2 = paramPortfolioRow2.getTotalUnrealizedPnl();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 7) {
            d = paramPortfolioRow1.getTotalRealizedPnl();
            d2 = paramPortfolioRow2.getTotalRealizedPnl();
        } else if (PortfolioTableModel.getSortColumn(tableModel) == 9) {
            // The liquidate-last flag maps to 1 or 0, so flagged rows follow unflagged ones when
            // ascending.
            d = LiquidateLastAction.isLiquidateLast(paramPortfolioRow1.getPosition().getId()) ? 1.0D : 0.0D;
            d2 = LiquidateLastAction.isLiquidateLast(paramPortfolioRow2.getPosition().getId()) ? 1.0D : 0.0D;
        } else {
            return 0;
        }
        if (d == d2) {
            return 0;
        }
        if (PortfolioTableModel.isAscending(tableModel)) {
            return d > d2 ? 1 : -1;
        }
        return d2 > d ? 1 : -1;
    }


    /**
     * Rows of the same position: two sectioned rows compare by section name, and a sectioned row
     * sorts after an unsectioned one. Two unsectioned rows are equal.
     */
    private int compareByDirection(PortfolioRow paramPortfolioRow1, PortfolioRow paramPortfolioRow2) {


        if (paramPortfolioRow1.hasSection()) {

            if (paramPortfolioRow2.hasSection()) {
                return paramPortfolioRow1.getSectionName().compareTo(paramPortfolioRow2.getSectionName());
            }

            return 1;
        }

        return paramPortfolioRow2.hasSection() ? -1 : 0;
    }


}
