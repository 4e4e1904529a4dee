/*
 * Runs the online booking screen. The user picks a service, an optional add-on, an artist and, for
 * customized services, an option, and each pick is stored in one SelectedAppointmentVo. onAddClick
 * checks those picks and hands the object to CalendarWidgetActivity. getServices fills the service
 * list at start. Tapping a normal service loads its employees, add-ons and options in one call.
 * Tapping UV tanning first loads UV variants as options, and picking one of those loads the
 * employees. A static part builds a module chooser from a ModuleModel list, using the static ctx
 * set by the live instance.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter;
import com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter;
import com.fenvarix.beachbumtanning.adapters.OptionsAdapter;
import com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.Keys;
import com.fenvarix.beachbumtanning.constants.ModuleModel;
import com.fenvarix.beachbumtanning.customviews.SimpleDividerItemDecoration;
import com.fenvarix.beachbumtanning.databinding.ActivityBeachBumTanningBookOnlineBinding;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.home.CalendarWidgetActivity;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;
import com.fenvarix.beachbumtanning.pojos.Addon;
import com.fenvarix.beachbumtanning.pojos.Employee;
import com.fenvarix.beachbumtanning.pojos.EmployeesAndAddonsVo;
import com.fenvarix.beachbumtanning.pojos.Optionn;
import com.fenvarix.beachbumtanning.pojos.SelectedAppointmentVo;
import com.fenvarix.beachbumtanning.pojos.SerivcesUVDataVo;
import com.fenvarix.beachbumtanning.pojos.Service;
import com.fenvarix.beachbumtanning.pojos.ServicesResponseVo;
import com.fenvarix.beachbumtanning.pojos.ServicesUVItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeachBumTanningBookOnlineActivity extends AppCompatActivity {

    private ActivityBeachBumTanningBookOnlineBinding binding;
    /**
     * Holds the current picks. Each click listener writes its own field here and onAddClick reads
     * them all, so this object lives as long as the screen.
     */
    SelectedAppointmentVo selectedAppointmentVo = new SelectedAppointmentVo();

    /**
     * Starts the screen with no extras. All booking state is built later, in onCreate and from the
     * server responses.
     */
    public static void navigate(Context context){
        Intent intent = new Intent(context, BeachBumTanningBookOnlineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the binding's handler. The public on...Click methods below
        // have no caller in this class, so the layout reaches them through this handler.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_beach_bum_tanning_book_online);
        binding.setHandler(this);

        // Publishes this instance to the static ctx that dyService and its dialog use. onDestroy
        // clears it only while it still points to this instance.
        ctx = this;

        // All four lists start collapsed, so only the selector rows show until one is tapped.
        goneAllRecyclerViews();
        binding.tvUserName.setText(Globals.loadPreferences(BeachBumTanningBookOnlineActivity.this, "client_name"));
        binding.actvSelectService.setSelected(true);
        binding.actvSelectAddOn.setSelected(true);
        binding.actvSelectEmployee.setSelected(true);
        binding.actvSelectOption.setSelected(true);

        // The services adapter starts empty. getServices, called at the end of onCreate, fills it
        // from the server response.
        binding.rvServices.setAdapter(new ServicesRvAdapter());
        ((ServicesRvAdapter) binding.rvServices.getAdapter()) .setOnItemClickListener((item)->{
            // UV tanning service: its options come from a separate UV data call
            if(item.getServiceId().equals(Keys.UV_TANNING_SERVICE_ID)){

                binding.actvSelectService.setText(item.getServiceName());
                selectedAppointmentVo.setService(item);

                // Picking a service makes the later picks stale: the add-on label and list are
                // reset, and the employee and option are cleared in the booking state.
                binding.actvSelectAddOn.setText(getString(R.string.select_an_add_on_optional));
                selectedAppointmentVo.setAddOn(null);
                ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).updateItems(new ArrayList<Addon>());
                binding.actvSelectEmployee.setText(getString(R.string.select_an_artist));
                selectedAppointmentVo.setEmployee(null);
                selectedAppointmentVo.setOptionn(null);

                // Requests the UV variants, which replace the option list. goneButtons hides the
                // artist and option rows; the UV response sets the option row visible again when
                // it has variants.
                showUVTanningPopup(item);
                goneAllRecyclerViews();
                goneButtons();
            }
            else{
                binding.actvSelectService.setText(item.getServiceName());
                selectedAppointmentVo.setService(item);

                goneAllRecyclerViews();

                // Clears all three later picks together with their lists, so employees, add-ons or
                // options from the previous service can't be chosen for this one.
                binding.actvSelectAddOn.setText(getString(R.string.select_an_add_on_optional));
                selectedAppointmentVo.setAddOn(null);
                ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).updateItems(new ArrayList<Addon>());

                binding.actvSelectEmployee.setText(getString(R.string.select_an_artist));
                selectedAppointmentVo.setEmployee(null);
                ((EmployeesRvAdapter) binding.rvEmployees.getAdapter()).updateItems(new ArrayList<Employee>());

                binding.actvSelectOption.setText(getString(R.string.select_an_option));
                selectedAppointmentVo.setOptionn(null);
                ((OptionsAdapter) binding.rvOptions.getAdapter()).updateItems(new ArrayList<Optionn>());
                // Loads employees, add-ons and options for this service. is_customized decides
                // whether the option row is shown after the response.
                getEmployeesAndAddons(item.getServiceId(), item.getIsCustomized(), item.getServiceName());
            }
        });

        binding.rvOptions.setAdapter(new OptionsAdapter());

        binding.rvAddOns.setAdapter(new AddOnsRvAdapter());
        ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).setOnItemClickListener(new AddOnsRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Addon item) {
                Globals.log(this, "AddOnsRvAdapter :: onItemClick() :: item : " + item);
                binding.actvSelectAddOn.setText(item.getAddonName());
                // Only one add-on is kept. The pick is wrapped in a one-element list that replaces
                // any earlier add-on.
                selectedAppointmentVo.setAddOn(java.util.Collections.singletonList(item));

                goneAllRecyclerViews();
            }
        });

        binding.rvEmployees.setAdapter(new EmployeesRvAdapter());
        ((EmployeesRvAdapter) binding.rvEmployees.getAdapter()) .setOnItemClickListener((item)->{

            // Shows the first name here. The single-artist auto-pick for non-Airbrush services
            // shows employeeName instead.
            binding.actvSelectEmployee.setText(item.getFirstname());
            selectedAppointmentVo.setEmployee(item);

            goneAllRecyclerViews();
            // Picking an artist shows the option row whatever the service's is_customized value
            // was.
            binding.rlSelectOption.setVisibility(View.VISIBLE);
        });

        ((OptionsAdapter) binding.rvOptions.getAdapter()) .setOnItemClickListener((item)->{
            binding.actvSelectOption.setText(item.getOption_name());
            selectedAppointmentVo.setOptionn(item);
            goneAllRecyclerViews();
            binding.rlSelectOption.setVisibility(View.VISIBLE);
            // For UV services the employees depend on the chosen option
            if (selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID) || (selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID))){
                // For UV, the option's id (a UV service id set by getSerivcesUVData) is sent as
                // service_id. For eye lashes, the fixed eye-lash id is sent, and the chosen option
                // goes as service_UV_option_id. Passing "1" keeps the option row visible after the
                // reload.
                getEmployeesAndAddons(!selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID) ? item.getId() : Keys.EYE_LASHES_SERVICE_ID, "1", item.getOption_name());

            }


        });

        // Gives each list a vertical layout and a grey divider. The adapters are already attached
        // above.
        setupRecyclerViews(binding.rvServices, binding.rvAddOns, binding.rvEmployees, binding.rvOptions);

        getServices();

    }

    /**
     * Returns every list to its top item, so a list that is reopened starts from the first entry.
     * Called from goneAllRecyclerViews.
     */
    private void scrollToFirst(){
        binding.rvServices.scrollToPosition(0);
        binding.rvAddOns.scrollToPosition(0);
        binding.rvEmployees.scrollToPosition(0);
        binding.rvOptions.scrollToPosition(0);
    }

    /**
     * Posts the salon and service ids and applies the reply to three lists: employees, add-ons and
     * options. serviceName only chooses between the Airbrush and default artist rules. The service
     * type is read from selectedAppointmentVo, so setService must run before this call.
     */
    private void getEmployeesAndAddons(String id, String is_customized, String serviceName) {

        HashMap<String, String> map = new HashMap<>();
        map.put("salon_id", Globals.getSalonId());
        map.put("service_id", id);

        // Eye-lash options keep the ids sent by the server (they skip the renumbering below), so
        // the chosen option's id can be forwarded here.
        if (selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID) && selectedAppointmentVo.getOption() != null){
            map.put("service_UV_option_id", selectedAppointmentVo.getOption().getId());
        }
        // Hides the artist and option rows while loading. The response decides which rows come
        // back.
        goneButtons();

        ServerMethod.makeServiceCall(BeachBumTanningBookOnlineActivity.this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/employees_and_addons", map, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                EmployeesAndAddonsVo vo = Globals.getSpecificVo(response, EmployeesAndAddonsVo.class);
                // A null vo is treated as a failed call and leaves the screen through the generic
                // error dialog. A false status only shows the server message, and the screen stays
                // open.
                if (vo != null){
                    if (vo.getStatus()){
                        List<Employee> employees = vo.getData().getEmployees();

                        Globals.log("serviceName!!!!!!!!!    ", serviceName + "    employees.size     " + employees.size());

                        // Airbrush always keeps the artist row visible and clickable. With exactly
                        // one artist it preselects that artist, showing the first name, but the
                        // user can still reopen the list.
                        if (serviceName.equals("Airbrush")){
                            // With zero artists, a placeholder with id "0" named Any Artist
                            // becomes the only entry, so the list is never empty. It is not
                            // selected automatically.
                            if (employees.isEmpty()){
                                Employee employee = new Employee();
                                employee.setEmployeeId("0");
                                employee.setEmployeeName("Any Artist");
                                employee.setFirstname("Any Artist");
                                employees.add(0, employee);
                                binding.rlSelectEmployee.setClickable(true);
                                binding.rlSelectEmployee.setVisibility(View.VISIBLE);
                            }
                            else if (employees.size() == 1){
                                binding.rlSelectEmployee.setClickable(true);
                                binding.rlSelectEmployee.setVisibility(View.VISIBLE);
                                Employee employee = employees.get(0);
                                binding.actvSelectEmployee.setText(employee.getFirstname());
                                selectedAppointmentVo.setEmployee(employee);
                            }
                            else{
                                // With two or more artists, Any Artist goes in at index 0: [A, B]
                                // becomes [Any Artist, A, B].
                                Employee employee = new Employee();
                                employee.setEmployeeId("0");
                                employee.setEmployeeName("Any Artist");
                                employee.setFirstname("Any Artist");
                                employees.add(0, employee);
                                binding.rlSelectEmployee.setClickable(true);
                                binding.rlSelectEmployee.setVisibility(View.VISIBLE);
                            }
                        }
                        else{

                            if (employees.isEmpty()){
                                Employee employee = new Employee();
                                employee.setEmployeeId("0");
                                employee.setEmployeeName("Any Artist");
                                employee.setFirstname("Any Artist");
                                employees.add(0, employee);
                                binding.rlSelectEmployee.setClickable(true);
                                binding.rlSelectEmployee.setVisibility(View.VISIBLE);
                            }
                            else if (employees.size() == 1){
                                Employee employee = employees.get(0);
                                binding.actvSelectEmployee.setText(employee.getEmployeeName());
                                selectedAppointmentVo.setEmployee(employee);
                                binding.rlSelectEmployee.setClickable(false);
                                binding.rlSelectEmployee.setVisibility(View.GONE);
                            }
                            else{
                                Employee employee = new Employee();
                                employee.setEmployeeId("0");
                                employee.setEmployeeName("Any Artist");
                                employee.setFirstname("Any Artist");
                                employees.add(0, employee);
                                binding.rlSelectEmployee.setClickable(true);
                                binding.rlSelectEmployee.setVisibility(View.VISIBLE);
                            }

                        }
                        ((EmployeesRvAdapter) binding.rvEmployees.getAdapter()).updateItems(employees);

                        // A missing add-on list becomes an empty list, so the adapter is always
                        // given a list.
                        List<Addon> addons = vo.getData().getAddons();
                        if (addons == null){
                            addons = new ArrayList<Addon>();
                        }
                        ((AddOnsRvAdapter) binding.rvAddOns.getAdapter()).updateItems(addons);

                        // Only the exact value "1", in any letter case, shows the option row. Any
                        // other value hides it.
                        if(is_customized.equalsIgnoreCase("1")){
                            binding.rlSelectOption.setVisibility(View.VISIBLE);
                        }
                        else {
                            binding.rlSelectOption.setVisibility(View.GONE);
                        }

                        // For UV, the variant list from getSerivcesUVData stays as the options, so
                        // the options in this reply are not used.
                        if(!(selectedAppointmentVo.getService().getServiceId().equals(Keys.UV_TANNING_SERVICE_ID))) {
                            List<Optionn> options = vo.getData().getOptions();
                            if (!(selectedAppointmentVo.getService().getServiceId().equals(Keys.EYE_LASHES_SERVICE_ID))) {
                                // Other services get option ids replaced by their positions: three
                                // options become "0", "1", "2". Eye-lash ids stay as sent, because
                                // the chosen one is later posted as service_UV_option_id.
                                int j = 0;

                                for (int i = 0; i < options.size(); i++) {
                                    options.get(i).setId("" + j++);
                                }
                            }
                            ((OptionsAdapter) binding.rvOptions.getAdapter()).updateItems(options);
                        }

                    } else {
                        Globals.showAlert(BeachBumTanningBookOnlineActivity.this, "", vo.getMessage());
                    }
                } else {
                    Globals.somethingWentWrongDialogAndGoBack(BeachBumTanningBookOnlineActivity.this);
                }
            }
        });
    }

    /**
     * Loads the salon's UV variants and turns each into an Optionn. The UV service id becomes the
     * id, the display name the name, and the service description the description. The option click
     * handler then treats these as UV choices.
     */
    private void getSerivcesUVData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("salon_id", Globals.getSalonId());

        ServerMethod.makeServiceCall(BeachBumTanningBookOnlineActivity.this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/serivcesUVData", map, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {


                SerivcesUVDataVo serivcesUVDataVo = Globals.getSpecificVo(response, SerivcesUVDataVo.class);
                if (serivcesUVDataVo != null){
                    if (serivcesUVDataVo.isStatus()){

                        List<Optionn> options = new ArrayList<>();
                        for (ServicesUVItem servicesUV:serivcesUVDataVo.getServiceUvData().getServicesUV()) {
                            Optionn optionn = new Optionn();
                            optionn.setId(servicesUV.getServiceId());
                            optionn.setOption_name(servicesUV.getDisplayName());
                            optionn.setOption_description(servicesUV.getServiceDescription());
                            options.add(optionn);
                        }
                        ((OptionsAdapter) binding.rvOptions.getAdapter()).updateItems(options);
                        // Resets the option label, since any earlier option text no longer matches
                        // the new list.
                        binding.actvSelectOption.setText(getString(R.string.select_an_option));

                        if (!options.isEmpty()){
                            binding.rlSelectOption.setVisibility(View.VISIBLE);
                        }
                        else{
                            binding.rlSelectOption.setVisibility(View.GONE);
                            // With no variants the UV flow can't continue, so the row is hidden
                            // and the screen closes after the alert.
                            Globals.showAlertAndGoBack(BeachBumTanningBookOnlineActivity.this, "", "UV Tanning is not yet available to book online. Please check back soon!");
                        }
                    }
                    else{
                        // Unlike getEmployeesAndAddons, a false status here also closes the
                        // screen.
                        Globals.showAlertAndGoBack(BeachBumTanningBookOnlineActivity.this, "", serivcesUVDataVo.getMessage());
                    }
                }
                else{
                    Globals.somethingWentWrongDialogAndGoBack(BeachBumTanningBookOnlineActivity.this);
                }
            }
        });
    }

    /**
     * Loads the service list once. A false status or an unusable response closes the screen.
     */
    private void getServices(){

        HashMap<String, String> map = new HashMap<>();
        map.put("salon_id", Globals.getSalonId());

        ServerMethod.makeServiceCall(BeachBumTanningBookOnlineActivity.this, "https://203.0.113.10/sunlyncob/public/api/onlinebooking/services", map, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {

                ServicesResponseVo servicesResponseVo = Globals.getSpecificVo(response, ServicesResponseVo.class);
                if (servicesResponseVo != null){
                    if (servicesResponseVo.getStatus()){
                        ((ServicesRvAdapter) binding.rvServices.getAdapter()).updateItems(servicesResponseVo.getServices());
                    }
                    else{
                        Globals.showAlertAndGoBack(BeachBumTanningBookOnlineActivity.this, "", servicesResponseVo.getMessage());
                    }
                }
                else{
                    Globals.somethingWentWrongDialogAndGoBack(BeachBumTanningBookOnlineActivity.this);
                }

            }
        });
    }

    /**
     * A RecyclerView lays out nothing without a layout manager, so each list gets its own
     * LinearLayoutManager.
     */
    private void setupRecyclerViews(RecyclerView... recyclerViews){

        for(RecyclerView rv : recyclerViews){
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider_grey));
        }
    }

    /**
     * Each selector closes every list before opening its own, so at most one list is open at a
     * time.
     */
    public void onSelectServiceClick(){
        Utils.log(this, "onSelectDateClick()");
        goneAllRecyclerViews();
        binding.rvServices.setVisibility(View.VISIBLE);
    }

    public void onSelectAddOnClick(){
        goneAllRecyclerViews();
        binding.rvAddOns.setVisibility(View.VISIBLE);
    }

    public void onSelectEmployeeClick(){
        goneAllRecyclerViews();
        binding.rvEmployees.setVisibility(View.VISIBLE);
    }

    public void onSelectoptionClick(){
        goneAllRecyclerViews();
        binding.rvOptions.setVisibility(View.VISIBLE);
    }

    /**
     * Called after every pick and on taps on the main layout. It also resets scroll positions
     * through scrollToFirst.
     */
    private void goneAllRecyclerViews(){
        binding.rvServices.setVisibility(View.GONE);
        binding.rvAddOns.setVisibility(View.GONE);
        binding.rvEmployees.setVisibility(View.GONE);
        binding.rvOptions.setVisibility(View.GONE);
        scrollToFirst();
    }

    /**
     * A tap outside the lists closes whichever list is open.
     */
    public void onLlMainClick(){
        goneAllRecyclerViews();
    }

    /**
     * Checks the picks in order: service, then artist, then an option if the service is
     * customized. It reports only the first missing pick. The add-on is optional and not checked.
     * If everything is present, the booking state goes to the calendar screen.
     */
    public void onAddClick(){
        if(selectedAppointmentVo.getService() == null){
            Globals.showAlert(BeachBumTanningBookOnlineActivity.this, "", "Please "+getString(R.string.select_a_service));
        }
        else if(selectedAppointmentVo.getEmployee() == null){
            Globals.showAlert(BeachBumTanningBookOnlineActivity.this, "", "Please "+getString(R.string.select_an_artist));
        }
        else if(selectedAppointmentVo.getService().getIsCustomized().equals("1") && (selectedAppointmentVo.getOption() == null)){
            Globals.showAlert(BeachBumTanningBookOnlineActivity.this, "", "Please "+getString(R.string.select_an_option));
        }
        else{
            CalendarWidgetActivity.navigate(BeachBumTanningBookOnlineActivity.this, selectedAppointmentVo);
        }
    }

    /**
     * Hides the artist and option rows. The response handlers show them again once data for the
     * new service arrives.
     */
    public void goneButtons(){
        binding.rlSelectEmployee.setVisibility(View.GONE);
        binding.rlSelectOption.setVisibility(View.GONE);
    }

    /**
     * Loads the UV variants for the salon through getSerivcesUVData.
     */
    public void showUVTanningPopup(Service service){
        getSerivcesUVData();
    }

    /**
     * Static state shared by dyService and its dialog listener. At each index i, dynListItems
     * holds a module name and dynListvalues holds that module's id.
     */
    static List<String> dynListItems = new ArrayList<String>();
    static List<Integer> dynListvalues = new ArrayList<Integer>();
    /**
     * Array form of dynListItems for the dialog. It stays null when dyService finds no modules.
     */
    static CharSequence[] dynCharSequenceItems;
    static String moduleType = "";

    /**
     * Builds parallel name and id lists from the modules. With none it shows a Not found alert,
     * with one it opens that module directly, and with several it shows a chooser. type picks the
     * target: Service opens Menu, Gallery goes through gallery(), Events opens EventsList, and any
     * other type does nothing. It needs ctx to have been set by a live instance.
     */
    public static void dyService(String type, List<ModuleModel> list) {
        moduleType = type;
        com.fenvarix.beachbumtanning.constants.Globals.fromApptorMenu = true;
        // The lists are static, so they are cleared first; otherwise entries from an earlier call
        // would pile up.
        dynListItems.clear();
        dynListvalues.clear();
        dynCharSequenceItems = null;
        for (int i = 0; i < list.size(); i++) {
            String moduleName = list.get(i).getModule_name();
            int moduleId = list.get(i).getModule_id();
            dynListItems.add(moduleName);
            dynListvalues.add(moduleId);
        }
        if (dynListItems.size() > 0) {
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", "" + dynCharSequenceItems.length);
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Choose an option to continue");
                builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
                    // item is the index of the tapped row, and it indexes both parallel lists.
                    public void onClick(DialogInterface dialog, int item) {

                        if (moduleType.equals("Service")) {
                            ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(item).toString())
                                    .putExtra("module_id", dynListvalues.get(item)));
                        } else if (moduleType.equals("Gallery")) {

                            gallery( dynListItems.get(item).toString(),ctx, dynListvalues.get(item));

                        } else if (moduleType.equals("Events")) {
                            ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(item).toString()).putExtra("module_id", dynListvalues.get(item)).putExtra("salon_id", Globals.SALON_ID));
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                // Exactly one module opens directly, with no dialog.
                if (moduleType.equals("Service")) {
                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(0).toString())
                            .putExtra("module_id", dynListvalues.get(0)));
                } else if (moduleType.equals("Gallery")) {
                    gallery(dynListItems.get(0).toString(),ctx, dynListvalues.get(0));
                } else if (moduleType.equals("Events")) {
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(0).toString()).putExtra("module_id", dynListvalues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                }
            }
        } else {
            // With no modules, an alert titled with the module type is shown. The cast needs ctx
            // to be an Activity.
            com.fenvarix.utilslib.Utils.showIosAlert((Activity) ctx, moduleType, "Not found");
        }
    }

    /**
     * Opens Gallery with the title, a fromgal flag and the module id, but only when
     * Globals.haveInternet reports a connection. Otherwise it shows a connection alert.
     */
    static void gallery(String title, Context context, int moduleid) {


        if (com.fenvarix.beachbumtanning.constants.Globals.haveInternet(context)) {
            Intent i = new Intent(context, Gallery.class);
            i.putExtra("galName", title);
            i.putExtra("fromgal", true);
            i.putExtra("module_id", moduleid);
            context.startActivity(i);

        } else {
            com.fenvarix.utilslib.Utils.showIosAlert((Activity) context, "", "Please check your internet connection.");
        }

    }

    /**
     * Set in onCreate to the current instance. It is static so that dyService, itself static, can
     * start screens and build dialogs.
     */
    static Context ctx;

    @Override
    protected void onDestroy() {
        // ctx is static; a closed screen is not kept alive through it.
        if (ctx == this)
            ctx = null;
        super.onDestroy();
    }
}
