/*
 * Declares what a size display provides: current sizes with their texts and tick directions, model
 * formatting, label lists, conversion between raw and display sizes, order-size checks and
 * calculated prices.
 */
package feature.market;

import norrivio.Attribute;

import java.awt.Component;
import java.util.List;

import jclient.SelectionModel;
import jclient.Contract2;

import jmarketrules.FilterOptions;

import belvalio.SizeDisplayType;

public interface SizeDisplay {

    SizeDisplayType getDisplayType();

    double getBidSize();
    String getBidSizeText();
    ISizeDisplay.UpdateType getBidTick();

    double getAskSize();
    String getAskSizeText();
    ISizeDisplay.UpdateType getAskTick();

    double getVolume();
    String getVolumeText();
    ISizeDisplay.UpdateType getVolumeTick();

    ISizeDisplay.UpdateType getTradeTick();
    ISizeDisplay.UpdateType getTradeVolumeTick();

    String format(SelectionModel model, boolean explicit);
    String formatDefault(SelectionModel model);
    String formatWithAttribute(SelectionModel sm, Attribute attrib);
    List<? extends Object> getLabels(Contract2 con, FilterOptions options, double baseSize);

    /**
     * In NormalSizeDisplay, toDisplayValue truncates to an Integer and toSizeValue returns its
     * input, so a round trip loses any fraction.
     */
    Object toDisplayValue(double rawSize);
    double toSizeValue(double displaySize);

    /**
     * Takes the size as a double; NormalSizeDisplay accepts only positive whole amounts that the
     * order rules allow.
     */
    boolean canSubmitBuy(double size);
    boolean canSubmitSell(double size);

    String getCalculatedBid();
    String getCalculatedAsk();

    void applyFont(Component comp);

    int normalizeInt(int size);
    String formatQuantity(double qty);
    int normalizeIndex(int idx);

    double roundSize(double size);
    String formatQuantityText(double qty);
}
