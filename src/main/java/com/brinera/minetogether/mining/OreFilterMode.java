/*
 * Names the two ore filter modes; fromName matches the exact, case-sensitive constant name and
 * returns the caller's fallback for null or unknown input, such as "whitelist".
 */
package com.brinera.minetogether.mining;

public enum OreFilterMode {
    WHITELIST,
    BLACKLIST;

    public static OreFilterMode fromName(String name, OreFilterMode fallback) {
        for (OreFilterMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return fallback;
    }
}
