/*
 * Provides a title bar placed inside screen layouts: it inflates its own layout, wires back,
 * contact, directions and share buttons, and lets the host screen add right-hand text. Every
 * button handler reads mActivity, so the host must call setActivityAndTitle or setActivity before
 * any tap; only setActivityAndTitle also runs enableButtons, which picks the visible icons from
 * the host's class. Share either sends plain text built from the Globals special fields or, on
 * image screens, asks for storage permission, downloads the image in DownloadImageTask, saves it
 * to external storage and shares the file.
 */
package com.fenvarix.beachbumtanning.header;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.DirectionsHome;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.Staff2;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.modules.SpecialsDesc;
import com.fenvarix.beachbumtanning.modules.SpecialsImage;
import com.fenvarix.wacclientlib.helpers.DynamicPermissionsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;

public class Header extends LinearLayout {

    /**
     * The host screen; it stays null until setActivity or setActivityAndTitle is called.
     */
    private Activity mActivity;
    private ImageView info, share, directions;
    private LinearLayout back;
    public TextView title, rightText, rightText2;
    String _mClassName;
    Context ctx;
    String urlimage;


    public Header(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its root and attached to it, so the
        // findViewById calls below search the inflated children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.header, this, true);
        this.ctx = context;
        back = (LinearLayout) findViewById(R.id.abt_back);
        info = (ImageView) findViewById(R.id.abt_info);

        title = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.rightText);
        rightText2 = (TextView) findViewById(R.id.rightText2);
        share = (ImageView) findViewById(R.id.shareimage);

        // Bottom Buttons
        directions = (ImageView) findViewById(R.id.footer_directions);

