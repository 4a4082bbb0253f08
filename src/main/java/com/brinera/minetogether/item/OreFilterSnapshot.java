/*
 * Pairs a filter mode with its listed ids. The constructor keeps an unmodifiable Set.copyOf copy,
 * which throws on a null set or a null id.
 */
package com.brinera.minetogether.item;

import com.brinera.minetogether.mining.OreFilterMode;

import java.util.Set;

public record OreFilterSnapshot(OreFilterMode mode, Set<String> listedIds) {
    public static final OreFilterSnapshot EMPTY_BLACKLIST = new OreFilterSnapshot(OreFilterMode.BLACKLIST, Set.of());

    public OreFilterSnapshot(OreFilterMode mode, Set<String> listedIds) {
        this.mode = mode;
        this.listedIds = Set.copyOf(listedIds);
    }
}
