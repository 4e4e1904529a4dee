/*
 * Abstract binding for the activity_my_wallet_new_single_qr layout. It holds final references to
 * eight views: a header, a footer, a card with its inner linear layout, and four text views. Every
 * inflate overload passes R.layout.activity_my_wallet_new_single_qr to
 * ViewDataBinding.inflateInternal, and bind passes it to ViewDataBinding.bind, so the data-binding
 * library builds the concrete subclass that fills these fields. Callers then reach views through
 * the fields instead of looking them up by id.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;

public abstract class ActivityMyWalletNewSingleQrBinding extends ViewDataBinding {

  @NonNull
  public final CommonFooter footer;

  @NonNull
  public final CardView frameListCardItem;

  @NonNull
  public final Header header;

  @NonNull
  public final LinearLayout linearListCardItem;

  @NonNull
  public final TextView textListCardTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvType;

  /**
   * Only stores the views it receives, in parameter order. _localFieldCount is the number of
   * observable fields the subclass tracks, and the Impl passes 0.
   */
  protected ActivityMyWalletNewSingleQrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonFooter footer, CardView frameListCardItem, Header header,
      LinearLayout linearListCardItem, TextView textListCardTitle, AppCompatTextView tvCode,
      AppCompatTextView tvDescription, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.frameListCardItem = frameListCardItem;
    this.header = header;
    this.linearListCardItem = linearListCardItem;
    this.textListCardTitle = textListCardTitle;
    this.tvCode = tvCode;
    this.tvDescription = tvDescription;
    this.tvType = tvType;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the returned view is not yet added to it.
   */
  @NonNull
  public static ActivityMyWalletNewSingleQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller chooses the binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityMyWalletNewSingleQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletNewSingleQrBinding>inflateInternal(inflater, R.layout.activity_my_wallet_new_single_qr, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach, as for an activity's content view.
   */
  @NonNull
  public static ActivityMyWalletNewSingleQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyWalletNewSingleQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletNewSingleQrBinding>inflateInternal(inflater, R.layout.activity_my_wallet_new_single_qr, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and uses the default component.
   */
  public static ActivityMyWalletNewSingleQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWalletNewSingleQrBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this view and layout id, then casts it to this type.
    return (ActivityMyWalletNewSingleQrBinding)bind(component, view, R.layout.activity_my_wallet_new_single_qr);
  }
}
