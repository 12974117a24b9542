// Stand-in for the parent mod's API.
package thaumcraft.api;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class ThaumcraftApi {
    public static final Map<ResourceLocation, Integer> WARP = new HashMap<>();

    public static void addWarpToItem(ResourceLocation item, int amount) {
        WARP.put(item, amount);
    }
}
