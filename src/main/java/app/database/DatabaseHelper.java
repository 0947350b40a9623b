/*
 * Opens the SQLite file lazily behind a static field. The first init builds an SQLiteOpenHelper,
 * which runs every AppDatabase.TABLES statement if the file is new, and keeps its writable
 * database. Until init has run, getDatabase returns null.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one open database the tables use. init opens it once; later calls keep it.
 */
public class DatabaseHelper {

    private static SQLiteDatabase database;

    public static synchronized void init(Context context, AppDatabase appDatabase) {
        if (database == null) {
            // The application context is used so the helper never holds on to the caller's
            // activity.
            database = new SQLiteOpenHelper(context.getApplicationContext(), AppDatabase.NAME, null, AppDatabase.VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String table : AppDatabase.TABLES) {
                        db.execSQL(table);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
