// Stand-in for DBFlow 4's TypeConvertedProperty (library not served): a column whose model values
// go through the table's TypeConverter before they are compared.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object toDatabaseValue(Object value) {
        return super.toDatabaseValue(convertToDB && value != null
                ? getter.getTypeConverter(getTable()).getDBValue(value) : value);
    }
}
