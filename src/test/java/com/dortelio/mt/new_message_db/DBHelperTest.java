/*
 * Checks DBHelper's upgrade from version 1 to version 2. A version-1 file holding only the
 * conversion table is built by hand. Opening it through DBHelper must raise it to version 2 and
 * add an index named "userid" on user_id, which is read back from sqlite_master.
 */
package com.dortelio.mt.new_message_db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void upgradeFromVersionOneIndexesConversationsByUser() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DBHelper.DATABASE_NAME), null);
        old.execSQL("CREATE TABLE " + ConversionDB.CONVERSION_TABLE + " (user_id TEXT)");
        old.setVersion(1);
        // The handle is closed so that DBHelper opens the file itself and sees version 1.
        old.close();

        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        assertEquals(2, db.getVersion());
        Cursor cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'index' AND name = ?", new String[]{"userid"});
        cursor.moveToFirst();
        // The stored CREATE text is compared exactly, so any change to the index's definition
        // fails this check.
        assertEquals("CREATE INDEX userid ON " + ConversionDB.CONVERSION_TABLE + " (user_id)", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
