/*
 * Callback for a remove button on a coupon item, with the item and its list position.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common.express

import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder

interface OnRemoveBtnClickListener {
  fun onRemoveClick(item: CouponDataHolder.CouponItem, position: Int)
}
