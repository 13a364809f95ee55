/*
 * Stores a BatteryType in a text column as its enum constant name and reads it back, so renaming a
 * constant leaves old rows holding a name that no longer exists.
 */
package com.quaranix.csce.core.architecture.db;

import com.quaranix.csce.core.architecture.model.BatteryType;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class BatteryTypeConverter extends TypeConverter<String, BatteryType> {

    @Override
    public String getDBValue(BatteryType model) {
        return model == null ? null : model.name();
    }

    /**
     * {@link BatteryType#RECHARGEABLE} is used when no value is stored.
     */
    @Override
    public BatteryType getModelValue(String data) {
        // valueOf throws IllegalArgumentException for any stored text that is not an exact
        // constant name, including an empty string.
        return data == null ? BatteryType.RECHARGEABLE : BatteryType.valueOf(data);
    }
}
