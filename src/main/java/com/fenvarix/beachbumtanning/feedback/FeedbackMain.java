/*
 * Collects a name, an e-mail address and a comment, checks them in that order, and posts them to
 * the feedback endpoint of the app's salon. The click handler trims each field and stops at the
 * first failed check with an alert. Only a fully valid form reaches sendFeedback, which sends the
 * three values as a map and turns the parsed reply into one of three dialogs.
 */
package com.fenvarix.beachbumtanning.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.footer.HomeFooter3;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

/**
 * The feedback form: name, e-mail and comments, sent to the salon.
 */
public class FeedbackMain extends Activity {

    EditText nameEt, emailEt, commentsEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Feedback");
        ((HomeFooter3) findViewById(R.id.footer)).setActivity(this);

        nameEt = findViewById(R.id.feedback_name);
        emailEt = findViewById(R.id.feedback_email);
        commentsEt = findViewById(R.id.feedback_comments);

        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String comments = commentsEt.getText().toString().trim();
                // Fields are trimmed first, so input made only of spaces counts as empty.
                if (name.length() == 0)
                    Utils.showIosAlert(FeedbackMain.this, "", "Please enter your name");
                else if (!Globals.emailValidate(email))
                    Utils.showIosAlert(FeedbackMain.this, "", "Please enter valid email address");
                else if (comments.length() == 0)
                    Utils.showIosAlert(FeedbackMain.this, "", "Please enter your feedback");
                else
                    sendFeedback(name, email, comments);
            }
        });
    }

    void sendFeedback(String name, String email, String comments) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("comments", comments);

        // Inside the lambda, this still means the activity, unlike in the anonymous listener
        // above, which needs FeedbackMain.this.
        ServerMethod.makeServiceCall(this, Globals.URL_FEEDBACK + Globals.SALON_ID, params, response -> {
            NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
            // A reply that cannot be read as a NormalResponseVo ends the screen with a generic
            // error. A true status shows the server message and goes back, while a false status
            // shows it and keeps the form open so the user can correct it and send again.
            if (vo == null)
                Globals.somethingWentWrongDialogAndGoBack(this);
            else if (vo.getStatus())
                Globals.showAlertAndGoBack(this, Globals.SALON_NAME, vo.getMessage());
            else
                Globals.showAlert(this, Globals.SALON_NAME, vo.getMessage());
        });
    }
}
