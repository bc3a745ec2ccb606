/*
 * Plugin provider that offers a fixed list of chart indicator classes to a PluginHost. install
 * adds each class in array order with this provider as owner, and uninstall removes classes by the
 * same array. setHost stores the host in a static field shared by all instances, while install and
 * uninstall use the host passed to them. AbstractIBIndicator.abortFlag, read once per call, cuts
 * each loop short after the first class when set.
 */
package com.ib.indicators;

import com.ib.indicators.accumulation.AccumulationIndicator;
import com.ib.indicators.adxdmi.AdxDmiIndicator;
import com.ib.indicators.atr.AverageTrueRangeIndicator;
import com.ib.indicators.bollinger.BollingerBandsIndicator;
import com.ib.indicators.cci.CommodityChannelIndexIndicator;
import com.ib.indicators.chaikinmoneyflow.ChaikinMoneyFlowIndicator;
import com.ib.indicators.ema.ExponentialMovingAvgIndicator;
import com.ib.indicators.envelope.EnvelopeIndicator;
import com.ib.indicators.keltnerchannel.KeltnerChannelIndicator;
import com.ib.indicators.macd.MovingAvgConvDivIndicator;
import com.ib.indicators.momentum.MomentumIndicator;
import com.ib.indicators.moneyflowindex.MoneyFlowIndexIndicator;
import com.ib.indicators.ovb.OnBalanceVolumeIndicator;
import com.ib.indicators.pivot.PivotPointsIndicator;
import com.ib.indicators.roc.RateOfChangeIndicator;
import com.ib.indicators.rsi.RelativeStrengthIndicator;
import com.ib.indicators.sar.ParabolicSARIndicator;
import com.ib.indicators.sma.SimpleMovingAvgIndicator;
import com.ib.indicators.stochastic.StochasticOscillatorIndicator;
import com.ib.indicators.uo.UltimateOscillatorIndicator;
import com.ib.indicators.wma.WeightedMovingAvgIndicator;
import com.ib.indicators.wo.WilliamsOscillatorIndicator;

import com.ib.support.plugin.PluginHost;
import com.ib.support.plugin.PluginProvider;

public class IndicatorPlugin implements PluginProvider {

    public static PluginHost pluginHost;
    /**
     * Both install and uninstall iterate this array, so entries changed between the two calls
     * would make uninstall remove classes other than those added.
     */
    public static Class[] indicatorClasses = {
            AdxDmiIndicator.class,
            AverageTrueRangeIndicator.class,
            BollingerBandsIndicator.class,
            EnvelopeIndicator.class,
            ExponentialMovingAvgIndicator.class,
            MomentumIndicator.class,
            MovingAvgConvDivIndicator.class,
            OnBalanceVolumeIndicator.class,
            ParabolicSARIndicator.class,
            PivotPointsIndicator.class,
            RateOfChangeIndicator.class,
            RelativeStrengthIndicator.class,
            SimpleMovingAvgIndicator.class,
            StochasticOscillatorIndicator.class,
            UltimateOscillatorIndicator.class,
            WeightedMovingAvgIndicator.class,
            WilliamsOscillatorIndicator.class,
            CommodityChannelIndexIndicator.class,
            ChaikinMoneyFlowIndicator.class,
            MoneyFlowIndexIndicator.class,
            AccumulationIndicator.class,
            KeltnerChannelIndicator.class,
    };


    @Override
    public void install(PluginHost pluginHost) {
        // Read once before the loop, so a later change has no effect here; when set, only
        // AdxDmiIndicator is added.
        boolean abort = AbstractIBIndicator.abortFlag;
        int i = 0;
        while (i < indicatorClasses.length) {
            pluginHost.addIndicator(this, indicatorClasses[i]);
            i++;
            if (abort) break;
        }
    }

    @Override
    public void uninstall(PluginHost pluginHost) {
        // Mirrors install: with abortFlag set, only the first class is removed.
        boolean abort = AbstractIBIndicator.abortFlag;
        int i = 0;
        while (i < indicatorClasses.length) {
            pluginHost.removeIndicator(indicatorClasses[i]);
            i++;
            if (abort) break;
        }
    }

    @Override
    public void setHost(PluginHost pluginHost) {
        // Static, so the host last set by any instance is the one every instance sees.
        IndicatorPlugin.pluginHost = pluginHost;
    }
}
