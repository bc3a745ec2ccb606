/*
 * Builds and maintains an in-memory tree of pricing models from the ref store's contracts, and
 * routes reference-data events to the nodes of that tree. Each option hangs under its generic
 * ultimate underlying. If its direct underlying is a future, the path runs through a currency node
 * and a future model. It then continues through a style node keyed by OptionKey, an expiry curve,
 * a strike node and a right model. Three maps index the underlying, right and future models by
 * contract, so that price, dividend, rate and data events can be dispatched. Removal walks back up
 * the tree, disposing empty nodes and releasing their conids in the ref store. Changes notify the
 * task scheduler only while one is set, and clear() drops it, so after rebuild no notifications go
 * out until setTaskScheduler is called again.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.VolCurveKey;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.jolt.ref.dividend.DividendSchedule;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.interest.RateCurve;
import com.ib.jolt.ref.interest.RateUpdate;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimedValue;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.data.DataUpdate;
import com.ib.nia.model.task.TaskScheduler;
import com.ib.nia.model.task.VolTaskRegistry;
import com.ib.nia.refstore.ChannelRef;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.VolRef;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ModelOrganizer {
  /**
   * May be null. Every notifyChange call in this class is guarded against that, and clear() resets
   * it to null.
   */
  private TaskScheduler taskScheduler;
  /**
   * Roots of the tree, keyed by the generic ultimate underlying contract of the options registered
   * under them.
   */
  private final HashMap<Contract, UnderlyingModel> underlyingModels = new HashMap<>();
  /**
   * Maps each registered option contract to the right model that holds it. Several contracts with
   * the same strike and right under one expiry curve map to the same RightModel instance.
   */
  private final HashMap<Contract, RightModel> optionModels = new HashMap<>();
  /**
   * Maps each future contract to the model for its settlement currency and last trading day, so
   * futures sharing both of these map to one FutureModel.
   */
  private final HashMap<FutureContract, FutureModel> futureModels = new HashMap<>();
  private RefStore refStore;


  public ModelOrganizer(RefStore refStore) {
    this.refStore = refStore;
  }

  /**
   * clear() disposes everything and nulls the scheduler, so re-adding every cached contract sends
   * no change notifications. addContract builds nodes only for option-like contracts and ignores
   * all other contracts.
   */
  public void rebuild(RefStore refStore) {
    this.refStore = refStore;
    clear();
    for (Contract con : refStore.getContractCache().getContracts()) {
      addContract(con);
    }
  }


  public void onExpiry(Expiry expiry) {
  }

  /**
   * Only contracts that are roots of the tree get refreshed. Any other contract returns silently
   * and sends no notification.
   */
  public void refreshContract(Contract con) {
    if (underlyingModels.get(con) == null) return;
    underlyingModels.get(con).updateContract(con);
    if (taskScheduler == null) return;
    taskScheduler.notifyChange(1);
  }

  /**
   * The notification is sent before registration, and it is sent even for contracts that are not
   * option-like and therefore add no node.
   */
  public void addContract(Contract con) {
    if (taskScheduler != null)
      taskScheduler.notifyChange(1);
    if (Contract.isLikeOpt(con.getAssetType())) {
      registerOption((OptionContract)con);
    }
  }


  /**
   * The option must already have been registered through addContract, because its right model is
   * used without a null check. Non-option contracts only trigger the notification at the end.
   */
  public void removeContract(Contract contract) {
    if (Contract.isLikeOpt(contract.getAssetType())) {
      OptionContract optionContract = (OptionContract)contract;
      RightModel rightModel = optionModels.get(contract);

      rightModel.removeOption(optionContract);
      // The option key is always dropped, even when its right node still has options. Conids are
      // released in the ref store in the same order the nodes are dropped.
      optionModels.remove(contract);

      refStore.release(optionContract.getConid());

      // curve records the last empty node visited. When the loop runs off the top of the chain,
      // curve is therefore the topmost node.
      CurveNode node = rightModel;
      CurveNode curve = node;

      // dispose every node left empty, walking up towards the underlying
      for (; node != null && node.isEmpty();
           node = node.getParent()) {
        curve = node;
        // Before a future model is disposed, each of its future contracts loses its futureModels
        // entry and its conid in the ref store. Removing them through the iterator also empties
        // the model's own collection.
        if (node instanceof FutureModel) {
          for (Iterator it = ((FutureModel)node).getFutureContracts().iterator(); it.hasNext(); ) {
            FutureContract futureContract = (FutureContract)it.next();
            futureModels.remove(futureContract);
            refStore.release(futureContract.getConid());
            it.remove();
          }
        }
        node.dispose();
      }

      // the whole chain became empty, so the underlying goes as well
      if (node == null) {
        UnderlyingModel underlyingModel = (UnderlyingModel)curve;
        contract = underlyingModel.getUnderlying();
        underlyingModels.remove(contract);
        refStore.release(contract.getConid());
      }
    }

    if (taskScheduler == null) return;
    taskScheduler.notifyChange(1);
  }


  public void setTaskScheduler(TaskScheduler taskScheduler) {
    this.taskScheduler = taskScheduler;
  }

  public void updateBasket(BasketContract basketContract) {
    UnderlyingModel underlyingModel = underlyingModels.get(basketContract);
    if (underlyingModel == null) return;
    underlyingModel.updateBasketContract(basketContract);
  }

  /**
   * Called by registerOption only when no model is mapped yet for the ultimate underlying.
   */
  protected UnderlyingModel newUnderlyingModel(Contract contract) {
    return new UnderlyingModel(this, contract);
  }

  /**
   * Reuses the strike node's model for this right, creating and attaching one if none exists. The
   * option is added in both cases, so one RightModel accumulates every contract with this strike
   * and right.
   */
  protected RightModel obtainRightModel(StrikeNode strikeNode, OptionContract.Right contractRight,
                                        OptionContract contract) {
    RightModel rightModel = strikeNode.findOption(contractRight);
    if (rightModel == null) {
      rightModel = new RightModel(this, contractRight);
      strikeNode.addOption(rightModel);
    }
    rightModel.addOption(contract);
    return rightModel;
  }

  /**
   * The new model already holds futureContract when it is returned. obtainFutureModel then calls
   * addFuture on it again for the same contract.
   */
  protected FutureModel createFutureModel(Expiry expiry,
                                          FutureContract futureContract) {
    FutureModel futureModel = new FutureModel(this, expiry);
    futureModel.addFuture(futureContract);
    return futureModel;
  }

  /**
   * Called once for each new style node. The returned model is shared by every option later
   * attached under that style.
   */
  protected OptionModel lookupOptionModel(OptionContract optionContract) {
    return ModelRegistry.getInstance().getModel(optionContract);
  }

  /**
   * A new underlying model is filled from the ref store before it is mapped: reference data,
   * linked id and underlying info, all looked up by the underlying's conid.
   */
  private void registerOption(OptionContract option) {

    Contract ultimateUnderlying = option.getGenericUltimateUnderlying();
    UnderlyingModel model = underlyingModels.get(ultimateUnderlying);

    if (model == null) {
      model = newUnderlyingModel(ultimateUnderlying);
      model.setReferenceData(refStore.loadReferenceData(ultimateUnderlying.getConid()));
      ContractID etf = refStore.getLinkedId(ultimateUnderlying.getConid());
      // A missing linked id and the invalid-conid marker are both stored as null.
      model.setLinkedId(etf == null || ContractID.INVALID_CONID.equals(etf) ? null : etf);
      model.setUnderlyingInfo(refStore.getUnderlyingInfo(ultimateUnderlying.getConid()));
      underlyingModels.put(ultimateUnderlying, model);
    }

    model.addCurrency(option.getSettlementCurrency());
    Contract directUnderlying = option.getDirectUnderlying();
    // Options on futures go through a currency node and a future model before their style node.
    // Every other option's style node sits directly under the underlying.
    if (Contract.AssetType.FUT.equals(directUnderlying.getAssetType())) {
      FutureContract futureContract = (FutureContract)directUnderlying;
      FutureModel futureModel = obtainFutureModel(futureContract, model);
      StyleNode node = obtainOptionStyle(futureModel, option, model.getDividendSchedule());
      model.registerFutureStyle(node);
    }
    else {
      StyleNode styleNode = obtainOptionStyle(model, option, model.getDividendSchedule());
      model.registerStyle(styleNode);
    }
  }

  /**
   * Finds or creates the path underlying, then currency node keyed by the future's settlement
   * currency, then future model keyed by the future's last trading day. A new future model
   * inherits the underlying's dividend schedule and the currency node's rate curve, but only when
   * those are non-null. Later changes to either are not copied here. This method is also used for
   * the reference futures of VOP options.
   */
  private FutureModel obtainFutureModel(FutureContract futureContract, UnderlyingModel underlyingModel) {
    underlyingModel.addCurrency(futureContract.getSettlementCurrency());
    Currency settlementCurrency = futureContract.getSettlementCurrency();
    CurrencyKey currencyKey = new CurrencyKey(settlementCurrency);
    CurrencyNode currencyNode = (CurrencyNode)underlyingModel.getChild(currencyKey);
    if (currencyNode == null) {
      currencyNode = new CurrencyNode(this, currencyKey);
      underlyingModel.addChild((CurveNode)currencyNode);
      underlyingModel.addCurrencyNode(currencyNode);
    }
    Expiry expiry = futureContract.getLastTradingDay();
    FutureModel futureModel = (FutureModel)currencyNode.getChild(expiry);
    if (futureModel == null) {
      futureModel = createFutureModel(expiry, futureContract);
      currencyNode.addChild(futureModel);

      DividendSchedule dividend = underlyingModel.getDividendSchedule();
      if (dividend != null) {
        futureModel.setDividend(dividend);
      }

      RateCurve interestPeriodRate = currencyNode.getInterestRate();
      if (interestPeriodRate != null) {
        futureModel.setInterestRate(interestPeriodRate);
      }
    }

    // The reference data comes from whichever future first reaches a model that has none, so later
    // futures sharing the model do not replace it.
    if (futureModel.getReferenceData() == null) {
      futureModel.setReferenceData(refStore.loadReferenceData(futureContract.getConid()));
    }
    futureModel.addFuture(futureContract);
    // Every future with this expiry gets its own futureModels entry pointing at the shared model.
    futureModels.put(futureContract, futureModel);

    return futureModel;
  }


  /**
   * Style nodes are keyed by five fields. The underlying currency is taken from the option's
   * direct underlying, which is the future for options on futures. A new style node gets its
   * option model from the registry before the option is attached.
   */
  private StyleNode obtainOptionStyle(CurveNode parent, OptionContract option,
                                      DividendSchedule dividend) {
    Contract underlyingContract = option.getDirectUnderlying();
    OptionContract.OptStyle optStyle = option.getOptStyle();
    Currency currency = option.getSettlementCurrency();
    OptionContract.ExStyle exStyle = option.getExStyle();
    Currency underlyingCurrency = underlyingContract.getSettlementCurrency();
    OptionContract.PremiumType premiumType = option.getPremiumType();

    OptionKey optionKey = new OptionKey(currency, optStyle, exStyle, underlyingCurrency, premiumType);
    StyleNode styleNode = (StyleNode)parent.getChild(optionKey);
    if (styleNode != null) {
      attachOption(option.getLastTradingDay(), option.getStrike(), option
          .getRight(),
                   styleNode,
                   option, dividend);
      return styleNode;
    }
    styleNode = new StyleNode(this, optionKey);
    styleNode.setOptionModel(lookupOptionModel(option));
    parent.addChild(styleNode);
    attachOption(option.getLastTradingDay(),
                 option.getStrike(), option.getRight(), styleNode, option,
                 dividend);
    return styleNode;
  }


  /**
   * Creates the expiry curve on first use for this expiry. A new curve takes its term rate from
   * the style's rate curve and takes the dividend schedule, each only when present. Existing
   * curves are not updated here.
   */
  private void attachOption(Expiry expiry, BigDecimal strike,
                            OptionContract.Right right,
                            StyleNode style, OptionContract optionContract,
                            DividendSchedule dividend) {
    ExpiryCurve expiryCurve = (ExpiryCurve)style.getChild(expiry);
    if (expiryCurve == null) {
      expiryCurve = new ExpiryCurve(this, expiry, style);
      style.addChild(expiryCurve);

      RateCurve rate = style.getInterestRate();
      if (rate != null) {
        expiryCurve.setTermRate(rate.getRateFor(expiryCurve.getTerm()));
      }

      if (dividend != null) {
        expiryCurve.setDividend(dividend);
      }
    }


    // A VOP option links its expiry curve to a future underlying only while the curve has none.
    // After that, later VOP options on the same curve skip this step.
    if (optionContract.getOptStyle() == OptionContract.OptStyle.VOP) {
      if (expiryCurve.getFutureUnderlying() == null) {
        Set<FutureContract> refFuts = ((VopContract)optionContract)
            .getRefFutUnderlying();

        // Exactly one reference future is linked only if its last trading day and the curve's
        // expiry give the same print(4) text. If they differ, nothing is set, and a later VOP
        // option on this curve tries again.
        if (refFuts.size() == 1) {
          FutureContract refFut = refFuts.iterator().next();
          if (refFut.getLastTradingDay().print(4)
              .equals(expiry.print(4))) {
            FutureModel fModel = obtainFutureModel(refFut, style.getUnderlyingModel());
            expiryCurve.setFutureUnderlying((VolRef)fModel);
          }
        }
        // With several reference futures, each is registered as a future model, and the set is
        // ordered by ExpiryComparator. There is no expiry match test in this case. With zero
        // reference futures, nothing is set.
        if (refFuts.size() > 1) {
          TreeSet<FutureModel> underlyings = new TreeSet(new ExpiryComparator(this));

          for (Iterator it = refFuts.iterator(); it.hasNext(); ) {
            FutureModel fModel = obtainFutureModel((FutureContract)it.next(), style.getUnderlyingModel());
            underlyings.add(fModel);
          }

          expiryCurve.setFutureUnderlying(new FutureUnderlyingSet(expiry, underlyings));
        }
      }
    }


    StrikeNode strikeNode = expiryCurve.getStrikeNode(strike);
    if (strikeNode == null) {
      strikeNode = new StrikeNode(this, strike);
      expiryCurve.addStrikeNode(strikeNode);
    }
    RightModel rightModel = obtainRightModel(strikeNode, right, optionContract);
    // This mapping is what removeContract and onPriceUpdate use to find the option's node.
    optionModels.put(optionContract, rightModel);
  }

  /**
   * The interest curves in the header are written only for MODEL_IMAGE. Currencies without a curve
   * are skipped. The base date comes from the ControlContext calendar, not from the ref store's
   * calendar. The underlying subtrees are written in HashMap order, so their order in the output
   * is not fixed.
   */
  public String toXml(XmlValidation.XmlType xmlType) {
    XmlWriter xml = new XmlWriter();
    xml.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    xml.write(
        "<tns:Model xmlns:tns=\"http://schemas.example/NIA/ModelHierarchy\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.example/NIA/ModelHierarchy/ModelHierarchy.xsd\">\n");
    if (XmlValidation.XmlType.MODEL_IMAGE.equals(xmlType)) {
      GregorianCalendar calendar = ControlContext.getInstance().getCalendar();
      xml.indent();
      xml.write("<BaseTime date=\"" + new Expiry(calendar).toYYYYMMDD() + "\"></BaseTime>\n");

      for (Currency currency : refStore.getCurrencies()) {
        ChannelRef channelType = refStore.getChannel(currency);
        InterestCurve interestRate = refStore.getInterestCurve(currency);
        if (interestRate == null) continue;
        xml.write("<InterestCurve");
        xml.attribute("currency", currency.toString());
        xml.attribute("channel", channelType.toString());
        xml.writeRaw(">\n");
        xml.indent();

        for (Iterator it = interestRate.getForwardRates().iterator(); it.hasNext(); ) {
          TimedValue entry = (TimedValue)it.next();
          xml.write("<ForwardRate");
          xml.attribute("date", entry.getKey().toString());
          xml.attribute("rate", entry.getValue().toString());
          xml.writeRaw("></ForwardRate>\n");
        }
        xml.unindent();

        xml.write("</InterestCurve>\n");
      }

      // Returns to the outer level, so that the indent just below puts the underlyings at the same
      // depth as BaseTime and the curves.
      xml.unindent();
    }
    xml.indent();

    for (Map.Entry<Contract, UnderlyingModel> entry : underlyingModels.entrySet()) {
      entry.getValue().writeXml(xmlType, xml);
    }
    xml.unindent();
    xml.write("</tns:Model>\n");
    return xml.getText();
  }


  /**
   * HashMap.values() is a live view, so later additions and removals show through it, and removing
   * from it removes map entries.
   */
  public Collection<UnderlyingModel> getUnderlyingModels() {
    return underlyingModels.values();
  }

  public UnderlyingModel getUnderlyingModel(Contract contract) {
    return underlyingModels.get(contract);
  }


  public RightModel getRightModel(Contract contract) {
    return optionModels.get(contract);
  }


  public FutureModel getFutureModel(Contract contract) {
    return futureModels.get(contract);
  }

  public TaskScheduler getTaskScheduler() {
    return taskScheduler;
  }

  /**
   * Underlyings are refreshed first, then right models whose currency matches. A right model
   * mapped by several contracts is reset and recalculated once per contract. The vol task registry
   * is told last.
   */
  public void onCurrencyChanged(Currency currency) {
    for (Iterator it = underlyingModels.values().iterator(); it.hasNext(); ) {
      UnderlyingModel underlyingModel = (UnderlyingModel)it.next();
      underlyingModel.refreshCurrency(currency);
    }

    for (Iterator it = optionModels.values().iterator(); it.hasNext(); ) {
      RightModel rightModel = (RightModel)it.next();
      if (rightModel.getCurrency().equals(currency)) {
        rightModel.resetCurrency();
        rightModel.recalculate();
      }
    }

    VolTaskRegistry.getInstance().onCurrencyChanged(currency);
  }

  /**
   * If either the contract or its dividend schedule is missing, nothing happens at all, including
   * the vol task registry notification. Only root underlying models receive the dividend directly.
   */
  public void onDividendUpdate(ContractID conid) {
    Contract contract = refStore.getContract(conid);
    DividendSchedule dividend = refStore.getDividend(conid);

    if (contract == null || dividend == null) return;
    UnderlyingModel model = underlyingModels.get(contract);
    if (model != null) {
      model.setDividend(dividend);
      model.onDividendChanged();
    }
    VolTaskRegistry.getInstance().onDividendChanged(conid);
  }


  /**
   * A missing price returns silently. A price for a contract not yet in the ref store is logged
   * and dropped. The lookup tries underlying, then right, then future models, and the first match
   * takes the price.
   */
  public void onPriceUpdate(ContractID conid) {
    Contract contract = refStore.getContract(conid);
    ContractPrice contractPrice = refStore.getPrice(conid);
    if (contractPrice == null) return;
    if (contract == null) {
      LogWriter.Debug(this, "Price comes before the con", conid);
      return;
    }

    UnderlyingModel model = underlyingModels.get(contract);
    if (model != null) {
      model.updateUnderlyingPrice(contractPrice, refStore.getPriceContext(contract));
      model.onPriceChanged();
    }
    else {
      RightModel rightModel = optionModels.get(contract);
      if (rightModel != null) {
        rightModel.updatePrice(contractPrice);
      }
      else {
        FutureModel futureModel = futureModels.get(contract);
        if (futureModel != null) {
          futureModel.updatePrice(contractPrice);

          // Futures on a volatility index also make the index's own underlying model recompute,
          // because that index is a root of the tree.
          Contract genericUlt = ((FutureContract)contract).getGenericUltimateUnderlying();
          boolean isVolIndex = genericUlt.getAssetType() == Contract.AssetType.IND &&
                               ((IndexContract)genericUlt).isVolatilityIndex();

          if (isVolIndex) {
            UnderlyingModel volIndexUndl = getUnderlyingModel(genericUlt);
            if (volIndexUndl != null) {
              volIndexUndl.onPriceChanged();
            }
          }
        }
      }
    }

    // This notification is sent whenever both price and contract exist, even if no model matched
    // the contract.
    if (taskScheduler != null) {
      taskScheduler.notifyChange(16);
    }
  }

  public RefStore getRefStore() {
    return refStore;
  }


  /**
   * Retraces the path built by registerOption. For a future underlying, the path is currency node,
   * then future expiry, then style, then expiry curve. Otherwise it is style, then expiry curve.
   * Any missing step yields null. The OptionKey's underlying currency comes from the underlying
   * contract named in the key.
   */
  public ExpiryCurve findVolCurve(VolCurveKey volCurveKey) {
    CurveNode node;
    if (!isVolCurveKeyComplete(volCurveKey)) {
      LogWriter.Warn(this, "Invalid VolCurveKey" + volCurveKey);
      return null;
    }
    ContractID conId = volCurveKey.getUnderlyingId();
    Contract underlying = refStore.getContract(conId);
    if (underlying == null) return null;
    UnderlyingModel underlyingModel = getUnderlyingModel(underlying);
    OptionContract.OptStyle optStyle = volCurveKey.getOptStyle();
    OptionContract.ExStyle exStyle = volCurveKey.getExStyle();
    Currency settlementCurrency = underlying.getSettlementCurrency();
    OptionContract.PremiumType premiumType = volCurveKey.getPremiumType();

    OptionKey optionKey = new OptionKey(volCurveKey.getCurrency(), optStyle, exStyle, settlementCurrency, premiumType);

    if (volCurveKey.hasFutureUnderlying()) {
      Currency currency = volCurveKey.getFutureCurrency();
      node = underlyingModel.getChild(new CurrencyKey(currency));
      if (node == null) return null;
      node = node.getChild(volCurveKey.getFutureExpiry());
      if (node != null) node = node.getChild(optionKey);
    }
    else {
      node = underlyingModel.getChild(optionKey);
    }
    if (node == null) return null;

    return (ExpiryCurve)node.getChild(volCurveKey.getExpiry());
  }

  /**
   * Disposes right models first, then future models, then underlyings, before emptying the maps. A
   * model mapped by several contracts is disposed once per entry.
   */
  public void clear() {
    for (RightModel rightModel : optionModels.values()) {
      rightModel.dispose();
    }

    for (FutureModel futureModel : futureModels.values()) {
      futureModel.dispose();
    }

    for (UnderlyingModel underlyingModel : underlyingModels.values()) {
      underlyingModel.dispose();
    }

    underlyingModels.clear();
    optionModels.clear();
    futureModels.clear();
    taskScheduler = null;
  }

  /**
   * Premium type is not required. The future currency and future expiry are required only when the
   * key has a future underlying.
   */
  private boolean isVolCurveKeyComplete(VolCurveKey volCurveKey) {
    boolean isComplete = volCurveKey.getUnderlyingId() != null &&
                         volCurveKey.getExpiry() != null &&
                         volCurveKey.getCurrency() != null &&
                         volCurveKey.getExStyle() != null &&
                         volCurveKey.getOptStyle() != null;
    isComplete = isComplete &&
                 (
                     !volCurveKey.hasFutureUnderlying() ||
                     (volCurveKey.getFutureCurrency() != null && volCurveKey.getFutureExpiry() != null)
                 );

    return isComplete;
  }

  /**
   * Only index contracts that are roots of the tree take the new linked id. Any other contract is
   * ignored.
   */
  public void onIndexIdChanged(ContractID conid, ContractID indexId) {
    Contract contract = refStore.getContract(conid);
    if (contract == null || !Contract.AssetType.IND.equals(contract.getAssetType())) return;
    UnderlyingModel model = underlyingModels.get(contract);
    if (model == null) return;
    model.setLinkedId(indexId);
  }

  /**
   * Futures update their future model, and any other contract updates its underlying model. A null
   * update, as sent by onDataCleared, is passed through unchanged. A price update follows in every
   * case, even for an unknown contract.
   */
  public void onDataUpdate(ContractID conid, DataUpdate update) {
    Contract contract = refStore.getContract(conid);
    if (contract != null) {
      FutureModel futureModel;
      UnderlyingModel underlyingModel;
      if (Contract.AssetType.FUT.equals(contract.getAssetType())) {
        futureModel = futureModels.get(contract);
        if (futureModel != null) {
          futureModel.setData(update);
        }
      }
      else {
        underlyingModel = underlyingModels.get(contract);
        if (underlyingModel != null) underlyingModel.setData(update);
      }
    }

    onPriceUpdate(conid);
  }

  /**
   * The rate notification is sent only when the contract is known. A dividend update always
   * follows, so a rate change also reapplies the stored dividend schedule. onRateCleared passes
   * null through here.
   */
  public void onRateUpdate(ContractID conid, RateUpdate rateUpdate) {
    Contract contract = refStore.getContract(conid);
    if (contract != null) {
      UnderlyingModel model = underlyingModels.get(contract);
      if (model != null) {
        model.setRate(rateUpdate);
        model.onRateChanged();
      }
      if (taskScheduler != null) taskScheduler.notifyChange(4);
    }

    onDividendUpdate(conid);
  }

  public void onDataCleared(ContractID conid) {
    onDataUpdate(conid, null);
  }

  public void onRateCleared(ContractID conid) {
    onRateUpdate(conid, null);
  }

  public GregorianCalendar getBaseCalendar() {
    return refStore.getCalendar();
  }
}
