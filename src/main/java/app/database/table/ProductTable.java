/*
 * Caches marketplace products in the products table and reads them back as Product objects through
 * the database that DatabaseHelper.init opened. Rows are keyed by the product's _id, and a later
 * insert replaces an earlier row with the same _id. COLUMNS is also the projection getProducts
 * asks for, so cursor indices follow COLUMNS' order.
 */
package app.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.database.DatabaseHelper;
import ph.fenvizo.kweez.model.Market;
import ph.fenvizo.kweez.model.Product;

public class ProductTable {

    private static final String TABLE = "products";
    /**
     * Order matters: insertMarkets writes by index and getProducts reads cursor index i as
     * COLUMNS[i], so reordering means changing both.
     */
    private static final String[] COLUMNS = {"_id", "categoryId", "points", "name", "categoryName", "description",
            "productCode", "createdDate", "isRaffle"};

    public void clearTable() {
        DatabaseHelper.getDatabase().delete(TABLE, null, null);
    }

    /**
     * Stores each market's products under that market's _id and name as their category.
     */
    public void insertMarkets(ArrayList<Market> markets) {
        for (Market market : markets) {
            for (Product product : market.getProducts()) {
                ContentValues values = new ContentValues();
                values.put(COLUMNS[0], product.get_id());
                values.put(COLUMNS[1], market.get_id());
                values.put(COLUMNS[2], product.getPoints());
                values.put(COLUMNS[3], product.getName());
                values.put(COLUMNS[4], market.getName());
                values.put(COLUMNS[5], product.getDescription());
                values.put(COLUMNS[6], product.getProductCode());
                values.put(COLUMNS[7], product.getCreatedDate());
                values.put(COLUMNS[8], product.isRaffle());
                // With CONFLICT_REPLACE, a product id that appears twice, even under two markets,
                // keeps only the row written last.
                DatabaseHelper.getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Ordered by category, so each category's products are adjacent for MarketAdapter's headers.
     */
    public ArrayList<Product> getProducts() {
        ArrayList<Product> products = new ArrayList<>();
        // For category ids 3 and 1, all category-1 products come first, and within each category
        // they run in ascending product _id.
        Cursor cursor = DatabaseHelper.getDatabase().query(TABLE, COLUMNS, null, null, null, null, "categoryId, _id");
        while (cursor.moveToNext()) {
            Product product = new Product();
            product.set_id(cursor.getInt(0));
            product.setCategoryId(cursor.getInt(1));
            product.setPoints(cursor.getInt(2));
            product.setName(cursor.getString(3));
            product.setCategoryName(cursor.getString(4));
            product.setDescription(cursor.getString(5));
            product.setProductCode(cursor.getString(6));
            product.setCreatedDate(cursor.getLong(7));
            // The raffle flag comes back as an integer, and any non-zero value counts as true.
            product.setRaffle(cursor.getInt(8) != 0);
            products.add(product);
        }
        cursor.close();
        return products;
    }
}
