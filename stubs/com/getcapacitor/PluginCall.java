package com.getcapacitor;

/** Stand-in for Capacitor's runtime: one call from the web layer. */
public interface PluginCall {
    void respond(JSObject data, String error);

    default void resolve() {
        respond(new JSObject(), null);
    }

    default void resolve(JSObject data) {
        respond(data, null);
    }

    default void reject(String message) {
        respond(null, message);
    }
}
