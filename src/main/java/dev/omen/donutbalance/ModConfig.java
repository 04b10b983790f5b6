/*
 * Mutable settings shared by the HUD, the tracker and the screens. sanitize replaces a null key or
 * snapshot with defaults and clamps negative HUD coordinates to zero, so hudX = -5 becomes 0.
 */
package dev.omen.donutbalance;

public final class ModConfig {
    String apiKey = "";
    boolean hudEnabled = true;
    int hudX = 8;
    int hudY = 8;
    BalanceSnapshot snapshot = new BalanceSnapshot();

    void sanitize() {
        if (apiKey == null) {
            apiKey = "";
        }
        if (snapshot == null) {
            snapshot = new BalanceSnapshot();
        }
        hudX = Math.max(0, hudX);
        hudY = Math.max(0, hudY);
    }
}
