/*
 * Carries a city, an address line and an optional MapLatLng between Android components as a
 * Parcelable. The convenience constructors all delegate to the three-argument one. writeToParcel
 * and the Parcel constructor must read and write the fields in the same order (city, address,
 * latLng) for a round trip to work, and CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package com.belvaro.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvaro.common.mapbase.core.MapLatLng;

public class AddressEntity implements Parcelable{
    public AddressEntity()
    {
        // City and address start as empty strings and latLng as null.
        this("", "", null);
    }

    public AddressEntity(String city)
    {
        // Unlike the no-argument form, address stays null here rather than empty, so callers must
        // check for null before using it.
        this(city, null, null);
    }

    public AddressEntity(String city, String address)
    {
        this(city, address, null);
    }

    public AddressEntity(MapLatLng latLng)
    {
        this("", "", latLng);
    }

    /**
     * City and latLng are kept here; address becomes an empty string.
     */
    public AddressEntity(String city, MapLatLng latLng)
    {
        this(city, "", latLng);
    }

    public AddressEntity(String city,String address, MapLatLng latLng)
    {
        this.city = city;
        this.address = address;
        this.latLng = latLng;
    }

    public AddressEntity(Parcel parcel)
    {
        this.city = parcel.readString();
        this.address = parcel.readString();
        // The MapLatLng class loader is passed so the nested Parcelable can be rebuilt; a null
        // latLng written earlier comes back as null.
        this.latLng = ((MapLatLng)parcel.readParcelable(MapLatLng.class.getClassLoader()));
    }

    public int describeContents()
    {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getAddress()
    {
        return this.address;
    }

    public String getCity()
    {
        return this.city;
    }

    public MapLatLng getLatLng()
    {
        return this.latLng;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setLatLng(MapLatLng latLng)
    {
        this.latLng = latLng;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(this.city);
        parcel.writeString(this.address);
        // This is written last, so the Parcel constructor must also read it last.
        parcel.writeParcelable(this.latLng, flags);
    }

    /**
     * Android looks up this static field by name to rebuild instances; it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<AddressEntity> CREATOR = new Parcelable.Creator<AddressEntity>()
    {

        public AddressEntity createFromParcel(Parcel parcel)
        {
            return new AddressEntity(parcel);
        }

        public AddressEntity[] newArray(int size) { return new AddressEntity[size]; }
    };
    public String address;
    public String city;
    public MapLatLng latLng;

}
