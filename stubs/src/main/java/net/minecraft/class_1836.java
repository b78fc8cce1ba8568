// Stand-in for Minecraft's TooltipContext (class_1836).
package net.minecraft;

public enum class_1836 {
    BASIC
}
