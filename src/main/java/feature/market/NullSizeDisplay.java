/*
 * Size display that does no conversion, shared as one INSTANCE behind a private constructor. Texts
 * come from the SelectionModel, or are empty. Sizes are Double.MAX_VALUE, lot values pass through
 * unchanged, every tick is ZERO_TICK, and every buy and sell is allowed.
 */
package feature.market;

import norrivio.Attribute;

import java.awt.Component;
import java.util.List;

import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.Contract2;

import jmarketrules.FilterOptions;
import belvalio.SizeDisplayType;

import jutils.ArrayUtils;

public final class NullSizeDisplay implements SizeDisplay {

    public static final SizeDisplay INSTANCE = new NullSizeDisplay();

    private NullSizeDisplay() {

    }

    @Override
    public String formatDefault(SelectionModel selectionModel) {
        return selectionModel.getDefaultQuantityText();
    }

    @Override
    public String format(SelectionModel selectionModel, boolean bid) {
        return selectionModel.getQuantityText(bid);
    }

    @Override
    public String formatQuantity(double objSize) {
        // The cast truncates the fraction, so 2.7 lots show as 2.
        return ArrayUtils.formatInt((int) objSize);
    }

    @Override
    public Object toDisplayValue(double size) {
        // Boxes the raw size, so callers receive a number rather than text.
        return new Double(size);
    }

    @Override
    public int normalizeIndex(int lots) {
        return lots;
    }

    @Override
    public double getAskSize() {
        // Double.MAX_VALUE is the unset marker, so the bid and volume getters below also report no
        // value.
        return Double.MAX_VALUE;
    }

    @Override
    public String getAskSizeText() {
        return "";
    }

    @Override
    public double getBidSize() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getBidSizeText() {
        return "";
    }

    @Override
    public double getVolume() {
        return Double.MAX_VALUE;
    }

    @Override
    public String getVolumeText() {
        return "";
    }

    @Override
    public SizeDisplayType getDisplayType() {
        return SizeDisplayType.NULL;
    }

    @Override
    public double roundSize(double rawSize) {
        return rawSize;
    }

    @Override
    public double toSizeValue(double displaySize) {
        return displaySize;
    }

    @Override
    public String getCalculatedBid() {
        return "";
    }

    @Override
    public String getCalculatedAsk() {
        return "";
    }

    @Override
    public List<? extends Object> getLabels(Contract2 contract, FilterOptions filterOptions, double rawSize){
        // Steps by the contract's size increment and uses the application's lot rules, not
        // per-view configuration.
        return filterOptions.getValues((int) rawSize, contract.getSizeIncrement(),
          ClientApp.getInstance().getLotRules());
    }

    @Override
    public boolean canSubmitSell(double size) {
        return true;
    }

    @Override
    public boolean canSubmitBuy(double size) {
        return true;
    }

    @Override
    public String formatWithAttribute(SelectionModel selectionModel, Attribute attribute) {
        FilterOptions options = selectionModel.getOrderContext().getFilterOptions();
        Attribute attributeSet = selectionModel.getAttributes().find(attribute.getClass());
        // An attribute of the given class that is absent gives an empty string; otherwise it
        // formats itself with the order context's filter options.
        return ((attributeSet == null)) ? "" : attributeSet.formatValue(options, selectionModel);
    }

    @Override
    public void applyFont(Component component) {

    }

    @Override
    public ISizeDisplay.UpdateType getVolumeTick() {
        return ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public ISizeDisplay.UpdateType getTradeVolumeTick() {
        return ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public ISizeDisplay.UpdateType getBidTick() {
        return ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public ISizeDisplay.UpdateType getTradeTick() {
        return ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public ISizeDisplay.UpdateType getAskTick() {
        return ISizeDisplay.UpdateType.ZERO_TICK;
    }

    @Override
    public int normalizeInt(int lots) {
        return lots;
    }

    @Override public String formatQuantityText(double objSize) {
        // Plain double text, so 5 lots become "5.0".
        return String.valueOf(objSize);
    }
}
