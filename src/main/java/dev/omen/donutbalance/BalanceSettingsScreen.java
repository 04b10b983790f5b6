/*
 * A settings screen where the API key is typed in and applied. Save trims the field, writes it
 * into the shared ModConfig, persists it through ConfigStore and asks the tracker to poll before
 * leaving. Reset today makes the latest balance the new starting balance. Cancel leaves without
 * touching the config, and leaving goes back to whatever parent was passed in.
 */
package dev.omen.donutbalance;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class BalanceSettingsScreen extends class_437 {
    private final class_437 parent;
    private final ModConfig config;
    private final ConfigStore configStore;
    private final BalanceTracker tracker;
    private class_342 apiKeyField;

    public BalanceSettingsScreen(class_437 parent, ModConfig config, ConfigStore configStore, BalanceTracker tracker) {
        super(class_2561.method_43470("Donut Daily Balance"));
        this.parent = parent;
        this.config = config;
        this.configStore = configStore;
        this.tracker = tracker;
    }

    @Override
    protected void method_25426() {
        // The three 95-wide buttons start at center-150, center-47 and center+55, leaving 8 pixels
        // between each and together spanning the 300-wide key field.
        int center = field_22789 / 2;
        apiKeyField = new class_342(field_22793, center - 150, field_22790 / 2 - 25, 300, 20,
                class_2561.method_43470("DonutSMP API key"));
        apiKeyField.method_1880(512);
        apiKeyField.method_1852(config.apiKey);
        method_37063(apiKeyField);

        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> saveAndClose())
                .method_46434(center - 150, field_22790 / 2 + 10, 95, 20).method_46431());
        // This button changes nothing until a balance has been recorded, because resetBaseline
        // checks updatedAtEpochMillis first.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset today"), button -> tracker.resetBaseline())
                .method_46434(center - 47, field_22790 / 2 + 10, 95, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(center + 55, field_22790 / 2 + 10, 95, 20).method_46431());
        method_48265(apiKeyField);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 72, 0xFFFFFFFF);
        context.method_27534(field_22793,
                class_2561.method_43470("Run /api on DonutSMP, then paste the key below."),
                field_22789 / 2, field_22790 / 2 - 53, 0xFFB0B0B0);
        context.method_27534(field_22793,
                class_2561.method_43470("Your key is saved only in this Minecraft installation."),
                field_22789 / 2, field_22790 / 2 + 44, 0xFF808080);
    }

    private void saveAndClose() {
        // Surrounding whitespace is trimmed so a key pasted with a trailing space or newline is
        // stored without it; an all-blank entry becomes empty, which the HUD and the tracker treat
        // as no key.
        config.apiKey = apiKeyField.method_1882().trim();
        configStore.save(config);
        // pollNow only clears the next-poll time, so the fetch starts on a later tick and not
        // while an earlier request is still outstanding.
        tracker.pollNow();
        method_25419();
    }

    @Override
    public void method_25419() {
        // When field_22787 is null, nothing happens and this screen stays open.
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }
}
