/*
 * Two event objects: one carries an update flag with a store id, and the other carries a Store.
 */
package com.dalvevik.android.eventbus.events;

import com.dalvevik.android.sdk.model.stores.Store;

public class StoreEvents
{
    public static class UpdateStoreList
    {
        /**
         * Both values are set only by the constructor and have no setters.
         */
        boolean isUpdate;
        int mId;

        public UpdateStoreList(boolean isUpdate, int id)
        {
            this.isUpdate = isUpdate;
            mId = id;
        }

        public boolean isUpdate()
        {
            return isUpdate;
        }

        public int getId() { return mId; }
    }

    public static class UpdateStoreDetail
    {
        Store mStore;

        public UpdateStoreDetail(Store mStore) { this.mStore = mStore; }

        public Store getStore()
        {
            return mStore;
        }
    }
}
