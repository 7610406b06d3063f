package com.timehop.content;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import b.f.g_2;
import b.t.c_2;
import b.t.j_2;
import b.t.l;
import b.t.o.b_2;

import d.l.P.m;
import d.l.da.a_2;

import f.c.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ContentSource and UserAccount to the content_sources and accounts tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentSourceDao_Impl implements ContentSourceDao {
  public final RoomDatabase __db;

  public final c_2 __insertionAdapterOfUserAccount;

  public final c_2 __insertionAdapterOfContentSource;

  public final a_2 __converters = new a_2();

  public final l __preparedStmtOfDeleteAccount;

  public final l __preparedStmtOfDeleteUserAccounts;

  public final l __preparedStmtOfUpdateAuthorization;

  public ContentSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAccount = new c_2<UserAccount>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is replaced rather than
        // failing the write.
        return "INSERT OR REPLACE INTO `accounts`(`timehop_user_id`,`source`,`user_id`,`username`,`unauthorized`,`extras`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAccount value) {
        stmt.a(1, value.timehopUserId);
        final Account _tmpAccount;
        _tmpAccount = value.account;
        // With no Account, every column but timehop_user_id takes the same branch that null
        // strings take.
        if (_tmpAccount != null) {
          final String _tmpName;
          _tmpName = _tmpAccount.name;
          if (_tmpName == null) {
            stmt.d(2);
          } else {
            stmt.b(2, _tmpName);
          }
          final String _tmpUserId;
          _tmpUserId = _tmpAccount.userId;
          if (_tmpUserId == null) {
            stmt.d(3);
          } else {
            stmt.b(3, _tmpUserId);
          }
          final String _tmpUsername;
          _tmpUsername = _tmpAccount.username;
          if (_tmpUsername == null) {
            stmt.d(4);
          } else {
            stmt.b(4, _tmpUsername);
          }
          final int _tmp;
          // The boolean is stored as 1 for unauthorized and 0 otherwise; getAccounts reads any
          // non-zero value back as true.
          _tmp = _tmpAccount.unauthorized ? 1 : 0;
          stmt.a(5, _tmp);
          final String _tmp_1;
          // extras is stored as one string column through the converters, and a null converted
          // value takes the null branch.
          _tmp_1 = __converters.a(_tmpAccount.extras);
          if (_tmp_1 == null) {
            stmt.d(6);
          } else {
            stmt.b(6, _tmp_1);
          }
        } else {
          stmt.d(2);
          stmt.d(3);
          stmt.d(4);
          // Column 5 takes the null branch here, while a present Account always binds 0 or 1.
          stmt.d(5);
          stmt.d(6);
        }
      }
    };
    this.__insertionAdapterOfContentSource = new c_2<ContentSource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `content_sources`(`name`,`display_name`,`connect_url`,`position`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentSource value) {
        if (value.name == null) {
          stmt.d(1);
        } else {
          stmt.b(1, value.name);
        }
        if (value.displayName == null) {
          stmt.d(2);
        } else {
          stmt.b(2, value.displayName);
        }
        if (value.connectUrl == null) {
          stmt.d(3);
        } else {
          stmt.b(3, value.connectUrl);
        }
        // position is an int and is always bound, so there is no null branch for it.
        stmt.a(4, value.position);
      }
    };
    this.__preparedStmtOfDeleteAccount = new l(__db) {
      @Override
      public String createQuery() {
        // Scoped to one source for one user, so other users' accounts for the same source stay.
        String _query = "DELETE FROM accounts WHERE source = ? AND timehop_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserAccounts = new l(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM accounts WHERE timehop_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAuthorization = new l(__db) {
      @Override
      public String createQuery() {
        // There is no user filter, so every user's account row for this source is updated.
        String _query = "UPDATE accounts SET unauthorized = ? WHERE source = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateAccount(final UserAccount account) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfUserAccount.insert(account);
      __db.m();
    } finally {
      // This runs in finally, so it is reached even when the insert throws.
      __db.e();
    }
  }

  @Override
  public void updateUserContentAccounts(final List<ContentSourceAccount> sources, final int userId) {
    __db.c();
    try {
      m.$default$updateUserContentAccounts(this, sources, userId);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteAccount(final String sourceName, final int userId) {
    __db.b();
    // The statement is acquired before binding and released in finally, so it is returned even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    int _argIndex = 1;
    if (sourceName == null) {
      _stmt.d(_argIndex);
    } else {
      _stmt.b(_argIndex, sourceName);
    }
    // Argument indexes follow the order of the placeholders in the query: source first, user
    // second.
    _argIndex = 2;
    _stmt.a(_argIndex, userId);
    __db.c();
    try {
      _stmt.J();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  @Override
  public void deleteUserAccounts(final int userId) {
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserAccounts.acquire();
    int _argIndex = 1;
    _stmt.a(_argIndex, userId);
    __db.c();
    try {
      _stmt.J();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfDeleteUserAccounts.release(_stmt);
    }
  }

  @Override
  public void updateContentSource(final ContentSource source) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfContentSource.insert(source);
      __db.m();
    } finally {
      __db.e();
    }
  }

  @Override
  public void updateAuthorization(final String sourceName, final boolean authorized) {
    __db.b();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAuthorization.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag goes into the unauthorized column unchanged, so passing true writes 1, meaning
    // unauthorized.
    _tmp = authorized ? 1 : 0;
    _stmt.a(_argIndex, _tmp);
    _argIndex = 2;
    if (sourceName == null) {
      _stmt.d(_argIndex);
    } else {
      _stmt.b(_argIndex, sourceName);
    }
    __db.c();
    try {
      _stmt.J();
      __db.m();
    } finally {
      __db.e();
      __preparedStmtOfUpdateAuthorization.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContentSourceAccount>> getAccounts(final int userId) {
    // LEFT JOIN keeps every source row, and a source the user has no account for yields a row with
    // only the source columns set. The name column comes from content_sources and source comes
    // from accounts, so the lookups below do not clash.
    final String _sql = "SELECT * FROM content_sources LEFT JOIN accounts ON name = source AND timehop_user_id = ?";
    final j_2 _statement = j_2.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, userId);
    return __db.g().a(new String[]{"content_sources","accounts"}, true, new Callable<List<ContentSourceAccount>>() {
      @Override
      public List<ContentSourceAccount> call() throws Exception {
        __db.c();
        try {
          final Cursor _cursor = b_2.a(__db, _statement, false);
          try {
            final int _cursorIndexOfName = b.t.o.a_2.b(_cursor, "name");
            final int _cursorIndexOfDisplayName = b.t.o.a_2.b(_cursor, "display_name");
            final int _cursorIndexOfConnectUrl = b.t.o.a_2.b(_cursor, "connect_url");
            final int _cursorIndexOfPosition = b.t.o.a_2.b(_cursor, "position");
            // Account.name is read from the accounts.source column.
            final int _cursorIndexOfName_1 = b.t.o.a_2.b(_cursor, "source");
            final int _cursorIndexOfUserId = b.t.o.a_2.b(_cursor, "user_id");
            final int _cursorIndexOfUsername = b.t.o.a_2.b(_cursor, "username");
            final int _cursorIndexOfUnauthorized = b.t.o.a_2.b(_cursor, "unauthorized");
            final int _cursorIndexOfExtras = b.t.o.a_2.b(_cursor, "extras");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            final List<ContentSourceAccount> _result = new ArrayList<ContentSourceAccount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ContentSourceAccount _item;
              final ContentSource _tmpSource;
              // A source is treated as absent only when all four of its columns are null; a single
              // non-null column is enough to build a ContentSource.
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
              // An unmatched left-join row has all five account columns null, which gives a null
              // account rather than an empty Account.
              final boolean _tmpAccountIsNull = _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfUnauthorized) && _cursor.isNull(_cursorIndexOfExtras);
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
                // Any non-zero stored value reads as unauthorized.
                _tmpUnauthorized = _tmp != 0;
                final g_2<String, String> _tmpExtras;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfExtras);
                _tmpExtras = __converters.a(_tmp_1);
                _tmpAccount = new Account(_tmpName_1,_tmpUserId,_tmpUsername,_tmpUnauthorized,_tmpExtras);
              }
              _item = new ContentSourceAccount(_tmpSource,_tmpAccount);
              _result.add(_item);
            }
            __db.m();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.e();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  @Override
  public f_2<ContentSource> getContentSource(final String name) {
    final String _sql = "SELECT * FROM content_sources WHERE name = ?";
    final j_2 _statement = j_2.b(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.d(_argIndex);
    } else {
      _statement.b(_argIndex, name);
    }
    return f_2.b(new Callable<ContentSource>() {
      @Override
      public ContentSource call() throws Exception {
        final Cursor _cursor = b_2.a(__db, _statement, false);
        try {
          final int _cursorIndexOfName = b.t.o.a_2.b(_cursor, "name");
          final int _cursorIndexOfDisplayName = b.t.o.a_2.b(_cursor, "display_name");
          final int _cursorIndexOfConnectUrl = b.t.o.a_2.b(_cursor, "connect_url");
          final int _cursorIndexOfPosition = b.t.o.a_2.b(_cursor, "position");
          final ContentSource _result;
          // Only the first matching row is used.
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
          // A missing source is reported as EmptyResultSetException, with the query in the
          // message, rather than as a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.a());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }
}
