/*
 * An immutable description of a sticker: its display name, view id, toolbar icon resource and
 * sticker image resource. FACE and KART are the predefined stickers.
 */
package com.timehop.ui.views;

import com.timehop.R;

public class Sticker {
    public static final Sticker FACE = new Sticker("Abe Face", R.id.sticker_abe_face, R.drawable.ic_abe_face,
            R.drawable.ic_sticker_abe_face);
    public static final Sticker KART = new Sticker("Abe Kart", R.id.sticker_abe_cart, R.drawable.ic_abe_kart,
            R.drawable.ic_sticker_abe_kart);

    /**
     * The predefined stickers in order, FACE then KART.
     */
    public static final Sticker[] STICKERS = {FACE, KART};

    public final String name;
    public final int id;
    public final int toolImageRes;
    public final int stickerImageRes;

    public Sticker(String name, int id, int toolImageRes, int stickerImageRes) {
        this.name = name;
        this.id = id;
        this.toolImageRes = toolImageRes;
        this.stickerImageRes = stickerImageRes;
    }
}
