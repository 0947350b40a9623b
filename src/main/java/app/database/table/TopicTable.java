/*
 * Caches quiz topics in the topics table. clearTable empties it, insertTopics writes each Topic
 * keyed by _id and replaces any row already holding that id, and getTopics reads every row back
 * into new Topic objects. All three use the database that DatabaseHelper.init opened.
 */
package app.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.database.DatabaseHelper;
import ph.fenvizo.kweez.model.Topic;

public class TopicTable {

    private static final String TABLE = "topics";

    public void clearTable() {
        DatabaseHelper.getDatabase().delete(TABLE, null, null);
    }

    public void insertTopics(ArrayList<Topic> topics) {
        for (Topic topic : topics) {
            ContentValues values = new ContentValues();
            values.put("_id", topic.get_id());
            values.put("topic", topic.getTopic());
            values.put("thumbnail", topic.getThumbnail());
            DatabaseHelper.getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public ArrayList<Topic> getTopics() {
        ArrayList<Topic> topics = new ArrayList<>();
        // No ordering is requested, so SQLite decides the list's order; cursor indices 0 to 2
        // follow this projection.
        Cursor cursor = DatabaseHelper.getDatabase().query(TABLE, new String[]{"_id", "topic", "thumbnail"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Topic topic = new Topic();
            topic.set_id(cursor.getInt(0));
            topic.setTopic(cursor.getString(1));
            topic.setThumbnail(cursor.getString(2));
            topics.add(topic);
        }
        cursor.close();
        return topics;
    }
}
