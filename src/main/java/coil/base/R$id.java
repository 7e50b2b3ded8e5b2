/*
 * Declares a single integer resource id constant, coil_request_manager, with no other members.
 */
package coil.base;

public final class R$id {
  public static final int coil_request_manager = 2131362068;
}
