/*
 * Holds the mod ids of this mod and of Touhou Little Maid as compile-time string constants.
 */
package com.brinera.minetogether;

/**
 * 本模组与东方小女仆的 mod id 常量。纯数据、无副作用，可用于注解。
 */
public final class ModIds {
    public static final String MOD_ID = "touhou_maid_mine_together";
    public static final String TLM_MOD_ID = "touhou_little_maid";

    private ModIds() {}
}
