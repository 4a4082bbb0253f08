/*
 * Size limits shared by the ore filter packet, plus a helper that trims an id collection to fit
 * them.
 */
package com.brinera.minetogether.network;

import java.util.ArrayList;
import java.util.List;

public final class OreFilterProtocolLimits {
    public static final int MAX_LISTED_IDS = 4096;
    public static final int MAX_ID_STRING_LENGTH = 320;

    private OreFilterProtocolLimits() {
    }

    /**
     * Over-long ids are skipped, not cut, and do not count toward the 4096 cap. For example, 5000
     * short ids keep the first 4096 in iteration order. A null id throws.
     */
    public static List<String> boundedListedIds(Iterable<String> ids) {
        List<String> bounded = new ArrayList<>();
        for (String id : ids) {
            if (bounded.size() >= MAX_LISTED_IDS) {
                break;
            }
            if (id.length() <= MAX_ID_STRING_LENGTH) {
                bounded.add(id);
            }
        }
        return bounded;
    }
}
