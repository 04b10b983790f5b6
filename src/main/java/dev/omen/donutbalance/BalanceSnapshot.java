/*
 * Holds a per-day balance record. record keeps the first balance seen for a username and date as
 * the starting balance and overwrites the latest balance on each call, so change() gives the day's
 * gain or loss. It lives inside ModConfig and is saved with it.
 */
package dev.omen.donutbalance;

import java.math.BigDecimal;
import java.time.LocalDate;

public final class BalanceSnapshot {
    private String username = "";
    private String date = "";
    private BigDecimal startingBalance = BigDecimal.ZERO;
    private BigDecimal latestBalance = BigDecimal.ZERO;
    /**
     * Stays zero until the first record or reset; BalanceTracker.resetBaseline uses this to tell
     * whether any balance exists yet.
     */
    private long updatedAtEpochMillis;

    public void record(String currentUsername, LocalDate currentDate, BigDecimal balance, long now) {
        String newDate = currentDate.toString();
        // Example: the first fetch of the day with 1000 sets start and latest to 1000; a later
        // fetch with 1250 keeps the start, so change() is 250. A new date or a different name
        // (ignoring case) starts over.
        if (!currentUsername.equalsIgnoreCase(username) || !newDate.equals(date)) {
            username = currentUsername;
            date = newDate;
            startingBalance = balance;
        }
        latestBalance = balance;
        updatedAtEpochMillis = now;
    }

    public void reset(BigDecimal balance, long now) {
        startingBalance = balance;
        latestBalance = balance;
        updatedAtEpochMillis = now;
    }

    public BigDecimal change() {
        return latestBalance.subtract(startingBalance);
    }

    public boolean belongsTo(String currentUsername, LocalDate currentDate) {
        return currentUsername.equalsIgnoreCase(username) && currentDate.toString().equals(date);
    }

    public String username() {
        return username;
    }

    public String date() {
        return date;
    }

    public BigDecimal startingBalance() {
        return startingBalance;
    }

    public BigDecimal latestBalance() {
        return latestBalance;
    }

    public long updatedAtEpochMillis() {
        return updatedAtEpochMillis;
    }
}
