// Stand-in for Minecraft's screen: a title, its widgets and the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_310.TextRenderer field_22793;
    final List<Object> children = new ArrayList<>();
    Object focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    protected void method_25426() {
    }

    protected void method_37063(Object widget) {
        children.add(widget);
    }

    protected void method_48265(Object widget) {
        focused = widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(System.out::println);
    }

    /**
     * Draws nothing here, unlike Minecraft's screen, which draws a background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
