/*
 * Turns amounts into short text with two decimals and a K, M, B or T suffix, picking the largest
 * unit that the absolute amount reaches.
 */
package dev.omen.donutbalance;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MoneyFormatter {
    private static final BigDecimal THOUSAND = new BigDecimal("1000");
    private static final BigDecimal MILLION = new BigDecimal("1000000");
    private static final BigDecimal BILLION = new BigDecimal("1000000000");
    private static final BigDecimal TRILLION = new BigDecimal("1000000000000");

    private MoneyFormatter() {}

    public static String compact(BigDecimal amount) {
        BigDecimal absolute = amount.abs();
        // Comparing the absolute value lets negative amounts pick the same unit while keeping
        // their sign: -2500000 becomes "-2.50M".
        if (absolute.compareTo(TRILLION) >= 0) {
            return scaled(amount, TRILLION, "T");
        }
        if (absolute.compareTo(BILLION) >= 0) {
            return scaled(amount, BILLION, "B");
        }
        if (absolute.compareTo(MILLION) >= 0) {
            return scaled(amount, MILLION, "M");
        }
        if (absolute.compareTo(THOUSAND) >= 0) {
            return scaled(amount, THOUSAND, "K");
        }
        // Below a thousand, the amount is printed without a suffix. Because the unit is chosen
        // before rounding, 999.999 becomes "1000.00" rather than a K value.
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String scaled(BigDecimal amount, BigDecimal divisor, String suffix) {
        // Divides and rounds HALF_UP to two decimals: 1234567 / 1000000 = 1.234567 gives "1.23M",
        // and 999999999 gives "1000.00M".
        return amount.divide(divisor, 2, RoundingMode.HALF_UP).toPlainString() + suffix;
    }

}
