// Stand-in for Touhou Little Maid's InitSounds: the farm-work sound.
package com.github.tartaricacid.touhoulittlemaid.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public final class InitSounds {
    public static final RegistryObject<SoundEvent> MAID_FARM =
            new RegistryObject<>(ResourceLocation.fromNamespaceAndPath("touhou_little_maid", "maid.farm"));

    static {
        // Bound when the class loads; Forge fills it during registration.
        MAID_FARM.bind(new SoundEvent(MAID_FARM.getId()));
    }

    private InitSounds() {
    }
}
