/*
 * Builds and tracks theoretical price sets for the positions of one risk scenario, keyed by
 * contract id. Positions come in through requestPosition; before start they are only queued, and
 * afterwards processPosition walks each contract's underlying chain and resolves a price for every
 * non-option level through ensureUnderlying. requestDynPscan then builds scans locally for
 * underlyings and for options expiring on the model date, and batches the remaining options into
 * one dynamic request to the transporter. Every finished set passes through onTpsReady, which
 * stamps it, stores it, attaches it to the position's risk measure and notifies the risk context.
 * reset clears the shared lookup state but keeps the queued positions, so restart can replay them;
 * the package-private static accessors at the end expose private state to other classes of the
 * package.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.asx.AbstractASXQuoteValueConverter;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import feature.evrule.EvRuleEngine;
import feature.evrule.EvRuleResult;

import ia.AnalyticsContext;
import ia.ref.LocalPscanTransporter;
import ia.var.ContractNode;
import ia.var.VarianceRelationStore;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.ContractData;
import jclient.MarketData;
import jclient.PriceType;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceRecord;

import jfix.FixValues;

import jutils.ArrayUtils;

import optionmodel.OptionModel;
import optionmodel.UnderlyingState;
import optionmodel.VolatilityCalculator;
import optionmodel.VolatilityService;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.ScenarioScalar;

import zentalix.DynPscanParams;
import zentalix.PscanTransporter;
import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/**
 * Requests dynamic price scans for the positions of a scenario and builds the
 * scans of underlyings and of options expiring on the model date locally.
 */
public class DynPscanManager implements var.TpsProvider {
    private final RiskContext riskContext;
    /**
     * Finished sets by contract id, written only through putTps from onTpsReady and read by getTps
     * and hasTps; reset empties it.
     */
    private HashMap<ContractID, TheoreticalPriceSet> tpsByConid = new HashMap<>();
    /**
     * Chosen once in the constructor: a local transporter when the client uses local pscans,
     * otherwise the shared one for the client's database id and pscan endpoint.
     */
    private final PscanTransporterITF transporter;
    private final PscanTransporterObserverITF transporterObserver;
    private final PositionSource riskSource;
    private final Expiry modelDate;
    /**
     * Every position ever requested, at most one per contract id, since a later request for the
     * same id replaces the earlier one. reset keeps it so start and restart can replay it; only
     * stop clears it.
     */
    private final HashMap<ContractID, RiskPosition> pendingRequests = new HashMap<>();
    private final RiskScenario scenario;
    /**
     * Options already included in a server request, so a later requestDynPscan for the same
     * underlying does not ask for them again.
     */
    private HashSet<ContractID> dynContractIds = new HashSet<>();
    /**
     * Contracts requested but still without a finished set. onTpsReady removes an id, and its size
     * is what reportPendingCount publishes as the portfolio's dynamic pscan query number.
     */
    private HashSet<ContractID> pendingTpsIds = new HashSet<>();
    /**
     * Counted by hasTps as already covered; here it is only cleared by reset and handed out
     * through getSecondaryIds.
     */
    private HashSet<ContractID> secondaryIds = new HashSet<>();
    /**
     * Underlyings whose price lookup has already started, so ensureUnderlying starts it at most
     * once per underlying until reset.
     */
    private HashSet<ContractID> underlyingRequested = new HashSet<>();
    /**
     * Underlying price per contract, used as the centre of locally built scans and passed to
     * requestDynPscan. This class fills it only from an explicit scenario value; the map is also
     * exposed through getUntouchedPrices.
     */
    private HashMap<ContractID, Double> untouchedPrices = new HashMap<>();
    /**
     * Parameters of every option sent to the server, accumulated across requests and read by
     * logOptionValueDiff to compare against the returned scans.
     */
    private final HashMap<ContractID, DynPscanParams> dynParams = new HashMap<>();
    /**
     * Small offset used to place scan points just beside the strike and its mirror point, so the
     * kink in payoff and delta is sharp, and as a margin when deciding whether the strike lies
     * inside the scan domain.
     */
    private static double EPSILON = 1.0E-10D;
    /**
     * Gates processPosition; volatile so that a change made by start or stop is seen by other
     * threads that call requestPosition.
     */
    private volatile boolean running;
    private ContractRiskRegistry contractRisks;
    private String scenarioId;
    /**
     * Shared by all managers and post-incremented in assignScenarioId, so each manager created in
     * the process gets a different server scenario id.
     */
    private static int serverScenarioCounter = 0;
    private String serverScenarioId;
    /**
     * Per-unit price difference above which logOptionValueDiff logs a position.
     */
    private static double PRICE_DIFF_TOLERANCE = 1.0E-4D;
    /**
     * Stamped on each finished set by onTpsReady; reset sets it to 0 and restart installs a new
     * value.
     */
    private long timeStamp = 0L;

    /**
     * Sets up the transporter, scenario id, server scenario id and model date. The observer is
     * registered here rather than in start, so transporter callbacks can reach this manager before
     * start; only stop removes it.
     */
    public DynPscanManager(RiskContext riskContext, PositionSource riskSource, ContractRiskRegistry contractRisks, long timeStamp) {
        this.running = false;
        ClientApp clientAppInstance = ClientApp.getInstance();
        if (ClientApp.getInstance().usesLocalPscan()) {
            this.transporter = LocalPscanTransporter.createTransporter();
        } else {
            this.transporter = PscanTransporter.getInstance(clientAppInstance.getDbId(), clientAppInstance.getPscanEndpoint());
        }

        this.riskContext = riskContext;
        this.riskSource = riskSource;
        // Requires the source's scenario to be a RiskScenario or null; any other type fails this
        // cast.
        this.scenario = (RiskScenario) this.riskSource.getScenario();
        if (this.scenario == null) {
            this.scenarioId = "";
        } else {
            this.scenarioId = this.scenario.getScenarioId();
        }

        // Has to follow the scenarioId assignment above, because assignScenarioId reads scenarioId
        // and calls indexOf on it.
        this.assignScenarioId();
        this.contractRisks = contractRisks;
        this.timeStamp = timeStamp;
        this.transporterObserver = new TransporterObserver(this);
        this.transporter.addPscanTransporterObserver(this.transporterObserver);
        // Without a scenario the model date stays null, which turns off the expiring-option path
        // in requestDynPscan and lets option requests carry a price.
        if (this.scenario == null) {
            this.modelDate = null;
        } else {
            this.modelDate = this.scenario.getModelDate();
        }
    }

