// Stand-in for Forge's RegistryObject: set when its register fires.
package net.minecraftforge.registries;

public class RegistryObject<T> {
    T value;

    public T get() {
        return value;
    }
}
