/*
 * Holds one driving school as Gson reads it from the schools list and as it travels between
 * screens in a Parcel. Gson fills the annotated fields, but it skips the drawable id in logo
 * because that field is transient. logo therefore stays 0 until SchoolsManager resolves it from
 * logoName. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, logo included, so a School passed between screens keeps its resolved drawable.
 */
package com.midenia.theorytest.camrider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A driving school of schools.json. logo is the drawable of the "logo" name, set by
 * SchoolsManager.
 */
public class School implements Parcelable {
    @SerializedName("provider")
    private String provider;
    @SerializedName("office")
    private String office;
    @SerializedName("address")
    private String address;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("link")
    private String link;
    @SerializedName("description")
    private String description;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("logo")
    String logoName;
    /**
     * Transient, so Gson neither reads nor writes it; 0 means no drawable was found or none was
     * looked up yet.
     */
    public transient int logo;

    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; a new field must be added at the same place in
     * both methods.
     */
    private School(Parcel in) {
        provider = in.readString();
        office = in.readString();
        address = in.readString();
        telephone = in.readString();
        link = in.readString();
        description = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        logoName = in.readString();
        logo = in.readInt();
    }

    public String getProvider() {
        return provider;
    }

    public String getOffice() {
        return office;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider);
        dest.writeString(office);
        dest.writeString(address);
        dest.writeString(telephone);
        dest.writeString(link);
        dest.writeString(description);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(logoName);
        dest.writeInt(logo);
    }
}
