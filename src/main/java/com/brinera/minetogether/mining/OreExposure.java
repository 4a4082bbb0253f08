/*
 * Reports whether at least one of the six neighbouring positions is air, given one flag per face.
 */
package com.brinera.minetogether.mining;

public final class OreExposure {
    private OreExposure() {
    }

    public static boolean isExposed(boolean downAir, boolean upAir, boolean northAir, boolean southAir, boolean westAir, boolean eastAir) {
        return downAir || upAir || northAir || southAir || westAir || eastAir;
    }
}
