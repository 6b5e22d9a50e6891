// Stand-in for Titanium Mobile's Ti.Database module, on real SQLite through android.database.sqlite:
// install(file, name) copies the bundled asset Resources/<file> to the app's database <name> on
// first use and opens it. The handle's execute(sql, values...) binds the values as parameters.
package ti.modules.titanium.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Undefined;

public class DatabaseModule extends TiProxy {
	public DatabaseModule(TiContext tiContext) {
		super(tiContext);
		// Only install is defined here, while Titanium's Ti.Database also has open, which fails
		// here as an undefined function.
		methods("install");
	}

	@Override
	protected Object invoke(String name, Object[] args) {
		if (!name.equals("install")) {
			return super.invoke(name, args);
		}
		File path = tiContext.getActivity().getDatabasePath(ScriptRuntime.toString(args, 1));
		if (!path.exists()) {
			path.getParentFile().mkdirs();
			try (InputStream in = tiContext.getActivity().getAssets().open("Resources/" + ScriptRuntime.toString(args, 0))) {
				Files.copy(in, path.toPath());
			} catch (IOException e) {
				throw new IllegalStateException("cannot install " + path, e);
			}
		}
		return new Db(SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE));
	}

	/** A script value as SQLite takes it: whole numbers as integers, booleans as 1 or 0. */
	private static Object bindable(Object value) {
		if (value == null || value == Undefined.instance) {
			return null;
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1L : 0L;
		}
		if (value instanceof Number) {
			double d = ((Number) value).doubleValue();
			return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
		}
		return ScriptRuntime.toString(value);
	}

	private class Db extends TiProxy {
		private final SQLiteDatabase db;

		Db(SQLiteDatabase db) {
			super(DatabaseModule.this.tiContext);
			this.db = db;
			// Titanium's database object also carries lastInsertRowId and rowsAffected, which stay
			// undefined on this one.
			methods("execute", "close");
		}

		@Override
		protected Object invoke(String name, Object[] args) {
			switch (name) {
				case "execute":
					String sql = ScriptRuntime.toString(args, 0);
					Object[] values = Arrays.stream(args).skip(1).map(DatabaseModule::bindable).toArray();
					if (!sql.trim().toUpperCase().startsWith("SELECT")) {
						db.execSQL(sql, values);
						return null;
					}
					return new ResultSet(db.rawQueryWithFactory((database, driver, table, query) -> {
						for (int i = 0; i < values.length; i++) {
							if (values[i] == null) {
								query.bindNull(i + 1);
							} else if (values[i] instanceof Long) {
								query.bindLong(i + 1, (Long) values[i]);
							} else if (values[i] instanceof Double) {
								query.bindDouble(i + 1, (Double) values[i]);
							} else {
								query.bindString(i + 1, (String) values[i]);
							}
						}
						return new SQLiteCursor(driver, table, query);
					}, sql, null, null));
				case "close":
					db.close();
					return Undefined.instance;
				default:
					return super.invoke(name, args);
			}
		}
	}

	private class ResultSet extends TiProxy {
		private final Cursor cursor;

		ResultSet(Cursor cursor) {
			super(DatabaseModule.this.tiContext);
			this.cursor = cursor;
			cursor.moveToFirst();
			// Titanium's ResultSet also has field(index), fieldCount and rowCount, which this one
			// lacks.
			methods("isValidRow", "fieldByName", "next", "close");
		}

		@Override
		protected Object invoke(String name, Object[] args) {
			switch (name) {
				case "isValidRow":
					return !cursor.isAfterLast();
				case "fieldByName":
					int column = cursor.getColumnIndexOrThrow(ScriptRuntime.toString(args, 0));
					switch (cursor.getType(column)) {
						case Cursor.FIELD_TYPE_NULL:
							return null;
						case Cursor.FIELD_TYPE_INTEGER:
						case Cursor.FIELD_TYPE_FLOAT:
							return cursor.getDouble(column);
						default:
							return cursor.getString(column);
					}
				case "next":
					cursor.moveToNext();
					return Undefined.instance;
				case "close":
					cursor.close();
					return Undefined.instance;
				default:
					return super.invoke(name, args);
			}
		}
	}
}