        // Buttons
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Closes the host. When a non-blank slc_id preference is saved and a BookLogin
                // screen is still referenced, that screen is closed as well.
                mActivity.finish();
                String str_slc_id = Globals.loadPreferences(ctx, "slc_id");
                if (BookLogin.activity != null && str_slc_id.trim().length() > 0) {
                    BookLogin.activity.finish();
                }
            }
        });
        directions.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                directions();
            }
        });

        info.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Opens ContactUs unless the host already is ContactUs, so tapping it there does
                // not stack a second copy.
                if (!mActivity.getClass().equals(ContactUs.class)) {
                    Intent intent = new Intent(mActivity, ContactUs.class);
                    mActivity.startActivity(intent);
                }
            }
        });
        share.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The work runs on a new thread, and the chosen branch either requests permissions
                // or starts a chooser from that thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Because && binds tighter than ||, the image path is taken when the host
                        // is SpecialsImage with a non-blank image extra, or Staff2 with a non-null
                        // staff2Obj whose image is non-blank. Every other host, SpecialsDesc
                        // included, falls through to the text share.
                        if (mActivity.getClass().equals(SpecialsImage.class) && mActivity.getIntent().getStringExtra("image") != null
                                && !TextUtils.isEmpty(mActivity.getIntent().getStringExtra("image").trim())
                                || (mActivity.getClass().equals(Staff2.class)
                                && Staff2.staff2Obj != null && !TextUtils.isEmpty(Staff2.staff2Obj.getImage().trim()))) {
                            // Image sharing needs storage permission, so the host must extend
                            // DynamicPermissionsActivity; the download starts only once the
                            // permission is granted.
                            if (mActivity instanceof DynamicPermissionsActivity) {
                                ((DynamicPermissionsActivity) mActivity).requestDynamicPermissions(new DynamicPermissionsActivity.DynamicPermissionsListener() {
                                    @Override
                                    public void addRequiredPermissions(LinkedHashSet permissions) {
                                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    }

                                    @Override
                                    public void onRequestedPermissionsGranted() {
                                        new DownloadImageTask().execute();
                                    }
                                });
                            } else {
                                throw new RuntimeException("Activity must be of type DynamicPermissionsActivity if you want to Share Image");
                            }

                        } else {
                            Intent emailIntent1 = new Intent(Intent.ACTION_SEND);
                            emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            emailIntent1.putExtra(Intent.EXTRA_SUBJECT, "Check out the " + Globals.SALON_NAME);
                            // When isKindleFire is true, the body adds " special!" after the salon
                            // name; otherwise it has the name alone, for example "Check out the
                            // X\n\nTitle\nDesc\n\n" followed by the store link prefix and the
                            // package name.
                            if (isKindleFire()) {

                                emailIntent1.putExtra(Intent.EXTRA_TEXT, "Check out the " + Globals.SALON_NAME
                                        + " special!\n\n" + Globals.Specials_Title + "\n"
                                        + Globals.Specials_Desc + "\n\n" + Globals.PLAY_STORE_SHARE + mActivity.getPackageName());

                            } else {


                                emailIntent1.putExtra(Intent.EXTRA_TEXT, "Check out the " + Globals.SALON_NAME + "\n\n" + Globals.Specials_Title + "\n"
                                        + Globals.Specials_Desc + "\n\n" + Globals.PLAY_STORE_SHARE + mActivity.getPackageName());

                                Globals.log(emailIntent1, "emailIntent1" + emailIntent1);
                            }

                            emailIntent1.setType("text/plain");


                            mActivity.startActivity(Intent.createChooser(emailIntent1, "Send email using"));
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * True only when Build.MANUFACTURER equals the single name checked, compared case-sensitively.
     */
    public static boolean isKindleFire() {
        if (Build.MANUFACTURER.equals("Amazon")) {
            return true;
        }
        return false;
    }

    /**
     * Sets the host without changing the title or running enableButtons, so icon visibility stays
     * as the layout defines it.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setActivityAndTitle(Activity activity, String text) {
        this.mActivity = activity;
        this.title.setText(text);
        enableButtons();
    }

    /**
     * Swaps the info icon for the first right-hand text view and returns that view for the caller
     * to fill in or attach a listener to.
     */
    public TextView getRightTextView() {
        info.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        return rightText;
    }

    /**
     * Works like getRightTextView but for the second text view; rightText is left as it was.
     */
    public TextView getRightTextView2() {
        info.setVisibility(View.GONE);
        rightText2.setVisibility(View.VISIBLE);
        return rightText2;
    }

    // Header buttons

    void directions() {
        // Builds "lat,lon" from the coordinates stored in SpaHome; for example, 26.1 and -80.2
        // give "26.1,-80.2".
        String latLong = "" + SpaHome.lat + "," + SpaHome.lon;
        // When Globals.isKindleFire is true the result is a web maps query URL; other devices get
        // a google.navigation scheme URI instead.
        String url = (Globals.isKindleFire()) ? "http://maps.google.com/?q=" + latLong : "google.navigation:q=" + latLong;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        mActivity.startActivity(intent);

    }


    /**
     * Chooses icons by the exact host class. Staff2 and the two specials screens show share in
     * place of info. ContactUs hides both but keeps their space. DirectionsHome shows directions
     * and drops info. Any other host shows info and no share.
     */
    void enableButtons() {
        if (mActivity.getClass().equals(Staff2.class) || mActivity.getClass().equals(SpecialsDesc.class)
                || mActivity.getClass().equals(SpecialsImage.class)) {
            info.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        } else if (mActivity.getClass().equals(ContactUs.class)) {

            info.setVisibility(View.INVISIBLE);
            share.setVisibility(View.INVISIBLE);
        } else if (mActivity.getClass().equals(DirectionsHome.class)) {
            directions.setVisibility(View.VISIBLE);
            share.setVisibility(View.INVISIBLE);
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            share.setVisibility(View.GONE);
        }
    }

    Uri screenshotUri;

    /**
     * Writes the bitmap as a full-quality JPEG to special/image.jpg under external storage,
     * creating the folder as needed and removing any earlier file, so each share overwrites the
     * same path. Returns that file's Uri.
     */
    private Uri saveBitmapImage(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/special");
        myDir.mkdirs();
        String fname = "image.jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {

            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    public Bitmap getBitmapFromURL(String strURL) {
        Bitmap bitmapgot;
        try {
            // The stored image path goes through NetworkGlobals.serverUrl to form the request
            // address.
            URL url = new URL(com.fenvarix.beachbumtanning.constants.NetworkGlobals.serverUrl(strURL));
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream yields null when the data is not a decodable image. An IOException also
            // yields null, which the task treats as nothing to share.
            bitmapgot = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmapgot;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the image to share off the UI thread and hands it to a share chooser. It is executed
     * without arguments, so urls is ignored and the source comes from the host class.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog pd;

        public DownloadImageTask() {


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created for the host activity and shown on its UI thread; if showing
            // fails, the error is printed and ignored.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pd = new ProgressDialog(mActivity);
                    pd.setMessage("Please wait..");
                    try {
                        pd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        protected Bitmap doInBackground(String... urls) {

            // Staff2 hosts share the staff member's image, or nothing when staff2Obj is null;
            // every other host shares Globals.Special_Image.
            if (mActivity.getClass().equals(Staff2.class)) {
                if (Staff2.staff2Obj != null) {
                    return getBitmapFromURL(Staff2.staff2Obj.getImage());
                } else {
                    return null;
                }
            } else {
                return getBitmapFromURL(Globals.Special_Image);
            }
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The dialog is dismissed either way; with a null bitmap nothing is shared.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    pd.dismiss();
                }
            });
            // Only a downloaded image is saved and shared. The Staff2 text names the staff member
            // and gives their page URL, while the specials text repeats the plain-text share with
            // " special!" in both branches.
            if (result != null) {
                Uri uri = saveBitmapImage(result);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                if (mActivity.getClass().equals(Staff2.class)) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, Globals.SALON_NAME);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hi,\nYou can view the page of " + Staff2.staff2Obj.getName()
                            + " at " + getResources().getString(R.string.app_name) + "\n\n"
                            + Staff2.staff2Obj.getUrl());
                } else {
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Check out the " + Globals.SALON_NAME + " special!");

                    if (isKindleFire()) {

                        intent.putExtra(Intent.EXTRA_TEXT, "Check out the " + Globals.SALON_NAME + " special!\n\n" + Globals.Specials_Title + "\n"
                                + Globals.Specials_Desc + "\n\n" + Globals.PLAY_STORE_SHARE + mActivity.getPackageName());

                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, "Check out the " + Globals.SALON_NAME + " special!\n\n"
                                + Globals.Specials_Title + "\n" + Globals.Specials_Desc + "\n\n" + Globals.PLAY_STORE_SHARE
                                + mActivity.getPackageName());

                    }
                }
                intent.setType("image/png");
                mActivity.startActivity(Intent.createChooser(intent, "Send mail..."));
            }

        }
    }
}
