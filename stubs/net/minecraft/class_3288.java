package net.minecraft;

/** Stand-in for Minecraft's ResourcePackProfile: a pack's name and description. */
public record class_3288(String method_14463, class_2561 method_14457) {
}
