// Stand-in for Minecraft's text field: its text, cut at its maximum length.
package net.minecraft;

public final class class_342 {
    private final class_2561 label;
    private int maxLength = 32;
    private String text = "";

    /**
     * Position, size and renderer are dropped here, unlike Minecraft's text field, which keeps
     * them for drawing.
     */
    public class_342(class_310.TextRenderer renderer, int x, int y, int width, int height, class_2561 label) {
        this.label = label;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.substring(0, Math.min(text.length(), maxLength));
    }

    public String method_1882() {
        return text;
    }

    @Override
    public String toString() {
        return label + ": [" + text + "]";
    }
}
