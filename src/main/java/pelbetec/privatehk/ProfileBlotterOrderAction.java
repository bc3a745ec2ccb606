package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixMessage;

class ProfileBlotterOrderAction extends PrivateHotkeyAction {
    ProfileBlotterOrderAction(SimulationMgr o, String name) {
        super(name);
        owner = o;
    }

    @Override
    public void execute(ClientApp clientApp, Component source) {
        // For example, a base of 17 gives the order id 17.0, which also prefixes the profile name,
        // as in 17.0faInlineProfileName.
        String oid = SimulationMgr.orderIdBase(owner) + ".0";
        int clOrdId = SimulationMgr.nextClOrdId(owner);
        int pcOrdId = SimulationMgr.nextPcOrdId(owner);
        StringBuilder b = new StringBuilder( "");
        b.append(clOrdId).append( "").append( oid);
        b.append( "").append( pcOrdId).append( "");

        b.append( "<AllocationProfile>");
        b.append( "<name>").append( oid).append( "faInlineProfileName</name>");
        b.append( "<type>3</type>");
        b.append( "<ListOfAllocations>");
        b.append( "    <Allocation>");
        b.append( "        <acct>U98101</acct>");
        // The two allocation amounts, 51 and 49, add up to 100.
        b.append( "        <amount>51.000000</amount>");
        b.append( "    </Allocation>");
        b.append( "    <Allocation>");
        b.append( "        <acct>U98102</acct>");
        b.append( "        <amount>49.000000</amount>");
        b.append( "    </Allocation>");
        b.append( "</ListOfAllocations>");
        b.append( "</AllocationProfile>");

        b.append( "").append( oid).append( "").append( TradingToolId.current()).append( "");

        clientApp.sendMessage(new FixMessage( b.toString()));
    }
    private final SimulationMgr owner;
}
