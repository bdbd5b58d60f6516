/*
 * Handles the SolutionsDB mapping for a BaseDAO subclass, keyed by SolutionsSchematics column
 * names. Rows read from SQLite become SolutionsDB objects, and SolutionsDB objects become
 * ContentValues for writing. get and getAll come from the base class and their results are cast
 * here. getTypeIdKey and getId give the id column and its value.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.SolutionsDaoImpl;
import io.caldalin.lifehacks.model.SolutionsDB;
import io.caldalin.lifehacks.schematics.SolutionsSchematics;

import java.util.ArrayList;
import java.util.List;

public class SolutionsDao extends BaseDAO implements SolutionsDaoImpl {

	public SolutionsDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// A null cursor short-circuits to null; a non-null one is read at its current position.
		if (cursor != null) {
			SolutionsDB solutionsDB = new SolutionsDB();
			Log.d("medicineCursor", "" + cursor);
			if (cursor.getColumnIndex(SolutionsSchematics.fact_id_key) != -1) {
				solutionsDB.fact_id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.user_id_key) != -1) {
				solutionsDB.user_id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.user_id_key);
			}
			// Each check guards against a projection without that column. For a query selecting
			// only fact_title and color, just those two fields are set.
			if (cursor.getColumnIndex(SolutionsSchematics.id_key) != -1) {
				solutionsDB.id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.fact_title_key) != -1) {
				// getColumnIndexOrThrow cannot throw here, because the column's presence was
				// checked just above.
				solutionsDB.fact_title = cursor.getString(cursor
						.getColumnIndexOrThrow(SolutionsSchematics.fact_title_key));
			}
			if (cursor.getColumnIndex(SolutionsSchematics.fact_des_key) != -1) {
				solutionsDB.fact_des = cursor.getString(cursor
						.getColumnIndexOrThrow(SolutionsSchematics.fact_des_key));
			}
			if (cursor.getColumnIndex(SolutionsSchematics.category_id_key) != -1) {
				solutionsDB.category_id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.category_id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.fact_size_key) != -1) {
				solutionsDB.fact_size = CommonUtils.getIntColumn(cursor, SolutionsSchematics.fact_size_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.isLiked_key) != -1) {
				solutionsDB.isLiked = CommonUtils.getIntColumn(cursor, SolutionsSchematics.isLiked_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.color_key) != -1) {
				solutionsDB.color = cursor.getString(cursor
						.getColumnIndexOrThrow(SolutionsSchematics.color_key));
			}
			return solutionsDB;
		} else {
			return null;
		}

	}

	@Override
	public List<SolutionsDB> getAllFromDB() {

		// An empty getAll result gives an empty list. Each element is cast to SolutionsDB, which
		// throws ClassCastException for any other type.
		List rows = getAll();
		List<SolutionsDB> list = new ArrayList<SolutionsDB>();
		for (int i = 0; i < rows.size(); i++) {
			list.add((SolutionsDB) rows.get(i));
		}
		return list;

	}

	@Override
	public SolutionsDB getFromDB(String id) {
		return (SolutionsDB) get(id);
	}

	@Override
	public int getId(Object object) {
		// The cast requires a SolutionsDB; any other object throws ClassCastException.
		return ((SolutionsDB) object).id;
	}

	@Override
	public String getTypeIdKey() {
		return SolutionsSchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object object) {
		ContentValues values = new ContentValues();
		SolutionsDB item = (SolutionsDB) object;

		// Every field goes in only when non-null. The order of the puts does not matter to
		// ContentValues. id is never added, so these values cannot change a row's id.
		if (item.fact_id != null) {
			values.put(SolutionsSchematics.fact_id_key, item.fact_id);
		}
		if (item.user_id != null) {
			values.put(SolutionsSchematics.user_id_key, item.user_id);
		}
		if (item.fact_des != null) {
			values.put(SolutionsSchematics.fact_des_key, item.fact_des);
		}
		if (item.fact_title != null) {
			values.put(SolutionsSchematics.fact_title_key, item.fact_title);
		}
		if (item.category_id != null) {
			values.put(SolutionsSchematics.category_id_key, item.category_id);
		}

		if (item.fact_size != null) {
			values.put(SolutionsSchematics.fact_size_key, item.fact_size);
		}
		if (item.isLiked != null) {
			values.put(SolutionsSchematics.isLiked_key, item.isLiked);
		}
		if (item.color != null) {
			values.put(SolutionsSchematics.color_key, item.color);
		}
		return values;
	}

}
