/*
 * Constants that DatabaseHelper passes to SQLiteOpenHelper: the file name, the schema version and
 * the CREATE statements, which run once when the file is new. Their column names must match those
 * the table classes use.
 */
package app.database;

/**
 * The database's name, version and tables, opened by DatabaseHelper.init.
 */
public class AppDatabase {

    static final String NAME = "kweez.db";
    static final int VERSION = 1;
    static final String[] TABLES = {
            "CREATE TABLE topics (_id INTEGER PRIMARY KEY, topic TEXT, thumbnail TEXT)",
            "CREATE TABLE products (_id INTEGER PRIMARY KEY, categoryId INTEGER, points INTEGER, name TEXT, categoryName TEXT,"
                    + " description TEXT, productCode TEXT, createdDate INTEGER, isRaffle INTEGER)"};
}
