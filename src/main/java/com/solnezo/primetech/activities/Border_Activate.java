/*
 * Shows the border_activate layout and adds no behaviour beyond the AppCompatActivity defaults.
 */
package com.solnezo.primetech.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solnezo.primetech.R;

public class Border_Activate extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_activate);
    }
}