    /**
     * Running is set before the replay because processPosition only queues positions while running
     * is false.
     */
    public void start() {
        this.running = true;
        // Replays every queued position: on the first start these are the positions requested
        // earlier, and on restart all known positions, since reset has emptied the set maps.
        Iterator<RiskPosition> it = this.pendingRequests.values().iterator();

        while (it.hasNext()) {
            RiskPosition position = it.next();
            this.processPosition(position);
        }
    }

    /**
     * reset runs first because it needs the portfolio lookup and clears the sets; afterwards the
     * queue is dropped and transporter callbacks no longer reach this manager, so a later start
     * replays nothing.
     */
    public void stop() {
        this.reset();
        this.pendingRequests.clear();
        this.transporter.removePscanTransporterObserver(this.transporterObserver);
        this.running = false;
    }

    /**
     * Publishes zero pending queries to the scenario's portfolio, if there is one, and forgets
     * every built, pending and requested set and underlying price. pendingRequests and dynParams
     * are kept.
     */
    public void reset() {
        RiskPortfolio portfolio = this.riskContext.findPortfolio(this.getScenarioId());
        if (portfolio != null) {
            portfolio.setDynamicPscanQueryNo(0);
        }

        this.untouchedPrices.clear();
        this.underlyingRequested.clear();
        this.dynContractIds.clear();
        this.pendingTpsIds.clear();
        this.tpsByConid.clear();
        this.secondaryIds.clear();
        this.timeStamp = 0L;
    }

    /**
     * The new time stamp has to be set after reset, which zeroes it, and before start, so that
     * every set rebuilt during the replay carries it.
     */
    public void restart(long timeStamp) {
        this.reset();
        this.timeStamp = timeStamp;
        this.start();
    }

    @Override
    public TheoreticalPriceSet getTps(ContractID conid) {
        return this.tpsByConid.get(conid);
    }

    public Collection<TheoreticalPriceSet> getAllTps() {
        return this.tpsByConid.values();
    }

    /**
     * Counts pending and secondary ids as well as finished sets, which is what keeps
     * processPosition from requesting a contract twice while an answer is outstanding.
     */
    public boolean hasTps(ContractID conid) {
        return this.tpsByConid.containsKey(conid)
                || this.pendingTpsIds.contains(conid)
                || this.secondaryIds.contains(conid);
    }

    public void requestPosition(RiskPosition posRisk) {
        this.processPosition(posRisk);
    }

    /**
     * Before start the position is only queued. After start it is recorded again so a later
     * restart replays it.
     */
    private void processPosition(RiskPosition posRisk) {
        if (!this.running) {
            this.pendingRequests.put(posRisk.getConid(), posRisk);
            return;
        }
        this.pendingRequests.put(posRisk.getConid(), posRisk);

        ContractID conid = posRisk.getConid();
        // An existing set is delivered again so the newly requested position gets it attached; the
        // hasTps check below then returns, because the id is in tpsByConid.
        TheoreticalPriceSet tps = this.getTps(conid);
        if (tps != null) {
            this.onTpsReady(tps);
        }

        if (this.hasTps(conid)) {
            return;
        }
        // Marked pending before the chain walk, because ensureUnderlying can lead to
        // requestDynPscan, which reports the pending count.
        this.pendingTpsIds.add(conid);
        ArrayUtils.logDetail(this.scenarioId + " request tpsposition " + conid);

        // walk the underlying chain and request every non-option level
        ContractParameterITF root = posRisk.getContractRisk().getContractParameter();
        // Ends up as the last non-option level seen while walking toward the root, or
        // INVALID_CONID when every level is an option. For an option on a future on an index, the
        // future and the index are both ensured and the index id is kept.
        ContractID underlyingConid = ContractID.INVALID_CONID;
        while (root != null) {
            Contract.AssetType type = root.getAssetType();
            if (!Contract.isLikeOpt(type)) {
                underlyingConid = root.getConid();
                this.ensureUnderlying(underlyingConid);
            }
            root = root.getUnderlying();
        }

        AnalyticsContext modelFactory = AnalyticsContext.getInstance();
        VarianceRelationStore variance = modelFactory.getVarianceRelations();
        // When a variance relation exists for the deepest underlying, its primary underlying is
        // ensured as well, so its price and scan are also available.
        if (!variance.hasRelation(underlyingConid)) {
            return;
        }
        variance = modelFactory.getVarianceRelations();
        PriceVarianceRelation pvr = variance.getRelation(underlyingConid);
        this.ensureUnderlying(new ContractID(pvr.primaryUndConid()));
    }

    /**
     * Returns the contract itself first, then the children of its node in the contract risk
     * registry; without a node the list holds only the contract.
     */
    private List<ContractID> collectRelatedConids(ContractID conid) {
        List<ContractID> conidList = new ArrayList<>();
        conidList.add(conid);
        ContractNode riskGroup = this.contractRisks.getNode(conid);
        if (riskGroup == null) {
            return conidList;
        }

        for (ContractNode contractRiskRef : riskGroup.getChildren()) {
            conidList.add(contractRiskRef.getNodeConid());
        }

        return conidList;
    }

