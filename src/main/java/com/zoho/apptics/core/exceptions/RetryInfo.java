/*
 * Immutable value object for a retry count and the first and last attempt timestamps, all
 * nullable, whose equality, hashing and text are built from all three fields in that order.
 */
package com.zoho.apptics.core.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class RetryInfo {
   public final Integer retryCount;
   public final Long firstAttemptTimestamp;
   public final Long lastAttemptTimestamp;

   public RetryInfo(Integer retryCount, Long firstAttemptTimestamp, Long lastAttemptTimestamp) {
      this.retryCount = retryCount;
      this.firstAttemptTimestamp = firstAttemptTimestamp;
      this.lastAttemptTimestamp = lastAttemptTimestamp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RetryInfo)) {
         return false;
      } else {
         RetryInfo info = (RetryInfo)other;
         // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so boxed
         // Integer and Long values compare by value, not by identity.
         if (!Intrinsics.areEqual(this.retryCount, info.retryCount)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstAttemptTimestamp, info.firstAttemptTimestamp)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.lastAttemptTimestamp, info.lastAttemptTimestamp);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines hashes as (h(count) * 31 + h(first)) * 31 + h(last), with null as 0 and int
      // overflow wrapping; e.g. retryCount 2 with both timestamps null gives (2 * 31 + 0) * 31 + 0
      // = 1922.
      int lastHash = 0;
      Integer count = this.retryCount;
      int result = (count == null ? 0 : count.hashCode()) * 31;
      Long timestamp = this.firstAttemptTimestamp;
      int firstHash;
      if (timestamp == null) {
         firstHash = 0;
      } else {
         firstHash = timestamp.hashCode();
      }

      result = (result + firstHash) * 31;
      timestamp = this.lastAttemptTimestamp;
      if (timestamp != null) {
         lastHash = timestamp.hashCode();
      }

      return result + lastHash;
   }

   @Override
   public final String toString() {
      return "RetryInfo(retryCount=" + this.retryCount + ", firstAttemptTimestamp=" + this.firstAttemptTimestamp + ", lastAttemptTimestamp=" + this.lastAttemptTimestamp + ')';
   }
}
