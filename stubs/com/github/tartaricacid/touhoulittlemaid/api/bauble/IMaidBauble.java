// Stand-in for Touhou Little Maid's IMaidBauble: an item's behaviour in a maid's bauble slot.
package com.github.tartaricacid.touhoulittlemaid.api.bauble;

public interface IMaidBauble {
}
