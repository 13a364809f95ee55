/*
 * Maps Equipment objects to rows of a SQLite table named Equipment through the DBFlow ModelAdapter
 * contract. It declares one typed column property per field, the SQL for create, insert, update
 * and delete, and the code that moves values between an Equipment and statement parameters,
 * ContentValues or a cursor row. The same 35 columns appear in the same order in
 * ALL_COLUMN_PROPERTIES, the insert and update SQL and the bind methods, so parameter positions
 * line up only while all these lists stay in step. Rows are keyed by the text id column alone, and
 * update, delete, exists and the primary condition clause all match on it. Booleans are stored as
 * 1 or 0, manufacturer data as a BLOB, and the battery type as text produced by a
 * BatteryTypeConverter owned by each adapter instance.
 */
package com.quaranix.csce.core.architecture.model;

import android.content.ContentValues;

import com.quaranix.csce.core.architecture.db.BatteryTypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter between Equipment objects and the Equipment table. The static column properties are
 * shared by every instance, while the battery type converter is created per adapter instance.
 * Adding a column means touching every list here: a property, ALL_COLUMN_PROPERTIES, getProperty,
 * all three bind methods, loadFromCursor and the insert, update and create SQL.
 */
public final class Equipment_Table extends ModelAdapter<Equipment> {
  /**
   * Primary key
   */
  public static final Property<String> id = new Property<String>(Equipment.class, "id");

  public static final Property<String> peripheralDeviceId = new Property<String>(Equipment.class, "peripheralDeviceId");

  public static final Property<String> manufacturer = new Property<String>(Equipment.class, "manufacturer");

  public static final Property<String> model = new Property<String>(Equipment.class, "model");

  public static final Property<String> serial = new Property<String>(Equipment.class, "serial");

  public static final Property<String> hardware = new Property<String>(Equipment.class, "hardware");

  public static final Property<String> firmware = new Property<String>(Equipment.class, "firmware");

  /**
   * Holds the model's getName()/setName() value, not a getter named after the column. The owner
   * column below holds getNameUserDefined()/setNameUserDefined(). The bind and load paths use the
   * same pairing, so values round-trip.
   */
  public static final Property<String> nameByUser = new Property<String>(Equipment.class, "nameByUser");

  public static final Property<String> owner = new Property<String>(Equipment.class, "owner");

  public static final Property<String> location = new Property<String>(Equipment.class, "location");

  public static final Property<Integer> errorCode = new Property<Integer>(Equipment.class, "errorCode");

  public static final Property<Integer> inspectionStatus = new Property<Integer>(Equipment.class, "inspectionStatus");

  public static final Property<Integer> annualInspectionStatus = new Property<Integer>(Equipment.class, "annualInspectionStatus");

  public static final Property<Long> lastPreUseDate = new Property<Long>(Equipment.class, "lastPreUseDate");

  public static final Property<Long> lastAnnualDate = new Property<Long>(Equipment.class, "lastAnnualDate");

  public static final Property<Long> lastBatteryReplaceDate = new Property<Long>(Equipment.class, "lastBatteryReplaceDate");

  public static final Property<Integer> statusErrorCode1 = new Property<Integer>(Equipment.class, "statusErrorCode1");

  public static final Property<Integer> statusModuleCode1 = new Property<Integer>(Equipment.class, "statusModuleCode1");

  public static final Property<Integer> statusErrorCode2 = new Property<Integer>(Equipment.class, "statusErrorCode2");

  public static final Property<Integer> statusModuleCode2 = new Property<Integer>(Equipment.class, "statusModuleCode2");

  /**
   * Declared Boolean but stored in an INTEGER column as 1 or 0. See the ternaries in the bind
   * methods and the explicit null check in loadFromCursor.
   */
  public static final Property<Boolean> isConnected = new Property<Boolean>(Equipment.class, "isConnected");

  public static final Property<Integer> batteryStatus = new Property<Integer>(Equipment.class, "batteryStatus");

  public static final Property<Integer> maintenanceRequired = new Property<Integer>(Equipment.class, "maintenanceRequired");

  /**
   * The model side is a Blob wrapper and the column side is raw bytes. The bind methods unwrap
   * with getBlob(), and loadFromCursor wraps the bytes in a new Blob.
   */
  public static final WrapperProperty<byte[], Blob> manufacturerData = new WrapperProperty<byte[], Blob>(Equipment.class, "manufacturerData");

