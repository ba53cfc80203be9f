/*
 * Client entry point whose initializer is empty, adding no client-side behavior.
 */
package z1co.sleeppoll;

import net.fabricmc.api.ClientModInitializer;

public class SleepPollClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
