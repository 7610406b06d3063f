/*
 * Builds the fixed list of twelve collage templates, each a CollageLayoutSpec pairing two grid
 * extents, one GridLayout.LayoutParams per photo slot and an icon drawable. Each slot's
 * LayoutParams takes a row spec then a column spec, where GridLayout.spec(start, size, FILL,
 * weight) places the slot at start, spans size cells (one when size is omitted) and sets its
 * stretch weight. The list is built anew on each call, and a final pass zeroes every slot's width
 * and height before returning it.
 */
package com.timehop.dagger.modules;

import android.support.v7.widget.GridLayout;

import com.timehop.R;
import com.timehop.ui.views.CollageLayoutSpec;

import java.util.ArrayList;

public class CollageModule {

  /**
   * Templates come out in icon order, ic_clear_frame first and then ic_layout_01 to ic_layout_11.
   * In every template the first two constructor arguments equal the row and column counts its
   * slots reach; for example, Layout 4 covers rows 0 to 1 and columns 0 to 2, giving (2, 3).
   */
  ArrayList<CollageLayoutSpec> provideCollageLayoutSpecs() {
    // A capacity of 12 matches the twelve templates added below.
    ArrayList<CollageLayoutSpec> layoutSpecs = new ArrayList<>(12);

    ArrayList<GridLayout.LayoutParams> params;
    // Layout 1
    params = new ArrayList<>(1);
    // A single slot filling the one cell of a 1 by 1 grid.
    params.add((new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    )));
    layoutSpecs.add(new CollageLayoutSpec(1, 1, params, R.drawable.ic_clear_frame));

    // Layout 2
    params = new ArrayList<>(3);
    // Row 0 spans both columns and row 1 splits into two cells, giving three slots.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, 2, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(2, 2, params, R.drawable.ic_layout_01));

    // Layout 3
    params = new ArrayList<>(3);
    // Mirror of the previous template: column 0 spans both rows, and column 1 holds two stacked
    // cells.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 2, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(2, 2, params, R.drawable.ic_layout_02));

    // Layout 4
    params = new ArrayList<>(4);
    // The top row has weight 2 against 1 for the bottom row, so the slot spanning all three
    // columns gets twice the bottom row's share of spare height above three single cells.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 2),
        GridLayout.spec(0, 3, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(2, 3, params, R.drawable.ic_layout_03));

    // Layout 5
    params = new ArrayList<>(4);
    // Column 0 spans all three rows beside three single cells stacked in column 1.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 3, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(3, 2, params, R.drawable.ic_layout_04));

    // Layout 6
    params = new ArrayList<>(4);
    // A staggered grid: column 0 has a one-row cell over a two-row cell, and column 1 has the
    // reverse. The spanning slots carry weight 2 to match their two-row size.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 2, GridLayout.FILL, 2),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, 2, GridLayout.FILL, 2),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(3, 2, params, R.drawable.ic_layout_05));

    // Layout 7
    params = new ArrayList<>(5);
    // Six rows let column 0 hold three slots two rows tall while column 1 holds two slots three
    // rows tall, so both columns end at row 6; each weight equals its span size.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 2, GridLayout.FILL, 2),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 3, GridLayout.FILL, 3),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, 2, GridLayout.FILL, 2),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(3, 3, GridLayout.FILL, 3),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(4, 2, GridLayout.FILL, 2),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(6, 2, params, R.drawable.ic_layout_06));

    // Layout 8
    params = new ArrayList<>(5);
    // The same idea across six columns: row 0 holds two slots three columns wide and row 1 holds
    // three slots two columns wide, with weights equal to spans.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, 3, GridLayout.FILL, 3)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(3, 3, GridLayout.FILL, 3)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, 2, GridLayout.FILL, 2)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(2, 2, GridLayout.FILL, 2)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(4, 2, GridLayout.FILL, 2)
    ));
    layoutSpecs.add(new CollageLayoutSpec(2, 6, params, R.drawable.ic_layout_07));

    // Layout 9
    params = new ArrayList<>(6);
    // Six equal single cells, filled row by row in a 2 by 3 grid.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(2, 3, params, R.drawable.ic_layout_08));

    // Layout 10
    params = new ArrayList<>(6);
    // Column 0 holds two slots, each two rows tall, with column weight 2, so it gets twice the
    // spare width of column 1, which holds four single cells.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 2, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 2)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, 2, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 2)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(3, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(4, 2, params, R.drawable.ic_layout_09));

    // Layout 11
    params = new ArrayList<>(6);
    // A 2 by 2 block at rows 0 to 1 and columns 1 to 2, with single cells at (0,0) and (1,0)
    // beside it and a full bottom row of three cells.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, 2, GridLayout.FILL, 1),
        GridLayout.spec(1, 2, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(3, 3, params, R.drawable.ic_layout_10));

    // Layout 12
    params = new ArrayList<>(9);
    // Nine equal single cells, filled row by row in a 3 by 3 grid.
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(0, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(1, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(0, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(1, GridLayout.FILL, 1)
    ));
    params.add(new GridLayout.LayoutParams(
        GridLayout.spec(2, GridLayout.FILL, 1),
        GridLayout.spec(2, GridLayout.FILL, 1)
    ));
    layoutSpecs.add(new CollageLayoutSpec(3, 3, params, R.drawable.ic_layout_11));

    // Loop through layout specs and set 0 for height and width.
    for (CollageLayoutSpec spec : layoutSpecs) {
      // This changes the LayoutParams objects held in each spec's imageSpecs list, which are the
      // same objects built above.
      for (GridLayout.LayoutParams p : spec.imageSpecs) {
        // A zero width and height leaves each slot's size to the FILL alignment and the weights,
        // not to the measured size of the image placed in it.
        p.width = 0;
        p.height = 0;
      }
    }
    // Every call creates new lists and LayoutParams, so no two calls return the same objects.
    return layoutSpecs;
  }
}
