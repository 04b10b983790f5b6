// Stand-in for Minecraft's key binding: counts the presses of its key until they are taken.
package net.minecraft;

public final class class_304 {
    final int keyCode;
    int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        // Translation key, type and category are ignored here, unlike Minecraft, which keeps them.
        this.keyCode = keyCode;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
