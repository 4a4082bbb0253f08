/*
 * Decides whether a block id passes an ore filter by exact string match: WHITELIST admits only
 * listed ids, BLACKLIST admits every id not listed.
 */
package com.brinera.minetogether.mining;

import java.util.Set;

public final class OreFilterRule {
    private OreFilterRule() {
    }

    public static boolean allows(OreFilterMode mode, Set<String> listedIds, String candidateId) {
        boolean listed = listedIds.contains(candidateId);
        return mode == OreFilterMode.WHITELIST ? listed : !listed;
    }
}
