/*
 * Bridges the SportsDB model and SQLite, with all columns keyed by SportsSchematics names.
 * cursorToEntity reads a cursor row into a SportsDB, and setContentValues writes a SportsDB out as
 * column/value pairs. getTypeIdKey and getId expose the id column and its value. Lookups use the
 * inherited get and getAll, whose results this class casts to SportsDB.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.SportsDaoImpl;
import io.caldalin.lifehacks.model.SportsDB;
import io.caldalin.lifehacks.schematics.SportsSchematics;

import java.util.ArrayList;
import java.util.List;

public class SportsDao extends BaseDAO implements SportsDaoImpl {

	/**
	 * Passes the database and the caller-chosen table name straight to BaseDAO; nothing else is
	 * set up.
	 */
	public SportsDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// Null in gives null out. For a real cursor, the new SportsDB gets only the fields whose
		// columns are present, so a query selecting just fact_id and isLiked fills those two and
		// nothing else.
		if (cursor != null) {
			SportsDB sportsDB = new SportsDB();
			Log.d("medicineCursor", "" + cursor);
			if (cursor.getColumnIndex(SportsSchematics.fact_id_key) != -1) {
				sportsDB.fact_id = CommonUtils.getIntColumn(cursor, SportsSchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.user_id_key) != -1) {
				sportsDB.user_id = CommonUtils.getIntColumn(cursor, SportsSchematics.user_id_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.id_key) != -1) {
				sportsDB.id = CommonUtils.getIntColumn(cursor, SportsSchematics.id_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.fact_title_key) != -1) {
				sportsDB.fact_title = cursor.getString(cursor
						.getColumnIndexOrThrow(SportsSchematics.fact_title_key));
			}
			if (cursor.getColumnIndex(SportsSchematics.fact_des_key) != -1) {
				sportsDB.fact_des = cursor.getString(cursor
						.getColumnIndexOrThrow(SportsSchematics.fact_des_key));
			}
			if (cursor.getColumnIndex(SportsSchematics.category_id_key) != -1) {
				sportsDB.category_id = CommonUtils.getIntColumn(cursor, SportsSchematics.category_id_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.fact_size_key) != -1) {
				sportsDB.fact_size = CommonUtils.getIntColumn(cursor, SportsSchematics.fact_size_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.isLiked_key) != -1) {
				sportsDB.isLiked = CommonUtils.getIntColumn(cursor, SportsSchematics.isLiked_key);
			}
			if (cursor.getColumnIndex(SportsSchematics.color_key) != -1) {
				// color and the other two text columns are read with getString, unlike the integer
				// fields, which go through CommonUtils.getIntColumn.
				sportsDB.color = cursor.getString(cursor
						.getColumnIndexOrThrow(SportsSchematics.color_key));
			}
			return sportsDB;
		} else {
			return null;
		}

	}

	@Override
	public List<SportsDB> getAllFromDB() {

		List rows = getAll();
		List<SportsDB> list = new ArrayList<SportsDB>();
		for (int i = 0; i < rows.size(); i++) {
			list.add((SportsDB) rows.get(i));
		}
		return list;

	}

	@Override
	public SportsDB getFromDB(String id) {
		// If get returns null, the cast lets it through, so this can return null.
		return (SportsDB) get(id);
	}

	@Override
	public int getId(Object object) {
		return ((SportsDB) object).id;
	}

	@Override
	public String getTypeIdKey() {
		// This is the column whose value getId returns, so the two must stay in step.
		return SportsSchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object object) {
		ContentValues values = new ContentValues();
		SportsDB item = (SportsDB) object;

		// Null fields are skipped, so an all-null SportsDB gives empty ContentValues. The id field
		// is never put.
		if (item.fact_id != null) {
			values.put(SportsSchematics.fact_id_key, item.fact_id);
		}
		if (item.user_id != null) {
			values.put(SportsSchematics.user_id_key, item.user_id);
		}
		if (item.fact_des != null) {
			values.put(SportsSchematics.fact_des_key, item.fact_des);
		}
		if (item.fact_title != null) {
			values.put(SportsSchematics.fact_title_key, item.fact_title);
		}
		if (item.category_id != null) {
			values.put(SportsSchematics.category_id_key, item.category_id);
		}

		if (item.fact_size != null) {
			values.put(SportsSchematics.fact_size_key, item.fact_size);
		}
		if (item.isLiked != null) {
			values.put(SportsSchematics.isLiked_key, item.isLiked);
		}
		if (item.color != null) {
			values.put(SportsSchematics.color_key, item.color);
		}
		return values;
	}

}
