// Stand-in for Capacitor's runtime.
package com.getcapacitor;

import android.content.pm.PackageManager;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

import java.util.LinkedHashMap;
import java.util.Map;

/** A plug-in that the bridge loads. */
public class Plugin {
    BridgeActivity activity;
    private final Map<PluginCall, String> listeners = new LinkedHashMap<>();

    public void load() {}

    protected void handleOnDestroy() {}

    public BridgeActivity getContext() {
        return activity;
    }

    private String[] permissions(String alias) {
        for (Permission permission : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            if (permission.alias().equals(alias)) return permission.strings();
        }
        throw new IllegalArgumentException(alias);
    }

    public PermissionState getPermissionState(String alias) {
        for (String permission : permissions(alias)) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Any permission not yet granted gives DENIED in this stub, whereas Capacitor can
                // also report a prompt state for one never asked.
                return PermissionState.DENIED;
            }
        }
        return PermissionState.GRANTED;
    }

    public void requestPermissionForAlias(String alias, PluginCall call, String callbackName) {
        activity.permissionAnswer = () -> {
            try {
                var callback = getClass().getDeclaredMethod(callbackName, PluginCall.class);
                callback.setAccessible(true);
                callback.invoke(this, call);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
        activity.requestPermissions(permissions(alias), 0);
    }

    public void addListener(String eventName, PluginCall call) {
        listeners.put(call, eventName);
    }

    protected void notifyListeners(String eventName, JSObject data) {
        listeners.forEach((call, name) -> {
            if (name.equals(eventName)) call.resolve(data);
        });
    }
}
