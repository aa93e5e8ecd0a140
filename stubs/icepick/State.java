// Stand-in for Icepick's @State annotation (no registry serves Icepick): marks a field that the
// class's generated $$Icepick injector saves and restores.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares no element, unlike Icepick's State, which takes an optional Bundler class.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
