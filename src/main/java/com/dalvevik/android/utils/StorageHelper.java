/*
 * Reports whether external storage can be read or written. It re-reads
 * Environment.getExternalStorageState() on every query, so each answer reflects the current mount
 * state.
 */
package com.dalvevik.android.utils;

import android.os.Environment;

public class StorageHelper {
    private boolean externalStorageWritable, externalStorageAvailable;

    /**
     * MEDIA_MOUNTED sets both flags true, and MEDIA_MOUNTED_READ_ONLY gives available but not
     * writable. Any other state clears both flags.
     */
    private void checkStorage() {
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            externalStorageAvailable = externalStorageWritable = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            externalStorageAvailable = true;
            externalStorageWritable = false;
        } else {
            externalStorageAvailable = externalStorageWritable = false;
        }
    }

    public boolean isExternalStorageAvailable() {
        checkStorage(); //Update the storage state
        return externalStorageAvailable;
    }

    public boolean isExternalStorageWritable() {
        checkStorage(); //Update the storage state
        return externalStorageWritable;
    }

    public boolean isExternalStorageAvailableAndWritable() {
        checkStorage(); //Update the storage state
        // Writable is only ever true together with available, so this gives the same answer as
        // isExternalStorageWritable().
        return externalStorageAvailable && externalStorageWritable;
    }
}
