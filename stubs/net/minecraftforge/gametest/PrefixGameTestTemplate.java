// Stand-in for Forge's @PrefixGameTestTemplate annotation.
package net.minecraftforge.gametest;

public @interface PrefixGameTestTemplate {
    boolean value();
}
