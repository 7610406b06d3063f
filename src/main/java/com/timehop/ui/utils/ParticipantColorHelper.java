package com.timehop.ui.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.timehop.R;
import com.timehop.data.model.v2.Participant;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Process-wide singleton that keeps one color per participant name.
 */
public enum ParticipantColorHelper {
  INSTANCE;

  private static final int[] COLORS = {
      R.color.hop_melon_200,
      R.color.hop_melon_400,
      R.color.hop_teal_400,
      R.color.hop_ocean_600,
      R.color.hop_yoda_500,
      R.color.hop_eggplant_500,
      R.color.hop_eggplant_300,
      R.color.hop_teal_500,
      R.color.hop_ocean_700,
      R.color.hop_leaf_700,
  };

  private final Random random = new Random();
  /**
   * Keyed by name, so participants who share a name also share a color.
   */
  private final HashMap<String, Integer> colorMap = new HashMap<>();

  public int getColor(int index, List<Participant> allPossibleParticipants, Context context) {
    String participantName = allPossibleParticipants.get(index).name();
    // Stored khaki or mustard values are always recomputed. Those two colors therefore follow list
    // position rather than staying with a name.
    if (!colorMap.containsKey(participantName)
        || colorMap.get(participantName) == ContextCompat.getColor(context, R.color.hop_khaki)
        || colorMap.get(participantName) == ContextCompat.getColor(context, R.color.hop_mustard)) {
      // Get a random color from the colors, or a pre-defined color for the first participant or the second of two
      if (index == 0) {
        colorMap.put(participantName, ContextCompat.getColor(context, R.color.hop_mustard));
      } else if (index == 1 && allPossibleParticipants.size() == 2) {
        colorMap.put(participantName, ContextCompat.getColor(context, R.color.hop_khaki));
      } else {
        int randomIndex = random.nextInt(COLORS.length);
        int color = ContextCompat.getColor(context, COLORS[randomIndex]);

        // Make sure that all of the random colors are unique, unless the index runs past the number of colors
        // or every color is already taken
        while (index < COLORS.length && colorMap.containsValue(color) && hasUnusedColor(context)) {
          randomIndex = random.nextInt(COLORS.length);
          color = ContextCompat.getColor(context, COLORS[randomIndex]);
        }

        colorMap.put(participantName, color);
      }
    }

    // Returns a resolved color int, not a resource id.
    return colorMap.get(participantName);
  }

  private boolean hasUnusedColor(Context context) {
    for (int colorRes : COLORS) {
      if (!colorMap.containsValue(ContextCompat.getColor(context, colorRes))) {
        return true;
      }
    }
    return false;
  }
}
