/*
 * Maps SQLite rows to PartyDB records and back, using the column names in PartySchematics. BaseDAO
 * supplies the generic get and getAll, and this subclass fills in the hooks it overrides.
 * cursorToEntity builds a record from the current cursor row, and setContentValues turns one into
 * column/value pairs. getTypeIdKey names the id column, and getId reads a record's id value.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.PartyDaoImpl;
import io.caldalin.lifehacks.model.PartyDB;
import io.caldalin.lifehacks.schematics.PartySchematics;

import java.util.ArrayList;
import java.util.List;

public class PartyDao extends BaseDAO implements PartyDaoImpl {

	public PartyDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// A null cursor gives null rather than an empty record. Otherwise the method reads the row
		// the cursor is currently positioned on.
		if (cursor != null) {
			PartyDB partyDB = new PartyDB();
			Log.d("medicineCursor", "" + cursor);
			// getColumnIndex returns -1 for a column the query did not select, so each field is
			// set only when its column is present. For example, a cursor over just the id and
			// title columns fills only id and fact_title and leaves the rest as the new PartyDB
			// had them.
			if (cursor.getColumnIndex(PartySchematics.fact_id_key) != -1) {
				partyDB.fact_id = CommonUtils.getIntColumn(cursor, PartySchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(PartySchematics.user_id_key) != -1) {
				partyDB.user_id = CommonUtils.getIntColumn(cursor, PartySchematics.user_id_key);
			}
			if (cursor.getColumnIndex(PartySchematics.id_key) != -1) {
				partyDB.id = CommonUtils.getIntColumn(cursor, PartySchematics.id_key);
			}
			if (cursor.getColumnIndex(PartySchematics.fact_title_key) != -1) {
				partyDB.fact_title = cursor.getString(cursor
						.getColumnIndexOrThrow(PartySchematics.fact_title_key));
			}
			if (cursor.getColumnIndex(PartySchematics.fact_des_key) != -1) {
				partyDB.fact_des = cursor.getString(cursor
						.getColumnIndexOrThrow(PartySchematics.fact_des_key));
			}
			if (cursor.getColumnIndex(PartySchematics.category_id_key) != -1) {
				partyDB.category_id = CommonUtils.getIntColumn(cursor, PartySchematics.category_id_key);
			}
			if (cursor.getColumnIndex(PartySchematics.fact_size_key) != -1) {
				partyDB.fact_size = CommonUtils.getIntColumn(cursor, PartySchematics.fact_size_key);
			}
			if (cursor.getColumnIndex(PartySchematics.isLiked_key) != -1) {
				partyDB.isLiked = CommonUtils.getIntColumn(cursor, PartySchematics.isLiked_key);
			}
			if (cursor.getColumnIndex(PartySchematics.color_key) != -1) {
				partyDB.color = cursor.getString(cursor
						.getColumnIndexOrThrow(PartySchematics.color_key));
			}
			return partyDB;
		} else {
			return null;
		}

	}

	@Override
	public List<PartyDB> getAllFromDB() {

		// Rows from the inherited getAll are cast one by one in their original order. An empty
		// result gives an empty list, and a row of another type throws ClassCastException.
		List rows = getAll();
		List<PartyDB> list = new ArrayList<PartyDB>();
		for (int i = 0; i < rows.size(); i++) {
			list.add((PartyDB) rows.get(i));
		}
		return list;

	}

	@Override
	public PartyDB getFromDB(String id) {
		return (PartyDB) get(id);
	}

	@Override
	public int getId(Object object) {
		return ((PartyDB) object).id;
	}

	@Override
	public String getTypeIdKey() {
		return PartySchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object object) {
		ContentValues values = new ContentValues();
		PartyDB item = (PartyDB) object;

		// Only non-null fields become pairs, so a record with just fact_title set yields one pair.
		// The id field is never written. If these values feed an update, the omitted columns keep
		// their stored values.
		if (item.fact_id != null) {
			values.put(PartySchematics.fact_id_key, item.fact_id);
		}
		if (item.user_id != null) {
			values.put(PartySchematics.user_id_key, item.user_id);
		}
		if (item.fact_des != null) {
			values.put(PartySchematics.fact_des_key, item.fact_des);
		}
		if (item.fact_title != null) {
			values.put(PartySchematics.fact_title_key, item.fact_title);
		}
		if (item.category_id != null) {
			values.put(PartySchematics.category_id_key, item.category_id);
		}

		if (item.fact_size != null) {
			values.put(PartySchematics.fact_size_key, item.fact_size);
		}
		if (item.isLiked != null) {
			values.put(PartySchematics.isLiked_key, item.isLiked);
		}
		if (item.color != null) {
			values.put(PartySchematics.color_key, item.color);
		}
		return values;
	}

}
