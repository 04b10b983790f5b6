/*
 * Draws one centred line of coloured text near the bottom of the screen, and picks one of three
 * cases. With no API key stored, it shows a setup prompt. When the stored snapshot is not for the
 * current username and today's date, it shows the tracker's status text. Otherwise it shows the
 * compact latest balance and the signed change since the day's starting balance. It only reads the
 * ModConfig and BalanceTracker it is given, and never writes to them.
 */
package dev.omen.donutbalance;

import java.math.BigDecimal;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class BalanceHud {
    /**
     * Pixels subtracted from the height returned by method_51443 to get the text's y; the result
     * is clamped so y is never less than 4.
     */
    private static final int HOTBAR_OFFSET = 78;

    private final ModConfig config;
    private final BalanceTracker tracker;

    public BalanceHud(ModConfig config, BalanceTracker tracker) {
        this.config = config;
        this.tracker = tracker;
    }

    public void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (!config.hudEnabled || client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        if (config.apiKey.isBlank()) {
            drawAboveHotbar(context,
                    class_2561.method_43470("$ ").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470("Money ").method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470("setup needed: /donutbalance").method_27692(class_124.field_1054)));
            return;
        }

        String username = client.method_1548().method_1676();
        // hasCurrentSnapshot checks the username without regard to case and the date against
        // today. After midnight or a username change, the status text shows until the next
        // successful fetch records a new snapshot.
        if (!tracker.hasCurrentSnapshot(username)) {
            drawAboveHotbar(context,
                    class_2561.method_43470("$ ").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43470("Money ").method_27692(class_124.field_1068))
                            .method_10852(class_2561.method_43470(tracker.status()).method_27692(class_124.field_1080)));
            return;
        }

        BalanceSnapshot snapshot = config.snapshot;
        BigDecimal change = snapshot.change();
        // A zero change counts as a gain, so an unchanged balance shows in green as "↑ +$0.00".
        boolean gained = change.signum() >= 0;
        class_124 changeColor = gained ? class_124.field_1060 : class_124.field_1061;
        String arrow = gained ? "↑" : "↓";
        String sign = gained ? "+" : "-";
        drawAboveHotbar(context,
                class_2561.method_43470("$ ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470("Money ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(MoneyFormatter.compact(snapshot.latestBalance())).method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470(" · ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(arrow + " " + sign + "$" + MoneyFormatter.compact(change.abs())).method_27692(changeColor))
                        .method_10852(class_2561.method_43470(" today").method_27692(class_124.field_1068)));
    }

    private void drawAboveHotbar(class_332 context, class_2561 text) {
        class_310 client = class_310.method_1551();
        // Centres horizontally: with a width of 320 and text 100 wide, x = (320 - 100) / 2 = 110.
        int x = (context.method_51421() - client.field_1772.method_27525(text)) / 2;
        int y = Math.max(4, context.method_51443() - HOTBAR_OFFSET);
        context.method_27535(client.field_1772, text, x, y, 0xFFFFFFFF);
    }

}
