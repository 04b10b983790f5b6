/*
 * Fabric client entry point that builds the shared objects and connects them to game events. A
 * single ModConfig is loaded from donut-daily-balance.json in the config directory, and the
 * ConfigStore, BalanceTracker and BalanceHud all share that one instance. The end-of-tick handler
 * processes the H toggle key, opens the settings screen requested by /donutbalance, and drives
 * polling. The HUD callback draws the balance line each frame.
 */
package dev.omen.donutbalance;

import com.mojang.brigadier.Command;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DonutDailyBalanceClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("donut-daily-balance");

    private ModConfig config;
    private ConfigStore configStore;
    private BalanceTracker tracker;
    private class_304 toggleKey;
    private boolean openSettingsRequested;

    @Override
    public void onInitializeClient() {
        configStore = new ConfigStore(FabricLoader.getInstance().getConfigDir().resolve("donut-daily-balance.json"));
        config = configStore.load();
        tracker = new BalanceTracker(new DonutApiClient(), configStore, config);
        BalanceHud hud = new BalanceHud(config, tracker);

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.donut_daily_balance.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_H,
                "category.donut_daily_balance"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop toggles once for each true result from method_1436, so an even number of
            // toggles in one tick leaves the HUD as it was.
            while (toggleKey.method_1436()) {
                toggleHud(client);
            }
            if (openSettingsRequested) {
                openSettingsRequested = false;
                // The screen gets a null parent, so leaving it passes null to method_1507.
                client.method_1507(new BalanceSettingsScreen(null, config, configStore, tracker));
            }
            tracker.tick(client);
        });
        HudRenderCallback.EVENT.register((context, tickCounter) -> hud.render(context));
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("donutbalance").executes(context -> {
                    // The settings screen is opened on the next client tick.
                    openSettingsRequested = true;
                    return Command.SINGLE_SUCCESS;
                })));

        // Writes the config once at start-up, before any tick handler or command has run.
        configStore.save(config);
        LOGGER.info("Donut Daily Balance initialized");
    }

    private void toggleHud(class_310 client) {
        config.hudEnabled = !config.hudEnabled;
        configStore.save(config);
        // The message is shown only when field_1724 is set; the toggle and the save happen either
        // way.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(
                    "Daily balance HUD " + (config.hudEnabled ? "shown" : "hidden")), true);
        }
    }
}
