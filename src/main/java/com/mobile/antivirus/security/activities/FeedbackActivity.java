/*
 * Collects feedback text and hands it to the system chooser as an ACTION_SEND intent, with the app
 * name as subject. The layout is inflated under the toolbar's parent. Empty input is refused with
 * an error on the field, and nothing is sent.
 */
package com.mobile.antivirus.security.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.base.BaseToolbarActivity;

/**
 * Sends the user's feedback through any app that can send text.
 */
public class FeedbackActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_feedback, (ViewGroup) toolbar.getParent());
        final EditText feedbackText = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback = feedbackText.getText().toString();
                // Only an empty field is refused. Text of spaces, such as "  " with length 2, goes
                // through.
                if (feedback.length() == 0) {
                    feedbackText.setError(getString(R.string.feedback_empty));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, feedback);
                // The chooser is shown on every send, even if the user has set a default app for
                // sending.
                startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
            }
        });
    }
}
