/*
 * Declares three static final int constants used as string resource identifiers.
 */
package com.google.android.gms.tagmanager.impl;

public final class R$string {
    /**
     * The three values are consecutive, each one greater than the last.
     */
    public static final int tagmanager_preview_dialog_button = 2131952561;
    public static final int tagmanager_preview_dialog_message = 2131952562;
    public static final int tagmanager_preview_dialog_title = 2131952563;
}
