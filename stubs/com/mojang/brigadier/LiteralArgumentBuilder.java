// Stand-in for Brigadier's literal command builder: a name and the command it executes.
package com.mojang.brigadier;

public final class LiteralArgumentBuilder {
    final String name;
    Command command;

    public LiteralArgumentBuilder(String name) {
        this.name = name;
    }

    public LiteralArgumentBuilder executes(Command command) {
        this.command = command;
        return this;
    }
}
