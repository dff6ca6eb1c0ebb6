/*
 * Event object carrying one update flag, which stays false until setUpdate changes it.
 */
package com.dalvevik.android.eventbus.events;

public class ProductActivityEvents {

    public static class Update {

        boolean isUpdate = false;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }
    }
}
