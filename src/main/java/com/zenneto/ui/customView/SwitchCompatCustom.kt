/*
 * Sets the checked state by calling setChecked(checked, false).
 */
package com.zenneto.ui.customView

fun SwitchCompatCustom.setCheckedWithoutNotify(checked: Boolean) = run { setChecked(checked, false) }
