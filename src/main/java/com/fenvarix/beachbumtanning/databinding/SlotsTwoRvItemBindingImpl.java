/*
 * Shows one slot's start time in a row whose background marks whether the slot is selected, and
 * passes taps on the whole row to the handler. The constructor stores the root and the text view
 * from a two-slot array and calls invalidateAll, so the first pass attaches the row's click
 * listener. setSlot sets bit 0x2, which reapplies the text and background on the next pass.
 * setHandler sets 0x1, which changes no view, because the tap path reads the handler when the tap
 * happens.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;
import com.fenvarix.beachbumtanning.generated.callback.OnClickListener;

public class SlotsTwoRvItemBindingImpl extends SlotsTwoRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback12;

    public SlotsTwoRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the AppCompatTextView at 1, both found by
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlotsTwoRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields and no view arguments, because this layout's base class has no public
        // views.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Needed after mCallback12 exists: the 0x4 pass it requests sets that listener on the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 and any pending bits with 0x4; that bit also passes the
                // 0x6 test, so the background and text are computed on the first pass.
                mDirtyFlags = 0x4L;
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
        // Only the handler and slot ids are accepted; any other id returns false.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter.MyViewHolder) variable);
        }
        else if (BR.slot == variableId) {
            setSlot((com.fenvarix.beachbumtanning.pojos.Slot) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No step in executeBindings tests 0x1, so a new handler takes effect at the next tap
            // without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setSlot(@Nullable com.fenvarix.beachbumtanning.pojos.Slot Slot) {
        this.mSlot = Slot;
        synchronized(this) {
            // 0x2 falls in the 0x6 mask. With no observed fields, a change inside the slot, such
            // as its selection, shows only when setSlot runs again or invalidateAll is called.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.slot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under one lock so that a setter racing with this pass keeps its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter.MyViewHolder handler = mHandler;
        java.lang.String slotFormattedStartTime = null;
        boolean slotSelected = false;
        com.fenvarix.beachbumtanning.pojos.Slot slot = mSlot;
        android.graphics.drawable.Drawable androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0AndroidColorWhiteMboundView0AndroidColor_fcd900 = null;

        // Example: after setSlot, flags are 0x2; 0x2 & 0x6 is nonzero, so the start time and
        // selection are read and a new background drawable is built.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null slot leaves the text null and selected false, so the row shows no time on
                // the white background.
                if (slot != null) {
                    // read slot.getFormattedStartTime()
                    slotFormattedStartTime = slot.getFormattedStartTime();
                    // read slot.isSelected()
                    slotSelected = slot.isSelected();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(slotSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // selected slots get the _fcd900 background, others white
                androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0AndroidColorWhiteMboundView0AndroidColor_fcd900 = androidx.databinding.adapters.Converters.convertColorToDrawable(((slotSelected) ? (getColorFromResource(mboundView0, R.color._fcd900)) : (getColorFromResource(mboundView0, R.color.white))));
        }
        // Set once per full invalidate; slot changes alone (bit 0x2) do not reattach the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A new drawable from the resolved color is set on every slot change and replaces the
            // previous background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0AndroidColorWhiteMboundView0AndroidColor_fcd900);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, slotFormattedStartTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);



        // if handler != null
        if (handlerJavaLangObjectNull) {
            // handler.onItemViewClick()
            handler.onItemViewClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): slot
        flag 2 (0x4L): null
        flag 3 (0x8L): slot.selected ? @color/_fcd900 : @color/white
        flag 4 (0x10L): slot.selected ? @color/_fcd900 : @color/white
    flag mapping end*/
}
