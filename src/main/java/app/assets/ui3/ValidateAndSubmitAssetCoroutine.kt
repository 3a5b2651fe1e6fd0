package app.assets.ui3

import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel

import app.support.EmailValidator
import network.postLoading

import java.util.regex.Pattern

/**
 * Checks run in a fixed order. The first failure is reported through applyFieldAction and returns,
 * so nothing is submitted and loading is never posted.
 */
suspend fun EditAssetViewModel.validateAndSubmit() {
        // Runs only for an existing asset (non-blank assetId) or for a bulk edit with pending
        // changes.
        if (assetId.isNullOrBlank().not() || hasPendingChanges()) {
            if (checkConnection(actionTracker)) {
                val isMandateOwnerShipEnabled = selectedState?.mandateOwnership == true
                val sharedPreference = assetRepository.sharedPreference
                if (isMandateOwnerShipEnabled) {
                    // Below build 7700, the ownership rule depends on whether asset association is
                    // shown. From 7700 on, any one of department, user or used_by_asset satisfies
                    // it.
                    if (sharedPreference.getBuildNumber() < 7700) {
                        if (isAssociationPossible() && isAssociatedAssetIsShown) {
                            if (isFieldEmpty("used_by_asset")) {
                                applyFieldAction("used_by_asset", "fill_dependent_fields")
                                return
                            }
                        } else {
                            if (isFieldEmpty("department") && isFieldEmpty("user")) {
                                applyFieldAction("user", "fill_dependent_fields")
                                return
                            }
                        }
                    } else {
                        if (isFieldEmpty("department") && isFieldEmpty("user") && isFieldEmpty("used_by_asset")) {
                            applyFieldAction("user", "fill_dependent_fields")
                            return
                        }
                    }
                }

                // Fields that start out mandatory are checked before the mandatoryFields map. Only
                // the first empty field is reported.
                uiModels.filterValues { it.initialMandatoryState }.keys.find { isFieldEmpty(it) }?.let { fieldName ->
                    applyFieldAction(fieldName, "fill_mandatory_fields")
                    return
                }

                // Entries whose flag is false are skipped, so only fields currently marked
                // mandatory block submission.
                mandatoryFields.entries.find { it.value && isFieldEmpty(it.key) }?.let {
                    applyFieldAction(it.key, "fill_mandatory_fields")
                    return
                }
                if (!validateLoanDates()) return
                uiModels.filterValues {
                    it.fieldMetaInfo?.isWebUrl == true || it.fieldMetaInfo?.isEmail == true
                }.forEach { (fieldName, uiModel) ->
                    if (!isFieldEmpty(fieldName)) {
                        val stringValue = formValues[fieldName]?.string
                        // Blank values skip format checks; emptiness is handled by the mandatory
                        // checks above.
                        if (!stringValue.isNullOrBlank()) {
                            val isEmailField = uiModel.fieldMetaInfo?.isEmail == true
                            if (isEmailField) {
                                if (EmailValidator.isValidEmail(stringValue).not()) {
                                    applyFieldAction(fieldName, "invalid_email_id")
                                    return
                                }
                            } else {
                                // Accepts http, https and ftp URLs
                                val pattern: Pattern = Pattern.compile("^(https?|ftp)://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+$")
                                if (pattern.matcher(stringValue).matches().not()) {
                                    applyFieldAction(fieldName, "invalid_url")
                                    return
                                }
                            }
                        }
                    }
                }


                actionTracker.postLoading()

                val productTypeId = productTypeId
                val (receivedModuleName, receivedCacheKey) = when {
                    // The !! throws if productTypeName is null while productTypeId is set on build
                    // 7700 or later.
                    !productTypeId.isNullOrBlank() && sharedPreference.getBuildNumber() >= 7700 -> {
                        productTypeId to productTypeName!!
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
                    hasPendingChanges() -> {
                        val ids = pendingChanges.map { it.id }
                        val request = buildRequestJson()
                        repo.multiListCoroutine(
                            ids, receivedCacheKey, request, receivedModuleName
                        )
                    }

                    else -> {
                        // Single entity edit
                        val id = assetId!!
                        val request = buildRequestJson()
                        repo.entityDetailsCoroutine(
                            id, receivedCacheKey, request, receivedModuleName
                        )
                    }
                }
                actionTracker.k(resource)
            }
        }
    }
