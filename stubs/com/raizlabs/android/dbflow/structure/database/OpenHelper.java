// Stand-in for DBFlow 4's OpenHelper (library not served): opens one database of a definition.
package com.raizlabs.android.dbflow.structure.database;

public interface OpenHelper {

    DatabaseWrapper getDatabase();

    void close();
}
