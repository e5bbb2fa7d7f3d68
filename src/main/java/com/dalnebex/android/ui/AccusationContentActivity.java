/*
 * Screen for typing the text of a report. It reads the report type and id from the launching
 * intent, then hands this activity to the AccusationSubmitListener on the submit button.
 */
package com.dalnebex.android.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalnebex.android.R;

public class AccusationContentActivity extends BaseTitleActivity {

    EditText contentEdit;


    int accusationType = 0;
    String accusationCode = "107004";
    String accusationId = "";

    private Button submitButton;
    private void initViews() {

        contentEdit = (EditText) findViewById(R.id.acusation_context);
        submitButton = (Button) findViewById(R.id.accusation_submit);
        submitButton.setOnClickListener(new AccusationSubmitListener(this));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accusation_context);
        setTitle(R.string.accusation_context_title);
        // With the extras missing, the type becomes 0 and the id becomes null, replacing the
        // empty-string start value.
        accusationType = getIntent().getIntExtra(".accusation_type",0);
        accusationId = getIntent().getStringExtra(".accusation_id");
        initViews();
    }
}
