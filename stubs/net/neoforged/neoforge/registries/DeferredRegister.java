// Stand-in for NeoForge 21.11, not its code.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

// Creates its entries when the RegisterEvent is posted on the mod bus.
public class DeferredRegister<T> {
    protected final String namespace;
    protected final List<Runnable> entries = new ArrayList<>();

    protected DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public void register(IEventBus bus) {
        // Runs every entry on each RegisterEvent without checking which registry fired, unlike
        // NeoForge, which fills only its own registry.
        bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory) {
            DeferredItem<I> item = new DeferredItem<>(Identifier.fromNamespaceAndPath(namespace, name));
            entries.add(() -> item.bind(factory.apply(new Item.Properties())));
            return item;
        }
    }
}
