/*
 * Value object that VersionCheckTask fills from the update server's marketId field.
 */
package com.solmeto.blogtruyen.pro.util;

/** The update server's offer of a newer version: its store id. */
public class AppInfo {
    private final String marketId;

    public AppInfo(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketId() { return marketId; }
}
