/*
 * Keeps the in-progress coupon in a single shared instance. That state is the item being edited,
 * the collected items, a note, the selected step, the saved stepper position and a confirmed flag.
 * reset puts every field back to the same value it starts with.
 */
package com.pelratec.experts.forecast.features.prediction.create

import com.pelratec.experts.forecast.model.LineCoef

class CouponDataHolder private constructor () {
     var currentItem: CouponItem = CouponItem()
     var items: MutableList<CouponItem> = ArrayList()
     var note: String? = null
     var selectedStep = 1
     var savedPosition: Int = 0
     var confirmed: Boolean = false

     fun reset() {
          currentItem = CouponItem()
          items = ArrayList()
          note = null
          selectedStep = 1
          savedPosition = 0
          confirmed = false
     }
     /**
      * True once the current item has been given an id.
      */
     fun hasItemId() = currentItem.itemId != null

     class CouponItem
     {
          var itemId: Int? = null
          var label: String? = null
          var startTime: Long? = null
          var endTime: Long? = null
          var eventName: String? = null
          var marketName: String? = null
          var selection: String? = null
          var outcome: String? = null
          var betType: String? = null
          var notes: String? = null
          var lineCoef: LineCoef? = null
          var quantity:Int = 1
          var lineCoefs: MutableList<LineCoef> = mutableListOf()
          var selected: Boolean? = false
     }

     /**
      * The private constructor leaves this object as the only place an instance is created, and
      * INSTANCE hands out that same one on every access.
      */
     private object Holder {
          val dataHolder = CouponDataHolder()
     }

     companion object {
          val INSTANCE: CouponDataHolder by lazy {
               Holder.dataHolder
          }
     }
}
