// Stand-in for the parent mod's server config.
package tc4revival.config;

import net.minecraftforge.common.ForgeConfigSpec;

import thaumcraft.api.config.RevivalConfig;

public final class TCConfig {
    public static final TCConfig SERVER = new TCConfig();
    public final RevivalConfig revival = new RevivalConfig(new ForgeConfigSpec.Builder(), true, () -> "classic");
}
