/*
 * Shows the chosen service and employee names on the selected-appointment screen and routes taps
 * on tvNext and tvStartOver to a SelectedAppointmentActivity handler. The constructor maps 11 view
 * slots, creates two click callbacks and schedules a first pass with flag 0x2. setHandler sets
 * flag 0x1. executeBindings then re-reads handler.selectedAppointmentVo and refreshes both text
 * views, but attaches the listeners only on passes that carry 0x2. The names are read only when a
 * pass runs with 0x1 or 0x2 set, so later changes inside selectedAppointmentVo appear only after
 * setHandler or invalidateAll.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;
import com.fenvarix.beachbumtanning.newbookonline.SelectedAppointmentActivity;

public class ActivitySelectedAppointmentBindingImpl extends ActivitySelectedAppointmentBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 10 are views found by id. Slots 1 to 4 carry binding expressions and are
        // found through tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 5);
        sViewsWithIds.put(R.id.tv_plan_your_tan, 6);
        sViewsWithIds.put(R.id.rl_select_service, 7);
        sViewsWithIds.put(R.id.rl_select_add_on, 8);
        sViewsWithIds.put(R.id.actv_select_add_on, 9);
        sViewsWithIds.put(R.id.rl_select_employee, 10);
    }
    /**
     * Root LinearLayout in slot 0, kept so its tag can be cleared.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * The field names and source ids differ: mCallback9 has id 1 and goes to onNextClick, and
     * mCallback10 has id 2 and goes to onStartOverClick. Only the id decides the handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivitySelectedAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10, the highest index registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySelectedAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor: slot 9 is actvSelectAddOn, 2 is
        // actvSelectEmployee, 1 is actvSelectService, 5 is llMain, 8 is rlSelectAddOn, 10 is
        // rlSelectEmployee, 7 is rlSelectService, 3 is tvNext, 6 is tvPlanYourTan and 4 is
        // tvStartOver.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Only the tagged slot 0 to 4 views need their binding tags cleared.
        this.actvSelectEmployee.setTag(null);
        this.actvSelectService.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        this.tvStartOver.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set. executeBindings tests 0x3 for the text and 0x2 for the
                // listeners, so this one bit refreshes both.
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
        // Other ids return false.
        if (BR.handler == variableId) {
            setHandler((SelectedAppointmentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setHandler(@Nullable SelectedAppointmentActivity Handler) {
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
        java.lang.String handlerSelectedAppointmentVoEmployeeEmployeeName = null;
        java.lang.String handlerSelectedAppointmentVoServiceServiceName = null;
        com.fenvarix.beachbumtanning.pojos.Employee handlerSelectedAppointmentVoEmployee = null;
        com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo handlerSelectedAppointmentVo = null;
        com.fenvarix.beachbumtanning.newbookonline.SelectedAppointmentActivity handler = null;
        com.fenvarix.beachbumtanning.pojos.Service handlerSelectedAppointmentVoService = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        handler = mHandler;
        // 0x3 means either a new handler (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (handler != null) {
                    // read handler.selectedAppointmentVo
                    handlerSelectedAppointmentVo = handler.selectedAppointmentVo;
                }


                if (handlerSelectedAppointmentVo != null) {
                    // read handler.selectedAppointmentVo.employee
                    handlerSelectedAppointmentVoEmployee = handlerSelectedAppointmentVo.getEmployee();
                    // read handler.selectedAppointmentVo.service
                    handlerSelectedAppointmentVoService = handlerSelectedAppointmentVo.getService();
                }


                if (handlerSelectedAppointmentVoEmployee != null) {
                    // read handler.selectedAppointmentVo.employee.employeeName
                    handlerSelectedAppointmentVoEmployeeEmployeeName = handlerSelectedAppointmentVoEmployee.getEmployeeName();
                }


                if (handlerSelectedAppointmentVoService != null) {
                    // read handler.selectedAppointmentVo.service.serviceName
                    handlerSelectedAppointmentVoServiceServiceName = handlerSelectedAppointmentVoService.getServiceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvSelectEmployee, handlerSelectedAppointmentVoEmployeeEmployeeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvSelectService, handlerSelectedAppointmentVoServiceServiceName);
        }
        // Listeners are set only on invalidation passes. They read mHandler at tap time, so a
        // later setHandler needs no re-attachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvNext.setOnClickListener(mCallback9);
            this.tvStartOver.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mHandler once. A null handler drops the tap, and ids other than 1 or 2 do nothing.
        boolean handlerJavaLangObjectNull = false;
        com.fenvarix.beachbumtanning.newbookonline.SelectedAppointmentActivity handler = mHandler;
        switch(sourceId) {
            case 1: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onNextClick();
                }
                break;
            }
            case 2: {

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onStartOverClick();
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
