// Stand-in for the Gemius SDK's AdOceanConfig (no registry serves the SDK): keeps the emitter
// host that the placeholder ad's hit URL names.
package com.gemius.sdk.adocean;

public class AdOceanConfig {

    private static volatile String emitterHost;

    private AdOceanConfig() {
    }

    public static void setEmitterHost(String host) {
        emitterHost = host;
    }

    public static String getEmitterHost() {
        return emitterHost;
    }
}
