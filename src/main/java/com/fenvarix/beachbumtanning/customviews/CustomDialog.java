/*
 * Alert-style dialog built from the ios_alert_custom_dialog layout. It is configured by chained
 * setters, each of which looks up one view, fills it and returns the dialog. Every constructor
 * runs init to set up the window, after which the setters can be called in any order. Each button
 * dismisses the dialog before calling its optional callback. The callback receives the dialog, so
 * it can still read the input fields.
 */
package com.fenvarix.beachbumtanning.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
        init();
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ios_alert_custom_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a transparent window background, only the layout's own views are painted. The
        // MATCH_PARENT width set above stretches the window across the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; within this class, only the
        // button handlers call dismiss.
        setCancelable(false);
    }


    //Mark:- Custom Dialog Setter Methods


    public CustomDialog title(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the title
        // instead of leaving a blank gap. The same rule hides the message and the buttons.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog message(String message) {
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The size is in raw pixels, not sp, so callers must convert scaled sizes themselves.
     */
    public CustomDialog messageTextSize(float px) {
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public CustomDialog positiveButton(String posiText, final OnPositiveButtonClick onPositiveButtonClick) {
        TextView tvPositive = (TextView) findViewById(R.id.tv_ok);
        tvPositive.setText(posiText);
        tvPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissing first means the callback sees a closed dialog, but its views still
                // exist, so getInputFieldText works there. With a null listener, the button only
                // closes the dialog.
                dismiss();
                if (onPositiveButtonClick != null)
                    onPositiveButtonClick.positiveButtonClick(CustomDialog.this);

            }
        });
        tvPositive.setVisibility(TextUtils.isEmpty(posiText) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog negativeButton(String negText, final OnNegativeButtonClick onNegativeButtonClick) {

        TextView tvNegativeBtn = (TextView) findViewById(R.id.tv_cancel);

        tvNegativeBtn.setText(negText);
        tvNegativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                if (onNegativeButtonClick != null)
                    onNegativeButtonClick.negativeButtonClick(CustomDialog.this);
            }
        });
        // The view_divider is shown or hidden together with the negative button.
        findViewById(R.id.view_divider).setVisibility(TextUtils.isEmpty(negText) ? View.GONE : View.VISIBLE);
        tvNegativeBtn.setVisibility(TextUtils.isEmpty(negText) ? View.GONE : View.VISIBLE);

        return this;
    }

    public CustomDialog input(String hint) {
        EditText editText = (EditText) findViewById(R.id.et_input);
        // An empty or null hint keeps whatever hint the layout defines; the field is made visible
        // either way.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setVisibility(View.VISIBLE);
        return this;
    }

    public CustomDialog input2(String hint) {
        EditText editText = (EditText) findViewById(R.id.et_input_2);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Reads the field whether or not input was ever called to show it.
     */
    public String getInputFieldText() {
        return ((EditText) findViewById(R.id.et_input)).getText().toString();
    }

    public String getInput2FieldText() {
        return ((EditText) findViewById(R.id.et_input_2)).getText().toString();
    }


    public EditText getInput() {
        return (EditText) findViewById(R.id.et_input);
    }


    // Mark:- Interfaces
    public interface OnPositiveButtonClick {
        void positiveButtonClick(CustomDialog dialog);
    }

    public interface OnNegativeButtonClick {
        void negativeButtonClick(CustomDialog dialog);
    }


}
