package jclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

import trader.order.cross.LiquidityCalcManager;

public class ManagersLiquidityCalcTest {

    /**
     * Job 36: the cross columns (jcolumn.cross CrossQuantityColumn.isEditable and the others) look up
     * getManagers().getManager("LiquidityCalcMgr") and ask it isCalculating(); the session has one.
     */
    @Test
    public void sessionHasTheLiquidityCalcManager() throws Exception {
        ClientApp app = new ClientApp("u", "127.0.0.1", 4000, Files.createTempDirectory("settings").toFile());
        Object manager = app.getManagers().getManager("LiquidityCalcMgr");
        assertTrue(String.valueOf(manager), manager instanceof LiquidityCalcManager);
        assertFalse(((LiquidityCalcManager) manager).isCalculating());
    }
}
