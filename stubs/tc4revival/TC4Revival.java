// Stand-in for the parent mod's main class.
package tc4revival;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import tc4revival.content.*;

@Mod("thaumcraft")
public class TC4Revival {
    public TC4Revival() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        TCArcane.BLOCKS.register(bus);
        TCItems.ITEMS.register(bus);
        TCArcane.SERIALIZERS.register(bus);
    }
}
