// Stand-in for Icepick's Injector (no registry serves Icepick): the base class of the generated
// $$Icepick classes and the Helper they use to read and write prefixed Bundle keys.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public class Injector {

    /**
     * Base of every generated $$Icepick class. Both calls do nothing here, so a generated class
     * ends its chain safely with super.restore/super.save.
     */
    public static class Object<T> {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Reads and writes Bundle entries under keys that start with the given prefix.
     */
    public static class Helper {
        private final String prefix;

        public Helper(String prefix) {
            this.prefix = prefix;
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(prefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(prefix + key, value);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(prefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(prefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(prefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(prefix + key, value);
        }

        public <T extends Parcelable> T getParcelable(Bundle state, String key) {
            return state.getParcelable(prefix + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(prefix + key, value);
        }

        public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state,
                String key) {
            return state.getParcelableArrayList(prefix + key);
        }

        public void putParcelableArrayList(Bundle state, String key,
                ArrayList<? extends Parcelable> value) {
            state.putParcelableArrayList(prefix + key, value);
        }
    }
}
