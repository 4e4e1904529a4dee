/*
 * Binds the membership layout by collecting its seven views into an array and passing six of them
 * to the base class, keeping the root LinearLayout itself. The layout attaches no listeners and
 * runs no expressions, so executeBindings only clears the dirty flags. setHandler just stores the
 * reference; it neither marks a flag nor notifies observers nor asks for a rebind. The mDirtyFlags
 * word still follows the usual protocol under synchronized(this), so hasPendingBindings reports
 * true until the first pass runs.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class ActivityMembershipBindingImpl extends ActivityMembershipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each id to its slot in the bindings array; slot 0, the root, is not listed.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tv_current_list, 2);
        sViewsWithIds.put(R.id.currentList, 3);
        sViewsWithIds.put(R.id.tv_past_list, 4);
        sViewsWithIds.put(R.id.pastList, 5);
        sViewsWithIds.put(R.id.footer, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor: slot 3 is currentList, slot 6 footer, slot 1
        // header, slot 5 pastList, slot 2 tvCurrentList and slot 4 tvPastList.
        super(bindingComponent, root, 0
            , (com.fenvarix.beachbumtanning.newbookonline.NonScrollListView) bindings[3]
            , (com.fenvarix.beachbumtanning.footer.CommonFooter) bindings[6]
            , (com.fenvarix.beachbumtanning.header.Header) bindings[1]
            , (com.fenvarix.beachbumtanning.newbookonline.NonScrollListView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root. setRootTag then records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass that clears the flags set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.integration.MembershipActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.integration.MembershipActivity Handler) {
        // The new value is visible to getHandler at once, but no rebind is requested and no
        // property change is sent.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, the pass only resets the flags, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
