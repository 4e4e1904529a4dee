/*
 * Shows one staff member's profile: name, title, HTML description, services, four products, a
 * profile picture and working hours, all read from the Staff2Obj passed in the "staff2Obj" intent
 * extra. onCreate fills the views and picks the request button's label and action from the salon's
 * booking types and the staff member's requestApptType. It also loads the gallery URLs into
 * GalleryUrlActivity's static lists, which the portfolio button later opens, and starts
 * GetSalonHours, whose callback runs setSalonOrMyHours again. Product image clicks go through
 * onClick to showProduct, which opens StaffProduct.
 */
package com.fenvarix.beachbumtanning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.async.GetSalonHours;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.gallery.GalleryUrlActivity;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.newbookonline.ScrollService;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.util.ArrayList;

public class Staff2 extends DynamicPermissionsActivity implements View.OnClickListener {
    ImageView prod1_image, prod2_image, prod3_image, prod4_image;

    TextView staff_name, staff_title, prod1, prod2, prod3, prod4, staff_desc ,hours,shours;
    EditText staffServices;
    Button portPolio,RequestAppt,call;
    ImageView profile_pic;
    /**
     * Static and overwritten by every onCreate, so code reading Staff2.staff2Obj sees the most
     * recently opened profile.
     */
    public static Staff2Obj staff2Obj;
    Context ctx;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.newmyprofile);
        ctx = this;
        // Read before any other use; everything below dereferences staff2Obj without a null check,
        // so the launching intent must carry this extra.
        staff2Obj = (Staff2Obj) getIntent().getSerializableExtra("staff2Obj");
        Header header = (Header) findViewById(R.id.header);
        header.setActivityAndTitle(this, staff2Obj.getName());
        staff_name = (TextView) findViewById(R.id.staff_name);
        staff_title = (TextView) findViewById(R.id.staff_title);
        hours = (TextView) findViewById(R.id.days);
        shours = (TextView) findViewById(R.id.shours);
        staff_desc = (TextView) findViewById(R.id.staff_desc);
        prod1 = (TextView) findViewById(R.id.prod_text1);
        prod2 = (TextView) findViewById(R.id.prod_text2);
        prod3 = (TextView) findViewById(R.id.prod_text3);
        prod4 = (TextView) findViewById(R.id.prod_text4);
        staffServices = (EditText) findViewById(R.id.staff_services);

        prod1_image = (ImageView) findViewById(R.id.prod_image1);
        prod2_image = (ImageView) findViewById(R.id.prod_image2);
        prod3_image = (ImageView) findViewById(R.id.prod_image3);
        prod4_image = (ImageView) findViewById(R.id.prod_image4);
        profile_pic = (CircleImageView) findViewById(R.id.profile_pic);
        portPolio = (Button) findViewById(R.id.portfolio);
        RequestAppt = (Button) findViewById(R.id.request_appt);
        call = (Button) findViewById(R.id.call);
        Globals.log(this, "Globals.getBookingTypes(this) : " + Globals.getBookingTypes(this));
        // A value of "No", in any letter case, hides the button; any other value shows it and then
        // chooses its action below.
        if (staff2Obj.show_staff_request_appt.equalsIgnoreCase("No")) {
            RequestAppt.setVisibility(View.GONE);
        } else {
            RequestAppt.setVisibility(View.VISIBLE);

            // The branches are tried in order. With both booking types enabled, type "3" gives
            // "Request Service", type "1" falls to "Book Online" and type "2" falls to "Request a
            // new Appt". With only "Request a new Appt" enabled, type "3" reaches the third
            // branch.
            if (Globals.getBookingTypes(this).contains("Book Online") && Globals.getBookingTypes(this).contains("Request a new Appt") && staff2Obj.requestApptType.equals("3")) {
                RequestAppt.setText("Request Service");
                // Passes the static Staff2List.staffactivity along with "staff@" plus the staff
                // name, for example "staff@Anna" for a staff member named Anna.
                RequestAppt.setOnClickListener(v -> Globals.appts(Staff2List.staffactivity, this, ctx, false, "staff@"+staff2Obj.getName(), "",""));
            } else if (Globals.getBookingTypes(this).contains("Book Online") && (staff2Obj.requestApptType.equals("1") || staff2Obj.requestApptType.equals("3"))) {
                RequestAppt.setText("Book Online");
                RequestAppt.setOnClickListener(v -> new Globals.GetBookOnlineTerms(ctx).execute());
            } else if (Globals.getBookingTypes(this).contains("Request a new Appt") && (staff2Obj.requestApptType.equals("2") || staff2Obj.requestApptType.equals("3"))) {
                RequestAppt.setText("Request a new Appt");
                RequestAppt.setOnClickListener(v -> {
                    Intent intent = new Intent(ctx, Reservation.class);
                    intent.putExtra("stylist_name", staff2Obj.getName());
                    startActivity(intent);
                });
            } else {
                // Reached when no enabled booking type matches the staff type, for example type
                // "1" when only "Request a new Appt" is enabled.
                RequestAppt.setVisibility(View.GONE);

            }
        }



        staff_name.setText(staff2Obj.getName());
        staff_title.setText(staff2Obj.getDesignation());
        // Runs once here with whatever salon hours are already stored, and again when
        // GetSalonHours completes.
        setSalonOrMyHours();
        staff_desc.setText(Html.fromHtml(staff2Obj.getDescription()));
        staffServices.setText(staff2Obj.getStaff_services());
        prod1.setText(staff2Obj.getProduct1_name());
        prod2.setText(staff2Obj.getProduct2_name());
        prod3.setText(staff2Obj.getProduct3_name());
        prod4.setText(staff2Obj.getProduct4_name());
        // Picasso is called only for a URL that is not blank after trimming; otherwise the view is
        // left as inflated. The profile picture is cropped to fill 500x500, while product images
        // below are fitted whole inside 200x200.
        if (!staff2Obj.getImage().trim().isEmpty() && staff2Obj.getImage().trim().length() > 0)
            Picasso.get().load(staff2Obj.getImage()).placeholder(R.drawable.loading_icon).resize(500, 500).centerCrop().into(profile_pic);
        if (!staff2Obj.getProduct1().trim().isEmpty() && staff2Obj.getProduct1().trim().length() > 0)
            Picasso.get().load(staff2Obj.getProduct1()).placeholder(R.drawable.loading_icon).resize(200, 200).centerInside().into(prod1_image);
        if (!staff2Obj.getProduct2().trim().isEmpty() && staff2Obj.getProduct2().trim().length() > 0)
            Picasso.get().load(staff2Obj.getProduct2()).placeholder(R.drawable.loading_icon).resize(200, 200).centerInside().into(prod2_image);
        if (!staff2Obj.getProduct3().trim().isEmpty() && staff2Obj.getProduct3().trim().length() > 0)
            Picasso.get().load(staff2Obj.getProduct3()).placeholder(R.drawable.loading_icon).resize(200, 200).centerInside().into(prod3_image);
        if (!staff2Obj.getProduct4().trim().isEmpty() && staff2Obj.getProduct4().trim().length() > 0)
            Picasso.get().load(staff2Obj.getProduct4()).placeholder(R.drawable.loading_icon).resize(200, 200).centerInside().into(prod4_image);
        // Splitting an empty gallery string yields one empty element; an empty entry is no picture.
        final String[] gUrl = staff2Obj.getGallery_url().split(",");
        // Fresh static lists replace those of any profile opened earlier. The three lists are kept
        // the same length, with empty names and descriptions paired with each URL.
        GalleryUrlActivity.items = new ArrayList<>();
        GalleryUrlActivity.itemNames = new ArrayList<>();
        GalleryUrlActivity.itemdesc = new ArrayList<>();
        // For "a.jpg, ,b.jpg" the split gives "a.jpg", " " and "b.jpg"; the blank middle entry is
        // skipped, and the kept entries are added as they are, surrounding spaces included.
        for (int i = 0; i < gUrl.length; i++) {
            if (gUrl[i].trim().isEmpty()) continue;
            GalleryUrlActivity.items.add(gUrl[i]);
            GalleryUrlActivity.itemNames.add("");
            GalleryUrlActivity.itemdesc.add("");
        }
        portPolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list size is checked at click time, so a profile with no gallery URLs shows
                // an alert instead of an empty gallery.
                if (GalleryUrlActivity.items.size() != 0) {
                    Intent i = new Intent(Staff2.this, GalleryUrlActivity.class);
                    startActivity(i);
                } else {
                    Utils.showIosAlert(Staff2.this, "My Works", "No Gallery found.");
                }
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local Call object shadows the call button field inside this listener.
                Call call=new Call();
                call.call(ctx);
            }
        });
        // Refresh the hours once the salon hours have been loaded
        new GetSalonHours(this, response -> setSalonOrMyHours()).execute();
    }

    private void setSalonOrMyHours() {
        // A null object or empty staff hours falls back to the salon's business hours. Newlines
        // become <br> because Html.fromHtml collapses plain line breaks, so "Mon 9-5\nTue 9-5"
        // still shows on two lines.
        if (staff2Obj==null || TextUtils.isEmpty(staff2Obj.getHours())) {
            shours.setText("Business Hours");
            hours.setText(Html.fromHtml(Globals.getSalonHours(this).replace("\n", "<br>")));
        } else {
            shours.setText("My Hours");
            // Staff hours are set as plain text, so their newlines are kept without conversion.
            hours.setText(staff2Obj.getHours());
        }
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        String str = buffer.toString();
        return false;
    }

    /**
     * With a stored slc_id the user goes straight to ScrollService; otherwise LOGIN_SCREEN_TYPE 1
     * picks BookLogin, as does any other value (CustomLogin is BookLogin).
     */
    void bookOnline() {
        // 3 selects the book-online login flow
        Globals.LOGIN_TYPE = 3;
        // Any stored slc_id that is not blank after trimming skips login and goes straight to
        // ScrollService.
        String slcId = Globals.loadPreferences(ctx, "slc_id");
        if (slcId.trim().length()>0) {
            startActivity(new Intent(ctx, ScrollService.class));
        } else {
            if (Globals.LOGIN_SCREEN_TYPE == 1) {
                startActivity(new Intent(ctx, BookLogin.class));
            } else {
                startActivity(new Intent(ctx, BookLogin.class));
            }
        }
    }

    /**
     * Opens the stored appointment URL in a web view titled "Book Online"; an empty preference
     * does nothing.
     */
    public void requestAppt() {
        String nextUrl = Globals.loadPreferences(ctx, "appt_url");
        if (nextUrl.length() != 0)
            Globals.loadUrlInWebView(ctx, "Book Online", nextUrl);
    }

    void multiOnlineAppt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("Please choose one");
        CharSequence[] list = {"Book Online", "Request a new Appt"};
        // The which index follows the order of list, so 0 is "Book Online" and 1 is "Request a new
        // Appt".
        builder.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // A stored appointment URL takes priority and is opened through SpaHome;
                        // without one, the in-app bookOnline flow runs.
                        String nextUrl = Globals.loadPreferences(ctx, "appt_url");
                        if (nextUrl.length() > 0) {
                            SpaHome.loadUrlInWebView(ctx, "BookOnline", nextUrl);
                        } else {
                            bookOnline();
                        }
                        break;
                    case 1:
                        // Opens the same Reservation screen with the same stylist_name extra as
                        // the "Request a new Appt" button in onCreate.
                        Intent apointment = new Intent(ctx, Reservation.class);
                        apointment.putExtra("stylist_name", staff2Obj.getName());
                        startActivity(apointment);
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View v) {
        // Maps each of the four product image ids to its product's URL and name, and passes the
        // 1-based slot number as the product id.
        switch (v.getId()) {
            case R.id.prod_image1:

                showProduct(staff2Obj.getProduct1(), staff2Obj.getProduct1_name(), "1");
                break;
            case R.id.prod_image2:
                showProduct(staff2Obj.getProduct2(), staff2Obj.getProduct2_name(), "2");
                break;
            case R.id.prod_image3:
                showProduct(staff2Obj.getProduct3(), staff2Obj.getProduct3_name(), "3");
                break;
            case R.id.prod_image4:
                showProduct(staff2Obj.getProduct4(), staff2Obj.getProduct4_name(), "4");
                break;
        }
    }

    void showProduct(String urls, String name, String id) {
        // A zero-length URL means the slot has no product, so no screen is opened.
        if (urls.length() == 0)
            return;

        // StaffProduct receives the image URL, product name, trimmed slot id and the staff id,
        // which together identify the product.
        Intent i = new Intent(this, StaffProduct.class);
        i.putExtra("image", urls);
        i.putExtra("prod_name", name);
        i.putExtra("prod_id", id.trim());
        i.putExtra("staff_id", staff2Obj.getStaff_id());
        startActivity(i);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, and that
     * exception is turned into false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same result as appInstalledOrNot, held in a local variable before returning.
     */
    private boolean appInstalledOrNot1(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Each package is tried in its own try block, so a failure on the first still lets the second
     * be tried, and both may be launched in turn.
     */
    private void openApp() {
        PackageManager pm = getPackageManager();
        try {
            Intent intent = pm.getLaunchIntentForPackage("com.instagram.android");
            // A null launch intent means the package cannot be launched; it is rethrown as
            // NameNotFoundException so the catch below logs it and the method carries on.
            if (intent == null) {
                Log.d("SKP", "intent==null");
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            Intent intent = pm.getLaunchIntentForPackage("com.facebook.android");
            if (intent == null) {
                Log.d("SKP", "intent==null");
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
