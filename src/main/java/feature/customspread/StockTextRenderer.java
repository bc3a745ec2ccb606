/*
 * Renders a stock inside spread tokens: the plain text is the quoted symbol, while rendered and
 * decorated text use the contract's formatting or styling once a contract is present.
 */
package feature.customspread;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import jclient.Contract2;

import jcolumn.ContractStyler;
import jcolumn.style.ContractFormatter;
import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import ji18n.Language;

class StockTextRenderer extends TokenRenderer<Stock> {

    @Override
    String toText(Stock stock) {
        return "\"" + stock.getSymbol() + "\"";
    }

    @Override
    String renderText(JComponent window, Stock stock, boolean action) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        Contract2 baseContract = stock.getContract();
        boolean unresolved = Contract2.isUnresolved(baseContract);
        // With an unresolved contract, action text is the localized prompt to resolve the symbol,
        // and other text falls back to the quoted symbol.
        if (!fully_unrolled && unresolved) {
            return action
                    ? Language.getString("Click_here_to_resolve", stock.getSymbol())
                    : toText(stock);
        } else {
            // For a resolved contract, action text is the formatted contract and other text is the
            // joined styled contract text in quotes.
            return (fully_unrolled ? unresolved : action)
                    ? ContractFormatter.format(baseContract, window, false)
                    : "\"" + joinStyleText(baseContract) + "\"";
        }
    }

    @Override
    void addDecoration(List<StyledText> texts, Stock stock) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        // Without a contract, the quoted symbol is added as one normal-style text; otherwise the
        // contract's styled texts are appended in their order.
        if (!fully_unrolled && stock.getContract() == null) {
            texts.add(new StyledText(toText(stock), DecorationStyle.NORMAL));
            return;
        }
        texts.addAll(Arrays.asList(new ContractStyler(stock.getContract()).toStyledTexts()));
    }
}
