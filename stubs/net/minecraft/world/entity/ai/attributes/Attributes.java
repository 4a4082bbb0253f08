// Stand-in for Minecraft's Attributes: attack damage.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22281_ = new Attribute();

    private Attributes() {
    }
}
