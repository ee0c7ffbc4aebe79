/*
 * Maps Peeper records to the PEEPER table in the same way as for DB_BEN. The table has five
 * columns: the key, then name, password, date and url as text. Statement parameter n and cursor
 * column offset + n - 1 hold the same field. Adding or reordering a field therefore means changing
 * Properties, createTable, both bindValues methods and both readEntity methods together. An insert
 * with a null id gets the SQLite row id, which updateKeyAfterInsert writes back to the entity.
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

import com.dev.devlock.modul.Peeper;

/**
 * DAO for table "PEEPER".
 */
public class PeeperDao extends AbstractDao<Peeper, Long> {

    public static final String TABLENAME = "PEEPER";

    /**
     * Properties of entity Peeper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column index used by readEntity, and the last argument is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    public PeeperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is stored as TEXT. The yyyy-MM-dd HH:mm:ss strings that PeeperService writes still
        // sort in time order when compared as text.
        db.execSQL("CREATE TABLE " + constraint + "\"PEEPER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"DATE\" TEXT," +
                "\"URL\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Peeper entity) {
        // Clearing first means any null field below stays unbound and is stored as NULL, not left
        // over from an earlier row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Peeper entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Peeper readEntity(Cursor cursor, int offset) {
        // The isNull check makes a NULL id come back as null rather than 0.
        Peeper entity = new Peeper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Peeper entity, int offset) {
        // Refills an existing Peeper in place, field by field, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Peeper entity, long rowId) {
        // Writes the SQLite row id into the entity so it can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Peeper entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Peeper entity) {
        // A null id marks a record that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
