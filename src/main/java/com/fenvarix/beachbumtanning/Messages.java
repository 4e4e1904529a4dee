/*
 * Shows the device's push-notification history in a swipeable list and sends a tapped message to
 * the screen its type names. onCreate builds the list and starts GetMessages, which fetches
 * notifications for Globals.RegistrationId. It marks each one as opened or not from the ids stored
 * under SAVED_KEY, and drops those stored under MESSAGES_DELETED_KEY, before refreshing the
 * adapter. Tapping a row adds its id to the saved list and swiping it left adds it to the deleted
 * list, so both states carry over to the next visit. The static ctx and dyn* fields are shared by
 * the static launch helpers, which therefore act on the most recently created Messages instance.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.appointments.AvailableApptList;
import com.fenvarix.beachbumtanning.appointments.AvailableApptObj;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.ModuleModel;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.events.EventsList;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.gallery.Gallery;
import com.fenvarix.beachbumtanning.giftcards.GiftcardMain;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.beachbumtanning.lottery.ScratchOff;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.beachbumtanning.newbookonline.ScrollService;
import com.fenvarix.beachbumtanning.refer.ReferMain;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.reviews.ReviewDetail;
import com.fenvarix.beachbumtanning.utils.RecyclerItemTouchHelper;
import com.fenvarix.utilslib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Messages extends Activity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener{
    /**
     * Rows behind the adapter, one map per notification with the keys type, message, date, id and
     * status. Status "0" means the id is not in the saved list yet and "1" means it is.
     */
    ArrayList<HashMap<String, String>> pushList;
    public MessageAdapterRecycleView messageAdapterRecycleView ;
    /**
     * Set in onCreate and read by every static helper below, which cast it to Activity for their
     * alerts.
     */
    static Context ctx;
    /**
     * Filled from the slc_id preference by appointmentList; a non-blank value leads to checkAppt
     * instead of the login screen.
     */
    String slcidStr="";

    /**
     * Parallel lists built by dyService: index i in each holds the name and id of the same module,
     * so one dialog selection index picks from both.
     */
    static List<String> dynListItems = new ArrayList<String>();
    static List<Integer> dynListValues = new ArrayList<Integer>();
    /**
     * Array form of dynListItems handed to the choice dialog; it is reset to null at the start of
     * each dyService call.
     */
    static CharSequence[] dynCharSequenceItems;
    /**
     * Kind of module dyService was last called for; the dialog's click listener reads it only when
     * tapped, so it decides what a later selection opens.
     */
    static String moduleType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagelist);
        Header header=findViewById(R.id.header);
        header.setActivityAndTitle(this, "Messages");
        HomeFooter3 footer=findViewById(R.id.footer);
        footer.setActivity(this);
        // ctx must be set before setupRecyclerView builds the adapter with it and before
        // GetMessages shows its dialog with it.
        ctx=this;
        // Created before the adapter is attached because getItemCount reads it on the first layout
        // pass.
        pushList = new ArrayList<>();

        setupRecyclerView();

        // The list stays empty until the task's onPostExecute fills it.
        new GetMessages().execute();
    }

    private void setupRecyclerView() {
        RecyclerView rv = findViewById(R.id.messageRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getDrawable(R.drawable.horizontal_line));

        rv.addItemDecoration(mDividerItemDecoration);

        messageAdapterRecycleView = new MessageAdapterRecycleView(ctx);
        rv.setAdapter(messageAdapterRecycleView);

        // Swipe-only callback with no drag directions and only left swipes, which arrive in
        // onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rv);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // An unopened row (status 0) is also added to the saved list before being recorded as
        // deleted, so its id ends up in both stored lists.
        if (viewHolder instanceof MessageAdapterRecycleView.MyViewHolder) {
            if(pushList.get(position).get("status").equals("0")) {
                addToSavedIdsList(pushList.get(position).get("id"));
            }
            addToDeletedIdsList(pushList.get(position).get("id"));
           // The row is removed from pushList before the notify, so the adapter's count matches
           // the data; rows after it shift down by one.
           pushList.remove(viewHolder.getAdapterPosition());
           messageAdapterRecycleView.notifyDataSetChanged();
        }
    }

    private void addToDeletedIdsList(String id) {
        // Reads the stored list, appends the id and writes the whole list back; a missing list
        // starts empty. The id is appended without a duplicate check.
        ArrayList<String> ss = Globals.getIdsList(ctx, "MESSAGES_DELETED_KEY");
        if (ss == null) {
            ss = new ArrayList<>();
        }
        ss.add(id);
        Globals.saveIdsList(ctx, ss, "MESSAGES_DELETED_KEY");
    }

    private void addToSavedIdsList(String id) {
        // Same read, append and write-back steps as addToDeletedIdsList, on the SAVED_KEY list
        // that marks rows as opened.
        ArrayList<String> ss = Globals.getIdsList(ctx, "SAVED_KEY");
        if (ss == null) {
            ss = new ArrayList<>();
        }
        ss.add(id);
        Globals.saveIdsList(ctx, ss, "SAVED_KEY");
    }

    /**
     * Fetches the notification list off the main thread and rebuilds pushList in onPostExecute on
     * the main thread, where the adapter reads it.
     */
    class GetMessages extends AsyncTask<Void, String, String> {
        ProgressDialog pd;
        String msg;
        String type;
        String txt;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new CustomProgressDialog(ctx);
            pd.setMessage("Please wait..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The request path is the notifications URL followed by the registration id and a
            // fixed segment 2, each separated by a slash.
            return ServerMethod.getSourceCode(Globals.URL_NOTIFICATIONS_LIST + "/" + Globals.RegistrationId + "/2/");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // Cleared before parsing, so a failed or negative response leaves an empty list rather
            // than old rows.
            pushList.clear();
            try {
                  JSONObject mainJobj=new JSONObject(s);
                  // status is read as a JSON boolean and turned into text, so only true takes the
                  // branch that reads notifications; a missing or non-boolean status throws into
                  // the catch.
                  String msg=mainJobj.getBoolean("status")+"";
                  if(msg.equalsIgnoreCase("true")){
                      JSONArray ja = mainJobj.getJSONArray("notifications");
                      for(int i=0;i<ja.length();i++){
                          JSONObject jsonObj=ja.getJSONObject(i);
                          HashMap<String, String> pushMap = new HashMap<String, String>();
                          pushMap.put("type", jsonObj.getString("type"));
                          pushMap.put("message", jsonObj.getString("push_message"));
                          pushMap.put("date", jsonObj.getString("sent_on"));

                          pushMap.put("id", jsonObj.getString("id"));

                        // Each id is checked against both stored lists. For example, an id found
                        // in the saved list but not the deleted one is added with status 1 and
                        // drawn white.
                        if(savedListContains(jsonObj.getString("id"))) {
                            pushMap.put("status", "1");
                        }
                        else {
                            pushMap.put("status", "0");
                        }
                        // Ids in the deleted list are skipped, so a swiped message stays hidden on
                        // every later load.
                        if(!deletedListContains(jsonObj.getString("id"))) {
                            pushList.add(pushMap);
                        }

                      }
                  }else{
                      // A false status shows the alert and leaves the screen through the Utils
                      // helper.
                      Utils.showIosAlertAndGoBack((Activity)ctx,"", "No messages found");
                  }


            } catch (Exception e) {

                e.printStackTrace();
                // A null (failed request) or malformed response from getSourceCode ends up here too.
                Utils.showIosAlertAndGoBack((Activity)ctx,"", "No messages found");
            }
            // Runs after every outcome, so the list shows the cleared or refilled pushList.
            messageAdapterRecycleView.notifyDataSetChanged();
        }
    }

    /**
     * Scans the SAVED_KEY list one entry at a time with a case-insensitive match; a missing list
     * counts as not containing the id.
     */
    private boolean savedListContains(String id) {
        ArrayList<String> saved =  Globals.getIdsList(ctx, "SAVED_KEY");
        Boolean flag = false;
        if (saved != null) {
            for (int i=0; i<saved.size(); i++) {
                if (saved.get(i).equalsIgnoreCase(id)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Same case-insensitive scan as savedListContains, over the MESSAGES_DELETED_KEY list.
     */
    private boolean deletedListContains(String id) {
        ArrayList<String> saved =  Globals.getIdsList(ctx, "MESSAGES_DELETED_KEY");
        Boolean flag = false;
        if (saved != null) {
            for (int i=0; i<saved.size(); i++) {
                if (saved.get(i).equalsIgnoreCase(id)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    void  appointmentList()
    {
        // The login type is set before either route is taken, so the screen opened next sees it.
        Globals.LOGIN_TYPE = 6;

        slcidStr = Globals.loadPreferences(ctx, "slc_id");
        // A stored slc_id that is non-blank after trimming opens the appointment list; otherwise
        // the booking login opens.
        if(slcidStr.trim().length()>0)
        {
            checkAppt();
        }
        else
        {
            Appts();
        }
    }

    void Appts () {
        // Both branches open BookLogin, so LOGIN_SCREEN_TYPE does not change which screen starts.
        if(Globals.LOGIN_SCREEN_TYPE==1) {
            startActivity(BookLogin.class);
        }else {
            startActivity(BookLogin.class);
        }
    }




    void availableAppts() {
        // Without a connection only an alert is shown and no request is made.
        if(Globals.haveInternet(ctx))
        {
            new getAvailableAppts().execute();
        }
        else
        {
            Utils.showIosAlert((Activity)ctx,"", "Please check your internet connection.");
        }
    }

    /**
     * Posts for last-minute appointments, fills the shared AvailableApptList.availableApt list in
     * the background and opens AvailableApptList only when that list ends up non-empty.
     */
    class getAvailableAppts extends AsyncTask<Void, Integer, String>
    {

        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Messages.this);
            pd.setMessage("Please wait...");
            // If showing the dialog throws, the error is logged and the task still runs.
            try{
                pd.show();
            }catch(Exception e){
                e.printStackTrace();
            }
        }


        @Override
        protected String doInBackground(Void... paramVarArgs) {

            String strLastMinApptSrcCode = ServerMethod.postGetAvailableAppts(Globals.LASTMIN_APPTS_DYN);

            try {
                // Cleared before parsing, so a failed parse leaves the list empty and
                // onPostExecute reports no appointments instead of old ones.
                AvailableApptList.availableApt.clear();

                JSONObject obj = new JSONObject(strLastMinApptSrcCode);
                // appt_list is read before msg is checked, so a missing appt_list aborts the parse
                // even when msg is not true.
                JSONArray apptList = obj.getJSONArray("appt_list");
                String msg = obj.getString("msg");
                // Unlike GetMessages, msg here is a string compared without regard to case.
                if(msg.equalsIgnoreCase("true")){
                    for(int i=0;i<apptList.length();i++){
                        AvailableApptObj apptObj = new AvailableApptObj();
                        JSONObject jsonObj=apptList.getJSONObject(i);
                        String appt_id=jsonObj.getString("avail_appts_id");
                        String date=jsonObj.getString("date");
                        String time=jsonObj.getString("time");
                        String service=jsonObj.getString("service");
                        String with=jsonObj.getString("with");
                        String notes=jsonObj.getString("notes");

                        apptObj.setAppt_id(appt_id);
                        apptObj.setDate(date);
                        apptObj.setTime(time);
                        apptObj.setService(service);
                        apptObj.setWith(with);
                        apptObj.setNotes(notes);

                        AvailableApptList.availableApt.add(apptObj);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw response is returned whatever the parse did; onPostExecute uses it only for
            // the null check.
            return strLastMinApptSrcCode;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                pd.dismiss();
            }catch(Exception e){
                e.printStackTrace();
            }

            // A null response gets the error alert and returns before the list size is checked.
            if(result == null)
            {
                Utils.showIosAlert((Activity) ctx, "Error", "Please try again later");
                return;
            }
            // A response that parsed to no rows, or failed to parse, reaches the not-found alert.
            if(AvailableApptList.availableApt.size() == 0)
            {
                Utils.showIosAlert((Activity) ctx, Globals.SALON_NAME, "No Last Minute Appts Found");
            }
            else
            {
                startActivity(new Intent(Messages.this, AvailableApptList.class));
            }
        }
    }

    void checkAppt()
    {
        // The flag is set before the launch, so it is already in place when AppointmentList
        // starts.
        AppointmentList.shouldShowAlert = 1;
        startActivity(AppointmentList.class);
    }

    /**
     * Launches c from the shared ctx only when Globals.haveInternet reports a connection,
     * otherwise it shows an alert. Because it takes a Class, it is an overload and does not
     * replace Activity.startActivity(Intent), which the click handler still uses for
     * notificationIntent.
     */
    static void startActivity(Class c)
    {
        if(Globals.haveInternet(ctx))
            ctx.startActivity(new Intent(ctx, c));
        else
        {
            Utils.showIosAlert((Activity) ctx, "", "Please check your internet connection.");
        }
    }

    /**
     * Rebuilds the parallel name and id lists from modulelist, then opens the only module directly
     * or, when there are two or more, lets the user pick one in a dialog; stringTitle chooses the
     * destination. For example, one Gallery module named Photos with id 9 calls gallery("Photos",
     * ctx, 9) at once, and an empty list shows a Not found alert titled with stringTitle.
     */
    public static void dyService(String  stringTitle,List<ModuleModel> modulelist )
    {
        moduleType=stringTitle;
        // Set on every call, before the list is checked.
        Globals.fromApptorMenu = true;
        dynListItems.clear();
        dynListValues.clear();
        // Reset so the items of a previous dialog don't outlive this call when modulelist is
        // empty.
        dynCharSequenceItems=null;
        for(int i=0;i<modulelist.size();i++)
        {
            String  titleName=modulelist.get(i).getModule_name();
            int module_id=modulelist.get(i).getModule_id();
            dynListItems.add(titleName);
            dynListValues.add(module_id);
        }

        if(dynListItems.size()>0)
        {
            // Converted to an array because AlertDialog.Builder.setItems takes a CharSequence
            // array.
            dynCharSequenceItems = dynListItems.toArray(new CharSequence[dynListItems.size()]);
            Log.d("size", "" + dynCharSequenceItems.length);
            if (dynCharSequenceItems.length > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("Choose an option to continue");
                builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
                    // selection is the tapped row index, which is valid in both dyn lists because
                    // one loop filled them together. A moduleType that matches none of the five
                    // names does nothing.
                    public void onClick(DialogInterface dialog, int selection) {
                        if(moduleType.equals("Service"))
                            ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title", dynListItems.get(selection)).putExtra("module_id", dynListValues.get(selection)));
                        else if(moduleType.equals("Gallery"))
                            gallery(dynListItems.get(selection),ctx,dynListValues.get(selection));
                        else if(moduleType.equals("Events"))
                            ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title", dynListItems.get(selection)).putExtra("module_id", dynListValues.get(selection)).putExtra("salon_id", Globals.SALON_ID));
                        else if(moduleType.equals("Staff")) {
                            Log.d("size","" +String.valueOf(dynListValues.get(selection)));
                            staff( ctx , dynListValues.get(selection) , 0 ) ;
                        }
                        else if(moduleType.equals("Specials"))
                            ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(selection)).putExtra("module_id", dynListValues.get(selection)).putExtra("salon_id", Globals.SALON_ID));
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                // With exactly one module the dialog is skipped and index 0 goes through the same
                // per-type routing.
                if(moduleType.equals("Service"))
                    ctx.startActivity(new Intent(ctx, Menu.class).putExtra("title",dynListItems.get(0)).putExtra("module_id", dynListValues.get(0)));
                else if(moduleType.equals("Gallery"))
                    gallery(dynListItems.get(0),ctx,dynListValues.get(0));
                else if(moduleType.equals("Events"))
                    ctx.startActivity(new Intent(ctx, EventsList.class).putExtra("title",dynListItems.get(0)).putExtra("module_id", dynListValues.get(0)).putExtra("salon_id", Globals.SALON_ID));
                else if(moduleType.equals("Staff")) {
                    Log.d("size", "" + String.valueOf(dynListValues.get(0)));
                    staff( ctx , dynListValues.get(0) , 0 ) ;
                }
                else if(moduleType.equals("Specials"))
                    ctx.startActivity(new Intent(ctx, Specials.class).putExtra("title", dynListItems.get(0)).putExtra("module_id", dynListValues.get(0)).putExtra("salon_id", Globals.SALON_ID));
            }
        }
        else
        {
            // Reached only when modulelist is empty.
            Utils.showIosAlert((Activity)ctx,  moduleType, "Not found");
        }
    }

    /**
     * When online, opens Gallery for one module, passing its title as galName, its id and fromgal
     * set to true.
     */
    static void gallery(String title,Context ctx,int module_id)
    {
        if(Globals.haveInternet(ctx))
        {
            Intent i=new Intent(ctx, Gallery.class);
            i.putExtra("galName",title);
            i.putExtra("fromgal",true);
            i.putExtra("module_id",module_id);
            ctx.startActivity(i);
        }
        else
            Utils.showIosAlert((Activity)ctx,"", "Please check your internet connection.");
    }

    /**
     * When online, opens Staff2List for the given module id with a fixed Staff title, an empty
     * slc_id and fromTeamMenu set to true.
     */
    static void staff(Context ctx , int module_id, int flag_staff) {
        if(Globals.haveInternet(ctx)) {
            final Intent i = new Intent(ctx, Staff2List.class);
            i.putExtra("title", "Staff");
            i.putExtra("slc_id", "");
            i.putExtra("module_id", module_id);
            i.putExtra("fromTeamMenu",true);
            ctx.startActivity(i);
        }
        else
        {
            Utils.showIosAlert((Activity)ctx,"", "Please check your internet connection.");
        }
    }


    /**
     * Reads the enclosing activity's pushList directly, so each change to that list needs a notify
     * call before it shows.
     */
    public class MessageAdapterRecycleView extends RecyclerView.Adapter<MessageAdapterRecycleView.MyViewHolder> {

        private Context context;

        /**
         * Looks up the row's views once, so binding doesn't repeat findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder  {
            public LinearLayout llbackground;
            public RelativeLayout viewBackground;

            TextView messageTitle, messageDesc, messageDate;
            String txt;

            public MyViewHolder(View view) {
                super(view);
                messageTitle = view.findViewById(R.id.message_title);
                messageDesc = view.findViewById(R.id.message_desc);
                messageDate = view.findViewById(R.id.textdate);
                llbackground = view.findViewById(R.id.msgclick);
                viewBackground = view.findViewById(R.id.view_background);
            }
        }


        public MessageAdapterRecycleView(Context context) {
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_listitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            holder.messageTitle.setText(pushList.get(position).get("type"));
            holder.messageDesc.setText(pushList.get(position).get("message"));
            holder.messageDate.setText(pushList.get(position).get("date"));

            // Unopened rows (status 0) get a light grey background and opened ones white. Both
            // branches set a colour because a recycled view keeps whatever colour it had last.
            if(pushList.get(position).get("status").equalsIgnoreCase("0")) {
                holder.llbackground.setBackgroundColor(Color.LTGRAY);
            }
            else {
                holder.llbackground.setBackgroundColor(Color.WHITE);
            }

            // The listener captures the position at bind time and reads pushList through it when
            // tapped.
            holder.llbackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String type = pushList.get(position).get("type");
                    String msg = pushList.get(position).get("message");
                    Globals.log("type",type);
                    Globals.log(ctx,"msg :"+msg);
                    Globals.log(ctx,"messageDesc :"+holder.messageDesc);
                    System.out.print(type);

                    // type is matched against fixed strings, some numeric and some words. Only the
                    // "1" and "4" branches fill notificationIntent; the others act directly. An
                    // unmatched type with a non-empty message falls to the final else and is shown
                    // as a Customer Alert, while "18" is matched so that it does nothing.
                    if(type!=null) {
                        Intent notificationIntent = null;
                        if(type.equals("1")) {
                            notificationIntent = new Intent(ctx, ReviewDetail.class);
                        } else if(type.equals("Specials")) {
                            dyService("Specials",Globals.specials);
                        }else if(type.equals("Appointments")){
                            // With integration enabled, appointmentList uses the stored slc_id to
                            // choose between the appointment list and the login; otherwise the
                            // appointment list opens directly.
                            if(Globals.IS_INTEGRATION_ENABLED == 1) {
                                appointmentList();
                            }else {
                                checkAppt();
                            }
                        }
                        else if(type.equals("4")) {
                            notificationIntent = new Intent(ctx, com.fenvarix.beachbumtanning.integration.MillList.class);
                            notificationIntent.putExtra("title","My Confirmed Appointments");
                        }
                        else if(type.equals("Customer alert") || type.equals("5")) {
                            new CustomDialog((ctx)).title("Customer Alert").message(msg).positiveButton("OK",  null).show();
                        } else if(type.equals("6")) {
                            startActivity(ScratchOff.class);
                        }else if(type.equals("7") ||type.equals("Events") ) {
                            dyService("Events",Globals.events);
                        }
                        else if(type.equals("Last minute appts")) {
                            availableAppts();
                        }
                        else if(type.equals("11")) {
                            if(Globals.IS_INTEGRATION_ENABLED == 1) {
                                startActivity(ReferMain2.class);
                            }
                            else {
                                startActivity(ReferMain.class);
                            }

                        }else if(type.equals("12")) {
                            String giftUrl = Globals.loadPreferences(ctx, "giftcard_url");
                            // A non-empty giftcard_url preference is opened in a web view;
                            // otherwise the gift card screen opens.
                            if (giftUrl.length() > 0) {
                                Globals.loadUrlInWebView(ctx, "Gift Cards", giftUrl);
                            }
                            else{
                                startActivity(GiftcardMain.class);
                            }
                        }
                        else if(type.equals("13")) {
                            startActivity(LoyaltyRegister.class);
                        }
                        else if(type.equals("17")) {
                            startActivity(ScrollService.class);
                        }
                        else if(type.equals("18")) {
                            // no action for this type
                        }
                        else {
                            if(msg != null && msg.length() > 0) {
                                Globals.log(ctx, "msg :" + msg);
                                Globals.log(ctx, "messageDesc :" + holder.messageDesc);
                                new CustomDialog((ctx)).title("Customer Alert").message(msg).positiveButton("OK", null).show();
                            }
                        }
                        Globals.log(this, "notificationIntent : "+notificationIntent);
                        if(notificationIntent != null) {
                            // Uses Activity.startActivity(Intent), so the connectivity check of
                            // the static Class overload is not made here.
                            startActivity(notificationIntent);
                        }


                    }
                    // Tapping an unopened row saves its id, repaints it white at once and sets
                    // status to 1 so the next bind keeps it white. This runs even when type is
                    // null.
                    if(pushList.get(position).get("status").equals("0")) {
                        addToSavedIdsList(pushList.get(position).get("id"));
                        holder.llbackground.setBackgroundColor(Color.WHITE);
                        pushList.get(position).put("status", "1");
                        notifyDataSetChanged();
                    }
                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // The count follows pushList, so it shrinks as soon as a swiped row is removed.
            return pushList.size();
        }
    }



}
