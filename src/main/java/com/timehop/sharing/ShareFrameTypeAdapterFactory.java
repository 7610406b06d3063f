/*
 * Gson factory that supplies ShareFrameTypeAdapter only for the exact type from
 * ShareFrameTypes.typeToken(); returning null for any other type tells Gson to try its other
 * factories.
 */
package com.timehop.sharing;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

public final class ShareFrameTypeAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		// do not handle types other than our own
		if (!Intrinsics.areEqual(typeToken.getType(), ShareFrameTypes.typeToken().getType()))
			return null;

		return new ShareFrameTypeAdapter(gson, this, typeToken);
	}

}
