package com.zoho.apptics.analytics

/** Marks a Retrofit method whose calls AppticsApiTrackingInterceptor records under apiId. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAPIWith(val apiId: Long)
