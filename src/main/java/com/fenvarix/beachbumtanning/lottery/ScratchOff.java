/*
 * Plays a scratch card whose prize is drawn by the server. onCreate starts PlayScratchOff, which
 * posts the device, slc and salon ids. On a true status it writes the prize into prizeText and
 * enables the ScratchView. ScratchView keeps an offscreen grey bitmap the size of the view and
 * erases it along finger strokes. Once enough distance has been scratched, it clears the whole
 * cover, disables itself and runs onRevealed. The message field links the two: onPostExecute fills
 * it from the server reply, and onRevealed shows it after the reveal.
 */
package com.fenvarix.beachbumtanning.lottery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.customviews.CustomProgressDialog;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The scratch card: the server draws the prize, the client scratches the cover off to see it.
 */
public class ScratchOff extends Activity {

    TextView prizeText;
    ScratchView card;
    /**
     * Server message kept for onRevealed; it stays "" until the reply is parsed.
     */
    String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_off);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Scratch Off");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

        prizeText = findViewById(R.id.scratch_prize);
        card = findViewById(R.id.scratch_card);
        // Called from ScratchView.onTouchEvent on the UI thread, after the cover has been cleared.
        card.onRevealed = new Runnable() {
            @Override
            public void run() {
                Utils.showIosAlert(ScratchOff.this, Globals.SALON_NAME, message);
            }
        };

        new PlayScratchOff().execute();
    }

    class PlayScratchOff extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new CustomProgressDialog(ScratchOff.this);
            pd.setMessage("Loading..");
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("device_id", Globals.getDeviceId(ScratchOff.this)));
            values.add(new BasicNameValuePair("slc_id", Globals.getSlcId(ScratchOff.this)));
            values.add(new BasicNameValuePair("salon_id", Globals.getSalonId()));
            // Runs off the UI thread and returns the raw response text for onPostExecute.
            return NetworkGlobals.postParams(Globals.URL_SCRATCH_OFF + Globals.SALON_ID, values);
        }

        @Override
        protected void onPostExecute(String result) {
            pd.dismiss();
            try {
                // A null result or malformed JSON lands in the catch below, which shows an error
                // and leaves the screen.
                JSONObject jObj = new JSONObject(result);
                // Read before status so that a false status can still show the server's own text.
                // A missing "message" key throws and takes the error path.
                message = jObj.getString("message");
                if (jObj.getBoolean("status")) {
                    prizeText.setText(jObj.getString("prize"));
                    // Only a true status enables scratching; otherwise the screen is left through
                    // the alert.
                    card.setEnabled(true);
                } else {
                    Utils.showIosAlertAndGoBack(ScratchOff.this, Globals.SALON_NAME, message);
                }
            } catch (JSONException | NullPointerException e) {
                Utils.showIosAlertAndGoBack(ScratchOff.this, "Error", "Please try again later");
            }
        }
    }

    /** Grey cover over the prize; finger strokes erase it, and it clears once scratched enough. */
    public static class ScratchView extends View {
        /**
         * Offscreen bitmap painted grey. It is null until the first layout, and onDraw and
         * onTouchEvent both check for that.
         */
        Bitmap cover;
        Canvas coverCanvas;
        Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        /**
         * lastX and lastY hold the previous touch point. scratched is the total finger travel in
         * pixels summed over all strokes and is never reset.
         */
        float lastX, lastY, scratched;
        Runnable onRevealed;

        public ScratchView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The CLEAR transfer mode makes strokes set cover pixels to transparent instead of
            // painting them, so whatever lies behind this view shows through.
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraser.setStyle(Paint.Style.STROKE);
            eraser.setStrokeCap(Paint.Cap.ROUND);
            // Strokes are 60 pixels wide with round ends.
            eraser.setStrokeWidth(60);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Every size change builds a fresh grey cover, so earlier scratches are lost.
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.GRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (cover != null)
                canvas.drawBitmap(cover, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false when disabled or before layout means this view takes no part in the
            // gesture.
            if (!isEnabled() || cover == null)
                return false;
            float x = event.getX(), y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each touch-down starts a new path. On each move the whole current path is drawn
                // again onto the cover.
                path.reset();
                path.moveTo(x, y);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(x, y);
                coverCanvas.drawPath(path, eraser);
                // Adds the straight-line distance from the previous point. Because lastX and lastY
                // are also set on touch-down, the first move measures from where the finger
                // landed.
                scratched += Math.hypot(x - lastX, y - lastY);
                // about three strokes across the card uncover it all
                if (scratched > getWidth() * 3) {
                    // Clears the whole cover in one go. Disabling the view makes later touches
                    // return false, so onRevealed runs at most once.
                    coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    setEnabled(false);
                    if (onRevealed != null)
                        onRevealed.run();
                }
                invalidate();
            }
            // Updated after every handled event, including the touch-down.
            lastX = x;
            lastY = y;
            return true;
        }
    }
}
