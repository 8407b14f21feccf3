package com.getcapacitor.annotation;

/** Stand-in for Capacitor's runtime. */
public @interface Permission {
    String alias();

    String[] strings();
}