  public static final Property<Long> eventLogLastDownloadedDate = new Property<Long>(Equipment.class, "eventLogLastDownloadedDate");

  public static final Property<Long> lastConnectedTimestamp = new Property<Long>(Equipment.class, "lastConnectedTimestamp");

  public static final Property<Boolean> audibleAlert = new Property<Boolean>(Equipment.class, "audibleAlert");

  public static final Property<String> ownerCompanyId = new Property<String>(Equipment.class, "ownerCompanyId");

  public static final Property<Long> lastTimeSync = new Property<Long>(Equipment.class, "lastTimeSync");

  public static final Property<Integer> groupType = new Property<Integer>(Equipment.class, "groupType");

  public static final Property<Integer> wifiStatus = new Property<Integer>(Equipment.class, "wifiStatus");

  public static final Property<Integer> type = new Property<Integer>(Equipment.class, "type");

  /**
   * The converter is not stored on the property. The getter asks FlowManager for the adapter
   * registered for the model class and casts it to this class to reach its converter. This works
   * only once an Equipment_Table has been registered for that class.
   */
  public static final TypeConvertedProperty<String, BatteryType> batteryType = new TypeConvertedProperty<String, BatteryType>(Equipment.class, "batteryType",
    true, new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Equipment_Table)FlowManager.getInstanceAdapter(modelClass)).typeConverterBatteryTypeConverter;
      }
    });

  public static final Property<Long> hygieneReminderStartDate = new Property<Long>(Equipment.class, "hygieneReminderStartDate");

  public static final Property<Long> hygieneReminderInterval = new Property<Long>(Equipment.class, "hygieneReminderInterval");

  /**
   * The order here matches the column list in getCompiledStatementQuery, so index i in this array
   * corresponds to insert parameter i+1.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, peripheralDeviceId, manufacturer, model, serial, hardware, firmware, nameByUser, owner, location, errorCode, inspectionStatus, annualInspectionStatus, lastPreUseDate, lastAnnualDate, lastBatteryReplaceDate, statusErrorCode1, statusModuleCode1, statusErrorCode2, statusModuleCode2, isConnected, batteryStatus, maintenanceRequired, manufacturerData, eventLogLastDownloadedDate, lastConnectedTimestamp, audibleAlert, ownerCompanyId, lastTimeSync, groupType, wifiStatus, type, batteryType, hygieneReminderStartDate, hygieneReminderInterval};

  /**
   * Turns BatteryType values into the TEXT stored in the batteryType column and back. Used by all
   * three bind methods, by loadFromCursor and, through the property getter above, by queries.
   */
  private final BatteryTypeConverter typeConverterBatteryTypeConverter;

  public Equipment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Must be assigned in the constructor, because every bind and load method dereferences this
    // field without a null check.
    typeConverterBatteryTypeConverter = new BatteryTypeConverter();
  }

  @Override
  public final Class<Equipment> getModelClass() {
    return Equipment.class;
  }

  @Override
  public final Equipment newInstance() {
    return new Equipment();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "serial" becomes "`serial`" and hits the
    // same case as an already quoted name. Every case label below is in the quoted form.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`peripheralDeviceId`": {
        return peripheralDeviceId;
      }
      case "`manufacturer`": {
        return manufacturer;
      }
      case "`model`": {
        return model;
      }
      case "`serial`": {
        return serial;
      }
      case "`hardware`": {
        return hardware;
      }
      case "`firmware`": {
        return firmware;
      }
      case "`nameByUser`": {
        return nameByUser;
      }
      case "`owner`": {
        return owner;
      }
      case "`location`": {
        return location;
      }
      case "`errorCode`": {
        return errorCode;
      }
      case "`inspectionStatus`": {
        return inspectionStatus;
      }
      case "`annualInspectionStatus`": {
        return annualInspectionStatus;
      }
      case "`lastPreUseDate`": {
        return lastPreUseDate;
      }
      case "`lastAnnualDate`": {
        return lastAnnualDate;
      }
      case "`lastBatteryReplaceDate`": {
        return lastBatteryReplaceDate;
      }
      case "`statusErrorCode1`": {
        return statusErrorCode1;
      }
      case "`statusModuleCode1`": {
        return statusModuleCode1;
      }
      case "`statusErrorCode2`": {
        return statusErrorCode2;
      }
      case "`statusModuleCode2`": {
        return statusModuleCode2;
      }
      case "`isConnected`": {
        return isConnected;
      }
      case "`batteryStatus`": {
        return batteryStatus;
      }
      case "`maintenanceRequired`": {
        return maintenanceRequired;
      }
      case "`manufacturerData`": {
        return manufacturerData;
      }
      case "`eventLogLastDownloadedDate`": {
        return eventLogLastDownloadedDate;
      }
      case "`lastConnectedTimestamp`": {
        return lastConnectedTimestamp;
      }
      case "`audibleAlert`": {
        return audibleAlert;
      }
      case "`ownerCompanyId`": {
        return ownerCompanyId;
      }
      case "`lastTimeSync`": {
        return lastTimeSync;
      }
      case "`groupType`": {
        return groupType;
      }
      case "`wifiStatus`": {
        return wifiStatus;
      }
      case "`type`": {
        return type;
      }
      case "`batteryType`": {
        return batteryType;
      }
      case "`hygieneReminderStartDate`": {
        return hygieneReminderStartDate;
      }
      case "`hygieneReminderInterval`": {
        return hygieneReminderInterval;
      }
      // Any name that is not one of the 35 columns, including a column of another table, ends here
      // instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Equipment model) {
    values.put("`id`", model.getId());
    values.put("`peripheralDeviceId`", model.getPeripheralDeviceId());
    values.put("`manufacturer`", model.getManufacturer());
    values.put("`model`", model.getModel());
    values.put("`serial`", model.getSerial());
    values.put("`hardware`", model.getHardware());
    values.put("`firmware`", model.getFirmware());
    values.put("`nameByUser`", model.getName());
    values.put("`owner`", model.getNameUserDefined());
    values.put("`location`", model.getLocation());
    values.put("`errorCode`", model.getErrorCode());
    values.put("`inspectionStatus`", model.getInspectionStatus());
    values.put("`annualInspectionStatus`", model.getAnnualInspectionStatus());
    values.put("`lastPreUseDate`", model.getLastPreUseDate());
    values.put("`lastAnnualDate`", model.getLastAnnualDate());
    values.put("`lastBatteryReplaceDate`", model.getLastBatteryReplaceDate());
    values.put("`statusErrorCode1`", model.getStatusErrorCode1());
    values.put("`statusModuleCode1`", model.getStatusModuleCode1());
    values.put("`statusErrorCode2`", model.getStatusErrorCode2());
    values.put("`statusModuleCode2`", model.getStatusModuleCode2());
    // Booleans become the integers 1 and 0 to fit the INTEGER column.
    values.put("`isConnected`", model.isConnected() ? 1 : 0);
    values.put("`batteryStatus`", model.getBatteryStatus());
    values.put("`maintenanceRequired`", model.getMaintenanceRequired());
    // A model without manufacturer data puts an explicit null, which writes SQL NULL rather than
    // leaving the column out of the map.
    values.put("`manufacturerData`", model.getManufacturerData() != null ? model.getManufacturerData().getBlob() : null);
    values.put("`eventLogLastDownloadedDate`", model.getEventLogLastDownloadedDate());
    values.put("`lastConnectedTimestamp`", model.getLastConnectedTimestamp());
    values.put("`audibleAlert`", model.isAudibleAlert() ? 1 : 0);
    values.put("`ownerCompanyId`", model.getOwnerCompanyId());
    values.put("`lastTimeSync`", model.getLastTimeSync());
    values.put("`groupType`", model.getGroupType());
    values.put("`wifiStatus`", model.getWifiStatus());
    values.put("`type`", model.getType());
    // The converter is called only for a non-null battery type, so a null battery type is stored
    // as SQL NULL without consulting the converter.
    values.put("`batteryType`", model.getBatteryType() != null ? typeConverterBatteryTypeConverter.getDBValue(model.getBatteryType()) : null);
    values.put("`hygieneReminderStartDate`", model.getHygieneReminderStartDate());
    values.put("`hygieneReminderInterval`", model.getHygieneReminderInterval());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Equipment model,
      int start) {
    // bindStringOrNull binds SQL NULL for a null string, so optional text fields are not turned
    // into empty strings.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getPeripheralDeviceId());
    statement.bindStringOrNull(3 + start, model.getManufacturer());
    statement.bindStringOrNull(4 + start, model.getModel());
    statement.bindStringOrNull(5 + start, model.getSerial());
    statement.bindStringOrNull(6 + start, model.getHardware());
    statement.bindStringOrNull(7 + start, model.getFirmware());
    statement.bindStringOrNull(8 + start, model.getName());
    statement.bindStringOrNull(9 + start, model.getNameUserDefined());
    statement.bindStringOrNull(10 + start, model.getLocation());
    // Integer and long fields all go through bindLong, and ints widen without loss. Positions 11
    // to 20 follow the column order in the insert query.
    statement.bindLong(11 + start, model.getErrorCode());
    statement.bindLong(12 + start, model.getInspectionStatus());
    statement.bindLong(13 + start, model.getAnnualInspectionStatus());
    statement.bindLong(14 + start, model.getLastPreUseDate());
    statement.bindLong(15 + start, model.getLastAnnualDate());
    statement.bindLong(16 + start, model.getLastBatteryReplaceDate());
    statement.bindLong(17 + start, model.getStatusErrorCode1());
    statement.bindLong(18 + start, model.getStatusModuleCode1());
    statement.bindLong(19 + start, model.getStatusErrorCode2());
    statement.bindLong(20 + start, model.getStatusModuleCode2());
    statement.bindLong(21 + start, model.isConnected() ? 1 : 0);
    statement.bindLong(22 + start, model.getBatteryStatus());
    statement.bindLong(23 + start, model.getMaintenanceRequired());
    // Same null handling as bindToInsertValues. A missing Blob binds NULL instead of dereferencing
    // it.
    statement.bindBlobOrNull(24 + start, model.getManufacturerData() != null ? model.getManufacturerData().getBlob() : null);
    statement.bindLong(25 + start, model.getEventLogLastDownloadedDate());
    statement.bindLong(26 + start, model.getLastConnectedTimestamp());
    statement.bindLong(27 + start, model.isAudibleAlert() ? 1 : 0);
    statement.bindStringOrNull(28 + start, model.getOwnerCompanyId());
    statement.bindLong(29 + start, model.getLastTimeSync());
    statement.bindLong(30 + start, model.getGroupType());
    statement.bindLong(31 + start, model.getWifiStatus());
    statement.bindLong(32 + start, model.getType());
    // Position 33 carries the converted battery type text, matching the 33rd placeholder of the
    // insert query.
    statement.bindStringOrNull(33 + start, model.getBatteryType() != null ? typeConverterBatteryTypeConverter.getDBValue(model.getBatteryType()) : null);
    statement.bindLong(34 + start, model.getHygieneReminderStartDate());
    statement.bindLong(35 + start, model.getHygieneReminderInterval());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Equipment model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getPeripheralDeviceId());
    statement.bindStringOrNull(3, model.getManufacturer());
    statement.bindStringOrNull(4, model.getModel());
    statement.bindStringOrNull(5, model.getSerial());
    statement.bindStringOrNull(6, model.getHardware());
    statement.bindStringOrNull(7, model.getFirmware());
    statement.bindStringOrNull(8, model.getName());
    statement.bindStringOrNull(9, model.getNameUserDefined());
    statement.bindStringOrNull(10, model.getLocation());
    statement.bindLong(11, model.getErrorCode());
    statement.bindLong(12, model.getInspectionStatus());
    statement.bindLong(13, model.getAnnualInspectionStatus());
    statement.bindLong(14, model.getLastPreUseDate());
    statement.bindLong(15, model.getLastAnnualDate());
    statement.bindLong(16, model.getLastBatteryReplaceDate());
    statement.bindLong(17, model.getStatusErrorCode1());
    statement.bindLong(18, model.getStatusModuleCode1());
    statement.bindLong(19, model.getStatusErrorCode2());
    statement.bindLong(20, model.getStatusModuleCode2());
    statement.bindLong(21, model.isConnected() ? 1 : 0);
    statement.bindLong(22, model.getBatteryStatus());
    statement.bindLong(23, model.getMaintenanceRequired());
    statement.bindBlobOrNull(24, model.getManufacturerData() != null ? model.getManufacturerData().getBlob() : null);
    statement.bindLong(25, model.getEventLogLastDownloadedDate());
    statement.bindLong(26, model.getLastConnectedTimestamp());
    statement.bindLong(27, model.isAudibleAlert() ? 1 : 0);
    statement.bindStringOrNull(28, model.getOwnerCompanyId());
    statement.bindLong(29, model.getLastTimeSync());
    statement.bindLong(30, model.getGroupType());
    statement.bindLong(31, model.getWifiStatus());
    statement.bindLong(32, model.getType());
    statement.bindStringOrNull(33, model.getBatteryType() != null ? typeConverterBatteryTypeConverter.getDBValue(model.getBatteryType()) : null);
    statement.bindLong(34, model.getHygieneReminderStartDate());
    statement.bindLong(35, model.getHygieneReminderInterval());
    // The WHERE parameter is the model's current id, the same value written into the SET id. If an
    // object's id is changed before updating, the statement targets rows with the new id, not the
    // row it was loaded from.
    statement.bindStringOrNull(36, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Equipment model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Equipment model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setPeripheralDeviceId(cursor.getStringOrDefault("peripheralDeviceId"));
    model.setManufacturer(cursor.getStringOrDefault("manufacturer"));
    model.setModel(cursor.getStringOrDefault("model"));
    model.setSerial(cursor.getStringOrDefault("serial"));
    model.setHardware(cursor.getStringOrDefault("hardware"));
    model.setFirmware(cursor.getStringOrDefault("firmware"));
    model.setName(cursor.getStringOrDefault("nameByUser"));
    model.setNameUserDefined(cursor.getStringOrDefault("owner"));
    model.setLocation(cursor.getStringOrDefault("location"));
    model.setErrorCode(cursor.getIntOrDefault("errorCode"));
    model.setInspectionStatus(cursor.getIntOrDefault("inspectionStatus"));
    model.setAnnualInspectionStatus(cursor.getIntOrDefault("annualInspectionStatus"));
    model.setLastPreUseDate(cursor.getLongOrDefault("lastPreUseDate"));
    model.setLastAnnualDate(cursor.getLongOrDefault("lastAnnualDate"));
    model.setLastBatteryReplaceDate(cursor.getLongOrDefault("lastBatteryReplaceDate"));
    model.setStatusErrorCode1(cursor.getIntOrDefault("statusErrorCode1"));
    model.setStatusModuleCode1(cursor.getIntOrDefault("statusModuleCode1"));
    model.setStatusErrorCode2(cursor.getIntOrDefault("statusErrorCode2"));
    model.setStatusModuleCode2(cursor.getIntOrDefault("statusModuleCode2"));
    // Booleans are handled by hand instead of with an OrDefault helper. A column that is absent
    // (index -1) or NULL sets false, and any stored value goes through getBoolean.
    int index_isConnected = cursor.getColumnIndex("isConnected");
    if (index_isConnected != -1 && !cursor.isNull(index_isConnected)) {
      model.setConnected(cursor.getBoolean(index_isConnected));
    } else {
      model.setConnected(false);
    }
    model.setBatteryStatus(cursor.getIntOrDefault("batteryStatus"));
    model.setMaintenanceRequired(cursor.getIntOrDefault("maintenanceRequired"));
    // An absent or NULL column sets the model's manufacturer data to null. Otherwise the raw bytes
    // are wrapped in a new Blob.
    int index_manufacturerData = cursor.getColumnIndex("manufacturerData");
    if (index_manufacturerData != -1 && !cursor.isNull(index_manufacturerData)) {
      model.setManufacturerData(new Blob(cursor.getBlob(index_manufacturerData)));
    } else {
      model.setManufacturerData(null);
    }
    model.setEventLogLastDownloadedDate(cursor.getLongOrDefault("eventLogLastDownloadedDate"));
    model.setLastConnectedTimestamp(cursor.getLongOrDefault("lastConnectedTimestamp"));
    int index_audibleAlert = cursor.getColumnIndex("audibleAlert");
    if (index_audibleAlert != -1 && !cursor.isNull(index_audibleAlert)) {
      model.setAudibleAlert(cursor.getBoolean(index_audibleAlert));
    } else {
      model.setAudibleAlert(false);
    }
    model.setOwnerCompanyId(cursor.getStringOrDefault("ownerCompanyId"));
    model.setLastTimeSync(cursor.getLongOrDefault("lastTimeSync"));
    model.setGroupType(cursor.getIntOrDefault("groupType"));
    model.setWifiStatus(cursor.getIntOrDefault("wifiStatus"));
    model.setType(cursor.getIntOrDefault("type"));
    // A stored string is passed to the converter for decoding.
    int index_batteryType = cursor.getColumnIndex("batteryType");
    if (index_batteryType != -1 && !cursor.isNull(index_batteryType)) {
      model.setBatteryType(typeConverterBatteryTypeConverter.getModelValue(cursor.getString(index_batteryType)));
    } else {
      // Here the converter is still consulted, with null, so what the model receives for a missing
      // battery type is decided by BatteryTypeConverter.getModelValue.
      model.setBatteryType(typeConverterBatteryTypeConverter.getModelValue(null));
    }
    model.setHygieneReminderStartDate(cursor.getLongOrDefault("hygieneReminderStartDate"));
    model.setHygieneReminderInterval(cursor.getLongOrDefault("hygieneReminderInterval"));
  }

  @Override
  public final boolean exists(Equipment model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Equipment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Equipment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The columns are listed in the same order as ALL_COLUMN_PROPERTIES. The 35 placeholders are
    // filled by bindToInsertStatement at positions 1+start to 35+start.
    return "INSERT INTO `Equipment`(`id`,`peripheralDeviceId`,`manufacturer`,`model`,`serial`,`hardware`,`firmware`,`nameByUser`,`owner`,`location`,`errorCode`,`inspectionStatus`,`annualInspectionStatus`,`lastPreUseDate`,`lastAnnualDate`,`lastBatteryReplaceDate`,`statusErrorCode1`,`statusModuleCode1`,`statusErrorCode2`,`statusModuleCode2`,`isConnected`,`batteryStatus`,`maintenanceRequired`,`manufacturerData`,`eventLogLastDownloadedDate`,`lastConnectedTimestamp`,`audibleAlert`,`ownerCompanyId`,`lastTimeSync`,`groupType`,`wifiStatus`,`type`,`batteryType`,`hygieneReminderStartDate`,`hygieneReminderInterval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing Equipment table untouched, so a changed column list here
    // does not alter a table that already exists. ON CONFLICT REPLACE on the id key turns a
    // duplicate-id insert into a replacement of the old row.
    return "CREATE TABLE IF NOT EXISTS `Equipment`(`id` TEXT, `peripheralDeviceId` TEXT, `manufacturer` TEXT, `model` TEXT, `serial` TEXT, `hardware` TEXT, `firmware` TEXT, `nameByUser` TEXT, `owner` TEXT, `location` TEXT, `errorCode` INTEGER, `inspectionStatus` INTEGER, `annualInspectionStatus` INTEGER, `lastPreUseDate` INTEGER, `lastAnnualDate` INTEGER, `lastBatteryReplaceDate` INTEGER, `statusErrorCode1` INTEGER, `statusModuleCode1` INTEGER, `statusErrorCode2` INTEGER, `statusModuleCode2` INTEGER, `isConnected` INTEGER, `batteryStatus` INTEGER, `maintenanceRequired` INTEGER, `manufacturerData` BLOB, `eventLogLastDownloadedDate` INTEGER, `lastConnectedTimestamp` INTEGER, `audibleAlert` INTEGER, `ownerCompanyId` TEXT, `lastTimeSync` INTEGER, `groupType` INTEGER, `wifiStatus` INTEGER, `type` INTEGER, `batteryType` TEXT, `hygieneReminderStartDate` INTEGER, `hygieneReminderInterval` INTEGER, PRIMARY KEY(`id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its single parameter is bound by bindToDeleteStatement.
    return "DELETE FROM `Equipment` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, like the names in every SQL string here.
    return "`Equipment`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The 35 SET placeholders follow insert order, and the 36th is the WHERE id, matching the
    // positions used by bindToUpdateStatement.
    return "UPDATE `Equipment` SET `id`=?,`peripheralDeviceId`=?,`manufacturer`=?,`model`=?,`serial`=?,`hardware`=?,`firmware`=?,`nameByUser`=?,`owner`=?,`location`=?,`errorCode`=?,`inspectionStatus`=?,`annualInspectionStatus`=?,`lastPreUseDate`=?,`lastAnnualDate`=?,`lastBatteryReplaceDate`=?,`statusErrorCode1`=?,`statusModuleCode1`=?,`statusErrorCode2`=?,`statusModuleCode2`=?,`isConnected`=?,`batteryStatus`=?,`maintenanceRequired`=?,`manufacturerData`=?,`eventLogLastDownloadedDate`=?,`lastConnectedTimestamp`=?,`audibleAlert`=?,`ownerCompanyId`=?,`lastTimeSync`=?,`groupType`=?,`wifiStatus`=?,`type`=?,`batteryType`=?,`hygieneReminderStartDate`=?,`hygieneReminderInterval`=? WHERE `id`=?";
  }
}
