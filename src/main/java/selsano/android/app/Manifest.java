package selsano.android.app;

/**
 * The value follows the GCM naming pattern: an application id followed by .permission.C2D_MESSAGE.
 */
public final class Manifest {
    public static final class permission {
        /**
         * The name of the push permission.
         */
        public static final String C2D_MESSAGE = "stirile.selsano.permission.C2D_MESSAGE";
    }
}
