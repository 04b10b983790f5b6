/*
 * Tests three rules on their own: the thresholds and sign handling of MoneyFormatter.compact, when
 * BalanceSnapshot restarts its daily baseline, and how ConfigStore.load falls back to defaults.
 */
package dev.omen.donutbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

final class RulesTest {
    @Test
    void compactScalesAtEachThreshold() {
        // 999.99 stays unscaled. Each further factor of 1000 moves to the next suffix, with two
        // decimals in every case here.
        assertEquals("999.99", MoneyFormatter.compact(new BigDecimal("999.99")));
        assertEquals("1.00K", MoneyFormatter.compact(new BigDecimal("1000")));
        assertEquals("1.00M", MoneyFormatter.compact(new BigDecimal("1000000")));
        assertEquals("1.00B", MoneyFormatter.compact(new BigDecimal("1000000000")));
        assertEquals("2.50T", MoneyFormatter.compact(new BigDecimal("2500000000000")));
        assertEquals("-2.50K", MoneyFormatter.compact(new BigDecimal("-2500")));
    }

    @Test
    void baselineRestartsForANewDayOrAnotherPlayer() {
        BalanceSnapshot snapshot = new BalanceSnapshot();
        LocalDate today = LocalDate.of(2026, 12, 10);
        snapshot.record("Steve", today, new BigDecimal("100"), 1L);
        // The name differs only in case and the day is the same, so the baseline of 100 stays and
        // the change is 150 - 100 = 50.
        snapshot.record("STEVE", today, new BigDecimal("150"), 2L);
        assertEquals(new BigDecimal("50"), snapshot.change());
        // A different player, and later a new day, each reset the baseline to the balance just
        // recorded, so the change is zero.
        snapshot.record("Alex", today, new BigDecimal("150"), 3L);
        assertEquals(BigDecimal.ZERO, snapshot.change());
        snapshot.record("Alex", today.plusDays(1), new BigDecimal("175"), 4L);
        assertEquals(BigDecimal.ZERO, snapshot.change());
    }

    @Test
    void missingOrUnreadableConfigGivesDefaults() throws Exception {
        Path file = Path.of("load-test.json");
        Files.deleteIfExists(file);
        assertDefaults(new ConfigStore(file).load());
        // A truncated object makes Gson throw, and explicit nulls must also end as defaults, so
        // all three cases check the same values.
        Files.writeString(file, "{");
        assertDefaults(new ConfigStore(file).load());
        Files.writeString(file, "{\"apiKey\":null,\"snapshot\":null}");
        assertDefaults(new ConfigStore(file).load());
    }

    private static void assertDefaults(ModConfig config) {
        assertEquals("", config.apiKey);
        assertTrue(config.hudEnabled);
        assertEquals(BigDecimal.ZERO, config.snapshot.change());
    }
}
