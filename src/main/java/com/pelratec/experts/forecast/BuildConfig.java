package com.pelratec.experts.forecast;

public final class BuildConfig {
  public static final String BUILD_VALUE = null;
}
