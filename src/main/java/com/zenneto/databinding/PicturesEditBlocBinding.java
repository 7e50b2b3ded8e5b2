/*
 * Wraps an already inflated picture-editing block whose root is a NestedScrollView and resolves
 * its fourteen child views by resource id into final fields. Callers pass the root to bind, which
 * looks up each child in a fixed order. It either returns a fully populated binding or throws
 * naming the first id it could not find. The root is stored twice, as rootView and as
 * blocPicturesEdit, so both fields point at one object. There is no inflate method, so the caller
 * must inflate the layout before calling bind.
 */
package com.zenneto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.SwitchCompatCustom;

/**
 * bind builds an instance only after every lookup succeeds, so a binding obtained that way holds a
 * non-null view in each field.
 */
public final class PicturesEditBlocBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not through a child lookup.
   */
  @NonNull
  public final NestedScrollView blocPicturesEdit;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RoundedLayout coverBackground;

  @NonNull
  public final RoundedLayout coverContainer;

  /**
   * Guidelines only position other views, yet bind still requires both, so a layout lacking either
   * one fails binding.
   */
  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final Guideline guidelineVerticalStart;

  @NonNull
  public final RecyclerView picturesList;

  @NonNull
  public final ConstraintLayout smartchoice;

  @NonNull
  public final SwitchCompatCustom smartchoiceSwitch;

  @NonNull
  public final TextView smartchoiceTitle;

  @NonNull
  public final ConstraintLayout texts;

  @NonNull
  public final LinearLayout textsBloc;

  @NonNull
  public final TextView textsNeedMorePictures;

  @NonNull
  public final TextView textsNoCover;

  @NonNull
  public final TextView title;

  /**
   * Stores each argument as given with no checks; bind is the path that guarantees the views
   * exist.
   */
  public PicturesEditBlocBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView blocPicturesEdit, @NonNull ImageView cover,
      @NonNull RoundedLayout coverBackground, @NonNull RoundedLayout coverContainer,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Guideline guidelineVerticalStart,
      @NonNull RecyclerView picturesList, @NonNull ConstraintLayout smartchoice,
      @NonNull SwitchCompatCustom smartchoiceSwitch, @NonNull TextView smartchoiceTitle,
      @NonNull ConstraintLayout texts, @NonNull LinearLayout textsBloc,
      @NonNull TextView textsNeedMorePictures, @NonNull TextView textsNoCover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.blocPicturesEdit = blocPicturesEdit;
    this.cover = cover;
    this.coverBackground = coverBackground;
    this.coverContainer = coverContainer;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.guidelineVerticalStart = guidelineVerticalStart;
    this.picturesList = picturesList;
    this.smartchoice = smartchoice;
    this.smartchoiceSwitch = smartchoiceSwitch;
    this.smartchoiceTitle = smartchoiceTitle;
    this.texts = texts;
    this.textsBloc = textsBloc;
    this.textsNeedMorePictures = textsNeedMorePictures;
    this.textsNoCover = textsNoCover;
    this.title = title;
  }

  /**
   * Returns the root passed in, which is the same object as blocPicturesEdit.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException before any lookup if the root is not a NestedScrollView. Each lookup
   * searches below the root for one id, and each result is cast to its declared type at
   * assignment. A view of another class therefore throws ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public static PicturesEditBlocBinding bind(@NonNull View rootView) {
    NestedScrollView blocPicturesEdit = (NestedScrollView) rootView;

    // Any missing child leaves the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_background;
      RoundedLayout coverBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.cover_container;
      RoundedLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_start;
      Guideline guidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.pictures_list;
      RecyclerView picturesList = ViewBindings.findChildViewById(rootView, id);
      if (picturesList == null) {
        break missingId;
      }

      id = R.id.smartchoice;
      ConstraintLayout smartchoice = ViewBindings.findChildViewById(rootView, id);
      if (smartchoice == null) {
        break missingId;
      }

      id = R.id.smartchoice_switch;
      SwitchCompatCustom smartchoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smartchoiceSwitch == null) {
        break missingId;
      }

      id = R.id.smartchoice_title;
      TextView smartchoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartchoiceTitle == null) {
        break missingId;
      }

      id = R.id.texts;
      ConstraintLayout texts = ViewBindings.findChildViewById(rootView, id);
      if (texts == null) {
        break missingId;
      }

      id = R.id.texts_bloc;
      LinearLayout textsBloc = ViewBindings.findChildViewById(rootView, id);
      if (textsBloc == null) {
        break missingId;
      }

      id = R.id.texts_need_more_pictures;
      TextView textsNeedMorePictures = ViewBindings.findChildViewById(rootView, id);
      if (textsNeedMorePictures == null) {
        break missingId;
      }

      id = R.id.texts_no_cover;
      TextView textsNoCover = ViewBindings.findChildViewById(rootView, id);
      if (textsNoCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; rootView is cast again, so the same
      // scroll view fills both root slots.
      return new PicturesEditBlocBinding((NestedScrollView) rootView, blocPicturesEdit, cover,
          coverBackground, coverContainer, guidelineVerticalEnd, guidelineVerticalStart,
          picturesList, smartchoice, smartchoiceSwitch, smartchoiceTitle, texts, textsBloc,
          textsNeedMorePictures, textsNoCover, title);
    }
    // id still holds the lookup that failed, so the message carries that full resource name, for
    // example one ending in id/cover_background when that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
