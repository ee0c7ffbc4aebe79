/*
 * Maps DbBen objects to the DB_BEN table for greenDAO. Properties fixes each field's column index
 * and name. bindValues writes a DbBen into a statement's parameters, readEntity builds or refills
 * one from a cursor row, and updateKeyAfterInsert copies the new SQLite row id back into the
 * entity. The column order, id first and app name second, must be the same in the CREATE TABLE
 * statement and in the indices used by the bind and read methods.
 */
package com.dev.devlock.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DB_BEN".
 */
public class DbBenDao extends AbstractDao<DbBen, Long> {

    public static final String TABLENAME = "DB_BEN";

    /**
     * Properties of entity DbBen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppName = new Property(1, String.class, "appName", false, "APP_NAME");
    }

    public DbBenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An "_id" declared INTEGER PRIMARY KEY is an alias for SQLite's rowid, so an insert with
        // no id bound gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_BEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"APP_NAME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbBen entity) {
        // Clearing first means a null field stays unbound and is stored as NULL, instead of
        // keeping a value from the previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbBen entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so they need not be the
        // first columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbBen readEntity(Cursor cursor, int offset) {
        DbBen entity = new DbBen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbBen entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DbBen entity, long rowId) {
        // Storing the row id lets later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbBen entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbBen entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
