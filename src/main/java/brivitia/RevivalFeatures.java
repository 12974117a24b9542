/*
 * Builds the server revival config spec once, at class load. Its profile is supplied lazily from
 * the main server config. `register` then registers that spec under a fixed server file name.
 */
package brivitia;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import tc4revival.config.TCConfig;

import thaumcraft.api.config.RevivalConfig;

public final class RevivalFeatures {
    public static final RevivalConfig CONFIG;
    public static final ForgeConfigSpec SPEC;
    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        CONFIG = new RevivalConfig(builder, true, () -> TCConfig.SERVER.revival.profile());
        SPEC = builder.build();
        // Binding needs the built spec, so it can only happen after `build`.
        CONFIG.bind(SPEC);
    }

    private RevivalFeatures() {
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, SPEC, "brivitia-revival-server.toml");
    }
}
