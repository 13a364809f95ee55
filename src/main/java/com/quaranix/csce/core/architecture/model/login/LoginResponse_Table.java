/*
 * Maps LoginResponse objects to and from a SQLite table named LoginResponse, keyed by userId,
 * through the DBFlow ModelAdapter contract. The static Property fields name each column for query
 * building and for lookup by name in getProperty. The bind methods copy model getters into
 * statement parameters or ContentValues, and loadFromCursor copies columns back into setters. The
 * userId clause from getPrimaryConditionClause drives exists(), while delete and update bind
 * userId to their WHERE placeholder. Parameter positions in the bind methods must stay in the same
 * column order as the SQL strings at the end of the class, or values land in the wrong columns.
 */
package com.quaranix.csce.core.architecture.model.login;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for one model class; all overrides are final, so any change in column handling has to
 * happen here.
 */
public final class LoginResponse_Table extends ModelAdapter<LoginResponse> {
  /**
   * Properties
   */
  public static final Property<String> userId = new Property<>(LoginResponse.class, "userId");

  public static final Property<Integer> personId = new Property<>(LoginResponse.class, "personId");

  public static final Property<String> token = new Property<>(LoginResponse.class, "token");

  public static final Property<Integer> status = new Property<>(LoginResponse.class, "status");

  public static final Property<String> userName = new Property<>(LoginResponse.class, "userName");

  public static final Property<String> firstName = new Property<>(LoginResponse.class, "firstName");

  public static final Property<String> lastName = new Property<>(LoginResponse.class, "lastName");

  public static final Property<String> email = new Property<>(LoginResponse.class, "email");

  public static final Property<Integer> sendData = new Property<>(LoginResponse.class, "sendData");

  public static final Property<String> phoneNumber = new Property<>(LoginResponse.class, "phoneNumber");

  public static final Property<String> redirectUrl = new Property<>(LoginResponse.class, "redirectUrl");

  public static final Property<Integer> companyId = new Property<>(LoginResponse.class, "companyId");

  public static final Property<String> companyGuid = new Property<>(LoginResponse.class, "companyGuid");

  public static final Property<String> companyName = new Property<>(LoginResponse.class, "companyName");

  public static final Property<String> languageCultureCode = new Property<>(LoginResponse.class, "languageCultureCode");

  public static final Property<String> id = new Property<>(LoginResponse.class, "id");

  public static final Property<String> loginExpireDateTime = new Property<>(LoginResponse.class, "loginExpireDateTime");

  public static final Property<String> passwordExpirationDate = new Property<>(LoginResponse.class, "passwordExpirationDate");

  public static final Property<String> accountExpirationDate = new Property<>(LoginResponse.class, "accountExpirationDate");

  public static final Property<String> lastLoginDateTime = new Property<>(LoginResponse.class, "lastLoginDateTime");

  public static final Property<Integer> userType = new Property<>(LoginResponse.class, "userType");

  public static final Property<String> deviceUuid = new Property<>(LoginResponse.class, "deviceUuid");

  /**
   * The order here matches the column order of the insert and update SQL. getAllColumnProperties
   * hands out this same static array, so every caller shares one instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userId,personId,token,status,userName,firstName,lastName,email,sendData,phoneNumber,redirectUrl,companyId,companyGuid,companyName,languageCultureCode,id,loginExpireDateTime,passwordExpirationDate,accountExpirationDate,lastLoginDateTime,userType,deviceUuid};

  /**
   * The definition passed up ties this adapter to the database that owns the LoginResponse table.
   */
  public LoginResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoginResponse> getModelClass() {
    return LoginResponse.class;
  }

