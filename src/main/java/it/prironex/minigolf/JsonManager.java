/*
 * Loads and saves one JSON object in a private app file whose name is given at construction.
 */
package it.prironex.minigolf;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class JsonManager {

	String fname;
	Context ctx;

	public JsonManager(String fname, Context ctx) {
		this.fname = fname;
		this.ctx = ctx;
	}

	/**
	 * Reads every character until end of stream, then parses; any failure, including a missing
	 * file or invalid JSON, is swallowed and null is returned.
	 */
	public JSONObject read() {
		String str = "";
		JSONObject j = null;
		try {
			FileInputStream fis = this.ctx.openFileInput(fname);
			InputStreamReader reader = new InputStreamReader(fis, "UTF-8");
			while (true) {
				int ch = reader.read();
				if (ch != -1)
					str += (char) ch;
				else {
					j = new JSONObject(str);
					fis.close();
					break;
				}
			}
		} catch (Exception e) {
		}
		return j;
	}

	public void write(JSONObject j) {
		try {
			// MODE_PRIVATE overwrites any earlier content rather than appending.
			FileOutputStream fos = this.ctx.openFileOutput(fname, Context.MODE_PRIVATE);
			fos.write(j.toString().getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
