/*
 * Gson model of a wallet whose string balance is parsed to a double on every read.
 */
package com.dalvevik.android.sdk.model.user;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Formatter;

@Keep
public class Wallet implements  Serializable {

    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("number")
    @Expose
    String number;

    /**
     * Starts as "0" so that a wallet built without a balance key still parses to 0.0.
     */
    @SerializedName("balance")
    @Expose
    String balance ="0";

    @SerializedName("owner")
    @Expose
    String owner;

    public int getId() {
        return id;
    }

    public double getBalance() {
        return Double.parseDouble(balance);
    }

    /**
     * For example, a balance of "12.5" gives "12.50". The new Formatter uses the default locale,
     * so the decimal separator may differ.
     */
    public String getStringBalance(){
        Double balance = Double.parseDouble(this.balance);
        Formatter fmt = new Formatter();
        fmt.format("%.2f", balance);
        return fmt.toString();

    }

    public String getNumber() {
        return number;
    }

    public String getOwner() {
        return owner;
    }
}
