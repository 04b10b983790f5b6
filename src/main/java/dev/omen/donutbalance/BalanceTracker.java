/*
 * Polls the balance API at most once every five seconds and feeds each result into the snapshot
 * held in the shared ModConfig. tick runs from the client tick event and starts an asynchronous
 * fetch. The result comes back through client.execute to completeFetch, which records it, saves
 * the config and sets the status text the HUD shows. requestInFlight stops a second request from
 * starting while one is outstanding.
 */
package dev.omen.donutbalance;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.concurrent.CompletionException;

import net.minecraft.class_310;

public final class BalanceTracker {
    private static final long POLL_INTERVAL_MILLIS = 5_000L;

    private final DonutApiClient apiClient;
    private final ConfigStore configStore;
    private final ModConfig config;
    private boolean requestInFlight;
    private long nextPollAt;
    private String status = "Waiting to connect";

    public BalanceTracker(DonutApiClient apiClient, ConfigStore configStore, ModConfig config) {
        this.apiClient = apiClient;
        this.configStore = configStore;
        this.config = config;
    }

    public void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || config.apiKey.isBlank()) {
            return;
        }

        long now = System.currentTimeMillis();
        if (requestInFlight || now < nextPollAt) {
            return;
        }

        requestInFlight = true;
        // The next poll is timed from the start of this request. If a reply takes longer than five
        // seconds, the next request can start on the first tick after it completes.
        nextPollAt = now + POLL_INTERVAL_MILLIS;
        String username = client.method_1548().method_1676();
        apiClient.fetchBalance(username, config.apiKey)
                .whenComplete((balance, throwable) -> client.execute(() -> completeFetch(username, balance, throwable)));
    }

    public void pollNow() {
        nextPollAt = 0L;
    }

    public void resetBaseline() {
        BalanceSnapshot snapshot = config.snapshot;
        if (snapshot.updatedAtEpochMillis() > 0L) {
            snapshot.reset(snapshot.latestBalance(), System.currentTimeMillis());
            configStore.save(config);
            status = "Today's starting balance reset";
        }
    }

    private void completeFetch(String username, BigDecimal balance, Throwable throwable) {
        // Cleared before anything else, on success and failure alike, so a failed fetch does not
        // stop further polling.
        requestInFlight = false;
        if (throwable != null) {
            // Failures from the future can arrive wrapped in CompletionException; unwrapping puts
            // the underlying message into the status instead of the wrapper's.
            Throwable cause = throwable instanceof CompletionException && throwable.getCause() != null
                    ? throwable.getCause() : throwable;
            status = cause.getMessage() == null ? "Could not update balance" : cause.getMessage();
            DonutDailyBalanceClient.LOGGER.warn("Balance update failed: {}", status);
            return;
        }

        // LocalDate.now() is taken when the reply arrives, not when the request was sent, so that
        // moment decides which day the balance counts toward.
        config.snapshot.record(username, LocalDate.now(), balance, System.currentTimeMillis());
        configStore.save(config);
        status = "Updated";
    }

    public boolean hasCurrentSnapshot(String username) {
        return config.snapshot.belongsTo(username, LocalDate.now());
    }

    public String status() {
        return status;
    }
}
