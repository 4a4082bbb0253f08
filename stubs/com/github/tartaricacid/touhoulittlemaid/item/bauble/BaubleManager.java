// Stand-in for Touhou Little Maid's BaubleManager: which bauble behaviour each item binds to.
package com.github.tartaricacid.touhoulittlemaid.item.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaubleManager {
    private final Map<RegistryObject<Item>, IMaidBauble> baubles = new LinkedHashMap<>();

    public void bind(RegistryObject<Item> item, IMaidBauble bauble) {
        baubles.put(item, bauble);
    }

    public Map<RegistryObject<Item>, IMaidBauble> baubles() {
        return baubles;
    }
}
