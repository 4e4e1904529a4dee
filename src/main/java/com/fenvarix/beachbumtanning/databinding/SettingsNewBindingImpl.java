/*
 * Binds the settings screen: it stores every view of the layout, keeps five click listeners that
 * all lead into one dispatch method, and forwards each tap to the matching method of the handler.
 * The constructor maps the views into a 14-slot array, creates the listeners with source ids 1 to
 * 5 and calls invalidateAll, so the first executeBindings pass attaches them. setHandler only
 * stores the handler and sets a flag; taps read the handler afresh, so replacing or clearing it
 * needs no rewiring. A flag word guarded by the object's lock records what is waiting to be
 * rebound.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;
import com.fenvarix.beachbumtanning.generated.callback.OnClickListener;

public class SettingsNewBindingImpl extends SettingsNewBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression take slots 6 to 13 of the bindings array;
        // slots 0 to 5 hold the root and the five clickable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.settings_layout, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.location_save, 8);
        sViewsWithIds.put(R.id.layoutLocationsNotifications, 9);
        sViewsWithIds.put(R.id.recyclerViewSalons, 10);
        sViewsWithIds.put(R.id.settings_save, 11);
        sViewsWithIds.put(R.id.version_name, 12);
        sViewsWithIds.put(R.id.footer, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback27;
    /**
     * Each listener wraps this binding and a source id, and a tap calls _internalCallbackOnClick
     * with that id.
     */
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;

    public SettingsNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingsNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.fenvarix.beachbumtanning.footer.CommonFooter) bindings[13]
            , (com.fenvarix.beachbumtanning.header.Header) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags these views were found by, now that each is held in a field.
        this.ivEmailme.setTag(null);
        this.ivSpecial.setTag(null);
        this.ivpushNotification.setTag(null);
        this.ivtextMe.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.terms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 5);
        // The ids must match the switch cases: 1 ivtextMe, 2 ivEmailme, 3 ivSpecial, 4
        // ivpushNotification, 5 terms, as assigned in executeBindings.
        mCallback25 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 4);
        mCallback23 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 2);
        // Runs last because the 0x2 flag it sets makes the first pass attach the listeners created
        // just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the field starts at -1 with all bits set, and this
                // narrows it to the one flag executeBindings acts on. A pending 0x1 bit is
                // dropped, which changes nothing because no step reads it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after setHandler alone (flags 0x1) this is true even though
            // the next pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.SettingsNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.SettingsNew Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Example: invalidateAll followed by setHandler leaves 0x3; the next pass sees 0x2 and
            // attaches the listeners, while 0x1 only records the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under one lock, so a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.SettingsNew handler = mHandler;

        // Only the full-invalidate bit wires listeners, so this happens after construction or
        // invalidateAll and not on each handler change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivEmailme.setOnClickListener(mCallback24);
            this.ivSpecial.setOnClickListener(mCallback25);
            this.ivpushNotification.setOnClickListener(mCallback26);
            this.ivtextMe.setOnClickListener(mCallback23);
            this.terms.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.SettingsNew handler = mHandler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);



        // A null handler makes every case a no-op, so taps before setHandler are ignored; an id
        // outside 1 to 5 matches no case.
        switch(sourceId) {
            case 5: {
                // if handler != null
                if (handlerJavaLangObjectNull) {
                    // handler.onTermsClick()
                    handler.onTermsClick();
                }
                break;
            }
            case 3: {
                // if handler != null
                if (handlerJavaLangObjectNull) {
                    // handler.onSpecialsNotificationClick()
                    handler.onSpecialsNotificationClick();
                }
                break;
            }
            case 4: {
                // if handler != null
                if (handlerJavaLangObjectNull) {
                    // handler.onPushNotificationClick()
                    handler.onPushNotificationClick();
                }
                break;
            }
            case 1: {
                // if handler != null
                if (handlerJavaLangObjectNull) {
                    // handler.onTextMeClick()
                    handler.onTextMeClick();
                }
                break;
            }
            case 2: {
                // if handler != null
                if (handlerJavaLangObjectNull) {
                    // handler.onEmailMeClick()
                    handler.onEmailMeClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
