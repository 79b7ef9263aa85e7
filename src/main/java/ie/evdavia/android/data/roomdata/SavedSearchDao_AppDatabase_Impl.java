/*
 * Reads and writes rows of saved_search_table, each an id plus a mapData string, through one
 * shared RoomDatabase. The constructor prepares an insert adapter, an update adapter and three
 * reusable delete statements. Each suspending write runs through CoroutinesRoom.execute inside its
 * own transaction. Reads map cursor rows into SavedSearch objects. allSavedSearches returns
 * LiveData whose query re-runs whenever the invalidation tracker reports a change to the table.
 */
package ie.evdavia.android.data.roomdata;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class SavedSearchDao_AppDatabase_Impl implements SavedSearchDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SavedSearch> __insertionAdapterOfSavedSearch;

  private final EntityDeletionOrUpdateAdapter<SavedSearch> __updateAdapterOfSavedSearch;

  /**
   * The three delete statements are SharedSQLiteStatement instances, so each compiled statement is
   * reused; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMapById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSavedSearch;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSavedSearches;

  public SavedSearchDao_AppDatabase_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSavedSearch = new EntityInsertionAdapter<SavedSearch>(__db) {
      @Override
      protected String createQuery() {
        // nullif binds an id of 0 as NULL, so an entity that still has id 0 is not stored under id
        // 0. Any other id replaces the row that already has it, e.g. SavedSearch(5, "y")
        // overwrites row 5.
        return "INSERT OR REPLACE INTO `saved_search_table` (`id`,`mapData`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMapData());
      }
    };
    this.__updateAdapterOfSavedSearch = new EntityDeletionOrUpdateAdapter<SavedSearch>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE id is bound to the same value as the SET id, so an update never changes a
        // row's id. An id with no matching row changes nothing, and a constraint conflict aborts
        // the statement.
        return "UPDATE OR ABORT `saved_search_table` SET `id` = ?,`mapData` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SavedSearch value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMapData());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMapById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_search_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSavedSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches mapData exactly and removes every row carrying that string, which may be more
        // than one.
        final String _query = "DELETE FROM saved_search_table WHERE mapData = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSavedSearches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saved_search_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertSavedSearch(final SavedSearch savedSearch, Continuation<? super Unit> continuation) {
    // The true flag marks the call as transactional, so the callable runs on Room's transaction
    // executor while the coroutine suspends; Unit is the only result.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful was reached; an exception from
        // insert skips it, so the change is rolled back.
        db.beginTransaction();
        try {
          __insertionAdapterOfSavedSearch.insert(savedSearch);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSavedSearch(final SavedSearch savedSearch, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of rows updated, which is discarded here.
          __updateAdapterOfSavedSearch.handle(savedSearch);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteMapById(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the try, and the outer finally releases it
        // only after the transaction has ended, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapById.acquire();
        int _argIndex = 1;
        // SQLite argument indices start at 1.
        _stmt.bindLong(_argIndex, id);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMapById.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSavedSearch(final String mapData, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSavedSearch.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, mapData);
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSavedSearch.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllSavedSearches(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSavedSearches.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllSavedSearches.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMapById(final int id, Continuation<? super SavedSearch> continuation) {
    final String _sql = "SELECT * FROM saved_search_table WHERE id = ?";
    // Takes a pooled query object with room for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancellation of the calling coroutine reach the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read runs without a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SavedSearch>() {
      @Override
      public SavedSearch call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMapData = CursorUtil.getColumnIndexOrThrow(_cursor, "mapData");
          final SavedSearch _result;
          // Only the first row is read; when no row has this id the method returns null, e.g.
          // getMapById(7) gives null if row 7 is absent.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMapData;
            // mapData is read as nullable here and passed to SavedSearch as null when the column
            // is NULL.
            if (_cursor.isNull(_cursorIndexOfMapData)) {
              _tmpMapData = null;
            } else {
              _tmpMapData = _cursor.getString(_cursorIndexOfMapData);
            }
            _result = new ie.evdavia.android.data.roomdata.SavedSearch(_tmpId,_tmpMapData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The query object is used only once, so it is released straight after the cursor is
          // closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<SavedSearch>> allSavedSearches() {
    final String _sql = "SELECT * FROM saved_search_table ORDER BY id ASC";
    // The query object is kept for the whole life of the LiveData because the callable runs again
    // after each change to the table; it is released in finalize instead of after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"saved_search_table"}, false, new Callable<List<SavedSearch>>() {
      @Override
      public List<SavedSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMapData = CursorUtil.getColumnIndexOrThrow(_cursor, "mapData");
          // The list is sized from the row count, and an empty table gives an empty list rather
          // than null.
          final List<SavedSearch> _result = new ArrayList<SavedSearch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedSearch _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpMapData;
            if (_cursor.isNull(_cursorIndexOfMapData)) {
              _tmpMapData = null;
            } else {
              _tmpMapData = _cursor.getString(_cursorIndexOfMapData);
            }
            _item = new ie.evdavia.android.data.roomdata.SavedSearch(_tmpId,_tmpMapData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters.
    return Collections.emptyList();
  }
}
