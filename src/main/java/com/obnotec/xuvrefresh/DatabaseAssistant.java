package com.obnotec.xuvrefresh;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Restores the app's database from the backup file XUV500.db in the app's folder on external
 * storage (Context.getExternalFilesDir(null)).
 */
public class DatabaseAssistant {

	private static String DB_PATH = "/data/data/com.obnotec.xuvrefresh/databases/";
	private static String DB_NAME = "XUV500.db";

	private final Context ctx;

	/**
	 * The database handle is not used: the restore replaces the file, whatever state it is in.
	 */
	public DatabaseAssistant(Context ctx, SQLiteDatabase db) {
		this.ctx = ctx;
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	public void importFun() {
		File backup = new File(ctx.getExternalFilesDir(null), DB_NAME);
		String strMsg;
		if (!backup.isFile()) {
			strMsg = "No backup found at " + backup.getPath() + ".";
		} else {
			try {
				InputStream in = new FileInputStream(backup);
				OutputStream out = new FileOutputStream(DB_PATH + DB_NAME);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0)
					out.write(buffer, 0, length);
				out.close();
				in.close();
				strMsg = "Database restored.";
			} catch (IOException e) {
				strMsg = "Restore failed.";
			}
		}
		Toast.makeText(ctx, strMsg, Toast.LENGTH_LONG).show();
	}
}
