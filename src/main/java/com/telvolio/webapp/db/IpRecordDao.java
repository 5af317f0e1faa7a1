/*
 * Reads the IP-record table through SQLiteOpenHelper, which opens or creates ip_record.db on the
 * first getReadableDatabase or getWritableDatabase call; rows are written through that helper's
 * writable database.
 */
package com.telvolio.webapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvolio.webapp.db.entity.IpRecord;

import java.util.ArrayList;
import java.util.List;

/** The IP-record store: table ip_record (id, ip) in the database ip_record.db. */
public class IpRecordDao extends SQLiteOpenHelper {

    public IpRecordDao(Context context) {
        super(context, "ip_record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; AUTOINCREMENT gives each new row a
        // larger id than any row before it.
        db.execSQL("CREATE TABLE ip_record (id INTEGER PRIMARY KEY AUTOINCREMENT, ip TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every row, in the order stored. */
    public List<IpRecord> queryAll() {
        List<IpRecord> records = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("ip_record", new String[]{"id", "ip"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) records.add(new IpRecord(cursor.getLong(0), cursor.getString(1)));
        }
        return records;
    }
}
