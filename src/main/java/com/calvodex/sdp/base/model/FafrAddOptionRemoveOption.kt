/*
 * Links a field and operation to the option items involved.
 */
package com.calvodex.sdp.base.model

import androidx.annotation.Keep

@Keep
data class FafrAddOptionRemoveOption(
    var field: String,
    var operation: String,
    var options: List<SDPBaseItem>
)
