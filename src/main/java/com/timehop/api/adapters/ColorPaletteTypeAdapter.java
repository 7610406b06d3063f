/*
 * Gson adapter that reads a palette object with a name and colors keyed "300" and "700"; writing
 * emits nothing. A non-empty name resolves a named palette through ColorPalette.fromName, and
 * otherwise a "custom" palette is built from the parsed colors.
 */
package com.timehop.api.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.timehop.component.metadata.ColorPalette;

import java.io.IOException;

public class ColorPaletteTypeAdapter extends TypeAdapter<ColorPalette> {
	protected final Context context;
	
	public ColorPaletteTypeAdapter(final Context context) {
		this.context = context;
	}
	
	@Override
	public void write(JsonWriter out, ColorPalette value) {}
	
	@Override
	public ColorPalette read(JsonReader in) throws IOException {
		String name = "";
		int color300 = 0;
		int color700 = 0;
		try {
			in.beginObject();
			String parsedName = "";
			while (in.hasNext()) {
				final String key = in.nextName();
				switch (key) {
					case "name":
						parsedName = in.nextString();
						break;
					case "300":
						// Color.parseColor throws on an unparseable string, which lands in the
						// catch and leaves the name empty, giving a custom palette.
						color300 = Color.parseColor(in.nextString());
						break;
					case "700":
						color700 = Color.parseColor(in.nextString());
						break;
					default:
						in.skipValue();
				}
			}
			// The name only counts when the whole object was read
			name = parsedName;
		} catch (Exception e) {
			// Skips the entries left after a failure so that endObject in finally finds the
			// closing brace.
			while (in.hasNext()) {
				in.skipValue();
			}
		} finally {
			in.endObject();
		}
		
		return TextUtils.isEmpty(name) ? new ColorPalette("custom", color300, color700) : ColorPalette.fromName(context, name);
	}
}
