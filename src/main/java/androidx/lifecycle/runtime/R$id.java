/*
 * Declares one integer resource id constant, view_tree_lifecycle_owner, and nothing else.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131362943;
}
