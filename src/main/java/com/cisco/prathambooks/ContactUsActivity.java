/*
 * Opens the share chooser with a prefilled feedback email as soon as the screen is created.
 * onCreate stores the activity and the application context in static fields. emailHandler then
 * picks the recipients, subject and body for feedback and passes them to startEmail. startEmail
 * builds the send intent and launches the chooser through the stored activity, so onCreate must
 * run first.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

public class ContactUsActivity extends Activity {
    static Context appContext;
    static Activity activity;
    int layoutResourceId;
    int color = 0;
    int selected =0;

    /**
     * A plain-text type lets the chooser list any app that accepts text, not only mail apps.
     */
    static String MIME_TYPE = "text/plain";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);
        activity = this;
        appContext = this.getApplicationContext();
        emailHandler(1);
    }

    /**
     * Failures while building or launching are logged and shown as a short Error toast on context
     * rather than thrown. fileList may be null when there are no attachments.
     */
    public static void startEmail(Context context, String to, String sub,
            String body, String chooserTitle, ArrayList<Uri> fileList) {

        try {
            Intent feedbackintent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            feedbackintent.setType(MIME_TYPE);

            // Add Email ID(s)
            feedbackintent
                    .putExtra(Intent.EXTRA_EMAIL, new String[] { to });
            // Add Subject
            feedbackintent.putExtra(Intent.EXTRA_SUBJECT, sub);
            // Add body text

            feedbackintent.putExtra(Intent.EXTRA_TEXT, body);


            // Add file attachment
            if (fileList != null) {
                feedbackintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
            }
            feedbackintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chooser is started from the static activity, not from the context argument, and
            // is titled chooserTitle.
            activity.startActivity(Intent.createChooser(feedbackintent, chooserTitle));

        } catch (Exception e) {
            Log.e("Email Handler", "email exception");
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only i equal to 1 builds a message; any other value does nothing. Exceptions are swallowed,
     * so a missing string resource leaves the screen without a chooser.
     */
    private void emailHandler(int i) {

        try {
            Intent feedbackintent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            feedbackintent.setType(MIME_TYPE);

            String to, body, sub, chooserTitle;

            chooserTitle = appContext.getString(R.string.lbl_settings_send);
            @SuppressWarnings("unused")
            String title = appContext.getString(R.string.app_name);

            // email source = feedback
            if (i == 1) {
                sub = appContext.getResources().getString(R.string.email_subject);
                // All recipients sit in one comma-separated string, which startEmail puts into its
                // recipient array as a single element.
                to = "contact1@mail.example,contact2@mail.example,contact3@mail.example,contact4@mail.example,contact5@mail.example";

                // for helping user frame the feedback msg
                body = "<Please include issue/feedback detail below.  NOTE: 'From:' address must be your registered email id>";
                // Replaces the title read from the resources above.
                chooserTitle = "Send Feedback via mail";
                // The application context is passed only for the error toast.
                startEmail(appContext, to, sub, body, chooserTitle, null);
            } 
            
        } catch (Exception e) {
        }



    }
}
