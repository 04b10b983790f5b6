// Stand-in for Brigadier's command dispatcher: runs a typed line by its command's name.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher {
    private final Map<String, Command> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder literal) {
        commands.put(literal.name, literal.command);
    }

    public void execute(String line) {
        // An unknown line runs nothing here, unlike Brigadier, which throws a syntax exception.
        commands.getOrDefault(line, context -> 0).run(line);
    }
}
