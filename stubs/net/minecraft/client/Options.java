// Stand-in for Minecraft's Options: the inventory key, E (69).
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92092_ = new KeyMapping(69);
}
