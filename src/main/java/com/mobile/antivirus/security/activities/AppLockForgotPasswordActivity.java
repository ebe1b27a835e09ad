/*
 * Recovers access when the pattern is forgotten. The user picks the stored security question and
 * types its answer, and only a match reveals the pattern pane for setting a new pattern. onCreate
 * looks up and styles the views, opens the shared App_Lock_Settings preferences, and attaches
 * done, editor and pattern listeners that each hold this activity and so share its fields.
 * checkAnswer holds the matching rule and switches from the question pane to the pattern pane.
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

public class AppLockForgotPasswordActivity extends BaseToolbarActivity
{
    View passwordLayout;
    View passwordAgainLayout;
    View questionLayout;
    TextView titleView;
    TextView titleAgainView;
    Lock9View lockView;
    Lock9View lockViewAgain;
    Spinner questionSpinner;
    TextView title1View;
    TextView title2View;
    TextView doneButton;
    EditText answerInput;

    SharedPreferences settings;
    /**
     * Shared with the pattern listeners, which receive this activity and keep a pattern here
     * between the two pattern panes.
     */
    String draftPassword;

    // Shows the new pattern screen once the stored question and answer match the input
    static void checkAnswer(AppLockForgotPasswordActivity activity)
    {
        // An empty answer only shows a snackbar, and no comparison with the stored values is made.
        if (activity.answerInput.getText().toString().length() == 0) {
            Snackbar.make(activity.passwordAgainLayout, R.string.answer_is_not_empty, Snackbar.LENGTH_SHORT).show();
        } else {
            // The question is compared by its displayed text, exactly as saveAnswer on the create
            // screen stored it. Both screens must therefore load the same question_arrays strings.
            boolean questionMatches = activity.settings.getString("question", "").equals(activity.questionSpinner.getSelectedItem().toString());
            // The match is exact and case-sensitive, with no trimming. A stored "Paris" does not
            // match "paris" or "Paris ".
            boolean answerMatches = activity.settings.getString("answer", "").equals(activity.answerInput.getText().toString());
            // Both values must match. The right answer under the wrong question still fails, and
            // the message does not say which of the two was wrong.
            if (questionMatches && answerMatches) {
                // Swapping the panes is the only effect of a match. Nothing is written to
                // preferences at this step.
                activity.questionLayout.setVisibility(View.GONE);
                activity.passwordLayout.setVisibility(View.VISIBLE);
            } else {
                Snackbar.make(activity.passwordAgainLayout, R.string.question_or_answer_do_not_match, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_forgot_password);

        passwordLayout      = findViewById(R.id.la_password);
        passwordAgainLayout = findViewById(R.id.la_password_again);
        questionLayout      = findViewById(R.id.la_question);
        titleView           = findViewById(R.id.title);
        lockView            = findViewById(R.id.lock_view);
        titleAgainView      = findViewById(R.id.title_again);
        lockViewAgain       = findViewById(R.id.lock_view_again);
        questionSpinner     = findViewById(R.id.spinner_question);
        title1View          = findViewById(R.id.title_1);
        title2View          = findViewById(R.id.title_2);
        doneButton          = findViewById(R.id.done);
        answerInput         = findViewById(R.id.edt_answer);

        FontHelper.applyFont(this, titleView);
        FontHelper.applyFont(this, titleAgainView);
        FontHelper.applyFont(this, title1View);
        FontHelper.applyFont(this, title2View);
        FontHelper.applyFont(this, doneButton);

        // Same preference file as the create screen, which wrote the question and answer keys read
        // in checkAnswer.
        settings = getSharedPreferences("App_Lock_Settings", Context.MODE_PRIVATE);

        String[] questions = this.getResources().getStringArray(R.array.question_arrays);
        questionSpinner.setAdapter(
                new QuestionSpinnerAdapter(this, questions));

        // done click event
        doneButton.setOnClickListener(new ForgotDoneListener(this));
        answerInput.setOnEditorActionListener(new ForgotAnswerEditorListener(this));

        // lock pattern view
        lockView.setCallBack(new QuestionPatternListener(this));
        lockViewAgain.setCallBack(new AnswerPatternListener(this));
    }

}
