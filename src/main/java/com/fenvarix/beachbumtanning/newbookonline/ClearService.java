/*
 * Activity that lists the saved services through ClearAdapter so the user can delete them. The
 * "finish" intent extra decides where leaving goes. When it is "1", the shared count is rebuilt
 * from SAVED_KEY; with nothing left it opens ScrollService, and otherwise it simply closes. Any
 * other value, or any exception, opens ScrollService and closes this screen. The back arrow and
 * the system back key run the same routing.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;

import org.json.JSONArray;

public class ClearService extends Activity {

    ListView clearlist;
    TextView title;
    RelativeLayout back;
    ClearAdapter adp;
    /**
     * Default used until onCreate reads the intent; getStringExtra returns null when the extra is
     * absent, and the equals calls below then throw into the outer catch, which opens
     * ScrollService.
     */
    String finish = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clearservice);

        clearlist = (ListView) findViewById(R.id.clearlist);
        title = (TextView) findViewById(R.id.title);
        Typeface myface = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        back = (RelativeLayout) findViewById(R.id.back);

        adp = new ClearAdapter(ClearService.this);
        clearlist.setAdapter(adp);

        try {
            finish = getIntent().getStringExtra("finish");
        } catch (Exception e) {
            finish = "0";
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (finish.equals("1")) {

                        try {
                            JSONArray mjsonarr = new JSONArray();
                            // Recount from scratch: one per saved service plus one per add-on,
                            // e.g. two services, one with 3 add-ons, gives 5.
                            int count = 0;
                            for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                                count++;

                                Log.e("VRV", "" + ServiceGlobals.SAVED_KEY.get(i).ID + " ==> " + ServiceGlobals.SAVED_KEY.get(i).NAME);
                                for (int j = 0; j < ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++) {
                                    count++;
                                    Log.d("VRV", "" + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonId + " ==> " + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonName);

                                }
                            }
                            ServiceGlobals.count = count;
                        } catch (Exception e) {
                            Log.i("VRV", "Exception :: " + e.getMessage());
                        }

                        // With no services left, the service list is reopened; otherwise finishing
                        // returns to the activity below on the back stack.
                        if (ServiceGlobals.count == 0) {
                            Intent intent = new Intent(ClearService.this, ScrollService.class);
                            startActivity(intent);
                            finish();
                        } else
                            finish();

                    } else {
                        Intent intent = new Intent(ClearService.this, ScrollService.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                    // Any failure in the routing above falls back to reopening ScrollService.
                    Intent intent = new Intent(ClearService.this, ScrollService.class);
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and starts finishing this activity; the same
        // recount and routing as the back arrow then follows.
        super.onBackPressed();

        try {
            if (finish.equals("1")) {

                try {
                    JSONArray mjsonarr = new JSONArray();
                    int count = 0;
                    for (int i = 0; i < ServiceGlobals.SAVED_KEY.size(); i++) {
                        count++;

                        Log.e("VRV", "" + ServiceGlobals.SAVED_KEY.get(i).ID + " ==> " + ServiceGlobals.SAVED_KEY.get(i).NAME);

                        for (int j = 0; j < ServiceGlobals.SAVED_KEY.get(i).maddonlist.size(); j++) {
                            count++;
                            Log.d("VRV", "" + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonId + " ==> " + ServiceGlobals.SAVED_KEY.get(i).maddonlist.get(j).addonName);

                        }
                    }
                    ServiceGlobals.count = count;
                } catch (Exception e) {
                    Log.i("VRV", "Exception :: " + e.getMessage());
                }

                if (ServiceGlobals.count == 0) {
                    Intent intent = new Intent(ClearService.this, ScrollService.class);
                    startActivity(intent);
                    finish();
                } else
                    finish();

            } else {
                Intent intent = new Intent(ClearService.this, ScrollService.class);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {

            Intent intent = new Intent(ClearService.this, ScrollService.class);
            startActivity(intent);
            finish();
        }
    }
}
