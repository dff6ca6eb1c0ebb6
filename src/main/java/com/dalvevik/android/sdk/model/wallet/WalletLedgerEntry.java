/*
 * Gson model of one wallet ledger line that survives Java serialization even though its reference
 * payload is a Gson JsonObject. Server fields arrive through Gson, while display_date and
 * display_time carry no annotations and are filled through their setters. writeObject and
 * readObject must stay in step: both handle the default fields first, then one extra object
 * holding the reference as JSON text or null.
 */
package com.dalvevik.android.sdk.model.wallet;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

@Keep
public class WalletLedgerEntry implements Serializable {

    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("reference_type")
    @Expose
    String reference_type;
    @SerializedName("amount")
    @Expose
    String amount;
    @SerializedName("transaction_type")
    @Expose
    String transaction_type;
    @SerializedName("posting_type")
    @Expose
    String posting_type;
    /**
     * Kept as a free-form JsonObject. getReference returns its data and needs reference to be
     * non-null.
     */
    @SerializedName("reference")
    @Expose
    DataWrapper<JsonObject> reference;
    @SerializedName("created_at")
    @Expose
    CreatedAt created_at;
    String display_date;
    String display_time;

    public String getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public String getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(String display_time) {
        this.display_time = display_time;
    }

    public int getId() {
        return id;
    }

    public String getReference_type() {
        return reference_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getPosting_type() {
        return posting_type;
    }

    public JsonObject getReference() {
        return reference.data;
    }

    public CreatedAt getCreated_at() {
        return created_at;
    }

    /**
     * Gson's JsonObject is not Serializable, so the reference travels as its JSON text.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Clearing the field before defaultWriteObject stops the stream from trying to write the
        // JsonObject. The finally block puts it back, so the live entry is unchanged even if
        // writing fails.
        DataWrapper<JsonObject> wrapper = reference;
        reference = null;
        try {
            out.defaultWriteObject();
        } finally {
            reference = wrapper;
        }
        // A null wrapper and a null data both become a null string, so after reading, reference
        // stays null.
        out.writeObject(wrapper == null || wrapper.data == null ? null : wrapper.data.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        if (json != null) {
            reference = new DataWrapper<>();
            // For example, a written text {"id":5} is parsed back into a JsonObject inside a fresh
            // DataWrapper.
            reference.data = new JsonParser().parse(json).getAsJsonObject();
        }
    }

    public class CreatedAt implements Serializable {

        @SerializedName("date")
        @Expose
        public String date;

    }
}
