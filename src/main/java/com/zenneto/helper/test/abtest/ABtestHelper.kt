package com.zenneto.helper.test.abtest

import com.zenneto.helper.preferences.SharedPreferencesHelper

import java.util.UUID

object ABtestHelper {
	/**
	 * Store a random UUID for the user if none is saved yet
	 */
	fun setUUID() {
		// The UUID is written once and kept, so a user's A/B group stays the same across launches.
		if (SharedPreferencesHelper.get().getString("Pref_uuid", null) == null) {
			SharedPreferencesHelper.get().edit().putString("Pref_uuid", UUID.randomUUID().toString()).apply()
		}
	}

	/**
	 * Get ABTest number for the current UUID user
	 */
	fun getABTestGroup(uuid: String?, nbGroup: Int): Int {
		// Without a UUID every user falls into group 0.
		if (uuid == null) {
			return 0
		}
		val subString = uuid.substring(uuid.length - 2)
		// The last two hex digits give 0-255; e.g. "c8" is 200, 200 % 100 = 0, then % nbGroup. An
		// nbGroup of 0 throws.
		return Integer.parseInt(subString, 16) % 100 % nbGroup
	}
}
