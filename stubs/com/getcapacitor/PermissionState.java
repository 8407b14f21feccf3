package com.getcapacitor;

/** Stand-in for Capacitor's runtime. */
public enum PermissionState { GRANTED, DENIED }
