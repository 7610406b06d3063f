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
		in.b();
		final FeatureSet set = new FeatureSet();
		try {
			while (in.l()) {
				final String key = in.u();
				if (in.p()) {
					// Keys without "android" anywhere in them are never added.
					if (key.contains("android")) {
						set.features.add(key);
					}
				}
			}
		} finally {
			// Runs whether or not the loop above throws.
			while (in.l()) {
				in.O0();
			}
			in.h();
		}
		
		return set;
	}
}
