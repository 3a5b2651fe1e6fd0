/*
 * Validates an asset edit form and, if every check passes, sends the update and publishes the
 * result on actionTracker. Checks run in a fixed order, and the first failure emits a field action
 * and returns. The order is ownership fields, fields that start out mandatory, loan dates, then
 * email and URL formats. Only after all of them pass does it post loading, choose module and cache
 * names, and run the bulk or single update.
 */
package app.assets.ui3

import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel
import androidx.lifecycle.MutableLiveData
import app.assets.form.entityDetailsCoroutine
import app.assets.form.multiListCoroutine
import com.calvodex.sdp.assets.AssetModel
import com.calvodex.sdp.base.model.SDPBaseFormData
import com.calvodex.sdp.rest.NetWorkResponseResource

import app.support.EmailValidator
import network.postLoading

import java.util.regex.Pattern

suspend fun EditAssetViewModel.validateAndSubmit() {
        @Suppress("UNCHECKED_CAST")
        val actionTracker = actionTracker as MutableLiveData<NetWorkResponseResource>
        // Without an asset id and outside bulk edit, or when checkConnection fails, nothing is
        // validated or sent.
        if (assetId.isNullOrBlank().not() || isBulkEdit()) {
            if (checkConnection(actionTracker)) {
                val isMandateOwnerShipEnabled = selectedState?.mandateOwnership == true
                val sharedPreference = assetRepository.sharedPreference
                if (isMandateOwnerShipEnabled) {
                    // Below build 7700, ownership needs used_by_asset when association is possible
                    // and chosen, otherwise department or user. From 7700, any one of the three is
                    // enough.
                    if (sharedPreference.getServerBuildNumber() < 7700) {
                        if (isAssetAssociationPossible() && isAssociatedToAsset) {
                            if (isFieldEmpty("used_by_asset")) {
                                emitFieldAction("used_by_asset", "fill_dependent_fields")
                                return
                            }
                        } else {
                            if (isFieldEmpty("department") && isFieldEmpty("user")) {
                                emitFieldAction("user", "fill_dependent_fields")
                                return
                            }
                        }
                    } else {
                        if (isFieldEmpty("department") && isFieldEmpty("user") && isFieldEmpty("used_by_asset")) {
                            emitFieldAction("user", "fill_dependent_fields")
                            return
                        }
                    }
                }

                // Required fields come from two sources: models flagged initialMandatoryState,
                // then entries marked true in initialMandatoryFields. Only the first empty one is
                // reported.
                fieldModels.filterValues { it.initialMandatoryState }.keys.find { isFieldEmpty(it) }?.let { fieldName ->
                    emitFieldAction(fieldName, "fill_mandatory_fields")
                    return
                }

                (initialMandatoryFields as Map<String, Boolean>).entries.find { it.value && isFieldEmpty(it.key) }?.let {
                    emitFieldAction(it.key, "fill_mandatory_fields")
                    return
                }
                // A false result stops submission here, before format checks and before the
                // loading state.
                if (!validateLoanDates()) return
                // Only non-blank values of fields marked as web URL or email are format-checked. A
                // field marked as both is checked as an email.
                fieldModels.filterValues {
                    it.fieldMetaInfo?.isWebUrl() == true || it.fieldMetaInfo?.isEmail() == true
                }.forEach { (fieldName, uiModel) ->
                    if (!isFieldEmpty(fieldName)) {
                        val stringValue = (formValues[fieldName] as SDPBaseFormData?)?.string
                        if (!stringValue.isNullOrBlank()) {
                            val isEmailField = uiModel.fieldMetaInfo?.isEmail() == true
                            if (isEmailField) {
                                if (EmailValidator.isValidEmail(stringValue).not()) {
                                    emitFieldAction(fieldName, "invalid_email_id")
                                    return
                                }
                            } else {
                                // Accepts http, https and ftp URLs
                                val pattern: Pattern = Pattern.compile("^(https?|ftp)://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+$")
                                if (pattern.matcher(stringValue).matches().not()) {
                                    emitFieldAction(fieldName, "invalid_url")
                                    return
                                }
                            }
                        }
                    }
                }


                actionTracker.postLoading()

                val productTypeId = productTypeId
                // From build 7700, a non-blank productTypeId selects apiName, or the id itself,
                // together with apiPluralName, which must then be non-null. Otherwise workstations
                // and plain assets use fixed names.
                val (receivedModuleName, receivedCacheKey) = when {
                    !productTypeId.isNullOrBlank() && sharedPreference.getServerBuildNumber() >= 7700 -> {
                        (apiName ?: productTypeId) to apiPluralName!!
                    }

                    isWorkstation -> {
                        "workstation" to "workstations"
                    }

                    else -> {
                        "asset" to "assets"
                    }
                }
                val repo = entityRepository
                val resource = when {
                    // Bulk edit
                    isBulkEdit() -> {
                        // Bulk edit sends every selected asset's id as a string, with one shared
                        // payload.
                        val ids = ArrayList((selectedAssetIds as List<AssetModel>).map { it.id.toString() })
                        val request = EditAssetViewModel.buildUpdatePayload(this)
                        multiListCoroutine(
                            ids, repo, receivedCacheKey, request, receivedModuleName
                        )
                    }

                    else -> {
                        // Single entity edit
                        val id = assetId!!
                        val request = EditAssetViewModel.buildUpdatePayload(this)
                        entityDetailsCoroutine(
                            receivedCacheKey, id, repo, request, receivedModuleName
                        )
                    }
                }
                // setValue must run on the main thread, unlike the loading state above, which went
                // through postLoading.
                actionTracker.setValue(resource)
            }
        }
    }
