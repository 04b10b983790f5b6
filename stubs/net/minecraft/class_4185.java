// Stand-in for Minecraft's button, its own builder: a label and what pressing it does.
package net.minecraft;

import java.util.function.Consumer;

public final class class_4185 {
    final class_2561 label;
    final Consumer<class_4185> action;

    private class_4185(class_2561 label, Consumer<class_4185> action) {
        this.label = label;
        this.action = action;
    }

    public static class_4185 method_46430(class_2561 label, Consumer<class_4185> action) {
        return new class_4185(label, action);
    }

    /**
     * Position and size are ignored here, while Minecraft's builder stores them for the button it
     * builds.
     */
    public class_4185 method_46434(int x, int y, int width, int height) {
        return this;
    }

    public class_4185 method_46431() {
        return this;
    }

    @Override
    public String toString() {
        return "[" + label + "]";
    }
}
