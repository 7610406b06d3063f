/*
 * Implements the content source DAO over Room. Two insert-or-replace adapters write UserAccount
 * and ContentSource rows, three shared statements delete or update accounts, and two queries read
 * sources back. Each write opens its own transaction and releases any shared statement in finally.
 * updateUserContentAccounts wraps the interface's default delete-then-upsert in one outer
 * transaction. getAccounts returns LiveData that reruns a left join whenever content_sources or
 * accounts change, and getContentSource returns a Single that queries once per subscription and
 * errors when nothing matches.
 */
package com.timehop.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ContentSource and UserAccount to the content_sources and accounts tables of schema v11:
 * an account's name is its source, its userId the external account id, and the Timehop user id
 * the account id. The v11 accounts table has no column for an account's extras, so they are not
 * stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentSourceDao_Impl implements ContentSourceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserAccount> __insertionAdapterOfUserAccount;

  public final EntityInsertionAdapter<ContentSource> __insertionAdapterOfContentSource;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUserAccounts;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAuthorization;

  // All adapters and statements are created once here and reused for every call; shared statements
  // are acquired and released per call.
  public ContentSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Columns: account_id from timehopUserId, source from account.name, external_account_id from
    // account.userId, username, and unauthorized as 1 or 0. reconnect_account_url is always
    // written as an empty string, and OR REPLACE overwrites a row that conflicts on a unique key
    // instead of failing.
    this.__insertionAdapterOfUserAccount = new EntityInsertionAdapter<UserAccount>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `accounts`(`account_id`,`source`,`external_account_id`,`username`,`unauthorized`,`reconnect_account_url`) VALUES (?,?,?,?,?,'')";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserAccount value) {
        // Bound unconditionally, so account_id is set even when account is null.
        stmt.bindLong(1, value.timehopUserId);
        final Account _tmpAccount;
        _tmpAccount = value.account;
        // With no Account, every column but account_id takes the same branch that null
        // strings take.
        if (_tmpAccount != null) {
          final String _tmpName;
          _tmpName = _tmpAccount.name;
          if (_tmpName == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpName);
          }
          final String _tmpUserId;
          _tmpUserId = _tmpAccount.userId;
          if (_tmpUserId == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpUserId);
          }
          final String _tmpUsername;
          _tmpUsername = _tmpAccount.username;
          if (_tmpUsername == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUsername);
          }
          final int _tmp;
          // Example: unauthorized true binds 1; getAccounts reads any non-zero value back as true.
          _tmp = _tmpAccount.unauthorized ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__insertionAdapterOfContentSource = new EntityInsertionAdapter<ContentSource>(__db) {
      @Override
      protected String createQuery() {
        // This ContentSource carries neither the connected flag nor an account limit: a source
        // counts as connected through its account row, and holds one account.
        return "INSERT OR REPLACE INTO `content_sources`(`name`,`display_name`,`connect_account_url`,`position`,`connected`,`max_account_count`) VALUES (?,?,?,?,0,1)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentSource value) {
        // Null strings bind SQL NULL rather than text; position is always bound as a number.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.displayName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.displayName);
        }
        if (value.connectUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.connectUrl);
        }
        stmt.bindLong(4, value.position);
      }
    };
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        String _query = "DELETE FROM accounts WHERE source = ? AND account_id = ? ";
        return _query;
      }
    };
    // Removes every account row of one user across all sources; the default replace runs it first.
    this.__preparedStmtOfDeleteUserAccounts = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        String _query = "DELETE FROM accounts WHERE account_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAuthorization = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // There is no account_id filter, so the flag changes on every user's account for that
        // source.
        String _query = "UPDATE accounts SET unauthorized = ? WHERE source = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateAccount(final UserAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserContentAccounts(final List<ContentSourceAccount> sources, final int userId) {
    // Each inner delete and insert opens a nested transaction. An exception from any of them
    // leaves the try before setTransactionSuccessful, so endTransaction rolls back the whole
    // replace. Unlike the other writes, this method skips assertNotSuspendingTransaction.
    __db.beginTransaction();
    try {
      ContentSourceDao.super.updateUserContentAccounts(sources, userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAccount(final String sourceName, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and source = NULL is never true in SQL, so nothing is deleted.
    if (sourceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    // Binding happens before the transaction opens; the release in finally returns the shared
    // statement even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  @Override
  public void deleteUserAccounts(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserAccounts.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserAccounts.release(_stmt);
    }
  }

  @Override
  public void updateContentSource(final ContentSource source) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentSource.insert(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAuthorization(final String sourceName, final boolean authorized) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthorization.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is written as given into the unauthorized column: true stores 1, marking the
    // accounts unauthorized. A null name matches no row, as in deleteAccount.
    _tmp = authorized ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (sourceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAuthorization.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContentSourceAccount>> getAccounts(final int userId) {
    // The user filter sits in the ON clause rather than a WHERE, so every content_sources row
    // appears, once for each matching account or once with null account columns when none match.
    // Example: three sources and one account for user 7 give three rows, two of them with null
    // accounts.
    final String _sql = "SELECT * FROM content_sources LEFT JOIN accounts ON name = source AND account_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Room reruns the callable after writes to either named table while the LiveData is active,
    // emitting a fresh list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"content_sources","accounts"}, true, new Callable<List<ContentSourceAccount>>() {
      @Override
      public List<ContentSourceAccount> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so their order in SELECT * does not matter, and a
            // missing column throws instead of reading the wrong one.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_account_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_account_id");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfUnauthorized = CursorUtil.getColumnIndexOrThrow(_cursor, "unauthorized");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<ContentSourceAccount> _result = new ArrayList<ContentSourceAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContentSourceAccount _item;
              final ContentSource _tmpSource;
              // All four source columns null gives a null source instead of a ContentSource with
              // null fields.
              final boolean _tmpSourceIsNull = _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfConnectUrl) && _cursor.isNull(_cursorIndexOfPosition);
              if (_tmpSourceIsNull) {
                _tmpSource = null;
              } else {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                final String _tmpConnectUrl;
                _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _tmpSource = new ContentSource(_tmpName,_tmpDisplayName,_tmpConnectUrl,_tmpPosition);
              }
              final Account _tmpAccount;
              // An unmatched left-join row has all four account columns null, which gives a null
              // account rather than an empty Account.
              final boolean _tmpAccountIsNull = _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfUnauthorized);
              if (_tmpAccountIsNull) {
                _tmpAccount = null;
              } else {
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                final boolean _tmpUnauthorized;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfUnauthorized);
                _tmpUnauthorized = _tmp != 0;
                // The source column fills Account.name and external_account_id fills
                // Account.userId, reversing the bind in the UserAccount adapter; extras comes back
                // null.
                _tmpAccount = new Account(_tmpName_1,_tmpUserId,_tmpUsername,_tmpUnauthorized,null);
              }
              _item = new ContentSourceAccount(_tmpSource,_tmpAccount);
              _result.add(_item);
            }
            // Success is marked only after the loop, so an exception while reading ends the
            // transaction without it; the cursor closes before endTransaction runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<ContentSource> getContentSource(final String name) {
    final String _sql = "SELECT * FROM content_sources WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // fromCallable defers the query to subscription time, so each subscriber queries again; this
    // read opens no transaction.
    return Single.fromCallable(new Callable<ContentSource>() {
      @Override
      public ContentSource call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfConnectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_account_url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final ContentSource _result;
          // Only the first row is read, so a name matching several rows still yields one source.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpConnectUrl;
            _tmpConnectUrl = _cursor.getString(_cursorIndexOfConnectUrl);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result = new ContentSource(_tmpName,_tmpDisplayName,_tmpConnectUrl,_tmpPosition);
          } else {
            _result = null;
          }
          if (_result == null) {
            // No match, including a null name since name = NULL never holds, reaches subscribers
            // as an EmptyResultSetException error instead of a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
