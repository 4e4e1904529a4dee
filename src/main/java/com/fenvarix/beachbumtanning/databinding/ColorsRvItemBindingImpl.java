/*
 * Implements the color row binding. Setting a Color fills the description, its visibility and the
 * priced service text. A click anywhere on the row's root layout calls onItemClick on the bound
 * view holder. No object is observed, so the row only changes when setColor, setHandler or
 * invalidateAll mark bits in mDirtyFlags and executeBindings runs. Bit 0x1 is the handler, 0x2 the
 * color and 0x4 a full refresh.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvarix.wacclientlib.BR;

public class ColorsRvItemBindingImpl extends ColorsRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id alone; all bound views come from mapBindings by slot.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback36;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ColorsRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, tvItem at 1 and actvDesc at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ColorsRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing inside Color is observed and onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.actvDesc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // mCallback36 is created just above with source id 1, so it exists before the first pass
        // attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks in executeBindings, so the first pass sets the
                // texts and the click listener.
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
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter.MyViewHolder) variable);
        }
        else if (BR.color == variableId) {
            setColor((com.fenvarix.beachbumtanning.pojos.Color) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask tests 0x1; the handler is read at click time, so swapping holders needs no
            // view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setColor(@Nullable com.fenvarix.beachbumtanning.pojos.Color Color) {
        this.mColor = Color;
        synchronized(this) {
            // 0x2 is in mask 0x6, so the next pass rereads all three color values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.color);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed objects every field change is ignored; a changed Color only shows after
        // setColor is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter.MyViewHolder handler = mHandler;
        java.lang.String colorColorDesc = null;
        int colorColorDescVisibility = 0;
        com.fenvarix.beachbumtanning.pojos.Color color = mColor;
        java.lang.String colorServiceColorWithPrice = null;

        // With a null color the strings stay null and the visibility stays 0, which is
        // View.VISIBLE, so actvDesc is shown with empty text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (color != null) {
                    // read color.colorDesc
                    colorColorDesc = color.getColorDesc();
                    // read color.colorDescVisibility
                    colorColorDescVisibility = color.getColorDescVisibility();
                    // read color.serviceColorWithPrice
                    colorServiceColorWithPrice = color.getServiceColorWithPrice();
                }
        }
        // Same 0x6 test as above: a color change or a full refresh rewrites all three properties
        // together.
        if ((dirtyFlags & 0x6L) != 0) {

            this.actvDesc.setVisibility(colorColorDescVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvDesc, colorColorDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, colorServiceColorWithPrice);
        }
        // The root listener is attached only on a full refresh and stays in place across later
        // color changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback36);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter.MyViewHolder handler = mHandler;


        // A row clicked before any handler has been set does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onItemClick();
        }
    }

}
