/*
 * Names the positions in the RecyclerView styleable array, so code reading a styled attribute
 * array can pick each entry by index instead of by a bare number.
 */
package androidx.recyclerview;

public final class R$styleable {
  /**
   * The twelve index constants cover positions 0 through 11 with no gaps or duplicates, so
   * reordering the array below means renumbering these constants to match.
   */
  public static final int RecyclerView_android_clipToPadding = 1;
  
  public static final int RecyclerView_android_descendantFocusability = 2;
  
  public static final int RecyclerView_android_orientation = 0;
  
  public static final int RecyclerView_fastScrollEnabled = 3;
  
  public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
  
  public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
  
  public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
  
  public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
  
  public static final int RecyclerView_layoutManager = 8;
  
  public static final int RecyclerView_reverseLayout = 9;
  
  public static final int RecyclerView_spanCount = 10;
  
  public static final int RecyclerView_stackFromEnd = 11;
  
  /**
   * Twelve entries; position 0 is read through RecyclerView_android_orientation and position 11
   * through RecyclerView_stackFromEnd.
   */
  public static final int[] RecyclerView = new int[] { 
      16842948, 16842987, 16842993, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969222, 2130969548, 
      2130969615, 2130969626 };
}
