package com.brinera.minetogether.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;

/** 矿物名单饰品。 */
public class OreFilterBauble implements IMaidBauble {
}