    /**
     * Handles the given underlying and its children in one pass. Options with positions get a
     * local intrinsic scan when they expire on the model date and are otherwise collected into
     * dynMap with a volatility and maybe a price. Every other contract gets a scan built locally
     * around its untouched price. dynMap is then sent as a single server request.
     */
    protected void requestDynPscan(ContractID conid, Double undPrice) {
        List<ContractID> relatedConids = this.collectRelatedConids(conid);
        HashMap<ContractID, DynPscanParams> dynMap = new HashMap<>();

        for (ContractID currentConid : relatedConids) {
            // Contracts that already have a finished set are skipped, so calling this again for
            // the same underlying only adds what is still missing.
            if (this.tpsByConid.get(currentConid) != null) {
                continue;
            }

            ContractData contractData = this.contractRisks.getContractData(currentConid);
            List<RiskPosition> posList = this.contractRisks.getPositions(currentConid);
            // Only contracts with data, at least one position and option data take this branch;
            // the rest, including options without positions, fall through to the underlying path
            // below.
            if (contractData != null && posList != null && posList.size() > 0 && contractData.isOption()) {
                // options are priced by the pscan server
                RiskPosition firstPosition = posList.get(0);
                ContractParameterITF contractParam = firstPosition.getContractRisk().getContractParameter();
                if (this.modelDate != null && this.isExpiringToday(contractParam)) {
                    this.addOptionScans(contractParam, contractData);
                    continue;
                }

                if (this.tpsByConid.containsKey(currentConid) || this.dynContractIds.contains(currentConid)) {
                    continue;
                }

                OptionModel model = contractData.getOptionModel();
                double phi = Double.NaN;
                // Divisor that turns a scaled quote into price units; for example a scale of 100
                // and a mid of 250 give 2.5. undPx here holds the option contract's own mid quote
                // after this division.
                double scalar = FixValues.SCALED_QUOTE_UNIT.equals(contractData.getQuoteUnit()) ? contractData.getQuoteScale() : 1.0D;
                double undPx = contractData.getQuoteData().getQuote(KeepAlivePreference.AS_IS).getMidPrice() / scalar;
                // When the quote is NaN, infinite or MAX_VALUE, the price stored on the contract's
                // risk measure is used instead, if the contract is in the risk map.
                if (!this.isValidPrice(undPx)) {
                    ContractRisk tprisk = this.riskContext.getContractRiskMap().get(currentConid);
                    if (tprisk != null) {
                        undPx = ((PositionRiskMeasure) tprisk.getRiskMeasure()).getPrice();
                    }
                }

                if (model != null) {
                    VolatilityCalculator calculator = model.getVolatilityCalculator();
                    if (calculator != null) {
                        // Implied volatility from the option price undPx with the underlying at
                        // undPrice and the contract's pricing parameters; it stays NaN when there
                        // is no model or no calculator.
                        phi = calculator.calcImpliedVolatility(undPx, new UnderlyingState(undPrice.doubleValue(), contractData.getPricingParams()));
                    }
                }

                boolean illegalModel = false;
                // Fallback chain for the volatility: the first position's implied volatility
                // attribute, then the risk map entry's attribute, or the volatility cache when the
                // contract has no risk map entry. It is used only when valid.
                if (!this.isValidPrice(phi)) {
                    Double ivoSource = ((PositionRiskMeasure) ((ContractRisk) firstPosition.getContractRisk()).getRiskMeasure())
                            .getExtendedAttribute(RiskMeasureDescriptors.IMPLIED_VOLATILITY);
                    if (ivoSource == null || ivoSource.isNaN()) {
                        ContractRisk tprisk = this.riskContext.getContractRiskMap().get(currentConid);
                        if (tprisk == null) {
                            ivoSource = VolatilityService.getInstance().getCache().getImpliedVolatility(currentConid);
                        } else {
                            ivoSource = tprisk.getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.IMPLIED_VOLATILITY);
                        }
                    }

                    if (ivoSource != null && this.isValidPrice(ivoSource.doubleValue())) {
                        phi = ivoSource;
                    }
                }

                // A volatility that is still invalid is sent as NaN. A valid one may be replaced
                // by the scenario's volatility shift for the ultimate underlying and expiry; the
                // expiry is the last trading date, or the spot expiry when that attribute is
                // missing.
                if (!this.isValidPrice(phi)) {
                    phi = Double.NaN;
                } else {
                    Expiry lastTradingDay = contractParam.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE);
                    Expiry modelUtcDay = lastTradingDay == null ? Expiry.SPOTEXPIRY : new Expiry(lastTradingDay);
                    ScenarioScalar unt = null;
                    if (this.scenario != null) {
                        unt = this.scenario.getOptionVolatilityForExpiry(contractParam.getGenericUltimateUnderlying().getConid(), modelUtcDay);
                    }

                    if (unt != null) {
                        double undPrcNew = unt.getAdjustedValue(phi);
                        // Marks that the scenario changed the volatility, which later stops the
                        // option's own price from being sent with it.
                        illegalModel = undPrcNew != phi;
                        phi = undPrcNew;
                    }
                }

                // Looked up for the request's conid, the underlying, not for the option being
                // handled.
                ScenarioScalar und = null;
                if (this.scenario != null) {
                    und = this.scenario.getUnderlyingPriceForConid(conid);
                }

                boolean untouched = und != null && !und.isNoAdjustment();
                // A price goes with the volatility only when it is valid, the volatility was not
                // shifted, there is no model date and the scenario does not adjust the underlying
                // price; in every other case only the volatility is sent.
                if (this.isValidPrice(undPx) && !illegalModel && this.modelDate == null && !untouched) {
                    dynMap.put(currentConid, new DynPscanParams(phi, undPx));
                } else {
                    dynMap.put(currentConid, new DynPscanParams(phi));
                }
                continue;
            }

