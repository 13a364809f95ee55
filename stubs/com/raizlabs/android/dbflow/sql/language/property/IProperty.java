// Stand-in for DBFlow 4's IProperty (library not served): something that can stand in a select list.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The SQL of this column or expression, e.g. `timestamp`. */
    String getQuery();
}
