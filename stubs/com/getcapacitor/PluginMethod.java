package com.getcapacitor;

/** Stand-in for Capacitor's runtime. */
public @interface PluginMethod {}
