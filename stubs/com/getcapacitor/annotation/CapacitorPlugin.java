/*
 * Names a plug-in and its permission aliases, readable by reflection; unlike Capacitor's
 * annotation, neither element here has a default.
 */
package com.getcapacitor.annotation;

/** Stand-in for Capacitor's runtime. */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface CapacitorPlugin {
    String name();

    Permission[] permissions();
}
