/*
 * Binds the colors and add-ons layout and sends taps on four views to four handler methods. The
 * views are shared through one click callback that tells them apart by source id. mapBindings
 * fills an 11-slot array that the private constructor hands to the base class by index, and the
 * constructor creates callbacks with ids 1 to 4. It then marks dirty bit 0x2 and requests a
 * rebind, so that executeBindings attaches each callback to its view. mDirtyFlags is guarded by
 * synchronized(this): 0x1 marks a handler change and 0x2 a full invalidation. A tap reads mHandler
 * when it happens, so the handler may be set after binding.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class ActivityColorsAndAddonsBindingImpl extends ActivityColorsAndAddonsBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views found by id, in slots 5 to 10. Slots 0 to 4 hold the root, llMain,
        // rlSelectColor, rlSelectAddOn and textView, which the constructor later clears of tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rrcolor, 5);
        sViewsWithIds.put(R.id.tv_plan_your_tan, 6);
        sViewsWithIds.put(R.id.actv_select_color, 7);
        sViewsWithIds.put(R.id.actv_select_add_on, 8);
        sViewsWithIds.put(R.id.rv_add_ons, 9);
        sViewsWithIds.put(R.id.rv_colors, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ActivityColorsAndAddonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityColorsAndAddonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the base constructor. For example, slot 8 is actvSelectAddOn, slot
        // 7 is actvSelectColor and slot 1 is llMain.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The clicked views and the root are cleared of the tags used to find them. setRootTag
        // then stores this binding on the root.
        this.llMain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSelectAddOn.setTag(null);
        this.rlSelectColor.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 4);
        mCallback32 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 2);
        // Requests the first pass that attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending 0x1 bit is overwritten. Only 0x2 drives listener setup, so the
                // binding still attaches all four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the handler variable is recognised here; any other id returns false to the caller.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone triggers a rebind that attaches no listeners, since executeBindings
            // checks only 0x2.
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
            // The flags are copied and reset together under the lock, so bits set during this pass
            // survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {
            // Tracing a tap on rlSelectColor: mCallback33 carries id 2, so the switch below calls
            // onSelectServiceClick.
            this.llMain.setOnClickListener(mCallback32);
            this.rlSelectAddOn.setOnClickListener(mCallback34);
            this.rlSelectColor.setOnClickListener(mCallback33);
            this.textView.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // An unknown sourceId matches no case and the tap is ignored.
        switch(sourceId) {
            case 3: {



                // Each case reads the handler value captured at the top and skips the call when it
                // is null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onSelectAddOnClick();
                }
                break;
            }
            case 4: {



                // Id 4 comes from textView through mCallback35.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onAddClick();
                }
                break;
            }
            case 1: {



                // Id 1 comes from the root-level llMain through mCallback32.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onLlMainClick();
                }
                break;
            }
            case 2: {



                // Id 2 comes from rlSelectColor, even though the method it calls is named for a
                // service.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onSelectServiceClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
