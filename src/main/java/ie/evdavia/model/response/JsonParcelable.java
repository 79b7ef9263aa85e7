package ie.evdavia.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;
import java.lang.reflect.Array;

import ie.evdavia.util.JSONUtils;

/**
 * A response model that crosses intents and bundles in the same JSON form the app stores it in
 * (the saved-cars file): written as one JSON string, read back with Jackson.
 */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(JSONUtils.convertToJsonString(this));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The CREATOR of a model of this kind. */
    protected static <T> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                try {
                    return JSONUtils.convertToObject(in.readString(), type);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
