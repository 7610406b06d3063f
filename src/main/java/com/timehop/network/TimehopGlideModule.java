/*
 * Configures an image-loading module from two overrides that only hand values to its
 * collaborators. One override gives the registry an OkHttp URL loader factory built from the
 * application's shared client, plus a Bitmap-to-NinePatchDrawable transcoder. The other fills
 * three builder fields, two from a single calculator object.
 */
package com.timehop.network;

import R5.h_2;

import S5.e_2;
import S5.f_2;
import S5.i_2;
import S5.j_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.timehop.TimehopApplication;

import e6.a_2;

import transcode.BitmapToNinePatchTranscoder;

public class TimehopGlideModule extends a_2 {
  @Override
  public final void a(Context context, Glide glide, Registry registry) {
    // The application context is cast to TimehopApplication, so any other Application type throws
    // ClassCastException here.
    registry.n(
        new OkHttpUrlLoader.Factory(
            ((TimehopApplication) context.getApplicationContext()).appComponent.okHttpClient())
    );

    registry.m(Bitmap.class, NinePatchDrawable.class, new BitmapToNinePatchTranscoder(context));
  }

  @Override
  public final void b(Context ctx, GlideBuilder builder) {
    j_2 calculator = new j_2(new j_2.a_2(ctx));
    builder.d = new h_2(calculator.a);
    builder.f = new i_2(calculator.b);
    // 100 * MBs gives 100 * 1,048,576 = 104,857,600 bytes.
    builder.i = new f_2(new e_2(ctx), 100 * MBs);
  }

  /**
   * 1024 * 1024 = 1,048,576 bytes per megabyte.
   */
  private static final int MBs = 1024 * 1024;
}
