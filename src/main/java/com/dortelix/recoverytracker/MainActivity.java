/*
 * Hosts the app's web bridge and registers the heart rate plugin before super.onCreate builds the
 * bridge.
 */
package com.dortelix.recoverytracker;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(HeartRatePlugin.class);
        super.onCreate(savedInstanceState);
    }
}
