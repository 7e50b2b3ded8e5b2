/*
 * Collects the styleable arrays and index constants this package reads. The PagerIndicator_*
 * constants name positions in the PagerIndicator array. Several arrays here hold the same entries
 * as the same-named arrays in the recyclerview and swiperefreshlayout classes.
 */
package com.talravan.pagerindicator;

public final class R$styleable {
  /**
   * Declared without an initializer; its two entries are assigned in the static block, which runs
   * once during class initialization, before code in other classes can read the field.
   */
  public static final int[] Capability;
  
  public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968623, 2130969212 };
  
  public static final int[] FontFamily = new int[] { 
      2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102 };
  
  public static final int[] FontFamilyFont = new int[] { 
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969094, 2130969103, 2130969104, 2130969105, 2130969849 };
  
  public static final int[] GradientColor = new int[] { 
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
      16844050, 16844051 };
  
  public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };
  
  /**
   * The PagerIndicator_* constants run from 0 through 8, matching the nine entries assigned to
   * PagerIndicator in the static block; adding an entry there needs a new constant here.
   */
  public static final int PagerIndicator_indicator_color_checked = 0;
  
  public static final int PagerIndicator_indicator_color_normal = 1;
  
  public static final int PagerIndicator_indicator_gap = 2;
  
  public static final int PagerIndicator_indicator_height = 3;
  
  public static final int PagerIndicator_indicator_orientation = 4;
  
  public static final int PagerIndicator_indicator_width_checked = 5;
  
  public static final int PagerIndicator_indicator_width_normal = 6;
  
  public static final int PagerIndicator_slide_mode = 7;
  
  public static final int PagerIndicator_style = 8;
  
  /**
   * Like Capability, this blank final must be assigned exactly once, which the static block does.
   */
  public static final int[] PagerIndicator;
  
  public static final int[] RecyclerView = new int[] { 
      16842948, 16842987, 16842993, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969222, 2130969548, 
      2130969615, 2130969626 };
  
  /**
   * A single-entry array, so only index 0 can be read from it.
   */
  public static final int[] ViewPager2 = new int[] { 16842948 };
  
  static {
    Capability = new int[] { 2130969532, 2130969588 };
    PagerIndicator = new int[] { 
        2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969610, 2130969649 };
  }
}
