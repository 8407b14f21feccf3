// Stand-in for Capacitor's runtime.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;
import java.util.Map;

/** Loads the registered plug-ins; it has no WebView. */
public class BridgeActivity extends Activity {
    private final Map<String, Plugin> plugins = new HashMap<>();
    Runnable permissionAnswer;

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        try {
            Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
            plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Plugin plugin : plugins.values()) {
            plugin.activity = this;
            plugin.load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        plugins.values().forEach(Plugin::handleOnDestroy);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Ignores all three arguments and runs whatever callback the last
        // requestPermissionForAlias stored, unlike Capacitor, which passes the results to its
        // bridge.
        permissionAnswer.run();
    }
}
