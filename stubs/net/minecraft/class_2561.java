// Stand-in for Minecraft's text (Text): a line of text and the colour of each of its parts.
package net.minecraft;

public final class class_2561 {
    private String text;
    String colours = "";

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 colour) {
        colours = "{" + colour + ":" + text + "}";
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        text += sibling.text;
        colours += sibling.colours;
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
