/*
 * Constant integer resource IDs that Android resource lookups resolve to configured integer
 * values.
 */
package com.google.android.material;

public final class R$integer {

    public static final int app_bar_elevation_anim_duration = 2131427330;

    public static final int material_motion_duration_long_1 = 2131427370;

    public static final int mtrl_calendar_year_selector_span = 2131427382;
}
