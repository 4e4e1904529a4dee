/*
 * Binds the date-and-time selection screen to a SelectDateAndTimeActivity handler and routes taps
 * on eight views to its methods. The constructor maps the inflated tree into an array of view
 * slots and hands them to the superclass fields. It then creates eight click callbacks with source
 * ids 1 to 8 and calls invalidateAll to schedule the first pass. executeBindings attaches the
 * callbacks only when the 0x2 flag that invalidateAll sets is present. Taps return through
 * _internalCallbackOnClick, which reads mHandler at tap time, so setHandler may run before or
 * after the listeners are attached. mDirtyFlags is the shared state and is always read or written
 * under synchronized(this).
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class ActivitySelectDateAndTimeBindingImpl extends ActivitySelectDateAndTimeBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Maps view ids to slots 9 to 17 for views that have an id but no binding expression.
        // Slots 0 to 8 are found through their layout tags instead, and the constructor clears
        // those tags later.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_your_tan, 9);
        sViewsWithIds.put(R.id.actv_select_date, 10);
        sViewsWithIds.put(R.id.ll_date_range, 11);
        sViewsWithIds.put(R.id.actv_select_time, 12);
        sViewsWithIds.put(R.id.ll_time_range, 13);
        sViewsWithIds.put(R.id.ll_choose_an_option, 14);
        sViewsWithIds.put(R.id.rv_slots, 15);
        sViewsWithIds.put(R.id.rv_time_types, 16);
        sViewsWithIds.put(R.id.rv_date_types, 17);
    }
    /**
     * Root LinearLayout in slot 0, kept so its binding tag can be cleared.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mCallbackN wraps this binding with source id N. executeBindings chooses which view gets
     * it, and _internalCallbackOnClick turns N into a handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills an 18-slot array (indices 0 to 17). The count must be at least one more
     * than the highest index in sViewsWithIds, which is 17.
     */
    public ActivitySelectDateAndTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast and index must match the superclass constructor's parameter order and the view the
     * layout puts in that slot. A wrong index throws ClassCastException or wires the wrong view.
     */
    private ActivitySelectDateAndTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the binding tags mapBindings used to find these views. Only the views in slots 0
        // to 8 carry such tags.
        this.actvFromDate.setTag(null);
        this.actvFromTime.setTag(null);
        this.actvToDate.setTag(null);
        this.actvToTime.setTag(null);
        this.llMain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSelectDate.setTag(null);
        this.rlSelectTime.setTag(null);
        this.tvCheckAvailability.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x2 and requests a rebind, so the listeners are attached on the first pass
        // even if no handler is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit still waiting for executeBindings counts as pending. This binding has no
        // included bindings to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused by returning false.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setHandler(@Nullable com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity Handler) {
            this.mHandler = Handler;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity handler = mHandler;
        // Pairs views with callbacks: id 1 on llMain, 2 on rlSelectDate, 3 on actvFromDate, 4 on
        // actvToDate, 5 on rlSelectTime, 6 on actvFromTime, 7 on actvToTime and 8 on
        // tvCheckAvailability.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actvFromDate.setOnClickListener(mCallback3);
            this.actvFromTime.setOnClickListener(mCallback6);
            this.actvToDate.setOnClickListener(mCallback4);
            this.actvToTime.setOnClickListener(mCallback7);
            this.llMain.setOnClickListener(mCallback1);
            this.rlSelectDate.setOnClickListener(mCallback2);
            this.rlSelectTime.setOnClickListener(mCallback5);
            this.tvCheckAvailability.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each callback calls this with its source id. A null handler drops the tap silently, and
        // an id outside 1 to 8 matches no case and does nothing.
        boolean handlerJavaLangObjectNull = false;
        com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity handler = mHandler;
        // Example: a tap on tvCheckAvailability fires mCallback8 with id 8, which reaches case 8
        // and calls onCheckAvailabilityClick.
        switch(sourceId) {
            case 1: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onLlMainClick();
                }
                break;
            }
            case 2: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSelectDateClick();
                }
                break;
            }
            case 3: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onDateFromClick();
                }
                break;
            }
            case 4: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onDateToClick();
                }
                break;
            }
            case 5: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onSelectTimeOnClick();
                }
                break;
            }
            case 6: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onTimeFromClick();
                }
                break;
            }
            case 7: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onTimeToClick();
                }
                break;
            }
            case 8: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCheckAvailabilityClick();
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
