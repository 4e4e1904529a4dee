/*
 * Concrete binding that finds the layout's views, wires six clickable views to the handler
 * activity and tracks pending work in a dirty-flag word. Construction maps the views into an
 * array, passes them to the base class and creates one numbered click listener per clickable view.
 * It then marks the bindings dirty, and executeBindings later attaches those listeners. Clicks
 * come back through _internalCallbackOnClick, which reads the handler at that moment, so changing
 * the handler needs no rewiring.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;
import com.fenvarix.beachbumtanning.generated.callback.OnClickListener;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;

public class ActivityBeachBumTanningBookOnlineBindingImpl extends ActivityBeachBumTanningBookOnlineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 7 to 16. Slots 0 to 6 (the
        // root, llMain, the four rl rows and textView) are filled by mapBindings from the layout's
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_plan_your_tan, 8);
        sViewsWithIds.put(R.id.actv_select_service, 9);
        sViewsWithIds.put(R.id.actv_select_add_on, 10);
        sViewsWithIds.put(R.id.actv_select_employee, 11);
        sViewsWithIds.put(R.id.actv_select_option, 12);
        sViewsWithIds.put(R.id.rv_employees, 13);
        sViewsWithIds.put(R.id.rv_add_ons, 14);
        sViewsWithIds.put(R.id.rv_services, 15);
        sViewsWithIds.put(R.id.rv_options, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBeachBumTanningBookOnlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: one slot for each index from 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBeachBumTanningBookOnlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot assigned above; for example, bindings[10] is
        // actv_select_add_on. The order here must match the base constructor's parameter list.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[15]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            );
        // Clears the tags that mapBindings read to find these views.
        this.llMain.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSelectAddOn.setTag(null);
        this.rlSelectEmployee.setTag(null);
        this.rlSelectOption.setTag(null);
        this.rlSelectService.setTag(null);
        this.textView.setTag(null);
        // Tags the root with this binding, so later bind or getBinding calls on it return this
        // object.
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        mCallback21 = new OnClickListener(this, 5);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        // Marks the listener bit dirty, so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, replacing the old flags rather than being or-ed in. It is
                // the bit executeBindings checks, so a full invalidate re-attaches the listeners
                // on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll runs, the all-ones initial value also reads
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not part of this layout.
        if (BR.handler == variableId) {
            // A variable of another type throws ClassCastException here.
            setHandler((BeachBumTanningBookOnlineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable BeachBumTanningBookOnlineActivity Handler) {
        this.mHandler = Handler;
        // Sets bit 0x1, which executeBindings ignores on its own because clicks read mHandler when
        // they happen. The BR.handler notice and the rebind request still go out.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setHandler or invalidateAll arriving
            // during the pass therefore sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BeachBumTanningBookOnlineActivity handler = mHandler;
        // True only after invalidateAll, as in the first pass after construction, so handler
        // changes do not re-attach the listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.llMain.setOnClickListener(mCallback17);
            this.rlSelectAddOn.setOnClickListener(mCallback19);
            this.rlSelectEmployee.setOnClickListener(mCallback20);
            this.rlSelectOption.setOnClickListener(mCallback21);
            this.rlSelectService.setOnClickListener(mCallback18);
            this.textView.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // handler
        BeachBumTanningBookOnlineActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // sourceId comes from the listener that fired, and a click does nothing while no handler
        // is set. For example, tapping rlSelectOption carries id 5 and calls onSelectoptionClick.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onLlMainClick();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSelectServiceClick();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSelectAddOnClick();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSelectEmployeeClick();
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onSelectoptionClick();
                }
                break;
            }
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onAddClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
