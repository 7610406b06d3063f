package com.timehop.maps;

/**
 * This class only holds constants; the private constructor keeps it from being instantiated.
 */
public final class R {
  private R() { }

  /**
   * The values run consecutively from 0x7c010000 to 0x7c01001a, 27 entries in the same order as
   * MapAttrs below.
   */
  public static final class attr {
    public static int ambientEnabled = 0x7c010000;
    public static int backgroundColor = 0x7c010001;
    public static int cameraBearing = 0x7c010002;
    public static int cameraMaxZoomPreference = 0x7c010003;
    public static int cameraMinZoomPreference = 0x7c010004;
    public static int cameraTargetLat = 0x7c010005;
    public static int cameraTargetLng = 0x7c010006;
    public static int cameraTilt = 0x7c010007;
    public static int cameraZoom = 0x7c010008;
    public static int latLngBoundsNorthEastLatitude = 0x7c010009;
    public static int latLngBoundsNorthEastLongitude = 0x7c01000a;
    public static int latLngBoundsSouthWestLatitude = 0x7c01000b;
    public static int latLngBoundsSouthWestLongitude = 0x7c01000c;
    public static int liteMode = 0x7c01000d;
    public static int mapColorScheme = 0x7c01000e;
    public static int mapId = 0x7c01000f;
    public static int mapType = 0x7c010010;
    public static int uiCompass = 0x7c010011;
    public static int uiMapToolbar = 0x7c010012;
    public static int uiRotateGestures = 0x7c010013;
    public static int uiScrollGestures = 0x7c010014;
    public static int uiScrollGesturesDuringRotateOrZoom = 0x7c010015;
    public static int uiTiltGestures = 0x7c010016;
    public static int uiZoomControls = 0x7c010017;
    public static int uiZoomGestures = 0x7c010018;
    public static int useViewLifecycle = 0x7c010019;
    public static int zOrderOnTop = 0x7c01001a;
  }

  /**
   * Every nested class here has its own fixed upper part: 0x7c01 through 0x7c05. The low part
   * counts up from 0, so a new entry takes the next free low value.
   */
  public static final class dimen {
    public static int map_gap_size = 0x7c020000;
    public static int map_icon_size = 0x7c020001;
    public static int map_line_width = 0x7c020002;
  }

  public static final class drawable {
    public static int map_icon_background = 0x7c030000;
  }

  public static final class id {
    public static int category_icon = 0x7c040000;
    public static int created_at = 0x7c040001;
    public static int dark = 0x7c040002;
    public static int follow_system = 0x7c040003;
    public static int hybrid = 0x7c040004;
    public static int light = 0x7c040005;
    public static int map = 0x7c040006;
    public static int none = 0x7c040007;
    public static int normal = 0x7c040008;
    public static int satellite = 0x7c040009;
    public static int terrain = 0x7c04000a;
    public static int text = 0x7c04000b;
    public static int title = 0x7c04000c;
  }

  public static final class layout {
    public static int location_map = 0x7c050000;
    public static int location_marker_detail = 0x7c050001;
  }

  /**
   * MapAttrs holds the attr values in the same order as the attr class. Each MapAttrs_* constant
   * is a position in that array. For example, MapAttrs_mapId = 15 selects 0x7c01000f, which equals
   * attr.mapId. Adding, removing or reordering an attr entry means updating both the array and
   * every index after it.
   */
  public static final class styleable {
    /**
     * The fields are public and non-final, so any caller can reassign them. Nothing here keeps
     * them in step with each other.
     */
    public static int[] MapAttrs = {
            0x7c010000, 0x7c010001, 0x7c010002, 0x7c010003,
            0x7c010004, 0x7c010005, 0x7c010006, 0x7c010007,
            0x7c010008, 0x7c010009, 0x7c01000a, 0x7c01000b,
            0x7c01000c, 0x7c01000d, 0x7c01000e, 0x7c01000f,
            0x7c010010, 0x7c010011, 0x7c010012, 0x7c010013,
            0x7c010014, 0x7c010015, 0x7c010016, 0x7c010017,
            0x7c010018, 0x7c010019, 0x7c01001a
    };
    /**
     * The indices run 0 to 26, one per array slot, so MapAttrs.length is 27.
     */
    public static int MapAttrs_ambientEnabled = 0;
    public static int MapAttrs_backgroundColor = 1;
    public static int MapAttrs_cameraBearing = 2;
    public static int MapAttrs_cameraMaxZoomPreference = 3;
    public static int MapAttrs_cameraMinZoomPreference = 4;
    public static int MapAttrs_cameraTargetLat = 5;
    public static int MapAttrs_cameraTargetLng = 6;
    public static int MapAttrs_cameraTilt = 7;
    public static int MapAttrs_cameraZoom = 8;
    public static int MapAttrs_latLngBoundsNorthEastLatitude = 9;
    public static int MapAttrs_latLngBoundsNorthEastLongitude = 10;
    public static int MapAttrs_latLngBoundsSouthWestLatitude = 11;
    public static int MapAttrs_latLngBoundsSouthWestLongitude = 12;
    public static int MapAttrs_liteMode = 13;
    public static int MapAttrs_mapColorScheme = 14;
    public static int MapAttrs_mapId = 15;
    public static int MapAttrs_mapType = 16;
    public static int MapAttrs_uiCompass = 17;
    public static int MapAttrs_uiMapToolbar = 18;
    public static int MapAttrs_uiRotateGestures = 19;
    public static int MapAttrs_uiScrollGestures = 20;
    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 21;
    public static int MapAttrs_uiTiltGestures = 22;
    public static int MapAttrs_uiZoomControls = 23;
    public static int MapAttrs_uiZoomGestures = 24;
    public static int MapAttrs_useViewLifecycle = 25;
    public static int MapAttrs_zOrderOnTop = 26;
  }
}
