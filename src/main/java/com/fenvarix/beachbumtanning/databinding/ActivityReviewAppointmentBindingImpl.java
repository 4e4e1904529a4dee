/*
 * Concrete binding for the review-appointment layout that connects two clickable views to the
 * handler activity. The constructor maps 20 view slots and clears their tags. It then creates two
 * click listeners with source ids 1 and 2 and calls invalidateAll, so the first executeBindings
 * attaches mCallback28 to tvBook and mCallback29 to the ImageView in slot 2. A click comes back
 * through _internalCallbackOnClick, which reads mHandler at that moment. setHandler and
 * setVariable only store the handler and set a dirty bit. mDirtyFlags, guarded by
 * synchronized(this), records what executeBindings must redo.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;

public class ActivityReviewAppointmentBindingImpl extends ActivityReviewAppointmentBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 3);
        sViewsWithIds.put(R.id.actv_location_name, 4);
        sViewsWithIds.put(R.id.actv_appt_date, 5);
        sViewsWithIds.put(R.id.actv_appt_time, 6);
        sViewsWithIds.put(R.id.actv_service_name, 7);
        sViewsWithIds.put(R.id.actv_service_price, 8);
        sViewsWithIds.put(R.id.tr_service_option, 9);
        sViewsWithIds.put(R.id.actv_service_option, 10);
        sViewsWithIds.put(R.id.actv_service_option_price, 11);
        sViewsWithIds.put(R.id.tr_color_option, 12);
        sViewsWithIds.put(R.id.actv_color_option, 13);
        sViewsWithIds.put(R.id.actv_color_option_price, 14);
        sViewsWithIds.put(R.id.tr_add_on, 15);
        sViewsWithIds.put(R.id.actv_addon_name, 16);
        sViewsWithIds.put(R.id.actv_addon_price, 17);
        sViewsWithIds.put(R.id.tr_emp, 18);
        sViewsWithIds.put(R.id.actv_employee_name, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The only reference to this ImageView, since the parent class does not expose it. It receives
     * mCallback29.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;

    public ActivityReviewAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 counts the root, tvBook, the ImageView and 17 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityReviewAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TableRow) bindings[12]
            , (android.widget.TableRow) bindings[18]
            , (android.widget.TableRow) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the binding tag that mapBindings used to locate tvBook, as is done for the root
        // and the ImageView.
        this.tvBook.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        mCallback29 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners exist, because the executeBindings it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 is set by setHandler. For example,
                // after the constructor mDirtyFlags is 0x2, so executeBindings sees 0x2 & 0x2 != 0
                // and attaches both listeners.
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

    /**
     * Returns true only when variableId equals BR.handler. In that case the value is cast to
     * ReviewAppointmentActivity, which throws ClassCastException for another type. Other ids
     * return false without any change.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes mHandler before setting bit 0x1, so a rebind or click that follows sees the new
     * value.
     */
    public void setHandler(@Nullable com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        // This rebind attaches nothing, because executeBindings tests only bit 0x2. The listeners
        // already in place read mHandler on each click, so a new handler still takes effect.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setHandler running at the same time
        // then sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity handler = mHandler;
        // Runs only for bit 0x2 from invalidateAll. For example, dirtyFlags of 0x1 after
        // setHandler alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback29);
            this.tvBook.setOnClickListener(mCallback28);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onBookNowClick();
                }
                break;
            }
            // Comes from the ImageView in slot 2 and makes the same onBookNowClick call as case 1.
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onBookNowClick();
                }
                break;
            }
        }
    }
}
