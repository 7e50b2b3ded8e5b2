/*
 * Holds typed references to the views of the profile screen, so callers reach them as fields
 * instead of looking up ids. inflate builds the view tree and passes its root to bind. bind finds
 * each required view under that root, wraps the two nested blocks in their own binding classes,
 * and hands everything to the constructor. If any lookup fails, bind throws before an instance
 * exists, so a returned binding never holds a missing view.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FProfileBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind receives it as rootView and casts it to
   * ConstraintLayout, and getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A binding for the nested header block rather than a raw view; that block's child views are
   * reached through it.
   */
  @NonNull
  public final BlocProfileHeaderBinding blocProfileHeader;

  @NonNull
  public final LinearLayout inappupdateSnackbar;

  @NonNull
  public final RelativeLayout loader;

  @NonNull
  public final TextView profileAgeCity;

  @NonNull
  public final TextView profileBtnCharm;

  @NonNull
  public final TextView profileBtnContact;

  @NonNull
  public final ConstraintLayout profileContent;

  @NonNull
  public final TextView profileDetailsPseudo;

  @NonNull
  public final FlowLayout profileHashtags;

  @NonNull
  public final RecyclerView profileInstagramPictures;

  @NonNull
  public final TextView profilePseudo;

  @NonNull
  public final LinearLayout profileRatingsContent;

  @NonNull
  public final LinearLayout profileSectionsContent;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A binding for the nested toolbar animation block, built from the view found under
   * R.id.toolbar_animation.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  /**
   * Only assigns fields and checks nothing. The non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded.
   */
  public FProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlocProfileHeaderBinding blocProfileHeader, @NonNull LinearLayout container,
      @NonNull LinearLayout inappupdateSnackbar, @NonNull ConstraintLayout content,
      @NonNull RelativeLayout loader,
      @NonNull TextView profileAgeCity, @NonNull TextView profileBtnCharm,
      @NonNull TextView profileBtnContact, @NonNull ConstraintLayout profileContent,
      @NonNull TextView profileDetailsPseudo, @NonNull FlowLayout profileHashtags,
      @NonNull RecyclerView profileInstagramPictures, @NonNull TextView profilePseudo,
      @NonNull LinearLayout profileRatingsContent, @NonNull LinearLayout profileSectionsContent,
      @NonNull TextView profileTitle, @NonNull ScrollView scrollview, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation) {
    this.rootView = rootView;
    this.blocProfileHeader = blocProfileHeader;
    this.inappupdateSnackbar = inappupdateSnackbar;
    this.loader = loader;
    this.profileAgeCity = profileAgeCity;
    this.profileBtnCharm = profileBtnCharm;
    this.profileBtnContact = profileBtnContact;
    this.profileContent = profileContent;
    this.profileDetailsPseudo = profileDetailsPseudo;
    this.profileHashtags = profileHashtags;
    this.profileInstagramPictures = profileInstagramPictures;
    this.profilePseudo = profilePseudo;
    this.profileRatingsContent = profileRatingsContent;
    this.profileSectionsContent = profileSectionsContent;
    this.profileTitle = profileTitle;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.f_profile with attachToParent false, so parent only supplies layout
   * parameters, then adds the root itself when asked. parent may be null only when attachToParent
   * is false, because addView on a null parent throws NullPointerException. Binding runs after
   * attaching, so a missing view still throws even though the root is already inside parent.
   */
  @NonNull
  public static FProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first one that is missing. Each lookup searches
   * the descendants of rootView, never rootView itself.
   */
  @NonNull
  public static FProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Breaking out skips the return and falls through to the throw below, with id still holding
    // the id that was not found. For example, if loader is absent, id equals R.id.loader when the
    // block exits.
    missingId: {
      id = R.id.bloc_profile_header;
      View blocProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (blocProfileHeader == null) {
        break missingId;
      }
      // The header block is bound as soon as it is found, so anything its binding throws surfaces
      // before the remaining lookups run.
      BlocProfileHeaderBinding blocProfileHeaderBinding = BlocProfileHeaderBinding.bind(blocProfileHeader);

      id = R.id.container;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class throws ClassCastException. container is checked only for presence, but
      // the layout must still contain it or bind throws.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.inappupdate_snackbar;
      LinearLayout inappupdateSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (inappupdateSnackbar == null) {
        break missingId;
      }

      // The root itself serves as content, because findChildViewById never returns the root. This
      // cast runs after three lookups, so a non-ConstraintLayout root with a missing header
      // reports the missing id instead of a ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.loader;
      RelativeLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.profile_age_city;
      TextView profileAgeCity = ViewBindings.findChildViewById(rootView, id);
      if (profileAgeCity == null) {
        break missingId;
      }

      id = R.id.profile_btn_charm;
      TextView profileBtnCharm = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnCharm == null) {
        break missingId;
      }

      id = R.id.profile_btn_contact;
      TextView profileBtnContact = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnContact == null) {
        break missingId;
      }

      id = R.id.profile_content;
      ConstraintLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profile_details_pseudo;
      TextView profileDetailsPseudo = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsPseudo == null) {
        break missingId;
      }

      id = R.id.profile_hashtags;
      FlowLayout profileHashtags = ViewBindings.findChildViewById(rootView, id);
      if (profileHashtags == null) {
        break missingId;
      }

      id = R.id.profile_instagram_pictures;
      RecyclerView profileInstagramPictures = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPictures == null) {
        break missingId;
      }

      id = R.id.profile_pseudo;
      TextView profilePseudo = ViewBindings.findChildViewById(rootView, id);
      if (profilePseudo == null) {
        break missingId;
      }

      id = R.id.profile_ratings_content;
      LinearLayout profileRatingsContent = ViewBindings.findChildViewById(rootView, id);
      if (profileRatingsContent == null) {
        break missingId;
      }

      id = R.id.profile_sections_content;
      LinearLayout profileSectionsContent = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionsContent == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      // Bound only after its view is found; this is the last lookup, so every other view is
      // already present at this point.
      BlocToolbarAnimationBinding toolbarAnimationBinding = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      // Reached only when every required view was found.
      return new FProfileBinding((ConstraintLayout) rootView, blocProfileHeaderBinding, container,
          inappupdateSnackbar, content, loader, profileAgeCity, profileBtnCharm, profileBtnContact,
          profileContent, profileDetailsPseudo, profileHashtags, profileInstagramPictures,
          profilePseudo, profileRatingsContent, profileSectionsContent, profileTitle, scrollview,
          toolbar, toolbarAnimationBinding);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
