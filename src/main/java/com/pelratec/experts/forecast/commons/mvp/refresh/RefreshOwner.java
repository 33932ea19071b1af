/*
 * Callback through which an object can be told to show or hide a refreshing state.
 */
package com.pelratec.experts.forecast.commons.mvp.refresh;

public interface RefreshOwner {
  void setRefreshing(boolean refreshing);
}
