// Stand-in for Forge's RegisterEvent: the loader posts it once to fill the deferred registers.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
