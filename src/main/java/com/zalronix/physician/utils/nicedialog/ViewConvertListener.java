/*
 * Abstract callback that NiceDialog keeps in its saved state. It writes no fields to the parcel,
 * and CREATOR rebuilds it as a new anonymous listener whose convertView does nothing, so after
 * recreation the dialog's views are not filled by the caller's code.
 */
package com.zalronix.physician.utils.nicedialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fills a NiceDialog's views once its layout is inflated. Parcelable so the dialog keeps it
 * across a configuration change.
 */
public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder2 holder, BaseNiceDialog dialog);

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a subclass's fields never reach the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener(source) {
                @Override
                protected void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
