package com.solnezo.primetech.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Adapter1 {
    // The border image is read from the device's storage
    public boolean canUseImage(Context context) {
        // Denied and never-asked both give false; only a granted permission returns true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
