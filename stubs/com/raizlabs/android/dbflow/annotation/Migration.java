// Stand-in for DBFlow 4's @Migration annotation (library not served). Only marks a migration class;
// the hand-written *_Database definitions register migrations by version.
package com.raizlabs.android.dbflow.annotation;

public @interface Migration {
    int version();

    Class<?> database();
}
