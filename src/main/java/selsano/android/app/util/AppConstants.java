/*
 * Holds the ad emitter host and billboard placement id that BannerUtils applies before loading an
 * ad.
 */
package selsano.android.app.util;

public class AppConstants {

    public static final String EMITTER_HOST = "ro.adocean.pl";

    public static final String BILLBOARD_PLACEMENT_ID = "mM3hwn44rNeWg1yMsTCqoOjuschgaudmGOTH4h0mnrz.E7";
}
