/*
 * Shows a two-level FAQ list backed by a web service. With activity_type 0 it loads menu entries,
 * and a tap opens another instance of this activity with activity_type 1 plus the tapped entry's
 * title and id. That instance loads the entry's sub-menu items and expands one description at a
 * time. Both levels fetch through Utils.makeServiceCall, parse a JSON array into faqDataList and
 * refresh FAQAdapter, which reads the same list and reports taps back through the FaqClick
 * interface.
 */
package com.fenvarix.beachbumtanning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.interfaces.ServiceResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQ_Activity  extends Activity implements FaqClick{
    RecyclerView recyclerView;
    Context ctx;
    TextView title;
    /**
     * 0 selects the top-level menu list; any other value selects the sub-menu list with expandable
     * answers.
     */
    int activity_type=0;
    /**
     * Shared by the response parser, the adapter and the tap handler, and cleared and refilled on
     * each response.
     */
    List<FaqData> faqDataList=new ArrayList<>();
    FAQAdapter faqAdapter;
    /**
     * id is the menu id passed in as str_id and is used only in the sub-menu request path.
     */
    String str_title="",id="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        title=findViewById(R.id.title);
        recyclerView=findViewById(R.id.faq_recycler);
        ctx=this;
        activity_type = getIntent().getIntExtra("activity_type", 0);
        str_title = getIntent().getStringExtra("str_title");
        id = getIntent().getStringExtra("str_id");
        // Reads the same extra a second time, so the value read above is simply overwritten
        // with the same result.
        activity_type = getIntent().getIntExtra("activity_type", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The top level hides the title bar and tints the list a translucent white; the sub-menu
        // level shows the passed title over no background.
        if (activity_type==0){
            title.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(Color.parseColor("#C8FFFFFF"));
        }
        else {
            title.setText(str_title);
            title.setVisibility(View.VISIBLE);
            recyclerView.setBackground(null);
        }
        faqAdapter=new FAQAdapter();
        // get_network's response handler calls faqAdapter, so the adapter has to exist before the
        // request starts.
        faqAdapter.setFaqClick(this);
        recyclerView.setAdapter(faqAdapter);
        get_network();
    }

    void get_network(){
        String suffix = "";
        Map<String, String> params = new HashMap<>();
        // Both paths append the stored "FAQ" preference value; the sub-menu path also appends the
        // menu id, giving FAQS_DETAILS/<pref>/<id>.
        if (activity_type == 0)
            suffix = Globals.FAQS+"/"+ Globals.loadPreferences(ctx,"FAQ");
        else
            suffix = Globals.FAQS_DETAILS+"/"+ Globals.loadPreferences(ctx,"FAQ")+"/"+id;
        Utils.makeServiceCall(ctx, suffix, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                Log.d("TAG", "onServiceResponse: "+response);
                try {
                    // The response must be a JSON array, and old rows are dropped first so a
                    // repeated response does not duplicate them. A JSONException ends parsing,
                    // prints its trace and skips the adapter refresh, which leaves any rows added
                    // before it.
                    faqDataList.clear();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        FaqData faqData=new FaqData();
                        // Top-level rows carry only title and id; description stays null and is
                        // never bound at that level.
                        if (activity_type==0){
                            faqData.title=jsonObject.getString("menu_title");
                            faqData.id=jsonObject.getString("menu_id");
                        }
                        else {
                            faqData.title=jsonObject.getString("sub_menu_title");
                            faqData.id=jsonObject.getString("sub_menu_id");
                            faqData.description=jsonObject.getString("sub_menu_description");
                        }
                        faqDataList.add(faqData);

                    }
                    faqAdapter.notifyDataSetChanged();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void faqclick(View v, int pos) {
        FaqData faq=faqDataList.get(pos);
        if (activity_type==0){
            startActivity(new Intent(this,FAQ_Activity.class).
                    putExtra("str_title",faq.title).
                    putExtra("str_id",faq.id).
                    putExtra("activity_type",1));
        }else{
            // Only one row can be open at a time: opening a row closes every other row, and
            // tapping the open row closes it. For example, with row 0 open, a tap on row 2 clears
            // all flags and sets row 2; a second tap on row 2 leaves no row open.
            if (!faq.is_checked){
                for (int i=0;i<faqDataList.size();i++){
                    faqDataList.get(i).is_checked=false;
                }
                faq.is_checked=true;
            }
            else faq.is_checked=false;
            faqAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds faqDataList rows to cust_faq_list items; the expand state lives in each FaqData, so a
     * recycled view is reset from it on every bind.
     */
    class  FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQView> {
        LayoutInflater layoutInflater;
        FaqClick faqClick;
        public FAQAdapter() {
            layoutInflater = LayoutInflater.from(ctx);
        }

        public void setFaqClick(FaqClick faqClick) {
            this.faqClick = faqClick;
        }

        @NonNull
        @Override
        public FAQView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.cust_faq_list, parent, false);
            return new FAQView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQView holder, int position) {
            FaqData faq = faqDataList.get(position);
            holder.textView.setText(faq.title);
            // The description block and icon are set only at the sub-menu level; at the top level
            // they stay as the layout defines them.
            if (activity_type!=0){
                if (faq.is_checked){
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.textViewdes.setText(faq.description);
                    holder.imageView.setImageResource(R.drawable.faq_sub);
                }
                    else {
                        holder.linearLayout.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.add_faq);
                    }

            }
        }

        @Override
        public int getItemCount() {
            return faqDataList.size();
        }

        class FAQView extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView textView,textViewdes;
            ImageView imageView;
            LinearLayout linearLayout;

            public FAQView(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
                textViewdes=itemView.findViewById(R.id.desc);
                imageView=itemView.findViewById(R.id.img);
                linearLayout=itemView.findViewById(R.id.desc_lyt);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition() is NO_POSITION while the list is being updated; such a tap
                // is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    faqClick.faqclick(v, getAdapterPosition());
            }

        }

    }

    /**
     * One row: title defaults to empty, while description and id stay null until parsed;
     * is_checked marks the expanded row.
     */
    class  FaqData {
        String title="",description,id;
        boolean is_checked;

    }

}
