/*
 * Declares typed references to the 27 child views of the thread_fragment layout, on top of
 * ViewDataBinding, as an abstract base that ThreadFragmentBindingImpl fills in. These include the
 * toolbar and picture header, the message list with two loaders, error and push prompts, the text
 * compose bar, and the audio record and playback controls with their timers and seek bars. The
 * constructor passes the binding component, root and observable field count up to ViewDataBinding
 * and stores each view as given. Both inflate overloads inflate R.layout.thread_fragment through
 * ViewDataBinding.inflateInternal and cast the result to this type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adopteunmec.androidmx.R;
import com.zenneto.ui.base.customView.RecyclerViewCustom;
import com.zenneto.ui.base.customView.RoundedLayout;
import com.zenneto.ui.base.customView.SeekBarNotTouchable;

public abstract class ThreadFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout audioRetryExplain;
    @NonNull
    public final LinearLayout errorContainer;
    /**
     * list is typed as RecyclerViewCustom, not RecyclerView, so members defined only on that
     * subclass can be used without a cast.
     */
    @NonNull
    public final RecyclerViewCustom list;
    /**
     * loader and loaderMore are separate ProgressBar views with different IDs, so they can be
     * shown or hidden independently.
     */
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final ProgressBar loaderMore;
    /**
     * snackbarPositionThread is typed as a plain View, so without a cast only View members are
     * available on it.
     */
    @NonNull
    public final View snackbarPositionThread;
    @NonNull
    public final ImageView threadAudioBtn;
    @NonNull
    public final ImageView threadAudioPlayButton;
    /**
     * threadAudioProgressBar and threadAudioRecordProgressBar are two separate SeekBarNotTouchable
     * views, each mapped to its own ID.
     */
    @NonNull
    public final SeekBarNotTouchable threadAudioProgressBar;
    @NonNull
    public final SeekBarNotTouchable threadAudioRecordProgressBar;
    @NonNull
    public final ImageView threadAudioSuppressRecordButton;
    /**
     * threadAudioTimer and threadRecordTimer are distinct Chronometer views, so starting or
     * stopping one leaves the other unchanged.
     */
    @NonNull
    public final Chronometer threadAudioTimer;
    @NonNull
    public final ConstraintLayout threadComposeBar;
    @NonNull
    public final LinearLayout threadEditAudio;
    @NonNull
    public final ConstraintLayout threadEditBloc;
    /**
     * threadEdittext is the only EditText in this binding. threadSend is the only Button.
     */
    @NonNull
    public final EditText threadEdittext;
    @NonNull
    public final ConstraintLayout threadNewMessagePop;
    @NonNull
    public final ImageView threadPicture;
    /**
     * threadPictureContainer is a RoundedLayout that holds the view mapped as threadPicture.
     */
    @NonNull
    public final RoundedLayout threadPictureContainer;
    @NonNull
    public final TextView threadPseudo;
    @NonNull
    public final ConstraintLayout threadPushIncitation;
    @NonNull
    public final TextView threadPushIncitationText;
    @NonNull
    public final LinearLayout threadRecordAudio;
    @NonNull
    public final Chronometer threadRecordTimer;
    @NonNull
    public final Button threadSend;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout toolbarContainer;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     * ThreadFragmentBindingImpl passes 0. The view arguments carry no nullness annotations and are
     * not checked. The subclass provides them by casting entries of the array that mapBindings
     * fills.
     */
    public ThreadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout audioRetryExplain, LinearLayout errorContainer, RecyclerViewCustom list, ProgressBar loader, ProgressBar loaderMore, View snackbarPositionThread, ImageView threadAudioBtn, ImageView threadAudioPlayButton, SeekBarNotTouchable threadAudioProgressBar, SeekBarNotTouchable threadAudioRecordProgressBar, ImageView threadAudioSuppressRecordButton, Chronometer threadAudioTimer, ConstraintLayout threadComposeBar, LinearLayout threadEditAudio, ConstraintLayout threadEditBloc, EditText threadEdittext, ConstraintLayout threadNewMessagePop, ImageView threadPicture, RoundedLayout threadPictureContainer, TextView threadPseudo, ConstraintLayout threadPushIncitation, TextView threadPushIncitationText, LinearLayout threadRecordAudio, Chronometer threadRecordTimer, Button threadSend, Toolbar toolbar, LinearLayout toolbarContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies a reference only, so this binding and the view hierarchy share
        // the same view objects.
        this.audioRetryExplain = audioRetryExplain;
        this.errorContainer = errorContainer;
        this.list = list;
        this.loader = loader;
        this.loaderMore = loaderMore;
        this.snackbarPositionThread = snackbarPositionThread;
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
        this.threadPictureContainer = threadPictureContainer;
        this.threadPseudo = threadPseudo;
        this.threadPushIncitation = threadPushIncitation;
        this.threadPushIncitationText = threadPushIncitationText;
        this.threadRecordAudio = threadRecordAudio;
        this.threadRecordTimer = threadRecordTimer;
        this.threadSend = threadSend;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    public static ThreadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless one was registered
        // with setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ThreadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater semantics: with attachToRoot true, the
        // inflated layout is added to root. The cast assumes that the binding made for
        // thread_fragment is a ThreadFragmentBinding.
        return (ThreadFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.thread_fragment, root, attachToRoot, component);
    }
}
