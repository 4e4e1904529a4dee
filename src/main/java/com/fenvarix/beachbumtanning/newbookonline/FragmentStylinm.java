/*
 * Shows the services of one category in a ListView, fetching them from the server at most once per
 * fragment instance and reusing the parsed result when the view is rebuilt. The category id
 * travels in the fragment arguments, while slc_id and the client id come from stored preferences.
 * GetServices shows a blocking progress dialog and posts the request in the background. It keeps
 * the parsed Servicepojo only when the status is "1", then attaches a ServiceAdapter if any
 * services came back. Becoming visible only tells the existing adapter to redraw; it does not
 * fetch again.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentStylinm extends Fragment {

    String catid, slc_id;
    ListView listview;
    /**
     * Null until a response with status "1" is parsed; onCreateView uses its presence to choose
     * between fetching and reusing.
     */
    Servicepojo servicepojo;

    ProgressDialog pd;
    Context ctx;

    public FragmentStylinm() {
    }

    /**
     * Storing catid in the arguments bundle is what onCreateView reads, so the value survives when
     * the framework recreates the fragment through the empty constructor.
     */
    public FragmentStylinm(String catid) {
        this.catid = catid;
        Bundle args = new Bundle();
        args.putString("catid", catid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_frag_style1, container, false);
        // Requires arguments to have been set through the one-argument constructor; the empty
        // constructor alone sets none.
        catid = getArguments().getString("catid");

        listview = v.findViewById(R.id.list_view_service);
        slc_id = Globals.loadPreferences(getContext(),"slc_id");
        ctx = getActivity();
        // Fetch only if nothing was parsed yet; a rebuilt view after a successful load reuses the
        // stored services without a new request.
        if (servicepojo == null) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage("Loading Services..");
            // Not cancelable, so the user cannot dismiss it before onPostExecute runs.
            pd.setCancelable(false);
            new GetServices().execute();
        } else {
            if (servicepojo.services.size() > 0)
                listview.setAdapter(new ServiceAdapter(getActivity(), servicepojo.services));
        }
        return v;
    }

    /**
     * Redraws from the list the adapter already holds and loads nothing new; with no view yet or
     * no adapter set, nothing is refreshed.
     */
    public void updateListData(){
        ServiceAdapter adpter = null;
        if(listview!=null){
            adpter = (ServiceAdapter) listview.getAdapter();
        }
        if(adpter!=null){
            adpter.notifyDataSetChanged();
        }
        Utils.log(this,"listview : "+listview);
        Utils.log(this,"adpter : "+adpter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            updateListData();
        }
    }



    class GetServices extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (pd.isShowing())
                pd.cancel();

            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            Log.d("InFrag","Id!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+catid);
            // The salon id goes in the path, with slc_id, catid and the stored client_id as the
            // other arguments; catid+"" sends the text "null" when catid is null.
            String response = ServerMethod.getServicesub("https://booking-api.example/API/services/"+Globals.SALON_ID,slc_id,catid+"",Globals.loadPreferences(ctx,"client_id"));

            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.getString("status");
                // Only status "1" fills servicepojo; any other status or a JSON error leaves it
                // unchanged, and the raw response is returned either way.
                if (status.equals("1")) {
                    Gson gson = new Gson();
                    servicepojo = gson.fromJson(response, Servicepojo.class);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("Result", result);
            Log.d("VRV@@@@@@@@@@@@@@@","result@@@@@@@@@@@@@@@@@@@@@@@@@@@  " + result);


            try {
                // Any exception from dismissing is swallowed so the list can still be filled.
                pd.dismiss();
            } catch (Exception e) {

            }

            if(result.length() > 0) {
                Log.e("VRV","onPostExecute :: "+ ServiceGlobals.service_idslist.size());

                try {
                    // When servicepojo is still null, for example after status "0", the exception
                    // is caught below and the list keeps no adapter.
                    if (servicepojo.services.size() > 0) {
                        listview.setAdapter(new ServiceAdapter(getActivity(), servicepojo.services));
                    }
                }
                catch (Exception e){
                    Log.d("VRV@@@@@@@@@@@@@@@","catch@@@@@@@@@@@@@@@@@@@@@@@@@@@  " + e.getMessage());

                }
            }

        }

    }
}
