/*
 * Lists styleable arrays for this package; only SwipeRefreshLayout gets a named index constant,
 * and the other arrays are declared here without index fields.
 */
package androidx.swiperefreshlayout;

public final class R$styleable {
  public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968623, 2130969212 };
  
  public static final int[] FontFamily = new int[] { 
      2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102 };
  
  public static final int[] FontFamilyFont = new int[] { 
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969094, 2130969103, 2130969104, 2130969105, 2130969849 };
  
  public static final int[] GradientColor = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
      16844050, 16844051 };
  
  public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };
  
  public static final int[] SwipeRefreshLayout = new int[] { 2130969665 };
  
  /**
   * Index 0 is the only valid position, since the SwipeRefreshLayout array has exactly one entry.
   */
  public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
}
