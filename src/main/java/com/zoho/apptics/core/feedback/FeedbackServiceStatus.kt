package com.zoho.apptics.core.feedback

/** How an attachment sync left a feedback: all sent, or some left for a retry. */
enum class FeedbackServiceStatus { SUCCESS, RETRY }
