/*
 * Opens the im_message.db database at schema version 2. onCreate creates nothing, and the only
 * schema step here is an index on user_id added when upgrading from version 1.
 */
package com.dortelio.mt.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "im_message.db";
    private static final int DATABASE_VERSION = 2;
    private String TAG = getClass().getSimpleName();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "db onCreate");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.d(TAG, "db onUpgrade");
        // Only an upgrade that starts at version 1 runs this; a database created fresh at version
        // 2 goes through onCreate and gets no index from this class.
        if (oldVersion == 1) {
            db.execSQL("CREATE INDEX userid ON " + ConversionDB.CONVERSION_TABLE + " (user_id)");
        }
    }
}
