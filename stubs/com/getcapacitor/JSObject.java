// Stand-in for Capacitor's runtime.
package com.getcapacitor;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/** Data handed to the web layer, written as JSON. */
public class JSObject extends LinkedHashMap<String, Object> {
    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
