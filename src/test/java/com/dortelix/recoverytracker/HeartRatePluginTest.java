/*
 * Tests the HeartRate plug-in as MainActivity loads it under Robolectric, with a shadow sensor
 * manager standing in for hardware. Each test builds one or more activities through start, which
 * optionally adds a heart-rate sensor and registers the shared call as the "heartRate" listener.
 * Every reply, event and error then lands in one transcript string, which the test compares whole.
 * Permission is granted through the shadow application, and answer delivers the pending permission
 * result.
 */
package com.dortelix.recoverytracker;

import static android.Manifest.permission.BODY_SENSORS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Each HeartRate job, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HeartRatePluginTest {
    private final SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
    private String answers = "";
    /**
     * Appends the error if there is one, else the data, plus a space, so "{}" then a rejection
     * reads "{} msg ".
     */
    PluginCall call = (data, error) -> answers += (error != null ? error : data) + " ";
    private MainActivity activity;

    HeartRatePlugin start(boolean withSensor) {
        // The sensor must be added before the activity is built, because each start builds a fresh
        // MainActivity.
        if (withSensor) shadowOf(sensors).addSensor(sensor);
        activity = Robolectric.setupActivity(MainActivity.class);
        HeartRatePlugin plugin = (HeartRatePlugin) activity.getPlugin("HeartRate");
        // The same call receives readings, so emitted events appear in the transcript alongside
        // method replies.
        plugin.addListener("heartRate", call);
        return plugin;
    }

    void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BODY_SENSORS);
    }

    String answer() {
        // The stub ignores these arguments and runs the callback stored by the last permission
        // request, so nulls are accepted.
        activity.onRequestPermissionsResult(0, null, null);
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
    }

    void read(float bpm) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] { bpm }).build());
    }

    @Test
    public void withoutASensorNothingIsAvailableOrMeasured() {
        grant();
        HeartRatePlugin plugin = start(false);
        plugin.isAvailable(call);
        plugin.startMeasurement(call);
        // A second start(true) builds a new activity with a sensor, giving the final true.
        start(true).isAvailable(call);
        assertEquals("{\"available\":false} No heart rate sensor {\"available\":true} ", answers);
    }

    @Test
    public void measurementEmitsPositiveReadingsInWholeBpmUntilStopped() {
        grant();
        HeartRatePlugin plugin = start(true);
        plugin.startMeasurement(call);
        // Expected as {"bpm":72}, which is truncated rather than rounded; the reading of 0 that
        // follows emits nothing.
        read(72.9f);
        read(0);
        plugin.startMeasurement(call);
        read(60);
        plugin.stopMeasurement(call);
        read(70);
        plugin.startMeasurement(call);
        // After destruction, read(80) adds nothing, and the last "{}" comes from the start above.
        activity.onDestroy();
        read(80);
        assertEquals("{} {\"bpm\":72} {} {\"bpm\":60} {} {} ", answers);
    }

    @Test
    public void startMeasurementAsksForThePermission() {
        start(true).startMeasurement(call);
        assertEquals(BODY_SENSORS, answer());
        HeartRatePlugin plugin = start(true);
        plugin.startMeasurement(call);
        grant();
        // Runs the second plugin's stored callback, now with the permission granted, so it
        // resolves {} and later readings arrive.
        answer();
        read(64);
        assertEquals("BODY_SENSORS permission denied {} {\"bpm\":64} ", answers);
    }
}
