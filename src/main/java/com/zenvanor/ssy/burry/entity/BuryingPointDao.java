/*
 * Maps BuryingPoint objects to rows of the BURYING_POINT SQLite table for greenDAO. Several
 * sequences follow the same field order: the Property ordinals 0 to 8, the column order in
 * createTable, the statement parameters 1 to 9 in both bindValues methods and the cursor offsets 0
 * to 8 in readEntity. A new field must be added at the same place in each. SQLite assigns ids on
 * insert and updateKeyAfterInsert copies them back, while readKey, getKey and hasKey let the base
 * DAO tie each object to its row.
 */
package com.zenvanor.ssy.burry.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BURYING_POINT". */
public class BuryingPointDao extends AbstractDao<BuryingPoint, Long> {

    public static final String TABLENAME = "BURYING_POINT";

    /** Properties of entity BuryingPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks Id as the primary key; its column is named _id, while the
         * other columns use upper-case names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppType = new Property(1, int.class, "appType", false, "APP_TYPE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Endpoint = new Property(3, String.class, "endpoint", false, "ENDPOINT");
        public final static Property IotId = new Property(4, String.class, "iotId", false, "IOT_ID");
        public final static Property Num = new Property(5, int.class, "num", false, "NUM");
        public final static Property SubIotId = new Property(6, String.class, "subIotId", false, "SUB_IOT_ID");
        public final static Property Uuid = new Property(7, String.class, "uuid", false, "UUID");
        public final static Property CurrentValue = new Property(8, String.class, "currentValue", false, "CURRENT_VALUE");
    }


    public BuryingPointDao(DaoConfig config) {
        super(config);
    }
    
    public BuryingPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BURYING_POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 1: appType
                "\"DATE\" TEXT," + // 2: date
                "\"ENDPOINT\" TEXT," + // 3: endpoint
                "\"IOT_ID\" TEXT," + // 4: iotId
                "\"NUM\" INTEGER NOT NULL ," + // 5: num
                "\"SUB_IOT_ID\" TEXT," + // 6: subIotId
                "\"UUID\" TEXT," + // 7: uuid
                "\"CURRENT_VALUE\" TEXT);"); // 8: currentValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BURYING_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuryingPoint entity) {
        // Clearing first matters because null fields are skipped below: a skipped parameter must
        // end up NULL rather than keep a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // appType and num are primitives and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getAppType());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(4, endpoint);
        }
 
        String iotId = entity.getIotId();
        if (iotId != null) {
            stmt.bindString(5, iotId);
        }
        stmt.bindLong(6, entity.getNum());
 
        String subIotId = entity.getSubIotId();
        if (subIotId != null) {
            stmt.bindString(7, subIotId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(8, uuid);
        }
 
        String currentValue = entity.getCurrentValue();
        if (currentValue != null) {
            stmt.bindString(9, currentValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuryingPoint entity) {
        // Binds exactly as the DatabaseStatement version above, but for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppType());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(4, endpoint);
        }
 
        String iotId = entity.getIotId();
        if (iotId != null) {
            stmt.bindString(5, iotId);
        }
        stmt.bindLong(6, entity.getNum());
 
        String subIotId = entity.getSubIotId();
        if (subIotId != null) {
            stmt.bindString(7, subIotId);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(8, uuid);
        }
 
        String currentValue = entity.getCurrentValue();
        if (currentValue != null) {
            stmt.bindString(9, currentValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; for example, at offset 3
        // the id is read from column 3 and currentValue from column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BuryingPoint readEntity(Cursor cursor, int offset) {
        // NULL text columns come back as null, not as empty strings, and the arguments follow the
        // full-field constructor's order.
        BuryingPoint entity = new BuryingPoint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // endpoint
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iotId
            cursor.getInt(offset + 5), // num
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subIotId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uuid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // currentValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BuryingPoint entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppType(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndpoint(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIotId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNum(cursor.getInt(offset + 5));
        entity.setSubIotId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUuid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCurrentValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BuryingPoint entity, long rowId) {
        // Example: inserting an entity with a null id, where the largest id ever used is 41, gets
        // row id 42; that value is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BuryingPoint entity) {
        // Returns null for a null entity instead of throwing; hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BuryingPoint entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on stored rows, not only inserts and
        // deletes.
        return true;
    }
    
}
