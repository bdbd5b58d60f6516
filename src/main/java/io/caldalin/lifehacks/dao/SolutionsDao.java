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

/**
 * Converts rows of the constructor's table to SolutionsDB objects and back. The Object arguments
 * are cast to SolutionsDB, so any other type throws ClassCastException.
 */
public class SolutionsDao extends BaseDAO implements SolutionsDaoImpl {

	public SolutionsDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// A null cursor produces null. Otherwise only the current row is read, and the cursor
		// stays where it is.
		if (cursor != null) {
			SolutionsDB solutionsDB = new SolutionsDB();
			Log.d("medicineCursor", "" + cursor);
			// Each column is looked up first, so a cursor that lacks it leaves that field at its
			// default instead of throwing.
			if (cursor.getColumnIndex(SolutionsSchematics.fact_id_key) != -1) {
				solutionsDB.fact_id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.user_id_key) != -1) {
				solutionsDB.user_id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.user_id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.id_key) != -1) {
				solutionsDB.id = CommonUtils.getIntColumn(cursor, SolutionsSchematics.id_key);
			}
			if (cursor.getColumnIndex(SolutionsSchematics.fact_title_key) != -1) {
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

		// Always returns a new list, which is empty when getAll has no rows.
		List set = getAll();
		List<SolutionsDB> list = new ArrayList<SolutionsDB>();
		for (int i = 0; i < set.size(); i++) {
			SolutionsDB entity = (SolutionsDB) set.get(i);
			list.add((SolutionsDB) entity);
		}
		return list;

	}

	@Override
	public SolutionsDB getFromDB(String id) {
		// If get returns null, the cast passes it through unchanged.
		SolutionsDB list = (SolutionsDB) get(id);
		return list;
	}

	@Override
	public int getId(Object coupon) {
		return ((SolutionsDB) coupon).id;
	}

	@Override
	public String getTypeIdKey() {
		return SolutionsSchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object couponList) {
		ContentValues values = new ContentValues();
		SolutionsDB couponCreateDB = (SolutionsDB) couponList;

		// Null fields are left out instead of being stored as SQL NULL. An update keeps those
		// columns as they are, and an insert falls back to their defaults. The id is never put.
		if (couponCreateDB.fact_id != null) {
			values.put(SolutionsSchematics.fact_id_key, couponCreateDB.fact_id);
		}
		if (couponCreateDB.user_id != null) {
			values.put(SolutionsSchematics.user_id_key, couponCreateDB.user_id);
		}
		if (couponCreateDB.fact_des != null) {
			values.put(SolutionsSchematics.fact_des_key, couponCreateDB.fact_des);
		}
		if (couponCreateDB.fact_title != null) {
			values.put(SolutionsSchematics.fact_title_key, couponCreateDB.fact_title);
		}
		if (couponCreateDB.category_id != null) {
			values.put(SolutionsSchematics.category_id_key, couponCreateDB.category_id);
		}

		if (couponCreateDB.fact_size != null) {
			values.put(SolutionsSchematics.fact_size_key, couponCreateDB.fact_size);
		}
		if (couponCreateDB.isLiked != null) {
			values.put(SolutionsSchematics.isLiked_key, couponCreateDB.isLiked);
		}
		if (couponCreateDB.color != null) {
			values.put(SolutionsSchematics.color_key, couponCreateDB.color);
		}
		return values;
	}

}
