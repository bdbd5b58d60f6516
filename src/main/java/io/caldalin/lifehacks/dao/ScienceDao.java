/*
 * Translates ScienceDB records to and from SQLite rows using ScienceSchematics column names.
 * Reading goes through the inherited get and getAll, whose results are cast to ScienceDB, and
 * cursorToEntity builds a record from one cursor row. Writing goes through setContentValues.
 * getTypeIdKey and getId pair the id column name with a record's id value.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.ScienceDaoImpl;
import io.caldalin.lifehacks.model.ScienceDB;
import io.caldalin.lifehacks.schematics.ScienceSchematics;

import java.util.ArrayList;
import java.util.List;

public class ScienceDao extends BaseDAO implements ScienceDaoImpl {

	public ScienceDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// Returns null for a null cursor. Otherwise a fresh ScienceDB is filled from the current
		// row, so the caller must have positioned the cursor first.
		if (cursor != null) {
			ScienceDB scienceDB = new ScienceDB();
			Log.d("medicineCursor", "" + cursor);
			// Fields are copied only for columns the cursor actually has, since getColumnIndex
			// gives -1 otherwise. Numeric columns go through CommonUtils.getIntColumn and text
			// columns through getString.
			if (cursor.getColumnIndex(ScienceSchematics.fact_id_key) != -1) {
				scienceDB.fact_id = CommonUtils.getIntColumn(cursor, ScienceSchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.user_id_key) != -1) {
				scienceDB.user_id = CommonUtils.getIntColumn(cursor, ScienceSchematics.user_id_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.id_key) != -1) {
				scienceDB.id = CommonUtils.getIntColumn(cursor, ScienceSchematics.id_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.fact_title_key) != -1) {
				scienceDB.fact_title = cursor.getString(cursor
						.getColumnIndexOrThrow(ScienceSchematics.fact_title_key));
			}
			if (cursor.getColumnIndex(ScienceSchematics.fact_des_key) != -1) {
				scienceDB.fact_des = cursor.getString(cursor
						.getColumnIndexOrThrow(ScienceSchematics.fact_des_key));
			}
			if (cursor.getColumnIndex(ScienceSchematics.category_id_key) != -1) {
				scienceDB.category_id = CommonUtils.getIntColumn(cursor, ScienceSchematics.category_id_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.fact_size_key) != -1) {
				scienceDB.fact_size = CommonUtils.getIntColumn(cursor, ScienceSchematics.fact_size_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.isLiked_key) != -1) {
				scienceDB.isLiked = CommonUtils.getIntColumn(cursor, ScienceSchematics.isLiked_key);
			}
			if (cursor.getColumnIndex(ScienceSchematics.color_key) != -1) {
				scienceDB.color = cursor.getString(cursor
						.getColumnIndexOrThrow(ScienceSchematics.color_key));
			}
			return scienceDB;
		} else {
			return null;
		}

	}

	@Override
	public List<ScienceDB> getAllFromDB() {

		// Builds a typed list from the untyped rows of getAll, keeping their order. Zero rows give
		// an empty list rather than null.
		List rows = getAll();
		List<ScienceDB> list = new ArrayList<ScienceDB>();
		for (int i = 0; i < rows.size(); i++) {
			list.add((ScienceDB) rows.get(i));
		}
		return list;

	}

	@Override
	public ScienceDB getFromDB(String id) {
		return (ScienceDB) get(id);
	}

	@Override
	public int getId(Object object) {
		return ((ScienceDB) object).id;
	}

	@Override
	public String getTypeIdKey() {
		return ScienceSchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object object) {
		ContentValues values = new ContentValues();
		ScienceDB item = (ScienceDB) object;

		// Null fields are left out, so a ScienceDB with only isLiked set produces one pair. If
		// these values drive an update, every other column keeps its stored value. The id field is
		// never put.
		if (item.fact_id != null) {
			values.put(ScienceSchematics.fact_id_key, item.fact_id);
		}
		if (item.user_id != null) {
			values.put(ScienceSchematics.user_id_key, item.user_id);
		}
		if (item.fact_des != null) {
			values.put(ScienceSchematics.fact_des_key, item.fact_des);
		}
		if (item.fact_title != null) {
			values.put(ScienceSchematics.fact_title_key, item.fact_title);
		}
		if (item.category_id != null) {
			values.put(ScienceSchematics.category_id_key, item.category_id);
		}

		if (item.fact_size != null) {
			values.put(ScienceSchematics.fact_size_key, item.fact_size);
		}
		if (item.isLiked != null) {
			values.put(ScienceSchematics.isLiked_key, item.isLiked);
		}
		if (item.color != null) {
			values.put(ScienceSchematics.color_key, item.color);
		}
		return values;
	}

}
