/*
 * Renders one add-on row from an Addon and forwards taps on the whole row to a MyViewHolder
 * handler. setHandler sets dirty bit 0x1, setAddon sets 0x2 and invalidateAll sets 0x4.
 * executeBindings refreshes the name, description, description visibility and check image whenever
 * 0x2 or 0x4 is present. It attaches the row click listener only when 0x4 is present. The tap path
 * reads mHandler when it fires, so replacing the handler takes effect without another pass.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvarix.wacclientlib.BR;

public class AddOnsRvItemBindingImpl extends AddOnsRvItemBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout registers no id-only views, so all four slots (0 to 3) are found through
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image in slot 3 whose visibility follows addon.isSelected().
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public AddOnsRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots for the root, the two text views and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddOnsRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.actvDesc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4, which attaches the click listener and, through the 0x6 test, also
                // refreshes every view from the current addon.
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
        // Unknown ids return false.
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter.MyViewHolder) variable);
        }
        else if (BR.addon == variableId) {
            setAddon((com.fenvarix.beachbumtanning.pojos.Addon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setHandler(@Nullable com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter.MyViewHolder Handler) {
            this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
        @Override
        public void setAddon(@Nullable com.fenvarix.beachbumtanning.pojos.Addon Addon) {
            this.mAddon = Addon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String addonAddonDescription = null;
        java.lang.String addonAddonNameWithPrice = null;
        int addonSelectedViewVISIBLEViewINVISIBLE = 0;
        int addonAddonDescriptionVisibility = 0;
        boolean addonSelected = false;

        com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter.MyViewHolder handler = null;
        com.fenvarix.beachbumtanning.pojos.Addon addon = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        handler = mHandler;
        addon = mAddon;
        if ((dirtyFlags & 0x6L) != 0) {



                if (addon != null) {
                    // read addon.addonDescription
                    addonAddonDescription = addon.getAddonDescription();
                    // read addon.addonDescriptionVisibility
                    addonAddonDescriptionVisibility = addon.getAddonDescriptionVisibility();
                    // read addon.addonNameWithPrice
                    addonAddonNameWithPrice = addon.getAddonNameWithPrice();
                    // read addon.selected
                    addonSelected = addon.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(addonSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read addon.selected ? View.VISIBLE : View.INVISIBLE
                addonSelectedViewVISIBLEViewINVISIBLE = ((addonSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.actvDesc.setVisibility(addonAddonDescriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvDesc, addonAddonDescription);
            this.mboundView3.setVisibility(addonSelectedViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, addonAddonNameWithPrice);
        }
        // The listener is attached only on invalidation. setHandler (0x1) alone does not reattach
        // it, and does not need to.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A single callback exists, so sourceId is not examined. A null handler drops the tap.
        boolean handlerJavaLangObjectNull = false;
        com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter.MyViewHolder handler = mHandler;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): addon
        flag 2 (0x4L): null
        flag 3 (0x8L): addon.selected ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): addon.selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
