/*
 * Reads a Java properties file once, in the constructor, and keeps the trader's comma-separated
 * accounts, trimmed and with blank entries dropped.
 */
package app.risk;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jutils.ArrayUtils;

/**
 * The accounts a trader manages, read from the trader map file: one line a trader,
 * "trader=ACCOUNT1,ACCOUNT2".
 */
public class TraderMap {
    private final List<String> managedAccounts = new ArrayList<String>();

    public TraderMap(String path, String traderName) {
        Properties map = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            map.load(in);
        } catch (IOException e) {
            ArrayUtils.logError("IA: cannot read trader map " + path + ": " + e);
        }
        String accounts = map.getProperty(traderName, "");
        // "A1, ,A2 " gives [A1, A2]. A trader absent from the file gets the empty-string default,
        // which splits into one blank entry and so yields no accounts.
        for (String account : accounts.split(",")) {
            if (!account.trim().isEmpty())
                managedAccounts.add(account.trim());
        }
    }

    public List<String> getManagedAccounts() {
        // Returns the live list, so a caller's changes alter what later callers see.
        return managedAccounts;
    }
}
