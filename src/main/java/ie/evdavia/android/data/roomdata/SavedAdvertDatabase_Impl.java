/*
 * Sets up a Room database whose only entity table holds saved adverts. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops and validates that table at schema version 4 and
 * passes lifecycle events on to registered callbacks. The invalidation tracker watches the same
 * table so that observers are notified after writes. clearAllTables empties the table, and
 * savedAdvertDao creates a single DAO on first use and shares it afterwards.
 */
package ie.evdavia.android.data.roomdata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedAdvertDatabase_Impl extends SavedAdvertDatabase {
  // Volatile so that the unlocked read in savedAdvertDao sees a fully published instance once
  // another thread has assigned it.
  private volatile SavedAdvertDao _savedAdvertDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed below must equal the one written into room_master_table in
    // createAllTables, because RoomOpenHelper compares the stored identity hash with it when the
    // database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expected TableInfo built in
        // onValidateSchema, or validation fails on open; only id and advertId are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_advert_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `advertId` TEXT NOT NULL, `euroPrice` INTEGER, `monthlyPrice` REAL, `advertTitle` TEXT, `derivative` TEXT, `mileageKm` INTEGER, `ieYearHalfYear` TEXT, `engineSize` TEXT, `imageUrl` TEXT, `county` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash; OR REPLACE keeps exactly one such row when this
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f3d72a7a487fefad2a85e95133660b8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the adverts table is dropped; callbacks are then told that a destructive migration
        // discarded the data.
        _db.execSQL("DROP TABLE IF EXISTS `saved_advert_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and the invalidation tracker is initialised before user
        // callbacks run, so those callbacks see a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are removed before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 matches the column count. Each Column takes name, type, NOT NULL flag,
        // primary-key position (1 for id, 0 for all others) and a null default.
        final HashMap<String, TableInfo.Column> _columnsSavedAdvertTable = new HashMap<String, TableInfo.Column>(11);
        _columnsSavedAdvertTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("advertId", new TableInfo.Column("advertId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("euroPrice", new TableInfo.Column("euroPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("monthlyPrice", new TableInfo.Column("monthlyPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("advertTitle", new TableInfo.Column("advertTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("derivative", new TableInfo.Column("derivative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("mileageKm", new TableInfo.Column("mileageKm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("ieYearHalfYear", new TableInfo.Column("ieYearHalfYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("engineSize", new TableInfo.Column("engineSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedAdvertTable.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedAdvertTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedAdvertTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedAdvertTable = new TableInfo("saved_advert_table", _columnsSavedAdvertTable, _foreignKeysSavedAdvertTable, _indicesSavedAdvertTable);
        final TableInfo _existingSavedAdvertTable = TableInfo.read(_db, "saved_advert_table");
        // Any difference from what TableInfo.read finds in the file, whether in columns, foreign
        // keys or indices, returns a failed result carrying both descriptions.
        if (!_infoSavedAdvertTable.equals(_existingSavedAdvertTable)) {
          return new RoomOpenHelper.ValidationResult(false, "saved_advert_table(ie.evdavia.android.data.roomdata.SavedAdvert).\n"
                  + " Expected:\n" + _infoSavedAdvertTable + "\n"
                  + " Found:\n" + _existingSavedAdvertTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0f3d72a7a487fefad2a85e95133660b8", "8084470941a826999cac80b67e06d20b");
    // The factory supplied in the configuration decides which SQLite helper implementation is
    // built from this name and callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only saved_advert_table is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_advert_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming blocks, so this must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `saved_advert_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run in finally, so they still happen if the delete throws;
      // the checkpoint cursor is closed straight away because only its side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Type converters are keyed by DAO class so the database can check that each one it needs was
    // supplied.
    _typeConvertersMap.put(SavedAdvertDao.class, SavedAdvertDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so both methods return new empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SavedAdvertDao savedAdvertDao() {
    // Double-checked locking: the fast path avoids the lock, and the second null check inside it
    // stops two threads from each creating a DAO.
    if (_savedAdvertDao != null) {
      return _savedAdvertDao;
    } else {
      synchronized(this) {
        if(_savedAdvertDao == null) {
          _savedAdvertDao = new SavedAdvertDao_Impl(this);
        }
        return _savedAdvertDao;
      }
    }
  }
}
