// Stand-in for NeoForge 21.11, not its code.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    // The loopback connects one game to itself, so every version matches.
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
