/*
 * Gson adapter that turns an object of boolean flags into a FeatureSet of the keys that are true
 * and contain "android"; writing emits nothing.
 */
package com.timehop.api.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.timehop.features.FeatureSet;

import java.io.IOException;

public class FeatureSetTypeAdapter extends TypeAdapter<FeatureSet> {
	@Override
	public void write(JsonWriter out, FeatureSet value) {}
	
	@Override
	public FeatureSet read(JsonReader in) throws IOException {
		in.beginObject();
		final FeatureSet set = new FeatureSet();
		try {
			while (in.hasNext()) {
				final String key = in.nextName();
				if (in.nextBoolean()) {
					if (key.contains("android")) {
						set.features.add(key);
					}
				}
			}
		} finally {
			// Drains any remaining entries so endObject can close the object even when a
			// non-boolean value throws; the exception still propagates.
			while (in.hasNext()) {
				in.skipValue();
			}
			in.endObject();
		}
		
		return set;
	}
}
