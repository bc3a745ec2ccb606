/*
 * Read-only column showing a leg's delta. Positions use the portfolio delta formatter, modelled
 * instruments use the model delta quote, and other legs show nothing.
 */
package trader.option.combo;

import feature.market.Display;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import ji18n.Language;

public class OptionComboLayout$DeltaPriceColumn extends OptionComboLayout$PriceColumn {
      String getModelDelta(Contract2 position) {
        return position.getMarketData().getDeltaQuote(KeepAlivePreference.AS_IS).getText(TopView.REGULAR, Integer.MAX_VALUE);
      }

      String getPortfolioDelta(Contract2 position) {
        return ClientApp.getInstance().getPortfolios().getDeltas().formatDelta(position, TopView.REGULAR, Integer.MAX_VALUE);
      }

      @Override
      public String getHeaderText() {
        return Language.get("Delta");
      }

      @Override
      public int getColumnId() {
        return OptionComboLayout.DELTA_COLUMN;
      }

      @Override
      String getPriceText(Contract2 position, Display price) {
        // Reached only for non-empty instruments, because OptionComboLayout$PriceColumn.getValue
        // checks that first. The price display passed in is not used here.
        return position.isPosition() ? getPortfolioDelta(position) : position.isModelled() ? getModelDelta(position) : "";
      }
    }
