/*
 * Gson model of a person's profile as the API returns it, with a single name next to separate
 * first, middle and last names, plus gender, birthdate and email kept as raw strings.
 */
package com.dalvevik.android.sdk.model.user;

import android.support.annotation.Keep;

import com.dalvevik.android.sdk.model.base.Address;
import com.dalvevik.android.sdk.model.base.ContactNumber;
import com.dalvevik.android.sdk.rest.models.wrapper.DataWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class Person implements Serializable {

    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Address and contact number arrive wrapped, so each value sits under the wrapper's data
     * field; User reads address1 and number through these.
     */
    @Expose
    @SerializedName("address")
    public DataWrapper<Address> address;
    @Expose
    @SerializedName("middle_name")
    public String middleName;
    @Expose
    @SerializedName("contact_number")
    public DataWrapper<ContactNumber> contactNumber;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("birthdate")
    public String birthdate;
    @Expose
    @SerializedName("email")
    public String email;

}
