// Stand-in for Minecraft's SoundEvents: the page turn, and the button click the stand-in
// buttons play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11713_ = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "item.book.page_turn"));
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "ui.button.click"));

    private SoundEvents() {
    }
}
