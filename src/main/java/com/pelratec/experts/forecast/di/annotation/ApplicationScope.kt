/*
 * Marker annotation for classes, kept at runtime so reflection can read it.
 */
package com.pelratec.experts.forecast.di.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ApplicationScope
