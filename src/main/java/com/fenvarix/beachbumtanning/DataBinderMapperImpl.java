/*
 * Maps layout resource ids to generated binding classes for the Data Binding library. A static
 * SparseIntArray turns each known R.layout id into a local number from 1 to 18. getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string and builds the matching BindingImpl. getLayoutId runs the other way, from tag to R.layout
 * id, through a HashMap, and convertBrIdToString turns binding variable ids into names. Layouts
 * missing from the tables yield null or 0, and collectDependencies lists two more mappers.
 */
package com.fenvarix.beachbumtanning;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.databinding.ActivityBeachBumTanningBookOnlineBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivityCalendarWidgetBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivityColorsAndAddonsBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivityMembershipBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivityMyWalletNewSingleQrBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivityReviewAppointmentBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectDateAndTimeBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ActivitySelectedAppointmentBindingImpl;
import com.fenvarix.beachbumtanning.databinding.AddOnsRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ChangepwdBindingImpl;
import com.fenvarix.beachbumtanning.databinding.ColorsRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.DateTimeRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.EmployeesRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.OptionsRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.SampleRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.SettingsNewBindingImpl;
import com.fenvarix.beachbumtanning.databinding.SlotsRvItemBindingImpl;
import com.fenvarix.beachbumtanning.databinding.SlotsTwoRvItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYBEACHBUMTANNINGBOOKONLINE = 1;

  private static final int LAYOUT_ACTIVITYCALENDARWIDGET = 2;

  private static final int LAYOUT_ACTIVITYCOLORSANDADDONS = 3;

  private static final int LAYOUT_ACTIVITYMEMBERSHIP = 4;

  private static final int LAYOUT_ACTIVITYMYWALLETNEWSINGLEQR = 5;

  private static final int LAYOUT_ACTIVITYREVIEWAPPOINTMENT = 6;

  private static final int LAYOUT_ACTIVITYSELECTDATEANDTIME = 7;

  private static final int LAYOUT_ACTIVITYSELECTEDAPPOINTMENT = 8;

  private static final int LAYOUT_ADDONSRVITEM = 9;

  private static final int LAYOUT_CHANGEPWD = 10;

  private static final int LAYOUT_COLORSRVITEM = 11;

  private static final int LAYOUT_DATETIMERVITEM = 12;

  private static final int LAYOUT_EMPLOYEESRVITEM = 13;

  private static final int LAYOUT_OPTIONSRVITEM = 14;

  private static final int LAYOUT_SAMPLERVITEM = 15;

  private static final int LAYOUT_SETTINGSNEW = 16;

  private static final int LAYOUT_SLOTSRVITEM = 17;

  /**
   * Eighteen layouts in all, matching the initial capacity given to this lookup and to the tag
   * map.
   */
  private static final int LAYOUT_SLOTSTWORVITEM = 18;

  /**
   * Keyed by R.layout id and valued by the local numbers above; filled once when the class loads
   * and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs a layout with its own local constant. A layout added here also needs a case
    // in getDataBinder and a tag in InnerLayoutIdLookup, or getDataBinder falls through to null
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beach_bum_tanning_book_online, LAYOUT_ACTIVITYBEACHBUMTANNINGBOOKONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar_widget, LAYOUT_ACTIVITYCALENDARWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_colors_and_addons, LAYOUT_ACTIVITYCOLORSANDADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_membership, LAYOUT_ACTIVITYMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_new_single_qr, LAYOUT_ACTIVITYMYWALLETNEWSINGLEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_appointment, LAYOUT_ACTIVITYREVIEWAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_date_and_time, LAYOUT_ACTIVITYSELECTDATEANDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_appointment, LAYOUT_ACTIVITYSELECTEDAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_ons_rv_item, LAYOUT_ADDONSRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.changepwd, LAYOUT_CHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.colors_rv_item, LAYOUT_COLORSRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_time_rv_item, LAYOUT_DATETIMERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employees_rv_item, LAYOUT_EMPLOYEESRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_rv_item, LAYOUT_OPTIONSRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sample_rv_item, LAYOUT_SAMPLERVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_new, LAYOUT_SETTINGSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slots_rv_item, LAYOUT_SLOTSRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slots_two_rv_item, LAYOUT_SLOTSTWORVITEM);
  }

  /**
   * Called with the inflated root view and its R.layout id; returns a new binding, or null when
   * the id is not one of this module's layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an unknown id returns 0, fails the > 0 test and reaches the final return null
    // without the tag ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag; a view without one throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEACHBUMTANNINGBOOKONLINE: {
          // The tag must match exactly, including the _0 suffix; any other value throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_beach_bum_tanning_book_online_0".equals(tag)) {
            return new ActivityBeachBumTanningBookOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beach_bum_tanning_book_online is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARWIDGET: {
          if ("layout/activity_calendar_widget_0".equals(tag)) {
            return new ActivityCalendarWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLORSANDADDONS: {
          if ("layout/activity_colors_and_addons_0".equals(tag)) {
            return new ActivityColorsAndAddonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_colors_and_addons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERSHIP: {
          if ("layout/activity_membership_0".equals(tag)) {
            return new ActivityMembershipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLETNEWSINGLEQR: {
          if ("layout/activity_my_wallet_new_single_qr_0".equals(tag)) {
            return new ActivityMyWalletNewSingleQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_new_single_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWAPPOINTMENT: {
          if ("layout/activity_review_appointment_0".equals(tag)) {
            return new ActivityReviewAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDATEANDTIME: {
          if ("layout/activity_select_date_and_time_0".equals(tag)) {
            return new ActivitySelectDateAndTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_date_and_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDAPPOINTMENT: {
          if ("layout/activity_selected_appointment_0".equals(tag)) {
            return new ActivitySelectedAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDONSRVITEM: {
          if ("layout/add_ons_rv_item_0".equals(tag)) {
            return new AddOnsRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_ons_rv_item is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.changepwd looks up 10 and lands here, and the tag
        // "layout/changepwd_0" yields a ChangepwdBindingImpl.
        case  LAYOUT_CHANGEPWD: {
          if ("layout/changepwd_0".equals(tag)) {
            return new ChangepwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for changepwd is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORSRVITEM: {
          if ("layout/colors_rv_item_0".equals(tag)) {
            return new ColorsRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colors_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DATETIMERVITEM: {
          if ("layout/date_time_rv_item_0".equals(tag)) {
            return new DateTimeRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_time_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEESRVITEM: {
          if ("layout/employees_rv_item_0".equals(tag)) {
            return new EmployeesRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employees_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSRVITEM: {
          if ("layout/options_rv_item_0".equals(tag)) {
            return new OptionsRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLERVITEM: {
          if ("layout/sample_rv_item_0".equals(tag)) {
            return new SampleRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sample_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSNEW: {
          if ("layout/settings_new_0".equals(tag)) {
            return new SettingsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_new is invalid. Received: " + tag);
        }
        case  LAYOUT_SLOTSRVITEM: {
          if ("layout/slots_rv_item_0".equals(tag)) {
            return new SlotsRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slots_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLOTSTWORVITEM: {
          if ("layout/slots_two_rv_item_0".equals(tag)) {
            return new SlotsTwoRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slots_two_rv_item is invalid. Received: " + tag);
        }
      }
    }
    // Null marks the id as not handled by this mapper.
    return null;
  }

  /**
   * Multi-view variant. For a layout known here it reads the first view's tag, but the switch has
   * no cases, so it returns null unless that tag is null, which throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: turns a tag string back into its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets, without reaching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0 here instead of failing on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id; an id outside 0 to 19 gives null from the
   * SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 for the two mappers added next, the base adapters mapper and the one in
    // com.fenvarix.wacclientlib, each covering its own layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvarix.wacclientlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable names indexed by id; id 0 is "_all" and the rest follow in alphabetical order of
   * name.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the 20 ids, 0 through 19, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addon");
      sKeys.put(2, "changePasswordHandler");
      sKeys.put(3, "changePasswordVo");
      sKeys.put(4, "color");
      sKeys.put(5, "confirmPassword");
      sKeys.put(6, "email");
      sKeys.put(7, "employee");
      sKeys.put(8, "firstname");
      sKeys.put(9, "handler");
      sKeys.put(10, "image");
      sKeys.put(11, "itemClickListener");
      sKeys.put(12, "lastname");
      sKeys.put(13, "localServiceVo");
      sKeys.put(14, "loginEmail");
      sKeys.put(15, "newPassword");
      sKeys.put(16, "oldPassword");
      sKeys.put(17, "optionn");
      sKeys.put(18, "phone");
      sKeys.put(19, "slot");
    }
  }

  /**
   * Maps each tag string to its R.layout id. These strings must stay identical to the ones checked
   * in getDataBinder, since the two tables are looked up independently.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Example: "layout/activity_membership_0" maps to R.layout.activity_membership, whose local
      // number in the other table is 4.
      sKeys.put("layout/activity_beach_bum_tanning_book_online_0", R.layout.activity_beach_bum_tanning_book_online);
      sKeys.put("layout/activity_calendar_widget_0", R.layout.activity_calendar_widget);
      sKeys.put("layout/activity_colors_and_addons_0", R.layout.activity_colors_and_addons);
      sKeys.put("layout/activity_membership_0", R.layout.activity_membership);
      sKeys.put("layout/activity_my_wallet_new_single_qr_0", R.layout.activity_my_wallet_new_single_qr);
      sKeys.put("layout/activity_review_appointment_0", R.layout.activity_review_appointment);
      sKeys.put("layout/activity_select_date_and_time_0", R.layout.activity_select_date_and_time);
      sKeys.put("layout/activity_selected_appointment_0", R.layout.activity_selected_appointment);
      sKeys.put("layout/add_ons_rv_item_0", R.layout.add_ons_rv_item);
      sKeys.put("layout/changepwd_0", R.layout.changepwd);
      sKeys.put("layout/colors_rv_item_0", R.layout.colors_rv_item);
      sKeys.put("layout/date_time_rv_item_0", R.layout.date_time_rv_item);
      sKeys.put("layout/employees_rv_item_0", R.layout.employees_rv_item);
      sKeys.put("layout/options_rv_item_0", R.layout.options_rv_item);
      sKeys.put("layout/sample_rv_item_0", R.layout.sample_rv_item);
      sKeys.put("layout/settings_new_0", R.layout.settings_new);
      sKeys.put("layout/slots_rv_item_0", R.layout.slots_rv_item);
      // Last of 18 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/slots_two_rv_item_0", R.layout.slots_two_rv_item);
    }
  }
}
