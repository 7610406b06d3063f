package com.timehop.sharing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.h_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the "story_frames" array into a list of FrameVariant. A frame that fails is logged and
 * skipped, so the other frames still load.
 */
public final class ShareFrameTypeAdapter extends TypeAdapter {

	final Gson gson;
	final ShareFrameTypeAdapterFactory factory;
	final TypeToken typeToken;

	ShareFrameTypeAdapter(Gson gson, ShareFrameTypeAdapterFactory factory, TypeToken<?> typeToken) {
		this.gson = gson;
		this.factory = factory;
		this.typeToken = typeToken;
	}

	@Override
	public Object read(JsonReader jsonReader) throws IOException {
		// The result is never null; it is empty when nothing usable is found.
		final List<FrameVariant> frames = new ArrayList();
		try { // parse as many frames as possible
			jsonReader.b();

			// When this check fails, nothing is added and the outer finally skips the rest of the
			// object.
			if(Intrinsics.areEqual(jsonReader.u(), "story_frames")) {

				try {
					jsonReader.a();

					while(jsonReader.l()) {
						try {
							// frame info
							jsonReader.b();
							String mixpanelLabel = null;
							String[] variations = null;
							boolean preselected = false;

							while(jsonReader.l()) { // parsing fields
								String name = jsonReader.u();
								if("mixpanel_label".equals(name)) {
									mixpanelLabel = jsonReader.d0();
								}else if("preselected".equals(name)) {
									preselected = jsonReader.p();
								}else if("variations".equals(name)) {
									variations = (String[])gson.fromJson(jsonReader, String[].class);
								}else
									jsonReader.O0(); // skip
							}

							// Frames lacking a label or variations are dropped; preselected
							// defaults to false.
							if(mixpanelLabel != null && variations != null)
								frames.add(new FrameVariant(mixpanelLabel, preselected, h_2.y(variations)));

						} catch(Exception e) {
							k.a.a.n(e, "Error parsing json");
						} finally {
							// Skipping leftovers puts the reader at the end of this frame, so the
							// next one starts cleanly even after an error.
							while(jsonReader.l()) // skip any remaining fields
								jsonReader.O0();
							jsonReader.h();
						}
					}

				} catch(Exception e) {
					k.a.a.n(e, "Error parsing json");
				} finally {
					while(jsonReader.l()) // skip any remaining story frame objects
						jsonReader.O0();
					jsonReader.g();
				}

			}

		} catch(Exception e) {
			k.a.a.n(e, "Error parsing json");
		} finally {
			while(jsonReader.l()) // skip all remaining fields in this object
				jsonReader.O0();
			jsonReader.h();
		}

		return frames;
	}

	@Override
	public void write(JsonWriter jsonWriter, Object value) throws IOException {
		// writing is left to the next adapter Gson has for this type
		gson.getDelegateAdapter(factory, typeToken).write(jsonWriter, value);
	}

}
