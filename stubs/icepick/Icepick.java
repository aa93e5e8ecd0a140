// Stand-in for Icepick's entry point (no registry serves Icepick): finds the target's generated
// $$Icepick class and runs its restore or save.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Icepick {

    /** Does nothing, for classes with no generated injector up to the framework classes. */
    private static final Injector.Object<Object> NO_OP = new Injector.Object<>();

    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    /**
     * Takes a Bundle only, while Icepick also has View overloads that restore from and save to a
     * Parcelable, which this stub lacks.
     */
    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    /**
     * The generated class of the nearest class in the hierarchy that has one, looked up once per
     * class. The lookup stops at framework classes, which get the no-op.
     */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")) {
            injector = NO_OP;
        } else {
            try {
                Class<?> generated = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<Object>) generated.getDeclaredConstructor()
                        .newInstance();
            } catch (ClassNotFoundException e) {
                Class<?> parent = cls.getSuperclass();
                injector = parent == null ? NO_OP : injectorFor(parent);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create Icepick injector for " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
