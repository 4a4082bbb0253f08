package com.brinera.minetogether.mining;

/**
 * Pure reach check between an eye position and an ore block, independent of Forge types.
 */
public final class OreInteractionReach {
    private OreInteractionReach() {
    }

    /**
     * True when the ore block's centre lies within reach of the eye. Squared distances avoid a
     * sqrt, and a centre exactly at reach counts as reachable.
     */
    public static boolean canReach(double eyeX, double eyeY, double eyeZ, int oreX, int oreY, int oreZ, double reach) {
        double dx = oreX + 0.5D - eyeX;
        double dy = oreY + 0.5D - eyeY;
        double dz = oreZ + 0.5D - eyeZ;
        return dx * dx + dy * dy + dz * dz <= reach * reach;
    }
}
