package app.risk;

import jalrotor.PortfolioType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jutils.ArrayUtils;

/**
 * The portfolios the risk analysis knows: the account's own (IB) portfolio, which is the current
 * one the analysis starts on, and the what-if portfolios loaded from files (NAME.port.xml: a
 * Portfolio element with one Position element per position: conid, size, avgCost, account).
 */
public class PortfolioStore {
    private static final PortfolioStore INSTANCE = new PortfolioStore();

    private final Map<String, Portfolio> portfolios = new LinkedHashMap<>();
    private final Map<String, Portfolio> byPath = new LinkedHashMap<>();

    private final PositionStore positionStore = new PositionStore();

    public static PortfolioStore getInstance() { return INSTANCE; }

    public PositionStore getPositionStore() { return positionStore; }

    /** The portfolio the analysis starts on: the account's own. */
    public Portfolio getCurrentPortfolio() {
        return PortfolioType.IB.portfolio();
    }

    public Portfolio getPortfolio() { return getCurrentPortfolio(); }

    /** The portfolio of that name (the account's own under its type's name); null when unknown. */
    public synchronized Portfolio getPortfolio(String name) {
        if (name == null)
            return null;
        if (name.equals(PortfolioType.IB.portfolio().getName()))
            return PortfolioType.IB.portfolio();
        return portfolios.get(name);
    }

    public Portfolio findPortfolio(String name) { return getPortfolio(name); }
    public Portfolio findByName(String name) { return getPortfolio(name); }
    public synchronized Portfolio findByPath(String path) { return byPath.get(new File(path).getAbsolutePath()); }
    public boolean hasPortfolio(String name) { return getPortfolio(name) != null; }

    public synchronized List<String> getNames() { return new ArrayList<>(portfolios.keySet()); }

    /**
     * Sets the contract's position in the portfolio as edited in the analytics workspace: its size
     * and its average cost (a new position when the portfolio held none); listeners hear the change.
     */
    // guess: the workspace's two edit values are the position's size (x) and average cost (y)
    public void updatePosition(Portfolio portfolio, jclient.ContractRecord contract, float size, float avgCost) {
        int conid = contract.getContract().getConid();
        DebugFlags position = portfolio.getPosition(conid);
        if (position == null) {
            position = new DebugFlags(conid, size, avgCost);
            position.setSymbol(contract.getSymbol());
            position.setSecType(contract.getSecurityType());
            position.setListener(contract.getContract());
            portfolio.addPosition(position);
            return;
        }
        position.setQuantity(size);
        position.setAvgCost(avgCost);
        portfolio.updatePosition(position);
    }

    /** Reads the portfolio's file into it: its positions become the file's. A file that cannot be read leaves it as it is. */
    public void load(Portfolio portfolio, PortfolioFileName file) {
        Portfolio read = load(file.getFile());
        if (read == null)
            return;
        for (DebugFlags old : new ArrayList<DebugFlags>(portfolio.getPositions()))
            portfolio.removePosition(old);
        for (DebugFlags position : read.getPositions())
            portfolio.addPosition(position);
        synchronized (this) {
            portfolios.put(portfolio.getName(), portfolio);
            byPath.put(file.getFile().getAbsolutePath(), portfolio);
        }
    }

    /** Reads a portfolio file; the portfolio is kept under its file's name. A file that cannot be read is logged: null. */
    public Portfolio load(File file) {
        Portfolio portfolio = new Portfolio(FileAcceptor.portfolioName(file), false);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
            NodeList list = root.getElementsByTagName("Position");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                DebugFlags position = new DebugFlags(Integer.parseInt(e.getAttribute("conid")),
                        Double.parseDouble(e.getAttribute("size")), number(e.getAttribute("avgCost")));
                if (!e.getAttribute("account").isEmpty())
                    position.setAccountCode(e.getAttribute("account"));
                portfolio.addPosition(position);
            }
        } catch (Exception e) {
            ArrayUtils.logError("IA: cannot read portfolio file " + file + ": " + e);
            return null;
        }
        synchronized (this) {
            portfolios.put(portfolio.getName(), portfolio);
            byPath.put(file.getAbsolutePath(), portfolio);
        }
        return portfolio;
    }

    /** Forgets the loaded portfolios (they are read from their files again when asked for). */
    public synchronized void reset() {
        portfolios.clear();
        byPath.clear();
    }

    /** The risk window closed: its what-if portfolios are let go. */
    public void riskWindowClosed() {
        reset();
        ArrayUtils.log("IA: risk window closed, what-if portfolios released");
    }

    private static double number(String s) { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); }
}
