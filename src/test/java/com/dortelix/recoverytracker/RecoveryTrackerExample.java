/*
 * Drives the plug-in like the web layer, printing each reply instead of collecting it. Readings
 * come from the comma-separated -Dbpm property, or "72.9,0,88" by default.
 */
package com.dortelix.recoverytracker;

import org.junit.Test;

/** The README's start: plays the web layer with the -Dbpm readings. */
public class RecoveryTrackerExample extends HeartRatePluginTest {
    @Test
    public void run() {
        // Set before start so the registered listener prints too.
        call = (data, error) -> System.out.println(error != null ? error : data);
        HeartRatePlugin plugin = start(true);
        plugin.isAvailable(call);
        plugin.startMeasurement(call);
        grant();
        answer();
        for (String bpm : System.getProperty("bpm", "72.9,0,88").split(",")) {
            read(Float.parseFloat(bpm));
        }
        plugin.stopMeasurement(call);
    }
}
