// Stand-in for Brigadier's command.
package com.mojang.brigadier;

public interface Command {
    int SINGLE_SUCCESS = 1;

    int run(Object context);
}
