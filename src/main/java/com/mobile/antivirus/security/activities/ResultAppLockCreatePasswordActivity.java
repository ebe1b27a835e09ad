/*
 * Builds an app-lock setup screen with two pattern views, a security-question spinner and an
 * answer field, and saves the result to the App_Lock_Settings preferences. onCreate finds the
 * views, applies the font, opens the preferences and attaches listeners that each receive this
 * activity. saveSettings writes the password field, the selected question and the answer, then
 * closes the screen. It needs onCreate to have run first, because it uses settings and the views.
 */
package com.mobile.antivirus.security.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.antivirus.security.R;
import com.mobile.antivirus.security.adapter.QuestionSpinnerAdapter;
import com.mobile.antivirus.security.base.BaseToolbarActivity;
import com.mobile.antivirus.security.util.FontHelper;
import com.takwolf.android.lock9.Lock9View;

public class ResultAppLockCreatePasswordActivity extends BaseToolbarActivity {

    TextView titleText;
    TextView titleAgain;
    TextView titleOne;
    TextView titleTwo;

    TextView doneButton;

    EditText answerInput;

    View passwordLayout;
    View passwordAgainLayout;
    View questionLayout;

    Lock9View lockView;
    Lock9View lockViewAgain;

    Spinner questionSpinner;

    /**
     * Private preferences opened in onCreate; the field is null before then.
     */
    SharedPreferences settings;

    /**
     * Stored as is under the password key. If it is still null at save time, putString with null
     * removes that key.
     */
    String password;
    String question;

    // Stores the password, the chosen question and its answer; the answer must not be empty.
    static void saveSettings(ResultAppLockCreatePasswordActivity activity) {
        // Only an empty answer is refused; a single space has length 1 and is saved.
        if (activity.answerInput.getText().toString().length() == 0) {
            Snackbar.make(activity.passwordAgainLayout, R.string.answer_is_not_empty, Snackbar.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor editor = activity.settings.edit();
            editor.putString("password", activity.password);
            // Saves the text of the selected question, not its index.
            editor.putString("question", activity.questionSpinner.getSelectedItem().toString());
            editor.putString("answer", activity.answerInput.getText().toString());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so finishing straight after still keeps the values.
            editor.apply();
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_lock_create_password);
        passwordLayout = this.findViewById(R.id.la_password);
        passwordAgainLayout = this.findViewById(R.id.la_password_again);
        questionLayout = this.findViewById(R.id.la_question);
        titleText = (TextView) this.findViewById(R.id.title);
        lockView = (Lock9View) this.findViewById(R.id.lock_view);
        titleAgain = (TextView) this.findViewById(R.id.title_again);
        lockViewAgain = (Lock9View) this.findViewById(R.id.lock_view_again);
        questionSpinner = (Spinner) this.findViewById(R.id.spinner_question);
        titleOne = (TextView) this.findViewById(R.id.title_1);
        titleTwo = (TextView) this.findViewById(R.id.title_2);
        doneButton = (TextView) this.findViewById(R.id.done);
        answerInput = (EditText) this.findViewById(R.id.edt_answer);
        FontHelper.applyFont(this, titleText);
        FontHelper.applyFont(this, titleAgain);
        FontHelper.applyFont(this, titleOne);
        FontHelper.applyFont(this, titleTwo);
        FontHelper.applyFont(this, doneButton);

        settings = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);

        lockView.setCallBack(new FirstLockListener(this));

        lockViewAgain.setCallBack(new SecondLockListener(this));

        // The questions come from the question_arrays string array.
        QuestionSpinnerAdapter adapter = new QuestionSpinnerAdapter(this,  getResources().getStringArray(R.array.question_arrays));
        questionSpinner.setAdapter(adapter);

        doneButton.setOnClickListener(new DoneClickListener(this));

        answerInput.setOnEditorActionListener(new EditorActionListener(this));
    }
}
