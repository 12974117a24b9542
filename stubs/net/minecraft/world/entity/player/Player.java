// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

public record Player(UUID m_20148_) {
}
