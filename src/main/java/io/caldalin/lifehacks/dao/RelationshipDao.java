/*
 * Converts between SQLite rows and RelationshipDB objects, with column names taken from
 * RelationshipSchematics. The inherited get and getAll do the lookups, and their results are cast
 * to RelationshipDB here. cursorToEntity builds a record from one cursor row, and setContentValues
 * goes the other way. getTypeIdKey and getId give the column and value that identify a record.
 * Missing columns are skipped on read, and null fields are skipped on write.
 */
package io.caldalin.lifehacks.dao;

import app.helpers.CommonUtils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.caldalin.lifehacks.daoimpl.RelationshipDaoImpl;
import io.caldalin.lifehacks.model.RelationshipDB;
import io.caldalin.lifehacks.schematics.RelationshipSchematics;

import java.util.ArrayList;
import java.util.List;

public class RelationshipDao extends BaseDAO implements RelationshipDaoImpl {

	/**
	 * No table name is fixed here; whatever the caller passes goes to BaseDAO along with the
	 * database handle.
	 */
	public RelationshipDao(SQLiteDatabase db, String tableName) {
		super(db, tableName);

	}

	@Override
	public Object cursorToEntity(Cursor cursor) {
		if (cursor != null) {
			RelationshipDB relationshipDB = new RelationshipDB();
			// Writes the cursor's string form to the debug log on every call, under the tag shown.
			Log.d("medicineCursor", "" + cursor);
			if (cursor.getColumnIndex(RelationshipSchematics.fact_id_key) != -1) {
				relationshipDB.fact_id = CommonUtils.getIntColumn(cursor, RelationshipSchematics.fact_id_key);
			}
			if (cursor.getColumnIndex(RelationshipSchematics.user_id_key) != -1) {
				relationshipDB.user_id = CommonUtils.getIntColumn(cursor, RelationshipSchematics.user_id_key);
			}
			// The id is read like any other column, only when present. A cursor whose projection
			// leaves out the id column produces a record whose id is whatever a new RelationshipDB
			// holds.
			if (cursor.getColumnIndex(RelationshipSchematics.id_key) != -1) {
				relationshipDB.id = CommonUtils.getIntColumn(cursor, RelationshipSchematics.id_key);
			}
			if (cursor.getColumnIndex(RelationshipSchematics.fact_title_key) != -1) {
				relationshipDB.fact_title = cursor.getString(cursor
						.getColumnIndexOrThrow(RelationshipSchematics.fact_title_key));
			}
			if (cursor.getColumnIndex(RelationshipSchematics.fact_des_key) != -1) {
				relationshipDB.fact_des = cursor.getString(cursor
						.getColumnIndexOrThrow(RelationshipSchematics.fact_des_key));
			}
			if (cursor.getColumnIndex(RelationshipSchematics.category_id_key) != -1) {
				relationshipDB.category_id = CommonUtils.getIntColumn(cursor, RelationshipSchematics.category_id_key);
			}
			if (cursor.getColumnIndex(RelationshipSchematics.fact_size_key) != -1) {
				relationshipDB.fact_size = CommonUtils.getIntColumn(cursor, RelationshipSchematics.fact_size_key);
			}
			if (cursor.getColumnIndex(RelationshipSchematics.isLiked_key) != -1) {
				relationshipDB.isLiked = CommonUtils.getIntColumn(cursor, RelationshipSchematics.isLiked_key);
			}
			if (cursor.getColumnIndex(RelationshipSchematics.color_key) != -1) {
				relationshipDB.color = cursor.getString(cursor
						.getColumnIndexOrThrow(RelationshipSchematics.color_key));
			}
			return relationshipDB;
		} else {
			return null;
		}

	}

	@Override
	public List<RelationshipDB> getAllFromDB() {

		List rows = getAll();
		List<RelationshipDB> list = new ArrayList<RelationshipDB>();
		for (int i = 0; i < rows.size(); i++) {
			list.add((RelationshipDB) rows.get(i));
		}
		return list;

	}

	@Override
	public RelationshipDB getFromDB(String id) {
		// The cast does not reject null, so if get returns null, null is returned here too.
		return (RelationshipDB) get(id);
	}

	@Override
	public int getId(Object object) {
		// Reads the id field straight from the record; the argument must be a RelationshipDB or
		// the cast throws.
		return ((RelationshipDB) object).id;
	}

	@Override
	public String getTypeIdKey() {
		return RelationshipSchematics.id_key;
	}

	@Override
	public ContentValues setContentValues(Object object) {
		ContentValues values = new ContentValues();
		RelationshipDB item = (RelationshipDB) object;

		// Each field is put only when non-null, so an all-null record gives empty ContentValues.
		// The id is never included among the pairs.
		if (item.fact_id != null) {
			values.put(RelationshipSchematics.fact_id_key, item.fact_id);
		}
		if (item.user_id != null) {
			values.put(RelationshipSchematics.user_id_key, item.user_id);
		}
		if (item.fact_des != null) {
			values.put(RelationshipSchematics.fact_des_key, item.fact_des);
		}
		if (item.fact_title != null) {
			values.put(RelationshipSchematics.fact_title_key, item.fact_title);
		}
		if (item.category_id != null) {
			values.put(RelationshipSchematics.category_id_key, item.category_id);
		}

		if (item.fact_size != null) {
			values.put(RelationshipSchematics.fact_size_key, item.fact_size);
		}
		if (item.isLiked != null) {
			values.put(RelationshipSchematics.isLiked_key, item.isLiked);
		}
		if (item.color != null) {
			values.put(RelationshipSchematics.color_key, item.color);
		}
		return values;
	}

}
