// Stand-in for Fabric Loader's ClientModInitializer, written from this mod's calls; not part of the mod jar.
package net.fabricmc.api;

/**
 * A mod's client entrypoint, called once when the game client starts.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
