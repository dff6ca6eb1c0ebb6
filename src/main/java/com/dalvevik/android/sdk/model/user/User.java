/*
 * Gson model of an account that links to a nested Person and offers getters which walk person.data
 * to pull out the names, the first address line and the contact number. The wallet field, unlike
 * the rest, has neither @Expose nor @SerializedName, and it is set and read through setWallet and
 * getWallet.
 */
package com.dalvevik.android.sdk.model.user;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class User implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("person")
    @Expose
    public DataWrapper<Person> person;

    @SerializedName("avatar_url")
    @Expose
    public String avatar_url;

    @SerializedName("sns_account")
    @Expose
    public boolean sns_account;

    public Wallet wallet;

    public boolean getSns_account(){
        return sns_account;
    }

    /**
     * Each getter of this kind starts from "" and returns it when any link of the chain is null,
     * because the NullPointerException is caught and only printed. If every link exists but the
     * final field is null, that null is returned instead.
     */
    public String getFullName(){
        String name ="";
        try {
            name = person.data.name;
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }
    public String getFirstName(){
        String name ="";
        try {
            name = person.data.firstName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }
    public String getLastName(){
        String name ="";
        try {
            name = person.data.lastName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }

    public String getMainAddress() {
        String address ="";
        try {
            address = person.data.address.data.address1;
        }catch (Exception e ){
           e.printStackTrace();
        }

        return address;
    }

    public String getContactNumber(){
        String number ="";
        try {
            number =person.data.contactNumber.data.number;
        }catch (Exception e){
            e.printStackTrace();
        }
        return number;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }
}
