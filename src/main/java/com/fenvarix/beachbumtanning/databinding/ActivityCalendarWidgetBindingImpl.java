/*
 * Binds the calendar widget layout and sends taps on tvNext to the handler's onNextClick.
 * mapBindings collects the layout's views into a 14-slot array, and the private constructor passes
 * them to the base class by index. Shared state is the mDirtyFlags word, guarded by
 * synchronized(this): bit 0x1 marks a handler change and bit 0x2 marks a full invalidation. The
 * constructor sets 0x2 and requests a rebind. Later, executeBindings takes the flags and attaches
 * the click listener only when 0x2 was set. The click callback reads mHandler when the tap
 * happens, so a handler set after binding still receives it.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class ActivityCalendarWidgetBindingImpl extends ActivityCalendarWidgetBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, e.g. R.id.gridview to slot 9. Slots 0 and
        // 1 are not listed. The root and tvNext fill them, and the constructor clears their tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_your_tan, 2);
        sViewsWithIds.put(R.id.calender_lyt, 3);
        sViewsWithIds.put(R.id.previous, 4);
        sViewsWithIds.put(R.id.ctitle, 5);
        sViewsWithIds.put(R.id.next, 6);
        sViewsWithIds.put(R.id.calender_grid_lyt, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.gridview, 9);
        sViewsWithIds.put(R.id.actv_error_message, 10);
        sViewsWithIds.put(R.id.ll_slots_main, 11);
        sViewsWithIds.put(R.id.actv_selected_date, 12);
        sViewsWithIds.put(R.id.rv_slots_two, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public ActivityCalendarWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCalendarWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter list. For example, slot
        // 10 becomes actvErrorMessage, slot 1 becomes tvNext and slot 2 becomes tvPlanYourTan.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.GridView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags were used to locate the views. setRootTag then stores this binding on the
        // root so that it can be found from that view again.
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Requests the first binding pass, and that pass is what attaches mCallback37 to tvNext.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces a pending 0x1 bit. executeBindings tests only 0x2, so
                // dropping 0x1 here changes no result.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value, so a fresh
            // object reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than handler returns false, telling the caller this layout declares no such
        // variable.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.home.CalendarWidgetActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.home.CalendarWidgetActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 records the handler change. notifyPropertyChanged then alerts observers of
            // the bindable handler property. The rebind that follows attaches nothing unless 0x2
            // is also set.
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
            // Taking and clearing the flags under the lock means a change made while bindings run
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.home.CalendarWidgetActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {
            // One attachment per invalidation is enough. The callback looks up mHandler at click
            // time instead of capturing it.
            this.tvNext.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.fenvarix.beachbumtanning.home.CalendarWidgetActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // With a null handler a tap does nothing; no NullPointerException is thrown.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {




            handler.onNextClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
