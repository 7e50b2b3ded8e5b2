/*
 * Binds the f_thread layout: inflate builds the view tree and hands it to bind, which looks up
 * each required child by id and wraps them in one FThreadBinding whose fields are all final. bind
 * walks the ids in a fixed order and stops at the first one with no view, throwing with that id's
 * resource name, so a caller gets either a fully populated binding or an exception. The
 * toolbar_animation child is wrapped in its own BlocToolbarAnimationBinding, and getRoot returns
 * the same ConstraintLayout that bind received.
 */
package com.zenneto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.customView.RecyclerViewCustom;
import com.zenneto.ui.customView.RoundedLayout;
import com.zenneto.ui.customView.SeekBarNotTouchable;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the tree it was built from; a new tree needs a new bind call.
 */
public final class FThreadBinding implements ViewBinding {
  /**
   * The layout's root view itself; bind passes this same object as both rootView and rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioRetryExplain;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final RecyclerViewCustom list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderMore;

  @NonNull
  public final ImageView threadAudioBtn;

  @NonNull
  public final ImageView threadAudioPlayButton;

  @NonNull
  public final SeekBarNotTouchable threadAudioProgressBar;

  @NonNull
  public final SeekBarNotTouchable threadAudioRecordProgressBar;

  @NonNull
  public final ImageView threadAudioSuppressRecordButton;

  @NonNull
  public final Chronometer threadAudioTimer;

  @NonNull
  public final ConstraintLayout threadComposeBar;

  @NonNull
  public final LinearLayout threadEditAudio;

  @NonNull
  public final LinearLayout threadEditBloc;

  @NonNull
  public final EditText threadEdittext;

  @NonNull
  public final TextView threadNewMessagePop;

  @NonNull
  public final ImageView threadPicture;

  @NonNull
  public final TextView threadPseudo;

  @NonNull
  public final TextView threadPushIncitation;

  @NonNull
  public final LinearLayout threadRecordAudio;

  @NonNull
  public final Chronometer threadRecordTimer;

  @NonNull
  public final Button threadSend;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds a nested binding rather than a view: the child found under toolbar_animation is passed
   * to BlocToolbarAnimationBinding.bind, and the views inside it are reached through this object.
   */
  @NonNull
  public final BlocToolbarAnimationBinding toolbarAnimation;

  @NonNull
  public final LinearLayout toolbarContainer;

  /**
   * Expects its arguments in the exact order bind supplies them; many parameters share a type,
   * such as the LinearLayouts and ImageViews, so a swap would still compile yet store the wrong
   * view in a field.
   */
  public FThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioRetryExplain, @NonNull LinearLayout errorContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerViewCustom list,
      @NonNull ProgressBar loader, @NonNull ProgressBar loaderMore, @NonNull View snackbarPosition,
      @NonNull ImageView threadAudioBtn, @NonNull ImageView threadAudioPlayButton,
      @NonNull SeekBarNotTouchable threadAudioProgressBar,
      @NonNull SeekBarNotTouchable threadAudioRecordProgressBar,
      @NonNull ImageView threadAudioSuppressRecordButton, @NonNull Chronometer threadAudioTimer,
      @NonNull ConstraintLayout threadComposeBar, @NonNull LinearLayout threadEditAudio,
      @NonNull LinearLayout threadEditBloc, @NonNull EditText threadEdittext,
      @NonNull TextView threadNewMessagePop, @NonNull ImageView threadPicture,
      @NonNull RoundedLayout threadPictureContainer, @NonNull TextView threadPseudo,
      @NonNull TextView threadPushIncitation, @NonNull LinearLayout threadRecordAudio,
      @NonNull Chronometer threadRecordTimer, @NonNull Button threadSend, @NonNull Toolbar toolbar,
      @NonNull BlocToolbarAnimationBinding toolbarAnimation,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.audioRetryExplain = audioRetryExplain;
    this.errorContainer = errorContainer;
    this.list = list;
    this.loader = loader;
    this.loaderMore = loaderMore;
    this.threadAudioBtn = threadAudioBtn;
    this.threadAudioPlayButton = threadAudioPlayButton;
    this.threadAudioProgressBar = threadAudioProgressBar;
    this.threadAudioRecordProgressBar = threadAudioRecordProgressBar;
    this.threadAudioSuppressRecordButton = threadAudioSuppressRecordButton;
    this.threadAudioTimer = threadAudioTimer;
    this.threadComposeBar = threadComposeBar;
    this.threadEditAudio = threadEditAudio;
    this.threadEditBloc = threadEditBloc;
    this.threadEdittext = threadEdittext;
    this.threadNewMessagePop = threadNewMessagePop;
    this.threadPicture = threadPicture;
    this.threadPseudo = threadPseudo;
    this.threadPushIncitation = threadPushIncitation;
    this.threadRecordAudio = threadRecordAudio;
    this.threadRecordTimer = threadRecordTimer;
    this.threadSend = threadSend;
    this.toolbar = toolbar;
    this.toolbarAnimation = toolbarAnimation;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed in, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  /**
   * Inflates f_thread and binds it; when attachToParent is true, parent must not be null, since
   * the root is then added with parent.addView.
   */
  @NonNull
  public static FThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it, so the addView below is the only attach step and bind
    // sees the finished tree either way.
    View root = inflater.inflate(R.layout.f_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id and builds the binding, or throws
   * NullPointerException naming the first id that has no view; rootView must be a
   * ConstraintLayout, otherwise the casts throw ClassCastException.
   */
  @NonNull
  public static FThreadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so when a break
    // leaves the block it still holds the id that failed.
    int id;
    // Each break jumps past the return to the error path below; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.audio_retry_explain;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      LinearLayout audioRetryExplain = ViewBindings.findChildViewById(rootView, id);
      if (audioRetryExplain == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search never matches the root
      // itself; this cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.list;
      RecyclerViewCustom list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_more;
      ProgressBar loaderMore = ViewBindings.findChildViewById(rootView, id);
      if (loaderMore == null) {
        break missingId;
      }

      // Typed as plain View, so any widget carrying snackbar_position_thread satisfies the check;
      // only its presence is required.
      id = R.id.snackbar_position_thread;
      View snackbarPosition = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.thread_audio_btn;
      ImageView threadAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioBtn == null) {
        break missingId;
      }

      id = R.id.thread_audio_play_button;
      ImageView threadAudioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioPlayButton == null) {
        break missingId;
      }