            // underlyings get a locally built scan around their price
            Double phi = this.untouchedPrices.get(currentConid);
            TheoreticalPriceSet underlyingTps = var.TpsCache.getInstance().lookupTps(currentConid);
            if (phi != null && underlyingTps != null) {
                this.handleUnderlyingPrice(currentConid, contractData, phi, underlyingTps);
                continue;
            }

            if (phi != null) {
                // ASX-quoted contracts without a cached set are skipped, because their scan can
                // only be derived from a cached one in createAsxTps.
                if (contractData != null && contractData.isAsxQuoted()) {
                    continue;
                }

                // A NaN or negative price cannot centre a scan, so a DynamicPriceScanListener
                // carrying that price is subscribed to the TpsCache for this contract instead.
                if (Double.isNaN(phi) || phi < 0.0D) {
                    var.TpsCache.getInstance().subscribe(currentConid, new DynamicPriceScanListener(this, phi));
                    continue;
                }

                TheoreticalPriceSet phiSet = this.createUnderlyingTps(currentConid, phi, contractData);
                ArrayUtils.logDetail(this.scenarioId + " create und tps " + phiSet.getConid());
                this.onTpsReady(phiSet);
            }
        }

        // Nothing to send to the server, but locally built sets may have changed the pending
        // count, so it is republished.
        if (dynMap.isEmpty()) {
            this.reportPendingCount();
            return;
        }

        // Recorded before sending so that later passes skip these options, and so
        // logOptionValueDiff can compare against them.
        this.dynParams.putAll(dynMap);
        this.dynContractIds.addAll(dynMap.keySet());
        Expiry scenModelDate = null;
        if (this.scenario != null) {
            scenModelDate = this.scenario.getModelDate();
        }

        // The request goes out only while a portfolio exists for the scenario id. It carries the
        // server scenario id, the model date and undPrice, with one entry per option.
        RiskPortfolio pf = this.riskContext.findPortfolio(this.getScenarioId());
        if (pf != null) {
            this.transporter.requestTps(zentalix.PscanTransporterITF.PscanServerType.DYNAMIC, this.serverScenarioId, scenModelDate, undPrice, dynMap);
            this.reportPendingCount();
            return;
        }

        ArrayUtils.logWarning("IA Warning! Missing osa pf: " + this.getScenarioId());
        this.reportPendingCount();
    }

    /**
     * A negative or NaN price is replaced by the cached set's underlying mid price. ASX-quoted
     * contracts are converted through createAsxTps, which can return null, and all other contracts
     * through createSimpleTps.
     */
    private void handleUnderlyingPrice(ContractID conid, ContractData contractData, Double phi, TheoreticalPriceSet phiSet) {
        double price = phi;
        if (price < 0.0D || Double.isNaN(price)) {
            ArrayUtils.log("IA: tps price in dynPscan " + conid + " " + serverScenarioCounter);
            price = phiSet.getUnderlyingMidPrice();
        }

        TheoreticalPriceSet updSet;
        if (contractData == null) {
            updSet = this.createSimpleTps(conid, phiSet, price);
        } else if (contractData.isAsxQuoted()) {
            updSet = this.createAsxTps(conid, phiSet, price, contractData);
        } else {
            updSet = this.createSimpleTps(conid, phiSet, price);
        }

        ArrayUtils.logDetail(this.scenarioId + " received und tps " + phiSet.getConid());
        this.onTpsReady(updSet);
    }

    /**
     * Hands the price lookup to a task run by the risk context. The second argument carries the
     * price found by ensureUnderlying, or -1 when the contract has no data.
     */
    private void requestUnderlyingPrice(ContractID unCid, double strike) {
        UnderlyingPriceTask listener = new UnderlyingPriceTask(this, strike, unCid);
        this.riskContext.submit(listener);
    }

    /**
     * Returns NaN when the contract is not in the risk map or has no risk measure.
     */
    private double getOptionValue(ContractID conid) {
        ContractRisk tprisk = this.riskContext.getContractRiskMap().get(conid);
        PositionRiskMeasure rm = tprisk == null ? null : (PositionRiskMeasure) tprisk.getRiskMeasure();
        double optValue;
        if (rm == null) {
            optValue = Double.NaN;
        } else {
            optValue = rm.getPrice();
        }

        return optValue;
    }

    /**
     * A null set, as createAsxTps can return, is ignored. The set is stored before the position
     * source lookup, so it is kept even when no source exists for the scenario; the pending count
     * is not republished here.
     */
    protected void onTpsReady(TheoreticalPriceSet tps) {
        if (tps == null) {
            return;
        }

        tps.setTimeStamp(this.timeStamp);
        ContractID conid = tps.getConid();
        this.pendingTpsIds.remove(conid);
        this.putTps(tps);
        PositionSource pos = this.riskContext.findPositionSource(this.getScenarioId());
        if (pos == null) {
            return;
        }

        ContractRisk tprisk = pos.getContractRisk(conid);
        if (tprisk != null) {
            PositionRiskMeasure rm = (PositionRiskMeasure) tprisk.getRiskMeasure();
            // Attaches the set to the contract's risk measure, then refreshes the position and
            // notifies listeners so they read the new scan.
            rm.setExtAttrByEAD(RiskMeasureDescriptors.DYN_PRICE_SCAN, tps);
        }

        pos.refresh(conid);
        this.riskContext.notifyChanged();
    }

    protected void putTps(TheoreticalPriceSet tps) {
        this.tpsByConid.put(tps.getConid(), tps);
    }

    protected String getScenarioId() {
        return this.scenarioId;
    }

    protected void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    // Double.MAX_VALUE counts as "no price"
    private boolean isValidPrice(double price) {
        // Zero and negative prices count as valid here, so isValidPrice(-1) is true; only NaN, the
        // infinities and MAX_VALUE are rejected.
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return false;
        }

        return price != Double.MAX_VALUE;
    }

    /**
     * With a known untouched price the scan request runs on every call, and requestDynPscan skips
     * what is already built. Otherwise the price lookup runs at most once per underlying. It uses
     * an explicit scenario price, a task with -1 when there is no contract data, the market price,
     * or a mark-price request when no usable price exists.
     */
    private void ensureUnderlying(ContractID underlyingConid) {
        if (this.untouchedPrices.containsKey(underlyingConid)) {
            this.requestDynPscan(underlyingConid, this.untouchedPrices.get(underlyingConid));
            return;
        }

        if (this.underlyingRequested.contains(underlyingConid)) {
            return;
        }
        this.underlyingRequested.add(underlyingConid);

        ScenarioScalar scenarioUndPrice = null;
        if (this.scenario != null) {
            scenarioUndPrice = this.scenario.getUnderlyingPriceForConid(underlyingConid);
        }

        // Only an explicit scenario price with an untouched value is used directly; it is stored
        // so later calls take the fast path above.
        if (scenarioUndPrice != null && scenarioUndPrice.isExplicit()) {
            Double scenarioUntouchedPrice = scenarioUndPrice.getUntouchedValue();
            if (scenarioUntouchedPrice != null) {
                this.untouchedPrices.put(underlyingConid, scenarioUntouchedPrice);
                this.requestDynPscan(underlyingConid, scenarioUntouchedPrice);
                return;
            }
        }

        ContractData data = this.contractRisks.getContractData(underlyingConid);
        if (data == null) {
            this.requestUnderlyingPrice(underlyingConid, -1.0D);
            return;
        }

        MarketData bbcr = data.getMarketData();
        double compMidPrice = bbcr.getMidPrice();
        // The flag first means that a price record exists, and is then reused below to mean that
        // the chosen price is valid.
        boolean forceObservedQuote = data.getMarketData().hasPriceRecord();
        // With a price record the last price wins, then the close price. For example a NaN mid, a
        // NaN last price and a close of 100 give 100, and a valid last price of 101.5 gives 101.5
        // whatever the mid is.
        if (forceObservedQuote) {
            PriceRecord st = bbcr.getPriceRecord();
            double median = st.getLastPrice();
            if (ArrayUtils.isValid(median)) {
                compMidPrice = median;
            } else {
                double closePrice = st.hasClosePrice() ? st.getClosePrice() : Double.NaN;
                if (ArrayUtils.isValid(closePrice)) {
                    compMidPrice = closePrice;
                }
            }
        }
        forceObservedQuote = ArrayUtils.isValid(compMidPrice);

        if (!forceObservedQuote) {
            // no usable price yet: wait for the mark price
            data.getMarketData().requestPrice(PriceType.MARK_PRICE, 5000, new MarkPriceListener(this, underlyingConid, data));
            return;
        }

        this.requestUnderlyingPrice(underlyingConid, compMidPrice);
    }

    /**
     * Returns false when the last trading date is missing; the caller checks that modelDate is not
     * null before calling.
     */
    private boolean isExpiringToday(ContractParameterITF contractParameter) {
        Expiry lastTradingDay = contractParameter.getExtendedAttribute(ContractParameterDescriptors.LAST_TRADING_DATE);
        if (lastTradingDay == null) {
            return false;
        }
        return lastTradingDay.sameDay(this.modelDate);
    }

    /**
     * Builds three points at 130%, 100% and 70% of mid, from high to low, where the price equals
     * the underlying price. For mid 100 these are (130,130), (100,100) and (70,70). Delta is 1
     * unless the position is a future, which uses its risk measure's delta.
     */
    private TheoreticalPriceSet createUnderlyingTps(ContractID conid, double mid, ContractData contractData) {
        ContractRisk rpos = this.riskSource.getContractRisk(conid);
        double delta = 1.0D;
        if (rpos != null) {
            ContractParameterITF contractParam = rpos.getContractParameter();
            if (!Contract.AssetType.FUT.equals(contractParam.getAssetType())) {
                delta = 1.0D;
            } else {
                delta = rpos.getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.DELTA);
            }
        }

        TheoreticalPriceSet tps = new TheoreticalPriceSet(TheoreticalPriceSet.UnderDomainType.AbsolutePrice,
                TheoreticalPriceSet.BasePriceType.Dynamic);
        PriceScan scanPS = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
        PriceScan scanD = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_DELTA);
        scanPS.addPricePoint(mid * 1.3D, mid * 1.3D);
        scanPS.addPricePoint(mid, mid);
        scanPS.addPricePoint(mid * 0.7D, mid * 0.7D);
        scanD.addPricePoint(mid * 1.3D, delta);
        scanD.addPricePoint(mid, delta);
        scanD.addPricePoint(mid * 0.7D, delta);
        tps.conid(conid);
        tps.underlyingConid(conid);
        tps.addScan(scanPS);
        tps.addScan(scanD);
        return tps;
    }

    /**
     * Derives delta and gamma from the contract's ASX converter with 100 minus mid, so mid 95.5
     * gives 4.5. Both are written onto the position's risk measure, or NaN when there is no
     * converter. The original scan's x axis is scaled so its middle point lands on mid, and each y
     * comes from the rule engine. Any rule error drops the whole set by returning null.
     */
    private TheoreticalPriceSet createAsxTps(ContractID conid, TheoreticalPriceSet origTps, double mid, ContractData contractData) {
        TheoreticalPriceSet transformed = new TheoreticalPriceSet(TheoreticalPriceSet.UnderDomainType.AbsolutePrice,
                TheoreticalPriceSet.BasePriceType.Dynamic);
        ContractRisk rpos = this.riskSource.getContractRisk(conid);
        // Without a position for the conid there is no contract parameter to convert with, so no
        // scan is built and onTpsReady has nothing to do.
        if (rpos == null) {
            return null;
        }
        ContractParameterImpl param = (ContractParameterImpl) rpos.getContractParameter();
        double delta = Double.NaN;
        double gamma = Double.NaN;
        AbstractASXQuoteValueConverter converter = param.getAsxConverter();
        if (converter != null) {
            double asxVol = 100.0D - mid;
            delta = converter.calcASXDelta(asxVol);
            gamma = converter.calcASXGamma(asxVol);
        }

        PositionRiskMeasure rm = (PositionRiskMeasure) rpos.getRiskMeasure();
        rm.setExtAttrByEAD(RiskMeasureDescriptors.DELTA, delta);
        rm.setExtAttrByEAD(RiskMeasureDescriptors.GAMMA, gamma);
        PriceScan sd = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_DELTA);
        transformed.conid(origTps.getConid());
        transformed.underlyingConid(origTps.getUnderlyingConid());
        // When the original set is not valid the result carries only the contract ids and no
        // scans.
        if (origTps.isValid()) {
            PriceScan ps = origTps.getPriceScanImpl();
            PriceScan sd1 = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
            double pointXMid = ps.getPoint(ps.size() / 2).getX();
            // Scaling factor for the x axis: an original middle x of 50 and a mid of 55 give 1.1,
            // so a point at 40 moves to 44. A middle x of zero leaves the axis unscaled.
            double scale = pointXMid == 0.0D ? 1.0D : mid / pointXMid;
            EvRuleEngine evRule = ClientApp.getInstance().getFeatures().getEvRuleEngine();
            EvRuleResult result = new EvRuleResult();
            double maxRiskPrice = Double.MAX_VALUE;
            for (int index = 0; index < ps.size(); ++index) {
                double xVal = ps.getPoint(index).getX() * scale;
                result.setPrice(xVal);
                evRule.evaluate(param.getEvRuleKey(), param.getEvRuleType(), param.getEvRuleValue(), result, maxRiskPrice);
                if (result.hasError()) {
                    ArrayUtils.log("IA: calculation error in dynamic pscan generation " + conid + " | "
                            + param.getDescription() + " | " + result.getError().getMessage());
                    return null;
                }

                double yVal = result.getValue();
                sd1.addPricePoint(xVal, yVal);
                sd.addPricePoint(xVal, delta);
            }

            transformed.addScan(sd1);
            transformed.addScan(sd);
        }

        return transformed;
    }

    /**
     * Shifts the original scan so its middle x lands on mid, keeping the delta from
     * createUnderlyingTps's rule. With original x values of 90, 100 and 110 and a mid of 105, the
     * scale is 1.05 and the new x values are 94.5, 105 and 115.5. Each y is the original scan
     * evaluated at the new x. An invalid original gives a set without scans.
     */
    private TheoreticalPriceSet createSimpleTps(ContractID conid, TheoreticalPriceSet origTps, double mid) {
        TheoreticalPriceSet transformed = new TheoreticalPriceSet(TheoreticalPriceSet.UnderDomainType.AbsolutePrice,
                TheoreticalPriceSet.BasePriceType.Dynamic);
        ContractRisk rpos = this.riskSource.getContractRisk(conid);
        double delta = 1.0D;
        if (rpos != null) {
            ContractParameterITF contractParam = rpos.getContractParameter();
            if (!Contract.AssetType.FUT.equals(contractParam.getAssetType())) {
                delta = 1.0D;
            } else {
                delta = rpos.getRiskMeasure().getExtendedAttribute(RiskMeasureDescriptors.DELTA);
            }
        }

        transformed.conid(origTps.getConid());
        transformed.underlyingConid(origTps.getUnderlyingConid());

        if (origTps.isValid()) {
            // rescale the original scan around the new mid price
            PriceScan ps = origTps.getPriceScanImpl();
            PriceScan sd = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
            PriceScan sd1 = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_DELTA);
            double pointXMid = ps.getPoint(ps.size() / 2).getX();
            double scale = pointXMid == 0.0D ? 1.0D : mid / pointXMid;
            for (int index = 0; index < ps.size(); ++index) {
                double xVal = ps.getPoint(index).getX() * scale;
                double yVal = PriceScan.eval(ps, xVal);
                sd.addPricePoint(xVal, yVal);
                sd1.addPricePoint(xVal, delta);
            }

            transformed.addScan(sd);
            transformed.addScan(sd1);
        }

        return transformed;
    }

    // Builds an intrinsic-value scan for an option that expires on the model date.
    private void addOptionScans(ContractParameterITF contractParam, ContractData tv) {
        ContractID conid = contractParam.getConid();
        ContractID underlyingId = contractParam.getUnderlying().getConid();
        Double undPrice = this.untouchedPrices.get(underlyingId);
        // The domain half-width comes from the option's cached scan, then the underlying's, and
        // otherwise from the product category: 5% or 10% for the categories mapped to 1 and 2, and
        // 30% for all others.
        double relativeSpread = this.getRelativeSpread(conid);
        if (relativeSpread == Double.MAX_VALUE) {
            relativeSpread = this.getRelativeSpread(underlyingId);
        }

        double allowedRelativeSpread;
        if (relativeSpread == Double.MAX_VALUE) {
            switch (ProductCategorySwitchMap.CATEGORY_INDEX[contractParam.getProductCategory().ordinal()]) {
                case 1:
                    allowedRelativeSpread = 0.05D;
                    break;
                case 2:
                    allowedRelativeSpread = 0.1D;
                    break;
                default:
                    allowedRelativeSpread = 0.3D;
                    break;
            }
        } else {
            allowedRelativeSpread = relativeSpread;
        }

        // undPrice is unboxed here, so an entry must already exist in untouchedPrices for the
        // underlying.
        double upperDomainBound = undPrice * (1.0D + allowedRelativeSpread);
        double lowerDomainBound = undPrice * (1.0D - allowedRelativeSpread);
        double strike = contractParam.getExtendedAttribute(ContractParameterDescriptors.STRIKE).doubleValue();
        // The strike gets its own points only when it lies strictly inside the domain by more than
        // EPSILON. It is mirrored at 2*undPrice - strike so the grid stays symmetric around the
        // underlying price.
        boolean strikePlace = strike > lowerDomainBound + EPSILON && strike < upperDomainBound - EPSILON;
        boolean isCall = ContractParameterDescriptors.CALL.equals(contractParam.getExtendedAttribute(ContractParameterDescriptors.RIGHT));
        TheoreticalPriceSet progScans = new TheoreticalPriceSet(TheoreticalPriceSet.UnderDomainType.AbsolutePrice,
                TheoreticalPriceSet.BasePriceType.Dynamic);
        PriceScan scanP = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
        PriceScan scanD = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_DELTA);

        // points are added from the upper to the lower bound
        this.addScanPoint(scanP, scanD, upperDomainBound, strike, isCall);
        // Keeps the points in descending order. With undPrice 100, a spread of 0.1 and strike 104
        // the points are 110, 104 with its neighbours, 100, 96 with its neighbours, then 90. With
        // strike 96 the mirror point 104 comes first.
        if (strike >= undPrice) {
            if (strikePlace) {
                this.addScanPoint(scanP, scanD, strike + EPSILON, strike, isCall);
                this.addScanPoint(scanP, scanD, strike, strike, isCall);
                this.addScanPoint(scanP, scanD, strike - EPSILON, strike, isCall);
            }

            this.addScanPoint(scanP, scanD, undPrice, strike, isCall);
            if (strikePlace) {
                double x = 2.0D * undPrice - strike;
                this.addScanPoint(scanP, scanD, x + EPSILON, strike, isCall);
                this.addScanPoint(scanP, scanD, x, strike, isCall);
                this.addScanPoint(scanP, scanD, x - EPSILON, strike, isCall);
            }
        } else {
            if (strikePlace) {
                double x = 2.0D * undPrice - strike;
                this.addScanPoint(scanP, scanD, x + EPSILON, strike, isCall);
                this.addScanPoint(scanP, scanD, x, strike, isCall);
                this.addScanPoint(scanP, scanD, x - EPSILON, strike, isCall);
            }

            this.addScanPoint(scanP, scanD, undPrice, strike, isCall);
            if (strikePlace) {
                this.addScanPoint(scanP, scanD, strike + EPSILON, strike, isCall);
                this.addScanPoint(scanP, scanD, strike, strike, isCall);
                this.addScanPoint(scanP, scanD, strike - EPSILON, strike, isCall);
            }
        }

        this.addScanPoint(scanP, scanD, lowerDomainBound, strike, isCall);
        progScans.addScan(scanP);
        progScans.addScan(scanD);
        progScans.conid(conid);
        progScans.underlyingConid(underlyingId);
        this.onTpsReady(progScans);
    }

    // Adds the payoff and the delta of an expiring option at price x.
    private void addScanPoint(PriceScan ps, PriceScan sd, double x, double strike, boolean isCall) {
        // The payoff is intrinsic value only. A call with strike 104 gives 6 at x 110, and a put
        // with strike 104 gives 4 at x 100. Exactly at the strike, delta is 0 for calls and puts
        // alike.
        ps.addPricePoint(x, isCall ? Math.max(x - strike, 0.0D) : Math.max(strike - x, 0.0D));
        if (isCall) {
            sd.addPricePoint(x, x > strike ? 1.0D : 0.0D);
            return;
        }

        sd.addPricePoint(x, x < strike ? -1.0D : 0.0D);
    }

    /**
     * Builds the server id as the database id, the counter and a short tag. A scenario id
     * containing ".port.xml" after its first character keeps the last three characters before that
     * suffix, so "risk_eur.port.xml" gives "eur". Otherwise the first three characters are kept,
     * and the id is used whole when it is shorter. The first id uses counter 0; desc is then
     * reused for the log text.
     */
    protected void assignScenarioId() {
        String dbId = ClientApp.getInstance().getDbId();
        String desc = this.scenarioId;
        int pFilePostFixIdx = this.scenarioId.indexOf(".port.xml");
        if (pFilePostFixIdx > 0) {
            desc = desc.substring(0, pFilePostFixIdx);
            if (desc.length() > 3) {
                desc = desc.substring(desc.length() - 3);
            }
        } else if (desc.length() > 3) {
            desc = desc.substring(0, 3);
        }

        this.serverScenarioId = dbId + "@" + serverScenarioCounter++ + "@" + desc;
        desc = "IA: " + dbId + " assign \"" + this.scenarioId + "\" to serverScenarioID " + this.serverScenarioId;
        ArrayUtils.log(desc);
    }

    /**
     * Without a portfolio for the scenario nothing is published.
     */
    private void reportPendingCount() {
        RiskPortfolio portfolio = this.riskContext.findPortfolio(this.getScenarioId());
        if (portfolio == null) {
            return;
        }
        portfolio.setDynamicPscanQueryNo(this.pendingTpsIds.size());
    }

    /**
     * For every option sent to the server, compares the option price recorded in its request
     * parameters with the returned set's derivative mid price. It sums the value difference,
     * scaled by size, multiplier and the settlement currency's exchange rate, and logs the total.
     * Options whose set is missing or empty and positions of size zero are skipped.
     */
    public void logOptionValueDiff() {
        double optDiff = 0.0D;

        for (Map.Entry<ContractID, DynPscanParams> e : this.dynParams.entrySet()) {
            ContractID conid = e.getKey();
            double optPriceSum = e.getValue().getOptionPrice();
            TheoreticalPriceSet tps = this.getTps(conid);
            ContractID undId = tps == null ? null : tps.getUnderlyingConid();
            if (tps == null || tps.isEmpty()) {
                ArrayUtils.log("> OSA pricescan is not ready or empty cid=" + conid + " " + "");
                continue;
            }

            RiskPortfolio portfolio = this.riskSource.getOwner().getPortfolio();
            List<RiskPosition> conIdList = portfolio.getPositionsByConid(conid);
            if (conIdList == null) {
                continue;
            }

            for (RiskPosition posRisk : conIdList) {
                posRisk.getMultiplier();
                double size = posRisk.getPositionSize().doubleValue();
                String ticker = posRisk.getContractRisk().getContractParameter().getLabel();
                double mult = posRisk.getMultiplier();
                double pscanPrice = tps.getDervMidPrice();
                double r = portfolio.getExchangeRate(posRisk.getContractRisk().getContractParameter()
                        .getExtendedAttribute(ContractParameterDescriptors.SETTLEMENT_CURRENCY));
                if (size == 0.0D) {
                    continue;
                }

                // For example pscan 2.10, recorded 2.00, size 5, multiplier 100 and rate 1 add 50
                // to the total. The position is logged because the per-unit difference of 0.10
                // exceeds the tolerance; the logged diff leaves out the rate.
                double diffValue = (pscanPrice - optPriceSum) * size * mult * r;
                optDiff += diffValue;
                if (Math.abs(pscanPrice - optPriceSum) > PRICE_DIFF_TOLERANCE
                        || Math.abs(diffValue) > 100.0D
                        || Double.isNaN(optPriceSum)) {
                    ArrayUtils.log("> OSA pricescan price diff cid=" + conid + " " + ticker + " undPrc="
                            + this.untouchedPrices.get(undId) + " optPrc=" + optPriceSum + " pscanPrc=" + pscanPrice
                            + " posSize=" + size + " mult=" + mult + " r=" + r
                            + " diff= " + (pscanPrice - optPriceSum) * size * mult);
                }
            }
        }

        ArrayUtils.log("> OSA option value diff=" + optDiff);
    }

    // Relative distance of the first scan point from the middle one, or Double.MAX_VALUE if unknown.
    private double getRelativeSpread(ContractID conid) {
        double relativeSpread = Double.MAX_VALUE;
        TheoreticalPriceSet tps = var.TpsCache.getInstance().lookupTps(conid);
        if (tps == null) {
            return relativeSpread;
        }

        PriceScan ps = tps.getPriceScan();
        if (ps == null) {
            return relativeSpread;
        }

        if (ps.isEmpty()) {
            return relativeSpread;
        }

        double minPriceOrigin = ps.get(0).x;
        double midPriceOrigin = ps.get(ps.size() / 2).x;
        relativeSpread = Math.abs(minPriceOrigin / midPriceOrigin - 1.0D);
        return relativeSpread;
    }

    /**
     * Package-private static accessors for private state and methods. The collection getters
     * return the live fields, so changes made through them act on this manager directly.
     */
    static String getServerScenarioId(DynPscanManager manager) {
        return manager.serverScenarioId;
    }

    static boolean isRunning(DynPscanManager manager) {
        return manager.running;
    }

    static String scenarioIdOf(DynPscanManager manager) {
        return manager.scenarioId;
    }

    static HashSet getPendingTpsIds(DynPscanManager manager) {
        return manager.pendingTpsIds;
    }

    static HashSet getSecondaryIds(DynPscanManager manager) {
        return manager.secondaryIds;
    }

    static void reportPending(DynPscanManager manager) {
        manager.reportPendingCount();
    }

    static RiskContext getRiskContext(DynPscanManager manager) {
        return manager.riskContext;
    }

    static ContractRiskRegistry getContractRisks(DynPscanManager manager) {
        return manager.contractRisks;
    }

    static void handleUnderlyingPriceOf(DynPscanManager manager, ContractID conid, ContractData contractData, Double price, TheoreticalPriceSet tps) {
        manager.handleUnderlyingPrice(conid, contractData, price, tps);
    }

    static boolean isValidPriceOf(DynPscanManager manager, double price) {
        return manager.isValidPrice(price);
    }

    static double getOptionValueOf(DynPscanManager manager, ContractID conid) {
        return manager.getOptionValue(conid);
    }

    static double getEpsilon() {
        return EPSILON;
    }

    static RiskScenario getScenario(DynPscanManager manager) {
        return manager.scenario;
    }

    static HashMap getUntouchedPrices(DynPscanManager manager) {
        return manager.untouchedPrices;
    }

    static void requestUnderlyingPriceOf(DynPscanManager manager, ContractID conid, double price) {
        manager.requestUnderlyingPrice(conid, price);
    }

    static PositionSource getPositionSource(DynPscanManager manager) {
        return manager.riskSource;
    }
}
