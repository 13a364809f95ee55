// Stand-in for DBFlow 4's @Database annotation (library not served). Only marks a database class;
// the hand-written *_Database definitions register tables and migrations.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
