/*
 * Connects the device's default heart rate sensor to the web layer. load looks the sensor up once.
 * startMeasurement checks body sensor permission, asking for it first when needed, and then
 * registers this object as the sensor listener. stopMeasurement and plugin teardown unregister it.
 * The two fields set in load are shared by every method, and when either is null, isAvailable
 * reports false and starting a measurement rejects.
 */
package com.dortelix.recoverytracker;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;

/**
 * Reads the device's default heart rate sensor and emits "heartRate"
 * events with the measured bpm while a measurement is running.
 */
@CapacitorPlugin(
    name = "HeartRate",
    permissions = {
        @Permission(
            alias = HeartRatePlugin.BODY_ALIAS,
            strings = { Manifest.permission.BODY_SENSORS }
        ),
    }
)
public class HeartRatePlugin extends Plugin implements SensorEventListener {
    static final String BODY_ALIAS = "body";

    // Stays null if the system returns no sensor service, and every caller checks for that.
    private SensorManager sensorManager;
    private Sensor heartRateSensor;

    @Override
    public void load() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Stays null on devices without a default heart rate sensor.
            heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        }
    }

    @PluginMethod
    public void isAvailable(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("available", heartRateSensor != null);
        call.resolve(ret);
    }

    @PluginMethod
    public void startMeasurement(PluginCall call) {
        if (getPermissionState(BODY_ALIAS) != PermissionState.GRANTED) {
            // The bridge holds the call until the user answers and then passes it to
            // bodyPermsCallback, so that callback must resolve or reject it.
            requestPermissionForAlias(BODY_ALIAS, call, "bodyPermsCallback");
            return;
        }
        startListening(call);
    }

    @PermissionCallback
    private void bodyPermsCallback(PluginCall call) {
        if (getPermissionState(BODY_ALIAS) == PermissionState.GRANTED) {
            startListening(call);
        } else {
            call.reject("BODY_SENSORS permission denied");
        }
    }

    private void startListening(PluginCall call) {
        if (heartRateSensor == null || sensorManager == null) {
            call.reject("No heart rate sensor");
            return;
        }
        // Unregistering first means a repeated startMeasurement ends with one registration rather
        // than two.
        sensorManager.unregisterListener(this);
        boolean ok = sensorManager.registerListener(
            this,
            heartRateSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        );
        if (ok) {
            call.resolve();
        } else {
            call.reject("Failed to register sensor listener");
        }
    }

    @PluginMethod
    public void stopMeasurement(PluginCall call) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        call.resolve();
    }

    @Override
    protected void handleOnDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_HEART_RATE) return;
        // An empty values array becomes 0, which the next check drops, so listeners only ever get
        // positive readings.
        float raw = event.values.length > 0 ? event.values[0] : 0f;
        if (raw <= 0) return;
        JSObject data = new JSObject();
        // The cast truncates, so a raw 72.9 is sent as 72.
        data.put("bpm", (int) raw);
        notifyListeners("heartRate", data);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not used
    }
}
