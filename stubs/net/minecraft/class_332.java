// Stand-in for Minecraft's draw context: each text drawn is printed as a line of the frame.
package net.minecraft;

public final class class_332 {
    public int method_51421() {
        // Fixed here, whereas Minecraft returns the scaled window width.
        return 427;
    }

    public int method_51443() {
        return 240;
    }

    public void method_27535(class_310.TextRenderer renderer, class_2561 text, int x, int y, int colour) {
        System.out.println(text + "  " + text.colours);
    }

    public void method_27534(class_310.TextRenderer renderer, class_2561 text, int centreX, int y, int colour) {
        method_27535(renderer, text, centreX, y, colour);
    }
}
