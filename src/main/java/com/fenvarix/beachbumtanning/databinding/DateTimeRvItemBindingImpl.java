/*
 * Binds one row of a date/time choice list: the row text is the handler's current item, and the
 * text color comes from comparing that item, ignoring case, with the choose_an_option and cancel
 * string resources. Setters and invalidateAll record bits in mDirtyFlags and ask for a rebind,
 * with 0x1 for a new handler and 0x2 for a full refresh. executeBindings later takes and clears
 * those bits and updates only the views they cover. A click on the root layout reaches
 * _internalCallbackOnClick through mCallback15, which forwards it to the handler's onItemClick.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class DateTimeRvItemBindingImpl extends DateTimeRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public DateTimeRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are found in the inflated row: index 0 is the root LinearLayout and index 1 is
        // tvItem, which goes to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DateTimeRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting value with 0x2, so the first pass attaches the click
        // listener and binds the text and color even before a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still matches the 0x3 mask, so the
                // handler-dependent text and color are rebound as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Only 0x1 is added, so the next pass recomputes text and color but does not reattach
            // the click listener.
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
            // Taking and zeroing the flags under the lock means a setter called during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String handlerCurrentItem = null;
        int tvItemTextColor = 0;
        com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter.MyViewHolder handler = mHandler;
        boolean handlerCurrentItemEqualsChooseAnOption = false;
        boolean handlerCurrentItemEqualsCancel = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    // read handler.currentItem
                    handlerCurrentItem = handler.getCurrentItem();
                }

                // A null handler or null current item leaves both comparisons false, giving null
                // text and the black color.
                if (handlerCurrentItem != null) {
                    // read handler.currentItem.equalsIgnoreCase(@string/choose_an_option)
                    handlerCurrentItemEqualsChooseAnOption = handlerCurrentItem.equalsIgnoreCase(this.tvItem.getResources().getString(R.string.choose_an_option));
                }

            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x10 and 0x20 live only in the local copy and pick a branch: 0x10 lets the
                // cancel comparison run, so it is skipped once the item has matched
                // choose_an_option.
                if(handlerCurrentItemEqualsChooseAnOption) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

                if (handlerCurrentItem != null) {
                    // read handler.currentItem.equalsIgnoreCase(@string/cancel)
                    handlerCurrentItemEqualsCancel = handlerCurrentItem.equalsIgnoreCase(this.tvItem.getResources().getString(R.string.cancel));
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // highlight the placeholder and cancel entries
                if (handlerCurrentItemEqualsChooseAnOption) {
                        handlerCurrentItemEqualsCancel = true;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(handlerCurrentItemEqualsCancel) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: an item equal to the cancel string fails the choose_an_option test,
                // sets 0x10, passes the cancel test and gets R.color._12a6b6. An item matching
                // neither string gets R.color.black.
                tvItemTextColor = ((handlerCurrentItemEqualsCancel) ? (getColorFromResource(tvItem, R.color._12a6b6)) : (getColorFromResource(tvItem, R.color.black)));
        }
        // The listener never changes after construction, so only a full refresh attaches it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, handlerCurrentItem);
            this.tvItem.setTextColor(tvItemTextColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // mHandler is read when the click arrives, so a click while no handler is set does
        // nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
