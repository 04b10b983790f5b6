// Stand-in for Minecraft's text colours (Formatting): the ones the HUD uses.
package net.minecraft;

public enum class_124 {
    field_1060, field_1068, field_1054, field_1080, field_1061
}
