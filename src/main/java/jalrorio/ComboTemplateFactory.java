/*
 * Maps a combo kind to the template that builds its legs. Each kind is compared by identity
 * against the ComboDefinitions constants, and the model is passed into the chosen template's
 * constructor. A null kind yields null with no message. A non-null kind that matches no constant
 * shows an error and also yields null, so callers must handle a null template.
 */
package jalrorio;

import jfix.SecType;
import jutils.ArrayUtils;

public class ComboTemplateFactory {

    static ComboTemplate createTemplate(ComboKind kind, ComboModel type) {
        // No kind selected means no template and no error message.
        if (kind == null) {
            return null;
        } else if (kind == ComboDefinitions.STRADDLE) {
            return new StraddleTemplate(type);
        } else if (kind == ComboDefinitions.STRANGLE) {
            return new StrangleTemplate(type);
        } else if (kind == ComboDefinitions.BUTTERFLY) {
            return new ButterflyTemplate(type);
        } else if (kind == ComboDefinitions.VERTICAL_SPREAD) {
            return new VerticalSpreadTemplate(type);
        } else if (kind == ComboDefinitions.CALENDAR_SPREAD) {
            return new CalendarSpreadTemplate(type);
        } else if (kind == ComboDefinitions.DIAGONAL_SPREAD) {
            return new DiagonalSpreadTemplate(type);
        } else if (kind == ComboDefinitions.SYNTHETIC) {
            return new SyntheticTemplate(type);
        } else if (kind == ComboDefinitions.BOX) {
            return new BoxTemplate(type);
        } else if (kind == ComboDefinitions.IRON_CONDOR) {
            return new IronCondorTemplate(type);
        } else if (kind == ComboDefinitions.SYNTHETIC_PUT) {
            // SYNTHETIC_PUT and BUY_WRITE share one template class, which receives the kind itself
            // to tell them apart.
            return new OptionStockTemplate(type, kind);
        } else if (kind == ComboDefinitions.BUY_WRITE) {
            return new OptionStockTemplate(type, kind);
        } else if (kind == ComboDefinitions.SYNTHETIC_CALL) {
            return new SyntheticCallTemplate(type);
        } else if (kind == ComboDefinitions.REVERSAL) {
            // Reversal and conversion share ConversionTemplate; the flag is false for reversal and
            // true for conversion.
            return new ConversionTemplate(type, false);
        } else if (kind == ComboDefinitions.CONVERSION) {
            return new ConversionTemplate(type, true);
        } else if (kind == ComboDefinitions.RISK_REVERSAL) {
            return new RiskReversalTemplate(type);
        } else if (kind == ComboDefinitions.ISE_DN) {
            return new IseDnTemplate(type);
        } else if (kind == ComboDefinitions.CALENDAR_SPREAD) {
            return new CalendarSpreadTemplate(type);
        } else if (kind == ComboDefinitions.FUTURE_CALENDAR_SPREAD) {
            return new FutureCalendarSpreadTemplate(type);
        } else if (kind == ComboDefinitions.FUTURE_EFP) {
            // FUTURE_EFP is built by ComboTemplatePanel, which also reports FUTURE_EFP as its own
            // kind.
            return new ComboTemplatePanel(type);
        } else if (kind == ComboDefinitions.BUNDLE) {
            return new BundleTemplate(type);
        } else if (kind == ComboDefinitions.STK_OPT) {
            // The stock and cash option kinds share UnderlyingOptionTemplate and differ only in
            // the underlying security type passed first, STK or IND.
            return new UnderlyingOptionTemplate(SecType.STK, type);
        } else if (kind == ComboDefinitions.CASH_OPT) {
            return new UnderlyingOptionTemplate(SecType.IND, type);
        } else if (kind == ComboDefinitions.SSF_OPT) {
            return new SsfOptionTemplate(type);
        } else if (kind == ComboDefinitions.DELTA_NEUTRAL) {
            return new DeltaNeutralTemplate(type);
        } else if (kind == ComboDefinitions.NATIVE_DELTA_NEUTRAL) {
            return new NativeDeltaNeutralTemplate(type);
        }
        // Reached only for a non-null kind that matched no branch; the message shows the kind's
        // string form.
        ArrayUtils.showError("Not a supported combo template: " + kind);
        return null;
    }
}
