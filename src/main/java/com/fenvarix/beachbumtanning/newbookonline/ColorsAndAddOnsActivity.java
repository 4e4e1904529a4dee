/*
 * Lets the user pick a color and add-ons for an appointment that arrives in the intent. onCreate
 * wires two list adapters whose clicks write the choices into selectedAppointmentVo. It then asks
 * the server which colors and add-ons apply to the chosen service or option. Only one list is open
 * at a time: every open, pick or tap on the main layout first collapses both and scrolls them to
 * the top. The appointment goes on to ReviewAppointmentActivity through onAddClick, or at once
 * when the server returns neither colors nor add-ons.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter;
import com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.Keys;
import com.fenvarix.beachbumtanning.customviews.SimpleDividerItemDecoration;
import com.fenvarix.beachbumtanning.databinding.ActivityColorsAndAddonsBinding;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.pojos.Addon;
import com.fenvarix.beachbumtanning.pojos.Color;
import com.fenvarix.beachbumtanning.pojos.ColorsAndAddonsVo;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColorsAndAddOnsActivity extends AppCompatActivity {
    private ActivityColorsAndAddonsBinding binding;
    private SelectedAppointmentVo selectedAppointmentVo;

    /**
     * The extra key is the canonical name of the object's runtime class, while onCreate reads it
     * under SelectedAppointmentVo's own name, so the two match only when an exact
     * SelectedAppointmentVo is passed.
     */
    public static void navigate(Context context, SelectedAppointmentVo selectedAppointmentVo) {
        context.startActivity(new Intent(context, ColorsAndAddOnsActivity.class)
                .putExtra(selectedAppointmentVo.getClass().getCanonicalName(), selectedAppointmentVo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_colors_and_addons);
        // Exposes this activity to the layout, which calls the public on...Click handlers through
        // data binding.
        binding.setHandler(this);
        selectedAppointmentVo = (SelectedAppointmentVo) getIntent().getSerializableExtra(SelectedAppointmentVo.class.getCanonicalName());
        goneAllRecyclerViews();
        binding.actvSelectColor.setSelected(true);
        binding.actvSelectAddOn.setSelected(true);

        binding.rvColors.setAdapter(new ColorsRvAdapter());
        ((ColorsRvAdapter) binding.rvColors.getAdapter()).setOnItemClickListener(selectedColor -> {
            binding.actvSelectColor.setText(selectedColor.getServiceColorWithPrice());
            selectedAppointmentVo.setColor(selectedColor);
            goneAllRecyclerViews();
        });

        binding.rvAddOns.setAdapter(new AddOnsRvAdapter());
        ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).setOnItemClickListener(new AddOnsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Addon item) {
                ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).updateSelectedItem(item);

                // After the adapter applies the click, the full current selection is read back; an
                // empty selection restores the optional-placeholder text and stores an empty list
                // on the appointment.
                List<Addon> selectedAddOns = ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).getSelectedAddOns();
                binding.actvSelectAddOn.setText(selectedAddOns.isEmpty() ? getString(R.string.select_an_add_on_optional) :
                        Globals.getSelectedAddOnsString(selectedAddOns));
                selectedAppointmentVo.setAddOn(selectedAddOns);
                goneAllRecyclerViews();
            }
        });

        setupRecyclerViews(binding.rvColors, binding.rvAddOns);

        getColorsAndAddOns();
    }

    private void scrollToFirst() {
        binding.rvColors.scrollToPosition(0);
        binding.rvAddOns.scrollToPosition(0);
    }

    private void getColorsAndAddOns() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("salon_id", Globals.getSalonId());
        // Salon and location ids come from Globals and identify the salon whose options are
        // requested.
        hashMap.put("slc_id", Globals.getSlcId(this));
        // these services send the id of the chosen option instead of their own
        if (selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID) ||
                selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID)) {
            hashMap.put("service_id", selectedAppointmentVo.getOption().getId());
        } else {
            hashMap.put("service_id", selectedAppointmentVo.getService().getServiceId());
        }

        ServerMethod.makeServiceCall(this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/colors_and_addons", hashMap, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // A null result means the response could not be parsed, which leads to the
                // something-went-wrong dialog below.
                ColorsAndAddonsVo colorsAndAddonsVo = Globals.getSpecificVo(response, ColorsAndAddonsVo.class);
                if (colorsAndAddonsVo != null) {
                    if (colorsAndAddonsVo.getStatus()) {
                        // Starts empty so that missing data or a missing colors array is treated
                        // as having no colors.
                        List<Color> colors = new ArrayList<Color>();
                        if (colorsAndAddonsVo.getColorsAndAddonsVoData() != null && colorsAndAddonsVo.getColorsAndAddonsVoData().getColors() != null) {
                            colors = colorsAndAddonsVo.getColorsAndAddonsVoData().getColors();
                        }
                        ((ColorsRvAdapter) binding.rvColors.getAdapter()).updateItems(colors);

                        // The color row is hidden when there are no colors, or when an option is
                        // set and its id is "1".
                        binding.rlSelectColor.setVisibility(colors.isEmpty() ||
                                (selectedAppointmentVo.getOption() != null && selectedAppointmentVo.getOption().getId().equals("1")) ? View.GONE : View.VISIBLE);

                        List<Addon> addOns = new ArrayList<>();
                        if (colorsAndAddonsVo.getColorsAndAddonsVoData() != null && colorsAndAddonsVo.getColorsAndAddonsVoData().getAddons() != null) {
                            addOns = colorsAndAddonsVo.getColorsAndAddonsVoData().getAddons();
                        }

                        ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).updateItems(addOns);
                        binding.rlSelectAddOn.setVisibility(addOns.isEmpty() ? View.GONE : View.VISIBLE);

                        // With nothing to choose, this screen is skipped: the review screen opens
                        // and this activity closes.
                        if (addOns.isEmpty() && colors.isEmpty()) {
                            ReviewAppointmentActivity.navigate(ColorsAndAddOnsActivity.this, selectedAppointmentVo);
                            finish();
                        }
                        // The container is revealed 300 ms later; this is posted on every
                        // successful response, including when the screen was just skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.rrcolor.setVisibility(View.VISIBLE);
                            }
                        }, 300);
                    } else {
                        // A response with status false shows the server's message and leaves the
                        // lists empty.
                        Globals.showAlert(ColorsAndAddOnsActivity.this, "", colorsAndAddonsVo.getMessage());
                    }
                } else {
                    Globals.somethingWentWrongDialogAndGoBack(ColorsAndAddOnsActivity.this);
                }
            }
        });
    }

    /**
     * Each list gets a vertical layout and a grey divider between rows.
     */
    private void setupRecyclerViews(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider_grey));
        }
    }

    /**
     * Collapses the other list first, so only the color list is open.
     */
    public void onSelectServiceClick() {
        Utils.log(this, "onSelectDateClick()");
        goneAllRecyclerViews();
        binding.rvColors.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the other list first, so only the add-on list is open.
     */
    public void onSelectAddOnClick() {
        goneAllRecyclerViews();
        binding.rvAddOns.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both lists and scrolls them back to the start, so each list opens at its first item.
     */
    private void goneAllRecyclerViews() {
        binding.rvColors.setVisibility(View.GONE);
        binding.rvAddOns.setVisibility(View.GONE);
        scrollToFirst();
    }

    public void onLlMainClick() {
        goneAllRecyclerViews();
    }

    /**
     * Opens the review screen without finishing, so back returns here with the current choices.
     */
    public void onAddClick() {
        ReviewAppointmentActivity.navigate(this, selectedAppointmentVo);
    }
}
