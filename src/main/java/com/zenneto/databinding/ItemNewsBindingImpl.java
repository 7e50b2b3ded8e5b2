/*
 * Fills item_news views from a NewsViewModel's news and forwards root clicks to the view model.
 * Setting the view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits under a lock, reads the news fields through
 * a null-guarded chain, and updates only the view groups whose bits are set. It finishes by
 * running the nested picture binding. The click listener is created once in the constructor and
 * reads the current view model only when a click happens.
 */
package com.zenneto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsBindingImpl extends ItemNewsBinding implements com.zenneto.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the five slots mapBindings fills. The include entry says the root
        // (slot 0) contains a bloc_list_picture_user include, whose binding goes into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"bloc_list_picture_user"},
            new int[] {4},
            new int[] {com.adopteunmec.androidmx.R.layout.bloc_list_picture_user});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ItemNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields an array with slot 0 as the root ConstraintLayout, slots 1 to 3 as
        // the pseudo, text and timestamp TextViews, and slot 4 as the included binding. The casts
        // in the next constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. That single field is the included binding,
        // which onFieldChange receives as local field 0.
        super(bindingComponent, root, 1
            , (com.zenneto.databinding.BlocListPictureUserBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped, so the layout's binding tags do not
        // stay on the views.
        this.mboundView0.setTag(null);
        this.newsPseudo.setTag(null);
        this.newsText.setTag(null);
        this.newsTimestamp.setTag(null);
        setContainedBinding(this.blocListPictureUser);
        // setContainedBinding registers the included binding as a child before the root tag is set
        // and the first rebind is requested.
        setRootTag(root);
        // listeners
        mCallback4 = new com.zenneto.generated.callback.OnClickListener(this, 1);
        // This replaces the all-ones initial value of mDirtyFlags with 0x4. The first
        // executeBindings therefore sets the click listener and also fills the text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned, not ORed. Example: 0x4 & 0x4 is nonzero, so the listener is
            // set, and 0x4 & 0x6 is 0x4, so the text views refresh as well.
            mDirtyFlags = 0x4L;
        }
        blocListPictureUser.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is pending if this binding has any dirty bit or the included picture binding
            // still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (blocListPictureUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled, and it routes to setNewsViewModel. Any other id returns
        // false, so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setNewsViewModel((com.zenneto.uimvvm.news.NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsViewModel(@Nullable com.zenneto.uimvvm.news.NewsViewModel NewsViewModel) {
        this.mNewsViewModel = NewsViewModel;
        synchronized(this) {
            // Only bit 0x2 is set here. Example: 0x2 & 0x6 is 2, so the texts, colour and
            // visibility refresh, but 0x2 & 0x4 is 0, so the click listener is not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlocListPictureUser(((com.zenneto.databinding.BlocListPictureUserBinding) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeBlocListPictureUser(com.zenneto.databinding.BlocListPictureUserBinding BlocListPictureUser, int fieldId) {
        // Only fieldId 0 from the included binding counts. It sets 0x1 and returns true, and any
        // other fieldId is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int newsNewsGetTextColor = 0;
        java.lang.String newsNewsTitle = null;
        java.lang.String newsNewsTimestampString = null;
        java.lang.String newsNewsText = null;
        int newsPseudoPseudoVisibility = 0;
        com.zenneto.data.realmAum.user.UserSummary newsFromGetSummary = null;
        com.zenneto.datamvvm.news.News newsNews = null;
        com.zenneto.uimvvm.news.NewsViewModel newsViewModel = mNewsViewModel;
        com.zenneto.datamvvm.user.User newsFrom = null;

        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A flag set
            // while this pass runs is then kept for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Each link in the view model, news, from, summary chain is null-checked. If any
                // link is null, the defaults remain: null texts, visibility 0 and text colour 0.
                if (newsViewModel != null) {
                    // read newsViewModel.news
                    newsNews = newsViewModel.getNews();
                }


                if (newsNews != null) {
                    // read news.getTextColor()
                    newsNewsGetTextColor = newsNews.getTextColor();
                    // read news.from
                    newsFrom = newsNews.getFrom();
                    // read news.getTimestampString()
                    newsNewsTimestampString = newsNews.getTimestampString();
                    // read news.title
                    newsNewsTitle = newsNews.getTitle();
                    // read news.text
                    newsNewsText = newsNews.getText();
                }


                if (newsFrom != null) {
                    // read news.from.getSummary()
                    newsFromGetSummary = newsFrom.getSummary();
                }


                // Visibility comes from the sender's summary, not from the news item. If from or
                // its summary is null, newsPseudo gets visibility 0.
                if (newsFromGetSummary != null) {
                    // read news.from.getSummary().pseudoVisibility
                    newsPseudoPseudoVisibility = newsFromGetSummary.getPseudoVisibility();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only when bit 0x4 is present, which happens through
            // invalidateAll, including the call in the constructor.
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // newsPseudo shows the news title, not a user field, while its visibility comes from
            // the sender's summary.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsPseudo, newsNewsTitle);
            this.newsPseudo.setVisibility(newsPseudoPseudoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsText, newsNewsText);
            this.newsText.setTextColor(newsNewsGetTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsTimestamp, newsNewsTimestampString);
        }
        // This runs on every pass, whatever the flags, so pending changes in the included picture
        // block are applied together with this binding.
        executeBindingsOn(blocListPictureUser);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.zenneto.uimvvm.news.NewsViewModel newsViewModel = mNewsViewModel;
        // newsViewModel != null
        boolean newsViewModelJavaLangObjectNull = false;



        // mNewsViewModel is read at click time, so the latest view model receives the click. If
        // none is set, the click is ignored. sourceId is not consulted.
        newsViewModelJavaLangObjectNull = (newsViewModel) != (null);
        if (newsViewModelJavaLangObjectNull) {


            newsViewModel.onClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blocListPictureUser
        flag 1 (0x2L): newsViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
