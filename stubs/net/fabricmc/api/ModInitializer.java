// Stand-in for Fabric Loader's ModInitializer, written from this mod's calls; not part of the mod jar.
package net.fabricmc.api;

/**
 * A mod's main entrypoint, called once when the game starts.
 */
public interface ModInitializer {
    void onInitialize();
}