  @Override
  public final LoginResponse newInstance() {
    return new LoginResponse();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Normalises the name so both "userId" and "`userId`" reach the backtick-quoted case label
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userId`": {
        return userId;
      }
      case "`personId`": {
        return personId;
      }
      case "`token`": {
        return token;
      }
      case "`status`": {
        return status;
      }
      case "`userName`": {
        return userName;
      }
      case "`firstName`": {
        return firstName;
      }
      case "`lastName`": {
        return lastName;
      }
      case "`email`": {
        return email;
      }
      case "`sendData`": {
        return sendData;
      }
      case "`phoneNumber`": {
        return phoneNumber;
      }
      case "`redirectUrl`": {
        return redirectUrl;
      }
      case "`companyId`": {
        return companyId;
      }
      case "`companyGuid`": {
        return companyGuid;
      }
      case "`companyName`": {
        return companyName;
      }
      case "`languageCultureCode`": {
        return languageCultureCode;
      }
      case "`id`": {
        return id;
      }
      case "`loginExpireDateTime`": {
        return loginExpireDateTime;
      }
      case "`passwordExpirationDate`": {
        return passwordExpirationDate;
      }
      case "`accountExpirationDate`": {
        return accountExpirationDate;
      }
      case "`lastLoginDateTime`": {
        return lastLoginDateTime;
      }
      case "`userType`": {
        return userType;
      }
      case "`deviceUuid`": {
        return deviceUuid;
      }
      // An unknown name fails loudly with an exception instead of returning null, so a misspelt or
      // foreign column never passes silently.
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
  public final void bindToInsertValues(ContentValues values, LoginResponse model) {
    values.put("`userId`", model.getUserId());
    values.put("`personId`", model.getPersonId());
    values.put("`token`", model.getToken());
    values.put("`status`", model.getStatus());
    values.put("`userName`", model.getUserName());
    values.put("`firstName`", model.getFirstName());
    values.put("`lastName`", model.getLastName());
    values.put("`email`", model.getEmail());
    values.put("`sendData`", model.getSendData());
    values.put("`phoneNumber`", model.getPhoneNumber());
    values.put("`redirectUrl`", model.getRedirectUrl());
    values.put("`companyId`", model.getCompanyId());
    values.put("`companyGuid`", model.getCompanyGuid());
    values.put("`companyName`", model.getCompanyName());
    values.put("`languageCultureCode`", model.getLanguageCultureCode());
    values.put("`id`", model.getId());
    values.put("`loginExpireDateTime`", model.getLoginExpireDateTime());
    values.put("`passwordExpirationDate`", model.getPasswordExpirationDate());
    values.put("`accountExpirationDate`", model.getAccountExpirationDate());
    values.put("`lastLoginDateTime`", model.getLastLoginDateTime());
    values.put("`userType`", model.getUserType());
    values.put("`deviceUuid`", model.getDeviceUuid());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoginResponse model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getUserId());
    statement.bindNumberOrNull(2 + start, model.getPersonId());
    statement.bindStringOrNull(3 + start, model.getToken());
    statement.bindNumberOrNull(4 + start, model.getStatus());
    statement.bindStringOrNull(5 + start, model.getUserName());
    statement.bindStringOrNull(6 + start, model.getFirstName());
    statement.bindStringOrNull(7 + start, model.getLastName());
    statement.bindStringOrNull(8 + start, model.getEmail());
    statement.bindNumberOrNull(9 + start, model.getSendData());
    statement.bindStringOrNull(10 + start, model.getPhoneNumber());
    statement.bindStringOrNull(11 + start, model.getRedirectUrl());
    statement.bindNumberOrNull(12 + start, model.getCompanyId());
    statement.bindStringOrNull(13 + start, model.getCompanyGuid());
    statement.bindStringOrNull(14 + start, model.getCompanyName());
    statement.bindStringOrNull(15 + start, model.getLanguageCultureCode());
    statement.bindStringOrNull(16 + start, model.getId());
    statement.bindStringOrNull(17 + start, model.getLoginExpireDateTime());
    statement.bindStringOrNull(18 + start, model.getPasswordExpirationDate());
    statement.bindStringOrNull(19 + start, model.getAccountExpirationDate());
    statement.bindStringOrNull(20 + start, model.getLastLoginDateTime());
    statement.bindNumberOrNull(21 + start, model.getUserType());
    statement.bindStringOrNull(22 + start, model.getDeviceUuid());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoginResponse model) {
    statement.bindStringOrNull(1, model.getUserId());
    statement.bindNumberOrNull(2, model.getPersonId());
    statement.bindStringOrNull(3, model.getToken());
    statement.bindNumberOrNull(4, model.getStatus());
    statement.bindStringOrNull(5, model.getUserName());
    statement.bindStringOrNull(6, model.getFirstName());
    statement.bindStringOrNull(7, model.getLastName());
    statement.bindStringOrNull(8, model.getEmail());
    statement.bindNumberOrNull(9, model.getSendData());
    statement.bindStringOrNull(10, model.getPhoneNumber());
    statement.bindStringOrNull(11, model.getRedirectUrl());
    statement.bindNumberOrNull(12, model.getCompanyId());
    statement.bindStringOrNull(13, model.getCompanyGuid());
    statement.bindStringOrNull(14, model.getCompanyName());
    statement.bindStringOrNull(15, model.getLanguageCultureCode());
    statement.bindStringOrNull(16, model.getId());
    statement.bindStringOrNull(17, model.getLoginExpireDateTime());
    statement.bindStringOrNull(18, model.getPasswordExpirationDate());
    statement.bindStringOrNull(19, model.getAccountExpirationDate());
    statement.bindStringOrNull(20, model.getLastLoginDateTime());
    statement.bindNumberOrNull(21, model.getUserType());
    statement.bindStringOrNull(22, model.getDeviceUuid());
    // Parameter 23 is the WHERE placeholder. The row matched is the one holding the model's
    // current userId, and the SET list writes that same userId back, so the key itself does not
    // change.
    statement.bindStringOrNull(23, model.getUserId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoginResponse model) {
    // The only placeholder in getDeleteStatementQuery is userId, so the delete removes at most the
    // single row with that key.
    statement.bindStringOrNull(1, model.getUserId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoginResponse model) {
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setPersonId(cursor.getIntOrDefault("personId", null));
    model.setToken(cursor.getStringOrDefault("token"));
    model.setStatus(cursor.getIntOrDefault("status", null));
    model.setUserName(cursor.getStringOrDefault("userName"));
    model.setFirstName(cursor.getStringOrDefault("firstName"));
    model.setLastName(cursor.getStringOrDefault("lastName"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setSendData(cursor.getIntOrDefault("sendData", null));
    model.setPhoneNumber(cursor.getStringOrDefault("phoneNumber"));
    model.setRedirectUrl(cursor.getStringOrDefault("redirectUrl"));
    model.setCompanyId(cursor.getIntOrDefault("companyId", null));
    model.setCompanyGuid(cursor.getStringOrDefault("companyGuid"));
    model.setCompanyName(cursor.getStringOrDefault("companyName"));
    model.setLanguageCultureCode(cursor.getStringOrDefault("languageCultureCode"));
    model.setId(cursor.getStringOrDefault("id"));
    model.setLoginExpireDateTime(cursor.getStringOrDefault("loginExpireDateTime"));
    model.setPasswordExpirationDate(cursor.getStringOrDefault("passwordExpirationDate"));
    model.setAccountExpirationDate(cursor.getStringOrDefault("accountExpirationDate"));
    model.setLastLoginDateTime(cursor.getStringOrDefault("lastLoginDateTime"));
    model.setUserType(cursor.getIntOrDefault("userType", null));
    model.setDeviceUuid(cursor.getStringOrDefault("deviceUuid"));
  }

  @Override
  public final boolean exists(LoginResponse model, DatabaseWrapper wrapper) {
    // Counts rows whose userId equals the model's and reports whether that count is non-zero.
    // Because userId is the primary key, the count is 0 or 1.
    return SQLite.selectCountOf()
    .from(LoginResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginResponse model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists 22 columns with 22 placeholders in the same order that bindToInsertStatement uses;
    // adding a column means extending both.
    return "INSERT INTO `LoginResponse`(`userId`,`personId`,`token`,`status`,`userName`,`firstName`,`lastName`,`email`,`sendData`,`phoneNumber`,`redirectUrl`,`companyId`,`companyGuid`,`companyName`,`languageCultureCode`,`id`,`loginExpireDateTime`,`passwordExpirationDate`,`accountExpirationDate`,`lastLoginDateTime`,`userType`,`deviceUuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE makes an insert with an existing userId replace the old row instead of
    // failing. For example, inserting two models with userId "a" leaves one row holding the second
    // model's values.
    return "CREATE TABLE IF NOT EXISTS `LoginResponse`(`userId` TEXT, `personId` INTEGER, `token` TEXT, `status` INTEGER, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `sendData` INTEGER, `phoneNumber` TEXT, `redirectUrl` TEXT, `companyId` INTEGER, `companyGuid` TEXT, `companyName` TEXT, `languageCultureCode` TEXT, `id` TEXT, `loginExpireDateTime` TEXT, `passwordExpirationDate` TEXT, `accountExpirationDate` TEXT, `lastLoginDateTime` TEXT, `userType` INTEGER, `deviceUuid` TEXT, PRIMARY KEY(`userId`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Keyed on userId alone, matching the single value bound in bindToDeleteStatement.
    return "DELETE FROM `LoginResponse` WHERE `userId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backtick quoting, in the same form the SQL strings use for the table.
    return "`LoginResponse`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 23 placeholders: 22 for the SET list and one for the WHERE userId, matching
    // bindToUpdateStatement position by position.
    return "UPDATE `LoginResponse` SET `userId`=?,`personId`=?,`token`=?,`status`=?,`userName`=?,`firstName`=?,`lastName`=?,`email`=?,`sendData`=?,`phoneNumber`=?,`redirectUrl`=?,`companyId`=?,`companyGuid`=?,`companyName`=?,`languageCultureCode`=?,`id`=?,`loginExpireDateTime`=?,`passwordExpirationDate`=?,`accountExpirationDate`=?,`lastLoginDateTime`=?,`userType`=?,`deviceUuid`=? WHERE `userId`=?";
  }
}
