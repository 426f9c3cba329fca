package com.zendalor.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zendalor.App;
import com.zendalor.antivirus.mobile.R;
import com.zendalor.ui.main.MainActivity;

/**
 * Terms screen shown until the user accepts; accepting stores it and reopens the main screen.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_start);

        findViewById(R.id.btnAccept).setOnClickListener(this);
    }

    /**
     * Accept button: the main screen is started afresh, as OkActivity.openMain does, so its setup
     * runs with the terms accepted.
     */
    @Override
    public void onClick(View view) {
        // Stored before MainActivity starts, so its setup reads the accepted state.
        App.getComponent().getSettings().acceptTerms();

        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes anything above an existing MainActivity in the task; with the standard
        // launch mode that instance is recreated as well.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // Keeps the terms screen off the back stack.
        finish();
    }
}
