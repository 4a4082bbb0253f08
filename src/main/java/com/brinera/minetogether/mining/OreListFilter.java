/*
 * Text search for ore list entries, done as a case-insensitive substring match against the block
 * id or the display name.
 */
package com.brinera.minetogether.mining;

import java.util.Locale;

public final class OreListFilter {
    private OreListFilter() {
    }

    public static boolean matches(String query, String blockId, String displayName) {
        // A null or blank query matches every entry.
        if (query == null || query.isBlank()) {
            return true;
        }
        // Trimming lets " Iron " match "minecraft:iron_ore"; Locale.ROOT keeps the lowercasing the
        // same whatever the system locale is.
        String q = query.trim().toLowerCase(Locale.ROOT);
        return containsIgnoreCase(blockId, q) || containsIgnoreCase(displayName, q);
    }

    private static boolean containsIgnoreCase(String haystack, String needleLower) {
        // Null or empty text never matches a non-blank query.
        if (haystack == null || haystack.isEmpty()) {
            return false;
        }
        return haystack.toLowerCase(Locale.ROOT).contains(needleLower);
    }
}
