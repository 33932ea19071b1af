/*
 * Carries one payment's URL, price, orderCRC, status and optional cancel reason as mutable fields
 * with defaults, and writes them to and reads them from a Parcel in matching order.
 */
package com.pelratec.experts.forecast.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentData(
  var paymentUrl:String? = null,
  var price:Long? = null,
  var orderCRC:String? = null,
  var status:PaymentStatus = PaymentStatus.AWAITING,
  var cancel_reason:Int? = null
) : Parcelable {
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      if(parcel.readInt() == 0) null else parcel.readLong(),
      parcel.readString(),
      PaymentStatus.valueOf(parcel.readString()!!),
      if(parcel.readInt() == 0) null else parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(paymentUrl)
    if(price == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeLong(price!!)
    }
    parcel.writeString(orderCRC)
    // Stores the enum name, not its description, to pair with valueOf.
    parcel.writeString(status.name)
    if(cancel_reason == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(cancel_reason!!)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PaymentData> {
    override fun createFromParcel(parcel: Parcel): PaymentData {
      return PaymentData(parcel)
    }

    override fun newArray(size: Int): Array<PaymentData?> {
      return arrayOfNulls(size)
    }
  }
}
