/*
 * Convert-listener base that the dialog can put in a Bundle: subclasses fill the dialog views in
 * convertView, and the Parcelable side carries no data.
 */
package com.zalronix.physician.customview;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

public abstract class MyViewConvertListener implements Parcelable {

  protected abstract void convertView(ViewHolder2 holder, BaseNiceDialog dialog);


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Nothing is written, so reading one back from a parcel yields a new listener whose convertView
   * does nothing.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {

  }

  public static final Creator<MyViewConvertListener> CREATOR = new Creator<MyViewConvertListener>() {

    @Override
    public MyViewConvertListener createFromParcel(Parcel source) {
      return new MyViewConvertListener() {
        @Override
        protected void convertView(ViewHolder2 holder, BaseNiceDialog dialog) {
        }
      };
    }

    @Override
    public MyViewConvertListener[] newArray(int size) {
      return new MyViewConvertListener[size];
    }
  };

}
