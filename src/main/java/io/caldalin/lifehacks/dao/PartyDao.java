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

/**
 * Maps rows of the table given to the constructor to PartyDB objects and back. The Object
 * parameters are cast to PartyDB, so any other type throws ClassCastException.
 */
public class PartyDao extends BaseDAO implements PartyDaoImpl {

	public PartyDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		// A null cursor yields null. Otherwise only the current row is read, and the cursor
		// position is left unchanged.
		if (cursor != null) {
			PartyDB partyDB = new PartyDB();
			Log.d("medicineCursor", "" + cursor);
			// Each column is read only when the cursor contains it, so a query that projects fewer
			// columns leaves those fields at their defaults instead of failing.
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

		// Always a new list, and empty when getAll returns no rows.
		List set = getAll();
		List<PartyDB> list = new ArrayList<PartyDB>();
		for (int i = 0; i < set.size(); i++) {
			PartyDB entity = (PartyDB) set.get(i);
			list.add((PartyDB) entity);
		}
		return list;

	}

	@Override
	public PartyDB getFromDB(String id) {
		PartyDB list = (PartyDB) get(id);
		return list;
	}

	@Override
	public int getId(Object coupon) {
		return ((PartyDB) coupon).id;
	}

	@Override
	public String getTypeIdKey() {
		return PartySchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object couponList) {
		ContentValues values = new ContentValues();
		PartyDB couponCreateDB = (PartyDB) couponList;

		// Only non-null fields are added. A null field leaves its column out entirely, so an
		// update keeps the stored value and an insert gets the column default. The id is never put
		// here.
		if (couponCreateDB.fact_id != null) {
			values.put(PartySchematics.fact_id_key, couponCreateDB.fact_id);
		}
		if (couponCreateDB.user_id != null) {
			values.put(PartySchematics.user_id_key, couponCreateDB.user_id);
		}
		if (couponCreateDB.fact_des != null) {
			values.put(PartySchematics.fact_des_key, couponCreateDB.fact_des);
		}
		if (couponCreateDB.fact_title != null) {
			values.put(PartySchematics.fact_title_key, couponCreateDB.fact_title);
		}
		if (couponCreateDB.category_id != null) {
			values.put(PartySchematics.category_id_key, couponCreateDB.category_id);
		}

		if (couponCreateDB.fact_size != null) {
			values.put(PartySchematics.fact_size_key, couponCreateDB.fact_size);
		}
		if (couponCreateDB.isLiked != null) {
			values.put(PartySchematics.isLiked_key, couponCreateDB.isLiked);
		}
		if (couponCreateDB.color != null) {
			values.put(PartySchematics.color_key, couponCreateDB.color);
		}
		return values;
	}

}