      id = R.id.thread_audio_progress_bar;
      SeekBarNotTouchable threadAudioProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioProgressBar == null) {
        break missingId;
      }

      id = R.id.thread_audio_record_progress_bar;
      SeekBarNotTouchable threadAudioRecordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioRecordProgressBar == null) {
        break missingId;
      }

      id = R.id.thread_audio_suppress_record_button;
      ImageView threadAudioSuppressRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioSuppressRecordButton == null) {
        break missingId;
      }

      id = R.id.thread_audio_timer;
      Chronometer threadAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (threadAudioTimer == null) {
        break missingId;
      }

      id = R.id.thread_compose_bar;
      ConstraintLayout threadComposeBar = ViewBindings.findChildViewById(rootView, id);
      if (threadComposeBar == null) {
        break missingId;
      }

      id = R.id.thread_edit_audio;
      LinearLayout threadEditAudio = ViewBindings.findChildViewById(rootView, id);
      if (threadEditAudio == null) {
        break missingId;
      }

      id = R.id.thread_edit_bloc;
      LinearLayout threadEditBloc = ViewBindings.findChildViewById(rootView, id);
      if (threadEditBloc == null) {
        break missingId;
      }

      id = R.id.thread_edittext;
      EditText threadEdittext = ViewBindings.findChildViewById(rootView, id);
      if (threadEdittext == null) {
        break missingId;
      }

      id = R.id.thread_new_message_pop;
      TextView threadNewMessagePop = ViewBindings.findChildViewById(rootView, id);
      if (threadNewMessagePop == null) {
        break missingId;
      }

      id = R.id.thread_picture;
      ImageView threadPicture = ViewBindings.findChildViewById(rootView, id);
      if (threadPicture == null) {
        break missingId;
      }

      id = R.id.thread_picture_container;
      RoundedLayout threadPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (threadPictureContainer == null) {
        break missingId;
      }

      id = R.id.thread_pseudo;
      TextView threadPseudo = ViewBindings.findChildViewById(rootView, id);
      if (threadPseudo == null) {
        break missingId;
      }

      id = R.id.thread_push_incitation;
      TextView threadPushIncitation = ViewBindings.findChildViewById(rootView, id);
      if (threadPushIncitation == null) {
        break missingId;
      }

      id = R.id.thread_record_audio;
      LinearLayout threadRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (threadRecordAudio == null) {
        break missingId;
      }

      id = R.id.thread_record_timer;
      Chronometer threadRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (threadRecordTimer == null) {
        break missingId;
      }

      id = R.id.thread_send;
      Button threadSend = ViewBindings.findChildViewById(rootView, id);
      if (threadSend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_animation;
      // Found as a plain View and then wrapped in BlocToolbarAnimationBinding, which binds the
      // views inside this child.
      View toolbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAnimation == null) {
        break missingId;
      }
      BlocToolbarAnimationBinding binding_toolbarAnimation = BlocToolbarAnimationBinding.bind(toolbarAnimation);

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Passes the views in the constructor's parameter order, with rootView cast again for the
      // first argument and the earlier rootLayout cast for the fourth.
      return new FThreadBinding((ConstraintLayout) rootView, audioRetryExplain, errorContainer,
          rootLayout, list, loader, loaderMore, snackbarPosition, threadAudioBtn,
          threadAudioPlayButton, threadAudioProgressBar, threadAudioRecordProgressBar,
          threadAudioSuppressRecordButton, threadAudioTimer, threadComposeBar, threadEditAudio,
          threadEditBloc, threadEdittext, threadNewMessagePop, threadPicture, threadPictureContainer,
          threadPseudo, threadPushIncitation, threadRecordAudio, threadRecordTimer, threadSend,
          toolbar, binding_toolbarAnimation, toolbarContainer);
    }
    // Reached only through a break. Example: if every lookup up to loader succeeds but loader_more
    // is absent, id still equals R.id.loader_more and getResourceName returns a package:type/entry
    // name ending in id/loader_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message names the
    // missing view rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
