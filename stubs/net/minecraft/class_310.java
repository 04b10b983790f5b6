// Stand-in for the Minecraft client: starts the mod that fabric.mod.json names and plays the actions read from input.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class class_310 {
    private static class_310 instance;

    public Player field_1724 = new Player();
    public Object field_1687 = new Object();
    public final Options field_1690 = new Options();
    public final TextRenderer field_1772 = new TextRenderer();
    private final Session session;
    private final CommandDispatcher dispatcher = new CommandDispatcher();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_437 screen;

    private class_310(String username) {
        session = new Session(username);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Session method_1548() {
        return session;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.field_22787 = this;
            // Every screen gets a fixed 427 by 240 size here, unlike Minecraft, which passes the
            // window's scaled size.
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.field_22793 = field_1772;
            screen.method_25426();
        }
    }

    public static void main(String[] args) throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        HudRenderCallback.EVENT.listeners.clear();
        ClientCommandRegistrationCallback.EVENT.listeners.clear();
        instance = new class_310(args.length > 0 ? args[0] : "Player");
        String entrypoint = JsonParser.parseReader(new InputStreamReader(class_310.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(instance.dispatcher, null));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            System.out.println("-- " + line);
            instance.act(line, line.substring(line.indexOf(' ') + 1));
            instance.tick();
            class_332 context = new class_332();
            HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(context, null));
            if (instance.screen != null) {
                instance.screen.method_25394(context, 0, 0, 0f);
            }
        }
    }

    private void act(String line, String argument) throws InterruptedException {
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1));
        } else if (line.startsWith("key ")) {
            field_1690.keys.stream().filter(key -> key.keyCode == argument.toUpperCase().charAt(0)).forEach(key -> key.presses++);
        } else if (line.equals("f1")) {
            field_1690.field_1842 = !field_1690.field_1842;
        } else if (line.startsWith("type ")) {
            class_342 field = (class_342) screen.focused;
            field.method_1852(field.method_1882() + argument);
        } else if (line.startsWith("click ")) {
            for (Object child : screen.children) {
                if (child instanceof class_4185 button && button.label.toString().equals(argument)) {
                    button.action.accept(button);
                }
            }
        } else if (line.startsWith("wait ")) {
            for (int ticks = Integer.parseInt(argument) * 20; ticks > 0; ticks--) {
                Thread.sleep(50);
                tick();
            }
        }
    }

    private void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.accept(this));
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    public static final class Player {
        public void method_7353(class_2561 message, boolean actionBar) {
            // Prints the message with its target, where Minecraft would show it in chat or on the
            // action bar.
            System.out.println((actionBar ? "action bar: " : "chat: ") + message);
        }
    }

    public static final class Options {
        public final List<class_304> keys = new ArrayList<>();
        public boolean field_1842;
    }

    public record Session(String method_1676) {
    }

    public static final class TextRenderer {
        public int method_27525(class_2561 text) {
            // Each character counts as 6 wide here, unlike Minecraft, which adds up the width of
            // each glyph.
            return text.toString().length() * 6;
        }
    }
}
