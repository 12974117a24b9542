// Stand-in for Forge's FakePlayerFactory.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class FakePlayerFactory {
    /**
     * Makes a new player on each call, where Forge reuses one per level and profile.
     */
    public static Player get(Level level, GameProfile profile) {
        return new Player(profile.id());
    }
}
